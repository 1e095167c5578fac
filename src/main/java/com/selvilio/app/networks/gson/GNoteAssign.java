package com.selvilio.app.networks.gson;

import java.util.List;

/**
 * Body that assigns a note to trips.
 */
public class GNoteAssign {
    private List<NoteTripsData> trip_assign;

    public List<NoteTripsData> getTrip_assign() {
        return trip_assign;
    }

    public void setTrip_assign(List<NoteTripsData> trip_assign) {
        this.trip_assign = trip_assign;
    }
}
