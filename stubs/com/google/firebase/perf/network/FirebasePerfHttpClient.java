/*
 * Stand-in for Firebase Performance Monitoring's class
 * com.google.firebase.perf.network.FirebasePerfHttpClient, written from this app's calls, because
 * no registry serves firebase-perf. It traces nothing: the request goes straight to the client.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Runs an Apache HTTP request on the given client, where Firebase Performance would also time it.
 */
public class FirebasePerfHttpClient {

    /**
     * Executes the request on the client and returns its response.
     */
    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        return client.execute(request);
    }
}
