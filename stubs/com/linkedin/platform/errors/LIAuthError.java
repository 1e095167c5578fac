/*
 * Stand-in for the LinkedIn Mobile SDK's class com.linkedin.platform.errors.LIAuthError, written
 * from this app's calls, because no registry serves the LinkedIn Mobile SDK.
 */
package com.linkedin.platform.errors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A failed LinkedIn sign-in: an error code (such as LINKEDIN_APP_NOT_FOUND) and a message.
 */
public class LIAuthError {

    private final String errorCode;
    private final String errorMessage;

    public LIAuthError(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * The error as JSON: {"errorCode": ..., "errorMessage": ...}.
     */
    @Override
    public String toString() {
        try {
            return new JSONObject().put("errorCode", errorCode).put("errorMessage", errorMessage).toString();
        } catch (JSONException e) {
            return errorCode + ": " + errorMessage;
        }
    }
}
