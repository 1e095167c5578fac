/*
 * Holds one cruise trip item as a plain mutable bean whose fifty fields line up, in declaration
 * order, with the columns of the TRIP_ITEM_CRUISE table. TripItemCruiseDao fills an instance from
 * a cursor row, either through the all-field constructor or through the setters. When binding
 * insert or update statements, it reads the instance back through the getters. Every field is a
 * boxed or reference type, so null stands for an absent column value and is written as SQL NULL.
 * The class has no logic or validation of its own; id is filled in by the DAO after an insert.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRIP_ITEM_CRUISE".
 */
public class TripItemCruise implements java.io.Serializable {

    /**
     * Primary key mapped to the _id column. It is null on a new instance; if it is still null at
     * insert time the DAO leaves the column unbound so SQLite picks the row id, and
     * updateKeyAfterInsert then stores that row id here.
     */
    private Long id;
    /**
     * Country codes, countries and cities are free text with no format check here; whatever string
     * is set is stored and read back unchanged, and null maps to NULL.
     */
    private String cruise_depature_country_code;
    private String cruise_arrival_country_code;
    /**
     * The four Date fields are persisted as their getTime() milliseconds in INTEGER columns and
     * rebuilt with new Date(millis) on load, so only the instant survives: a Date whose getTime()
     * is 90000 comes back as a new Date equal to it, not the same object.
     */
    private java.util.Date cruise_depature_date_new;
    private java.util.Date cruise_depature_time_new;
    private java.util.Date cruise_arrival_date_new;
    private java.util.Date cruise_arrival_time_new;
    /**
     * Stored as a single TEXT column; any structure inside the string is up to the code that sets
     * it.
     */
    private String stops;
    private String cruise_depature_country;
    /**
     * Coordinates are nullable Double values in REAL columns; each value of a lat and long pair is
     * saved on its own, so one can be null while the other is set.
     */
    private Double cruise_depature_lat;
    private String cruise_depature_city;
    private Double cruise_depature_long;
    private String cruise_arrival_country;
    private Double cruise_arrival_lat;
    private String cruise_arrival_city;
    private Double cruise_arrival_long;
    private String background;
    private String duration;
    /**
     * Three-state flag, null, true or false, written as NULL, 1 or 0. On load any nonzero stored
     * value reads as true.
     */
    private Boolean is_map_valid;
    /**
     * Kept as plain text alongside the numeric id; nothing in this class ties the two values
     * together.
     */
    private String id_server;
    private String mobile_id;
    private String cruise_no;
    private String cruise_depature_portoffcall;
    private String cruise_arrival_portoffcall;
    private String cruise_carrier;
    private String cruise_vessel_name;
    private String cruise_confirmation;
    private String cruise_pnr;
    private String cruise_ticketno;
    private String booking_reference;
    private String cruise_passenger;
    private String cruise_travelclass;
    private String cruise_cabin;
    private String cruise_depature_berth;
    private String cruise_depature_gate;
    private String cruise_arrival_berth;
    private String cruise_arrival_gate;
    private String booking_via;
    private String booking_website;
    private String booking_contact;
    private String booking_payment;
    /**
     * Cost and currency are separate Strings; no numeric parsing or rounding happens here, so a
     * value such as 12.50 is kept exactly as the text that was set.
     */
    private String booking_ttl_cost;
    private String reward_data;
    private String currency;
    private String sourcebox;
    /**
     * Nullable flag stored the same way as is_map_valid: NULL, 1 or 0.
     */
    private Boolean sync;
    /**
     * These four Integer fields sit beside the Date fields of similar names but are separate
     * columns; setting one does not change the other, and nothing here converts between the two
     * kinds.
     */
    private Integer cruise_arrival_date;
    private Integer cruise_arrival_time;
    private Integer cruise_depature_date;
    private Integer cruise_depature_time;

    /**
     * Leaves all fifty fields null, so an instance built this way has no key until setId is called
     * or the DAO assigns one after insert.
     */
    public TripItemCruise() {
    }

    /**
     * Parameter order follows the table's column order, ordinals 0 to 49.
     * TripItemCruiseDao.readEntity passes cursor values positionally in that order, so reordering
     * or adding a parameter here must be mirrored there. Neighbouring parameters often share a
     * type, so a mismatch would compile and put values in the wrong fields.
     */
    public TripItemCruise(Long id, String cruise_depature_country_code, String cruise_arrival_country_code, java.util.Date cruise_depature_date_new, java.util.Date cruise_depature_time_new, java.util.Date cruise_arrival_date_new, java.util.Date cruise_arrival_time_new, String stops, String cruise_depature_country, Double cruise_depature_lat, String cruise_depature_city, Double cruise_depature_long, String cruise_arrival_country, Double cruise_arrival_lat, String cruise_arrival_city, Double cruise_arrival_long, String background, String duration, Boolean is_map_valid, String id_server, String mobile_id, String cruise_no, String cruise_depature_portoffcall, String cruise_arrival_portoffcall, String cruise_carrier, String cruise_vessel_name, String cruise_confirmation, String cruise_pnr, String cruise_ticketno, String booking_reference, String cruise_passenger, String cruise_travelclass, String cruise_cabin, String cruise_depature_berth, String cruise_depature_gate, String cruise_arrival_berth, String cruise_arrival_gate, String booking_via, String booking_website, String booking_contact, String booking_payment, String booking_ttl_cost, String reward_data, String currency, String sourcebox, Boolean sync, Integer cruise_arrival_date, Integer cruise_arrival_time, Integer cruise_depature_date, Integer cruise_depature_time) {
        // Each argument is stored as given, Date references included, with no copying or checks;
        // null is accepted for every parameter.
        this.id = id;
        this.cruise_depature_country_code = cruise_depature_country_code;
        this.cruise_arrival_country_code = cruise_arrival_country_code;
        this.cruise_depature_date_new = cruise_depature_date_new;
        this.cruise_depature_time_new = cruise_depature_time_new;
        this.cruise_arrival_date_new = cruise_arrival_date_new;
        this.cruise_arrival_time_new = cruise_arrival_time_new;
        this.stops = stops;
        this.cruise_depature_country = cruise_depature_country;
        this.cruise_depature_lat = cruise_depature_lat;
        this.cruise_depature_city = cruise_depature_city;
        this.cruise_depature_long = cruise_depature_long;
        this.cruise_arrival_country = cruise_arrival_country;
        this.cruise_arrival_lat = cruise_arrival_lat;
        this.cruise_arrival_city = cruise_arrival_city;
        this.cruise_arrival_long = cruise_arrival_long;
        this.background = background;
        this.duration = duration;
        this.is_map_valid = is_map_valid;
        this.id_server = id_server;
        this.mobile_id = mobile_id;
        this.cruise_no = cruise_no;
        this.cruise_depature_portoffcall = cruise_depature_portoffcall;
        this.cruise_arrival_portoffcall = cruise_arrival_portoffcall;
        this.cruise_carrier = cruise_carrier;
        this.cruise_vessel_name = cruise_vessel_name;
        this.cruise_confirmation = cruise_confirmation;
        this.cruise_pnr = cruise_pnr;
        this.cruise_ticketno = cruise_ticketno;
        this.booking_reference = booking_reference;
        this.cruise_passenger = cruise_passenger;
        this.cruise_travelclass = cruise_travelclass;
        this.cruise_cabin = cruise_cabin;
        this.cruise_depature_berth = cruise_depature_berth;
        this.cruise_depature_gate = cruise_depature_gate;
        this.cruise_arrival_berth = cruise_arrival_berth;
        this.cruise_arrival_gate = cruise_arrival_gate;
        this.booking_via = booking_via;
        this.booking_website = booking_website;
        this.booking_contact = booking_contact;
        this.booking_payment = booking_payment;
        this.booking_ttl_cost = booking_ttl_cost;
        this.reward_data = reward_data;
        this.currency = currency;
        this.sourcebox = sourcebox;
        this.sync = sync;
        this.cruise_arrival_date = cruise_arrival_date;
        this.cruise_arrival_time = cruise_arrival_time;
        this.cruise_depature_date = cruise_depature_date;
        this.cruise_depature_time = cruise_depature_time;
    }

    /**
     * Returns null until a key exists; TripItemCruiseDao.hasKey treats null as no key.
     */
    public Long getId() {
        return id;
    }

    /**
     * The DAO calls this after insert with the new row id and when refreshing from a cursor; a
     * value set before insert becomes the bound _id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getCruise_depature_country_code() {
        return cruise_depature_country_code;
    }

    public void setCruise_depature_country_code(String cruise_depature_country_code) {
        this.cruise_depature_country_code = cruise_depature_country_code;
    }

    public String getCruise_arrival_country_code() {
        return cruise_arrival_country_code;
    }

    public void setCruise_arrival_country_code(String cruise_arrival_country_code) {
        this.cruise_arrival_country_code = cruise_arrival_country_code;
    }

    /**
     * Returns the stored Date reference itself, so mutating the result changes this entity's value
     * before the next save.
     */
    public java.util.Date getCruise_depature_date_new() {
        return cruise_depature_date_new;
    }

    /**
     * Keeps the caller's Date object; later changes the caller makes to it show up in this entity.
     */
    public void setCruise_depature_date_new(java.util.Date cruise_depature_date_new) {
        this.cruise_depature_date_new = cruise_depature_date_new;
    }

    public java.util.Date getCruise_depature_time_new() {
        return cruise_depature_time_new;
    }

    public void setCruise_depature_time_new(java.util.Date cruise_depature_time_new) {
        this.cruise_depature_time_new = cruise_depature_time_new;
    }

    public java.util.Date getCruise_arrival_date_new() {
        return cruise_arrival_date_new;
    }

    public void setCruise_arrival_date_new(java.util.Date cruise_arrival_date_new) {
        this.cruise_arrival_date_new = cruise_arrival_date_new;
    }

    public java.util.Date getCruise_arrival_time_new() {
        return cruise_arrival_time_new;
    }

    public void setCruise_arrival_time_new(java.util.Date cruise_arrival_time_new) {
        this.cruise_arrival_time_new = cruise_arrival_time_new;
    }

    public String getStops() {
        return stops;
    }

    public void setStops(String stops) {
        this.stops = stops;
    }

    public String getCruise_depature_country() {
        return cruise_depature_country;
    }

    public void setCruise_depature_country(String cruise_depature_country) {
        this.cruise_depature_country = cruise_depature_country;
    }

    /**
     * May return null; unboxing the result straight into a double throws NullPointerException when
     * no latitude is stored.
     */
    public Double getCruise_depature_lat() {
        return cruise_depature_lat;
    }

    public void setCruise_depature_lat(Double cruise_depature_lat) {
        this.cruise_depature_lat = cruise_depature_lat;
    }

    public String getCruise_depature_city() {
        return cruise_depature_city;
    }

    public void setCruise_depature_city(String cruise_depature_city) {
        this.cruise_depature_city = cruise_depature_city;
    }

    public Double getCruise_depature_long() {
        return cruise_depature_long;
    }

    public void setCruise_depature_long(Double cruise_depature_long) {
        this.cruise_depature_long = cruise_depature_long;
    }

    public String getCruise_arrival_country() {
        return cruise_arrival_country;
    }

    public void setCruise_arrival_country(String cruise_arrival_country) {
        this.cruise_arrival_country = cruise_arrival_country;
    }

    public Double getCruise_arrival_lat() {
        return cruise_arrival_lat;
    }

    public void setCruise_arrival_lat(Double cruise_arrival_lat) {
        this.cruise_arrival_lat = cruise_arrival_lat;
    }

    public String getCruise_arrival_city() {
        return cruise_arrival_city;
    }

    public void setCruise_arrival_city(String cruise_arrival_city) {
        this.cruise_arrival_city = cruise_arrival_city;
    }

    public Double getCruise_arrival_long() {
        return cruise_arrival_long;
    }

    public void setCruise_arrival_long(Double cruise_arrival_long) {
        this.cruise_arrival_long = cruise_arrival_long;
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
     * Returns a Boolean that may be null, so testing it directly in a condition throws
     * NullPointerException when no value is stored; Boolean.TRUE.equals(...) treats null as false.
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

    public String getCruise_no() {
        return cruise_no;
    }

    public void setCruise_no(String cruise_no) {
        this.cruise_no = cruise_no;
    }

    public String getCruise_depature_portoffcall() {
        return cruise_depature_portoffcall;
    }

    public void setCruise_depature_portoffcall(String cruise_depature_portoffcall) {
        this.cruise_depature_portoffcall = cruise_depature_portoffcall;
    }

    public String getCruise_arrival_portoffcall() {
        return cruise_arrival_portoffcall;
    }

    public void setCruise_arrival_portoffcall(String cruise_arrival_portoffcall) {
        this.cruise_arrival_portoffcall = cruise_arrival_portoffcall;
    }

    public String getCruise_carrier() {
        return cruise_carrier;
    }

    public void setCruise_carrier(String cruise_carrier) {
        this.cruise_carrier = cruise_carrier;
    }

    public String getCruise_vessel_name() {
        return cruise_vessel_name;
    }

    public void setCruise_vessel_name(String cruise_vessel_name) {
        this.cruise_vessel_name = cruise_vessel_name;
    }

    public String getCruise_confirmation() {
        return cruise_confirmation;
    }

    public void setCruise_confirmation(String cruise_confirmation) {
        this.cruise_confirmation = cruise_confirmation;
    }

    public String getCruise_pnr() {
        return cruise_pnr;
    }

    public void setCruise_pnr(String cruise_pnr) {
        this.cruise_pnr = cruise_pnr;
    }

    public String getCruise_ticketno() {
        return cruise_ticketno;
    }

    public void setCruise_ticketno(String cruise_ticketno) {
        this.cruise_ticketno = cruise_ticketno;
    }

    public String getBooking_reference() {
        return booking_reference;
    }

    public void setBooking_reference(String booking_reference) {
        this.booking_reference = booking_reference;
    }

    public String getCruise_passenger() {
        return cruise_passenger;
    }

    public void setCruise_passenger(String cruise_passenger) {
        this.cruise_passenger = cruise_passenger;
    }

    public String getCruise_travelclass() {
        return cruise_travelclass;
    }

    public void setCruise_travelclass(String cruise_travelclass) {
        this.cruise_travelclass = cruise_travelclass;
    }

    public String getCruise_cabin() {
        return cruise_cabin;
    }

    public void setCruise_cabin(String cruise_cabin) {
        this.cruise_cabin = cruise_cabin;
    }

    public String getCruise_depature_berth() {
        return cruise_depature_berth;
    }

    public void setCruise_depature_berth(String cruise_depature_berth) {
        this.cruise_depature_berth = cruise_depature_berth;
    }

    public String getCruise_depature_gate() {
        return cruise_depature_gate;
    }

    public void setCruise_depature_gate(String cruise_depature_gate) {
        this.cruise_depature_gate = cruise_depature_gate;
    }

    public String getCruise_arrival_berth() {
        return cruise_arrival_berth;
    }

    public void setCruise_arrival_berth(String cruise_arrival_berth) {
        this.cruise_arrival_berth = cruise_arrival_berth;
    }

    public String getCruise_arrival_gate() {
        return cruise_arrival_gate;
    }

    public void setCruise_arrival_gate(String cruise_arrival_gate) {
        this.cruise_arrival_gate = cruise_arrival_gate;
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
     * Same null rule as getIs_map_valid: the stored NULL, 0 or 1 comes back as null, false or
     * true.
     */
    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    /**
     * May return null; the value round-trips through an INTEGER column via bindLong and getInt, so
     * any int comes back unchanged, for example 730 stays 730.
     */
    public Integer getCruise_arrival_date() {
        return cruise_arrival_date;
    }

    public void setCruise_arrival_date(Integer cruise_arrival_date) {
        this.cruise_arrival_date = cruise_arrival_date;
    }

    public Integer getCruise_arrival_time() {
        return cruise_arrival_time;
    }

    public void setCruise_arrival_time(Integer cruise_arrival_time) {
        this.cruise_arrival_time = cruise_arrival_time;
    }

    public Integer getCruise_depature_date() {
        return cruise_depature_date;
    }

    public void setCruise_depature_date(Integer cruise_depature_date) {
        this.cruise_depature_date = cruise_depature_date;
    }

    public Integer getCruise_depature_time() {
        return cruise_depature_time;
    }

    /**
     * Last of the fifty columns, ordinal 49, bound at statement position 50 by the DAO.
     */
    public void setCruise_depature_time(Integer cruise_depature_time) {
        this.cruise_depature_time = cruise_depature_time;
    }

}
