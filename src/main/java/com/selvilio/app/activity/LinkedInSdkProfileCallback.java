/*
 * Handles the profile response for DialogGetStarted.fetchLinkedInProfileSdk and chains to
 * LinkedInSdkEmailCallback, which ends with loginWithLinkedIn. Any parse failure or API error
 * stops the flow by dismissing the shared loader and clearing the LinkedIn SDK session.
 */
package com.selvilio.app.activity;

import com.linkedin.platform.errors.LIApiError;

import com.linkedin.platform.APIHelper;
import com.linkedin.platform.LISessionManager;

import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * First step of the SDK LinkedIn flow. It reads the ID and localized names, then requests the
 * email through the same APIHelper and token.
 */
class LinkedInSdkProfileCallback implements ApiListener {

    final DialogGetStarted dialog;
    /**
     * Read by LinkedInSdkEmailCallback when it calls loginWithLinkedIn, and appended to the email
     * URL below.
     */
    final String accessToken;
    final APIHelper sdkHelper;

    LinkedInSdkProfileCallback(DialogGetStarted dialog, String accessToken, APIHelper sdkHelper) {
        this.dialog = dialog;
        this.accessToken = accessToken;
        this.sdkHelper = sdkHelper;
    }

    @Override
    public void onApiSuccess(ApiResponse result) {
        JSONObject responseJson = result.getResponseDataAsJson();
        try {
            // getString throws JSONException for a missing key. For example, a response without
            // localizedFirstName goes to the catch, and the email is never requested.
            String id = responseJson.getString("id");
            String firstName = responseJson.getString("localizedFirstName");
            String lastName = responseJson.getString("localizedLastName");

            // The token is added as the oauth2_access_token query parameter, even though this
            // request goes through the SDK helper.
            String url = "https://api.linkedin.com/v2/emailAddress?q=members&projection=(elements*(handle~))" +
                    "&oauth2_access_token=" + accessToken;

            sdkHelper.getRequest(dialog, url, new LinkedInSdkEmailCallback(this, id, firstName, lastName));
        } catch (JSONException je) {
            // Parsing failed: the loader is dismissed while the activity is still running, and the
            // LinkedIn SDK session is cleared. Nothing is shown to the user.
            je.printStackTrace();
            if (!dialog.isFinishing())
                if (dialog.loadingDialog != null)
                    dialog.loadingDialog.dismiss();
            LISessionManager.getInstance(dialog).clearSession();
        }
    }

    @Override
    public void onApiError(LIApiError error) {
        // An API error ends the flow the same way as a parse failure: the loader is dismissed and
        // the LinkedIn SDK session is cleared.
        if (!dialog.isFinishing())
            if (dialog.loadingDialog != null)
                dialog.loadingDialog.dismiss();
        LISessionManager.getInstance(dialog).clearSession();
    }
}
