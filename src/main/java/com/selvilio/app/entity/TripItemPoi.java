/*
 * Holds one trip point-of-interest record as a plain Serializable bean whose fields all use
 * nullable wrapper or reference types, so null means "not set" rather than zero or false. The
 * class reads and writes no storage itself. Values enter through the all-arguments constructor or
 * the setters and leave through the getters, each a direct field access with no checks or
 * conversion. Start and end each exist twice, once as Integer and once as a Date under a name
 * ending in _new, and nothing here keeps the two in step.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRIP_ITEM_POI".
 */
public class TripItemPoi implements java.io.Serializable {

    /**
     * Null on an object made with the no-argument constructor until a setter or the full
     * constructor assigns it.
     */
    private Long id;
    /**
     * Date fields are stored and returned as the same object reference. A caller that mutates a
     * Date it passed in or got back therefore changes this entity too.
     */
    private java.util.Date tipoi_end_time_new;
    private String booking_reference;
    private String background;
    /**
     * Cost, like the touropp total fees, is kept as a String, so no numeric format is checked or
     * enforced.
     */
    private String cost;
    private String tipoi_address_country;
    private String tipoi_address_city;
    private String duration;
    private String tipoi_address_country_code;
    private java.util.Date tipoi_start_date_new;
    private java.util.Date tipoi_start_time_new;
    /**
     * The Boolean wrapper keeps three states: true, false and null.
     */
    private Boolean is_map_valid;
    private java.util.Date tipoi_end_date_new;
    private String id_server;
    private String tipoi_name;
    private String tipoi_address;
    /**
     * Coordinates are Double wrappers, so a missing coordinate is null, distinct from 0.0.
     */
    private Double tipoi_address_lat;
    private Double tipoi_address_long;
    private String sourcebox;
    private String tipoi_touropp_contact;
    private String tipoi_touropp_contactperson;
    private String tipoi_touropp_email;
    private String tipoi_touropp_meetingpoint;
    private String tipoi_touropp_name;
    private String tipoi_touropp_totalfees;
    private String tipoi_website;
    /**
     * These are Integer counterparts of the _new Date fields. Setting one never updates the other,
     * so code that writes a start or end must decide which form to set, or set both.
     */
    private Integer tipoi_end_date;
    private Integer tipoi_end_time;
    private Integer tipoi_start_date;
    private Integer tipoi_start_time;
    private String currency;
    /**
     * Stored as an opaque String; this class neither parses nor validates it.
     */
    private String participant_data;
    private Boolean sync;
    private String mobile_id;

    /**
     * Leaves every field null, for the setters to fill in afterwards.
     */
    public TripItemPoi() {
    }

    /**
     * Assigns all 34 fields positionally in declaration order. Many neighbouring parameters share
     * the type String or Date, so two swapped arguments still compile and silently land in the
     * wrong fields.
     */
    public TripItemPoi(Long id, java.util.Date tipoi_end_time_new, String booking_reference, String background, String cost, String tipoi_address_country, String tipoi_address_city, String duration, String tipoi_address_country_code, java.util.Date tipoi_start_date_new, java.util.Date tipoi_start_time_new, Boolean is_map_valid, java.util.Date tipoi_end_date_new, String id_server, String tipoi_name, String tipoi_address, Double tipoi_address_lat, Double tipoi_address_long, String sourcebox, String tipoi_touropp_contact, String tipoi_touropp_contactperson, String tipoi_touropp_email, String tipoi_touropp_meetingpoint, String tipoi_touropp_name, String tipoi_touropp_totalfees, String tipoi_website, Integer tipoi_end_date, Integer tipoi_end_time, Integer tipoi_start_date, Integer tipoi_start_time, String currency, String participant_data, Boolean sync, String mobile_id) {
        this.id = id;
        this.tipoi_end_time_new = tipoi_end_time_new;
        this.booking_reference = booking_reference;
        this.background = background;
        this.cost = cost;
        this.tipoi_address_country = tipoi_address_country;
        this.tipoi_address_city = tipoi_address_city;
        this.duration = duration;
        this.tipoi_address_country_code = tipoi_address_country_code;
        this.tipoi_start_date_new = tipoi_start_date_new;
        this.tipoi_start_time_new = tipoi_start_time_new;
        this.is_map_valid = is_map_valid;
        this.tipoi_end_date_new = tipoi_end_date_new;
        this.id_server = id_server;
        this.tipoi_name = tipoi_name;
        this.tipoi_address = tipoi_address;
        this.tipoi_address_lat = tipoi_address_lat;
        this.tipoi_address_long = tipoi_address_long;
        this.sourcebox = sourcebox;
        this.tipoi_touropp_contact = tipoi_touropp_contact;
        this.tipoi_touropp_contactperson = tipoi_touropp_contactperson;
        this.tipoi_touropp_email = tipoi_touropp_email;
        this.tipoi_touropp_meetingpoint = tipoi_touropp_meetingpoint;
        this.tipoi_touropp_name = tipoi_touropp_name;
        this.tipoi_touropp_totalfees = tipoi_touropp_totalfees;
        this.tipoi_website = tipoi_website;
        this.tipoi_end_date = tipoi_end_date;
        this.tipoi_end_time = tipoi_end_time;
        this.tipoi_start_date = tipoi_start_date;
        this.tipoi_start_time = tipoi_start_time;
        this.currency = currency;
        this.participant_data = participant_data;
        this.sync = sync;
        this.mobile_id = mobile_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the stored Date itself, not a copy.
     */
    public java.util.Date getTipoi_end_time_new() {
        return tipoi_end_time_new;
    }

    /**
     * Keeps the caller's Date reference as given, and a null argument clears the value.
     */
    public void setTipoi_end_time_new(java.util.Date tipoi_end_time_new) {
        this.tipoi_end_time_new = tipoi_end_time_new;
    }

    public String getBooking_reference() {
        return booking_reference;
    }

    public void setBooking_reference(String booking_reference) {
        this.booking_reference = booking_reference;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getTipoi_address_country() {
        return tipoi_address_country;
    }

    public void setTipoi_address_country(String tipoi_address_country) {
        this.tipoi_address_country = tipoi_address_country;
    }

    public String getTipoi_address_city() {
        return tipoi_address_city;
    }

    public void setTipoi_address_city(String tipoi_address_city) {
        this.tipoi_address_city = tipoi_address_city;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getTipoi_address_country_code() {
        return tipoi_address_country_code;
    }

    public void setTipoi_address_country_code(String tipoi_address_country_code) {
        this.tipoi_address_country_code = tipoi_address_country_code;
    }

    public java.util.Date getTipoi_start_date_new() {
        return tipoi_start_date_new;
    }

    public void setTipoi_start_date_new(java.util.Date tipoi_start_date_new) {
        this.tipoi_start_date_new = tipoi_start_date_new;
    }

    public java.util.Date getTipoi_start_time_new() {
        return tipoi_start_time_new;
    }

    public void setTipoi_start_time_new(java.util.Date tipoi_start_time_new) {
        this.tipoi_start_time_new = tipoi_start_time_new;
    }

    /**
     * Returns the wrapper, so a caller that unboxes it into a boolean gets a NullPointerException
     * when the value was never set.
     */
    public Boolean getIs_map_valid() {
        return is_map_valid;
    }

    public void setIs_map_valid(Boolean is_map_valid) {
        this.is_map_valid = is_map_valid;
    }

    public java.util.Date getTipoi_end_date_new() {
        return tipoi_end_date_new;
    }

    public void setTipoi_end_date_new(java.util.Date tipoi_end_date_new) {
        this.tipoi_end_date_new = tipoi_end_date_new;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getTipoi_name() {
        return tipoi_name;
    }

    public void setTipoi_name(String tipoi_name) {
        this.tipoi_name = tipoi_name;
    }

    public String getTipoi_address() {
        return tipoi_address;
    }

    public void setTipoi_address(String tipoi_address) {
        this.tipoi_address = tipoi_address;
    }

    /**
     * The same unboxing caveat applies: assigning a null result to a double throws a
     * NullPointerException.
     */
    public Double getTipoi_address_lat() {
        return tipoi_address_lat;
    }

    public void setTipoi_address_lat(Double tipoi_address_lat) {
        this.tipoi_address_lat = tipoi_address_lat;
    }

    public Double getTipoi_address_long() {
        return tipoi_address_long;
    }

    public void setTipoi_address_long(Double tipoi_address_long) {
        this.tipoi_address_long = tipoi_address_long;
    }

    public String getSourcebox() {
        return sourcebox;
    }

    public void setSourcebox(String sourcebox) {
        this.sourcebox = sourcebox;
    }

    public String getTipoi_touropp_contact() {
        return tipoi_touropp_contact;
    }

    public void setTipoi_touropp_contact(String tipoi_touropp_contact) {
        this.tipoi_touropp_contact = tipoi_touropp_contact;
    }

    public String getTipoi_touropp_contactperson() {
        return tipoi_touropp_contactperson;
    }

    public void setTipoi_touropp_contactperson(String tipoi_touropp_contactperson) {
        this.tipoi_touropp_contactperson = tipoi_touropp_contactperson;
    }

    public String getTipoi_touropp_email() {
        return tipoi_touropp_email;
    }

    public void setTipoi_touropp_email(String tipoi_touropp_email) {
        this.tipoi_touropp_email = tipoi_touropp_email;
    }

    public String getTipoi_touropp_meetingpoint() {
        return tipoi_touropp_meetingpoint;
    }

    public void setTipoi_touropp_meetingpoint(String tipoi_touropp_meetingpoint) {
        this.tipoi_touropp_meetingpoint = tipoi_touropp_meetingpoint;
    }

    public String getTipoi_touropp_name() {
        return tipoi_touropp_name;
    }

    public void setTipoi_touropp_name(String tipoi_touropp_name) {
        this.tipoi_touropp_name = tipoi_touropp_name;
    }

    public String getTipoi_touropp_totalfees() {
        return tipoi_touropp_totalfees;
    }

    public void setTipoi_touropp_totalfees(String tipoi_touropp_totalfees) {
        this.tipoi_touropp_totalfees = tipoi_touropp_totalfees;
    }

    public String getTipoi_website() {
        return tipoi_website;
    }

    public void setTipoi_website(String tipoi_website) {
        this.tipoi_website = tipoi_website;
    }

    /**
     * This Integer end date is independent of getTipoi_end_date_new; changing one leaves the other
     * as it was.
     */
    public Integer getTipoi_end_date() {
        return tipoi_end_date;
    }

    public void setTipoi_end_date(Integer tipoi_end_date) {
        this.tipoi_end_date = tipoi_end_date;
    }

    public Integer getTipoi_end_time() {
        return tipoi_end_time;
    }

    public void setTipoi_end_time(Integer tipoi_end_time) {
        this.tipoi_end_time = tipoi_end_time;
    }

    /**
     * This Integer start date is independent of the Date returned by getTipoi_start_date_new.
     */
    public Integer getTipoi_start_date() {
        return tipoi_start_date;
    }

    public void setTipoi_start_date(Integer tipoi_start_date) {
        this.tipoi_start_date = tipoi_start_date;
    }

    public Integer getTipoi_start_time() {
        return tipoi_start_time;
    }

    public void setTipoi_start_time(Integer tipoi_start_time) {
        this.tipoi_start_time = tipoi_start_time;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getParticipant_data() {
        return participant_data;
    }

    public void setParticipant_data(String participant_data) {
        this.participant_data = participant_data;
    }

    /**
     * Returns null when sync was never set, which is distinct from false.
     */
    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    /**
     * Stores the value as given; null and empty strings are both accepted.
     */
    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

}
