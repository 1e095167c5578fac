/*
 * Holds one row of the TRIP_ITEM_HOTEL table as a plain mutable object, with one nullable field
 * per column. TripItemHotelDao builds it from cursor rows, either through the all-arguments
 * constructor or by calling setters on an existing instance. When binding insert and update
 * statements, the DAO reads it back through the getters, and after an insert it writes the new row
 * id into id. Every field has a reference type, so null always stands for an absent column value.
 * The class does no validation or conversion: room counts, guest counts and costs are kept exactly
 * as the strings given.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRIP_ITEM_HOTEL".
 */
public class TripItemHotel implements java.io.Serializable {

    /**
     * Primary key, mapped to the _id column. It is null until the first insert; SQLite then picks
     * the value and TripItemHotelDao.updateKeyAfterInsert stores it here. TripItemHotelDao.hasKey
     * reports false while this is null.
     */
    private Long id;
    private String cancellation_policy;
    private String background;
    /**
     * Check-in as a Date, which the DAO persists as epoch milliseconds from getTime(). It is kept
     * apart from the Integer hotel_checkin_date near the end of the class, and nothing in this
     * class keeps the two in step.
     */
    private java.util.Date hotel_checkin_date_new;
    private java.util.Date hotel_checkout_date_new;
    private String hotel_country;
    private String hotel_city;
    private String duration;
    private String hotel_country_code;
    /**
     * A three-state flag: null, true or false. The DAO stores true as 1, false as 0 and null as
     * SQL NULL, and it reads any non-zero stored value back as true.
     */
    private Boolean is_map_valid;
    private String id_server;
    private String hotel_name;
    private String hotel_address;
    private String mobile_id;
    private String hotel_reservation;
    private String hotel_guest_name;
    private String hotel_room_type;
    /**
     * Room and guest counts are held as text and bound with bindString, so no numeric check
     * applies; "2" and "two" are both accepted unchanged.
     */
    private String hotel_no_of_rooms;
    private String hotel_no_of_guests;
    /**
     * Coordinates are stored in REAL columns. A missing coordinate is null, not 0.0, because the
     * DAO binds 0.0 as an ordinary number but leaves null as SQL NULL.
     */
    private Double hotel_address_long;
    private Double hotel_address_lat;
    private String hotel_contact_no;
    private String hotel_email_addrs;
    private String booking_via;
    private String booking_website;
    private String booking_reference;
    private String booking_contact;
    private String booking_payment;
    /**
     * Costs are text, with the currency kept in its own field. No arithmetic or parsing happens on
     * them anywhere in this class or its DAO.
     */
    private String booking_cost_per_night;
    private String booking_total_cost;
    private String reward_data;
    private String currency;
    private String sourcebox;
    /**
     * A nullable flag persisted like is_map_valid: 1 for true, 0 for false and SQL NULL for null.
     */
    private Boolean sync;
    /**
     * Integer counterparts of the Date check-in and check-out fields. The DAO binds them with
     * bindLong and reads them back with getInt, so their usable range is that of a Java int.
     */
    private Integer hotel_checkin_date;
    private Integer hotel_checkout_date;

    /**
     * Every field starts as null. This suits callers that fill the entity through setters before
     * handing it to the DAO.
     */
    public TripItemHotel() {
    }

    /**
     * Parameter order follows the column ordinals 0 to 35 in TripItemHotelDao.Properties, and
     * readEntity passes cursor columns to this constructor by position. If the parameters are
     * reordered without changing readEntity, values land in the wrong fields silently wherever two
     * neighbouring parameters share a type, as most Strings here do.
     */
    public TripItemHotel(Long id, String cancellation_policy, String background, java.util.Date hotel_checkin_date_new, java.util.Date hotel_checkout_date_new, String hotel_country, String hotel_city, String duration, String hotel_country_code, Boolean is_map_valid, String id_server, String hotel_name, String hotel_address, String mobile_id, String hotel_reservation, String hotel_guest_name, String hotel_room_type, String hotel_no_of_rooms, String hotel_no_of_guests, Double hotel_address_long, Double hotel_address_lat, String hotel_contact_no, String hotel_email_addrs, String booking_via, String booking_website, String booking_reference, String booking_contact, String booking_payment, String booking_cost_per_night, String booking_total_cost, String reward_data, String currency, String sourcebox, Boolean sync, Integer hotel_checkin_date, Integer hotel_checkout_date) {
        this.id = id;
        this.cancellation_policy = cancellation_policy;
        this.background = background;
        this.hotel_checkin_date_new = hotel_checkin_date_new;
        this.hotel_checkout_date_new = hotel_checkout_date_new;
        this.hotel_country = hotel_country;
        this.hotel_city = hotel_city;
        this.duration = duration;
        this.hotel_country_code = hotel_country_code;
        this.is_map_valid = is_map_valid;
        this.id_server = id_server;
        this.hotel_name = hotel_name;
        this.hotel_address = hotel_address;
        this.mobile_id = mobile_id;
        this.hotel_reservation = hotel_reservation;
        this.hotel_guest_name = hotel_guest_name;
        this.hotel_room_type = hotel_room_type;
        this.hotel_no_of_rooms = hotel_no_of_rooms;
        this.hotel_no_of_guests = hotel_no_of_guests;
        this.hotel_address_long = hotel_address_long;
        this.hotel_address_lat = hotel_address_lat;
        this.hotel_contact_no = hotel_contact_no;
        this.hotel_email_addrs = hotel_email_addrs;
        this.booking_via = booking_via;
        this.booking_website = booking_website;
        this.booking_reference = booking_reference;
        this.booking_contact = booking_contact;
        this.booking_payment = booking_payment;
        this.booking_cost_per_night = booking_cost_per_night;
        this.booking_total_cost = booking_total_cost;
        this.reward_data = reward_data;
        this.currency = currency;
        this.sourcebox = sourcebox;
        this.sync = sync;
        this.hotel_checkin_date = hotel_checkin_date;
        this.hotel_checkout_date = hotel_checkout_date;
    }

    public Long getId() {
        return id;
    }

    /**
     * The DAO calls this after an insert with the new row id. An id set by hand to an existing
     * row's value makes a later update or delete by key act on that row.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getCancellation_policy() {
        return cancellation_policy;
    }

    public void setCancellation_policy(String cancellation_policy) {
        this.cancellation_policy = cancellation_policy;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public java.util.Date getHotel_checkin_date_new() {
        return hotel_checkin_date_new;
    }

    /**
     * Stores the caller's Date reference as is, and the getter returns that same object, so later
     * changes to it show through this entity.
     */
    public void setHotel_checkin_date_new(java.util.Date hotel_checkin_date_new) {
        this.hotel_checkin_date_new = hotel_checkin_date_new;
    }

    public java.util.Date getHotel_checkout_date_new() {
        return hotel_checkout_date_new;
    }

    public void setHotel_checkout_date_new(java.util.Date hotel_checkout_date_new) {
        this.hotel_checkout_date_new = hotel_checkout_date_new;
    }

    public String getHotel_country() {
        return hotel_country;
    }

    public void setHotel_country(String hotel_country) {
        this.hotel_country = hotel_country;
    }

    public String getHotel_city() {
        return hotel_city;
    }

    public void setHotel_city(String hotel_city) {
        this.hotel_city = hotel_city;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getHotel_country_code() {
        return hotel_country_code;
    }

    public void setHotel_country_code(String hotel_country_code) {
        this.hotel_country_code = hotel_country_code;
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

    public String getHotel_name() {
        return hotel_name;
    }

    public void setHotel_name(String hotel_name) {
        this.hotel_name = hotel_name;
    }

    public String getHotel_address() {
        return hotel_address;
    }

    public void setHotel_address(String hotel_address) {
        this.hotel_address = hotel_address;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public String getHotel_reservation() {
        return hotel_reservation;
    }

    public void setHotel_reservation(String hotel_reservation) {
        this.hotel_reservation = hotel_reservation;
    }

    public String getHotel_guest_name() {
        return hotel_guest_name;
    }

    public void setHotel_guest_name(String hotel_guest_name) {
        this.hotel_guest_name = hotel_guest_name;
    }

    public String getHotel_room_type() {
        return hotel_room_type;
    }

    public void setHotel_room_type(String hotel_room_type) {
        this.hotel_room_type = hotel_room_type;
    }

    public String getHotel_no_of_rooms() {
        return hotel_no_of_rooms;
    }

    public void setHotel_no_of_rooms(String hotel_no_of_rooms) {
        this.hotel_no_of_rooms = hotel_no_of_rooms;
    }

    public String getHotel_no_of_guests() {
        return hotel_no_of_guests;
    }

    public void setHotel_no_of_guests(String hotel_no_of_guests) {
        this.hotel_no_of_guests = hotel_no_of_guests;
    }

    public Double getHotel_address_long() {
        return hotel_address_long;
    }

    public void setHotel_address_long(Double hotel_address_long) {
        this.hotel_address_long = hotel_address_long;
    }

    public Double getHotel_address_lat() {
        return hotel_address_lat;
    }

    public void setHotel_address_lat(Double hotel_address_lat) {
        this.hotel_address_lat = hotel_address_lat;
    }

    public String getHotel_contact_no() {
        return hotel_contact_no;
    }

    public void setHotel_contact_no(String hotel_contact_no) {
        this.hotel_contact_no = hotel_contact_no;
    }

    public String getHotel_email_addrs() {
        return hotel_email_addrs;
    }

    public void setHotel_email_addrs(String hotel_email_addrs) {
        this.hotel_email_addrs = hotel_email_addrs;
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

    public String getBooking_cost_per_night() {
        return booking_cost_per_night;
    }

    public void setBooking_cost_per_night(String booking_cost_per_night) {
        this.booking_cost_per_night = booking_cost_per_night;
    }

    public String getBooking_total_cost() {
        return booking_total_cost;
    }

    public void setBooking_total_cost(String booking_total_cost) {
        this.booking_total_cost = booking_total_cost;
    }

    public String getReward_data() {
        return reward_data;
    }

    public void setReward_data(String reward_data) {
        this.reward_data = reward_data;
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
     * Returns the stored Boolean without unboxing, so callers that test it as a primitive boolean
     * must first handle null.
     */
    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public Integer getHotel_checkin_date() {
        return hotel_checkin_date;
    }

    /**
     * Takes an Integer independent of the Date set through setHotel_checkin_date_new; setting one
     * does not update the other.
     */
    public void setHotel_checkin_date(Integer hotel_checkin_date) {
        this.hotel_checkin_date = hotel_checkin_date;
    }

    public Integer getHotel_checkout_date() {
        return hotel_checkout_date;
    }

    /**
     * As with check-in, the value is stored as given with no check against the check-in value or
     * the Date fields.
     */
    public void setHotel_checkout_date(Integer hotel_checkout_date) {
        this.hotel_checkout_date = hotel_checkout_date;
    }

}
