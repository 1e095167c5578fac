package com.selvilio.app.model.server.trips;

import com.selvilio.app.entity.TripsData;

/**
 * Outgoing payload for creating or editing a trip, copied from a TripsData. Start and end dates
 * are epoch milliseconds taken from the entity's *_new Date fields, which must be set.
 */
public class PostServerTripsData {

    private Long id;
    private String mobile_id;
    private String id_server;
    private String trip_title;
    private String trip_route;
    private String img_url;
    private Long trip_start_date;
    private Long trip_end_date;
    private Boolean is_complete;
    private Boolean sync;

    public PostServerTripsData(TripsData trip) {
        this.id = trip.getId();
        this.mobile_id = trip.getMobile_id();
        this.id_server = trip.getId_server();
        this.trip_title = trip.getTrip_title();
        this.trip_route = trip.getTrip_route();
        this.img_url = trip.getImg_url();
        this.trip_start_date = trip.getTrip_start_date_new().getTime();
        this.trip_end_date = trip.getTrip_end_date_new().getTime();
        this.is_complete = trip.getIs_complete();
        this.sync = trip.getSync();
    }
}
