/*
 * Carries one coach booking in a flat set of snake_case fields. An instance is either built empty
 * and filled through setters, or copied from a TripItemCoach entity. The entity constructor copies
 * most values unchanged and runs three reference fields through Crypto.decrypt via decryptOrNull.
 * It also turns the entity's four Date values into Long millisecond counts. That constructor
 * leaves this class's own four Date fields null, so they are filled only through their setters.
 */
package com.selvilio.app.model.server.tripitems;

import com.selvilio.app.entity.TripItemCoach;

import app.sync.Crypto;

import java.util.Date;

public class PostServerTripItemCoach {

    /**
     * Identity values are copied as they are from the entity, with no checks, so any of the three
     * may be null.
     */
    private Long id;
    private String mobile_id;
    private String id_server;

    private String coach_vehicle;
    private String coach_carrier;
    private String coach_ticketno;
    private String booking_reference;
    private String coach_confirmation;
    private String coach_passenger;
    private String coach_seat;
    /**
     * Departure and arrival date and time are held as Long milliseconds since the epoch, taken
     * from Date.getTime on the entity's *_new values. Each Long is therefore a full instant, not a
     * bare day or clock reading.
     */
    private Long coach_depature_date;
    private Long coach_depature_time;
    private String coach_depature_station;
    /**
     * Coordinates are boxed Double, so a missing position stays null rather than becoming 0.0.
     */
    private Double coach_depature_station_long;
    private Double coach_depature_station_lat;
    private Long coach_arrival_date;
    private Long coach_arrival_time;
    private String coach_arrival_station;
    private Double coach_arrival_station_long;
    private Double coach_arrival_station_lat;
    private String booking_via;
    private String booking_website;
    private String booking_contact;
    private String booking_payment;
    /**
     * The total cost is kept as a String, so nothing here parses, rounds or checks it against
     * currency.
     */
    private String booking_ttl_cost;

    private String currency;
    private String sourcebox;

    /**
     * sync and is_map_valid are boxed Boolean and copied straight from the entity, so they can be
     * null. Code that unboxes them must check for null first or it gets a NullPointerException.
     */
    private Boolean sync;

    private String coach_depature_country;
    private String coach_depature_city;
    private String coach_arrival_country;
    private String coach_arrival_city;
    private Boolean is_map_valid;
    private String duration;
    private String coach_operator;
    private String coach_no;
    private String coach_travel_class;

    /**
     * The entity constructor never assigns these Date fields. After that constructor they are
     * null, while the matching Long fields hold the same instants in milliseconds.
     */
    private Date coach_depature_date_new;
    private Date coach_depature_time_new;
    private Date coach_arrival_date_new;
    private Date coach_arrival_time_new;

    /**
     * Leaves every field null; each value then comes from a setter.
     */
    public PostServerTripItemCoach() {
    }

    /**
     * The getters and setters below pass values straight through with no checks or copies. A Date
     * handed to a setter is stored by reference, so later changes to that Date show up here.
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

    public String getBooking_ttl_cost() {
        return booking_ttl_cost;
    }

    public String getBooking_via() {
        return booking_via;
    }

    public String getBooking_website() {
        return booking_website;
    }

    public String getCoach_arrival_city() {
        return coach_arrival_city;
    }

    public String getCoach_arrival_country() {
        return coach_arrival_country;
    }

    public Long getCoach_arrival_date() {
        return coach_arrival_date;
    }

    public Date getCoach_arrival_date_new() {
        return coach_arrival_date_new;
    }

    public String getCoach_arrival_station() {
        return coach_arrival_station;
    }

    public Double getCoach_arrival_station_lat() {
        return coach_arrival_station_lat;
    }

    public Double getCoach_arrival_station_long() {
        return coach_arrival_station_long;
    }

    public Long getCoach_arrival_time() {
        return coach_arrival_time;
    }

    public Date getCoach_arrival_time_new() {
        return coach_arrival_time_new;
    }

    public String getCoach_carrier() {
        return coach_carrier;
    }

    public String getCoach_confirmation() {
        return coach_confirmation;
    }

    public String getCoach_depature_city() {
        return coach_depature_city;
    }

    public String getCoach_depature_country() {
        return coach_depature_country;
    }

    public Long getCoach_depature_date() {
        return coach_depature_date;
    }

    public Date getCoach_depature_date_new() {
        return coach_depature_date_new;
    }

    public String getCoach_depature_station() {
        return coach_depature_station;
    }

    public Double getCoach_depature_station_lat() {
        return coach_depature_station_lat;
    }

    public Double getCoach_depature_station_long() {
        return coach_depature_station_long;
    }

    public Long getCoach_depature_time() {
        return coach_depature_time;
    }

    public Date getCoach_depature_time_new() {
        return coach_depature_time_new;
    }

    public String getCoach_no() {
        return coach_no;
    }

    public String getCoach_operator() {
        return coach_operator;
    }

    public String getCoach_passenger() {
        return coach_passenger;
    }

    public String getCoach_seat() {
        return coach_seat;
    }

    public String getCoach_ticketno() {
        return coach_ticketno;
    }

    public String getCoach_travel_class() {
        return coach_travel_class;
    }

    public String getCoach_vehicle() {
        return coach_vehicle;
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

    public String getSourcebox() {
        return sourcebox;
    }

    public Boolean getSync() {
        return sync;
    }

    public void setBooking_contact(String booking_contact) {
        this.booking_contact = booking_contact;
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

    public void setCoach_arrival_city(String coach_arrival_city) {
        this.coach_arrival_city = coach_arrival_city;
    }

    public void setCoach_arrival_country(String coach_arrival_country) {
        this.coach_arrival_country = coach_arrival_country;
    }

    public void setCoach_arrival_date(Long coach_arrival_date) {
        this.coach_arrival_date = coach_arrival_date;
    }

    public void setCoach_arrival_date_new(Date coach_arrival_date_new) {
        this.coach_arrival_date_new = coach_arrival_date_new;
    }

    public void setCoach_arrival_station(String coach_arrival_station) {
        this.coach_arrival_station = coach_arrival_station;
    }

    public void setCoach_arrival_station_lat(Double coach_arrival_station_lat) {
        this.coach_arrival_station_lat = coach_arrival_station_lat;
    }

    public void setCoach_arrival_station_long(Double coach_arrival_station_long) {
        this.coach_arrival_station_long = coach_arrival_station_long;
    }

    public void setCoach_arrival_time(Long coach_arrival_time) {
        this.coach_arrival_time = coach_arrival_time;
    }

    public void setCoach_arrival_time_new(Date coach_arrival_time_new) {
        this.coach_arrival_time_new = coach_arrival_time_new;
    }

    public void setCoach_carrier(String coach_carrier) {
        this.coach_carrier = coach_carrier;
    }

    public void setCoach_confirmation(String coach_confirmation) {
        this.coach_confirmation = coach_confirmation;
    }

    public void setCoach_depature_city(String coach_depature_city) {
        this.coach_depature_city = coach_depature_city;
    }

    public void setCoach_depature_country(String coach_depature_country) {
        this.coach_depature_country = coach_depature_country;
    }

    public void setCoach_depature_date(Long coach_depature_date) {
        this.coach_depature_date = coach_depature_date;
    }

    public void setCoach_depature_date_new(Date coach_depature_date_new) {
        this.coach_depature_date_new = coach_depature_date_new;
    }

    public void setCoach_depature_station(String coach_depature_station) {
        this.coach_depature_station = coach_depature_station;
    }

    public void setCoach_depature_station_lat(Double coach_depature_station_lat) {
        this.coach_depature_station_lat = coach_depature_station_lat;
    }

    public void setCoach_depature_station_long(Double coach_depature_station_long) {
        this.coach_depature_station_long = coach_depature_station_long;
    }

    public void setCoach_depature_time(Long coach_depature_time) {
        this.coach_depature_time = coach_depature_time;
    }

    public void setCoach_depature_time_new(Date coach_depature_time_new) {
        this.coach_depature_time_new = coach_depature_time_new;
    }

    public void setCoach_no(String coach_no) {
        this.coach_no = coach_no;
    }

    public void setCoach_operator(String coach_operator) {
        this.coach_operator = coach_operator;
    }

    public void setCoach_passenger(String coach_passenger) {
        this.coach_passenger = coach_passenger;
    }

    public void setCoach_seat(String coach_seat) {
        this.coach_seat = coach_seat;
    }

    public void setCoach_ticketno(String coach_ticketno) {
        this.coach_ticketno = coach_ticketno;
    }

    public void setCoach_travel_class(String coach_travel_class) {
        this.coach_travel_class = coach_travel_class;
    }

    public void setCoach_vehicle(String coach_vehicle) {
        this.coach_vehicle = coach_vehicle;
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

    public void setSourcebox(String sourcebox) {
        this.sourcebox = sourcebox;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    /**
     * Sets only id; every other field stays null until a setter runs.
     */
    public PostServerTripItemCoach(Long id) {
        this.id = id;
    }

    /**
     * Copies a TripItemCoach field by field. The entity must not be null, and its four *_new Date
     * getters must return non-null values. getTime is called on each, and a null there throws
     * NullPointerException, ending construction partway.
     */
    public PostServerTripItemCoach(TripItemCoach coach) {
        this.id = coach.getId();
        this.mobile_id = coach.getMobile_id();
        this.id_server = coach.getId_server();

        this.coach_vehicle = coach.getCoach_vehicle();
        this.coach_carrier = coach.getCoach_carrier();

        // The three decrypts run in this order, each guarded on its own. If one throws, the
        // exception is printed and swallowed and only that field stays null. Construction then
        // carries on with the remaining fields. For example, a failure on the booking reference
        // leaves booking_reference null but still sets the ticket number and coach_confirmation.
        this.coach_ticketno = decryptOrNull(coach.getCoach_ticketno());
        this.booking_reference = decryptOrNull(coach.getBooking_reference());
        this.coach_confirmation = decryptOrNull(coach.getCoach_confirmation());

        this.coach_passenger = coach.getCoach_passenger();
        this.coach_seat = coach.getCoach_seat();
        // Each Date becomes its millisecond count; for example, a Date one second after the epoch
        // yields 1000L.
        this.coach_depature_date = coach.getCoach_depature_date_new().getTime();
        this.coach_depature_time = coach.getCoach_depature_time_new().getTime();
        this.coach_depature_station = coach.getCoach_depature_station();
        this.coach_depature_station_long = coach.getCoach_depature_station_long();
        this.coach_depature_station_lat = coach.getCoach_depature_station_lat();
        // Arrival values use the same conversion; if a departure conversion already threw, these
        // lines never run.
        this.coach_arrival_date = coach.getCoach_arrival_date_new().getTime();
        this.coach_arrival_time = coach.getCoach_arrival_time_new().getTime();
        this.coach_arrival_station = coach.getCoach_arrival_station();
        this.coach_arrival_station_long = coach.getCoach_arrival_station_long();
        this.coach_arrival_station_lat = coach.getCoach_arrival_station_lat();
        // Booking details, unlike the three reference fields above, are copied without decryption.
        this.booking_via = coach.getBooking_via();
        this.booking_website = coach.getBooking_website();
        this.booking_contact = coach.getBooking_contact();
        this.booking_payment = coach.getBooking_payment();
        this.booking_ttl_cost = coach.getBooking_ttl_cost();

        this.currency = coach.getCurrency();
        this.sourcebox = coach.getSourcebox();

        this.sync = coach.getSync();

        // Location names and the duration text are copied unchanged. duration is a String, so no
        // unit or format is enforced here.
        this.coach_depature_country = coach.getCoach_depature_country();
        this.coach_depature_city = coach.getCoach_depature_city();
        this.coach_arrival_country = coach.getCoach_arrival_country();
        this.coach_arrival_city = coach.getCoach_arrival_city();
        this.is_map_valid = coach.getIs_map_valid();
        this.duration = coach.getDuration();

        // Operator, number and travel class are copied as plain values, with no decryption.
        this.coach_operator = coach.getCoach_operator();
        this.coach_no = coach.getCoach_no();
        this.coach_travel_class = coach.getCoach_travel_class();
    }

    /**
     * Lets one bad value fail without aborting the constructor. Any Exception, checked or
     * unchecked, is caught, its stack trace goes to standard error and null is returned.
     * Throwables that are not Exceptions, such as Errors, are not caught and still propagate.
     */
    private static String decryptOrNull(String value) {
        try {
            // The input is passed on as given, null included; if Crypto throws for it, the catch
            // below turns that into null.
            return Crypto.decrypt(value);
        } catch (Exception e) {
            e.printStackTrace();
            // A null result covers both a failed decrypt and a decrypt that itself returned null;
            // callers cannot tell the two apart.
            return null;
        }
    }
}
