/*
 * Builds the JSON body for a sport trip item by copying a stored TripItemSport, field for field,
 * into private fields that Gson writes under their own names. The four *_new Dates become longs
 * through getTime(), and people_data goes through JsonTextAdapter. Every other value is passed on
 * unchanged. There is no sourcebox field, so the payload carries none for sport items.
 */
package com.selvilio.app.model.server.tripitems;

import com.google.gson.annotations.JsonAdapter;
import com.selvilio.app.entity.TripItemSport;

/**
 * Outgoing payload for a sport trip item, copied from a TripItemSport. Dates and times are
 * epoch milliseconds taken from the entity's *_new Date fields, which must be set.
 */
public class PostServerTripItemSport {

    /**
     * Each field name is the JSON key, so the names must stay as the server expects them; Gson
     * needs no getters.
     */
    private Long id;
    private String mobile_id;
    private String id_server;
    private String sport_name;
    private Long sport_start_date;
    private Long sport_start_time;
    private Long sport_end_date;
    private Long sport_end_time;
    private String sport_address;
    private Double sport_address_lat;
    private Double sport_address_long;
    private String sport_address_city;
    private String sport_address_country;
    private String sport_address_country_code;
    private String sport_website;
    private String sport_touropp_name;
    private String sport_touropp_contactperson;
    private String sport_touropp_contact;
    private String sport_touropp_email;
    private String sport_touropp_meetingpoint;
    private String sport_touropp_totalfees;
    @JsonAdapter(JsonTextAdapter.class)
    private String people_data;
    private String currency;
    private Boolean sync;
    private Boolean is_map_valid;
    private String duration;

    public PostServerTripItemSport(TripItemSport sport) {
        this.id = sport.getId();
        this.mobile_id = sport.getMobile_id();
        this.id_server = sport.getId_server();
        this.sport_name = sport.getSport_name();
        // These calls have no null guard. Any null *_new Date makes getTime() throw
        // NullPointerException, and the payload is never built. A Date 60 seconds after the epoch
        // gives 60000.
        this.sport_start_date = sport.getSport_start_date_new().getTime();
        this.sport_start_time = sport.getSport_start_time_new().getTime();
        this.sport_end_date = sport.getSport_end_date_new().getTime();
        this.sport_end_time = sport.getSport_end_time_new().getTime();
        this.sport_address = sport.getSport_address();
        this.sport_address_lat = sport.getSport_address_lat();
        this.sport_address_long = sport.getSport_address_long();
        this.sport_address_city = sport.getSport_address_city();
        this.sport_address_country = sport.getSport_address_country();
        this.sport_address_country_code = sport.getSport_address_country_code();
        this.sport_website = sport.getSport_website();
        this.sport_touropp_name = sport.getSport_touropp_name();
        this.sport_touropp_contactperson = sport.getSport_touropp_contactperson();
        this.sport_touropp_contact = sport.getSport_touropp_contact();
        this.sport_touropp_email = sport.getSport_touropp_email();
        this.sport_touropp_meetingpoint = sport.getSport_touropp_meetingpoint();
        this.sport_touropp_totalfees = sport.getSport_touropp_totalfees();
        this.people_data = sport.getPeople_data();
        this.currency = sport.getCurrency();
        // sync, is_map_valid and duration are copied, not derived; null values stay null and a
        // default Gson leaves them out.
        this.sync = sport.getSync();
        this.is_map_valid = sport.getIs_map_valid();
        this.duration = sport.getDuration();
    }
}
