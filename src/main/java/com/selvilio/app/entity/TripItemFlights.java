/*
 * Holds one flight item of a trip as a plain mutable record whose fifty-two fields map one-to-one
 * onto the columns of the TRIP_ITEM_FLIGHTS table. TripItemFlightsDao loads rows into it in two
 * ways: through the full constructor, or through the setters on an existing instance. It writes
 * rows by calling each getter in column order. Every field is a boxed or reference type, so null
 * stands for an SQL NULL column and survives a store-and-load round trip as null. Flags are
 * Boolean, instants are java.util.Date, coordinates are Double, and several times, dates and
 * amounts are kept as Integer or String. No field is validated or normalised, so whatever a caller
 * sets is exactly what gets stored.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRIP_ITEM_FLIGHTS".
 */
public class TripItemFlights implements java.io.Serializable {

    /**
     * Primary key mapped to the _id column. It stays null on a new instance until an insert, after
     * which TripItemFlightsDao.updateKeyAfterInsert writes the SQLite row id back here. The DAO's
     * hasKey tests exactly this field for null.
     */
    private Long id;
    /**
     * Stored as INTEGER 1 for true and 0 for false. When read back, any nonzero column value
     * becomes true. A null here is written as SQL NULL, not as false, so the three states stay
     * distinct.
     */
    private Boolean is_map_valid;
    /**
     * Uses the same 1/0/NULL encoding as is_map_valid, so true, false and null each map to a
     * different column value.
     */
    private Boolean gold_banner_closed;
    /**
     * Free text stored as given in a TEXT column; nothing in this class parses, trims or limits
     * it.
     */
    private String background;
    /**
     * The five Date fields from here to flight_arrival_time_new are written as Date.getTime()
     * milliseconds in INTEGER columns and rebuilt with new Date(long). Only the millisecond
     * instant survives. For example, a Date 1000 ms past the epoch is stored as 1000 and read back
     * as an equal but separate Date object.
     */
    private java.util.Date flight_departure_date_new;
    private java.util.Date flight_departure_time_new;
    private java.util.Date flight_boarding_time_new;
    private java.util.Date flight_arrival_date_new;
    private java.util.Date flight_arrival_time_new;
    /**
     * Kept as one String in a TEXT column; the class never parses it, so any structure inside it
     * is opaque at this level.
     */
    private String fs_history;
    /**
     * No fixed set of values is enforced; any string, or null, is accepted and stored unchanged.
     */
    private String cancel_status;
    private Boolean checkin_credit;
    private String checkin_url;
    /**
     * Held as a plain string, as is tz_end. Nothing in this class applies either value to the Date
     * fields, which carry only an instant in milliseconds.
     */
    private String tz_start;
    /**
     * Unlike the Date and Integer time fields, this one is a String in a TEXT column. Comparing it
     * in SQL therefore orders text, not times.
     */
    private String checkin_time;
    private String tz_end;
    /**
     * A String kept apart from the Long id. The DAO uses only id as the key, and the table puts no
     * uniqueness constraint on this column.
     */
    private String id_server;
    private String flight_depature_airport_name;
    private String flight_arrival_airport_name;
    private String flight_no;
    private String flight_carrier;
    /**
     * An Integer in an INTEGER column, read with Cursor.getInt. It is independent of the
     * Date-typed flight_arrival_time_new above; the code never derives one from the other.
     */
    private Integer flight_arrival_time;
    /**
     * Another String identifier with no constraint in the table, so duplicate values across rows
     * are accepted.
     */
    private String mobile_id;
    private String flight_confirmation;
    private String flight_pnr;
    private String flight_ticket;
    private String booking_reference;
    private String flight_passenger;
    private String flight_class;
    private String flight_seat;
    private String flight_depature_terminal;
    private String flight_depature_gate;
    /**
     * Coordinates are Double in REAL columns. Because a null is left unbound and read back as
     * null, a missing coordinate stays distinct from 0.0.
     */
    private Double flight_depature_airport_long;
    private Double flight_depature_airport_lat;
    private String flight_arrival_terminal;
    private String flight_arrival_gate;
    private Double flight_arrival_airport_long;
    private Double flight_arrival_airport_lat;
    private String booking_via;
    private String booking_website;
    private String booking_contact;
    private String booking_payment;
    /**
     * Kept as text alongside currency, so no numeric parsing or rounding happens when the amount
     * is stored or loaded.
     */
    private String booking_total_cost;
    private String reward_data;
    private String duration;
    private String currency;
    private String sourcebox;
    /**
     * Encoded like the other Boolean flags: 1, 0 or NULL.
     */
    private Boolean sync;
    /**
     * These four Integer fields come after sync in column order, at ordinals 48 to 51. Like
     * flight_arrival_time, they are bound with bindLong and read with getInt. Values written from
     * this class always fit an int because they come from Integer.
     */
    private Integer flight_arrival_date;
    private Integer flight_depature_date;
    private Integer flight_depature_time;
    private Integer flight_boarding_time;

    /**
     * Leaves every field null. The DAO's readEntity(Cursor, TripItemFlights, int) can then fill
     * such an instance column by column through the setters.
     */
    public TripItemFlights() {
    }

    /**
     * Parameters follow the DAO column ordinals 0 to 51 exactly, and readEntity(Cursor, int)
     * relies on this when it passes cursor values positionally. Many neighbouring parameters share
     * a type, such as runs of String, Date or Integer. Reordering them would still compile but
     * silently put values into the wrong fields.
     */
    public TripItemFlights(Long id, Boolean is_map_valid, Boolean gold_banner_closed, String background, java.util.Date flight_departure_date_new, java.util.Date flight_departure_time_new, java.util.Date flight_boarding_time_new, java.util.Date flight_arrival_date_new, java.util.Date flight_arrival_time_new, String fs_history, String cancel_status, Boolean checkin_credit, String checkin_url, String tz_start, String checkin_time, String tz_end, String id_server, String flight_depature_airport_name, String flight_arrival_airport_name, String flight_no, String flight_carrier, Integer flight_arrival_time, String mobile_id, String flight_confirmation, String flight_pnr, String flight_ticket, String booking_reference, String flight_passenger, String flight_class, String flight_seat, String flight_depature_terminal, String flight_depature_gate, Double flight_depature_airport_long, Double flight_depature_airport_lat, String flight_arrival_terminal, String flight_arrival_gate, Double flight_arrival_airport_long, Double flight_arrival_airport_lat, String booking_via, String booking_website, String booking_contact, String booking_payment, String booking_total_cost, String reward_data, String duration, String currency, String sourcebox, Boolean sync, Integer flight_arrival_date, Integer flight_depature_date, Integer flight_depature_time, Integer flight_boarding_time) {
        // Each argument is stored as given, including null. Date arguments are kept by reference,
        // so the caller and this entity share those mutable Date objects.
        this.id = id;
        this.is_map_valid = is_map_valid;
        this.gold_banner_closed = gold_banner_closed;
        this.background = background;
        this.flight_departure_date_new = flight_departure_date_new;
        this.flight_departure_time_new = flight_departure_time_new;
        this.flight_boarding_time_new = flight_boarding_time_new;
        this.flight_arrival_date_new = flight_arrival_date_new;
        this.flight_arrival_time_new = flight_arrival_time_new;
        this.fs_history = fs_history;
        this.cancel_status = cancel_status;
        this.checkin_credit = checkin_credit;
        this.checkin_url = checkin_url;
        this.tz_start = tz_start;
        this.checkin_time = checkin_time;
        this.tz_end = tz_end;
        this.id_server = id_server;
        this.flight_depature_airport_name = flight_depature_airport_name;
        this.flight_arrival_airport_name = flight_arrival_airport_name;
        this.flight_no = flight_no;
        this.flight_carrier = flight_carrier;
        this.flight_arrival_time = flight_arrival_time;
        this.mobile_id = mobile_id;
        this.flight_confirmation = flight_confirmation;
        this.flight_pnr = flight_pnr;
        this.flight_ticket = flight_ticket;
        this.booking_reference = booking_reference;
        this.flight_passenger = flight_passenger;
        this.flight_class = flight_class;
        this.flight_seat = flight_seat;
        this.flight_depature_terminal = flight_depature_terminal;
        this.flight_depature_gate = flight_depature_gate;
        this.flight_depature_airport_long = flight_depature_airport_long;
        this.flight_depature_airport_lat = flight_depature_airport_lat;
        this.flight_arrival_terminal = flight_arrival_terminal;
        this.flight_arrival_gate = flight_arrival_gate;
        this.flight_arrival_airport_long = flight_arrival_airport_long;
        this.flight_arrival_airport_lat = flight_arrival_airport_lat;
        this.booking_via = booking_via;
        this.booking_website = booking_website;
        this.booking_contact = booking_contact;
        this.booking_payment = booking_payment;
        this.booking_total_cost = booking_total_cost;
        this.reward_data = reward_data;
        this.duration = duration;
        this.currency = currency;
        this.sourcebox = sourcebox;
        this.sync = sync;
        this.flight_arrival_date = flight_arrival_date;
        this.flight_depature_date = flight_depature_date;
        this.flight_depature_time = flight_depature_time;
        this.flight_boarding_time = flight_boarding_time;
    }

    /**
     * Returns null for an entity not yet inserted; both getKey and hasKey in the DAO read the key
     * through this getter.
     */
    public Long getId() {
        return id;
    }

    /**
     * Called by the DAO with the new row id after an insert, and with the _id column when loading.
     * The value set here is what getKey hands to the DAO.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns null when the column was NULL. Unboxing the result straight into a boolean would
     * then throw NullPointerException, so callers need a null check first.
     */
    public Boolean getIs_map_valid() {
        return is_map_valid;
    }

    public void setIs_map_valid(Boolean is_map_valid) {
        this.is_map_valid = is_map_valid;
    }

    public Boolean getGold_banner_closed() {
        return gold_banner_closed;
    }

    public void setGold_banner_closed(Boolean gold_banner_closed) {
        this.gold_banner_closed = gold_banner_closed;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * Returns the stored Date itself, not a copy, so mutating the result changes this entity's
     * value as well.
     */
    public java.util.Date getFlight_departure_date_new() {
        return flight_departure_date_new;
    }

    /**
     * Keeps the caller's Date reference. A later change to that Date shows up in this entity and
     * in what the DAO writes next.
     */
    public void setFlight_departure_date_new(java.util.Date flight_departure_date_new) {
        this.flight_departure_date_new = flight_departure_date_new;
    }

    public java.util.Date getFlight_departure_time_new() {
        return flight_departure_time_new;
    }

    public void setFlight_departure_time_new(java.util.Date flight_departure_time_new) {
        this.flight_departure_time_new = flight_departure_time_new;
    }

    public java.util.Date getFlight_boarding_time_new() {
        return flight_boarding_time_new;
    }

    public void setFlight_boarding_time_new(java.util.Date flight_boarding_time_new) {
        this.flight_boarding_time_new = flight_boarding_time_new;
    }

    public java.util.Date getFlight_arrival_date_new() {
        return flight_arrival_date_new;
    }

    public void setFlight_arrival_date_new(java.util.Date flight_arrival_date_new) {
        this.flight_arrival_date_new = flight_arrival_date_new;
    }

    public java.util.Date getFlight_arrival_time_new() {
        return flight_arrival_time_new;
    }

    public void setFlight_arrival_time_new(java.util.Date flight_arrival_time_new) {
        this.flight_arrival_time_new = flight_arrival_time_new;
    }

    public String getFs_history() {
        return fs_history;
    }

    public void setFs_history(String fs_history) {
        this.fs_history = fs_history;
    }

    public String getCancel_status() {
        return cancel_status;
    }

    public void setCancel_status(String cancel_status) {
        this.cancel_status = cancel_status;
    }

    public Boolean getCheckin_credit() {
        return checkin_credit;
    }

    public void setCheckin_credit(Boolean checkin_credit) {
        this.checkin_credit = checkin_credit;
    }

    public String getCheckin_url() {
        return checkin_url;
    }

    public void setCheckin_url(String checkin_url) {
        this.checkin_url = checkin_url;
    }

    public String getTz_start() {
        return tz_start;
    }

    public void setTz_start(String tz_start) {
        this.tz_start = tz_start;
    }

    public String getCheckin_time() {
        return checkin_time;
    }

    public void setCheckin_time(String checkin_time) {
        this.checkin_time = checkin_time;
    }

    public String getTz_end() {
        return tz_end;
    }

    public void setTz_end(String tz_end) {
        this.tz_end = tz_end;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getFlight_depature_airport_name() {
        return flight_depature_airport_name;
    }

    public void setFlight_depature_airport_name(String flight_depature_airport_name) {
        this.flight_depature_airport_name = flight_depature_airport_name;
    }

    public String getFlight_arrival_airport_name() {
        return flight_arrival_airport_name;
    }

    public void setFlight_arrival_airport_name(String flight_arrival_airport_name) {
        this.flight_arrival_airport_name = flight_arrival_airport_name;
    }

    public String getFlight_no() {
        return flight_no;
    }

    public void setFlight_no(String flight_no) {
        this.flight_no = flight_no;
    }

    public String getFlight_carrier() {
        return flight_carrier;
    }

    public void setFlight_carrier(String flight_carrier) {
        this.flight_carrier = flight_carrier;
    }

    public Integer getFlight_arrival_time() {
        return flight_arrival_time;
    }

    public void setFlight_arrival_time(Integer flight_arrival_time) {
        this.flight_arrival_time = flight_arrival_time;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public String getFlight_confirmation() {
        return flight_confirmation;
    }

    public void setFlight_confirmation(String flight_confirmation) {
        this.flight_confirmation = flight_confirmation;
    }

    public String getFlight_pnr() {
        return flight_pnr;
    }

    public void setFlight_pnr(String flight_pnr) {
        this.flight_pnr = flight_pnr;
    }

    public String getFlight_ticket() {
        return flight_ticket;
    }

    public void setFlight_ticket(String flight_ticket) {
        this.flight_ticket = flight_ticket;
    }

    public String getBooking_reference() {
        return booking_reference;
    }

    public void setBooking_reference(String booking_reference) {
        this.booking_reference = booking_reference;
    }

    public String getFlight_passenger() {
        return flight_passenger;
    }

    public void setFlight_passenger(String flight_passenger) {
        this.flight_passenger = flight_passenger;
    }

    public String getFlight_class() {
        return flight_class;
    }

    public void setFlight_class(String flight_class) {
        this.flight_class = flight_class;
    }

    public String getFlight_seat() {
        return flight_seat;
    }

    public void setFlight_seat(String flight_seat) {
        this.flight_seat = flight_seat;
    }

    public String getFlight_depature_terminal() {
        return flight_depature_terminal;
    }

    public void setFlight_depature_terminal(String flight_depature_terminal) {
        this.flight_depature_terminal = flight_depature_terminal;
    }

    public String getFlight_depature_gate() {
        return flight_depature_gate;
    }

    public void setFlight_depature_gate(String flight_depature_gate) {
        this.flight_depature_gate = flight_depature_gate;
    }

    /**
     * Returns null when the column was NULL; 0.0 comes back only if 0.0 was actually stored.
     */
    public Double getFlight_depature_airport_long() {
        return flight_depature_airport_long;
    }

    public void setFlight_depature_airport_long(Double flight_depature_airport_long) {
        this.flight_depature_airport_long = flight_depature_airport_long;
    }

    public Double getFlight_depature_airport_lat() {
        return flight_depature_airport_lat;
    }

    public void setFlight_depature_airport_lat(Double flight_depature_airport_lat) {
        this.flight_depature_airport_lat = flight_depature_airport_lat;
    }

    public String getFlight_arrival_terminal() {
        return flight_arrival_terminal;
    }

    public void setFlight_arrival_terminal(String flight_arrival_terminal) {
        this.flight_arrival_terminal = flight_arrival_terminal;
    }

    public String getFlight_arrival_gate() {
        return flight_arrival_gate;
    }

    public void setFlight_arrival_gate(String flight_arrival_gate) {
        this.flight_arrival_gate = flight_arrival_gate;
    }

    public Double getFlight_arrival_airport_long() {
        return flight_arrival_airport_long;
    }

    public void setFlight_arrival_airport_long(Double flight_arrival_airport_long) {
        this.flight_arrival_airport_long = flight_arrival_airport_long;
    }

    public Double getFlight_arrival_airport_lat() {
        return flight_arrival_airport_lat;
    }

    public void setFlight_arrival_airport_lat(Double flight_arrival_airport_lat) {
        this.flight_arrival_airport_lat = flight_arrival_airport_lat;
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

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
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
     * May return null as well as true or false, so unboxing needs a null check first.
     */
    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    /**
     * Returns null for a NULL column; auto-unboxing a null Integer to int throws
     * NullPointerException.
     */
    public Integer getFlight_arrival_date() {
        return flight_arrival_date;
    }

    public void setFlight_arrival_date(Integer flight_arrival_date) {
        this.flight_arrival_date = flight_arrival_date;
    }

    public Integer getFlight_depature_date() {
        return flight_depature_date;
    }

    public void setFlight_depature_date(Integer flight_depature_date) {
        this.flight_depature_date = flight_depature_date;
    }

    public Integer getFlight_depature_time() {
        return flight_depature_time;
    }

    public void setFlight_depature_time(Integer flight_depature_time) {
        this.flight_depature_time = flight_depature_time;
    }

    public Integer getFlight_boarding_time() {
        return flight_boarding_time;
    }

    /**
     * Last of the setters the DAO's in-place readEntity calls; it receives the value at column
     * offset + 51.
     */
    public void setFlight_boarding_time(Integer flight_boarding_time) {
        this.flight_boarding_time = flight_boarding_time;
    }

}
