/*
 * Carries one cruise booking in a flat set of snake_case fields, built either empty and filled
 * through setters or copied from a TripItemCruise entity. The entity constructor copies most
 * values unchanged and decrypts four reference fields through decryptOrNull. It converts the
 * entity's four Date values to Long milliseconds and parses the entity's stops into a list of
 * Waypoint with Gson. Failed decrypts become null fields, but a failed stops parse is not caught
 * and aborts construction. When Gson reads or writes this class, reward_data goes through
 * JsonTextAdapter.
 */
package com.selvilio.app.model.server.tripitems;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.entity.TripItemCruise;
import com.selvilio.app.model.Waypoint;

import app.sync.Crypto;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PostServerTripItemCruise {

    /**
     * Identity values are copied as they are from the entity, with no checks, so any of the three
     * may be null.
     */
    private Long id;
    private String mobile_id;
    private String id_server;

    /**
     * Number, carrier and vessel name are copied as plain values. Only confirmation, PNR, ticket
     * number and booking reference go through decryptOrNull.
     */
    private String cruise_no;
    private String cruise_carrier;
    private String cruise_vessel_name;
    private String cruise_confirmation;
    private String cruise_pnr;
    private String cruise_ticketno;
    private String booking_reference;
    private String cruise_passenger;
    private String cruise_travelclass;
    private String cruise_cabin;
    /**
     * Departure and arrival date and time are held as Long milliseconds since the epoch, taken
     * from Date.getTime on the entity's *_new values. Each Long is a full instant, not a bare day
     * or clock reading.
     */
    private Long cruise_depature_date;
    private Long cruise_depature_time;
    /**
     * Port, berth and gate are plain Strings for each end of the voyage; the constructor copies
     * them unchanged and none is required.
     */
    private String cruise_depature_portoffcall;
    private String cruise_depature_berth;
    private String cruise_depature_gate;
    private Long cruise_arrival_date;
    private Long cruise_arrival_time;
    private String cruise_arrival_portoffcall;
    private String cruise_arrival_berth;
    private String cruise_arrival_gate;
    private String booking_via;
    private String booking_website;
    private String booking_contact;
    private String booking_payment;
    /**
     * The total cost is kept as a String, so nothing here parses, rounds or checks it against
     * currency.
     */
    private String booking_ttl_cost;
    /**
     * When Gson reads or writes this object, this field goes through JsonTextAdapter instead of
     * default String handling. The constructor and the getter and setter handle it as an ordinary
     * String.
     */
    @JsonAdapter(JsonTextAdapter.class)
    private String reward_data;
    /**
     * Holds parsed Waypoint objects rather than the raw value stored on the entity. It is null
     * after the no-arg or id constructor until setStops runs.
     */
    private List<Waypoint> stops;

    private String currency;
    private String sourcebox;

    /**
     * Boxed Boolean copied straight from the entity, so it may be null; unboxing a null here
     * throws NullPointerException.
     */
    private Boolean sync;

    private String cruise_depature_country;
    /**
     * Country code fields sit beside the country names. Both are copied unchanged, and nothing
     * checks that a code matches its name.
     */
    private String cruise_depature_country_code;
    private String cruise_depature_city;
    private String cruise_arrival_country;
    private String cruise_arrival_country_code;
    private String cruise_arrival_city;
    private Boolean is_map_valid;
    private String duration;

    /**
     * The entity constructor never assigns these Date fields. After that constructor they are
     * null, while the matching Long fields carry the same instants in milliseconds.
     */
    private Date cruise_depature_date_new;
    private Date cruise_depature_time_new;
    private Date cruise_arrival_date_new;
    private Date cruise_arrival_time_new;

    /**
     * Leaves every field null, stops included; each value then comes from a setter.
     */
    public PostServerTripItemCruise() {
    }

    /**
     * The getters and setters below pass values straight through with no checks or copies. A Date
     * or List handed to a setter is stored by reference, so later changes to it show up here.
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

    public String getCruise_arrival_berth() {
        return cruise_arrival_berth;
    }

    public String getCruise_arrival_city() {
        return cruise_arrival_city;
    }

    public String getCruise_arrival_country() {
        return cruise_arrival_country;
    }

    public String getCruise_arrival_country_code() {
        return cruise_arrival_country_code;
    }

    public Long getCruise_arrival_date() {
        return cruise_arrival_date;
    }

    public Date getCruise_arrival_date_new() {
        return cruise_arrival_date_new;
    }

    public String getCruise_arrival_gate() {
        return cruise_arrival_gate;
    }

    public String getCruise_arrival_portoffcall() {
        return cruise_arrival_portoffcall;
    }

    public Long getCruise_arrival_time() {
        return cruise_arrival_time;
    }

    public Date getCruise_arrival_time_new() {
        return cruise_arrival_time_new;
    }

    public String getCruise_cabin() {
        return cruise_cabin;
    }

    public String getCruise_carrier() {
        return cruise_carrier;
    }

    public String getCruise_confirmation() {
        return cruise_confirmation;
    }

    public String getCruise_depature_berth() {
        return cruise_depature_berth;
    }

    public String getCruise_depature_city() {
        return cruise_depature_city;
    }

    public String getCruise_depature_country() {
        return cruise_depature_country;
    }

    public String getCruise_depature_country_code() {
        return cruise_depature_country_code;
    }

    public Long getCruise_depature_date() {
        return cruise_depature_date;
    }

    public Date getCruise_depature_date_new() {
        return cruise_depature_date_new;
    }

    public String getCruise_depature_gate() {
        return cruise_depature_gate;
    }

    public String getCruise_depature_portoffcall() {
        return cruise_depature_portoffcall;
    }

    public Long getCruise_depature_time() {
        return cruise_depature_time;
    }

    public Date getCruise_depature_time_new() {
        return cruise_depature_time_new;
    }

    public String getCruise_no() {
        return cruise_no;
    }

    public String getCruise_passenger() {
        return cruise_passenger;
    }

    public String getCruise_pnr() {
        return cruise_pnr;
    }

    public String getCruise_ticketno() {
        return cruise_ticketno;
    }

    public String getCruise_travelclass() {
        return cruise_travelclass;
    }

    public String getCruise_vessel_name() {
        return cruise_vessel_name;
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

    /**
     * Returns the plain String; JsonTextAdapter plays no part in this getter.
     */
    public String getReward_data() {
        return reward_data;
    }

    public String getSourcebox() {
        return sourcebox;
    }

    /**
     * Returns the list held in the field itself, so a caller that adds or removes stops changes
     * this object.
     */
    public List<Waypoint> getStops() {
        return stops;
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

    public void setCruise_arrival_berth(String cruise_arrival_berth) {
        this.cruise_arrival_berth = cruise_arrival_berth;
    }

    public void setCruise_arrival_city(String cruise_arrival_city) {
        this.cruise_arrival_city = cruise_arrival_city;
    }

    public void setCruise_arrival_country(String cruise_arrival_country) {
        this.cruise_arrival_country = cruise_arrival_country;
    }

    public void setCruise_arrival_country_code(String cruise_arrival_country_code) {
        this.cruise_arrival_country_code = cruise_arrival_country_code;
    }

    public void setCruise_arrival_date(Long cruise_arrival_date) {
        this.cruise_arrival_date = cruise_arrival_date;
    }

    public void setCruise_arrival_date_new(Date cruise_arrival_date_new) {
        this.cruise_arrival_date_new = cruise_arrival_date_new;
    }

    public void setCruise_arrival_gate(String cruise_arrival_gate) {
        this.cruise_arrival_gate = cruise_arrival_gate;
    }

    public void setCruise_arrival_portoffcall(String cruise_arrival_portoffcall) {
        this.cruise_arrival_portoffcall = cruise_arrival_portoffcall;
    }

    public void setCruise_arrival_time(Long cruise_arrival_time) {
        this.cruise_arrival_time = cruise_arrival_time;
    }

    public void setCruise_arrival_time_new(Date cruise_arrival_time_new) {
        this.cruise_arrival_time_new = cruise_arrival_time_new;
    }

    public void setCruise_cabin(String cruise_cabin) {
        this.cruise_cabin = cruise_cabin;
    }

    public void setCruise_carrier(String cruise_carrier) {
        this.cruise_carrier = cruise_carrier;
    }

    public void setCruise_confirmation(String cruise_confirmation) {
        this.cruise_confirmation = cruise_confirmation;
    }

    public void setCruise_depature_berth(String cruise_depature_berth) {
        this.cruise_depature_berth = cruise_depature_berth;
    }

    public void setCruise_depature_city(String cruise_depature_city) {
        this.cruise_depature_city = cruise_depature_city;
    }

    public void setCruise_depature_country(String cruise_depature_country) {
        this.cruise_depature_country = cruise_depature_country;
    }

    public void setCruise_depature_country_code(String cruise_depature_country_code) {
        this.cruise_depature_country_code = cruise_depature_country_code;
    }

    public void setCruise_depature_date(Long cruise_depature_date) {
        this.cruise_depature_date = cruise_depature_date;
    }

    public void setCruise_depature_date_new(Date cruise_depature_date_new) {
        this.cruise_depature_date_new = cruise_depature_date_new;
    }

    public void setCruise_depature_gate(String cruise_depature_gate) {
        this.cruise_depature_gate = cruise_depature_gate;
    }

    public void setCruise_depature_portoffcall(String cruise_depature_portoffcall) {
        this.cruise_depature_portoffcall = cruise_depature_portoffcall;
    }

    public void setCruise_depature_time(Long cruise_depature_time) {
        this.cruise_depature_time = cruise_depature_time;
    }

    public void setCruise_depature_time_new(Date cruise_depature_time_new) {
        this.cruise_depature_time_new = cruise_depature_time_new;
    }

    public void setCruise_no(String cruise_no) {
        this.cruise_no = cruise_no;
    }

    public void setCruise_passenger(String cruise_passenger) {
        this.cruise_passenger = cruise_passenger;
    }

    public void setCruise_pnr(String cruise_pnr) {
        this.cruise_pnr = cruise_pnr;
    }

    public void setCruise_ticketno(String cruise_ticketno) {
        this.cruise_ticketno = cruise_ticketno;
    }

    public void setCruise_travelclass(String cruise_travelclass) {
        this.cruise_travelclass = cruise_travelclass;
    }

    public void setCruise_vessel_name(String cruise_vessel_name) {
        this.cruise_vessel_name = cruise_vessel_name;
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

    public void setReward_data(String reward_data) {
        this.reward_data = reward_data;
    }

    public void setSourcebox(String sourcebox) {
        this.sourcebox = sourcebox;
    }

    /**
     * Stores the caller's list as is; an ArrayList built by the entity constructor and a list
     * passed here are treated the same.
     */
    public void setStops(List<Waypoint> stops) {
        this.stops = stops;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    /**
     * Sets only id; every other field, including stops, stays null until a setter runs.
     */
    public PostServerTripItemCruise(Long id) {
        this.id = id;
    }

    /**
     * Copies a TripItemCruise field by field. The entity must not be null, its four *_new Date
     * getters must return non-null values, and its stops value must be something Gson can parse.
     * Otherwise construction throws partway.
     */
    public PostServerTripItemCruise(TripItemCruise cruise) {
        this.id = cruise.getId();
        this.mobile_id = cruise.getMobile_id();
        this.id_server = cruise.getId_server();

        this.cruise_no = cruise.getCruise_no();
        this.cruise_carrier = cruise.getCruise_carrier();
        this.cruise_vessel_name = cruise.getCruise_vessel_name();

        // The four decrypts run in this order, each guarded on its own. If one throws, the
        // exception is printed and swallowed and only that field stays null. For example, a
        // failure on the PNR leaves cruise_pnr null but still sets cruise_confirmation,
        // cruise_ticketno and booking_reference. Everything after them, including stops parsing,
        // still runs.
        this.cruise_confirmation = decryptOrNull(cruise.getCruise_confirmation());
        this.cruise_pnr = decryptOrNull(cruise.getCruise_pnr());
        this.cruise_ticketno = decryptOrNull(cruise.getCruise_ticketno());
        this.booking_reference = decryptOrNull(cruise.getBooking_reference());

        this.cruise_passenger = cruise.getCruise_passenger();
        this.cruise_travelclass = cruise.getCruise_travelclass();
        this.cruise_cabin = cruise.getCruise_cabin();
        // Each Date becomes its millisecond count; for example, a Date one second after the epoch
        // yields 1000L.
        this.cruise_depature_date = cruise.getCruise_depature_date_new().getTime();
        this.cruise_depature_time = cruise.getCruise_depature_time_new().getTime();
        this.cruise_depature_portoffcall = cruise.getCruise_depature_portoffcall();
        this.cruise_depature_berth = cruise.getCruise_depature_berth();
        this.cruise_depature_gate = cruise.getCruise_depature_gate();
        // Arrival values use the same conversion; if a departure conversion already threw, these
        // lines never run.
        this.cruise_arrival_date = cruise.getCruise_arrival_date_new().getTime();
        this.cruise_arrival_time = cruise.getCruise_arrival_time_new().getTime();
        this.cruise_arrival_portoffcall = cruise.getCruise_arrival_portoffcall();
        this.cruise_arrival_berth = cruise.getCruise_arrival_berth();
        this.cruise_arrival_gate = cruise.getCruise_arrival_gate();
        // Booking details, unlike the four reference fields above, are copied without decryption.
        this.booking_via = cruise.getBooking_via();
        this.booking_website = cruise.getBooking_website();
        this.booking_contact = cruise.getBooking_contact();
        this.booking_payment = cruise.getBooking_payment();
        this.booking_ttl_cost = cruise.getBooking_ttl_cost();
        // Copied as the raw entity String; JsonTextAdapter applies only later, when Gson processes
        // this object.
        this.reward_data = cruise.getReward_data();
        // A new Gson instance is created on each construction and used only for the stops parse
        // below.
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic ArrayList<Waypoint> type that erasure
        // would drop. Without it, Gson would build generic maps instead of Waypoint objects.
        Type type = new TypeToken<ArrayList<Waypoint>>(){}.getType();
        // Unlike the decrypts, this parse is not wrapped, so input Gson cannot read makes it throw
        // and the constructor fails. For example, a JSON array of two objects yields a two-element
        // ArrayList of Waypoint.
        this.stops = gson.fromJson(cruise.getStops(), type);

        // Currency and source are copied unchanged; nothing links currency to the cost String.
        this.currency = cruise.getCurrency();
        this.sourcebox = cruise.getSourcebox();

        this.sync = cruise.getSync();

        // Location names and country codes for both ends are copied unchanged, with no lookup or
        // validation.
        this.cruise_depature_country = cruise.getCruise_depature_country();
        this.cruise_depature_country_code = cruise.getCruise_depature_country_code();
        this.cruise_depature_city = cruise.getCruise_depature_city();
        this.cruise_arrival_country = cruise.getCruise_arrival_country();
        this.cruise_arrival_country_code = cruise.getCruise_arrival_country_code();
        this.cruise_arrival_city = cruise.getCruise_arrival_city();
        // duration is a String, so no unit or format is enforced; is_map_valid is copied as a
        // possibly null Boolean.
        this.is_map_valid = cruise.getIs_map_valid();
        this.duration = cruise.getDuration();
    }

    /**
     * Lets one bad value fail without aborting the constructor. Any Exception, checked or
     * unchecked, is caught, its stack trace goes to standard error and null is returned.
     * Throwables that are not Exceptions, such as Errors, still propagate.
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
