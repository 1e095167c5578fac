/*
 * Holds one hotel trip item as a plain bean that Gson turns into JSON, filled either through
 * setters or by the constructor that copies a TripItemHotel entity. That constructor turns the
 * entity's check-in and check-out Date values into epoch-millisecond Longs, decrypts
 * booking_reference through Crypto.decrypt, and copies every other value unchanged. The class also
 * declares Date versions of the two stay dates, which only their setters fill. As a result, an
 * instance can carry a stay date as a Long, as a Date, or both.
 */
package com.selvilio.app.model.server.tripitems;

import com.google.gson.annotations.JsonAdapter;
import com.selvilio.app.entity.TripItemHotel;

import app.sync.Crypto;

import java.util.Date;

public class PostServerTripItemHotel {
    private Long id;
    private String mobile_id;
    private String id_server;
    private String hotel_name;
    private String hotel_reservation;
    private String hotel_guest_name;
    /**
     * Milliseconds from Date.getTime when built from the entity. Nothing keeps these Longs in step
     * with the Date fields declared further down: for example, setHotel_checkin_date(1000L) leaves
     * hotel_checkin_date_new as it was.
     */
    private Long hotel_checkin_date;
    private Long hotel_checkout_date;
    private String hotel_room_type;
    /**
     * Room and guest counts are Strings, so they pass through with no parsing or range check.
     */
    private String hotel_no_of_rooms;
    private String hotel_no_of_guests;
    private String hotel_address;
    /**
     * Longitude is declared and copied before latitude. Both are Double, so a swap compiles
     * silently.
     */
    private Double hotel_address_long;
    private Double hotel_address_lat;
    private String hotel_contact_no;
    private String hotel_email_addrs;
    private String booking_via;
    private String booking_website;
    /**
     * This is the only field the entity constructor decrypts; hotel_reservation and the other
     * booking fields are copied as stored.
     */
    private String booking_reference;
    private String booking_contact;
    private String booking_payment;
    private String booking_cost_per_night;
    private String booking_total_cost;
    /**
     * Gson reads and writes this field through JsonTextAdapter instead of as an ordinary string;
     * the getter and setter leave it as a plain String.
     */
    @JsonAdapter(JsonTextAdapter.class)
    private String reward_data;
    private String currency;
    private String sourcebox;
    private Boolean sync;
    private String hotel_country;
    private String hotel_country_code;
    private String hotel_city;
    private Boolean is_map_valid;
    private String duration;
    private String cancellation_policy;

    /**
     * Leaves every field null, including both Date fields, for filling through the setters.
     */
    public PostServerTripItemHotel() {
    }

    /**
     * The getters are plain reads with no decryption or conversion.
     */
    public String getBooking_contact() {
        return booking_contact;
    }

    public String getBooking_cost_per_night() {
        return booking_cost_per_night;
    }

    public String getBooking_payment() {
        return booking_payment;
    }

    public String getBooking_reference() {
        return booking_reference;
    }

    public String getBooking_total_cost() {
        return booking_total_cost;
    }

    public String getBooking_via() {
        return booking_via;
    }

    public String getBooking_website() {
        return booking_website;
    }

    public String getCancellation_policy() {
        return cancellation_policy;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDuration() {
        return duration;
    }

    public String getHotel_address() {
        return hotel_address;
    }

    public Double getHotel_address_lat() {
        return hotel_address_lat;
    }

    public Double getHotel_address_long() {
        return hotel_address_long;
    }

    public Long getHotel_checkin_date() {
        return hotel_checkin_date;
    }

    /**
     * Returns the Date object itself. Date is mutable, so a caller that changes it also changes
     * this instance.
     */
    public Date getHotel_checkin_date_new() {
        return hotel_checkin_date_new;
    }

    public Long getHotel_checkout_date() {
        return hotel_checkout_date;
    }

    public Date getHotel_checkout_date_new() {
        return hotel_checkout_date_new;
    }

    public String getHotel_city() {
        return hotel_city;
    }

    public String getHotel_contact_no() {
        return hotel_contact_no;
    }

    public String getHotel_country() {
        return hotel_country;
    }

    public String getHotel_country_code() {
        return hotel_country_code;
    }

    public String getHotel_email_addrs() {
        return hotel_email_addrs;
    }

    public String getHotel_guest_name() {
        return hotel_guest_name;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public String getHotel_no_of_guests() {
        return hotel_no_of_guests;
    }

    public String getHotel_no_of_rooms() {
        return hotel_no_of_rooms;
    }

    public String getHotel_reservation() {
        return hotel_reservation;
    }

    public String getHotel_room_type() {
        return hotel_room_type;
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

    public String getMobile_id() {
        return mobile_id;
    }

    public String getReward_data() {
        return reward_data;
    }

    public String getSourcebox() {
        return sourcebox;
    }

    public Boolean getSync() {
        return sync;
    }

    /**
     * The setters overwrite one field with no validation; null clears it. Setting
     * booking_reference stores it as given, with no decryption.
     */
    public void setBooking_contact(String booking_contact) {
        this.booking_contact = booking_contact;
    }

    public void setBooking_cost_per_night(String booking_cost_per_night) {
        this.booking_cost_per_night = booking_cost_per_night;
    }

    public void setBooking_payment(String booking_payment) {
        this.booking_payment = booking_payment;
    }

    public void setBooking_reference(String booking_reference) {
        this.booking_reference = booking_reference;
    }

    public void setBooking_total_cost(String booking_total_cost) {
        this.booking_total_cost = booking_total_cost;
    }

    public void setBooking_via(String booking_via) {
        this.booking_via = booking_via;
    }

    public void setBooking_website(String booking_website) {
        this.booking_website = booking_website;
    }

    public void setCancellation_policy(String cancellation_policy) {
        this.cancellation_policy = cancellation_policy;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHotel_address(String hotel_address) {
        this.hotel_address = hotel_address;
    }

    public void setHotel_address_lat(Double hotel_address_lat) {
        this.hotel_address_lat = hotel_address_lat;
    }

    public void setHotel_address_long(Double hotel_address_long) {
        this.hotel_address_long = hotel_address_long;
    }

    public void setHotel_checkin_date(Long hotel_checkin_date) {
        this.hotel_checkin_date = hotel_checkin_date;
    }

    /**
     * Keeps the caller's Date reference rather than a copy, and does not update
     * hotel_checkin_date.
     */
    public void setHotel_checkin_date_new(Date hotel_checkin_date_new) {
        this.hotel_checkin_date_new = hotel_checkin_date_new;
    }

    public void setHotel_checkout_date(Long hotel_checkout_date) {
        this.hotel_checkout_date = hotel_checkout_date;
    }

    public void setHotel_checkout_date_new(Date hotel_checkout_date_new) {
        this.hotel_checkout_date_new = hotel_checkout_date_new;
    }

    public void setHotel_city(String hotel_city) {
        this.hotel_city = hotel_city;
    }

    public void setHotel_contact_no(String hotel_contact_no) {
        this.hotel_contact_no = hotel_contact_no;
    }

    public void setHotel_country(String hotel_country) {
        this.hotel_country = hotel_country;
    }

    public void setHotel_country_code(String hotel_country_code) {
        this.hotel_country_code = hotel_country_code;
    }

    public void setHotel_email_addrs(String hotel_email_addrs) {
        this.hotel_email_addrs = hotel_email_addrs;
    }

    public void setHotel_guest_name(String hotel_guest_name) {
        this.hotel_guest_name = hotel_guest_name;
    }

    public void setHotel_name(String hotel_name) {
        this.hotel_name = hotel_name;
    }

    public void setHotel_no_of_guests(String hotel_no_of_guests) {
        this.hotel_no_of_guests = hotel_no_of_guests;
    }

    public void setHotel_no_of_rooms(String hotel_no_of_rooms) {
        this.hotel_no_of_rooms = hotel_no_of_rooms;
    }

    public void setHotel_reservation(String hotel_reservation) {
        this.hotel_reservation = hotel_reservation;
    }

    public void setHotel_room_type(String hotel_room_type) {
        this.hotel_room_type = hotel_room_type;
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

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public void setReward_data(String reward_data) {
        this.reward_data = reward_data;
    }

    public void setSourcebox(String sourcebox) {
        this.sourcebox = sourcebox;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    /**
     * These are ordinary instance fields that start as null, even though they are declared after
     * the methods. The entity constructor never sets them, so only the two setters give them a
     * value.
     */
    private Date hotel_checkin_date_new;
    private Date hotel_checkout_date_new;

    /**
     * Needs a non-null entity and non-null check-in and check-out Dates from the entity. Fields it
     * does not touch, including both Date fields, stay null.
     */
    public PostServerTripItemHotel(TripItemHotel hotel){
        this.id = hotel.getId();
        this.mobile_id = hotel.getMobile_id();
        this.id_server = hotel.getId_server();
        this.hotel_name = hotel.getHotel_name();
        this.hotel_reservation = hotel.getHotel_reservation();
        this.hotel_guest_name = hotel.getHotel_guest_name();
        // getTime gives epoch milliseconds; a Date one second after the epoch becomes 1000. A null
        // Date makes getTime throw NullPointerException, so no object is built.
        this.hotel_checkin_date = hotel.getHotel_checkin_date_new().getTime();
        this.hotel_checkout_date = hotel.getHotel_checkout_date_new().getTime();
        this.hotel_room_type = hotel.getHotel_room_type();
        this.hotel_no_of_rooms = hotel.getHotel_no_of_rooms();
        this.hotel_no_of_guests = hotel.getHotel_no_of_guests();
        this.hotel_address = hotel.getHotel_address();
        this.hotel_address_long = hotel.getHotel_address_long();
        this.hotel_address_lat = hotel.getHotel_address_lat();
        this.hotel_contact_no = hotel.getHotel_contact_no();
        this.hotel_email_addrs = hotel.getHotel_email_addrs();
        this.booking_via = hotel.getBooking_via();
        this.booking_website = hotel.getBooking_website();
        // If Crypto.decrypt throws, booking_reference keeps its default null and the stack trace
        // goes to standard error. The exception is not rethrown.
        try {
            this.booking_reference = Crypto.decrypt(hotel.getBooking_reference());
        }catch (Exception e){
            e.printStackTrace();
        }
        // Copying goes on after a failed decrypt, so every field from here on is still filled.
        this.booking_contact = hotel.getBooking_contact();
        this.booking_payment = hotel.getBooking_payment();
        this.booking_cost_per_night = hotel.getBooking_cost_per_night();
        this.booking_total_cost = hotel.getBooking_total_cost();
        this.reward_data = hotel.getReward_data();
        this.currency = hotel.getCurrency();
        this.sourcebox = hotel.getSourcebox();
        this.sync = hotel.getSync();
        this.hotel_country = hotel.getHotel_country();
        this.hotel_country_code = hotel.getHotel_country_code();
        this.hotel_city = hotel.getHotel_city();
        this.is_map_valid = hotel.getIs_map_valid();
        this.duration = hotel.getDuration();
        this.cancellation_policy = hotel.getCancellation_policy();
    }
}
