/*
 * Answers the privacy dialog raised by FacebookLoginHandler.handleSessionExpired. Cancelling
 * dismisses the shared loader on the sign-in screen. Continuing builds a RegisterSocialFacebook
 * from the handler's token and names plus the system language, serializes it with Gson and opens
 * PageSignUpSocialV2. The provider label, the email to pre-register and the JSON go in as extras.
 */
package com.selvilio.app.activity;

import android.content.Intent;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.selvilio.app.activity.dialog.DialogPrivacySignup;
import com.selvilio.app.activity.v2.PageSignUpSocialV2;
import com.selvilio.app.model.RegisterSocialFacebook;

class FacebookPrivacyListener implements DialogPrivacySignup.PrivacyChoiceListener {

    final FacebookLoginHandler loginHandler;

    FacebookPrivacyListener(FacebookLoginHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    @Override
    public void onCancel() {
        // Without this, the loader from the Facebook login stays on screen after the dialog is
        // cancelled.
        loginHandler.dialog.loadingDialog.dismiss();
    }

    @Override
    public void onContinue() {
        // Uses the device-wide locale, so the code is the system language, not a per-app one.
        String lang = Resources.getSystem().getConfiguration().locale.getLanguage();
        // The email is not part of this registration. It goes separately under
        // EMAIL_PRE_REGISTER_KEY and may be null.
        RegisterSocialFacebook register = new RegisterSocialFacebook(loginHandler.accessToken, loginHandler.firstName,
                loginHandler.lastName, "", lang);

        // open signup
        Intent signUpIntent = new Intent(loginHandler.dialog, com.selvilio.app.activity.v2.PageSignUpSocialV2.class);
        signUpIntent.putExtra(PageSignUpSocialV2.SOCIAL_LOGIN_KEY, "Facebook");
        signUpIntent.putExtra(com.selvilio.app.activity.v2.PageSignUpSocialV2.EMAIL_PRE_REGISTER_KEY, loginHandler.email);
        // The JSON is stored under the same "Facebook" string that SOCIAL_LOGIN_KEY carries.
        signUpIntent.putExtra("Facebook", new Gson().toJson(register));
        loginHandler.dialog.startActivity(signUpIntent);
    }
}
