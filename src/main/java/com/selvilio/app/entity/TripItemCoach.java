/*
 * Holds one coach journey record as a plain mutable JavaBean: forty-two nullable fields, a
 * no-argument constructor, an all-fields constructor and one getter/setter pair per field. Each
 * getter or setter reads or writes only the field it is named for. There is no shared state
 * between members and no required call order. Values go in through the constructor or setters and
 * come back out unchanged through getters; nothing is validated, converted or defaulted. Departure
 * and arrival moments are stored twice, as java.util.Date fields and as Integer fields, and the
 * class keeps no link between the two copies.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRIP_ITEM_COACH".
 */
public class TripItemCoach implements java.io.Serializable {

    /**
     * Every field type here is itself Serializable, so an instance serializes whole. No
     * serialVersionUID is declared, so the stream identifier is computed from the class shape;
     * adding, removing or renaming a field makes previously serialized forms fail with
     * InvalidClassException on reading.
     */
    private Long id;
    private String coach_depature_country;
    private String coach_depature_city;
    private String coach_arrival_country;
    private String coach_arrival_city;
    private String coach_operator;
    private String coach_no;
    private String coach_confirmation;
    private String coach_travel_class;
    private String background;
    private String duration;
    /**
     * Date and time sit in separate Date fields for both departure and arrival. Nothing here
     * combines them or checks them against the Integer fields at the end of the class, so a caller
     * that updates one form must update the other itself.
     */
    private java.util.Date coach_depature_date_new;
    private java.util.Date coach_depature_time_new;
    private java.util.Date coach_arrival_date_new;
    private java.util.Date coach_arrival_time_new;
    /**
     * Boolean wrapper, so it has three states: true, false and null. Code that unboxes
     * getIs_map_valid() into a boolean throws NullPointerException when this was never set.
     */
    private Boolean is_map_valid;
    private String id_server;
    private String mobile_id;
    private String coach_vehicle;
    private String coach_carrier;
    private String coach_ticketno;
    private String booking_reference;
    private String coach_passenger;
    private String coach_seat;
    private String coach_depature_station;
    /**
     * Each station's coordinates are declared longitude first, then latitude, and the all-fields
     * constructor takes them in that same order. Passing latitude first still compiles, because
     * both parameters are Double.
     */
    private Double coach_depature_station_long;
    private Double coach_depature_station_lat;
    private String coach_arrival_station;
    private Double coach_arrival_station_long;
    private Double coach_arrival_station_lat;
    private String booking_via;
    private String booking_website;
    private String booking_contact;
    private String booking_payment;
    /**
     * The total cost is kept as text, apart from currency. The class does no parsing, so number
     * formatting and arithmetic belong to callers.
     */
    private String booking_ttl_cost;
    private String currency;
    private String sourcebox;
    /**
     * Like is_map_valid, this may be null. Nothing in this class sets or clears it, so it holds
     * only what a caller last stored.
     */
    private Boolean sync;
    /**
     * These four Integer fields list arrival before departure, the reverse of the Date fields
     * above. The all-fields constructor follows this declaration order too, so its last four
     * arguments are arrival date, arrival time, departure date, departure time.
     */
    private Integer coach_arrival_date;
    private Integer coach_arrival_time;
    private Integer coach_depature_date;
    private Integer coach_depature_time;

    /**
     * Leaves every field null. All field types are wrappers or references, so no field gets a
     * primitive default such as 0 or false.
     */
    public TripItemCoach() {
    }

    /**
     * Copies each argument straight into the field of the same name, with no null checks and no
     * defensive copies. Arguments follow field declaration order. With runs of up to ten adjacent
     * String parameters, a swapped pair compiles and only shows up later as wrong data.
     */
    public TripItemCoach(Long id, String coach_depature_country, String coach_depature_city, String coach_arrival_country, String coach_arrival_city, String coach_operator, String coach_no, String coach_confirmation, String coach_travel_class, String background, String duration, java.util.Date coach_depature_date_new, java.util.Date coach_depature_time_new, java.util.Date coach_arrival_date_new, java.util.Date coach_arrival_time_new, Boolean is_map_valid, String id_server, String mobile_id, String coach_vehicle, String coach_carrier, String coach_ticketno, String booking_reference, String coach_passenger, String coach_seat, String coach_depature_station, Double coach_depature_station_long, Double coach_depature_station_lat, String coach_arrival_station, Double coach_arrival_station_long, Double coach_arrival_station_lat, String booking_via, String booking_website, String booking_contact, String booking_payment, String booking_ttl_cost, String currency, String sourcebox, Boolean sync, Integer coach_arrival_date, Integer coach_arrival_time, Integer coach_depature_date, Integer coach_depature_time) {
        this.id = id;
        this.coach_depature_country = coach_depature_country;
        this.coach_depature_city = coach_depature_city;
        this.coach_arrival_country = coach_arrival_country;
        this.coach_arrival_city = coach_arrival_city;
        this.coach_operator = coach_operator;
        this.coach_no = coach_no;
        this.coach_confirmation = coach_confirmation;
        this.coach_travel_class = coach_travel_class;
        this.background = background;
        this.duration = duration;
        this.coach_depature_date_new = coach_depature_date_new;
        this.coach_depature_time_new = coach_depature_time_new;
        this.coach_arrival_date_new = coach_arrival_date_new;
        this.coach_arrival_time_new = coach_arrival_time_new;
        this.is_map_valid = is_map_valid;
        this.id_server = id_server;
        this.mobile_id = mobile_id;
        this.coach_vehicle = coach_vehicle;
        this.coach_carrier = coach_carrier;
        this.coach_ticketno = coach_ticketno;
        this.booking_reference = booking_reference;
        this.coach_passenger = coach_passenger;
        this.coach_seat = coach_seat;
        this.coach_depature_station = coach_depature_station;
        this.coach_depature_station_long = coach_depature_station_long;
        this.coach_depature_station_lat = coach_depature_station_lat;
        this.coach_arrival_station = coach_arrival_station;
        this.coach_arrival_station_long = coach_arrival_station_long;
        this.coach_arrival_station_lat = coach_arrival_station_lat;
        this.booking_via = booking_via;
        this.booking_website = booking_website;
        this.booking_contact = booking_contact;
        this.booking_payment = booking_payment;
        this.booking_ttl_cost = booking_ttl_cost;
        this.currency = currency;
        this.sourcebox = sourcebox;
        this.sync = sync;
        this.coach_arrival_date = coach_arrival_date;
        this.coach_arrival_time = coach_arrival_time;
        this.coach_depature_date = coach_depature_date;
        this.coach_depature_time = coach_depature_time;
    }

    /**
     * The class does not override equals or hashCode. Two instances with the same id therefore
     * stay distinct keys in a HashSet or HashMap, and equality is identity.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCoach_depature_country() {
        return coach_depature_country;
    }

    public void setCoach_depature_country(String coach_depature_country) {
        this.coach_depature_country = coach_depature_country;
    }

    public String getCoach_depature_city() {
        return coach_depature_city;
    }

    public void setCoach_depature_city(String coach_depature_city) {
        this.coach_depature_city = coach_depature_city;
    }

    public String getCoach_arrival_country() {
        return coach_arrival_country;
    }

    public void setCoach_arrival_country(String coach_arrival_country) {
        this.coach_arrival_country = coach_arrival_country;
    }

    public String getCoach_arrival_city() {
        return coach_arrival_city;
    }

    public void setCoach_arrival_city(String coach_arrival_city) {
        this.coach_arrival_city = coach_arrival_city;
    }

    public String getCoach_operator() {
        return coach_operator;
    }

    public void setCoach_operator(String coach_operator) {
        this.coach_operator = coach_operator;
    }

    public String getCoach_no() {
        return coach_no;
    }

    public void setCoach_no(String coach_no) {
        this.coach_no = coach_no;
    }

    public String getCoach_confirmation() {
        return coach_confirmation;
    }

    public void setCoach_confirmation(String coach_confirmation) {
        this.coach_confirmation = coach_confirmation;
    }

    public String getCoach_travel_class() {
        return coach_travel_class;
    }

    public void setCoach_travel_class(String coach_travel_class) {
        this.coach_travel_class = coach_travel_class;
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
     * Returns the stored Date object itself, not a copy, so calling setTime on the result changes
     * this entity. The matching setter likewise keeps the caller's instance, so later changes the
     * caller makes to that Date show up here.
     */
    public java.util.Date getCoach_depature_date_new() {
        return coach_depature_date_new;
    }

    public void setCoach_depature_date_new(java.util.Date coach_depature_date_new) {
        this.coach_depature_date_new = coach_depature_date_new;
    }

    public java.util.Date getCoach_depature_time_new() {
        return coach_depature_time_new;
    }

    public void setCoach_depature_time_new(java.util.Date coach_depature_time_new) {
        this.coach_depature_time_new = coach_depature_time_new;
    }

    public java.util.Date getCoach_arrival_date_new() {
        return coach_arrival_date_new;
    }

    public void setCoach_arrival_date_new(java.util.Date coach_arrival_date_new) {
        this.coach_arrival_date_new = coach_arrival_date_new;
    }

    public java.util.Date getCoach_arrival_time_new() {
        return coach_arrival_time_new;
    }

    public void setCoach_arrival_time_new(java.util.Date coach_arrival_time_new) {
        this.coach_arrival_time_new = coach_arrival_time_new;
    }

    /**
     * Returns the wrapper as stored, which is null until a value is set through the setter or the
     * all-fields constructor.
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

    public String getCoach_vehicle() {
        return coach_vehicle;
    }

    public void setCoach_vehicle(String coach_vehicle) {
        this.coach_vehicle = coach_vehicle;
    }

    public String getCoach_carrier() {
        return coach_carrier;
    }

    public void setCoach_carrier(String coach_carrier) {
        this.coach_carrier = coach_carrier;
    }

    public String getCoach_ticketno() {
        return coach_ticketno;
    }

    public void setCoach_ticketno(String coach_ticketno) {
        this.coach_ticketno = coach_ticketno;
    }

    public String getBooking_reference() {
        return booking_reference;
    }

    public void setBooking_reference(String booking_reference) {
        this.booking_reference = booking_reference;
    }

    public String getCoach_passenger() {
        return coach_passenger;
    }

    public void setCoach_passenger(String coach_passenger) {
        this.coach_passenger = coach_passenger;
    }

    public String getCoach_seat() {
        return coach_seat;
    }

    public void setCoach_seat(String coach_seat) {
        this.coach_seat = coach_seat;
    }

    public String getCoach_depature_station() {
        return coach_depature_station;
    }

    public void setCoach_depature_station(String coach_depature_station) {
        this.coach_depature_station = coach_depature_station;
    }

    /**
     * Returns null when no coordinate was stored. There is no range check, so values outside -180
     * to 180 pass through unchanged, and so does NaN.
     */
    public Double getCoach_depature_station_long() {
        return coach_depature_station_long;
    }

    public void setCoach_depature_station_long(Double coach_depature_station_long) {
        this.coach_depature_station_long = coach_depature_station_long;
    }

    public Double getCoach_depature_station_lat() {
        return coach_depature_station_lat;
    }

    public void setCoach_depature_station_lat(Double coach_depature_station_lat) {
        this.coach_depature_station_lat = coach_depature_station_lat;
    }

    public String getCoach_arrival_station() {
        return coach_arrival_station;
    }

    public void setCoach_arrival_station(String coach_arrival_station) {
        this.coach_arrival_station = coach_arrival_station;
    }

    public Double getCoach_arrival_station_long() {
        return coach_arrival_station_long;
    }

    public void setCoach_arrival_station_long(Double coach_arrival_station_long) {
        this.coach_arrival_station_long = coach_arrival_station_long;
    }

    public Double getCoach_arrival_station_lat() {
        return coach_arrival_station_lat;
    }

    public void setCoach_arrival_station_lat(Double coach_arrival_station_lat) {
        this.coach_arrival_station_lat = coach_arrival_station_lat;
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
     * Returns the stored text as given. Null and an empty string are both possible, and nothing
     * here tells them apart.
     */
    public String getBooking_ttl_cost() {
        return booking_ttl_cost;
    }

    public void setBooking_ttl_cost(String booking_ttl_cost) {
        this.booking_ttl_cost = booking_ttl_cost;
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
     * Returns the wrapper rather than a primitive, so a caller writing if (getSync()) gets a
     * NullPointerException on an unset value.
     */
    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public Integer getCoach_arrival_date() {
        return coach_arrival_date;
    }

    /**
     * Accepts any Integer, including null or negative values. No range is enforced, and the
     * Date-typed arrival fields are not touched.
     */
    public void setCoach_arrival_date(Integer coach_arrival_date) {
        this.coach_arrival_date = coach_arrival_date;
    }

    public Integer getCoach_arrival_time() {
        return coach_arrival_time;
    }

    public void setCoach_arrival_time(Integer coach_arrival_time) {
        this.coach_arrival_time = coach_arrival_time;
    }

    public Integer getCoach_depature_date() {
        return coach_depature_date;
    }

    public void setCoach_depature_date(Integer coach_depature_date) {
        this.coach_depature_date = coach_depature_date;
    }

    /**
     * Like every other accessor, this getter and its setter touch only this one field. They never
     * update coach_depature_time_new, so the two departure-time forms can disagree.
     */
    public Integer getCoach_depature_time() {
        return coach_depature_time;
    }

    public void setCoach_depature_time(Integer coach_depature_time) {
        this.coach_depature_time = coach_depature_time;
    }

}
