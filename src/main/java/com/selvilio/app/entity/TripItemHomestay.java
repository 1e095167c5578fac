/*
 * Holds one homestay trip item as a plain mutable bean with 31 private fields, a no-argument
 * constructor, an all-fields constructor and a getter and setter pair for each field. No method
 * validates, derives or converts anything: each setter stores its argument as given, and each
 * getter returns the stored value. Any rule about these values therefore lives in the code that
 * fills and reads the bean. An object built with the empty constructor holds null in every field
 * until setters run.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRIP_ITEM_HOMESTAY".
 */
public class TripItemHomestay implements java.io.Serializable {

    /**
     * A boxed Long, so null can mean no identifier has been assigned yet; the no-argument
     * constructor leaves it null.
     */
    private Long id;
    private String homestay_address_country_code;
    private String booking_payment;
    private String booking_via;
    /**
     * The cost is kept as a String beside a separate currency String, and nothing here parses it.
     * Any arithmetic must convert it first and cope with text that is not a number, or with null.
     */
    private String booking_total_cost;
    private String currency;
    private String homestay_reservation;
    private String background;
    /**
     * Check-in and check-out are held twice: as the four java.util.Date fields here and as the
     * four Integer fields further down. No method in this class derives one form from the other,
     * so code that sets one form must also set the other if readers expect both to agree.
     */
    private java.util.Date homestay_checkin_date_new;
    private java.util.Date homestay_checkout_date_new;
    /**
     * Times sit in Date fields of their own, apart from the date fields, and nothing here combines
     * a date with its time.
     */
    private java.util.Date homestay_checkin_time_new;
    private java.util.Date homestay_checkout_time_new;
    /**
     * A String identifier kept apart from the Long id and from mobile_id; the class neither links
     * nor compares these three.
     */
    private String id_server;
    private String homestay_address_country;
    private String homestay_name;
    private String homestay_address;
    /**
     * Coordinates are boxed Doubles, so a missing position is null rather than 0.0. Unboxing
     * either one in arithmetic throws NullPointerException when it is unset. is_map_valid is set
     * on its own and is never checked against these values.
     */
    private Double homestay_address_lat;
    private Double homestay_address_long;
    private String homestay_address_city;
    private Boolean is_map_valid;
    private String homestay_host_name;
    private String homestay_contact_no;
    private String homestay_email_address;
    private String duration;
    /**
     * These are the Integer forms of the dates and times. Their encoding is not defined in this
     * class, and no range is checked.
     */
    private Integer homestay_checkin_date;
    private Integer homestay_checkin_time;
    private Integer homestay_checkout_date;
    private Integer homestay_checkout_time;
    /**
     * A flag with three states: TRUE, FALSE and null, where null is the value after the
     * no-argument constructor.
     */
    private Boolean sync;
    private String mobile_id;
    /**
     * Because the class is Serializable and declares no serialVersionUID, Java computes the
     * default stream identifier from the class shape. Adding, removing or retyping any field
     * changes that identifier, and copies serialized before the change then fail to deserialize.
     */
    private String sourcebox;

    /**
     * Builds an empty bean whose fields are all null, to be filled in through the setters.
     */
    public TripItemHomestay() {
    }

    /**
     * Assigns all 31 fields in declaration order, with no checks. Many neighbouring parameters
     * share a type (runs of Strings, four Dates, four Integers), so two arguments passed in
     * swapped order still compile and land in the wrong fields. Adding a field means changing this
     * signature and every call to it.
     */
    public TripItemHomestay(Long id, String homestay_address_country_code, String booking_payment, String booking_via, String booking_total_cost, String currency, String homestay_reservation, String background, java.util.Date homestay_checkin_date_new, java.util.Date homestay_checkout_date_new, java.util.Date homestay_checkin_time_new, java.util.Date homestay_checkout_time_new, String id_server, String homestay_address_country, String homestay_name, String homestay_address, Double homestay_address_lat, Double homestay_address_long, String homestay_address_city, Boolean is_map_valid, String homestay_host_name, String homestay_contact_no, String homestay_email_address, String duration, Integer homestay_checkin_date, Integer homestay_checkin_time, Integer homestay_checkout_date, Integer homestay_checkout_time, Boolean sync, String mobile_id, String sourcebox) {
        this.id = id;
        this.homestay_address_country_code = homestay_address_country_code;
        this.booking_payment = booking_payment;
        this.booking_via = booking_via;
        this.booking_total_cost = booking_total_cost;
        this.currency = currency;
        this.homestay_reservation = homestay_reservation;
        this.background = background;
        this.homestay_checkin_date_new = homestay_checkin_date_new;
        this.homestay_checkout_date_new = homestay_checkout_date_new;
        this.homestay_checkin_time_new = homestay_checkin_time_new;
        this.homestay_checkout_time_new = homestay_checkout_time_new;
        this.id_server = id_server;
        this.homestay_address_country = homestay_address_country;
        this.homestay_name = homestay_name;
        this.homestay_address = homestay_address;
        this.homestay_address_lat = homestay_address_lat;
        this.homestay_address_long = homestay_address_long;
        this.homestay_address_city = homestay_address_city;
        this.is_map_valid = is_map_valid;
        this.homestay_host_name = homestay_host_name;
        this.homestay_contact_no = homestay_contact_no;
        this.homestay_email_address = homestay_email_address;
        this.duration = duration;
        this.homestay_checkin_date = homestay_checkin_date;
        this.homestay_checkin_time = homestay_checkin_time;
        this.homestay_checkout_date = homestay_checkout_date;
        this.homestay_checkout_time = homestay_checkout_time;
        this.sync = sync;
        this.mobile_id = mobile_id;
        this.sourcebox = sourcebox;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHomestay_address_country_code() {
        return homestay_address_country_code;
    }

    public void setHomestay_address_country_code(String homestay_address_country_code) {
        this.homestay_address_country_code = homestay_address_country_code;
    }

    public String getBooking_payment() {
        return booking_payment;
    }

    public void setBooking_payment(String booking_payment) {
        this.booking_payment = booking_payment;
    }

    public String getBooking_via() {
        return booking_via;
    }

    public void setBooking_via(String booking_via) {
        this.booking_via = booking_via;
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

    public String getHomestay_reservation() {
        return homestay_reservation;
    }

    public void setHomestay_reservation(String homestay_reservation) {
        this.homestay_reservation = homestay_reservation;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * Returns the stored Date reference itself, not a copy. Because java.util.Date is mutable,
     * changing the returned object also changes this bean.
     */
    public java.util.Date getHomestay_checkin_date_new() {
        return homestay_checkin_date_new;
    }

    /**
     * Stores the caller's Date reference as is, so later changes the caller makes to that Date
     * show up here as well.
     */
    public void setHomestay_checkin_date_new(java.util.Date homestay_checkin_date_new) {
        this.homestay_checkin_date_new = homestay_checkin_date_new;
    }

    public java.util.Date getHomestay_checkout_date_new() {
        return homestay_checkout_date_new;
    }

    public void setHomestay_checkout_date_new(java.util.Date homestay_checkout_date_new) {
        this.homestay_checkout_date_new = homestay_checkout_date_new;
    }

    public java.util.Date getHomestay_checkin_time_new() {
        return homestay_checkin_time_new;
    }

    public void setHomestay_checkin_time_new(java.util.Date homestay_checkin_time_new) {
        this.homestay_checkin_time_new = homestay_checkin_time_new;
    }

    public java.util.Date getHomestay_checkout_time_new() {
        return homestay_checkout_time_new;
    }

    public void setHomestay_checkout_time_new(java.util.Date homestay_checkout_time_new) {
        this.homestay_checkout_time_new = homestay_checkout_time_new;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getHomestay_address_country() {
        return homestay_address_country;
    }

    public void setHomestay_address_country(String homestay_address_country) {
        this.homestay_address_country = homestay_address_country;
    }

    public String getHomestay_name() {
        return homestay_name;
    }

    public void setHomestay_name(String homestay_name) {
        this.homestay_name = homestay_name;
    }

    public String getHomestay_address() {
        return homestay_address;
    }

    public void setHomestay_address(String homestay_address) {
        this.homestay_address = homestay_address;
    }

    public Double getHomestay_address_lat() {
        return homestay_address_lat;
    }

    /**
     * Accepts any Double, including null, NaN or values outside the usual latitude range, since no
     * bounds are checked.
     */
    public void setHomestay_address_lat(Double homestay_address_lat) {
        this.homestay_address_lat = homestay_address_lat;
    }

    public Double getHomestay_address_long() {
        return homestay_address_long;
    }

    public void setHomestay_address_long(Double homestay_address_long) {
        this.homestay_address_long = homestay_address_long;
    }

    public String getHomestay_address_city() {
        return homestay_address_city;
    }

    public void setHomestay_address_city(String homestay_address_city) {
        this.homestay_address_city = homestay_address_city;
    }

    /**
     * Returns a Boolean, so a test such as if (item.getIs_map_valid()) throws NullPointerException
     * when the flag was never set.
     */
    public Boolean getIs_map_valid() {
        return is_map_valid;
    }

    public void setIs_map_valid(Boolean is_map_valid) {
        this.is_map_valid = is_map_valid;
    }

    public String getHomestay_host_name() {
        return homestay_host_name;
    }

    public void setHomestay_host_name(String homestay_host_name) {
        this.homestay_host_name = homestay_host_name;
    }

    public String getHomestay_contact_no() {
        return homestay_contact_no;
    }

    public void setHomestay_contact_no(String homestay_contact_no) {
        this.homestay_contact_no = homestay_contact_no;
    }

    public String getHomestay_email_address() {
        return homestay_email_address;
    }

    public void setHomestay_email_address(String homestay_email_address) {
        this.homestay_email_address = homestay_email_address;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Returned boxed, so null means the value was never set. A caller that unboxes it to int must
     * test for null first.
     */
    public Integer getHomestay_checkin_date() {
        return homestay_checkin_date;
    }

    public void setHomestay_checkin_date(Integer homestay_checkin_date) {
        this.homestay_checkin_date = homestay_checkin_date;
    }

    public Integer getHomestay_checkin_time() {
        return homestay_checkin_time;
    }

    public void setHomestay_checkin_time(Integer homestay_checkin_time) {
        this.homestay_checkin_time = homestay_checkin_time;
    }

    public Integer getHomestay_checkout_date() {
        return homestay_checkout_date;
    }

    public void setHomestay_checkout_date(Integer homestay_checkout_date) {
        this.homestay_checkout_date = homestay_checkout_date;
    }

    public Integer getHomestay_checkout_time() {
        return homestay_checkout_time;
    }

    public void setHomestay_checkout_time(Integer homestay_checkout_time) {
        this.homestay_checkout_time = homestay_checkout_time;
    }

    public Boolean getSync() {
        return sync;
    }

    /**
     * Storing null here is allowed, and it differs from FALSE for any caller that tells the two
     * apart.
     */
    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public String getSourcebox() {
        return sourcebox;
    }

    /**
     * Like every setter in this class, it replaces the field without touching any related field.
     */
    public void setSourcebox(String sourcebox) {
        this.sourcebox = sourcebox;
    }

}
