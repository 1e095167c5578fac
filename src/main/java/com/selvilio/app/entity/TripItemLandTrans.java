/*
 * Holds one land-transport trip item as a plain mutable bean whose 42 fields map one-to-one onto
 * the columns of the TRIP_ITEM_LAND_TRANS table. An instance is either created empty and filled
 * through setters, or built in one call through the all-fields constructor, whose parameter order
 * is the column order 0 to 41 that TripItemLandTransDao.readEntity relies on. Every field is a
 * boxed type, so any of them can be null; the DAO writes null as SQL NULL and reads NULL back as
 * null. The id stays null until the DAO inserts the row and writes the generated row id back
 * through setId. Nothing here validates or converts a value; all conversion to and from columns
 * happens in the DAO.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRIP_ITEM_LAND_TRANS".
 */
public class TripItemLandTrans implements java.io.Serializable {

    /**
     * Primary key of the row. Null marks an entity that has not been inserted, which
     * TripItemLandTransDao.hasKey reports as having no key; after an insert the DAO replaces it
     * with the SQLite row id.
     */
    private Long id;
    /**
     * Country codes and names are free text; nothing in this class checks their format or that a
     * code agrees with the matching country name.
     */
    private String landtrans_pickup_country_code;
    private String landtrans_dropoff_country_code;
    private String background;
    private String landtrans_dropoff_country;
    private String landtrans_dropoff_city;
    private String landtrans_pickup_country;
    private String landtrans_pickup_city;
    private String duration;
    /**
     * The four Date fields are stored by the DAO as milliseconds since the Unix epoch in INTEGER
     * columns, so the full instant survives a round trip. Pickup and dropoff each keep a separate
     * date Date and a separate time Date, and nothing in this class combines the two.
     */
    private java.util.Date landtrans_pickup_date_new;
    private java.util.Date landtrans_pickup_time_new;
    private java.util.Date landtrans_dropoff_date_new;
    private java.util.Date landtrans_dropoff_time_new;
    /**
     * Boxed Boolean with three states: null is stored as SQL NULL, true as 1 and false as 0. On
     * read, any non-zero stored value becomes true.
     */
    private Boolean is_map_valid;
    /**
     * Text identifiers kept apart from the numeric id, which is the local row key; nothing in this
     * class ties the text identifiers to that key.
     */
    private String id_server;
    private String mobile_id;
    private String landtrans_company;
    private String landtrans_pickup_loc;
    private String landtrans_dropoff_loc;
    private String landtrans_bookingno;
    /**
     * Coordinates are Doubles written to REAL columns. For each place the longitude comes before
     * the latitude, both here and in the DAO ordinals 20 to 23. Both are Doubles, so swapping the
     * pair in a call still compiles and the mix-up goes unnoticed.
     */
    private Double landtrans_pickup_loc_long;
    private Double landtrans_pickup_loc_lat;
    private Double landtrans_dropoff_loc_long;
    private Double landtrans_dropoff_loc_lat;
    private String meeting_point;
    private String landtrans_contact_driver;
    private String landtrans_contact_no;
    private String landtrans_email;
    private String booking_via;
    private String booking_website;
    private String booking_reference;
    private String booking_contact;
    private String booking_payment;
    /**
     * The total cost is held as text beside a separate currency string, and it is stored exactly
     * as given. Any arithmetic on it needs the caller to parse it first.
     */
    private String booking_ttl_cost;
    private String landtrans_vehicle_no;
    private String currency;
    private String sourcebox;
    /**
     * Same three-state Boolean as is_map_valid: null, or 1 or 0 in the database.
     */
    private Boolean sync;
    /**
     * These four Integer fields hold pickup and dropoff date and time as whole numbers, separate
     * from the Date fields above, and nothing here keeps the two forms in step. The constructor
     * lists them dropoff first, then pickup. The DAO's columns 38 to 41 and readEntity follow the
     * same order.
     */
    private Integer landtrans_dropoff_date;
    private Integer landtrans_dropoff_time;
    private Integer landtrans_pickup_date;
    private Integer landtrans_pickup_time;

    /**
     * Leaves every field null, including id, so a fresh instance has no key until it is inserted
     * or given an id.
     */
    public TripItemLandTrans() {
    }

    /**
     * Parameter order must match column ordinals 0 to 41 exactly, because readEntity passes cursor
     * values by position. Many neighbouring parameters share a type, for example dropoff country
     * and dropoff city are both String. Swapping two of them would still compile and would
     * silently exchange their values on every read.
     */
    public TripItemLandTrans(Long id, String landtrans_pickup_country_code, String landtrans_dropoff_country_code, String background, String landtrans_dropoff_country, String landtrans_dropoff_city, String landtrans_pickup_country, String landtrans_pickup_city, String duration, java.util.Date landtrans_pickup_date_new, java.util.Date landtrans_pickup_time_new, java.util.Date landtrans_dropoff_date_new, java.util.Date landtrans_dropoff_time_new, Boolean is_map_valid, String id_server, String mobile_id, String landtrans_company, String landtrans_pickup_loc, String landtrans_dropoff_loc, String landtrans_bookingno, Double landtrans_pickup_loc_long, Double landtrans_pickup_loc_lat, Double landtrans_dropoff_loc_long, Double landtrans_dropoff_loc_lat, String meeting_point, String landtrans_contact_driver, String landtrans_contact_no, String landtrans_email, String booking_via, String booking_website, String booking_reference, String booking_contact, String booking_payment, String booking_ttl_cost, String landtrans_vehicle_no, String currency, String sourcebox, Boolean sync, Integer landtrans_dropoff_date, Integer landtrans_dropoff_time, Integer landtrans_pickup_date, Integer landtrans_pickup_time) {
        this.id = id;
        this.landtrans_pickup_country_code = landtrans_pickup_country_code;
        this.landtrans_dropoff_country_code = landtrans_dropoff_country_code;
        this.background = background;
        this.landtrans_dropoff_country = landtrans_dropoff_country;
        this.landtrans_dropoff_city = landtrans_dropoff_city;
        this.landtrans_pickup_country = landtrans_pickup_country;
        this.landtrans_pickup_city = landtrans_pickup_city;
        this.duration = duration;
        this.landtrans_pickup_date_new = landtrans_pickup_date_new;
        this.landtrans_pickup_time_new = landtrans_pickup_time_new;
        this.landtrans_dropoff_date_new = landtrans_dropoff_date_new;
        this.landtrans_dropoff_time_new = landtrans_dropoff_time_new;
        this.is_map_valid = is_map_valid;
        this.id_server = id_server;
        this.mobile_id = mobile_id;
        this.landtrans_company = landtrans_company;
        this.landtrans_pickup_loc = landtrans_pickup_loc;
        this.landtrans_dropoff_loc = landtrans_dropoff_loc;
        this.landtrans_bookingno = landtrans_bookingno;
        this.landtrans_pickup_loc_long = landtrans_pickup_loc_long;
        this.landtrans_pickup_loc_lat = landtrans_pickup_loc_lat;
        this.landtrans_dropoff_loc_long = landtrans_dropoff_loc_long;
        this.landtrans_dropoff_loc_lat = landtrans_dropoff_loc_lat;
        this.meeting_point = meeting_point;
        this.landtrans_contact_driver = landtrans_contact_driver;
        this.landtrans_contact_no = landtrans_contact_no;
        this.landtrans_email = landtrans_email;
        this.booking_via = booking_via;
        this.booking_website = booking_website;
        this.booking_reference = booking_reference;
        this.booking_contact = booking_contact;
        this.booking_payment = booking_payment;
        this.booking_ttl_cost = booking_ttl_cost;
        this.landtrans_vehicle_no = landtrans_vehicle_no;
        this.currency = currency;
        this.sourcebox = sourcebox;
        this.sync = sync;
        this.landtrans_dropoff_date = landtrans_dropoff_date;
        this.landtrans_dropoff_time = landtrans_dropoff_time;
        this.landtrans_pickup_date = landtrans_pickup_date;
        this.landtrans_pickup_time = landtrans_pickup_time;
    }

    public Long getId() {
        return id;
    }

    /**
     * Also called by the DAO right after an insert, with the new row id. Setting a non-null id by
     * hand makes TripItemLandTransDao.hasKey return true for this object.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getLandtrans_pickup_country_code() {
        return landtrans_pickup_country_code;
    }

    public void setLandtrans_pickup_country_code(String landtrans_pickup_country_code) {
        this.landtrans_pickup_country_code = landtrans_pickup_country_code;
    }

    public String getLandtrans_dropoff_country_code() {
        return landtrans_dropoff_country_code;
    }

    public void setLandtrans_dropoff_country_code(String landtrans_dropoff_country_code) {
        this.landtrans_dropoff_country_code = landtrans_dropoff_country_code;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getLandtrans_dropoff_country() {
        return landtrans_dropoff_country;
    }

    public void setLandtrans_dropoff_country(String landtrans_dropoff_country) {
        this.landtrans_dropoff_country = landtrans_dropoff_country;
    }

    public String getLandtrans_dropoff_city() {
        return landtrans_dropoff_city;
    }

    public void setLandtrans_dropoff_city(String landtrans_dropoff_city) {
        this.landtrans_dropoff_city = landtrans_dropoff_city;
    }

    public String getLandtrans_pickup_country() {
        return landtrans_pickup_country;
    }

    public void setLandtrans_pickup_country(String landtrans_pickup_country) {
        this.landtrans_pickup_country = landtrans_pickup_country;
    }

    public String getLandtrans_pickup_city() {
        return landtrans_pickup_city;
    }

    public void setLandtrans_pickup_city(String landtrans_pickup_city) {
        this.landtrans_pickup_city = landtrans_pickup_city;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Returns the stored Date reference itself, so a caller that mutates the returned object
     * changes this entity's value too.
     */
    public java.util.Date getLandtrans_pickup_date_new() {
        return landtrans_pickup_date_new;
    }

    /**
     * Stores the reference as given, without a copy, so later changes to the passed Date object
     * show up here and in the next write.
     */
    public void setLandtrans_pickup_date_new(java.util.Date landtrans_pickup_date_new) {
        this.landtrans_pickup_date_new = landtrans_pickup_date_new;
    }

    public java.util.Date getLandtrans_pickup_time_new() {
        return landtrans_pickup_time_new;
    }

    public void setLandtrans_pickup_time_new(java.util.Date landtrans_pickup_time_new) {
        this.landtrans_pickup_time_new = landtrans_pickup_time_new;
    }

    public java.util.Date getLandtrans_dropoff_date_new() {
        return landtrans_dropoff_date_new;
    }

    public void setLandtrans_dropoff_date_new(java.util.Date landtrans_dropoff_date_new) {
        this.landtrans_dropoff_date_new = landtrans_dropoff_date_new;
    }

    public java.util.Date getLandtrans_dropoff_time_new() {
        return landtrans_dropoff_time_new;
    }

    public void setLandtrans_dropoff_time_new(java.util.Date landtrans_dropoff_time_new) {
        this.landtrans_dropoff_time_new = landtrans_dropoff_time_new;
    }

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

    public String getLandtrans_company() {
        return landtrans_company;
    }

    public void setLandtrans_company(String landtrans_company) {
        this.landtrans_company = landtrans_company;
    }

    public String getLandtrans_pickup_loc() {
        return landtrans_pickup_loc;
    }

    public void setLandtrans_pickup_loc(String landtrans_pickup_loc) {
        this.landtrans_pickup_loc = landtrans_pickup_loc;
    }

    public String getLandtrans_dropoff_loc() {
        return landtrans_dropoff_loc;
    }

    public void setLandtrans_dropoff_loc(String landtrans_dropoff_loc) {
        this.landtrans_dropoff_loc = landtrans_dropoff_loc;
    }

    public String getLandtrans_bookingno() {
        return landtrans_bookingno;
    }

    public void setLandtrans_bookingno(String landtrans_bookingno) {
        this.landtrans_bookingno = landtrans_bookingno;
    }

    public Double getLandtrans_pickup_loc_long() {
        return landtrans_pickup_loc_long;
    }

    public void setLandtrans_pickup_loc_long(Double landtrans_pickup_loc_long) {
        this.landtrans_pickup_loc_long = landtrans_pickup_loc_long;
    }

    public Double getLandtrans_pickup_loc_lat() {
        return landtrans_pickup_loc_lat;
    }

    public void setLandtrans_pickup_loc_lat(Double landtrans_pickup_loc_lat) {
        this.landtrans_pickup_loc_lat = landtrans_pickup_loc_lat;
    }

    public Double getLandtrans_dropoff_loc_long() {
        return landtrans_dropoff_loc_long;
    }

    public void setLandtrans_dropoff_loc_long(Double landtrans_dropoff_loc_long) {
        this.landtrans_dropoff_loc_long = landtrans_dropoff_loc_long;
    }

    public Double getLandtrans_dropoff_loc_lat() {
        return landtrans_dropoff_loc_lat;
    }

    public void setLandtrans_dropoff_loc_lat(Double landtrans_dropoff_loc_lat) {
        this.landtrans_dropoff_loc_lat = landtrans_dropoff_loc_lat;
    }

    public String getMeeting_point() {
        return meeting_point;
    }

    public void setMeeting_point(String meeting_point) {
        this.meeting_point = meeting_point;
    }

    public String getLandtrans_contact_driver() {
        return landtrans_contact_driver;
    }

    public void setLandtrans_contact_driver(String landtrans_contact_driver) {
        this.landtrans_contact_driver = landtrans_contact_driver;
    }

    public String getLandtrans_contact_no() {
        return landtrans_contact_no;
    }

    public void setLandtrans_contact_no(String landtrans_contact_no) {
        this.landtrans_contact_no = landtrans_contact_no;
    }

    public String getLandtrans_email() {
        return landtrans_email;
    }

    public void setLandtrans_email(String landtrans_email) {
        this.landtrans_email = landtrans_email;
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

    public String getLandtrans_vehicle_no() {
        return landtrans_vehicle_no;
    }

    public void setLandtrans_vehicle_no(String landtrans_vehicle_no) {
        this.landtrans_vehicle_no = landtrans_vehicle_no;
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

    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public Integer getLandtrans_dropoff_date() {
        return landtrans_dropoff_date;
    }

    public void setLandtrans_dropoff_date(Integer landtrans_dropoff_date) {
        this.landtrans_dropoff_date = landtrans_dropoff_date;
    }

    public Integer getLandtrans_dropoff_time() {
        return landtrans_dropoff_time;
    }

    public void setLandtrans_dropoff_time(Integer landtrans_dropoff_time) {
        this.landtrans_dropoff_time = landtrans_dropoff_time;
    }

    public Integer getLandtrans_pickup_date() {
        return landtrans_pickup_date;
    }

    public void setLandtrans_pickup_date(Integer landtrans_pickup_date) {
        this.landtrans_pickup_date = landtrans_pickup_date;
    }

    public Integer getLandtrans_pickup_time() {
        return landtrans_pickup_time;
    }

    public void setLandtrans_pickup_time(Integer landtrans_pickup_time) {
        this.landtrans_pickup_time = landtrans_pickup_time;
    }

}
