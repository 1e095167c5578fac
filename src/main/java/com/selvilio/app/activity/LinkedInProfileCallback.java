/*
 * Handles the LinkedIn profile response on the HTTP path started by
 * DialogGetStarted.fetchLinkedInProfileHttp. It reads the member id and localized names, then
 * requests the email address through the same LinkedInHttpHelper with a
 * LinkedInProfileEmailCallback. That callback finishes by calling loginWithLinkedIn. A parse
 * failure or API error ends the flow quietly by dismissing the shared loader and clearing the
 * LinkedIn SDK session.
 */
package com.selvilio.app.activity;

import com.linkedin.platform.errors.LIApiError;

import sync.LinkedInHttpHelper;

import com.linkedin.platform.LISessionManager;

import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

class LinkedInProfileCallback implements ApiListener {

    final DialogGetStarted dialog;
    final String accessToken;
    /**
     * Reused for the email request, so both calls go through the same helper instance.
     */
    final LinkedInHttpHelper requestHelper;

    LinkedInProfileCallback(DialogGetStarted dialog, String accessToken, LinkedInHttpHelper requestHelper) {
        this.dialog = dialog;
        this.accessToken = accessToken;
        this.requestHelper = requestHelper;
    }

    @Override
    public void onApiSuccess(ApiResponse result) {
        JSONObject responseJson = result.getResponseDataAsJson();
        try {
            // getString throws JSONException when a key is missing. For example, a profile without
            // localizedLastName goes straight to the catch, and no email request is made.
            String id = responseJson.getString("id");
            String firstName = responseJson.getString("localizedFirstName");
            String lastName = responseJson.getString("localizedLastName");

            // The token travels as the oauth2_access_token query parameter, as on the profile
            // request.
            String url = "https://api.linkedin.com/v2/emailAddress?q=members&projection=(elements*(handle~))" +
                    "&oauth2_access_token=" + accessToken;

            // The email callback keeps a reference to this object, so it reads the dialog and
            // token from here.
            requestHelper.getRequest(dialog, url, new LinkedInProfileEmailCallback(this, id, firstName, lastName));
        } catch (JSONException je) {
            // Parsing failed: the loader is dismissed while the activity is still running, and the
            // LinkedIn SDK session is cleared. The user is shown no message.
            je.printStackTrace();
            if (!dialog.isFinishing())
                if (dialog.loadingDialog != null)
                    dialog.loadingDialog.dismiss();
            LISessionManager.getInstance(dialog).clearSession();
        }
    }

    @Override
    public void onApiError(LIApiError error) {
        // An API error ends the flow in the same silent way: the loader is dismissed and the
        // LinkedIn SDK session is cleared.
        if (!dialog.isFinishing())
            if (dialog.loadingDialog != null)
                dialog.loadingDialog.dismiss();
        LISessionManager.getInstance(dialog).clearSession();
    }
}
