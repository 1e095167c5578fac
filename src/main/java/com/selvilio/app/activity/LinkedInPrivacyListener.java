/*
 * Answers the privacy dialog raised by LinkedInLoginHandler.handleSessionExpired. Cancelling
 * dismisses the sign-in screen's shared loader. Continuing builds a RegisterSocialLinkedIn from
 * the handler's id, token, email and names plus the system language code, serializes it with Gson
 * and opens PageSignUpSocialV2 with it. The provider label and the email to pre-register go in as
 * extras.
 */
package com.selvilio.app.activity;

import android.content.Intent;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.selvilio.app.activity.dialog.DialogPrivacySignup;
import com.selvilio.app.activity.v2.PageSignUpSocialV2;
import com.selvilio.app.model.RegisterSocialLinkedIn;

class LinkedInPrivacyListener implements DialogPrivacySignup.PrivacyChoiceListener {

    final LinkedInLoginHandler loginHandler;

    LinkedInPrivacyListener(LinkedInLoginHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    @Override
    public void onCancel() {
        // Without this, the loader from the LinkedIn flow stays up after the dialog is cancelled.
        loginHandler.dialog.loadingDialog.dismiss();
    }

    @Override
    public void onContinue() {
        // Resources.getSystem() gives the device-wide locale, so this is the system language code,
        // not an app-level one.
        String lang = Resources.getSystem().getConfiguration().locale.getLanguage();
        RegisterSocialLinkedIn register = new RegisterSocialLinkedIn(loginHandler.id, loginHandler.accessToken,
                loginHandler.email, loginHandler.firstName, loginHandler.lastName, "", lang);

        // open signup
        Intent signUpIntent = new Intent(loginHandler.dialog, com.selvilio.app.activity.v2.PageSignUpSocialV2.class);
        signUpIntent.putExtra(com.selvilio.app.activity.v2.PageSignUpSocialV2.SOCIAL_LOGIN_KEY, "LinkedIn");
        signUpIntent.putExtra(PageSignUpSocialV2.EMAIL_PRE_REGISTER_KEY, loginHandler.email);
        // The JSON is stored under the same "LinkedIn" string that SOCIAL_LOGIN_KEY carries.
        signUpIntent.putExtra("LinkedIn", new Gson().toJson(register));
        loginHandler.dialog.startActivity(signUpIntent);
    }
}
