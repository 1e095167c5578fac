/*
 * Answers the privacy dialog raised by AppleLoginHandler.handleSessionExpired. Cancelling
 * dismisses the sign-in screen's shared loader. Continuing serializes the stored Apple identity
 * into a RegisterSocialApple and opens PageSignUpSocialV2 with it.
 */
package com.selvilio.app.activity;

import android.content.Intent;

import com.google.gson.Gson;
import com.selvilio.app.activity.dialog.DialogPrivacySignup;
import com.selvilio.app.activity.v2.PageSignUpSocialV2;
import com.selvilio.app.model.RegisterSocialApple;

class ApplePrivacyListener implements DialogPrivacySignup.PrivacyChoiceListener {

    final AppleLoginHandler loginHandler;

    ApplePrivacyListener(AppleLoginHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    @Override
    public void onCancel() {
        // The loader shown while the Apple login ran would otherwise stay on screen after the
        // dialog is cancelled.
        loginHandler.dialog.loadingDialog.dismiss();
    }

    @Override
    public void onContinue() {
        // Unlike the Facebook and LinkedIn registrations, this one is built without a language
        // code.
        RegisterSocialApple register = new RegisterSocialApple(loginHandler.id, loginHandler.accessToken,
                loginHandler.email, loginHandler.firstName, loginHandler.lastName, "");
        // open signup
        Intent signUpIntent = new Intent(loginHandler.dialog, com.selvilio.app.activity.v2.PageSignUpSocialV2.class);
        signUpIntent.putExtra(PageSignUpSocialV2.SOCIAL_LOGIN_KEY, "Apple");
        signUpIntent.putExtra(com.selvilio.app.activity.v2.PageSignUpSocialV2.EMAIL_PRE_REGISTER_KEY, loginHandler.email);
        // The JSON is stored under the same "Apple" string that SOCIAL_LOGIN_KEY carries,
        // alongside the email to pre-register.
        signUpIntent.putExtra("Apple", new Gson().toJson(register));
        loginHandler.dialog.startActivity(signUpIntent);
    }
}
