/*
 * Builds the JSON body for a parking trip item. A single constructor copies every entity value
 * into a private field of the same name, and Gson writes each value under that name. Unlike the
 * meeting, sport and train payloads, it reads the entity's plain date getters rather than *_new
 * ones, and no field goes through a JsonAdapter. Booking costs stay text and are copied without
 * parsing.
 */
package com.selvilio.app.model.server.tripitems;

import com.selvilio.app.entity.TripItemParking;

/**
 * Outgoing payload for a parking trip item, copied from a TripItemParking. Start and end dates and
 * times are epoch milliseconds taken from the entity's Date fields, which must be set.
 */
public class PostServerTripItemParking {

    /**
     * Gson reads these fields by reflection, so each name is its JSON key and no getters are
     * needed.
     */
    private Long id;
    private String mobile_id;
    private String id_server;
    private String parking_name;
    private String parking_confirmation_no;
    private String parking_lot;
    private Long parking_start_date;
    private Long parking_start_time;
    private Long parking_end_date;
    private Long parking_end_time;
    private String parking_address;
    private Double parking_address_lat;
    private Double parking_address_long;
    private String parking_address_city;
    private String parking_address_country;
    private String parking_address_country_code;
    private String booking_via;
    private String booking_website;
    private String booking_contact;
    private String booking_payment;
    private String booking_cost_per_day;
    private String booking_total_cost;
    private String currency;
    private String sourcebox;
    private Boolean sync;
    private Boolean is_map_valid;
    private String duration;

    /**
     * The only conversions are the four getTime() calls, so every other value reaches the JSON
     * exactly as the entity holds it.
     */
    public PostServerTripItemParking(TripItemParking parking) {
        this.id = parking.getId();
        this.mobile_id = parking.getMobile_id();
        this.id_server = parking.getId_server();
        this.parking_name = parking.getParking_name();
        this.parking_confirmation_no = parking.getParking_confirmation_no();
        this.parking_lot = parking.getParking_lot();
        // A null start or end Date throws NullPointerException before any later field is set, and
        // construction fails as a whole. A Date 90 minutes after the epoch gives 5400000.
        this.parking_start_date = parking.getParking_start_date().getTime();
        this.parking_start_time = parking.getParking_start_time().getTime();
        this.parking_end_date = parking.getParking_end_date().getTime();
        this.parking_end_time = parking.getParking_end_time().getTime();
        this.parking_address = parking.getParking_address();
        this.parking_address_lat = parking.getParking_address_lat();
        this.parking_address_long = parking.getParking_address_long();
        this.parking_address_city = parking.getParking_address_city();
        this.parking_address_country = parking.getParking_address_country();
        this.parking_address_country_code = parking.getParking_address_country_code();
        this.booking_via = parking.getBooking_via();
        this.booking_website = parking.getBooking_website();
        this.booking_contact = parking.getBooking_contact();
        this.booking_payment = parking.getBooking_payment();
        this.booking_cost_per_day = parking.getBooking_cost_per_day();
        this.booking_total_cost = parking.getBooking_total_cost();
        this.currency = parking.getCurrency();
        this.sourcebox = parking.getSourcebox();
        // sync and is_map_valid are copied as they are, not computed. A null stays null, and a
        // default Gson leaves it out of the JSON.
        this.sync = parking.getSync();
        this.is_map_valid = parking.getIs_map_valid();
        this.duration = parking.getDuration();
    }
}
