/*
 * Stand-in for the LinkedIn Mobile SDK's class com.linkedin.platform.utils.Scope, written from this
 * app's calls, because no registry serves the LinkedIn Mobile SDK.
 */
package com.linkedin.platform.utils;

/**
 * The permissions a LinkedIn sign-in asks for.
 */
public class Scope {

    public static final LIPermission R_BASICPROFILE = new LIPermission("r_basicprofile");
    public static final LIPermission R_EMAILADDRESS = new LIPermission("r_emailaddress");
    public static final LIPermission W_SHARE = new LIPermission("w_share");

    /** The permission names, separated by spaces. */
    private final String names;

    private Scope(String names) {
        this.names = names;
    }

    public static Scope build(LIPermission... permissions) {
        StringBuilder names = new StringBuilder();
        for (LIPermission permission : permissions) {
            if (names.length() > 0) {
                names.append(' ');
            }
            names.append(permission.name);
        }
        return new Scope(names.toString());
    }

    /**
     * One LinkedIn permission.
     */
    public static class LIPermission {

        private final String name;

        LIPermission(String name) {
            this.name = name;
        }
    }
}
