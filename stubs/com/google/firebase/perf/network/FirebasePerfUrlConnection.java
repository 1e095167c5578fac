/*
 * Stand-in for Firebase Performance Monitoring's class
 * com.google.firebase.perf.network.FirebasePerfUrlConnection, written from this app's calls,
 * because no registry serves firebase-perf. It traces nothing: the connection is handed straight
 * back.
 */
package com.google.firebase.perf.network;

/**
 * Hands a URL connection back unchanged, where Firebase Performance would wrap it to time it.
 */
public class FirebasePerfUrlConnection {

    /**
     * Returns the connection it is given, so the caller's cast and use go on as before.
     */
    public static Object instrument(Object connection) {
        return connection;
    }
}
