/*
 * Copies a homestay trip item into an outgoing object in its constructor, reading each field of
 * the entity once. There are no setters or getters, so the copy is fixed at construction and later
 * changes to the entity do not reach it. Check-in and check-out each take a date and a time as
 * separate values.
 */
package com.selvilio.app.model.server.tripitems;

import com.selvilio.app.entity.TripItemHomestay;

/**
 * Outgoing payload for a homestay trip item, copied from a TripItemHomestay. Check-in and
 * check-out dates and times are epoch milliseconds taken from the entity's *_new Date fields, which
 * must be set.
 */
public class PostServerTripItemHomestay {

    private Long id;
    private String mobile_id;
    private String id_server;
    private String homestay_name;
    private String homestay_reservation;
    private String homestay_host_name;
    /**
     * The check-in date and check-in time are separate epoch-millisecond values, and the same
     * holds for check-out.
     */
    private Long homestay_checkin_date;
    private Long homestay_checkin_time;
    private Long homestay_checkout_date;
    private Long homestay_checkout_time;
    private String homestay_address;
    /**
     * Latitude and longitude are boxed Doubles, so missing coordinates stay null instead of
     * becoming 0.0.
     */
    private Double homestay_address_lat;
    private Double homestay_address_long;
    private String homestay_address_city;
    private String homestay_address_country;
    private String homestay_address_country_code;
    private String homestay_contact_no;
    private String homestay_email_address;
    private String booking_via;
    private String booking_payment;
    /**
     * The total cost is text, not a number, and goes together with currency.
     */
    private String booking_total_cost;
    private String currency;
    /**
     * Copied from the entity as it is, with no checking here.
     */
    private String sourcebox;
    /**
     * This is boxed, so a null sync flag on the entity stays null rather than becoming false.
     */
    private Boolean sync;
    private Boolean is_map_valid;
    /**
     * The duration is text copied from the entity, not computed from the check-in and check-out
     * values.
     */
    private String duration;

    public PostServerTripItemHomestay(TripItemHomestay homestay) {
        this.id = homestay.getId();
        this.mobile_id = homestay.getMobile_id();
        this.id_server = homestay.getId_server();
        this.homestay_name = homestay.getHomestay_name();
        this.homestay_reservation = homestay.getHomestay_reservation();
        this.homestay_host_name = homestay.getHomestay_host_name();
        // Each of these four calls needs its *_new Date to be non-null, or the constructor throws
        // NullPointerException and no payload is built. getTime() returns epoch milliseconds.
        this.homestay_checkin_date = homestay.getHomestay_checkin_date_new().getTime();
        this.homestay_checkin_time = homestay.getHomestay_checkin_time_new().getTime();
        this.homestay_checkout_date = homestay.getHomestay_checkout_date_new().getTime();
        this.homestay_checkout_time = homestay.getHomestay_checkout_time_new().getTime();
        this.homestay_address = homestay.getHomestay_address();
        this.homestay_address_lat = homestay.getHomestay_address_lat();
        this.homestay_address_long = homestay.getHomestay_address_long();
        this.homestay_address_city = homestay.getHomestay_address_city();
        this.homestay_address_country = homestay.getHomestay_address_country();
        this.homestay_address_country_code = homestay.getHomestay_address_country_code();
        this.homestay_contact_no = homestay.getHomestay_contact_no();
        this.homestay_email_address = homestay.getHomestay_email_address();
        this.booking_via = homestay.getBooking_via();
        this.booking_payment = homestay.getBooking_payment();
        this.booking_total_cost = homestay.getBooking_total_cost();
        this.currency = homestay.getCurrency();
        this.sourcebox = homestay.getSourcebox();
        this.sync = homestay.getSync();
        this.is_map_valid = homestay.getIs_map_valid();
        // This is the last copy. After it the object holds no reference to the homestay entity.
        this.duration = homestay.getDuration();
    }
}
