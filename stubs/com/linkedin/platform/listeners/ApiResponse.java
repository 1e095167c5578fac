/*
 * Stand-in for the LinkedIn Mobile SDK's class com.linkedin.platform.listeners.ApiResponse, written
 * from this app's calls, because no registry serves the LinkedIn Mobile SDK.
 */
package com.linkedin.platform.listeners;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of a successful LinkedIn API response.
 */
public class ApiResponse {

    private final String responseData;

    public ApiResponse(String responseData) {
        this.responseData = responseData;
    }

    /**
     * The body as a JSON object, or null when it is not one.
     */
    public JSONObject getResponseDataAsJson() {
        try {
            return new JSONObject(responseData);
        } catch (JSONException e) {
            return null;
        }
    }
}
