/*
 * Plain Gson holder for one trip. Every field is public and has a setter, but only the id and the
 * two dates have getters, so code that reads the title, the images or mobile_id has to use the
 * fields directly.
 */
package com.selvilio.app.networks.gson.trip;

/**
 * One trip as the combine and uncombine lists show it. Dates are unix times.
 */
public class GTripData {
    public String trip_id;
    public String mobile_id;
    public String trip_title;
    public String trip_image;
    public String trip_custom_image;
    /**
     * Primitive long, so a trip whose JSON leaves out a date keeps 0 here rather than null.
     */
    public long trip_start_date;
    public long trip_end_date;

    public String getTrip_id() {
        return trip_id;
    }

    public long getTrip_start_date() {
        return trip_start_date;
    }

    public long getTrip_end_date() {
        return trip_end_date;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public void setTrip_title(String trip_title) {
        this.trip_title = trip_title;
    }

    public void setTrip_image(String trip_image) {
        this.trip_image = trip_image;
    }

    public void setTrip_custom_image(String trip_custom_image) {
        this.trip_custom_image = trip_custom_image;
    }

    public void setTrip_start_date(long trip_start_date) {
        this.trip_start_date = trip_start_date;
    }

    public void setTrip_end_date(long trip_end_date) {
        this.trip_end_date = trip_end_date;
    }
}
