/*
 * Holds the data of one car-rental trip item as a plain mutable bean, with one field per column of
 * the TRIP_ITEM_CAR_RENTAL table. TripItemCarRentalDao fills instances either through the
 * all-arguments constructor or through the setters, and reads them back through the getters when
 * it binds insert and update statements. Every field is a boxed type, so null stands for a column
 * holding SQL NULL and comes back as null after a round trip through the database. No method
 * checks or converts anything: each setter stores its argument as given and each getter returns
 * the stored reference.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRIP_ITEM_CAR_RENTAL".
 */
public class TripItemCarRental implements java.io.Serializable {

    /**
     * Row key. It is null on a new object, the DAO sets it to the SQLite row id after an insert,
     * and the DAO's hasKey tests it to tell stored objects from unstored ones.
     */
    private Long id;
    /**
     * Free text stored as TEXT. No format or length is enforced here, and the same holds for every
     * other String field in this class.
     */
    private String carrental_pickup_country;
    private String carrental_pickup_city;
    private String carrental_dropoff_country;
    private String carrental_dropoff_city;
    private String carrental_license_plate;
    /**
     * Plain text with no structure imposed by this class; the DAO stores it verbatim at ordinal 6.
     */
    private String background;
    private String reservation_no;
    /**
     * Kept as a String rather than a number or interval, so any arithmetic on it must parse it
     * first.
     */
    private String duration;
    /**
     * Three-state flag. The DAO writes true as 1 and false as 0, and leaves null as SQL NULL;
     * reading any non-zero integer back gives true.
     */
    private Boolean is_map_valid;
    /**
     * The four Date fields are stored as epoch milliseconds taken from getTime(), so no time zone
     * is kept. A date field and its matching time field each hold a complete Date instant, not
     * just one part of it.
     */
    private java.util.Date carrental_pickup_date_new;
    private java.util.Date carrental_pickup_time_new;
    private java.util.Date carrental_dropoff_date_new;
    private java.util.Date carrental_dropoff_time_new;
    /**
     * Country codes are kept apart from the country names above, and nothing in this class keeps
     * the two consistent.
     */
    private String carrental_pickup_country_code;
    private String carrental_dropoff_country_code;
    /**
     * Stored only as TEXT. The DAO never uses it as a key; its key is id alone.
     */
    private String id_server;
    private String mobile_id;
    private String carrental_company;
    private String carrental_pickup_loc;
    private String carrental_dropoff_loc;
    private String carrental_reservation;
    private String carrental_driver;
    private String carrental_intlicense;
    /**
     * Coordinates are nullable Doubles stored as REAL. The longitude field comes before the
     * latitude field, both here and in the constructor, so positional callers must pass them in
     * that order.
     */
    private Double carrental_pickup_loc_long;
    private Double carrental_pickup_loc_lat;
    private Double carrental_dropoff_loc_long;
    private Double carrental_dropoff_loc_lat;
    private String carrental_contact_person;
    private String carrental_contact_no;
    private String carrental_email;
    private String carrental_vehicle;
    private String carrental_capacity;
    private String carrental_features;
    private String carrental_add_on;
    private String carrental_insurance;
    /**
     * Deposit, cost and payment values are Strings. They have no numeric type and no unit
     * attached; currency sits in its own field.
     */
    private String carrental_deposit;
    private String booking_via;
    private String booking_website;
    private String booking_reference;
    private String booking_contact;
    private String booking_payment;
    private String booking_cost_per_day;
    private String booking_ttl_cost;
    private String reward_data;
    private String currency;
    private String sourcebox;
    /**
     * Nullable flag stored the same way as is_map_valid: 1, 0 or NULL.
     */
    private Boolean sync;
    /**
     * Integer date and time fields that sit alongside the Date fields with the _new suffix;
     * nothing here keeps the two forms in step. Drop-off comes before pick-up here and in the
     * constructor, the reverse of the Date fields.
     */
    private Integer carrental_dropoff_date;
    private Integer carrental_dropoff_time;
    private Integer carrental_pickup_date;
    private Integer carrental_pickup_time;

    /**
     * Leaves every field null, so the DAO's hasKey reports false until setId is called or an
     * insert assigns the id.
     */
    public TripItemCarRental() {
    }

    /**
     * Takes all 52 values in column order: argument i is column i of the DAO's Properties, and
     * readEntity passes cursor columns to it by position. Many neighbouring parameters share the
     * type String, so a swapped pair still compiles and silently puts data in the wrong column.
     * Adding or moving a field therefore means changing this list, the table definition, both DAO
     * binding methods and both readEntity methods together.
     */
    public TripItemCarRental(Long id, String carrental_pickup_country, String carrental_pickup_city, String carrental_dropoff_country, String carrental_dropoff_city, String carrental_license_plate, String background, String reservation_no, String duration, Boolean is_map_valid, java.util.Date carrental_pickup_date_new, java.util.Date carrental_pickup_time_new, java.util.Date carrental_dropoff_date_new, java.util.Date carrental_dropoff_time_new, String carrental_pickup_country_code, String carrental_dropoff_country_code, String id_server, String mobile_id, String carrental_company, String carrental_pickup_loc, String carrental_dropoff_loc, String carrental_reservation, String carrental_driver, String carrental_intlicense, Double carrental_pickup_loc_long, Double carrental_pickup_loc_lat, Double carrental_dropoff_loc_long, Double carrental_dropoff_loc_lat, String carrental_contact_person, String carrental_contact_no, String carrental_email, String carrental_vehicle, String carrental_capacity, String carrental_features, String carrental_add_on, String carrental_insurance, String carrental_deposit, String booking_via, String booking_website, String booking_reference, String booking_contact, String booking_payment, String booking_cost_per_day, String booking_ttl_cost, String reward_data, String currency, String sourcebox, Boolean sync, Integer carrental_dropoff_date, Integer carrental_dropoff_time, Integer carrental_pickup_date, Integer carrental_pickup_time) {
        this.id = id;
        this.carrental_pickup_country = carrental_pickup_country;
        this.carrental_pickup_city = carrental_pickup_city;
        this.carrental_dropoff_country = carrental_dropoff_country;
        this.carrental_dropoff_city = carrental_dropoff_city;
        this.carrental_license_plate = carrental_license_plate;
        this.background = background;
        this.reservation_no = reservation_no;
        this.duration = duration;
        this.is_map_valid = is_map_valid;
        this.carrental_pickup_date_new = carrental_pickup_date_new;
        this.carrental_pickup_time_new = carrental_pickup_time_new;
        this.carrental_dropoff_date_new = carrental_dropoff_date_new;
        this.carrental_dropoff_time_new = carrental_dropoff_time_new;
        this.carrental_pickup_country_code = carrental_pickup_country_code;
        this.carrental_dropoff_country_code = carrental_dropoff_country_code;
        this.id_server = id_server;
        this.mobile_id = mobile_id;
        this.carrental_company = carrental_company;
        this.carrental_pickup_loc = carrental_pickup_loc;
        this.carrental_dropoff_loc = carrental_dropoff_loc;
        this.carrental_reservation = carrental_reservation;
        this.carrental_driver = carrental_driver;
        this.carrental_intlicense = carrental_intlicense;
        this.carrental_pickup_loc_long = carrental_pickup_loc_long;
        this.carrental_pickup_loc_lat = carrental_pickup_loc_lat;
        this.carrental_dropoff_loc_long = carrental_dropoff_loc_long;
        this.carrental_dropoff_loc_lat = carrental_dropoff_loc_lat;
        this.carrental_contact_person = carrental_contact_person;
        this.carrental_contact_no = carrental_contact_no;
        this.carrental_email = carrental_email;
        this.carrental_vehicle = carrental_vehicle;
        this.carrental_capacity = carrental_capacity;
        this.carrental_features = carrental_features;
        this.carrental_add_on = carrental_add_on;
        this.carrental_insurance = carrental_insurance;
        this.carrental_deposit = carrental_deposit;
        this.booking_via = booking_via;
        this.booking_website = booking_website;
        this.booking_reference = booking_reference;
        this.booking_contact = booking_contact;
        this.booking_payment = booking_payment;
        this.booking_cost_per_day = booking_cost_per_day;
        this.booking_ttl_cost = booking_ttl_cost;
        this.reward_data = reward_data;
        this.currency = currency;
        this.sourcebox = sourcebox;
        this.sync = sync;
        this.carrental_dropoff_date = carrental_dropoff_date;
        this.carrental_dropoff_time = carrental_dropoff_time;
        this.carrental_pickup_date = carrental_pickup_date;
        this.carrental_pickup_time = carrental_pickup_time;
    }

    /**
     * The DAO returns this from getKey and binds it at statement position 1.
     */
    public Long getId() {
        return id;
    }

    /**
     * The DAO calls this right after an insert, passing the new row id. Setting it by hand on an
     * unsaved object makes an insert bind that value as _id instead of letting SQLite choose one.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returned exactly as stored, possibly null or empty; the DAO binds it at position 2.
     */
    public String getCarrental_pickup_country() {
        return carrental_pickup_country;
    }

    public void setCarrental_pickup_country(String carrental_pickup_country) {
        this.carrental_pickup_country = carrental_pickup_country;
    }

    public String getCarrental_pickup_city() {
        return carrental_pickup_city;
    }

    public void setCarrental_pickup_city(String carrental_pickup_city) {
        this.carrental_pickup_city = carrental_pickup_city;
    }

    public String getCarrental_dropoff_country() {
        return carrental_dropoff_country;
    }

    public void setCarrental_dropoff_country(String carrental_dropoff_country) {
        this.carrental_dropoff_country = carrental_dropoff_country;
    }

    public String getCarrental_dropoff_city() {
        return carrental_dropoff_city;
    }

    public void setCarrental_dropoff_city(String carrental_dropoff_city) {
        this.carrental_dropoff_city = carrental_dropoff_city;
    }

    public String getCarrental_license_plate() {
        return carrental_license_plate;
    }

    public void setCarrental_license_plate(String carrental_license_plate) {
        this.carrental_license_plate = carrental_license_plate;
    }

    /**
     * Returned as stored; no default value is applied when it is null.
     */
    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getReservation_no() {
        return reservation_no;
    }

    public void setReservation_no(String reservation_no) {
        this.reservation_no = reservation_no;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * May return null. Unboxing the result directly in a condition throws NullPointerException
     * when the column was NULL.
     */
    public Boolean getIs_map_valid() {
        return is_map_valid;
    }

    /**
     * Accepts null, which the DAO stores as SQL NULL rather than as false.
     */
    public void setIs_map_valid(Boolean is_map_valid) {
        this.is_map_valid = is_map_valid;
    }

    /**
     * Returns the stored Date object itself, so changing it through the caller also changes this
     * entity.
     */
    public java.util.Date getCarrental_pickup_date_new() {
        return carrental_pickup_date_new;
    }

    /**
     * Keeps the caller's Date instance, so later changes to that instance show up here and in the
     * next write.
     */
    public void setCarrental_pickup_date_new(java.util.Date carrental_pickup_date_new) {
        this.carrental_pickup_date_new = carrental_pickup_date_new;
    }

    public java.util.Date getCarrental_pickup_time_new() {
        return carrental_pickup_time_new;
    }

    public void setCarrental_pickup_time_new(java.util.Date carrental_pickup_time_new) {
        this.carrental_pickup_time_new = carrental_pickup_time_new;
    }

    public java.util.Date getCarrental_dropoff_date_new() {
        return carrental_dropoff_date_new;
    }

    public void setCarrental_dropoff_date_new(java.util.Date carrental_dropoff_date_new) {
        this.carrental_dropoff_date_new = carrental_dropoff_date_new;
    }

    public java.util.Date getCarrental_dropoff_time_new() {
        return carrental_dropoff_time_new;
    }

    public void setCarrental_dropoff_time_new(java.util.Date carrental_dropoff_time_new) {
        this.carrental_dropoff_time_new = carrental_dropoff_time_new;
    }

    public String getCarrental_pickup_country_code() {
        return carrental_pickup_country_code;
    }

    public void setCarrental_pickup_country_code(String carrental_pickup_country_code) {
        this.carrental_pickup_country_code = carrental_pickup_country_code;
    }

    public String getCarrental_dropoff_country_code() {
        return carrental_dropoff_country_code;
    }

    public void setCarrental_dropoff_country_code(String carrental_dropoff_country_code) {
        this.carrental_dropoff_country_code = carrental_dropoff_country_code;
    }

    /**
     * Returned as stored text, never parsed or compared by this class.
     */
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

    /**
     * Returned as stored; an empty string and null stay distinct because the DAO binds any
     * non-null String.
     */
    public String getCarrental_company() {
        return carrental_company;
    }

    public void setCarrental_company(String carrental_company) {
        this.carrental_company = carrental_company;
    }

    public String getCarrental_pickup_loc() {
        return carrental_pickup_loc;
    }

    public void setCarrental_pickup_loc(String carrental_pickup_loc) {
        this.carrental_pickup_loc = carrental_pickup_loc;
    }

    public String getCarrental_dropoff_loc() {
        return carrental_dropoff_loc;
    }

    public void setCarrental_dropoff_loc(String carrental_dropoff_loc) {
        this.carrental_dropoff_loc = carrental_dropoff_loc;
    }

    public String getCarrental_reservation() {
        return carrental_reservation;
    }

    public void setCarrental_reservation(String carrental_reservation) {
        this.carrental_reservation = carrental_reservation;
    }

    public String getCarrental_driver() {
        return carrental_driver;
    }

    public void setCarrental_driver(String carrental_driver) {
        this.carrental_driver = carrental_driver;
    }

    public String getCarrental_intlicense() {
        return carrental_intlicense;
    }

    public void setCarrental_intlicense(String carrental_intlicense) {
        this.carrental_intlicense = carrental_intlicense;
    }

    /**
     * Null when no coordinate was stored. A stored 0.0 is returned as 0.0 and is not treated as
     * missing.
     */
    public Double getCarrental_pickup_loc_long() {
        return carrental_pickup_loc_long;
    }

    public void setCarrental_pickup_loc_long(Double carrental_pickup_loc_long) {
        this.carrental_pickup_loc_long = carrental_pickup_loc_long;
    }

    public Double getCarrental_pickup_loc_lat() {
        return carrental_pickup_loc_lat;
    }

    public void setCarrental_pickup_loc_lat(Double carrental_pickup_loc_lat) {
        this.carrental_pickup_loc_lat = carrental_pickup_loc_lat;
    }

    public Double getCarrental_dropoff_loc_long() {
        return carrental_dropoff_loc_long;
    }

    public void setCarrental_dropoff_loc_long(Double carrental_dropoff_loc_long) {
        this.carrental_dropoff_loc_long = carrental_dropoff_loc_long;
    }

    public Double getCarrental_dropoff_loc_lat() {
        return carrental_dropoff_loc_lat;
    }

    public void setCarrental_dropoff_loc_lat(Double carrental_dropoff_loc_lat) {
        this.carrental_dropoff_loc_lat = carrental_dropoff_loc_lat;
    }

    public String getCarrental_contact_person() {
        return carrental_contact_person;
    }

    public void setCarrental_contact_person(String carrental_contact_person) {
        this.carrental_contact_person = carrental_contact_person;
    }

    public String getCarrental_contact_no() {
        return carrental_contact_no;
    }

    public void setCarrental_contact_no(String carrental_contact_no) {
        this.carrental_contact_no = carrental_contact_no;
    }

    public String getCarrental_email() {
        return carrental_email;
    }

    public void setCarrental_email(String carrental_email) {
        this.carrental_email = carrental_email;
    }

    public String getCarrental_vehicle() {
        return carrental_vehicle;
    }

    public void setCarrental_vehicle(String carrental_vehicle) {
        this.carrental_vehicle = carrental_vehicle;
    }

    public String getCarrental_capacity() {
        return carrental_capacity;
    }

    public void setCarrental_capacity(String carrental_capacity) {
        this.carrental_capacity = carrental_capacity;
    }

    public String getCarrental_features() {
        return carrental_features;
    }

    public void setCarrental_features(String carrental_features) {
        this.carrental_features = carrental_features;
    }

    public String getCarrental_add_on() {
        return carrental_add_on;
    }

    public void setCarrental_add_on(String carrental_add_on) {
        this.carrental_add_on = carrental_add_on;
    }

    public String getCarrental_insurance() {
        return carrental_insurance;
    }

    public void setCarrental_insurance(String carrental_insurance) {
        this.carrental_insurance = carrental_insurance;
    }

    public String getCarrental_deposit() {
        return carrental_deposit;
    }

    public void setCarrental_deposit(String carrental_deposit) {
        this.carrental_deposit = carrental_deposit;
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

    /**
     * Returned as stored text; nothing here relates it to booking_ttl_cost or to duration.
     */
    public String getBooking_cost_per_day() {
        return booking_cost_per_day;
    }

    public void setBooking_cost_per_day(String booking_cost_per_day) {
        this.booking_cost_per_day = booking_cost_per_day;
    }

    public String getBooking_ttl_cost() {
        return booking_ttl_cost;
    }

    public void setBooking_ttl_cost(String booking_ttl_cost) {
        this.booking_ttl_cost = booking_ttl_cost;
    }

    public String getReward_data() {
        return reward_data;
    }

    public void setReward_data(String reward_data) {
        this.reward_data = reward_data;
    }

    /**
     * Plain string with no check against any code list.
     */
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
     * Three-state, like getIs_map_valid: null, true or false.
     */
    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    /**
     * Returned as an Integer; the DAO widens it to long when binding and reads it back with
     * getInt.
     */
    public Integer getCarrental_dropoff_date() {
        return carrental_dropoff_date;
    }

    public void setCarrental_dropoff_date(Integer carrental_dropoff_date) {
        this.carrental_dropoff_date = carrental_dropoff_date;
    }

    public Integer getCarrental_dropoff_time() {
        return carrental_dropoff_time;
    }

    public void setCarrental_dropoff_time(Integer carrental_dropoff_time) {
        this.carrental_dropoff_time = carrental_dropoff_time;
    }

    public Integer getCarrental_pickup_date() {
        return carrental_pickup_date;
    }

    /**
     * Accepts null, which the DAO leaves unbound so the column becomes NULL.
     */
    public void setCarrental_pickup_date(Integer carrental_pickup_date) {
        this.carrental_pickup_date = carrental_pickup_date;
    }

    public Integer getCarrental_pickup_time() {
        return carrental_pickup_time;
    }

    public void setCarrental_pickup_time(Integer carrental_pickup_time) {
        this.carrental_pickup_time = carrental_pickup_time;
    }

}
