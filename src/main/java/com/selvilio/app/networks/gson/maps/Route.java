package com.selvilio.app.networks.gson.maps;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One route of a directions reply: its legs and the encoded polyline of the whole route.
 */
public class Route {
    private List<Leg> legs;
    @SerializedName("overview_polyline")
    private OverviewPolyline overviewPolyline;

    public List<Leg> getLegs() {
        return legs;
    }

    public OverviewPolyline getOverviewPolyline() {
        return overviewPolyline;
    }

    public static class OverviewPolyline {
        private String points;

        public String getPoints() {
            return points;
        }
    }
}
