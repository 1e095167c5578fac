/*
 * Handles the backend's reply to a Facebook sign-in on the main thread. It holds the Facebook
 * token, the names and email from the Graph profile, and the owning DialogGetStarted, whose
 * loader, handler and loginData it uses directly. handleResult either opens the email-required
 * page or stores the session in AppPrefs and starts sync. handleLoginMethod routes an account name
 * to startSocialLogin. handleSessionExpired opens the privacy dialog, whose
 * FacebookPrivacyListener reads these fields to build a signup.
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

class FacebookLoginHandler extends LoginResponseObserver<LoginResponse> {

    final DialogGetStarted dialog;
    /**
     * Kept so FacebookPrivacyListener can register the user. The email may be null when the Graph
     * profile lacked it.
     */
    final String accessToken;
    final String firstName;
    final String lastName;
    final String email;

    FacebookLoginHandler(DialogGetStarted dialog, Context context, TravellerBuddy travellerBuddy, LoadingDialog loadingDialog,
                         String accessToken, String firstName, String lastName, String email) {
        super(context, travellerBuddy, loadingDialog);
        this.dialog = dialog;
        this.accessToken = accessToken;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    @Override
    protected void handleLoginMethod(String account) {
        // For the "email" case of startSocialLogin, this email prefills PageLogin.
        dialog.startSocialLogin(account, email);
    }

    @Override
    protected void handleSessionExpired() {
        // The listener gets this handler and reads its token, names and email only if the user
        // continues.
        DialogPrivacySignup dialogPrivacySignup = new DialogPrivacySignup(new FacebookPrivacyListener(this));
        dialogPrivacySignup.show(dialog.getSupportFragmentManager(), "privacy_popup");
    }

    @Override
    protected void handleResult(LoginResponse response) {
        // An exception at any step, such as a missing data object, is printed and logged, and the
        // remaining steps are skipped.
        try {

            // A first mobile login resets preference defaults; any other login resets only the
            // sync timestamps.
            if (response.data.first_login_mobile) {
                SyncManager.resetPreferenceDefaults();
            } else {
                SyncManager.resetSyncTimestamps();
            }

            // Past this check, only an empty email string can still reach the email-required page.
            // The loader first shows the sync title.
            if (response.data.email != null) {
                if (dialog.loadingDialog != null)
                    dialog.loadingDialog.setTitle(dialog.getString(R.string.syc_profile));

                if ((response.data.email == null || response.data.email.equals("")) &&
                        (response.data.is_verified == null || !response.data.is_verified)) {
                    // The loader is dismissed only while the activity is not finishing.
                    if (!dialog.isFinishing())
                        if (dialog.loadingDialog != null)
                            dialog.loadingDialog.dismiss();
                    dialog.openEmailRequired("Facebook ");

                } else if ((response.data.email != null || !response.data.email.equals(""))
                        && (response.data.is_verified != null && !response.data.is_verified)) {
                    if (!dialog.isFinishing())
                        if (dialog.loadingDialog != null)
                            dialog.loadingDialog.dismiss();
                    AppPrefs.setFirstTimeUser(false);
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
                // The response has no email, so the loader is dismissed and the email-required
                // page opens with the "Facebook " label.
                if (!dialog.isFinishing())
                    if (dialog.loadingDialog != null)
                        dialog.loadingDialog.dismiss();
                dialog.openEmailRequired("Facebook ");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("failed: ", "signInWithFacebook");
        }
    }

    @Override
    protected void handleCompleted() {
    }

    /**
     * Dismissing the base class's dialog leaves the sign-in screen open, whereas the Apple handler
     * closes it.
     */
    @Override
    protected void handleDialogDismissed() {
        // Do nothing
    }
}
