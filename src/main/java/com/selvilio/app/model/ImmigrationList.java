/*
 * Holds one trip entry as plain fields filled by an eleven-argument constructor, with no checks,
 * defaults or derived values, so every getter returns exactly what was passed or last set, nulls
 * included. Every field except trip_status also has a setter; trip_status is fixed at
 * construction. The three dates are ints whose unit the class does not define.
 */
package com.selvilio.app.model;

import app.sync.TripStatus;

public class ImmigrationList {
    /**
     * Boxed Long, so it can be null; unboxing a null id into a long throws NullPointerException.
     */
    private Long id;
    private String trip_title;
    private String img_url;
    private int trip_start_date;
    private int trip_end_date;
    private int arrival_date;
    private TripStatus trip_status;
    private String trip_id_server;
    private String destination_country;
    private String arrival_place;
    private String trip_item_id_server;

    /**
     * The three int dates and the six String values are easy to swap unnoticed, since the compiler
     * only checks types; pass them in the declared field order.
     */
    public ImmigrationList(Long id, String trip_title, String img_url, int trip_start_date, int trip_end_date, int arrival_date,
                    TripStatus trip_status, String trip_id_server, String destination_country, String arrival_place, String trip_item_id_server) {
        this.id = id;
        this.trip_title = trip_title;
        this.img_url = img_url;
        this.trip_start_date = trip_start_date;
        this.trip_end_date = trip_end_date;
        this.arrival_date = arrival_date;
        this.trip_status = trip_status;
        this.trip_id_server = trip_id_server;
        this.destination_country = destination_country;
        this.arrival_place = arrival_place;
        this.trip_item_id_server = trip_item_id_server;
    }

    public int getArrival_date() {
        return arrival_date;
    }

    public String getArrival_place() {
        return arrival_place;
    }

    public String getDestination_country() {
        return destination_country;
    }

    public Long getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    /**
     * Uses camel case, unlike the other accessors, and has no matching setter, so changing the
     * status requires building a new object.
     */
    public TripStatus getTripStatus() {
        return trip_status;
    }

    public int getTrip_end_date() {
        return trip_end_date;
    }

    public String getTrip_id_server() {
        return trip_id_server;
    }

    public String getTrip_item_id_server() {
        return trip_item_id_server;
    }
    public int getTrip_start_date() {
        return trip_start_date;
    }

    public String getTrip_title() {
        return trip_title;
    }

    /**
     * Setters accept any value, including null strings and negative dates, without checks.
     */
    public void setArrival_date(int arrival_date) {
        this.arrival_date = arrival_date;
    }

    public void setArrival_place(String arrival_place) {
        this.arrival_place = arrival_place;
    }

    public void setDestination_country(String destination_country) {
        this.destination_country = destination_country;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setTrip_end_date(int trip_end_date) {
        this.trip_end_date = trip_end_date;
    }

    public void setTrip_id_server(String trip_id_server) {
        this.trip_id_server = trip_id_server;
    }

    public void setTrip_item_id_server(String trip_item_id_server) {
        this.trip_item_id_server = trip_item_id_server;
    }

    public void setTrip_start_date(int trip_start_date) {
        this.trip_start_date = trip_start_date;
    }

    public void setTrip_title(String trip_title) {
        this.trip_title = trip_title;
    }
}
