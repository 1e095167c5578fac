/*
 * Copies an event trip item into an outgoing object in its constructor, reading each field of the
 * entity once. There are no setters or getters, so the copy is fixed at construction and later
 * changes to the entity do not reach it. The people_data field is the only one with special
 * serialization.
 */
package com.selvilio.app.model.server.tripitems;

import com.google.gson.annotations.JsonAdapter;
import com.selvilio.app.entity.TripItemEvent;

/**
 * Outgoing payload for an event trip item, copied from a TripItemEvent. Dates and times are
 * epoch milliseconds taken from the entity's *_new Date fields, which must be set.
 */
public class PostServerTripItemEvent {

    private Long id;
    private String mobile_id;
    private String id_server;
    private String event_name;
    private Long event_start_date;
    private Long event_start_time;
    private Long event_end_date;
    private Long event_end_time;
    private String event_address;
    /**
     * Latitude and longitude are boxed Doubles, so an event with no coordinates sends null rather
     * than 0.0. A value of 0.0 would be a real point on the map.
     */
    private Double event_address_lat;
    private Double event_address_long;
    private String event_address_city;
    private String event_address_country;
    private String event_address_country_code;
    private String event_website;
    private String event_touropp_name;
    private String event_touropp_contactperson;
    private String event_touropp_contact;
    private String event_touropp_email;
    private String event_touropp_meetingpoint;
    /**
     * The total fees are kept as text, not as a number, and are paired with currency below.
     */
    private String event_touropp_totalfees;
    /**
     * JsonTextAdapter writes this text as raw JSON, so a stored "[]" goes out as an empty array
     * rather than a quoted string. A null or empty value goes out as null.
     */
    @JsonAdapter(JsonTextAdapter.class)
    private String people_data;
    private String currency;
    private Boolean sync;
    private Boolean is_map_valid;
    /**
     * The duration is text copied as it is, with nothing here computing it from the start and end
     * times.
     */
    private String duration;

    public PostServerTripItemEvent(TripItemEvent event) {
        this.id = event.getId();
        this.mobile_id = event.getMobile_id();
        this.id_server = event.getId_server();
        this.event_name = event.getEvent_name();
        // The date and the time of day arrive as separate Date fields, each turned into epoch
        // milliseconds. All four calls need a non-null Date, or the constructor throws
        // NullPointerException.
        this.event_start_date = event.getEvent_start_date_new().getTime();
        this.event_start_time = event.getEvent_start_time_new().getTime();
        this.event_end_date = event.getEvent_end_date_new().getTime();
        this.event_end_time = event.getEvent_end_time_new().getTime();
        this.event_address = event.getEvent_address();
        this.event_address_lat = event.getEvent_address_lat();
        this.event_address_long = event.getEvent_address_long();
        this.event_address_city = event.getEvent_address_city();
        this.event_address_country = event.getEvent_address_country();
        this.event_address_country_code = event.getEvent_address_country_code();
        this.event_website = event.getEvent_website();
        this.event_touropp_name = event.getEvent_touropp_name();
        this.event_touropp_contactperson = event.getEvent_touropp_contactperson();
        this.event_touropp_contact = event.getEvent_touropp_contact();
        this.event_touropp_email = event.getEvent_touropp_email();
        this.event_touropp_meetingpoint = event.getEvent_touropp_meetingpoint();
        this.event_touropp_totalfees = event.getEvent_touropp_totalfees();
        this.people_data = event.getPeople_data();
        this.currency = event.getCurrency();
        this.sync = event.getSync();
        this.is_map_valid = event.getIs_map_valid();
        this.duration = event.getDuration();
    }
}
