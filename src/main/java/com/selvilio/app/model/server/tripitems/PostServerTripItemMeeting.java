/*
 * Turns a stored meeting into the JSON body the server takes. The constructor copies each entity
 * value into a private field of the same name, and Gson reads those fields by reflection, so each
 * field name becomes a JSON key. Four Date values become longs through getTime(). participant_data
 * is written by JsonTextAdapter instead of Gson's default handling for String.
 */
package com.selvilio.app.model.server.tripitems;

import com.google.gson.annotations.JsonAdapter;
import com.selvilio.app.entity.TripItemMeeting;

/**
 * Outgoing payload for a meeting (appointment) trip item, copied from a TripItemMeeting. Dates and
 * times are epoch milliseconds taken from the entity's *_new Date fields, which must be set.
 */
public class PostServerTripItemMeeting {

    /**
     * Field names are the wire keys, so renaming any field changes the JSON the server receives;
     * Gson needs no getters for them.
     */
    private Long id;
    private String mobile_id;
    private String id_server;
    private String meeting_title;
    private String meeting_venue;
    private Long meeting_start_date;
    private Long meeting_start_time;
    private Long meeting_end_date;
    private Long meeting_end_time;
    private String meeting_location;
    private Double meeting_location_lat;
    private Double meeting_location_long;
    private String meeting_location_city;
    private String meeting_location_country;
    private String meeting_location_country_code;
    @JsonAdapter(JsonTextAdapter.class)
    private String participant_data;
    private String currency;
    private String sourcebox;
    private Boolean sync;
    private Boolean is_map_valid;
    private String duration;

    public PostServerTripItemMeeting(TripItemMeeting meeting) {
        this.id = meeting.getId();
        this.mobile_id = meeting.getMobile_id();
        this.id_server = meeting.getId_server();
        this.meeting_title = meeting.getMeeting_title();
        this.meeting_venue = meeting.getMeeting_venue();
        // Date and time each keep the full getTime() of their own Date, so no splitting happens
        // here; a Date one second after the epoch gives 1000. A null Date throws
        // NullPointerException and no payload is built.
        this.meeting_start_date = meeting.getMeeting_start_date_new().getTime();
        this.meeting_start_time = meeting.getMeeting_start_time_new().getTime();
        this.meeting_end_date = meeting.getMeeting_end_date_new().getTime();
        this.meeting_end_time = meeting.getMeeting_end_time_new().getTime();
        this.meeting_location = meeting.getMeeting_location();
        this.meeting_location_lat = meeting.getMeeting_location_lat();
        this.meeting_location_long = meeting.getMeeting_location_long();
        this.meeting_location_city = meeting.getMeeting_location_city();
        this.meeting_location_country = meeting.getMeeting_location_country();
        this.meeting_location_country_code = meeting.getMeeting_location_country_code();
        this.participant_data = meeting.getParticipant_data();
        this.currency = meeting.getCurrency();
        this.sourcebox = meeting.getSourcebox();
        // Boxed Boolean, Long and Double values pass null through. A default Gson, like the
        // converter NetworkManagerRx sets up, leaves null fields out of the JSON.
        this.sync = meeting.getSync();
        this.is_map_valid = meeting.getIs_map_valid();
        this.duration = meeting.getDuration();
    }
}
