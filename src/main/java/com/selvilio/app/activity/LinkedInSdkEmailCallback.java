/*
 * Finishes the SDK LinkedIn flow started by DialogGetStarted.fetchLinkedInProfileSdk. It reads the
 * email address from the LinkedIn emailAddress response, then calls loginWithLinkedIn with the id
 * and names gathered by LinkedInSdkProfileCallback and the token that callback holds. A parse
 * failure or API error dismisses the shared loader and clears the LinkedIn SDK session without
 * telling the user.
 */
package com.selvilio.app.activity;

import com.linkedin.platform.errors.LIApiError;

import com.linkedin.platform.LISessionManager;

import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LinkedInSdkEmailCallback implements ApiListener {

    /**
     * Source of the dialog and access token. Only the id and names are copied into this object.
     */
    final LinkedInSdkProfileCallback profileCallback;
    final String id;
    final String firstName;
    final String lastName;

    LinkedInSdkEmailCallback(LinkedInSdkProfileCallback profileCallback, String id, String firstName, String lastName) {
        this.profileCallback = profileCallback;
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public void onApiSuccess(ApiResponse result) {
        JSONObject responseJson = result.getResponseDataAsJson();
        try {
            JSONArray elements = responseJson.getJSONArray("elements");
            // With an empty elements array, getJSONObject(0) throws JSONException and the catch
            // below ends the flow.
            JSONObject element = elements.getJSONObject(0);
            JSONObject handleObject = element.getJSONObject("handle~");
            String email = handleObject.getString("emailAddress");

            // From here LinkedInLoginHandler, created by loginWithLinkedIn, owns the loader's
            // outcome.
            profileCallback.dialog.loginWithLinkedIn(id, profileCallback.accessToken, email, firstName, lastName);
        } catch (JSONException je) {
            // Any missing key ends the flow. The loader is dismissed if the activity is still
            // running, and the LinkedIn SDK session is cleared.
            je.printStackTrace();
            if (!profileCallback.dialog.isFinishing())
                if (profileCallback.dialog.loadingDialog != null)
                    profileCallback.dialog.loadingDialog.dismiss();
            LISessionManager.getInstance(profileCallback.dialog).clearSession();
        }
    }

    @Override
    public void onApiError(LIApiError error) {
        // An API error resets only the loader and the LinkedIn SDK session; no message is shown.
        if (!profileCallback.dialog.isFinishing())
            if (profileCallback.dialog.loadingDialog != null)
                profileCallback.dialog.loadingDialog.dismiss();
        LISessionManager.getInstance(profileCallback.dialog).clearSession();
    }
}
