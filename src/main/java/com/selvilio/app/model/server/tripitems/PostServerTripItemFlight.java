/*
 * Holds one flight trip item as a plain bean that Gson turns into JSON, with each field's name in
 * the form the JSON uses. The constructor that takes a TripItemFlights entity is the main way in:
 * it copies most values across unchanged, turns the entity's four Date values into
 * epoch-millisecond Longs, and sends four booking fields through decryptOrNull so the object holds
 * their plain text. The other constructors and the setters store values exactly as given, with no
 * conversion and no decryption. So a caller using them must pass values already in their final
 * form.
 */
package com.selvilio.app.model.server.tripitems;

import com.google.gson.annotations.JsonAdapter;
import com.selvilio.app.entity.TripItemFlights;

import app.sync.Crypto;

public class PostServerTripItemFlight {
    /**
     * Local row id, copied from the entity or set directly; nothing in this class generates or
     * checks it.
     */
    private Long id;
    private String mobile_id;
    private String id_server;
    private String flight_no;
    private String flight_carrier;
    private String flight_confirmation;
    private String flight_pnr;
    private String flight_ticket;
    private String booking_reference;
    private String flight_passenger;
    private String flight_class;
    private String flight_seat;
    /**
     * Date and time values are boxed Longs, so null can mean "not set". When built from the
     * entity, each holds the milliseconds from Date.getTime. Date and time come from two separate
     * Date getters and are never merged into one value here.
     */
    private Long flight_depature_date;
    private Long flight_depature_time;
    private String flight_depature_terminal;
    private String flight_depature_gate;
    private String flight_depature_airport_name;
    /**
     * Longitude is declared before latitude, and the constructors follow the same order. Both are
     * Double, so swapping the two compiles without error and silently moves the point.
     */
    private Double flight_depature_airport_long;
    private Double flight_depature_airport_lat;
    private Long flight_arrival_date;
    private Long flight_arrival_time;
    private String flight_arrival_terminal;
    private String flight_arrival_gate;
    private String flight_arrival_airport_name;
    private Double flight_arrival_airport_long;
    private Double flight_arrival_airport_lat;
    private String checkin_url;
    private String checkin_time;
    private String booking_via;
    private String booking_website;
    private String booking_contact;
    private String booking_payment;
    private String booking_total_cost;
    /**
     * Gson reads and writes this one field through JsonTextAdapter rather than as an ordinary JSON
     * string. On the Java side it stays a String, and the getter and setter do no conversion.
     */
    @JsonAdapter(JsonTextAdapter.class)
    private String reward_data;
    private String duration;
    private String currency;
    private String sourcebox;
    /**
     * Boolean is boxed, so null, true and false are all possible values; the entity constructor
     * copies whichever one the entity holds.
     */
    private Boolean sync;
    private Boolean is_map_valid;
    private String fs_history;
    private String cancel_status;
    private String tz_start;
    private String tz_end;
    /**
     * Only the full-argument constructor and setFlight_boarding_time fill this field. The entity
     * constructor never sets it, so it stays null there.
     */
    private Long flight_boarding_time;

    /**
     * Leaves every field null, so an instance can be made first and filled later through the
     * setters.
     */
    public PostServerTripItemFlight() {
    }

    /**
     * The getters are plain field reads. Values built from the entity come back already decrypted,
     * and dates come back as millisecond Longs, not Dates.
     */
    public String getBooking_contact() {
        return booking_contact;
    }

    public String getBooking_payment() {
        return booking_payment;
    }

    public String getBooking_reference() {
        return booking_reference;
    }

    public String getBooking_total_cost() {
        return booking_total_cost;
    }

    public String getBooking_via() {
        return booking_via;
    }

    public String getBooking_website() {
        return booking_website;
    }

    public String getCancel_status() {
        return cancel_status;
    }

    public String getCheckin_time() {
        return checkin_time;
    }

    public String getCheckin_url() {
        return checkin_url;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDuration() {
        return duration;
    }

    public Double getFlight_arrival_airport_lat() {
        return flight_arrival_airport_lat;
    }

    public Double getFlight_arrival_airport_long() {
        return flight_arrival_airport_long;
    }

    public String getFlight_arrival_airport_name() {
        return flight_arrival_airport_name;
    }

    public Long getFlight_arrival_date() {
        return flight_arrival_date;
    }

    public String getFlight_arrival_gate() {
        return flight_arrival_gate;
    }

    public String getFlight_arrival_terminal() {
        return flight_arrival_terminal;
    }

    public Long getFlight_arrival_time() {
        return flight_arrival_time;
    }

    public Long getFlight_boarding_time() {
        return flight_boarding_time;
    }

    public String getFlight_carrier() {
        return flight_carrier;
    }

    public String getFlight_class() {
        return flight_class;
    }

    public String getFlight_confirmation() {
        return flight_confirmation;
    }

    public Double getFlight_depature_airport_lat() {
        return flight_depature_airport_lat;
    }

    public Double getFlight_depature_airport_long() {
        return flight_depature_airport_long;
    }

    public String getFlight_depature_airport_name() {
        return flight_depature_airport_name;
    }

    public Long getFlight_depature_date() {
        return flight_depature_date;
    }

    public String getFlight_depature_gate() {
        return flight_depature_gate;
    }

    public String getFlight_depature_terminal() {
        return flight_depature_terminal;
    }

    public Long getFlight_depature_time() {
        return flight_depature_time;
    }

    public String getFlight_no() {
        return flight_no;
    }

    public String getFlight_passenger() {
        return flight_passenger;
    }

    public String getFlight_pnr() {
        return flight_pnr;
    }

    public String getFlight_seat() {
        return flight_seat;
    }

    public String getFlight_ticket() {
        return flight_ticket;
    }

    public String getFs_history() {
        return fs_history;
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

    /**
     * Returns the stored String as is; JsonTextAdapter only affects how Gson writes or reads the
     * field.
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

    public String getTz_end() {
        return tz_end;
    }

    public String getTz_start() {
        return tz_start;
    }

    /**
     * The setters overwrite one field with no validation. Passing null clears the field.
     */
    public void setBooking_contact(String booking_contact) {
        this.booking_contact = booking_contact;
    }

    public void setBooking_payment(String booking_payment) {
        this.booking_payment = booking_payment;
    }

    public void setBooking_reference(String booking_reference) {
        this.booking_reference = booking_reference;
    }

    public void setBooking_total_cost(String booking_total_cost) {
        this.booking_total_cost = booking_total_cost;
    }

    public void setBooking_via(String booking_via) {
        this.booking_via = booking_via;
    }

    public void setBooking_website(String booking_website) {
        this.booking_website = booking_website;
    }

    public void setCancel_status(String cancel_status) {
        this.cancel_status = cancel_status;
    }

    public void setCheckin_time(String checkin_time) {
        this.checkin_time = checkin_time;
    }

    public void setCheckin_url(String checkin_url) {
        this.checkin_url = checkin_url;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFlight_arrival_airport_lat(Double flight_arrival_airport_lat) {
        this.flight_arrival_airport_lat = flight_arrival_airport_lat;
    }

    public void setFlight_arrival_airport_long(Double flight_arrival_airport_long) {
        this.flight_arrival_airport_long = flight_arrival_airport_long;
    }

    public void setFlight_arrival_airport_name(String flight_arrival_airport_name) {
        this.flight_arrival_airport_name = flight_arrival_airport_name;
    }

    public void setFlight_arrival_date(Long flight_arrival_date) {
        this.flight_arrival_date = flight_arrival_date;
    }

    public void setFlight_arrival_gate(String flight_arrival_gate) {
        this.flight_arrival_gate = flight_arrival_gate;
    }

    public void setFlight_arrival_terminal(String flight_arrival_terminal) {
        this.flight_arrival_terminal = flight_arrival_terminal;
    }

    public void setFlight_arrival_time(Long flight_arrival_time) {
        this.flight_arrival_time = flight_arrival_time;
    }

    public void setFlight_boarding_time(Long flight_boarding_time) {
        this.flight_boarding_time = flight_boarding_time;
    }

    public void setFlight_carrier(String flight_carrier) {
        this.flight_carrier = flight_carrier;
    }

    public void setFlight_class(String flight_class) {
        this.flight_class = flight_class;
    }

    public void setFlight_confirmation(String flight_confirmation) {
        this.flight_confirmation = flight_confirmation;
    }

    public void setFlight_depature_airport_lat(Double flight_depature_airport_lat) {
        this.flight_depature_airport_lat = flight_depature_airport_lat;
    }

    public void setFlight_depature_airport_long(Double flight_depature_airport_long) {
        this.flight_depature_airport_long = flight_depature_airport_long;
    }

    public void setFlight_depature_airport_name(String flight_depature_airport_name) {
        this.flight_depature_airport_name = flight_depature_airport_name;
    }

    public void setFlight_depature_date(Long flight_depature_date) {
        this.flight_depature_date = flight_depature_date;
    }

    public void setFlight_depature_gate(String flight_depature_gate) {
        this.flight_depature_gate = flight_depature_gate;
    }

    public void setFlight_depature_terminal(String flight_depature_terminal) {
        this.flight_depature_terminal = flight_depature_terminal;
    }

    public void setFlight_depature_time(Long flight_depature_time) {
        this.flight_depature_time = flight_depature_time;
    }

    public void setFlight_no(String flight_no) {
        this.flight_no = flight_no;
    }

    public void setFlight_passenger(String flight_passenger) {
        this.flight_passenger = flight_passenger;
    }

    /**
     * Stores the value as given. Unlike the entity constructor, this runs no Crypto.decrypt, so
     * pass plain text if the result should match an object built from an entity.
     */
    public void setFlight_pnr(String flight_pnr) {
        this.flight_pnr = flight_pnr;
    }

    public void setFlight_seat(String flight_seat) {
        this.flight_seat = flight_seat;
    }

    public void setFlight_ticket(String flight_ticket) {
        this.flight_ticket = flight_ticket;
    }

    public void setFs_history(String fs_history) {
        this.fs_history = fs_history;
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

    public void setReward_data(String reward_data) {
        this.reward_data = reward_data;
    }

    public void setSourcebox(String sourcebox) {
        this.sourcebox = sourcebox;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public void setTz_end(String tz_end) {
        this.tz_end = tz_end;
    }

    public void setTz_start(String tz_start) {
        this.tz_start = tz_start;
    }

    /**
     * Needs a non-null entity, and the four date getters below must not return null. The
     * flight_confirmation, flight_pnr, flight_ticket and booking_reference values pass through
     * decryptOrNull; every other value is copied or converted without decryption.
     */
    public PostServerTripItemFlight(TripItemFlights flights){
        this.id = flights.getId();
        this.mobile_id = flights.getMobile_id();
        this.id_server = flights.getId_server();
        this.flight_no = flights.getFlight_no();
        this.flight_carrier = flights.getFlight_carrier();
        // The four decrypt calls run in this order, each guarded on its own. If one call throws,
        // only that field stays null, the stack trace is printed, and construction goes on. For
        // example, a failure on the PNR leaves the PNR null but still sets the confirmation,
        // ticket and booking reference.
        this.flight_confirmation = decryptOrNull(flights.getFlight_confirmation());
        this.flight_pnr = decryptOrNull(flights.getFlight_pnr());
        this.flight_ticket = decryptOrNull(flights.getFlight_ticket());
        this.booking_reference = decryptOrNull(flights.getBooking_reference());
        this.flight_passenger = flights.getFlight_passenger();
        this.flight_class = flights.getFlight_class();
        this.flight_seat = flights.getFlight_seat();
        // getTime gives milliseconds since the epoch; for example, a Date one second after the
        // epoch becomes 1000. If any of these four getters returns null, getTime throws
        // NullPointerException and the constructor ends there, so no object is returned.
        this.flight_depature_date = flights.getFlight_departure_date_new().getTime();
        this.flight_depature_time = flights.getFlight_departure_time_new().getTime();
        this.flight_depature_terminal = flights.getFlight_depature_terminal();
        this.flight_depature_gate = flights.getFlight_depature_gate();
        this.flight_depature_airport_name = flights.getFlight_depature_airport_name();
        this.flight_depature_airport_long = flights.getFlight_depature_airport_long();
        this.flight_depature_airport_lat = flights.getFlight_depature_airport_lat();
        this.flight_arrival_date = flights.getFlight_arrival_date_new().getTime();
        this.flight_arrival_time = flights.getFlight_arrival_time_new().getTime();
        this.flight_arrival_terminal = flights.getFlight_arrival_terminal();
        this.flight_arrival_gate = flights.getFlight_arrival_gate();
        this.flight_arrival_airport_name = flights.getFlight_arrival_airport_name();
        this.flight_arrival_airport_long = flights.getFlight_arrival_airport_long();
        this.flight_arrival_airport_lat = flights.getFlight_arrival_airport_lat();
        this.checkin_url = flights.getCheckin_url();
        this.checkin_time = flights.getCheckin_time();
        this.booking_via = flights.getBooking_via();
        this.booking_website = flights.getBooking_website();
        this.booking_contact = flights.getBooking_contact();
        this.booking_payment = flights.getBooking_payment();
        this.booking_total_cost = flights.getBooking_total_cost();
        // Copied raw. Any reshaping of this value happens only later, when Gson applies
        // JsonTextAdapter.
        this.reward_data = flights.getReward_data();
        this.duration = flights.getDuration();
        this.currency = flights.getCurrency();
        this.sourcebox = flights.getSourcebox();
        // Copied as is, null included. This class never reads or changes sync itself.
        this.sync = flights.getSync();
        this.is_map_valid = flights.getIs_map_valid();
        this.fs_history = flights.getFs_history();
        this.cancel_status = flights.getCancel_status();
        this.tz_start = flights.getTz_start();
        this.tz_end = flights.getTz_end();
    }

    /**
     * The parameter order differs from the field order. flight_boarding_time comes right after
     * flight_depature_time, and booking_reference comes after booking_website rather than after
     * flight_ticket. Long runs of neighbouring parameters share a type, so a call with values in
     * the wrong order still compiles and puts them in the wrong fields. Nothing here decrypts or
     * converts.
     */
    public PostServerTripItemFlight(Long id, String mobile_id, String id_server, String flight_no, String flight_carrier, String flight_confirmation, String flight_pnr, String flight_ticket, String flight_passenger, String flight_class, String flight_seat, Long flight_depature_date, Long flight_depature_time, Long flight_boarding_time, String flight_depature_terminal, String flight_depature_gate, String flight_depature_airport_name, Double flight_depature_airport_long, Double flight_depature_airport_lat, Long flight_arrival_date, Long flight_arrival_time, String flight_arrival_terminal, String flight_arrival_gate, String flight_arrival_airport_name, Double flight_arrival_airport_long, Double flight_arrival_airport_lat, String checkin_url, String checkin_time, String booking_via, String booking_website, String booking_reference, String booking_contact, String booking_payment, String booking_total_cost, String reward_data, String duration, String currency, String sourcebox, Boolean sync, Boolean is_map_valid, String fs_history, String cancel_status, String tz_start, String tz_end) {
        this.id = id;
        this.mobile_id = mobile_id;
        this.id_server = id_server;
        this.flight_no = flight_no;
        this.flight_carrier = flight_carrier;
        this.flight_confirmation = flight_confirmation;
        this.flight_pnr = flight_pnr;
        this.flight_ticket = flight_ticket;
        this.flight_passenger = flight_passenger;
        this.flight_class = flight_class;
        this.flight_seat = flight_seat;
        this.flight_depature_date = flight_depature_date;
        this.flight_depature_time = flight_depature_time;
        this.flight_boarding_time = flight_boarding_time;
        this.flight_depature_terminal = flight_depature_terminal;
        this.flight_depature_gate = flight_depature_gate;
        this.flight_depature_airport_name = flight_depature_airport_name;
        this.flight_depature_airport_long = flight_depature_airport_long;
        this.flight_depature_airport_lat = flight_depature_airport_lat;
        this.flight_arrival_date = flight_arrival_date;
        this.flight_arrival_time = flight_arrival_time;
        this.flight_arrival_terminal = flight_arrival_terminal;
        this.flight_arrival_gate = flight_arrival_gate;
        this.flight_arrival_airport_name = flight_arrival_airport_name;
        this.flight_arrival_airport_long = flight_arrival_airport_long;
        this.flight_arrival_airport_lat = flight_arrival_airport_lat;
        this.checkin_url = checkin_url;
        this.checkin_time = checkin_time;
        this.booking_via = booking_via;
        this.booking_website = booking_website;
        this.booking_reference = booking_reference;
        this.booking_contact = booking_contact;
        this.booking_payment = booking_payment;
        this.booking_total_cost = booking_total_cost;
        this.reward_data = reward_data;
        this.duration = duration;
        this.currency = currency;
        this.sourcebox = sourcebox;
        this.sync = sync;
        this.is_map_valid = is_map_valid;
        this.fs_history = fs_history;
        this.cancel_status = cancel_status;
        this.tz_start = tz_start;
        this.tz_end = tz_end;
    }

    /**
     * Sets only id and leaves every other field null. With Gson's default settings, which leave
     * out null fields, the JSON would then carry only the id.
     */
    public PostServerTripItemFlight(Long id) {
        this.id = id;
    }

    /**
     * Catches any Exception from Crypto.decrypt, checked or runtime, and returns null in its
     * place. Errors are not caught and still propagate. The caller sees only null, the same as a
     * field that was never filled.
     */
    private static String decryptOrNull(String value) {
        try {
            return Crypto.decrypt(value);
        } catch (Exception e) {
            // Writes the trace to standard error and does not rethrow, so construction carries on.
            e.printStackTrace();
            return null;
        }
    }

}
