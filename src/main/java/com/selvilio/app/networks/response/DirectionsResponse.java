package com.selvilio.app.networks.response;

import com.selvilio.app.networks.gson.maps.Route;

import java.util.List;

/**
 * Directions between stops, as the directions service returns them.
 */
public class DirectionsResponse {
    private List<Route> routes;

    public List<Route> getRoutes() {
        return routes;
    }
}
