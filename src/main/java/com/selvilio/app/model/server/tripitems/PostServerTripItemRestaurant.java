/*
 * Holds one restaurant trip item as a flat set of nullable fields, with a plain getter and setter
 * for each. The constructor that takes a TripItemRestaurant entity copies it field by field. It
 * turns the entity's four Date values into epoch-millisecond Long values and runs its booking
 * reference through Crypto.decrypt first. Gson's JsonAdapter annotation ties the dining_data field
 * to JsonTextAdapter, so Gson serializes that one field through the adapter instead of treating it
 * as an ordinary string. The empty and id-only constructors leave the other fields for the setters
 * to fill.
 */
package com.selvilio.app.model.server.tripitems;

import com.google.gson.annotations.JsonAdapter;
import com.selvilio.app.entity.TripItemRestaurant;

import app.sync.Crypto;

import java.util.Date;

/**
 * Mutable and unchecked: nothing here validates values or relates start to end, so any field may
 * be null.
 */
public class PostServerTripItemRestaurant {
    private Long id;
    private String mobile_id;
    private String id_server;
    private String rest_name;
    private String rest_pax;
    private String rest_reserve_name;
    /**
     * Start and end values are epoch milliseconds from the entity's Date values. The date and the
     * time fields each receive a full instant; for example, a Date one second after the epoch
     * gives 1000.
     */
    private Long rest_start_date;
    private Long rest_start_time;
    private Long rest_end_date;
    private Long rest_end_time;
    private String rest_address;
    /**
     * Coordinates stay boxed, so a missing value remains null instead of 0.0.
     */
    private Double rest_address_long;
    private Double rest_address_lat;
    private String rest_contact;
    private String rest_email;
    private String booking_via;
    private String booking_website;
    /**
     * Holds the result of Crypto.decrypt on the entity's value; it is null when decryption throws.
     */
    private String booking_reference;
    /**
     * Gson reads and writes this field through JsonTextAdapter rather than its default String
     * handling, so the text sent or received may differ from a plain quoted string, depending on
     * that adapter.
     */
    @JsonAdapter(JsonTextAdapter.class)
    private String dining_data;
    private String currency;
    private String sourcebox;
    private Boolean sync;
    private String rest_address_country;
    /**
     * A country code is stored beside the country name; both are copied from the entity as they
     * are, with no check that they agree.
     */
    private String rest_address_country_code;
    private String rest_address_city;
    private Boolean is_map_valid;
    private String duration;


    /**
     * Date counterparts of the four Long fields; the entity constructor leaves them null and only
     * their setters fill them.
     */
    private Date rest_start_date_new;
    private Date rest_start_time_new;
    private Date rest_end_date_new;
    private Date rest_end_time_new;

    /**
     * Builds an instance with every field null; Gson can also use this constructor when it creates
     * instances by reflection.
     */
    public PostServerTripItemRestaurant() {
    }

    public String getBooking_reference() {
        return booking_reference;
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

    /**
     * Returns the stored string as is; the adapter takes part only when Gson serializes or
     * deserializes the object.
     */
    public String getDining_data() {
        return dining_data;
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

    public String getMobile_id() {
        return mobile_id;
    }

    public String getRest_address() {
        return rest_address;
    }

    public String getRest_address_city() {
        return rest_address_city;
    }

    public String getRest_address_country() {
        return rest_address_country;
    }

    public String getRest_address_country_code() {
        return rest_address_country_code;
    }

    public Double getRest_address_lat() {
        return rest_address_lat;
    }

    public Double getRest_address_long() {
        return rest_address_long;
    }

    public String getRest_contact() {
        return rest_contact;
    }

    public String getRest_email() {
        return rest_email;
    }

    public Long getRest_end_date() {
        return rest_end_date;
    }

    public Date getRest_end_date_new() {
        return rest_end_date_new;
    }

    public Long getRest_end_time() {
        return rest_end_time;
    }

    public Date getRest_end_time_new() {
        return rest_end_time_new;
    }

    public String getRest_name() {
        return rest_name;
    }

    public String getRest_pax() {
        return rest_pax;
    }

    public String getRest_reserve_name() {
        return rest_reserve_name;
    }

    public Long getRest_start_date() {
        return rest_start_date;
    }

    public Date getRest_start_date_new() {
        return rest_start_date_new;
    }

    public Long getRest_start_time() {
        return rest_start_time;
    }

    public Date getRest_start_time_new() {
        return rest_start_time_new;
    }

    public String getSourcebox() {
        return sourcebox;
    }

    public Boolean getSync() {
        return sync;
    }

    public void setBooking_reference(String booking_reference) {
        this.booking_reference = booking_reference;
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

    public void setDining_data(String dining_data) {
        this.dining_data = dining_data;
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

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public void setRest_address(String rest_address) {
        this.rest_address = rest_address;
    }

    public void setRest_address_city(String rest_address_city) {
        this.rest_address_city = rest_address_city;
    }

    public void setRest_address_country(String rest_address_country) {
        this.rest_address_country = rest_address_country;
    }

    public void setRest_address_country_code(String rest_address_country_code) {
        this.rest_address_country_code = rest_address_country_code;
    }

    public void setRest_address_lat(Double rest_address_lat) {
        this.rest_address_lat = rest_address_lat;
    }

    public void setRest_address_long(Double rest_address_long) {
        this.rest_address_long = rest_address_long;
    }

    public void setRest_contact(String rest_contact) {
        this.rest_contact = rest_contact;
    }

    public void setRest_email(String rest_email) {
        this.rest_email = rest_email;
    }

    public void setRest_end_date(Long rest_end_date) {
        this.rest_end_date = rest_end_date;
    }

    public void setRest_end_date_new(Date rest_end_date_new) {
        this.rest_end_date_new = rest_end_date_new;
    }

    public void setRest_end_time(Long rest_end_time) {
        this.rest_end_time = rest_end_time;
    }

    public void setRest_end_time_new(Date rest_end_time_new) {
        this.rest_end_time_new = rest_end_time_new;
    }

    public void setRest_name(String rest_name) {
        this.rest_name = rest_name;
    }

    public void setRest_pax(String rest_pax) {
        this.rest_pax = rest_pax;
    }

    public void setRest_reserve_name(String rest_reserve_name) {
        this.rest_reserve_name = rest_reserve_name;
    }

    public void setRest_start_date(Long rest_start_date) {
        this.rest_start_date = rest_start_date;
    }

    public void setRest_start_date_new(Date rest_start_date_new) {
        this.rest_start_date_new = rest_start_date_new;
    }

    public void setRest_start_time(Long rest_start_time) {
        this.rest_start_time = rest_start_time;
    }

    public void setRest_start_time_new(Date rest_start_time_new) {
        this.rest_start_time_new = rest_start_time_new;
    }

    public void setSourcebox(String sourcebox) {
        this.sourcebox = sourcebox;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    /**
     * Sets only the id; every other field stays null.
     */
    public PostServerTripItemRestaurant(Long id) {
        this.id = id;
    }

    /**
     * Copies the entity in declaration order. Each of the entity's four _new Date getters must
     * return a non-null value, since getTime() is called on it directly; a null there throws
     * before the later fields, including the booking reference, are copied.
     */
    public PostServerTripItemRestaurant(TripItemRestaurant restaurant) {
        id = restaurant.getId();
        mobile_id = restaurant.getMobile_id();
        id_server = restaurant.getId_server();
        rest_name = restaurant.getRest_name();
        rest_pax = restaurant.getRest_pax();
        rest_reserve_name = restaurant.getRest_reserve_name();
        // Each Date is reduced to its epoch milliseconds, so the Long keeps the instant but not
        // any time-zone view of it.
        rest_start_date = restaurant.getRest_start_date_new().getTime();
        rest_start_time = restaurant.getRest_start_time_new().getTime();
        rest_end_date = restaurant.getRest_end_date_new().getTime();
        rest_end_time = restaurant.getRest_end_time_new().getTime();
        rest_address = restaurant.getRest_address();
        rest_address_long = restaurant.getRest_address_long();
        rest_address_lat = restaurant.getRest_address_lat();
        rest_contact = restaurant.getRest_contact();
        rest_email = restaurant.getRest_email();
        booking_via = restaurant.getBooking_via();
        booking_website = restaurant.getBooking_website();
        // A failed decrypt is caught and its stack trace printed; booking_reference stays null and
        // copying carries on with dining_data and the rest.
        try {
            booking_reference = Crypto.decrypt(restaurant.getBooking_reference());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Copied as the raw string the entity holds; any JSON handling happens later through the
        // field's adapter.
        dining_data = restaurant.getDining_data();
        currency = restaurant.getCurrency();
        sourcebox = restaurant.getSourcebox();
        sync = restaurant.getSync();
        rest_address_country = restaurant.getRest_address_country();
        rest_address_country_code = restaurant.getRest_address_country_code();
        rest_address_city = restaurant.getRest_address_city();
        is_map_valid = restaurant.getIs_map_valid();
        // duration stays a String and is copied without parsing.
        duration = restaurant.getDuration();
    }
}
