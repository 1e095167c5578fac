/*
 * Handles the backend's reply to a LinkedIn sign-in on the main thread, at the end of either
 * profile path. It holds the LinkedIn id, token, email and names with the owning DialogGetStarted,
 * and writes that activity's loginData, loader and sync state directly. handleResult chooses
 * between the email-required page and storing the session and starting sync. handleLoginMethod
 * routes an account name to startSocialLogin. handleSessionExpired opens the privacy dialog, whose
 * LinkedInPrivacyListener builds a signup from these fields.
 */
package com.selvilio.app.activity;

import android.content.Context;

import com.selvilio.app.TravellerBuddy;
import com.selvilio.app.activity.dialog.DialogPrivacySignup;
import com.selvilio.app.networks.response.LoginResponse;

import app.sync.AppPrefs;
import app.sync.ErrorResponseObserver;
import app.sync.SyncManager;

import dialogs.LoadingDialog;

class LinkedInLoginHandler extends ErrorResponseObserver<LoginResponse> {

    final DialogGetStarted dialog;
    /**
     * The id, token, email and names are kept so LinkedInPrivacyListener can build a
     * RegisterSocialLinkedIn.
     */
    final String id;
    final String accessToken;
    final String email;
    final String firstName;
    final String lastName;

    LinkedInLoginHandler(DialogGetStarted dialog, Context context, TravellerBuddy travellerBuddy, LoadingDialog loadingDialog,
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
    protected void handleLoginMethod(String account) {
        // The email read from the LinkedIn email endpoint prefills PageLogin in the "email" case.
        dialog.startSocialLogin(account, email);
    }

    @Override
    protected void handleSessionExpired() {
        DialogPrivacySignup dialogPrivacySignup = new DialogPrivacySignup(new LinkedInPrivacyListener(this));
        dialogPrivacySignup.show(dialog.getSupportFragmentManager(), "privacy_popup");
    }

    @Override
    protected void handleResult(final LoginResponse response) {
        // A first mobile login resets preference defaults; any other login resets only the sync
        // timestamps.
        if (response.data.first_login_mobile) {
            SyncManager.resetPreferenceDefaults();
        } else {
            SyncManager.resetSyncTimestamps();
        }
        // The response email must be non-null, since equals is called on it directly and there is
        // no try/catch here. Both "" and "0" count as no email.
        if (response.data.email.equals("") || response.data.email.equals("0")) {
            if (!response.data.is_verified) {
                // No email and unverified: the loader is dismissed if the activity is still
                // running, and the email-required page opens labelled "LinkedIn ".
                if (!dialog.isFinishing())
                    if (dialog.loadingDialog != null)
                        dialog.loadingDialog.dismiss();
                dialog.openEmailRequired("LinkedIn ");

            } else {
                // Verified without an email still logs in. The loader is not dismissed on this
                // path.
                dialog.loginData = response.data;
                // Copies the backend's firstname field into first_name on the shared loginData
                // before the preferences are written.
                dialog.loginData.first_name = dialog.loginData.firstname;
                dialog.loginData.last_name = dialog.loginData.last_name;
                AppPrefs.setAccessTkn(response.data.session);
                AppPrefs.setEmail(response.data.email);
                AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                AppPrefs.setBackgroundSyncAfterLogin(true);
                SyncManager.startSyncWithHandler(dialog, dialog.travellerBuddy, dialog.handler);
            }
        } else {
            // Has an email but is unverified: the loader is dismissed, then the same
            // store-and-sync steps run.
            if (!response.data.is_verified) {
                if (!dialog.isFinishing())
                    if (dialog.loadingDialog != null)
                        dialog.loadingDialog.dismiss();
                dialog.loginData = response.data;
                dialog.loginData.first_name = dialog.loginData.firstname;
                dialog.loginData.last_name = dialog.loginData.last_name;
                AppPrefs.setAccessTkn(response.data.session);
                AppPrefs.setEmail(response.data.email);
                AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                AppPrefs.setBackgroundSyncAfterLogin(true);
                SyncManager.startSyncWithHandler(dialog, dialog.travellerBuddy, dialog.handler);

            } else {
                // Has an email and is verified: it stores and syncs while the loader stays up.
                dialog.loginData = response.data;
                dialog.loginData.first_name = dialog.loginData.firstname;
                dialog.loginData.last_name = dialog.loginData.last_name;
                AppPrefs.setAccessTkn(response.data.session);
                AppPrefs.setEmail(response.data.email);
                AppPrefs.setIsVerifiedAccount(response.data.is_verified);
                AppPrefs.setBackgroundSyncAfterLogin(true);
                SyncManager.startSyncWithHandler(dialog, dialog.travellerBuddy, dialog.handler);
            }
        }
    }

    @Override
    protected void handleCompleted() {
    }
}
