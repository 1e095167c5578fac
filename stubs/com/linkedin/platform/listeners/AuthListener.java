/*
 * Stand-in for the LinkedIn Mobile SDK's interface com.linkedin.platform.listeners.AuthListener,
 * written from this app's calls, because no registry serves the LinkedIn Mobile SDK.
 */
package com.linkedin.platform.listeners;

import com.linkedin.platform.errors.LIAuthError;

/**
 * Told the outcome of a LinkedIn sign-in.
 */
public interface AuthListener {

    void onAuthSuccess();

    void onAuthError(LIAuthError error);
}
