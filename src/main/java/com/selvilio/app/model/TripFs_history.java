package com.selvilio.app.model;

import java.io.Serializable;

/**
 * Flight status values last seen for a flight, kept to tell what changed in the next update.
 * Dates and times are epoch milliseconds. Trip items are written by Java serialization, so this
 * type is Serializable.
 */
public class TripFs_history implements Serializable {

    private long flight_depature_date;
    private long flight_depature_time;
    private String flight_depature_terminal;
    private String flight_depature_gate;
    private long flight_arrival_date;
    private long flight_arrival_time;
    private String flight_arrival_terminal;
    private String duration;
    private boolean is_read;

    public long getFlight_depature_date() {
        return flight_depature_date;
    }

    public long getFlight_depature_time() {
        return flight_depature_time;
    }

    public String getFlight_depature_terminal() {
        return flight_depature_terminal;
    }

    public String getFlight_depature_gate() {
        return flight_depature_gate;
    }

    public long getFlight_arrival_date() {
        return flight_arrival_date;
    }

    public long getFlight_arrival_time() {
        return flight_arrival_time;
    }

    public String getFlight_arrival_terminal() {
        return flight_arrival_terminal;
    }

    public String getDuration() {
        return duration;
    }

    public boolean isIs_read() {
        return is_read;
    }
}
