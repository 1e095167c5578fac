/*
 * Wraps a DirectionsResponse in a single data field.
 */
package com.selvilio.app.networks.response;

public class DirectionsDataResponse {
    public DirectionsResponse data;
}
