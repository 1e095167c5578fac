/*
 * Stand-in for the LinkedIn Mobile SDK's class com.linkedin.platform.errors.LIApiError, written
 * from this app's calls, because no registry serves the LinkedIn Mobile SDK.
 */
package com.linkedin.platform.errors;

/**
 * A failed LinkedIn API request.
 */
public class LIApiError extends Exception {

    public LIApiError(String message, Throwable cause) {
        super(message, cause);
    }
}
