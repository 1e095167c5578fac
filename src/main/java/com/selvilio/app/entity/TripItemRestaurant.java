/*
 * Holds one restaurant trip item as a plain mutable bean. Its fields mirror the columns of the
 * TRIP_ITEM_RESTAURANT table one for one. TripItemRestaurantDao fills instances from cursor rows,
 * either through the full constructor or through the setters. It reads them back through the
 * getters when binding insert and update statements. Every field uses a wrapper type, so each can
 * be null and is then stored as SQL NULL instead of a zero, false or empty default.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRIP_ITEM_RESTAURANT".
 */
public class TripItemRestaurant implements java.io.Serializable {

    /**
     * Primary key, null on a fresh object until an insert. The DAO then writes the new row id back
     * through setId, and its hasKey treats null here as not yet stored.
     */
    private Long id;
    private String background;
    private String rest_address_country;
    private String rest_address_city;
    /**
     * The four Date fields are persisted as milliseconds since the epoch, so a Date one second
     * after the epoch lands in its column as 1000. Full millisecond precision survives the round
     * trip, and no time zone is stored with it.
     */
    private java.util.Date rest_start_date_new;
    private java.util.Date rest_start_time_new;
    private java.util.Date rest_end_date_new;
    private java.util.Date rest_end_time_new;
    private String duration;
    private String rest_address_country_code;
    /**
     * Boolean flags such as this one and sync are stored as 1 or 0, and on reading any non-zero
     * value becomes true. The three states null, false and true all survive a round trip.
     */
    private Boolean is_map_valid;
    private String id_server;
    private String rest_name;
    private String rest_address;
    private String mobile_id;
    private String rest_pax;
    private String rest_reserve_name;
    /**
     * Stored in a REAL column and bound as a double, so the value comes back as written, and null
     * stays null instead of becoming 0.0.
     */
    private Double rest_address_long;
    private Double rest_address_lat;
    private String rest_contact;
    private String rest_email;
    private String booking_via;
    private String booking_website;
    private String booking_reference;
    private String dining_data;
    private String currency;
    private String sourcebox;
    private Boolean sync;
    /**
     * These four Integer fields are separate columns from the Date fields above, with no
     * conversion between them; setting one does not change any Date field.
     */
    private Integer rest_end_date;
    private Integer rest_end_time;
    private Integer rest_start_date;
    private Integer rest_start_time;

    /**
     * Leaves every field null, including id, so an object built this way counts as unsaved until
     * an insert assigns its key.
     */
    public TripItemRestaurant() {
    }

    /**
     * Arguments are positional in the same order as the table columns and as readEntity supplies
     * them. Many neighbours share a type (runs of String, Date and Integer), so swapping two
     * compiles silently and stores values in the wrong columns.
     */
    public TripItemRestaurant(Long id, String background, String rest_address_country, String rest_address_city, java.util.Date rest_start_date_new, java.util.Date rest_start_time_new, java.util.Date rest_end_date_new, java.util.Date rest_end_time_new, String duration, String rest_address_country_code, Boolean is_map_valid, String id_server, String rest_name, String rest_address, String mobile_id, String rest_pax, String rest_reserve_name, Double rest_address_long, Double rest_address_lat, String rest_contact, String rest_email, String booking_via, String booking_website, String booking_reference, String dining_data, String currency, String sourcebox, Boolean sync, Integer rest_end_date, Integer rest_end_time, Integer rest_start_date, Integer rest_start_time) {
        this.id = id;
        this.background = background;
        this.rest_address_country = rest_address_country;
        this.rest_address_city = rest_address_city;
        this.rest_start_date_new = rest_start_date_new;
        this.rest_start_time_new = rest_start_time_new;
        this.rest_end_date_new = rest_end_date_new;
        this.rest_end_time_new = rest_end_time_new;
        this.duration = duration;
        this.rest_address_country_code = rest_address_country_code;
        this.is_map_valid = is_map_valid;
        this.id_server = id_server;
        this.rest_name = rest_name;
        this.rest_address = rest_address;
        this.mobile_id = mobile_id;
        this.rest_pax = rest_pax;
        this.rest_reserve_name = rest_reserve_name;
        this.rest_address_long = rest_address_long;
        this.rest_address_lat = rest_address_lat;
        this.rest_contact = rest_contact;
        this.rest_email = rest_email;
        this.booking_via = booking_via;
        this.booking_website = booking_website;
        this.booking_reference = booking_reference;
        this.dining_data = dining_data;
        this.currency = currency;
        this.sourcebox = sourcebox;
        this.sync = sync;
        this.rest_end_date = rest_end_date;
        this.rest_end_time = rest_end_time;
        this.rest_start_date = rest_start_date;
        this.rest_start_time = rest_start_time;
    }

    public Long getId() {
        return id;
    }

    /**
     * The DAO's updateKeyAfterInsert also calls this with the row id of a newly inserted row. A
     * non-null id set before an insert is bound as that row's key, while a null one lets SQLite
     * choose it.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getRest_address_country() {
        return rest_address_country;
    }

    public void setRest_address_country(String rest_address_country) {
        this.rest_address_country = rest_address_country;
    }

    public String getRest_address_city() {
        return rest_address_city;
    }

    public void setRest_address_city(String rest_address_city) {
        this.rest_address_city = rest_address_city;
    }

    public java.util.Date getRest_start_date_new() {
        return rest_start_date_new;
    }

    public void setRest_start_date_new(java.util.Date rest_start_date_new) {
        this.rest_start_date_new = rest_start_date_new;
    }

    public java.util.Date getRest_start_time_new() {
        return rest_start_time_new;
    }

    public void setRest_start_time_new(java.util.Date rest_start_time_new) {
        this.rest_start_time_new = rest_start_time_new;
    }

    public java.util.Date getRest_end_date_new() {
        return rest_end_date_new;
    }

    public void setRest_end_date_new(java.util.Date rest_end_date_new) {
        this.rest_end_date_new = rest_end_date_new;
    }

    public java.util.Date getRest_end_time_new() {
        return rest_end_time_new;
    }

    public void setRest_end_time_new(java.util.Date rest_end_time_new) {
        this.rest_end_time_new = rest_end_time_new;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getRest_address_country_code() {
        return rest_address_country_code;
    }

    public void setRest_address_country_code(String rest_address_country_code) {
        this.rest_address_country_code = rest_address_country_code;
    }

    /**
     * Returns the wrapper, so unboxing it straight into a boolean throws NullPointerException when
     * the column was NULL.
     */
    public Boolean getIs_map_valid() {
        return is_map_valid;
    }

    public void setIs_map_valid(Boolean is_map_valid) {
        this.is_map_valid = is_map_valid;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getRest_name() {
        return rest_name;
    }

    public void setRest_name(String rest_name) {
        this.rest_name = rest_name;
    }

    public String getRest_address() {
        return rest_address;
    }

    public void setRest_address(String rest_address) {
        this.rest_address = rest_address;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public String getRest_pax() {
        return rest_pax;
    }

    public void setRest_pax(String rest_pax) {
        this.rest_pax = rest_pax;
    }

    public String getRest_reserve_name() {
        return rest_reserve_name;
    }

    public void setRest_reserve_name(String rest_reserve_name) {
        this.rest_reserve_name = rest_reserve_name;
    }

    public Double getRest_address_long() {
        return rest_address_long;
    }

    public void setRest_address_long(Double rest_address_long) {
        this.rest_address_long = rest_address_long;
    }

    public Double getRest_address_lat() {
        return rest_address_lat;
    }

    public void setRest_address_lat(Double rest_address_lat) {
        this.rest_address_lat = rest_address_lat;
    }

    public String getRest_contact() {
        return rest_contact;
    }

    public void setRest_contact(String rest_contact) {
        this.rest_contact = rest_contact;
    }

    public String getRest_email() {
        return rest_email;
    }

    public void setRest_email(String rest_email) {
        this.rest_email = rest_email;
    }

    public String getBooking_via() {
        return booking_via;
    }

    public void setBooking_via(String booking_via) {
        this.booking_via = booking_via;
    }

    public String getBooking_website() {
        return booking_website;
    }

    public void setBooking_website(String booking_website) {
        this.booking_website = booking_website;
    }

    public String getBooking_reference() {
        return booking_reference;
    }

    public void setBooking_reference(String booking_reference) {
        this.booking_reference = booking_reference;
    }

    public String getDining_data() {
        return dining_data;
    }

    public void setDining_data(String dining_data) {
        this.dining_data = dining_data;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSourcebox() {
        return sourcebox;
    }

    public void setSourcebox(String sourcebox) {
        this.sourcebox = sourcebox;
    }

    /**
     * Same tri-state Boolean encoding as is_map_valid, kept in the SYNC column.
     */
    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    /**
     * Bound with bindLong and read back with cursor.getInt, so any int set here round-trips
     * unchanged.
     */
    public Integer getRest_end_date() {
        return rest_end_date;
    }

    public void setRest_end_date(Integer rest_end_date) {
        this.rest_end_date = rest_end_date;
    }

    public Integer getRest_end_time() {
        return rest_end_time;
    }

    public void setRest_end_time(Integer rest_end_time) {
        this.rest_end_time = rest_end_time;
    }

    public Integer getRest_start_date() {
        return rest_start_date;
    }

    public void setRest_start_date(Integer rest_start_date) {
        this.rest_start_date = rest_start_date;
    }

    /**
     * Last field in column order. Adding a field after it means extending the constructor, both
     * bindValues methods, both readEntity methods and the DAO's Properties in step.
     */
    public Integer getRest_start_time() {
        return rest_start_time;
    }

    public void setRest_start_time(Integer rest_start_time) {
        this.rest_start_time = rest_start_time;
    }

}
