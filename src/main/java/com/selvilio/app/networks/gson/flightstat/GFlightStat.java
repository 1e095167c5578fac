package com.selvilio.app.networks.gson.flightstat;

/**
 * Body of a flight schedule lookup. The callers send it without setting anything.
 */
public class GFlightStat {
}
