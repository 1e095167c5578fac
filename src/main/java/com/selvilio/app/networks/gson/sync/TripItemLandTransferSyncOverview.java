/*
 * Holds one land-transfer trip item: the pickup and drop-off places, dates, times and coordinates,
 * the operator's contact and vehicle details, and the booking and cost data, all as public fields.
 */
package com.selvilio.app.networks.gson.sync;

public class TripItemLandTransferSyncOverview {
    public String id;
    public String trip_id;
    public String mobile_id;

    /**
     * Dates, times and trip_last_updated are boxed Integers, so each is null when absent, and
     * unboxing such a value throws.
     */
    public Integer landtrans_dropoff_date;
    public Integer landtrans_pickup_time;
    public Integer landtrans_dropoff_time;

    public String landtrans_company;
    public String landtrans_pickup_loc;
    public String landtrans_dropoff_loc;
    /**
     * Coordinates are boxed Doubles, so a missing point stays null instead of reading as 0,0.
     */
    public Double landtrans_pickup_loc_lat;
    public Double landtrans_pickup_loc_long;
    public Double landtrans_dropoff_loc_lat;
    public Double landtrans_dropoff_loc_long;
    public String duration;
    public String landtrans_contact_no;
    public String landtrans_email;
    public String landtrans_vehicle_no;
    public String landtrans_contact_driver;
    public Integer landtrans_pickup_date;
    public String landtrans_bookingno;

    public String type;
    public String booking_reference;
    public String booking_contact;
    public String booking_via;
    public String booking_website;
    /**
     * The total cost is kept as text beside its currency, not as a number.
     */
    public String booking_ttl_cost;
    public String currency;
    public String booking_payment;
    public Integer trip_last_updated;
    public String trip_image;
    public String meeting_point;
}
