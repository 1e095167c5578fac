/*
 * Handles queued sync-push intents. It reads the push extras, checks whether the app is in the
 * foreground, broadcasts a dialog-sync status, and looks up the stored device regid to build a
 * SyncTracker. It then reports "received" to the server and starts the SyncManager routine that
 * matches the push's category. The static lists syncIdCall and categoryCall record pushes in
 * progress: most categories are added when handled, and a later push whose category is still
 * listed is only answered with a "completed" tracker post. removeFromCallArray takes an entry out
 * again, and in this class only the "setting" callback calls it.
 */
package com.selvilio.app.services;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.core.app.JobIntentWorkAround;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.DialogAppReferral;
import com.selvilio.app.activity.home.PageHomeTripPie;
import com.selvilio.app.entity.DeviceInfo;
import com.selvilio.app.networks.NetworkManagerRx;
import com.selvilio.app.networks.NetworkServiceRx;
import com.selvilio.app.networks.response.SyncTrackerResponse;
import com.selvilio.app.networks.response.sync.SyncTracker;

import app.sync.BaseRetrofitCallback;
import app.sync.RxUtils;
import app.sync.SyncManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles sync pushes: reports them to the sync tracker and starts the sync matching their category.
 */
public class SyncService extends JobIntentWorkAround {

    /**
     * Job ID used when enqueuing work for this service.
     */
    public static final int JOB_ID = 1;

    /**
     * Values written into the SyncTracker type field: a new tracker starts as "received", and
     * postSyncTrackerCompleted switches it to "completed".
     */
    public static final String SYNC_TRACKER_RECEIVED_TAG = "received";
    public static final String SYNC_TRACKER_COMPLETED_TAG = "completed";

    /**
     * Parallel static lists shared by all work items. Entries are added together and removed
     * together, so index i in syncIdCall belongs with index i in categoryCall.
     */
    public static ArrayList<String> syncIdCall = new ArrayList<>();
    public static ArrayList<String> categoryCall = new ArrayList<>();

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent intent) {
        try {
            JobIntentService.enqueueWork(context, SyncService.class, JOB_ID, intent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    /**
     * Finds the first position of syncID and removes that position from both lists, keeping them
     * aligned. An ID that is not present leaves both lists unchanged. If the same ID was added
     * twice, only the earliest pair is removed.
     */
    public static void removeFromCallArray(String syncID) {
        // Drop the pending entry recorded for this sync ID
        int i = syncIdCall.indexOf(syncID);
        if (i != -1) {
            // Both removals happen inside the log message expression, so deleting this log call
            // would also stop the entries from being removed.
            Log.e("syncservice removed", syncIdCall.remove(i) + " " + categoryCall.remove(i));
        }
    }

    /**
     * Set at the start of each onHandleWork call. The tracker posts pass it to
     * BaseRetrofitCallback, so they must run only after it is assigned.
     */
    protected TravellerBuddy appCtx;
    public LocalBroadcastManager localBroadcastManager;

    @Override
    protected void onHandleWork(Intent intent) {
        // With no intent or no extras, params is null and every push field below keeps its ""
        // default.
        Bundle params = (intent != null ? intent.getExtras() : null);

        // Check whether the app is running in the foreground
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        // isAppRunning becomes true if any running process named after this package has foreground
        // importance. Only the "referral" case reads it.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();

        boolean isAppRunning = false;
        final String PACKAGE_NAME = getApplicationContext().getPackageName();

        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && processInfo.processName.equals(PACKAGE_NAME)) {
                    isAppRunning = true;
                }
            }
        }


        String categoryPN = "";
        String linkUrl = "";
        String tripUUID = "";
        String tripItemUUID = "";
        String expenseId = "";
        String syncID = "";

        if (params != null) {
            categoryPN = params.getString("syncCategory", "");
            syncID = params.getString("syncID", "");
            linkUrl = params.getString("linkUrl", "");
            tripUUID = params.getString("tripUuid", "");
            tripItemUUID = params.getString("tripItemUuid", "");
            expenseId = params.getString("expense_id", "");
        }

        appCtx = (TravellerBuddy) getApplication();

        Log.i("Receive Category: ", categoryPN);
        Log.i("Receive ID: ", syncID);

        // The dialog-sync broadcast is sent before any checks, so it goes out even when no device
        // row or regid is found later.
        Intent intent1 = new Intent("com.selvilio.app.dialogsync.BROADCAST").putExtra("com.selvilio.app.dialogsync.STATUS", "true");
        // The field starts out null when the instance is created. If it is null by now, it is
        // fetched before sending.
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(SyncService.this);
        }
        localBroadcastManager.sendBroadcast(intent1);

        final NetworkServiceRx networkService = NetworkManagerRx.getInstance();

        // A null regid ends the method with no log. The "GCM reg ID is Null" message below belongs
        // to the case where no DeviceInfo row exists.
        String regId = "";
        if (appCtx != null) {
            DeviceInfo myDevice = appCtx.getDbService().getDeviceInfo();
            if (myDevice != null) {
                regId = myDevice.getGcm_regid();
                if (regId != null) {
                    // This single tracker object is shared by every post in this call.
                    // postSyncTrackerCompleted changes its type in place.
                    final SyncTracker syncTracker = new SyncTracker(syncID, regId, SYNC_TRACKER_RECEIVED_TAG);

                    // Duplicates are detected by category, not by sync ID. For example, a second
                    // "credit" push arriving while the first "credit" entry is still listed gets
                    // an immediate "completed" post and starts no sync.
                    if (categoryCall.contains(categoryPN)) {
                        postSyncTrackerCompleted(networkService, syncTracker);

                        return;
                    }

                    // These six categories are never recorded, so they are never short-circuited
                    // above. Every other category, including ones no case below handles, is
                    // recorded.
                    if (!categoryPN.equals("referral") && !categoryPN.equals("immigration") &&
                            !categoryPN.equals("note") && !categoryPN.equals("documentbox") &&
                            !categoryPN.equals("all") && !categoryPN.equals("notification")) {
                        categoryCall.add(categoryPN);
                        syncIdCall.add(syncID);
                    }
                    // A category that matches no case is still added to the lists, but posts
                    // nothing and starts no sync. Every later push with that category then goes
                    // straight to the "completed" path above.
                    switch (categoryPN) {
                        case "credit":
                            postSyncTrackerReceived(networkService, syncTracker);
                            SyncManager.startSyncTrips(this, appCtx, syncID);
                            break;
                        case "expense":
                            postSyncTrackerReceived(networkService, syncTracker);
                            // An empty expense_id extra, including the default when it is absent,
                            // selects the default sync. Otherwise the ID is passed to syncProfile.
                            if (expenseId.isEmpty()) {
                                SyncManager.startSyncWithDefaults(this, appCtx, syncID);
                            } else {
                                SyncManager.syncProfile(this, expenseId, appCtx, syncID);
                            }
                            break;

                        case "airport":
                            postSyncTrackerReceived(networkService, syncTracker);
                            SyncManager.startSyncDelta(this, appCtx, syncID);
                            break;

                        case "trip":
                        case "new_trip":
                        case "new_trip_item":
                        case "update_trip_item":
                            // Marks Crashlytics reports from this point on as coming from a
                            // background sync.
                            FirebaseCrashlytics.getInstance().setCustomKey("fromBgSync", true);
                            postSyncTrackerReceived(networkService, syncTracker);
                            SyncManager.startUserChecklistSync(this, appCtx, syncID);
                            // Sets a static flag on the home trip page so it knows to refresh.
                            PageHomeTripPie.setRefreshRequired(true);
                            break;

                        case "profile":
                            postSyncTrackerReceived(networkService, syncTracker);
                            SyncManager.startSyncTips(this, appCtx, syncID);
                            break;

                        case "note":
                            postSyncTrackerReceived(networkService, syncTracker);
                            SyncManager.startSyncSherpa(this, appCtx, syncID);
                            break;

                        case "pvc":
                            postSyncTrackerReceived(networkService, syncTracker);
                            SyncManager.startSyncTnc(this, appCtx, syncID);
                            break;

                        case "documentbox":
                            postSyncTrackerReceived(networkService, syncTracker);
                            SyncManager.startSyncTasks(this, appCtx, syncID);
                            break;

                        case "immigration":
                            postSyncTrackerReceived(networkService, syncTracker);
                            SyncManager.runFullSync(this, appCtx, syncID);
                            break;

                        case "subscription":
                            postSyncTrackerReceived(networkService, syncTracker);
                            SyncManager.startSyncForBuddy(this, appCtx, syncID);
                            break;

                        case "traveldoc":
                            postSyncTrackerReceived(networkService, syncTracker);
                            SyncManager.runSyncWithTokens(this, appCtx, syncID);
                            break;

                        case "referral":
                            postSyncTrackerReceived(networkService, syncTracker);
                            // The referral dialog opens only while the app is in the foreground.
                            // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a
                            // service context, and any failure to start it is only printed.
                            if (isAppRunning) {
                                try {
                                    Intent referralIntent = new Intent(getApplicationContext(), DialogAppReferral.class);
                                    referralIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    referralIntent.putExtra(DialogAppReferral.EXTRA_LINK_URL, linkUrl);
                                    startActivity(referralIntent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;

                        case "user_checklist":
                            postSyncTrackerReceived(networkService, syncTracker);
                            SyncManager.startEmergencyServicesSync(this, appCtx, null, syncID);
                            break;

                        // "notification" and "all" start their sync without posting a "received"
                        // tracker.
                        case "notification":
                            SyncManager.startSyncAirlines(this, appCtx, syncID);
                            break;

                        case "all":
                            SyncManager.startSyncFiltered(this, appCtx, syncID);
                            break;

                        // "packing_list" posts "received" twice with the same tracker and runs the
                        // filtered sync, then the terms sync.
                        case "packing_list":
                            postSyncTrackerReceived(networkService, syncTracker);
                            SyncManager.startSyncFiltered(this, appCtx, syncID);
                            // Continues with the same steps as "pvc"
                            postSyncTrackerReceived(networkService, syncTracker);
                            SyncManager.startSyncTnc(this, appCtx, syncID);
                            break;

                        case "setting":
                            postSyncTrackerReceived(networkService, syncTracker);
                            SyncManager.runSyncWithMessages(this, appCtx, syncID);
                            SyncManager.startSyncTerms(this, appCtx, syncID);
                            final String settingSyncId = syncID;
                            // This is the only place in this file that posts "completed" after the
                            // work and clears the recorded entry. If onFailure is called, the
                            // "setting" entry stays listed and later "setting" pushes are
                            // short-circuited.
                            SyncManager.runSyncWithCallback(this, appCtx, new SyncManager.SyncCallback() {
                                @Override
                                public void onSuccess2() {
                                    postSyncTrackerCompleted(networkService, syncTracker);
                                    removeFromCallArray(settingSyncId);
                                }

                                @Override
                                public void onFailure() {

                                }
                            }, syncID);
                            break;

                        case "setting_notification":
                            postSyncTrackerReceived(networkService, syncTracker);
                            SyncManager.startUserSettingsSync(this, appCtx, syncID);
                            break;


                    }
                }
            } else
                Log.e("SyncService", "GCM reg ID is Null");
        } else
            Log.e("SyncService", "SelviLio appCtx is Null");

    }

    /**
     * Changes the tracker's type to "completed" and posts it with RxUtils.RetryWithDelay(2, 2000)
     * applied. The request runs on the io scheduler, results are observed on the computation
     * scheduler, and both callbacks are empty.
     */
    void postSyncTrackerCompleted(NetworkServiceRx networkService, SyncTracker syncTracker) {
        syncTracker.setType(SYNC_TRACKER_COMPLETED_TAG);
        networkService.postSyncTracker("application/json", syncTracker)
                .retryWhen(new RxUtils.RetryWithDelay(2, 2000))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(new BaseRetrofitCallback<SyncTrackerResponse>(getApplicationContext(), appCtx, null) {
                    @Override
                    protected void onRequestSuccess(SyncTrackerResponse response) {

                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });
    }

    /**
     * Posts the tracker with its current type. Unlike the completed variant, it applies no retry
     * and observes on the main thread. Its callbacks are also empty, so failures are left to
     * BaseRetrofitCallback.
     */
    void postSyncTrackerReceived(NetworkServiceRx networkService, SyncTracker syncTracker) {
        Log.i("syncTracker: ", SYNC_TRACKER_RECEIVED_TAG);
        networkService.postSyncTracker("application/json", syncTracker)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRetrofitCallback<SyncTrackerResponse>(getApplicationContext(), appCtx, null) {
                    @Override
                    protected void onRequestSuccess(SyncTrackerResponse response) {

                    }

                    @Override
                    protected void onRequestFinished() {

                    }
                });
    }

}
