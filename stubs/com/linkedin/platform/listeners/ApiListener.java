/*
 * Stand-in for the LinkedIn Mobile SDK's interface com.linkedin.platform.listeners.ApiListener,
 * written from this app's calls, because no registry serves the LinkedIn Mobile SDK.
 */
package com.linkedin.platform.listeners;

import com.linkedin.platform.errors.LIApiError;

/**
 * Told the outcome of a LinkedIn API request.
 */
public interface ApiListener {

    void onApiSuccess(ApiResponse response);

    void onApiError(LIApiError error);
}
