/*
 * Holds one meeting's data as 26 private fields. Each field can be read and replaced through its
 * own getter and setter. No method checks a value, converts between types or links one field to
 * another. An instance therefore only carries whatever its creator or the setters last stored. The
 * class implements Serializable, so every field type here (String, Date, wrapper numbers and
 * Booleans) is itself serializable.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRIP_ITEM_MEETING".
 */
public class TripItemMeeting implements java.io.Serializable {

    /**
     * Every field uses a wrapper or reference type, so each one can hold null. Each field stays
     * null until the full constructor or its setter assigns it.
     */
    private Long id;
    private String meeting_location_country;
    private String meeting_location_city;
    private String meeting_location_country_code;
    private String background;
    /**
     * The four Date fields and the four Integer fields further down with similar names are stored
     * separately. Assigning one never updates its counterpart.
     */
    private java.util.Date meeting_start_date_new;
    /**
     * duration is kept as free text. No code here parses it or compares it with the start and end
     * fields.
     */
    private String duration;
    private java.util.Date meeting_start_time_new;
    private java.util.Date meeting_end_date_new;
    private java.util.Date meeting_end_time_new;
    /**
     * As a Boolean this has three states: true, false and null. Code that unboxes it to a
     * primitive boolean throws NullPointerException while it is null.
     */
    private Boolean is_map_valid;
    private String id_server;
    private String meeting_title;
    private String meeting_location;
    /**
     * Latitude and longitude are separate Doubles with no range check. A value outside -90..90 or
     * -180..180 is stored as given.
     */
    private Double meeting_location_lat;
    private Double meeting_location_long;
    private String sourcebox;
    private String meeting_venue;
    private String mobile_id;
    /**
     * These Integer date and time values are opaque numbers here. No method formats them or checks
     * them against the Date fields.
     */
    private Integer meeting_end_date;
    private Integer meeting_end_time;
    private Integer meeting_start_date;
    private Integer meeting_start_time;
    private String currency;
    /**
     * sync is a nullable Boolean like is_map_valid, and nothing in this class changes it on its
     * own.
     */
    private Boolean sync;
    private String participant_data;

    /**
     * Leaves all 26 fields null. Callers must fill the ones they need through the setters.
     */
    public TripItemMeeting() {
    }

    /**
     * The parameters follow the field declaration order exactly. Many neighbouring parameters
     * share a type, such as the runs of Strings and of Dates. Swapping two of them still compiles
     * and silently stores values in the wrong fields.
     */
    public TripItemMeeting(Long id, String meeting_location_country, String meeting_location_city, String meeting_location_country_code, String background, java.util.Date meeting_start_date_new, String duration, java.util.Date meeting_start_time_new, java.util.Date meeting_end_date_new, java.util.Date meeting_end_time_new, Boolean is_map_valid, String id_server, String meeting_title, String meeting_location, Double meeting_location_lat, Double meeting_location_long, String sourcebox, String meeting_venue, String mobile_id, Integer meeting_end_date, Integer meeting_end_time, Integer meeting_start_date, Integer meeting_start_time, String currency, Boolean sync, String participant_data) {
        this.id = id;
        this.meeting_location_country = meeting_location_country;
        this.meeting_location_city = meeting_location_city;
        this.meeting_location_country_code = meeting_location_country_code;
        this.background = background;
        // Dates are assigned by reference. Mutating the caller's Date object later also changes
        // this entity's value.
        this.meeting_start_date_new = meeting_start_date_new;
        this.duration = duration;
        this.meeting_start_time_new = meeting_start_time_new;
        this.meeting_end_date_new = meeting_end_date_new;
        this.meeting_end_time_new = meeting_end_time_new;
        this.is_map_valid = is_map_valid;
        this.id_server = id_server;
        this.meeting_title = meeting_title;
        this.meeting_location = meeting_location;
        this.meeting_location_lat = meeting_location_lat;
        this.meeting_location_long = meeting_location_long;
        this.sourcebox = sourcebox;
        this.meeting_venue = meeting_venue;
        this.mobile_id = mobile_id;
        this.meeting_end_date = meeting_end_date;
        this.meeting_end_time = meeting_end_time;
        this.meeting_start_date = meeting_start_date;
        this.meeting_start_time = meeting_start_time;
        this.currency = currency;
        this.sync = sync;
        this.participant_data = participant_data;
    }

    /**
     * id may be null on a new instance. Nothing shown here assigns it apart from this class's
     * constructor and setter.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMeeting_location_country() {
        return meeting_location_country;
    }

    public void setMeeting_location_country(String meeting_location_country) {
        this.meeting_location_country = meeting_location_country;
    }

    public String getMeeting_location_city() {
        return meeting_location_city;
    }

    public void setMeeting_location_city(String meeting_location_city) {
        this.meeting_location_city = meeting_location_city;
    }

    public String getMeeting_location_country_code() {
        return meeting_location_country_code;
    }

    public void setMeeting_location_country_code(String meeting_location_country_code) {
        this.meeting_location_country_code = meeting_location_country_code;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * Returns the stored Date object itself, not a copy. Calling setTime on the result changes
     * this entity.
     */
    public java.util.Date getMeeting_start_date_new() {
        return meeting_start_date_new;
    }

    /**
     * Keeps the caller's Date reference. Later changes to that object show up through the getter.
     */
    public void setMeeting_start_date_new(java.util.Date meeting_start_date_new) {
        this.meeting_start_date_new = meeting_start_date_new;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public java.util.Date getMeeting_start_time_new() {
        return meeting_start_time_new;
    }

    public void setMeeting_start_time_new(java.util.Date meeting_start_time_new) {
        this.meeting_start_time_new = meeting_start_time_new;
    }

    public java.util.Date getMeeting_end_date_new() {
        return meeting_end_date_new;
    }

    public void setMeeting_end_date_new(java.util.Date meeting_end_date_new) {
        this.meeting_end_date_new = meeting_end_date_new;
    }

    public java.util.Date getMeeting_end_time_new() {
        return meeting_end_time_new;
    }

    public void setMeeting_end_time_new(java.util.Date meeting_end_time_new) {
        this.meeting_end_time_new = meeting_end_time_new;
    }

    /**
     * The return type is the wrapper Boolean. A caller writing if (getIs_map_valid()) throws
     * NullPointerException when the value was never set.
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

    public String getMeeting_title() {
        return meeting_title;
    }

    public void setMeeting_title(String meeting_title) {
        this.meeting_title = meeting_title;
    }

    public String getMeeting_location() {
        return meeting_location;
    }

    public void setMeeting_location(String meeting_location) {
        this.meeting_location = meeting_location;
    }

    /**
     * Returns null if no latitude was stored. Arithmetic on the result would then fail on
     * unboxing.
     */
    public Double getMeeting_location_lat() {
        return meeting_location_lat;
    }

    public void setMeeting_location_lat(Double meeting_location_lat) {
        this.meeting_location_lat = meeting_location_lat;
    }

    public Double getMeeting_location_long() {
        return meeting_location_long;
    }

    public void setMeeting_location_long(Double meeting_location_long) {
        this.meeting_location_long = meeting_location_long;
    }

    public String getSourcebox() {
        return sourcebox;
    }

    public void setSourcebox(String sourcebox) {
        this.sourcebox = sourcebox;
    }

    public String getMeeting_venue() {
        return meeting_venue;
    }

    public void setMeeting_venue(String meeting_venue) {
        this.meeting_venue = meeting_venue;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    /**
     * For example, after setMeeting_end_date(5) this returns 5, while getMeeting_end_date_new()
     * keeps whatever Date it held before.
     */
    public Integer getMeeting_end_date() {
        return meeting_end_date;
    }

    public void setMeeting_end_date(Integer meeting_end_date) {
        this.meeting_end_date = meeting_end_date;
    }

    public Integer getMeeting_end_time() {
        return meeting_end_time;
    }

    public void setMeeting_end_time(Integer meeting_end_time) {
        this.meeting_end_time = meeting_end_time;
    }

    public Integer getMeeting_start_date() {
        return meeting_start_date;
    }

    public void setMeeting_start_date(Integer meeting_start_date) {
        this.meeting_start_date = meeting_start_date;
    }

    public Integer getMeeting_start_time() {
        return meeting_start_time;
    }

    public void setMeeting_start_time(Integer meeting_start_time) {
        this.meeting_start_time = meeting_start_time;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Same null rule as getIs_map_valid: check for null before unboxing.
     */
    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public String getParticipant_data() {
        return participant_data;
    }

    /**
     * Stores the string as given. No parsing or validation of its contents happens here.
     */
    public void setParticipant_data(String participant_data) {
        this.participant_data = participant_data;
    }

}
