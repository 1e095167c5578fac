/*
 * Handles the backend's reply to an Apple sign-in on the main thread and decides what the user
 * sees next. It holds the Apple identity and the owning DialogGetStarted, and reads and writes
 * that activity's package-private loader, handler and loginData directly. handleResult either
 * opens the email-required page or stores the session in AppPrefs and starts sync.
 * handleLoginMethod hands an account name back to startSocialLogin. handleSessionExpired shows the
 * privacy dialog, whose ApplePrivacyListener later reads this object's fields to build a signup.
 */
package com.selvilio.app.activity;

import android.content.Context;
import android.util.Log;

import com.selvilio.app.R;
import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.dialog.DialogPrivacySignup;
import com.selvilio.app.networks.response.LoginResponse;

import app.sync.AppPrefs;
import app.sync.LoginResponseObserver;
import app.sync.SyncManager;

import dialogs.LoadingDialog;

class AppleLoginHandler extends LoginResponseObserver<LoginResponse> {

    /**
     * Owning activity. Its loadingDialog, loginData, travellerBuddy and handler are used here
     * without copies, so the changes are visible to the activity.
     */
    final DialogGetStarted dialog;
    /**
     * The identity fields are kept only so ApplePrivacyListener can build a RegisterSocialApple if
     * the user chooses to sign up.
     */
    final String id;
    final String accessToken;
    final String email;
    final String firstName;
    final String lastName;

    AppleLoginHandler(DialogGetStarted dialog, Context context, TravellerBuddy travellerBuddy, LoadingDialog loadingDialog,
                      String id, String accessToken, String email, String firstName, String lastName) {
        super(context, travellerBuddy, loadingDialog);
        this.dialog = dialog;
        this.id = id;
        this.accessToken = accessToken;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    protected void handleDialogDismissed() {
        // Routes through the activity's onBackPressed, which calls the overridden finish, so the
        // whole sign-in screen closes with its slide-down animation.
        dialog.onBackPressed();
    }

    @Override
    protected void handleLoginMethod(String account) {
        // The Apple email is passed along because the "email" case of startSocialLogin prefills
        // PageLogin with it.
        dialog.startSocialLogin(account, email);
    }

    @Override
    protected void handleSessionExpired() {
        // The listener receives this handler rather than copies of the fields, and reads id,
        // token, email and names from it when the user continues.
        DialogPrivacySignup dialogPrivacySignup = new DialogPrivacySignup(new ApplePrivacyListener(this));
        dialogPrivacySignup.show(dialog.getSupportFragmentManager(), "privacy_popup");
    }

    @Override
    protected void handleResult(LoginResponse response) {
        // All steps share one try, so an exception at any point, for example from a missing data
        // object, is printed and logged, and the remaining steps are skipped.
        try {

            // A first mobile login resets preference defaults; any other login resets only the
            // sync timestamps.
            if (response.data.first_login_mobile) {
                SyncManager.resetPreferenceDefaults();
            } else {
                SyncManager.resetSyncTimestamps();
            }

            // Past this check the response has an email, so only an empty string can still lead to
            // the email-required page. The loader is retitled to the sync text first.
            if (response.data.email != null) {
                if (dialog.loadingDialog != null)
                    dialog.loadingDialog.setTitle(dialog.getString(R.string.syc_profile));


                if ((response.data.email == null || response.data.email.equals("")) &&
                        (response.data.is_verified == null || !response.data.is_verified)) {
                    if (dialog.loadingDialog != null) {
                        dialog.loadingDialog.dismiss();
                    }
                    dialog.openEmailRequired("Apple ");

                } else if ((response.data.email != null || !response.data.email.equals(""))
                        && (response.data.is_verified != null && !response.data.is_verified)) {
                    if (dialog.loadingDialog != null) {
                        dialog.loadingDialog.dismiss();
                    }
                    AppPrefs.setFirstTimeUser(false);
                    // The session token, verification flag, loginData and email are all set before
                    // startSyncWithHandler runs.
                    AppPrefs.setAccessTkn(response.data.session);
                    AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                    dialog.loginData = response.data;
                    AppPrefs.setEmail(response.data.email);
                    AppPrefs.setBackgroundSyncAfterLogin(true);
                    SyncManager.startSyncWithHandler(dialog, dialog.travellerBuddy, dialog.handler);
                } else {
                    AppPrefs.setFirstTimeUser(false);
                    AppPrefs.setAccessTkn(response.data.session);
                    AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                    dialog.loginData = response.data;
                    AppPrefs.setEmail(response.data.email);
                    AppPrefs.setBackgroundSyncAfterLogin(true);
                    SyncManager.startSyncWithHandler(dialog, dialog.travellerBuddy, dialog.handler);
                }
            } else {
                // The response carries no email, so the loader is dismissed and the email-required
                // page opens with the "Apple " label.
                if (dialog.loadingDialog != null)
                    dialog.loadingDialog.dismiss();
                dialog.openEmailRequired("Apple ");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("failed: ", "signInWithApple");
        }
    }

    /**
     * Completion needs no work here because every outcome is settled in handleResult.
     */
    @Override
    protected void handleCompleted() {
    }


}
