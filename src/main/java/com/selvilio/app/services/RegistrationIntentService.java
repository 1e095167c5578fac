/*
 * Fetches the Firebase Cloud Messaging token in a background job and stores it, with device and
 * app details, as a DeviceInfo with id 1 in the local database. Callers queue work through
 * enqueueWork. onHandleWork then asks FirebaseMessaging for the token and handles the answer later
 * in a completion listener. That listener calls saveRegToken, compares the token with the one kept
 * in AppPrefs, and ends with a local "registrationComplete" broadcast whose new_token extra tells
 * receivers whether the token counted as new. If subscribeTopics throws IOException, or the setup
 * itself throws, a DeviceInfo whose regid is the literal "token" is written instead.
 */
package com.selvilio.app.services;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Patterns;

import androidx.core.app.JobIntentService;
import androidx.core.app.JobIntentWorkAround;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.DeviceInfo;

import app.sync.AppPrefs;

import java.io.IOException;

/**
 * Retrieves the Firebase messaging token and stores it together with the device info.
 */
public class RegistrationIntentService extends JobIntentWorkAround {

    /**
     * Job ID used when enqueuing work for this service.
     */
    public static final int JOB_ID = 2;

    /**
     * Serves as both the log tag and the lock in onHandleWork. As a compile-time string constant
     * it is interned, so any code that synchronizes on the same literal shares this lock.
     */
    private static final String TAG = "RegIntentService";
    private static final String[] TOPICS = {"global", "trips", "profiles"};


    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent intent) {
        // An IllegalArgumentException from JobIntentService.enqueueWork is printed and swallowed,
        // so the caller gets no signal that the work was not queued.
        try {
            JobIntentService.enqueueWork(context, RegistrationIntentService.class, JOB_ID, intent);
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a DeviceInfo for the given token: id 1, sync status 0, blank telephony fields, build
     * manufacturer and model, the last email-like account name and the package version. It records
     * the token in AppPrefs and then passes the object to insertReplaceDeviceInfo. The lint
     * suppression covers the getAccounts call.
     */
    @SuppressLint("MissingPermission")
    private void saveRegToken(String token) {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String emailPattern = Patterns.EMAIL_ADDRESS.pattern();
        // AccountManager.get is checked for null before use. If it is null, the loop below sees an
        // empty array and email stays "".
        Account[] accountList = (AccountManager.get(RegistrationIntentService.this) != null)
                ? AccountManager.get(RegistrationIntentService.this).getAccounts()
                : new Account[]{};
        String email = "";
        // Each matching name overwrites the last one, so when two account names match the email
        // pattern, the later one in the array is kept. If none match, email stays "".
        for (Account account : accountList) {
            if (account.name.matches(emailPattern)) {
                email = account.name;
            }
        }
        TravellerBuddy myApplication = ((TravellerBuddy) getApplication());

        DeviceInfo devInfo = new DeviceInfo();
        // The fixed id 1 is used for each complete DeviceInfo this class writes, here and in both
        // fallback paths.
        devInfo.setId((long) 1);
        // Sync status 0 is set only for a real token; both fallback paths set 1.
        devInfo.setSync_status(0);
        devInfo.setGcm_regid(token);
        // IMEI, MSISDN, operator and SIM number are stored as empty strings, not read from the
        // TelephonyManager fetched above.
        devInfo.setImei("");
        devInfo.setMsisdn("");
        devInfo.setOperator_name("");
        devInfo.setPhone_manufacturer(Build.MANUFACTURER);
        devInfo.setPhone_model(Build.MODEL);
        devInfo.setPrimary_email(email);
        devInfo.setSim_number("");
        try {
            // Looks up this app's own package. On NameNotFoundException only the stack trace is
            // printed, and app and build version stay unset on the object that is saved.
            PackageInfo pInfo = RegistrationIntentService.this.getPackageManager().getPackageInfo(getPackageName(), 0);
            int versionCode = pInfo.versionCode;
            String versionName = pInfo.versionName;
            // The integer code is turned into text by concatenation; for example, versionCode 57
            // becomes "57".
            String buildVersion = versionCode + "";
            devInfo.setApp_version(versionName);
            devInfo.setBuild_version(buildVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The token goes into AppPrefs before the database write. This happens before onComplete
        // compares the token with AppPrefs.getPrevGcmToken().
        AppPrefs.setPrevGcmToken(token);
        myApplication.getDbService().insertReplaceDeviceInfo(devInfo);
    }

    /**
     * Asks Firebase for the current token and attaches a listener; all token handling happens
     * inside that listener. Exceptions thrown while getting the application or starting the
     * request are caught at the end and lead to the fallback write and broadcast.
     */
    @Override
    protected void onHandleWork(Intent intent) {

        try {
            // The lock is held only while the Firebase request is started and the listener
            // attached. onComplete runs later, after this block has exited, so its database work
            // is not covered by the lock.
            synchronized (TAG) {

                final TravellerBuddy myApplication = ((TravellerBuddy) getApplication());

                // Play services Task listeners added without an executor run on the main thread,
                // so saveRegToken and the DAO update below run there.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        TravellerBuddy myApplication = ((TravellerBuddy) getApplication());
                        try {
                            // On a failed token request, only a warning is logged and a broadcast
                            // with new_token true is sent. Nothing is written to AppPrefs or the
                            // database.
                            if (!task.isSuccessful()) {
                                Log.w(TAG, "getInstanceId failed", task.getException());
                                Intent registrationComplete = new Intent("registrationComplete");
                                registrationComplete.putExtra("new_token", true);
                                LocalBroadcastManager.getInstance(myApplication.getApplicationContext()).sendBroadcast(registrationComplete);
                                return;
                            }
                            // Get new Instance ID token
                            String token = task.getResult();
                            // Save hasil perubahan token
                            saveRegToken(token);

                            // Stays false unless the token differs from the AppPrefs value; it
                            // becomes the new_token extra in the broadcast below.
                            boolean isFirstTime = false;
                            if (token != null) {
                                if (!token.equals(AppPrefs.getPrevGcmToken())) {
                                    // The IOException that subscribeTopics declares is what the
                                    // catch below handles.
                                    subscribeTopics(token);
                                    isFirstTime = true;
                                } else {
                                    // For a token equal to the stored one, the database row is
                                    // checked too. If its regid differs, that row is updated in
                                    // place through the DaoSession returned by
                                    // DbService.getSessionInstance, not through
                                    // insertReplaceDeviceInfo.
                                    DeviceInfo devInfo = myApplication.getDbService().getDeviceInfo();
                                    if (devInfo!=null){
                                        if (!devInfo.getGcm_regid().equals(token)){
                                            DaoSession session = DbService.getSessionInstance();
                                            devInfo.setGcm_regid(token);
                                            session.getDeviceInfoDao().update(devInfo);

                                            Log.i("devInfo.getGcm_regid(): ", devInfo.getGcm_regid());
                                            Log.i("currentToken: ", token);
                                            Log.i("PrefManager.getPrevGcmToken(): ", AppPrefs.getPrevGcmToken());
                                            Log.i(TAG, "Token not changes");
                                        }
                                    }
                                }
                            } else {
                                // Reached only when task.getResult() returned null. If a device
                                // row exists and its regid is not null, a new DeviceInfo holding
                                // only a null regid is passed to the DAO update.
                                DeviceInfo devInfo = myApplication.getDbService().getDeviceInfo();
                                if (devInfo!=null){
                                    if (!devInfo.getGcm_regid().equals(token)){
                                        DaoSession session = DbService.getSessionInstance();
                                        DeviceInfo devInfoNew = new DeviceInfo();
                                        devInfoNew.setGcm_regid(token);
                                        session.getDeviceInfoDao().update(devInfoNew);

                                        Log.i("devInfo.getGcm_regid(): ", devInfo.getGcm_regid());
                                    Log.i("currentToken: ", token);
                                    Log.i("PrefManager.getPrevGcmToken(): ", AppPrefs.getPrevGcmToken());
                                    Log.i(TAG, "Token not changes");
                                }
                            }

                        }

                        // Notify listeners that registration has completed.
                            Intent registrationComplete = new Intent("registrationComplete");
                            // Receivers learn through new_token whether this run took the branch
                            // where the token differed from AppPrefs.
                            registrationComplete.putExtra("new_token", isFirstTime);
                            LocalBroadcastManager.getInstance(myApplication.getApplicationContext()).sendBroadcast(registrationComplete);
                        } catch (IOException e) {
                            // Reached when subscribeTopics throws. The steps below repeat
                            // saveRegToken but use sync status 1 and the literal regid "token".
                            e.printStackTrace();
                            // Fall back to storing placeholder device info.
                            Log.d(TAG, "Failed to complete token refresh", e);

                            if (androidx.core.content.ContextCompat.checkSelfPermission(myApplication.getApplicationContext(), Manifest.permission.READ_PHONE_STATE)
                                    != PackageManager.PERMISSION_GRANTED) {
                            }
                            String emailPattern = Patterns.EMAIL_ADDRESS.pattern();
                            String email = "";
                            // Unlike saveRegToken, this path does not check AccountManager.get for
                            // null.
                            Account[] accountList = AccountManager.get(myApplication.getApplicationContext()).getAccounts();
                            for (Account account : accountList) {
                                if (account.name.matches(emailPattern)) {
                                    email = account.name;
                                }
                            }
                            DeviceInfo devInfo = new DeviceInfo();
                            devInfo.setId((long) 1);
                            devInfo.setSync_status(1);
                            // The literal "token" is stored as the regid, and AppPrefs gets the
                            // same value below, so the stored regid and the saved previous token
                            // match.
                            devInfo.setGcm_regid("token");
                            devInfo.setImei("");
                            devInfo.setMsisdn("");
                            devInfo.setOperator_name("");
                            devInfo.setPhone_manufacturer(Build.MANUFACTURER);
                            devInfo.setPhone_model(Build.MODEL);
                            devInfo.setPrimary_email(email);
                            devInfo.setSim_number("");
                            try {
                                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                int versionCode = pInfo.versionCode;
                                String versionName = pInfo .versionName;
                                String buildVersion = versionCode + "";
                                devInfo.setApp_version(versionName);
                                devInfo.setBuild_version(buildVersion);
                            } catch (PackageManager.NameNotFoundException e1) {
                                e1.printStackTrace();
                            }
                            AppPrefs.setPrevGcmToken("token");
                            myApplication.getDbService().insertReplaceDeviceInfo(devInfo);
                        }
                    }
                });
            }

        } catch (Exception e) {
            // Catches anything thrown synchronously in the try block above; exceptions inside
            // onComplete never reach here because it runs later.
            Log.d(TAG, "Failed to complete token refresh", e);

            // Attaches both message forms as custom keys before the exception is recorded, so they
            // appear with the Crashlytics report.
            FirebaseCrashlytics.getInstance().setCustomKey("message", e.getMessage());
            FirebaseCrashlytics.getInstance().setCustomKey("localized", e.getLocalizedMessage());
            FirebaseCrashlytics.getInstance().recordException(e);

            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
            }
            String emailPattern = Patterns.EMAIL_ADDRESS.pattern();
            String email = "";
            Account[] accountList = AccountManager.get(this).getAccounts();
            for (Account account : accountList) {
                if (account.name.matches(emailPattern)) {
                    email = account.name;
                }

            }
            TravellerBuddy myApplication = ((TravellerBuddy) getApplication());
            // Same record as the IOException fallback: id 1, sync status 1, regid "token", blank
            // telephony fields.
            DeviceInfo devInfo = new DeviceInfo();
            devInfo.setId((long) 1);
            devInfo.setSync_status(1);
            devInfo.setGcm_regid("token");
            devInfo.setImei("");
            devInfo.setMsisdn("");
            devInfo.setOperator_name("");
            devInfo.setPhone_manufacturer(Build.MANUFACTURER);
            devInfo.setPhone_model(Build.MODEL);
            devInfo.setPrimary_email(email);
            devInfo.setSim_number("");
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                int versionCode = pInfo.versionCode;
                String versionName = pInfo .versionName;
                String buildVersion = versionCode + "";
                devInfo.setApp_version(versionName);
                devInfo.setBuild_version(buildVersion);
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
            AppPrefs.setPrevGcmToken("token");
            myApplication.getDbService().insertReplaceDeviceInfo(devInfo);
            // Notify listeners that registration has completed.
            Intent registrationComplete = new Intent("registrationComplete");
            // This broadcast carries no new_token extra, so receivers reading it with a default
            // get that default.
            LocalBroadcastManager.getInstance(myApplication.getApplicationContext()).sendBroadcast(registrationComplete);

        }
    }

    // No topic subscriptions are made.
    private void subscribeTopics(String token) throws IOException {
    }

}
