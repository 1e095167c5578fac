package com.selvilio.app.networks.gson.sync;

/**
 * Body of the trip sync. The callers send it without setting anything.
 */
public class TripSync {
}
