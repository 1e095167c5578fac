/*
 * Holds one train trip item as 47 nullable boxed fields that TripItemTrainDao maps one-to-one onto
 * the columns of the TRIP_ITEM_TRAIN table. The DAO builds a fresh instance through the
 * all-arguments constructor when it reads a whole row, and refreshes an existing instance through
 * the setters. It reads every value back through the getters when it binds insert or update
 * statements. The id stays null until the DAO copies the new row id in after an insert, and the
 * DAO's hasKey test depends on that. No method here checks, converts or derives a value, so every
 * rule about content is left to callers.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRIP_ITEM_TRAIN".
 */
public class TripItemTrain implements java.io.Serializable {

    /**
     * Primary key, mapped to column _id. On a new object it stays null, so the DAO binds NULL and
     * SQLite assigns the next row id, which TripItemTrainDao.updateKeyAfterInsert then writes back
     * here. TripItemTrainDao.hasKey treats a non-null value as meaning the object already has a
     * row.
     */
    private Long id;
    /**
     * Country codes, country and city names, stations and operator are free text. Neither this
     * class nor its DAO checks their format or length, and an empty string is stored as an empty
     * string, distinct from null.
     */
    private String train_depature_country_code;
    private String train_arrival_country_code;
    private String train_operator;
    private String background;
    private String train_depature_country;
    private String train_depature_city;
    private String train_arrival_country;
    private String train_arrival_city;
    /**
     * The DAO stores the four Date fields as epoch milliseconds in INTEGER columns, so only the
     * instant survives. For example, a Date whose getTime() is 1500000000000 comes back as a new
     * Date with that same value, and no time zone or calendar is kept.
     */
    private java.util.Date train_depature_date_new;
    private java.util.Date train_depature_time_new;
    /**
     * Duration is stored as text as given. Nothing here or in the DAO computes it from the
     * departure and arrival values or checks it against them.
     */
    private String duration;
    private java.util.Date train_arrival_date_new;
    private java.util.Date train_arrival_time_new;
    /**
     * Flags use the boxed Boolean so that a row can hold true, false or unknown. The DAO writes 1
     * or 0 and leaves null as SQL NULL, and reading NULL gives null back rather than false.
     */
    private Boolean is_map_valid;
    /**
     * Two further identifiers held as text, separate from the numeric primary key id. The table
     * puts no UNIQUE constraint on their columns, so duplicate values are accepted.
     */
    private String id_server;
    private String mobile_id;
    private String train_train_no;
    private String train_depature_station;
    private String train_arrival_station;
    private Boolean sync;
    /**
     * Coordinates are boxed Doubles stored in REAL columns. A null coordinate is written as NULL
     * and read back as null, so a missing position stays apart from a real 0.0 latitude or
     * longitude.
     */
    private Double train_depature_station_lat;
    private Double train_depature_station_long;
    private Double train_arrival_station_lat;
    private Double train_arrival_station_long;
    private String sourcebox;
    private String booking_contact;
    private String booking_payment;
    /**
     * The total cost is text rather than a number, with the currency held separately, so any
     * arithmetic needs the caller to parse it. Neither this class nor the DAO parses it.
     */
    private String booking_ttl_cost;
    private String booking_via;
    private String booking_website;
    private String train_arrival_platform;
    private String train_carrier;
    private String train_depature_platform;
    private String train_passenger;
    private String train_seat;
    private String train_confirmation;
    private String train_pnr;
    private String booking_reference;
    private String train_ticket;
    private String train_travel_class;
    /**
     * These Integer date and time fields are stored in their own INTEGER columns, independent of
     * the Date fields above. Setting one does not change the other, so a caller that updates one
     * form must update the other itself if both are read.
     */
    private Integer train_arrival_date;
    private Integer train_arrival_time;
    private Integer train_depature_date;
    private Integer train_depature_time;
    private String currency;
    private String reward_data;

    /**
     * Leaves every field null. An instance built this way has no key, so the DAO's hasKey reports
     * false until an id is set.
     */
    public TripItemTrain() {
    }

    /**
     * The parameters follow the column order 0 to 46, because TripItemTrainDao.readEntity passes
     * cursor values to this constructor by position. Many neighbouring parameters are Strings, so
     * swapping two of them still compiles and silently stores each value in the other field.
     */
    public TripItemTrain(Long id, String train_depature_country_code, String train_arrival_country_code, String train_operator, String background, String train_depature_country, String train_depature_city, String train_arrival_country, String train_arrival_city, java.util.Date train_depature_date_new, java.util.Date train_depature_time_new, String duration, java.util.Date train_arrival_date_new, java.util.Date train_arrival_time_new, Boolean is_map_valid, String id_server, String mobile_id, String train_train_no, String train_depature_station, String train_arrival_station, Boolean sync, Double train_depature_station_lat, Double train_depature_station_long, Double train_arrival_station_lat, Double train_arrival_station_long, String sourcebox, String booking_contact, String booking_payment, String booking_ttl_cost, String booking_via, String booking_website, String train_arrival_platform, String train_carrier, String train_depature_platform, String train_passenger, String train_seat, String train_confirmation, String train_pnr, String booking_reference, String train_ticket, String train_travel_class, Integer train_arrival_date, Integer train_arrival_time, Integer train_depature_date, Integer train_depature_time, String currency, String reward_data) {
        this.id = id;
        this.train_depature_country_code = train_depature_country_code;
        this.train_arrival_country_code = train_arrival_country_code;
        this.train_operator = train_operator;
        this.background = background;
        this.train_depature_country = train_depature_country;
        this.train_depature_city = train_depature_city;
        this.train_arrival_country = train_arrival_country;
        this.train_arrival_city = train_arrival_city;
        this.train_depature_date_new = train_depature_date_new;
        this.train_depature_time_new = train_depature_time_new;
        this.duration = duration;
        this.train_arrival_date_new = train_arrival_date_new;
        this.train_arrival_time_new = train_arrival_time_new;
        this.is_map_valid = is_map_valid;
        this.id_server = id_server;
        this.mobile_id = mobile_id;
        this.train_train_no = train_train_no;
        this.train_depature_station = train_depature_station;
        this.train_arrival_station = train_arrival_station;
        this.sync = sync;
        this.train_depature_station_lat = train_depature_station_lat;
        this.train_depature_station_long = train_depature_station_long;
        this.train_arrival_station_lat = train_arrival_station_lat;
        this.train_arrival_station_long = train_arrival_station_long;
        this.sourcebox = sourcebox;
        this.booking_contact = booking_contact;
        this.booking_payment = booking_payment;
        this.booking_ttl_cost = booking_ttl_cost;
        this.booking_via = booking_via;
        this.booking_website = booking_website;
        this.train_arrival_platform = train_arrival_platform;
        this.train_carrier = train_carrier;
        this.train_depature_platform = train_depature_platform;
        this.train_passenger = train_passenger;
        this.train_seat = train_seat;
        this.train_confirmation = train_confirmation;
        this.train_pnr = train_pnr;
        this.booking_reference = booking_reference;
        this.train_ticket = train_ticket;
        this.train_travel_class = train_travel_class;
        this.train_arrival_date = train_arrival_date;
        this.train_arrival_time = train_arrival_time;
        this.train_depature_date = train_depature_date;
        this.train_depature_time = train_depature_time;
        this.currency = currency;
        this.reward_data = reward_data;
    }

    /**
     * Read by the DAO to bind parameter 1 of insert and update statements, and by getKey and
     * hasKey.
     */
    public Long getId() {
        return id;
    }

    /**
     * Called by the DAO after an insert with the new row id. An id set by hand before inserting is
     * bound as the key instead of letting SQLite choose one, so a value that already exists
     * collides with the primary key.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getTrain_depature_country_code() {
        return train_depature_country_code;
    }

    public void setTrain_depature_country_code(String train_depature_country_code) {
        this.train_depature_country_code = train_depature_country_code;
    }

    public String getTrain_arrival_country_code() {
        return train_arrival_country_code;
    }

    public void setTrain_arrival_country_code(String train_arrival_country_code) {
        this.train_arrival_country_code = train_arrival_country_code;
    }

    public String getTrain_operator() {
        return train_operator;
    }

    public void setTrain_operator(String train_operator) {
        this.train_operator = train_operator;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getTrain_depature_country() {
        return train_depature_country;
    }

    public void setTrain_depature_country(String train_depature_country) {
        this.train_depature_country = train_depature_country;
    }

    public String getTrain_depature_city() {
        return train_depature_city;
    }

    public void setTrain_depature_city(String train_depature_city) {
        this.train_depature_city = train_depature_city;
    }

    public String getTrain_arrival_country() {
        return train_arrival_country;
    }

    public void setTrain_arrival_country(String train_arrival_country) {
        this.train_arrival_country = train_arrival_country;
    }

    public String getTrain_arrival_city() {
        return train_arrival_city;
    }

    public void setTrain_arrival_city(String train_arrival_city) {
        this.train_arrival_city = train_arrival_city;
    }

    public java.util.Date getTrain_depature_date_new() {
        return train_depature_date_new;
    }

    /**
     * Stores the given Date reference without copying it, so changing that Date object later also
     * changes what this entity will write on its next save.
     */
    public void setTrain_depature_date_new(java.util.Date train_depature_date_new) {
        this.train_depature_date_new = train_depature_date_new;
    }

    public java.util.Date getTrain_depature_time_new() {
        return train_depature_time_new;
    }

    public void setTrain_depature_time_new(java.util.Date train_depature_time_new) {
        this.train_depature_time_new = train_depature_time_new;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public java.util.Date getTrain_arrival_date_new() {
        return train_arrival_date_new;
    }

    public void setTrain_arrival_date_new(java.util.Date train_arrival_date_new) {
        this.train_arrival_date_new = train_arrival_date_new;
    }

    public java.util.Date getTrain_arrival_time_new() {
        return train_arrival_time_new;
    }

    public void setTrain_arrival_time_new(java.util.Date train_arrival_time_new) {
        this.train_arrival_time_new = train_arrival_time_new;
    }

    /**
     * Returns the boxed value, which may be null when the column was NULL. Using it directly in a
     * condition unboxes it and throws NullPointerException in that case.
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

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public String getTrain_train_no() {
        return train_train_no;
    }

    public void setTrain_train_no(String train_train_no) {
        this.train_train_no = train_train_no;
    }

    public String getTrain_depature_station() {
        return train_depature_station;
    }

    public void setTrain_depature_station(String train_depature_station) {
        this.train_depature_station = train_depature_station;
    }

    public String getTrain_arrival_station() {
        return train_arrival_station;
    }

    public void setTrain_arrival_station(String train_arrival_station) {
        this.train_arrival_station = train_arrival_station;
    }

    /**
     * Same three-state Boolean as is_map_valid: test it against null before unboxing.
     */
    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    /**
     * May return null for a station with no stored position, so callers computing distances must
     * handle that before unboxing.
     */
    public Double getTrain_depature_station_lat() {
        return train_depature_station_lat;
    }

    public void setTrain_depature_station_lat(Double train_depature_station_lat) {
        this.train_depature_station_lat = train_depature_station_lat;
    }

    public Double getTrain_depature_station_long() {
        return train_depature_station_long;
    }

    public void setTrain_depature_station_long(Double train_depature_station_long) {
        this.train_depature_station_long = train_depature_station_long;
    }

    public Double getTrain_arrival_station_lat() {
        return train_arrival_station_lat;
    }

    public void setTrain_arrival_station_lat(Double train_arrival_station_lat) {
        this.train_arrival_station_lat = train_arrival_station_lat;
    }

    public Double getTrain_arrival_station_long() {
        return train_arrival_station_long;
    }

    public void setTrain_arrival_station_long(Double train_arrival_station_long) {
        this.train_arrival_station_long = train_arrival_station_long;
    }

    public String getSourcebox() {
        return sourcebox;
    }

    public void setSourcebox(String sourcebox) {
        this.sourcebox = sourcebox;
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

    public String getBooking_ttl_cost() {
        return booking_ttl_cost;
    }

    public void setBooking_ttl_cost(String booking_ttl_cost) {
        this.booking_ttl_cost = booking_ttl_cost;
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

    public String getTrain_arrival_platform() {
        return train_arrival_platform;
    }

    public void setTrain_arrival_platform(String train_arrival_platform) {
        this.train_arrival_platform = train_arrival_platform;
    }

    public String getTrain_carrier() {
        return train_carrier;
    }

    public void setTrain_carrier(String train_carrier) {
        this.train_carrier = train_carrier;
    }

    public String getTrain_depature_platform() {
        return train_depature_platform;
    }

    public void setTrain_depature_platform(String train_depature_platform) {
        this.train_depature_platform = train_depature_platform;
    }

    public String getTrain_passenger() {
        return train_passenger;
    }

    public void setTrain_passenger(String train_passenger) {
        this.train_passenger = train_passenger;
    }

    public String getTrain_seat() {
        return train_seat;
    }

    public void setTrain_seat(String train_seat) {
        this.train_seat = train_seat;
    }

    public String getTrain_confirmation() {
        return train_confirmation;
    }

    public void setTrain_confirmation(String train_confirmation) {
        this.train_confirmation = train_confirmation;
    }

    public String getTrain_pnr() {
        return train_pnr;
    }

    public void setTrain_pnr(String train_pnr) {
        this.train_pnr = train_pnr;
    }

    public String getBooking_reference() {
        return booking_reference;
    }

    public void setBooking_reference(String booking_reference) {
        this.booking_reference = booking_reference;
    }

    public String getTrain_ticket() {
        return train_ticket;
    }

    public void setTrain_ticket(String train_ticket) {
        this.train_ticket = train_ticket;
    }

    public String getTrain_travel_class() {
        return train_travel_class;
    }

    public void setTrain_travel_class(String train_travel_class) {
        this.train_travel_class = train_travel_class;
    }

    /**
     * The four Integer getters return null when the column was NULL. Their values come back
     * through Cursor.getInt after being written with bindLong.
     */
    public Integer getTrain_arrival_date() {
        return train_arrival_date;
    }

    public void setTrain_arrival_date(Integer train_arrival_date) {
        this.train_arrival_date = train_arrival_date;
    }

    public Integer getTrain_arrival_time() {
        return train_arrival_time;
    }

    public void setTrain_arrival_time(Integer train_arrival_time) {
        this.train_arrival_time = train_arrival_time;
    }

    public Integer getTrain_depature_date() {
        return train_depature_date;
    }

    public void setTrain_depature_date(Integer train_depature_date) {
        this.train_depature_date = train_depature_date;
    }

    public Integer getTrain_depature_time() {
        return train_depature_time;
    }

    public void setTrain_depature_time(Integer train_depature_time) {
        this.train_depature_time = train_depature_time;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getReward_data() {
        return reward_data;
    }

    /**
     * reward_data is the last field and column (ordinal 46). A field added after it also needs a
     * new constructor parameter appended at the position where readEntity passes it.
     */
    public void setReward_data(String reward_data) {
        this.reward_data = reward_data;
    }

}
