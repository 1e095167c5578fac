/*
 * Holds one car rental trip item in the shape sent to a server, with one field per value and plain
 * getters and setters. The constructor that takes a TripItemCarRental fills almost every field
 * from the entity. On the way it turns the entity's four pickup and drop-off Date values into
 * millisecond Longs and decrypts the booking reference with Crypto.decrypt. Gson, by default,
 * writes each field under its own name, so the underscore names here are the JSON keys. The
 * reward_data field is the one exception to default handling and goes through JsonTextAdapter. The
 * no-argument and id-only constructors leave the rest of the fields null until setters fill them.
 */
package com.selvilio.app.model.server.tripitems;

import com.google.gson.annotations.JsonAdapter;
import com.selvilio.app.entity.TripItemCarRental;

import app.sync.Crypto;

import java.util.Date;

public class PostServerTripItemCarRental {

    /**
     * Every field is a boxed or reference type, so each one starts as null, and a field that is
     * never set stays null.
     */
    private String booking_contact;
    private String booking_cost_per_day;
    private String booking_payment;
    private String booking_reference;
    private String booking_ttl_cost;
    private String booking_via;
    private String booking_website;
    private String carrental_add_on;
    private String carrental_capacity;
    private String carrental_company;
    private String carrental_contact_no;
    private String carrental_contact_person;
    private String carrental_deposit;
    private String carrental_driver;
    private String carrental_dropoff_city;
    private String carrental_dropoff_country;
    private String carrental_dropoff_country_code;
    /**
     * The entity constructor fills this from the entity's drop-off date Date through getTime, as
     * milliseconds since the epoch; for example, a Date 1500 ms after the epoch becomes 1500L.
     */
    private Long carrental_dropoff_date;
    /**
     * The entity constructor never fills this or the other three *_new Date fields, so they are
     * only non-null after a setter call. With Gson's default settings, null fields are left out of
     * the JSON.
     */
    private Date carrental_dropoff_date_new;
    private String carrental_dropoff_loc;
    /**
     * Drop-off coordinates are copied from the entity as Double values without any range check,
     * and either one may be null.
     */
    private Double carrental_dropoff_loc_lat;
    private Double carrental_dropoff_loc_long;
    /**
     * This is derived like carrental_dropoff_date, but from the entity's drop-off time Date, so it
     * is also a full millisecond value and not a time of day alone.
     */
    private Long carrental_dropoff_time;
    private Date carrental_dropoff_time_new;
    private String carrental_email;
    private String carrental_features;
    private String carrental_insurance;
    private String carrental_intlicense;
    private String carrental_license_plate;
    private String carrental_pickup_city;
    private String carrental_pickup_country;
    private String carrental_pickup_country_code;
    /**
     * This pickup value is filled from the entity's pickup date Date as milliseconds since the
     * epoch, and it is paired with carrental_pickup_time from a separate Date.
     */
    private Long carrental_pickup_date;
    private Date carrental_pickup_date_new;
    private String carrental_pickup_loc;
    private Double carrental_pickup_loc_lat;
    private Double carrental_pickup_loc_long;
    private Long carrental_pickup_time;
    private Date carrental_pickup_time_new;
    private String carrental_reservation;
    private String carrental_vehicle;
    private String currency;
    private String duration;
    /**
     * This is the only field the id-only constructor sets, and the entity constructor copies it
     * from the entity's getId.
     */
    private Long id;
    private String id_server;
    private Boolean is_map_valid;
    private String mobile_id;
    private String reservation_no;
    /**
     * Gson uses JsonTextAdapter for this field instead of its default String handling, so how
     * reward_data looks in the JSON is decided by that adapter and not by this class.
     */
    @JsonAdapter(JsonTextAdapter.class)
    private String reward_data;
    private String sourcebox;
    /**
     * The sync flag is a boxed Boolean, so besides true and false it may also be null when the
     * entity gives null or nothing has set it.
     */
    private Boolean sync;

    /**
     * This creates an object with every field null, to be filled through the setters or by a
     * reflective deserializer.
     */
    public PostServerTripItemCarRental() {

    }

    /**
     * The getters return the stored values as they are; a Date getter hands back the same Date
     * object, so changing that Date from outside also changes this object.
     */
    public String getBooking_contact() {
        return booking_contact;
    }

    public String getBooking_cost_per_day() {
        return booking_cost_per_day;
    }

    public String getBooking_payment() {
        return booking_payment;
    }

    public String getBooking_reference() {
        return booking_reference;
    }

    public String getBooking_ttl_cost() {
        return booking_ttl_cost;
    }

    public String getBooking_via() {
        return booking_via;
    }

    public String getBooking_website() {
        return booking_website;
    }

    public String getCarrental_add_on() {
        return carrental_add_on;
    }

    public String getCarrental_capacity() {
        return carrental_capacity;
    }

    public String getCarrental_company() {
        return carrental_company;
    }

    public String getCarrental_contact_no() {
        return carrental_contact_no;
    }

    public String getCarrental_contact_person() {
        return carrental_contact_person;
    }

    public String getCarrental_deposit() {
        return carrental_deposit;
    }

    public String getCarrental_driver() {
        return carrental_driver;
    }

    public String getCarrental_dropoff_city() {
        return carrental_dropoff_city;
    }

    public String getCarrental_dropoff_country() {
        return carrental_dropoff_country;
    }

    public String getCarrental_dropoff_country_code() {
        return carrental_dropoff_country_code;
    }

    public Long getCarrental_dropoff_date() {
        return carrental_dropoff_date;
    }

    /**
     * This returns null unless setCarrental_dropoff_date_new was called, because the entity
     * constructor fills only the Long drop-off date.
     */
    public Date getCarrental_dropoff_date_new() {
        return carrental_dropoff_date_new;
    }

    public String getCarrental_dropoff_loc() {
        return carrental_dropoff_loc;
    }

    public Double getCarrental_dropoff_loc_lat() {
        return carrental_dropoff_loc_lat;
    }

    public Double getCarrental_dropoff_loc_long() {
        return carrental_dropoff_loc_long;
    }

    public Long getCarrental_dropoff_time() {
        return carrental_dropoff_time;
    }

    public Date getCarrental_dropoff_time_new() {
        return carrental_dropoff_time_new;
    }

    public String getCarrental_email() {
        return carrental_email;
    }

    public String getCarrental_features() {
        return carrental_features;
    }

    public String getCarrental_insurance() {
        return carrental_insurance;
    }

    public String getCarrental_intlicense() {
        return carrental_intlicense;
    }

    public String getCarrental_license_plate() {
        return carrental_license_plate;
    }

    public String getCarrental_pickup_city() {
        return carrental_pickup_city;
    }

    public String getCarrental_pickup_country() {
        return carrental_pickup_country;
    }

    public String getCarrental_pickup_country_code() {
        return carrental_pickup_country_code;
    }

    public Long getCarrental_pickup_date() {
        return carrental_pickup_date;
    }

    public Date getCarrental_pickup_date_new() {
        return carrental_pickup_date_new;
    }

    public String getCarrental_pickup_loc() {
        return carrental_pickup_loc;
    }

    public Double getCarrental_pickup_loc_lat() {
        return carrental_pickup_loc_lat;
    }

    public Double getCarrental_pickup_loc_long() {
        return carrental_pickup_loc_long;
    }

    public Long getCarrental_pickup_time() {
        return carrental_pickup_time;
    }

    public Date getCarrental_pickup_time_new() {
        return carrental_pickup_time_new;
    }

    public String getCarrental_reservation() {
        return carrental_reservation;
    }

    public String getCarrental_vehicle() {
        return carrental_vehicle;
    }

    public String getCurrency() {
        return currency;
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

    public String getReservation_no() {
        return reservation_no;
    }

    /**
     * This returns the raw stored string; the JsonTextAdapter conversion happens only during Gson
     * serialization or deserialization, not here.
     */
    public String getReward_data() {
        return reward_data;
    }

    public String getSourcebox() {
        return sourcebox;
    }

    public Boolean getSync() {
        return sync;
    }

    /**
     * The setters store the given value without validation or copying, and null is accepted.
     */
    public void setBooking_contact(String booking_contact) {
        this.booking_contact = booking_contact;
    }

    public void setBooking_cost_per_day(String booking_cost_per_day) {
        this.booking_cost_per_day = booking_cost_per_day;
    }

    public void setBooking_payment(String booking_payment) {
        this.booking_payment = booking_payment;
    }

    public void setBooking_reference(String booking_reference) {
        this.booking_reference = booking_reference;
    }

    public void setBooking_ttl_cost(String booking_ttl_cost) {
        this.booking_ttl_cost = booking_ttl_cost;
    }

    public void setBooking_via(String booking_via) {
        this.booking_via = booking_via;
    }

    public void setBooking_website(String booking_website) {
        this.booking_website = booking_website;
    }

    public void setCarrental_add_on(String carrental_add_on) {
        this.carrental_add_on = carrental_add_on;
    }

    public void setCarrental_capacity(String carrental_capacity) {
        this.carrental_capacity = carrental_capacity;
    }

    public void setCarrental_company(String carrental_company) {
        this.carrental_company = carrental_company;
    }

    public void setCarrental_contact_no(String carrental_contact_no) {
        this.carrental_contact_no = carrental_contact_no;
    }

    public void setCarrental_contact_person(String carrental_contact_person) {
        this.carrental_contact_person = carrental_contact_person;
    }

    public void setCarrental_deposit(String carrental_deposit) {
        this.carrental_deposit = carrental_deposit;
    }

    public void setCarrental_driver(String carrental_driver) {
        this.carrental_driver = carrental_driver;
    }

    public void setCarrental_dropoff_city(String carrental_dropoff_city) {
        this.carrental_dropoff_city = carrental_dropoff_city;
    }

    public void setCarrental_dropoff_country(String carrental_dropoff_country) {
        this.carrental_dropoff_country = carrental_dropoff_country;
    }

    public void setCarrental_dropoff_country_code(String carrental_dropoff_country_code) {
        this.carrental_dropoff_country_code = carrental_dropoff_country_code;
    }

    /**
     * Setting the Long drop-off date does not update carrental_dropoff_date_new, and setting the
     * Date does not update this one; the two are kept separately.
     */
    public void setCarrental_dropoff_date(Long carrental_dropoff_date) {
        this.carrental_dropoff_date = carrental_dropoff_date;
    }

    public void setCarrental_dropoff_date_new(Date carrental_dropoff_date_new) {
        this.carrental_dropoff_date_new = carrental_dropoff_date_new;
    }

    public void setCarrental_dropoff_loc(String carrental_dropoff_loc) {
        this.carrental_dropoff_loc = carrental_dropoff_loc;
    }

    public void setCarrental_dropoff_loc_lat(Double carrental_dropoff_loc_lat) {
        this.carrental_dropoff_loc_lat = carrental_dropoff_loc_lat;
    }

    public void setCarrental_dropoff_loc_long(Double carrental_dropoff_loc_long) {
        this.carrental_dropoff_loc_long = carrental_dropoff_loc_long;
    }

    public void setCarrental_dropoff_time(Long carrental_dropoff_time) {
        this.carrental_dropoff_time = carrental_dropoff_time;
    }

    public void setCarrental_dropoff_time_new(Date carrental_dropoff_time_new) {
        this.carrental_dropoff_time_new = carrental_dropoff_time_new;
    }

    public void setCarrental_email(String carrental_email) {
        this.carrental_email = carrental_email;
    }

    public void setCarrental_features(String carrental_features) {
        this.carrental_features = carrental_features;
    }

    public void setCarrental_insurance(String carrental_insurance) {
        this.carrental_insurance = carrental_insurance;
    }

    public void setCarrental_intlicense(String carrental_intlicense) {
        this.carrental_intlicense = carrental_intlicense;
    }

    public void setCarrental_license_plate(String carrental_license_plate) {
        this.carrental_license_plate = carrental_license_plate;
    }

    public void setCarrental_pickup_city(String carrental_pickup_city) {
        this.carrental_pickup_city = carrental_pickup_city;
    }

    public void setCarrental_pickup_country(String carrental_pickup_country) {
        this.carrental_pickup_country = carrental_pickup_country;
    }

    public void setCarrental_pickup_country_code(String carrental_pickup_country_code) {
        this.carrental_pickup_country_code = carrental_pickup_country_code;
    }

    public void setCarrental_pickup_date(Long carrental_pickup_date) {
        this.carrental_pickup_date = carrental_pickup_date;
    }

    /**
     * Like the other *_new setters, this stores the Date reference itself, so later changes to
     * that Date show up here.
     */
    public void setCarrental_pickup_date_new(Date carrental_pickup_date_new) {
        this.carrental_pickup_date_new = carrental_pickup_date_new;
    }

    public void setCarrental_pickup_loc(String carrental_pickup_loc) {
        this.carrental_pickup_loc = carrental_pickup_loc;
    }

    public void setCarrental_pickup_loc_lat(Double carrental_pickup_loc_lat) {
        this.carrental_pickup_loc_lat = carrental_pickup_loc_lat;
    }

    public void setCarrental_pickup_loc_long(Double carrental_pickup_loc_long) {
        this.carrental_pickup_loc_long = carrental_pickup_loc_long;
    }

    public void setCarrental_pickup_time(Long carrental_pickup_time) {
        this.carrental_pickup_time = carrental_pickup_time;
    }

    public void setCarrental_pickup_time_new(Date carrental_pickup_time_new) {
        this.carrental_pickup_time_new = carrental_pickup_time_new;
    }

    public void setCarrental_reservation(String carrental_reservation) {
        this.carrental_reservation = carrental_reservation;
    }

    public void setCarrental_vehicle(String carrental_vehicle) {
        this.carrental_vehicle = carrental_vehicle;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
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

    public void setReservation_no(String reservation_no) {
        this.reservation_no = reservation_no;
    }

    /**
     * The value set here is written through JsonTextAdapter when the object is serialized with
     * Gson.
     */
    public void setReward_data(String reward_data) {
        this.reward_data = reward_data;
    }

    public void setSourcebox(String sourcebox) {
        this.sourcebox = sourcebox;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    /**
     * This sets only the id and leaves every other field null, for a payload that needs only the
     * item's id.
     */
    public PostServerTripItemCarRental(Long id) {
        this.id = id;
    }

    /**
     * The entity is read field by field in the order below. A null model, or a null from any of
     * the four *_new Date getters used with getTime, throws NullPointerException, and the object
     * is never built.
     */
    public PostServerTripItemCarRental(TripItemCarRental model) {
        this.id = model.getId();
        this.mobile_id = model.getMobile_id();
        this.id_server = model.getId_server();
        this.carrental_company = model.getCarrental_company();
        this.carrental_reservation = model.getCarrental_reservation();
        this.carrental_driver = model.getCarrental_driver();
        this.carrental_intlicense = model.getCarrental_intlicense();
        // Pickup date and pickup time come from two separate Dates, and each one is stored as its
        // full millisecond value, so neither is cut down to a date-only or time-only part.
        this.carrental_pickup_date = model.getCarrental_pickup_date_new().getTime();
        this.carrental_pickup_time = model.getCarrental_pickup_time_new().getTime();
        this.carrental_pickup_loc = model.getCarrental_pickup_loc();
        // Coordinates are copied as Double references, so a null latitude or longitude on the
        // entity stays null here.
        this.carrental_pickup_loc_long = model.getCarrental_pickup_loc_long();
        this.carrental_pickup_loc_lat = model.getCarrental_pickup_loc_lat();
        // Drop-off date and drop-off time follow the same getTime conversion as the pickup pair,
        // and they fail the same way when a Date is null.
        this.carrental_dropoff_date = model.getCarrental_dropoff_date_new().getTime();
        this.carrental_dropoff_time = model.getCarrental_dropoff_time_new().getTime();
        this.carrental_dropoff_loc = model.getCarrental_dropoff_loc();
        this.carrental_dropoff_loc_long = model.getCarrental_dropoff_loc_long();
        this.carrental_dropoff_loc_lat = model.getCarrental_dropoff_loc_lat();
        this.carrental_contact_person = model.getCarrental_contact_person();
        this.carrental_contact_no = model.getCarrental_contact_no();
        this.carrental_email = model.getCarrental_email();
        this.carrental_vehicle = model.getCarrental_vehicle();
        this.carrental_capacity = model.getCarrental_capacity();
        this.carrental_features = model.getCarrental_features();
        this.carrental_add_on = model.getCarrental_add_on();
        this.carrental_insurance = model.getCarrental_insurance();
        this.carrental_deposit = model.getCarrental_deposit();
        this.booking_via = model.getBooking_via();
        this.booking_website = model.getBooking_website();
        // The stored booking reference is passed through Crypto.decrypt, so this payload carries
        // the decrypted form.
        try {
            this.booking_reference = Crypto.decrypt(model.getBooking_reference());
        } catch (Exception ex) {
            // A failed decryption is only printed and not rethrown, so booking_reference stays
            // null and construction carries on with the remaining fields.
            ex.printStackTrace();
        }

        // The remaining booking fields are copied unchanged; because they come after the try
        // block, they are set whether or not decryption succeeded.
        this.booking_contact = model.getBooking_contact();
        this.booking_payment = model.getBooking_payment();
        this.booking_cost_per_day = model.getBooking_cost_per_day();
        this.booking_ttl_cost = model.getBooking_ttl_cost();
        // reward_data is copied as the entity's raw string, and JsonTextAdapter converts it only
        // when the object is serialized.
        this.reward_data = model.getReward_data();
        this.currency = model.getCurrency();
        this.sourcebox = model.getSourcebox();
        // sync is copied as a Boolean reference, so a null on the entity stays null here and is
        // not turned into false.
        this.sync = model.getSync();
        // The country, country code and city for pickup and drop-off are copied unchanged, with no
        // check that a code matches its country name.
        this.carrental_pickup_country = model.getCarrental_pickup_country();
        this.carrental_pickup_country_code = model.getCarrental_pickup_country_code();
        this.carrental_pickup_city = model.getCarrental_pickup_city();
        this.carrental_dropoff_country = model.getCarrental_dropoff_country();
        this.carrental_dropoff_country_code = model.getCarrental_dropoff_country_code();
        this.carrental_dropoff_city = model.getCarrental_dropoff_city();

        // is_map_valid is copied from the entity as a Boolean reference, with nothing here
        // checking it against the stored coordinates.
        this.is_map_valid = model.getIs_map_valid();

        // The last three fields are copied directly. Two fields have no entity source in this
        // constructor, carrental_dropoff_date_new and the other *_new Dates, and they stay null.
        this.carrental_license_plate = model.getCarrental_license_plate();
        this.duration = model.getDuration();
        this.reservation_no = model.getReservation_no();

    }
}
