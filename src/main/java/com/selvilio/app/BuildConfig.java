package com.selvilio.app;

/**
 * Build constants that the Android build would generate. This build has one variant: a release
 * build with no product flavor.
 */
public final class BuildConfig {

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";

    private BuildConfig() {
    }
}
