/*
 * Builds the JSON body for a train trip item. The constructor copies the stored TripItemTrain into
 * private fields named as the JSON keys, turns four Dates into epoch milliseconds and passes four
 * secret values through decryptOrNull. decryptOrNull wraps Crypto.decrypt, so a failure costs only
 * its own field and the constructor keeps going. reward_data is written by JsonTextAdapter. Five
 * accessors let code read the departure station, city and country, and overwrite the departure
 * coordinates after the copy.
 */
package com.selvilio.app.model.server.tripitems;

import com.google.gson.annotations.JsonAdapter;
import com.selvilio.app.entity.TripItemTrain;

import app.sync.Crypto;

/**
 * Outgoing payload for a train trip item, copied from a TripItemTrain. The confirmation, PNR,
 * ticket and booking reference are sent decrypted. Dates and times are epoch milliseconds taken
 * from the entity's *_new Date fields, which must be set.
 */
public class PostServerTripItemTrain {

    /**
     * Gson writes each field under its own name, spelling included, so the train_depature_ keys
     * reach the server exactly as written here.
     */
    private Long id;
    private String mobile_id;
    private String id_server;
    private String train_passenger;
    private String train_confirmation;
    private String train_pnr;
    private String train_ticket;
    private String booking_reference;
    private String train_train_no;
    private String train_operator;
    private String train_travel_class;
    private String train_carrier;
    private String train_seat;
    private Long train_depature_date;
    private Long train_depature_time;
    private String train_depature_station;
    private Double train_depature_station_lat;
    private Double train_depature_station_long;
    private String train_depature_city;
    private String train_depature_country;
    private String train_depature_country_code;
    private String train_depature_platform;
    private Long train_arrival_date;
    private Long train_arrival_time;
    private String train_arrival_station;
    private Double train_arrival_station_lat;
    private Double train_arrival_station_long;
    private String train_arrival_city;
    private String train_arrival_country;
    private String train_arrival_country_code;
    private String train_arrival_platform;
    private String booking_via;
    private String booking_website;
    private String booking_contact;
    private String booking_payment;
    private String booking_ttl_cost;
    @JsonAdapter(JsonTextAdapter.class)
    private String reward_data;
    private String currency;
    private String sourcebox;
    private Boolean sync;
    private Boolean is_map_valid;
    private String duration;

    public PostServerTripItemTrain(TripItemTrain train) {
        this.id = train.getId();
        this.mobile_id = train.getMobile_id();
        this.id_server = train.getId_server();
        this.train_passenger = train.getTrain_passenger();
        // Decrypt failures are printed and swallowed; only the field that failed stays null.
        this.train_confirmation = decryptOrNull(train.getTrain_confirmation());
        this.train_pnr = decryptOrNull(train.getTrain_pnr());
        this.train_ticket = decryptOrNull(train.getTrain_ticket());
        this.booking_reference = decryptOrNull(train.getBooking_reference());
        this.train_train_no = train.getTrain_train_no();
        this.train_operator = train.getTrain_operator();
        this.train_travel_class = train.getTrain_travel_class();
        this.train_carrier = train.getTrain_carrier();
        this.train_seat = train.getTrain_seat();
        // These four calls have no null guard. A missing departure or arrival Date throws
        // NullPointerException after the decrypt calls have already run, and no payload is
        // returned. A Date half a second after the epoch gives 500.
        this.train_depature_date = train.getTrain_depature_date_new().getTime();
        this.train_depature_time = train.getTrain_depature_time_new().getTime();
        this.train_depature_station = train.getTrain_depature_station();
        this.train_depature_station_lat = train.getTrain_depature_station_lat();
        this.train_depature_station_long = train.getTrain_depature_station_long();
        this.train_depature_city = train.getTrain_depature_city();
        this.train_depature_country = train.getTrain_depature_country();
        this.train_depature_country_code = train.getTrain_depature_country_code();
        this.train_depature_platform = train.getTrain_depature_platform();
        this.train_arrival_date = train.getTrain_arrival_date_new().getTime();
        this.train_arrival_time = train.getTrain_arrival_time_new().getTime();
        this.train_arrival_station = train.getTrain_arrival_station();
        this.train_arrival_station_lat = train.getTrain_arrival_station_lat();
        this.train_arrival_station_long = train.getTrain_arrival_station_long();
        this.train_arrival_city = train.getTrain_arrival_city();
        this.train_arrival_country = train.getTrain_arrival_country();
        this.train_arrival_country_code = train.getTrain_arrival_country_code();
        this.train_arrival_platform = train.getTrain_arrival_platform();
        this.booking_via = train.getBooking_via();
        this.booking_website = train.getBooking_website();
        this.booking_contact = train.getBooking_contact();
        this.booking_payment = train.getBooking_payment();
        this.booking_ttl_cost = train.getBooking_ttl_cost();
        // Copied as the entity holds it; JsonTextAdapter decides how it is written.
        this.reward_data = train.getReward_data();
        this.currency = train.getCurrency();
        this.sourcebox = train.getSourcebox();
        this.sync = train.getSync();
        this.is_map_valid = train.getIs_map_valid();
        this.duration = train.getDuration();
    }

    /**
     * Returns the value copied from the entity, with no formatting added.
     */
    public String getTrain_depature_station() {
        return train_depature_station;
    }

    public String getTrain_depature_city() {
        return train_depature_city;
    }

    public String getTrain_depature_country() {
        return train_depature_country;
    }

    /**
     * Replaces the departure latitude copied in the constructor. Passing null clears it, and a
     * default Gson then leaves the key out.
     */
    public void setTrain_depature_station_lat(Double train_depature_station_lat) {
        this.train_depature_station_lat = train_depature_station_lat;
    }

    /**
     * Works like the latitude setter but for the longitude. The two are set independently, so one
     * can change while the other keeps the entity's value.
     */
    public void setTrain_depature_station_long(Double train_depature_station_long) {
        this.train_depature_station_long = train_depature_station_long;
    }

    /**
     * Returns Crypto.decrypt's result, or null when it throws any Exception. The stack trace goes
     * to standard error and is not rethrown, so callers get null whether the decrypt failed or
     * returned null itself.
     */
    private static String decryptOrNull(String value) {
        try {
            return Crypto.decrypt(value);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
