package com.selvilio.app.model;

/**
 * Trip reference read from an import link's query parameters. Dates are as given in the link,
 * 0 when absent; full_detail is 1 to import the whole trip.
 */
public class ImportModel {

    public String trip_name;
    public long trip_start_date;
    public long trip_end_date;
    public String trip_id;
    public String trip_item_id;
    public int full_detail;
}
