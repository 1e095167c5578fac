/*
 * Holds one land-transport trip item as a flat set of nullable fields, with a plain getter and
 * setter for each. Most fields are strings, coordinates are Double values and timestamps are boxed
 * Long values. The constructor that takes a TripItemLandTrans entity copies its fields across one
 * by one. It turns the entity's four Date values into epoch-millisecond Long values and passes its
 * booking reference through Crypto.decrypt before storing it. The other two constructors build an
 * empty instance or one with only the id set, leaving the rest to the setters. No method here
 * checks one field against another, so any consistency between pickup and dropoff values comes
 * from the caller.
 */
package com.selvilio.app.model.server.tripitems;

import com.selvilio.app.entity.TripItemLandTrans;

import app.sync.Crypto;

import java.util.Date;

/**
 * Mutable, with no equals, hashCode or validation of its own, so two instances built from the same
 * entity are distinct objects and any field may be left null.
 */
public class PostServerTripItemLandTrans {
    /**
     * Copied from the entity's id, and the only field the single-argument constructor sets.
     */
    private Long id;
    private String mobile_id;
    private String id_server;
    private String landtrans_company;
    private String landtrans_bookingno;
    /**
     * Epoch milliseconds taken from the entity's pickup Date in the entity constructor; because it
     * is boxed, it stays null when the object is built any other way and not set later.
     */
    private Long landtrans_pickup_date;
    /**
     * Filled the same way as the pickup date but from a separate Date, so it also holds a full
     * instant in milliseconds rather than only a time of day; for example, a Date one second after
     * the epoch gives 1000.
     */
    private Long landtrans_pickup_time;
    private String landtrans_pickup_loc;
    /**
     * Coordinates are copied as boxed Double values, so a missing coordinate stays null instead of
     * becoming 0.0.
     */
    private Double landtrans_pickup_loc_long;
    private Double landtrans_pickup_loc_lat;
    /**
     * Dropoff timestamps follow the same rule as the pickup ones: milliseconds taken from the
     * entity's dropoff Date values.
     */
    private Long landtrans_dropoff_date;
    private Long landtrans_dropoff_time;
    private String landtrans_dropoff_loc;
    private Double landtrans_dropoff_loc_long;
    private Double landtrans_dropoff_loc_lat;
    private String meeting_point;
    private String landtrans_contact_driver;
    private String landtrans_contact_no;
    private String landtrans_email;
    private String booking_via;
    private String booking_website;
    /**
     * Holds the output of Crypto.decrypt on the entity's value, not the entity's value itself; it
     * stays null when decryption throws.
     */
    private String booking_reference;
    private String booking_contact;
    private String booking_payment;
    /**
     * Cost is kept as text and never parsed here, so whatever format the entity holds passes
     * through untouched.
     */
    private String booking_ttl_cost;
    private String landtrans_vehicle_no;
    private String currency;
    private String sourcebox;
    /**
     * Boxed Boolean copied from the entity; null is possible and is not turned into false.
     */
    private Boolean sync;
    private String landtrans_pickup_country;
    private String landtrans_pickup_city;
    private String landtrans_dropoff_country;
    private String landtrans_dropoff_city;
    private Boolean is_map_valid;
    private String duration;

    /**
     * Date counterparts of the four Long timestamps. The entity constructor never fills them, so
     * they are non-null only after the matching setter is called, and nothing here keeps them in
     * step with the Long fields.
     */
    private Date landtrans_pickup_date_new;
    private Date landtrans_pickup_time_new;
    private Date landtrans_dropoff_date_new;
    private Date landtrans_dropoff_time_new;

    /**
     * Builds an instance with every field null, to be filled through the setters.
     */
    public PostServerTripItemLandTrans() {
    }

    /**
     * The accessors below are plain reads and writes with no copying, so Date objects returned or
     * passed in are shared with the caller.
     */
    public String getBooking_contact() {
        return booking_contact;
    }

    public String getBooking_payment() {
        return booking_payment;
    }

    public String getBooking_reference() {
        return booking_reference;
    }

    public String getBooking_ttl_cost() {
        return booking_ttl_cost;
    }

    public String getBooking_via() {
        return booking_via;
    }

    public String getBooking_website() {
        return booking_website;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDuration() {
        return duration;
    }

    public Long getId() {
        return id;
    }

    public String getId_server() {
        return id_server;
    }

    public Boolean getIs_map_valid() {
        return is_map_valid;
    }

    public String getLandtrans_bookingno() {
        return landtrans_bookingno;
    }

    public String getLandtrans_company() {
        return landtrans_company;
    }

    public String getLandtrans_contact_driver() {
        return landtrans_contact_driver;
    }

    public String getLandtrans_contact_no() {
        return landtrans_contact_no;
    }

    public String getLandtrans_dropoff_city() {
        return landtrans_dropoff_city;
    }

    public String getLandtrans_dropoff_country() {
        return landtrans_dropoff_country;
    }

    public Long getLandtrans_dropoff_date() {
        return landtrans_dropoff_date;
    }

    public Date getLandtrans_dropoff_date_new() {
        return landtrans_dropoff_date_new;
    }

    public String getLandtrans_dropoff_loc() {
        return landtrans_dropoff_loc;
    }

    public Double getLandtrans_dropoff_loc_lat() {
        return landtrans_dropoff_loc_lat;
    }

    public Double getLandtrans_dropoff_loc_long() {
        return landtrans_dropoff_loc_long;
    }

    public Long getLandtrans_dropoff_time() {
        return landtrans_dropoff_time;
    }

    public Date getLandtrans_dropoff_time_new() {
        return landtrans_dropoff_time_new;
    }

    public String getLandtrans_email() {
        return landtrans_email;
    }

    public String getLandtrans_pickup_city() {
        return landtrans_pickup_city;
    }

    public String getLandtrans_pickup_country() {
        return landtrans_pickup_country;
    }

    public Long getLandtrans_pickup_date() {
        return landtrans_pickup_date;
    }

    public Date getLandtrans_pickup_date_new() {
        return landtrans_pickup_date_new;
    }

    public String getLandtrans_pickup_loc() {
        return landtrans_pickup_loc;
    }

    public Double getLandtrans_pickup_loc_lat() {
        return landtrans_pickup_loc_lat;
    }

    public Double getLandtrans_pickup_loc_long() {
        return landtrans_pickup_loc_long;
    }

    public Long getLandtrans_pickup_time() {
        return landtrans_pickup_time;
    }

    public Date getLandtrans_pickup_time_new() {
        return landtrans_pickup_time_new;
    }

    public String getLandtrans_vehicle_no() {
        return landtrans_vehicle_no;
    }

    public String getMeeting_point() {
        return meeting_point;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public String getSourcebox() {
        return sourcebox;
    }

    public Boolean getSync() {
        return sync;
    }

    public void setBooking_contact(String booking_contact) {
        this.booking_contact = booking_contact;
    }

    public void setBooking_payment(String booking_payment) {
        this.booking_payment = booking_payment;
    }

    public void setBooking_reference(String booking_reference) {
        this.booking_reference = booking_reference;
    }

    public void setBooking_ttl_cost(String booking_ttl_cost) {
        this.booking_ttl_cost = booking_ttl_cost;
    }

    public void setBooking_via(String booking_via) {
        this.booking_via = booking_via;
    }

    public void setBooking_website(String booking_website) {
        this.booking_website = booking_website;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public void setIs_map_valid(Boolean is_map_valid) {
        this.is_map_valid = is_map_valid;
    }

    public void setLandtrans_bookingno(String landtrans_bookingno) {
        this.landtrans_bookingno = landtrans_bookingno;
    }

    public void setLandtrans_company(String landtrans_company) {
        this.landtrans_company = landtrans_company;
    }

    public void setLandtrans_contact_driver(String landtrans_contact_driver) {
        this.landtrans_contact_driver = landtrans_contact_driver;
    }

    public void setLandtrans_contact_no(String landtrans_contact_no) {
        this.landtrans_contact_no = landtrans_contact_no;
    }

    public void setLandtrans_dropoff_city(String landtrans_dropoff_city) {
        this.landtrans_dropoff_city = landtrans_dropoff_city;
    }

    public void setLandtrans_dropoff_country(String landtrans_dropoff_country) {
        this.landtrans_dropoff_country = landtrans_dropoff_country;
    }

    public void setLandtrans_dropoff_date(Long landtrans_dropoff_date) {
        this.landtrans_dropoff_date = landtrans_dropoff_date;
    }

    public void setLandtrans_dropoff_date_new(Date landtrans_dropoff_date_new) {
        this.landtrans_dropoff_date_new = landtrans_dropoff_date_new;
    }

    public void setLandtrans_dropoff_loc(String landtrans_dropoff_loc) {
        this.landtrans_dropoff_loc = landtrans_dropoff_loc;
    }

    public void setLandtrans_dropoff_loc_lat(Double landtrans_dropoff_loc_lat) {
        this.landtrans_dropoff_loc_lat = landtrans_dropoff_loc_lat;
    }

    public void setLandtrans_dropoff_loc_long(Double landtrans_dropoff_loc_long) {
        this.landtrans_dropoff_loc_long = landtrans_dropoff_loc_long;
    }

    public void setLandtrans_dropoff_time(Long landtrans_dropoff_time) {
        this.landtrans_dropoff_time = landtrans_dropoff_time;
    }

    public void setLandtrans_dropoff_time_new(Date landtrans_dropoff_time_new) {
        this.landtrans_dropoff_time_new = landtrans_dropoff_time_new;
    }

    public void setLandtrans_email(String landtrans_email) {
        this.landtrans_email = landtrans_email;
    }

    public void setLandtrans_pickup_city(String landtrans_pickup_city) {
        this.landtrans_pickup_city = landtrans_pickup_city;
    }

    public void setLandtrans_pickup_country(String landtrans_pickup_country) {
        this.landtrans_pickup_country = landtrans_pickup_country;
    }

    public void setLandtrans_pickup_date(Long landtrans_pickup_date) {
        this.landtrans_pickup_date = landtrans_pickup_date;
    }

    public void setLandtrans_pickup_date_new(Date landtrans_pickup_date_new) {
        this.landtrans_pickup_date_new = landtrans_pickup_date_new;
    }

    public void setLandtrans_pickup_loc(String landtrans_pickup_loc) {
        this.landtrans_pickup_loc = landtrans_pickup_loc;
    }

    public void setLandtrans_pickup_loc_lat(Double landtrans_pickup_loc_lat) {
        this.landtrans_pickup_loc_lat = landtrans_pickup_loc_lat;
    }

    public void setLandtrans_pickup_loc_long(Double landtrans_pickup_loc_long) {
        this.landtrans_pickup_loc_long = landtrans_pickup_loc_long;
    }

    public void setLandtrans_pickup_time(Long landtrans_pickup_time) {
        this.landtrans_pickup_time = landtrans_pickup_time;
    }

    public void setLandtrans_pickup_time_new(Date landtrans_pickup_time_new) {
        this.landtrans_pickup_time_new = landtrans_pickup_time_new;
    }

    public void setLandtrans_vehicle_no(String landtrans_vehicle_no) {
        this.landtrans_vehicle_no = landtrans_vehicle_no;
    }

    public void setMeeting_point(String meeting_point) {
        this.meeting_point = meeting_point;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public void setSourcebox(String sourcebox) {
        this.sourcebox = sourcebox;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    /**
     * Sets only the id; every other field stays null until a setter fills it.
     */
    public PostServerTripItemLandTrans(Long id) {
        this.id = id;
    }

    /**
     * Copies the entity field by field in declaration order. The entity's four _new Date getters
     * must return non-null values, because getTime() is called on each directly; a null there ends
     * construction with an exception before the later fields are copied.
     */
    public PostServerTripItemLandTrans(TripItemLandTrans trans) {
        id = trans.getId();
        mobile_id = trans.getMobile_id();
        id_server = trans.getId_server();
        landtrans_company = trans.getLandtrans_company();
        landtrans_bookingno = trans.getLandtrans_bookingno();
        // getTime() gives milliseconds since the epoch, so the Date is reduced to a Long and any
        // time-zone view of it is left to whoever reads this field.
        landtrans_pickup_date = trans.getLandtrans_pickup_date_new().getTime();
        landtrans_pickup_time = trans.getLandtrans_pickup_time_new().getTime();
        landtrans_pickup_loc = trans.getLandtrans_pickup_loc();
        landtrans_pickup_loc_long = trans.getLandtrans_pickup_loc_long();
        landtrans_pickup_loc_lat = trans.getLandtrans_pickup_loc_lat();
        landtrans_dropoff_date = trans.getLandtrans_dropoff_date_new().getTime();
        landtrans_dropoff_time = trans.getLandtrans_dropoff_time_new().getTime();
        landtrans_dropoff_loc = trans.getLandtrans_dropoff_loc();
        landtrans_dropoff_loc_long = trans.getLandtrans_dropoff_loc_long();
        landtrans_dropoff_loc_lat = trans.getLandtrans_dropoff_loc_lat();
        meeting_point = trans.getMeeting_point();
        landtrans_contact_driver = trans.getLandtrans_contact_driver();
        landtrans_contact_no = trans.getLandtrans_contact_no();
        landtrans_email = trans.getLandtrans_email();
        booking_via = trans.getBooking_via();
        booking_website = trans.getBooking_website();
        // A failed decrypt is caught and its stack trace printed, leaving booking_reference null
        // while the remaining fields are still copied.
        try {
            booking_reference = Crypto.decrypt(trans.getBooking_reference());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The remaining values are taken as the entity returns them, with no null checks or
        // conversion; strings and boxed values are shared references.
        booking_contact = trans.getBooking_contact();
        booking_payment = trans.getBooking_payment();
        booking_ttl_cost = trans.getBooking_ttl_cost();
        landtrans_vehicle_no = trans.getLandtrans_vehicle_no();
        currency = trans.getCurrency();
        sourcebox = trans.getSourcebox();
        sync = trans.getSync();
        landtrans_pickup_country = trans.getLandtrans_pickup_country();
        landtrans_pickup_city = trans.getLandtrans_pickup_city();
        landtrans_dropoff_country = trans.getLandtrans_dropoff_country();
        landtrans_dropoff_city = trans.getLandtrans_dropoff_city();
        // is_map_valid and duration come straight across; duration stays a String and is not
        // parsed into a number or time span.
        is_map_valid = trans.getIs_map_valid();
        duration = trans.getDuration();
    }
}
