/*
 * Builds the JSON body for a place of interest in two ways. The no-argument constructor leaves
 * every public field null for callers to fill directly; the entity constructor copies a stored
 * item. That copy turns each Date into epoch milliseconds only when the Date is set, and it
 * decrypts the booking reference. Among the payloads shown, this is the only one whose dates may
 * be missing. participant_data is written by JsonTextAdapter, and unlike the meeting payload there
 * is no sync or sourcebox field.
 */
package com.selvilio.app.model.server.tripitems;

import com.google.gson.annotations.JsonAdapter;

/**
 * Outgoing payload for a place-of-interest trip item (postTripItemPoi).
 */
public class PostServerTripItemPoi {

    /**
     * Fields are public so that users of the no-argument constructor can set them; each name is
     * also its JSON key.
     */
    public Long id;
    public Long tipoi_end_time;
    public String booking_reference;
    public String cost;
    public String tipoi_address_country;
    public String tipoi_address_city;
    public String duration;
    public String tipoi_address_country_code;
    public Long tipoi_start_date;
    public Long tipoi_start_time;
    public Boolean is_map_valid;
    public Long tipoi_end_date;
    public String id_server;
    public String tipoi_name;
    public String tipoi_address;
    public Double tipoi_address_lat;
    public Double tipoi_address_long;
    public String tipoi_touropp_contact;
    public String tipoi_touropp_contactperson;
    public String tipoi_touropp_email;
    public String tipoi_touropp_meetingpoint;
    public String tipoi_touropp_name;
    public String tipoi_touropp_totalfees;
    public String tipoi_website;
    public String currency;
    @JsonAdapter(JsonTextAdapter.class)
    public String participant_data;
    public String mobile_id;

    public PostServerTripItemPoi() {
    }

    /**
     * Copies the place of interest as the server takes it: the booking reference decrypted and the
     * date and time Dates as their getTime() values.
     */
    public PostServerTripItemPoi(com.selvilio.app.entity.TripItemPoi poi) {
        this.id = poi.getId();
        // A missing Date gives null instead of throwing, and a default Gson then leaves the key
        // out. A Date two seconds after the epoch gives 2000.
        this.tipoi_end_time = poi.getTipoi_end_time_new() != null ? poi.getTipoi_end_time_new().getTime() : null;
        // Only the decryption is guarded. If Crypto.decrypt throws, the stack trace goes to
        // standard error, booking_reference stays null and copying continues with cost.
        try {
            this.booking_reference = app.sync.Crypto.decrypt(poi.getBooking_reference());
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.cost = poi.getCost();
        this.tipoi_address_country = poi.getTipoi_address_country();
        this.tipoi_address_city = poi.getTipoi_address_city();
        this.duration = poi.getDuration();
        this.tipoi_address_country_code = poi.getTipoi_address_country_code();
        this.tipoi_start_date = poi.getTipoi_start_date_new() != null ? poi.getTipoi_start_date_new().getTime() : null;
        this.tipoi_start_time = poi.getTipoi_start_time_new() != null ? poi.getTipoi_start_time_new().getTime() : null;
        this.is_map_valid = poi.getIs_map_valid();
        this.tipoi_end_date = poi.getTipoi_end_date_new() != null ? poi.getTipoi_end_date_new().getTime() : null;
        this.id_server = poi.getId_server();
        this.tipoi_name = poi.getTipoi_name();
        this.tipoi_address = poi.getTipoi_address();
        this.tipoi_address_lat = poi.getTipoi_address_lat();
        this.tipoi_address_long = poi.getTipoi_address_long();
        this.tipoi_touropp_contact = poi.getTipoi_touropp_contact();
        this.tipoi_touropp_contactperson = poi.getTipoi_touropp_contactperson();
        this.tipoi_touropp_email = poi.getTipoi_touropp_email();
        this.tipoi_touropp_meetingpoint = poi.getTipoi_touropp_meetingpoint();
        this.tipoi_touropp_name = poi.getTipoi_touropp_name();
        this.tipoi_touropp_totalfees = poi.getTipoi_touropp_totalfees();
        this.tipoi_website = poi.getTipoi_website();
        this.currency = poi.getCurrency();
        // JsonTextAdapter, not Gson's default String handling, writes this value.
        this.participant_data = poi.getParticipant_data();
        this.mobile_id = poi.getMobile_id();
    }
}
