package com.selvilio.app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Body listing the server ids of the trips to combine.
 */
public class TripIdToCombine {

    private List<TripIds> trips_to_combine = new ArrayList<>();

    public List<TripIds> getTripsToCombine() {
        return trips_to_combine;
    }

    public void addTrips(String id) {
        TripIds tripIds = new TripIds();
        tripIds.id = id;
        trips_to_combine.add(tripIds);
    }

    /**
     * One trip to combine, by server id.
     */
    public static class TripIds {
        public String id;
    }
}
