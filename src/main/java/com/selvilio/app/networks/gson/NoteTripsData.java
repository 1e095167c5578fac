package com.selvilio.app.networks.gson;

/**
 * One trip or trip item a note is assigned to.
 */
public class NoteTripsData {
    private String trip_item_id;

    public NoteTripsData(String trip_item_id) {
        this.trip_item_id = trip_item_id;
    }

    public String getTrip_Item_id() {
        return trip_item_id;
    }
}
