package com.selvilio.app.networks.gson;

/**
 * Body of a route plan share. The callers send it without setting anything.
 */
public class GRouteShare {
}
