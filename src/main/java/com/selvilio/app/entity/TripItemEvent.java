/*
 * Holds one row of the TRIP_ITEM_EVENT table as a plain mutable bean: thirty-one nullable fields,
 * each with a getter and a setter, and no logic of its own. TripItemEventDao fills it from a
 * cursor, either through the all-fields constructor or through the setters. The DAO reads it back
 * through the getters when binding insert and update statements. The id field is the primary key,
 * and the DAO writes the database-assigned row id into it after an insert. It implements
 * Serializable, and every field type it uses is itself serializable.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRIP_ITEM_EVENT".
 */
public class TripItemEvent implements java.io.Serializable {

    /**
     * Primary key, mapped to the _id column. It is null on a new object. When it is null at
     * insert, the DAO leaves the column unbound so SQLite assigns the next row id, and the DAO
     * then stores that id back here.
     */
    private Long id;
    /**
     * The four Date fields are persisted as epoch milliseconds in INTEGER columns and rebuilt with
     * new Date(millis), so no time zone is ever stored. They occupy columns separate from the
     * Integer event_start_date family below, and this class does nothing to keep the two in step.
     */
    private java.util.Date event_start_date_new;
    private java.util.Date event_start_time_new;
    private java.util.Date event_end_date_new;
    private java.util.Date event_end_time_new;
    private String event_address_country;
    private String background;
    private String duration;
    /**
     * Nullable Boolean. Null is stored as SQL NULL and comes back as null, false is stored as 0
     * and true as 1. On read, any non-zero value becomes true.
     */
    private Boolean is_map_valid;
    private String event_address_country_code;
    private String id_server;
    private String event_name;
    private String event_address;
    /**
     * Latitude and longitude are stored in REAL columns. A null leaves the column NULL, so a
     * missing coordinate stays distinct from 0.0.
     */
    private Double event_address_lat;
    private Double event_address_long;
    private String event_address_city;
    private String event_website;
    private String event_touropp_name;
    private String event_touropp_contactperson;
    private String event_touropp_contact;
    private String event_touropp_email;
    private String event_touropp_meetingpoint;
    /**
     * Kept as a String, so the DAO stores whatever text is set without any numeric parsing. The
     * currency field below is handled the same way.
     */
    private String event_touropp_totalfees;
    /**
     * These Integer fields are bound with bindLong and read back with getInt, so values keep the
     * int range on a round trip.
     */
    private Integer event_start_date;
    private Integer event_start_time;
    private Integer event_end_date;
    private Integer event_end_time;
    private String currency;
    /**
     * Follows the same 1/0/NULL storage rule as is_map_valid.
     */
    private Boolean sync;
    private String mobile_id;
    /**
     * Stored verbatim in a TEXT column; this class neither parses nor validates its contents.
     */
    private String people_data;

    /**
     * Leaves every field null, including id, so the DAO's hasKey reports false until an id is set.
     */
    public TripItemEvent() {
    }

    /**
     * Arguments follow the DAO's column order exactly, from ordinal 0 (id) through 30
     * (people_data). readEntity calls this constructor positionally, so reordering either these
     * parameters or the Properties ordinals silently puts values into the wrong fields. Many
     * neighbouring parameters share a type, such as the four Dates or the runs of Strings, so the
     * compiler cannot catch a swap.
     */
    public TripItemEvent(Long id, java.util.Date event_start_date_new, java.util.Date event_start_time_new, java.util.Date event_end_date_new, java.util.Date event_end_time_new, String event_address_country, String background, String duration, Boolean is_map_valid, String event_address_country_code, String id_server, String event_name, String event_address, Double event_address_lat, Double event_address_long, String event_address_city, String event_website, String event_touropp_name, String event_touropp_contactperson, String event_touropp_contact, String event_touropp_email, String event_touropp_meetingpoint, String event_touropp_totalfees, Integer event_start_date, Integer event_start_time, Integer event_end_date, Integer event_end_time, String currency, Boolean sync, String mobile_id, String people_data) {
        this.id = id;
        this.event_start_date_new = event_start_date_new;
        this.event_start_time_new = event_start_time_new;
        this.event_end_date_new = event_end_date_new;
        this.event_end_time_new = event_end_time_new;
        this.event_address_country = event_address_country;
        this.background = background;
        this.duration = duration;
        this.is_map_valid = is_map_valid;
        this.event_address_country_code = event_address_country_code;
        this.id_server = id_server;
        this.event_name = event_name;
        this.event_address = event_address;
        this.event_address_lat = event_address_lat;
        this.event_address_long = event_address_long;
        this.event_address_city = event_address_city;
        this.event_website = event_website;
        this.event_touropp_name = event_touropp_name;
        this.event_touropp_contactperson = event_touropp_contactperson;
        this.event_touropp_contact = event_touropp_contact;
        this.event_touropp_email = event_touropp_email;
        this.event_touropp_meetingpoint = event_touropp_meetingpoint;
        this.event_touropp_totalfees = event_touropp_totalfees;
        this.event_start_date = event_start_date;
        this.event_start_time = event_start_time;
        this.event_end_date = event_end_date;
        this.event_end_time = event_end_time;
        this.currency = currency;
        this.sync = sync;
        this.mobile_id = mobile_id;
        this.people_data = people_data;
    }

    public Long getId() {
        return id;
    }

    /**
     * Also called by the DAO after an insert to record the row id SQLite assigned.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getEvent_start_date_new() {
        return event_start_date_new;
    }

    public void setEvent_start_date_new(java.util.Date event_start_date_new) {
        this.event_start_date_new = event_start_date_new;
    }

    public java.util.Date getEvent_start_time_new() {
        return event_start_time_new;
    }

    public void setEvent_start_time_new(java.util.Date event_start_time_new) {
        this.event_start_time_new = event_start_time_new;
    }

    public java.util.Date getEvent_end_date_new() {
        return event_end_date_new;
    }

    public void setEvent_end_date_new(java.util.Date event_end_date_new) {
        this.event_end_date_new = event_end_date_new;
    }

    public java.util.Date getEvent_end_time_new() {
        return event_end_time_new;
    }

    public void setEvent_end_time_new(java.util.Date event_end_time_new) {
        this.event_end_time_new = event_end_time_new;
    }

    public String getEvent_address_country() {
        return event_address_country;
    }

    public void setEvent_address_country(String event_address_country) {
        this.event_address_country = event_address_country;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Returns a boxed Boolean that is null when the column was NULL. An unboxing use such as if
     * (getIs_map_valid()) would then throw NullPointerException, and the same holds for getSync.
     */
    public Boolean getIs_map_valid() {
        return is_map_valid;
    }

    public void setIs_map_valid(Boolean is_map_valid) {
        this.is_map_valid = is_map_valid;
    }

    public String getEvent_address_country_code() {
        return event_address_country_code;
    }

    public void setEvent_address_country_code(String event_address_country_code) {
        this.event_address_country_code = event_address_country_code;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getEvent_address() {
        return event_address;
    }

    public void setEvent_address(String event_address) {
        this.event_address = event_address;
    }

    public Double getEvent_address_lat() {
        return event_address_lat;
    }

    public void setEvent_address_lat(Double event_address_lat) {
        this.event_address_lat = event_address_lat;
    }

    public Double getEvent_address_long() {
        return event_address_long;
    }

    public void setEvent_address_long(Double event_address_long) {
        this.event_address_long = event_address_long;
    }

    public String getEvent_address_city() {
        return event_address_city;
    }

    public void setEvent_address_city(String event_address_city) {
        this.event_address_city = event_address_city;
    }

    public String getEvent_website() {
        return event_website;
    }

    public void setEvent_website(String event_website) {
        this.event_website = event_website;
    }

    public String getEvent_touropp_name() {
        return event_touropp_name;
    }

    public void setEvent_touropp_name(String event_touropp_name) {
        this.event_touropp_name = event_touropp_name;
    }

    public String getEvent_touropp_contactperson() {
        return event_touropp_contactperson;
    }

    public void setEvent_touropp_contactperson(String event_touropp_contactperson) {
        this.event_touropp_contactperson = event_touropp_contactperson;
    }

    public String getEvent_touropp_contact() {
        return event_touropp_contact;
    }

    public void setEvent_touropp_contact(String event_touropp_contact) {
        this.event_touropp_contact = event_touropp_contact;
    }

    public String getEvent_touropp_email() {
        return event_touropp_email;
    }

    public void setEvent_touropp_email(String event_touropp_email) {
        this.event_touropp_email = event_touropp_email;
    }

    public String getEvent_touropp_meetingpoint() {
        return event_touropp_meetingpoint;
    }

    public void setEvent_touropp_meetingpoint(String event_touropp_meetingpoint) {
        this.event_touropp_meetingpoint = event_touropp_meetingpoint;
    }

    public String getEvent_touropp_totalfees() {
        return event_touropp_totalfees;
    }

    public void setEvent_touropp_totalfees(String event_touropp_totalfees) {
        this.event_touropp_totalfees = event_touropp_totalfees;
    }

    public Integer getEvent_start_date() {
        return event_start_date;
    }

    public void setEvent_start_date(Integer event_start_date) {
        this.event_start_date = event_start_date;
    }

    public Integer getEvent_start_time() {
        return event_start_time;
    }

    public void setEvent_start_time(Integer event_start_time) {
        this.event_start_time = event_start_time;
    }

    public Integer getEvent_end_date() {
        return event_end_date;
    }

    public void setEvent_end_date(Integer event_end_date) {
        this.event_end_date = event_end_date;
    }

    public Integer getEvent_end_time() {
        return event_end_time;
    }

    public void setEvent_end_time(Integer event_end_time) {
        this.event_end_time = event_end_time;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public String getPeople_data() {
        return people_data;
    }

    public void setPeople_data(String people_data) {
        this.people_data = people_data;
    }

}
