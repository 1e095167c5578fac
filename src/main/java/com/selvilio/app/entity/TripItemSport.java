/*
 * Holds one row of the TRIP_ITEM_SPORT table as a plain mutable bean, with every column a boxed
 * field that has a getter and setter, so any value, including the key, can be null.
 * TripItemSportDao builds instances through the all-arguments constructor when reading a cursor.
 * It reads them back through the getters when binding insert and update statements, and writes the
 * generated row id in through setId after an insert. The class implements Serializable and all its
 * fields are Serializable types (Long, Date, String, Boolean, Double, Integer), so an instance can
 * be serialized whole.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRIP_ITEM_SPORT".
 */
public class TripItemSport implements java.io.Serializable {

    /**
     * Primary key, stored in the _id column. It stays null on a new object until the DAO inserts
     * it and copies the row id back through setId. A null id is left unbound on insert, so the
     * database picks the value.
     */
    private Long id;
    /**
     * The DAO stores these four Date fields as milliseconds since the epoch (Date.getTime()). A
     * null Date becomes a NULL column and comes back as null.
     */
    private java.util.Date sport_start_date_new;
    private java.util.Date sport_start_time_new;
    private java.util.Date sport_end_date_new;
    private java.util.Date sport_end_time_new;
    private String background;
    private String sport_address_country;
    private String sport_address_city;
    private String duration;
    /**
     * Three-state flag: true and false are stored as 1 and 0, and null is stored as NULL, so
     * callers must handle null rather than unboxing directly.
     */
    private Boolean is_map_valid;
    private String sport_address_country_code;
    private String id_server;
    private String sport_name;
    private String sport_address;
    /**
     * Coordinates are nullable Double values kept in REAL columns. Null means no value was stored,
     * which is distinct from 0.0.
     */
    private Double sport_address_lat;
    private Double sport_address_long;
    private String sport_website;
    private String sport_touropp_name;
    private String sport_touropp_contactperson;
    private String sport_touropp_contact;
    private String sport_touropp_email;
    private String sport_touropp_meetingpoint;
    private String sport_touropp_totalfees;
    /**
     * These four Integer fields are columns separate from the Date fields above and are written
     * and read independently of them. Nothing in this class keeps the two sets consistent with
     * each other.
     */
    private Integer sport_start_date;
    private Integer sport_start_time;
    private Integer sport_end_date;
    private Integer sport_end_time;
    private String currency;
    /**
     * Stored like is_map_valid as 1, 0 or NULL, so null is a possible value here.
     */
    private Boolean sync;
    private String mobile_id;
    private String people_data;

    /**
     * Leaves every field null. A row inserted from such an object gets all columns NULL except the
     * id, which the database assigns.
     */
    public TripItemSport() {
    }

    /**
     * Argument order matches the column order 0 to 30 that TripItemSportDao.readEntity passes
     * positionally, so adding or moving a field means changing both in step.
     */
    public TripItemSport(Long id, java.util.Date sport_start_date_new, java.util.Date sport_start_time_new, java.util.Date sport_end_date_new, java.util.Date sport_end_time_new, String background, String sport_address_country, String sport_address_city, String duration, Boolean is_map_valid, String sport_address_country_code, String id_server, String sport_name, String sport_address, Double sport_address_lat, Double sport_address_long, String sport_website, String sport_touropp_name, String sport_touropp_contactperson, String sport_touropp_contact, String sport_touropp_email, String sport_touropp_meetingpoint, String sport_touropp_totalfees, Integer sport_start_date, Integer sport_start_time, Integer sport_end_date, Integer sport_end_time, String currency, Boolean sync, String mobile_id, String people_data) {
        this.id = id;
        this.sport_start_date_new = sport_start_date_new;
        this.sport_start_time_new = sport_start_time_new;
        this.sport_end_date_new = sport_end_date_new;
        this.sport_end_time_new = sport_end_time_new;
        this.background = background;
        this.sport_address_country = sport_address_country;
        this.sport_address_city = sport_address_city;
        this.duration = duration;
        this.is_map_valid = is_map_valid;
        this.sport_address_country_code = sport_address_country_code;
        this.id_server = id_server;
        this.sport_name = sport_name;
        this.sport_address = sport_address;
        this.sport_address_lat = sport_address_lat;
        this.sport_address_long = sport_address_long;
        this.sport_website = sport_website;
        this.sport_touropp_name = sport_touropp_name;
        this.sport_touropp_contactperson = sport_touropp_contactperson;
        this.sport_touropp_contact = sport_touropp_contact;
        this.sport_touropp_email = sport_touropp_email;
        this.sport_touropp_meetingpoint = sport_touropp_meetingpoint;
        this.sport_touropp_totalfees = sport_touropp_totalfees;
        this.sport_start_date = sport_start_date;
        this.sport_start_time = sport_start_time;
        this.sport_end_date = sport_end_date;
        this.sport_end_time = sport_end_time;
        this.currency = currency;
        this.sync = sync;
        this.mobile_id = mobile_id;
        this.people_data = people_data;
    }

    /**
     * Returns null for an object that has not yet been inserted or read from the database.
     * TripItemSportDao.getKey and hasKey read this value.
     */
    public Long getId() {
        return id;
    }

    /**
     * The DAO calls this after an insert with the new row id. A value set here is the key that the
     * DAO's getKey reports for this object.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getSport_start_date_new() {
        return sport_start_date_new;
    }

    public void setSport_start_date_new(java.util.Date sport_start_date_new) {
        this.sport_start_date_new = sport_start_date_new;
    }

    public java.util.Date getSport_start_time_new() {
        return sport_start_time_new;
    }

    public void setSport_start_time_new(java.util.Date sport_start_time_new) {
        this.sport_start_time_new = sport_start_time_new;
    }

    public java.util.Date getSport_end_date_new() {
        return sport_end_date_new;
    }

    public void setSport_end_date_new(java.util.Date sport_end_date_new) {
        this.sport_end_date_new = sport_end_date_new;
    }

    public java.util.Date getSport_end_time_new() {
        return sport_end_time_new;
    }

    public void setSport_end_time_new(java.util.Date sport_end_time_new) {
        this.sport_end_time_new = sport_end_time_new;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getSport_address_country() {
        return sport_address_country;
    }

    public void setSport_address_country(String sport_address_country) {
        this.sport_address_country = sport_address_country;
    }

    public String getSport_address_city() {
        return sport_address_city;
    }

    public void setSport_address_city(String sport_address_city) {
        this.sport_address_city = sport_address_city;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * May return null. Auto-unboxing the result into a boolean throws NullPointerException for
     * rows whose column is NULL.
     */
    public Boolean getIs_map_valid() {
        return is_map_valid;
    }

    public void setIs_map_valid(Boolean is_map_valid) {
        this.is_map_valid = is_map_valid;
    }

    public String getSport_address_country_code() {
        return sport_address_country_code;
    }

    public void setSport_address_country_code(String sport_address_country_code) {
        this.sport_address_country_code = sport_address_country_code;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getSport_name() {
        return sport_name;
    }

    public void setSport_name(String sport_name) {
        this.sport_name = sport_name;
    }

    public String getSport_address() {
        return sport_address;
    }

    public void setSport_address(String sport_address) {
        this.sport_address = sport_address;
    }

    public Double getSport_address_lat() {
        return sport_address_lat;
    }

    public void setSport_address_lat(Double sport_address_lat) {
        this.sport_address_lat = sport_address_lat;
    }

    public Double getSport_address_long() {
        return sport_address_long;
    }

    public void setSport_address_long(Double sport_address_long) {
        this.sport_address_long = sport_address_long;
    }

    public String getSport_website() {
        return sport_website;
    }

    public void setSport_website(String sport_website) {
        this.sport_website = sport_website;
    }

    public String getSport_touropp_name() {
        return sport_touropp_name;
    }

    public void setSport_touropp_name(String sport_touropp_name) {
        this.sport_touropp_name = sport_touropp_name;
    }

    public String getSport_touropp_contactperson() {
        return sport_touropp_contactperson;
    }

    public void setSport_touropp_contactperson(String sport_touropp_contactperson) {
        this.sport_touropp_contactperson = sport_touropp_contactperson;
    }

    public String getSport_touropp_contact() {
        return sport_touropp_contact;
    }

    public void setSport_touropp_contact(String sport_touropp_contact) {
        this.sport_touropp_contact = sport_touropp_contact;
    }

    public String getSport_touropp_email() {
        return sport_touropp_email;
    }

    public void setSport_touropp_email(String sport_touropp_email) {
        this.sport_touropp_email = sport_touropp_email;
    }

    public String getSport_touropp_meetingpoint() {
        return sport_touropp_meetingpoint;
    }

    public void setSport_touropp_meetingpoint(String sport_touropp_meetingpoint) {
        this.sport_touropp_meetingpoint = sport_touropp_meetingpoint;
    }

    public String getSport_touropp_totalfees() {
        return sport_touropp_totalfees;
    }

    public void setSport_touropp_totalfees(String sport_touropp_totalfees) {
        this.sport_touropp_totalfees = sport_touropp_totalfees;
    }

    /**
     * The DAO widens this value to long when binding and reads it back with getInt, so any int
     * value survives the round trip unchanged.
     */
    public Integer getSport_start_date() {
        return sport_start_date;
    }

    public void setSport_start_date(Integer sport_start_date) {
        this.sport_start_date = sport_start_date;
    }

    public Integer getSport_start_time() {
        return sport_start_time;
    }

    public void setSport_start_time(Integer sport_start_time) {
        this.sport_start_time = sport_start_time;
    }

    public Integer getSport_end_date() {
        return sport_end_date;
    }

    public void setSport_end_date(Integer sport_end_date) {
        this.sport_end_date = sport_end_date;
    }

    public Integer getSport_end_time() {
        return sport_end_time;
    }

    public void setSport_end_time(Integer sport_end_time) {
        this.sport_end_time = sport_end_time;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * May return null as well as true or false, matching a NULL, 1 or 0 column.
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

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    /**
     * Returned exactly as stored in the PEOPLE_DATA TEXT column. This class neither parses nor
     * checks its contents.
     */
    public String getPeople_data() {
        return people_data;
    }

    public void setPeople_data(String people_data) {
        this.people_data = people_data;
    }

}
