/*
 * Holds one parking booking as plain serializable data, one field per value. Every field uses a
 * wrapper or reference type, so a missing value can stay null instead of defaulting to 0 or false.
 * Nothing validates or converts values: each setter stores its argument as given and each getter
 * returns the stored reference, so Date objects are shared with callers, not copied. The
 * all-arguments constructor takes values in field declaration order, and the no-argument
 * constructor leaves everything null.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRIP_ITEM_PARKING".
 */
public class TripItemParking implements java.io.Serializable {

    /**
     * Long rather than long, so the object can exist with no id at all, as the no-argument
     * constructor leaves it.
     */
    private Long id;
    /**
     * mobile_id and id_server are two string identifiers kept apart from the numeric id. Nothing
     * in this class links or checks them against each other.
     */
    private String mobile_id;
    private String id_server;
    private String parking_name;
    /**
     * Start and end are split into four separate Date fields for date and time. Nothing here
     * combines them or checks their order, so an end earlier than the start is accepted.
     */
    private java.util.Date parking_start_date;
    private java.util.Date parking_start_time;
    private java.util.Date parking_end_date;
    private java.util.Date parking_end_time;
    private String parking_address;
    /**
     * Coordinates are nullable Doubles with no range check, so a value such as 200.0 is stored as
     * given.
     */
    private Double parking_address_lat;
    private Double parking_address_long;
    private String parking_address_city;
    private String parking_address_country;
    private String parking_address_country_code;
    private String parking_confirmation_no;
    private String parking_lot;
    private String booking_via;
    private String booking_website;
    private String booking_contact;
    private String booking_payment;
    private String booking_reference;
    /**
     * Costs are kept as Strings alongside a separate currency field. No parsing happens here, so
     * any arithmetic has to parse them first.
     */
    private String booking_cost_per_day;
    private String booking_total_cost;
    private String currency;
    private String duration;
    private String sourcebox;
    private String background;
    /**
     * Both Boolean fields have three states: null, true and false.
     */
    private Boolean is_map_valid;
    private Boolean sync;

    /**
     * Leaves all 29 fields null. Callers then fill the object through the setters.
     */
    public TripItemParking() {
    }

    /**
     * Arguments are assigned in field declaration order. Many neighbouring parameters are Strings,
     * so swapping two of them, such as id_server and mobile_id, still compiles and silently stores
     * values in the wrong fields.
     */
    public TripItemParking(Long id, String mobile_id, String id_server, String parking_name, java.util.Date parking_start_date, java.util.Date parking_start_time, java.util.Date parking_end_date, java.util.Date parking_end_time, String parking_address, Double parking_address_lat, Double parking_address_long, String parking_address_city, String parking_address_country, String parking_address_country_code, String parking_confirmation_no, String parking_lot, String booking_via, String booking_website, String booking_contact, String booking_payment, String booking_reference, String booking_cost_per_day, String booking_total_cost, String currency, String duration, String sourcebox, String background, Boolean is_map_valid, Boolean sync) {
        this.id = id;
        this.mobile_id = mobile_id;
        this.id_server = id_server;
        this.parking_name = parking_name;
        this.parking_start_date = parking_start_date;
        this.parking_start_time = parking_start_time;
        this.parking_end_date = parking_end_date;
        this.parking_end_time = parking_end_time;
        this.parking_address = parking_address;
        this.parking_address_lat = parking_address_lat;
        this.parking_address_long = parking_address_long;
        this.parking_address_city = parking_address_city;
        this.parking_address_country = parking_address_country;
        this.parking_address_country_code = parking_address_country_code;
        this.parking_confirmation_no = parking_confirmation_no;
        this.parking_lot = parking_lot;
        this.booking_via = booking_via;
        this.booking_website = booking_website;
        this.booking_contact = booking_contact;
        this.booking_payment = booking_payment;
        this.booking_reference = booking_reference;
        this.booking_cost_per_day = booking_cost_per_day;
        this.booking_total_cost = booking_total_cost;
        this.currency = currency;
        this.duration = duration;
        this.sourcebox = sourcebox;
        this.background = background;
        this.is_map_valid = is_map_valid;
        this.sync = sync;
    }

    /**
     * Getters return the stored value directly, which may be null for any field.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getParking_name() {
        return parking_name;
    }

    public void setParking_name(String parking_name) {
        this.parking_name = parking_name;
    }

    public java.util.Date getParking_start_date() {
        return parking_start_date;
    }

    /**
     * Stores the caller's Date reference itself. Mutating that Date later also changes this
     * object's value.
     */
    public void setParking_start_date(java.util.Date parking_start_date) {
        this.parking_start_date = parking_start_date;
    }

    public java.util.Date getParking_start_time() {
        return parking_start_time;
    }

    public void setParking_start_time(java.util.Date parking_start_time) {
        this.parking_start_time = parking_start_time;
    }

    public java.util.Date getParking_end_date() {
        return parking_end_date;
    }

    public void setParking_end_date(java.util.Date parking_end_date) {
        this.parking_end_date = parking_end_date;
    }

    public java.util.Date getParking_end_time() {
        return parking_end_time;
    }

    public void setParking_end_time(java.util.Date parking_end_time) {
        this.parking_end_time = parking_end_time;
    }

    public String getParking_address() {
        return parking_address;
    }

    public void setParking_address(String parking_address) {
        this.parking_address = parking_address;
    }

    public Double getParking_address_lat() {
        return parking_address_lat;
    }

    /**
     * No range or null check is applied. Whatever Double is passed, including null, is stored.
     */
    public void setParking_address_lat(Double parking_address_lat) {
        this.parking_address_lat = parking_address_lat;
    }

    public Double getParking_address_long() {
        return parking_address_long;
    }

    public void setParking_address_long(Double parking_address_long) {
        this.parking_address_long = parking_address_long;
    }

    public String getParking_address_city() {
        return parking_address_city;
    }

    public void setParking_address_city(String parking_address_city) {
        this.parking_address_city = parking_address_city;
    }

    public String getParking_address_country() {
        return parking_address_country;
    }

    public void setParking_address_country(String parking_address_country) {
        this.parking_address_country = parking_address_country;
    }

    public String getParking_address_country_code() {
        return parking_address_country_code;
    }

    public void setParking_address_country_code(String parking_address_country_code) {
        this.parking_address_country_code = parking_address_country_code;
    }

    public String getParking_confirmation_no() {
        return parking_confirmation_no;
    }

    public void setParking_confirmation_no(String parking_confirmation_no) {
        this.parking_confirmation_no = parking_confirmation_no;
    }

    public String getParking_lot() {
        return parking_lot;
    }

    public void setParking_lot(String parking_lot) {
        this.parking_lot = parking_lot;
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

    public String getBooking_contact() {
        return booking_contact;
    }

    public void setBooking_contact(String booking_contact) {
        this.booking_contact = booking_contact;
    }

    public String getBooking_payment() {
        return booking_payment;
    }

    public void setBooking_payment(String booking_payment) {
        this.booking_payment = booking_payment;
    }

    public String getBooking_reference() {
        return booking_reference;
    }

    public void setBooking_reference(String booking_reference) {
        this.booking_reference = booking_reference;
    }

    public String getBooking_cost_per_day() {
        return booking_cost_per_day;
    }

    /**
     * Any String is accepted, including empty or non-numeric text, because nothing here parses it.
     */
    public void setBooking_cost_per_day(String booking_cost_per_day) {
        this.booking_cost_per_day = booking_cost_per_day;
    }

    public String getBooking_total_cost() {
        return booking_total_cost;
    }

    public void setBooking_total_cost(String booking_total_cost) {
        this.booking_total_cost = booking_total_cost;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSourcebox() {
        return sourcebox;
    }

    public void setSourcebox(String sourcebox) {
        this.sourcebox = sourcebox;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * May return null. Unboxing the result straight into a boolean would then throw a
     * NullPointerException.
     */
    public Boolean getIs_map_valid() {
        return is_map_valid;
    }

    public void setIs_map_valid(Boolean is_map_valid) {
        this.is_map_valid = is_map_valid;
    }

    /**
     * As with getIs_map_valid, a null result must be checked before it is unboxed.
     */
    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

}
