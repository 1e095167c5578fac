/*
 * Serializable holder for one row of the IMMIGRATION table: a local numeric key, string
 * identifiers from a server, passport, visa, arrival, departure and visit address details, and a
 * mobile_id string. ImmigrationDao fills an instance either through the 31-argument constructor,
 * whose parameter order matches column ordinals 0 to 30, or through the setters on an existing
 * object, and writes it back by calling every getter. Some dates are held as java.util.Date and
 * four others as plain Integer values with similar names; nothing in this class converts between
 * them. No field is validated, so any of them may be null.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "IMMIGRATION".
 */
public class Immigration implements java.io.Serializable {

    /**
     * Local primary key; null until the DAO inserts the row and stores the generated row id here
     * through setId.
     */
    private Long id;
    /**
     * String identifiers are kept apart from the numeric id and trip_id; nothing in this class
     * relates the two kinds.
     */
    private String trip_item_id_server;
    private String visit_address_type;
    /**
     * The DAO stores this as milliseconds since the epoch in an INTEGER column and builds a new
     * Date from that number on read.
     */
    private java.util.Date passport_issue_date_new;
    private String visit_address_name;
    private java.util.Date passport_expiry_date_new;
    private String visit_address_desc;
    private java.util.Date arrival_date_new;
    private java.util.Date departure_date_new;
    /**
     * Boxed so that an unanswered value can stay null; the DAO stores true as 1 and false as 0.
     */
    private Boolean visa_required;
    private String visa_id;
    private String destination_country_code;
    private String visa_no;
    /**
     * Like the other Date fields, kept as a millisecond count in the database, so time-zone
     * information is not stored with it.
     */
    private java.util.Date visa_valid_from;
    private java.util.Date visa_expiry_date;
    private String trip_id_server;
    /**
     * Numeric trip reference in its own INTEGER column, separate from the string trip_id_server.
     */
    private Long trip_id;
    private String id_server;
    private String arrival_flight_no;
    /**
     * The four Integer date fields sit beside Date fields with similar names; each lives in its
     * own column and is set independently, so updating one does not touch the other.
     */
    private Integer passport_issue_date;
    private Integer passport_expiry_date;
    private Integer arrival_date;
    private Integer departure_date;
    private String passport_no;
    private String passport_place_of_issue;
    private String destination_country;
    private String arrival_place;
    private String visit_address;
    private String immediate_destination;
    private String departure_flight_no;
    /**
     * Last field, matching the last column, ordinal 30.
     */
    private String mobile_id;

    /**
     * Leaves every field null; used when values are filled in later through the setters, as the
     * DAO's in-place readEntity does.
     */
    public Immigration() {
    }

    /**
     * Purely positional: swapping two parameters of the same type, such as two Strings, still
     * compiles but stores values in the wrong fields, so any change here must match the argument
     * order in ImmigrationDao.readEntity.
     */
    public Immigration(Long id, String trip_item_id_server, String visit_address_type, java.util.Date passport_issue_date_new, String visit_address_name, java.util.Date passport_expiry_date_new, String visit_address_desc, java.util.Date arrival_date_new, java.util.Date departure_date_new, Boolean visa_required, String visa_id, String destination_country_code, String visa_no, java.util.Date visa_valid_from, java.util.Date visa_expiry_date, String trip_id_server, Long trip_id, String id_server, String arrival_flight_no, Integer passport_issue_date, Integer passport_expiry_date, Integer arrival_date, Integer departure_date, String passport_no, String passport_place_of_issue, String destination_country, String arrival_place, String visit_address, String immediate_destination, String departure_flight_no, String mobile_id) {
        this.id = id;
        this.trip_item_id_server = trip_item_id_server;
        this.visit_address_type = visit_address_type;
        this.passport_issue_date_new = passport_issue_date_new;
        this.visit_address_name = visit_address_name;
        this.passport_expiry_date_new = passport_expiry_date_new;
        this.visit_address_desc = visit_address_desc;
        this.arrival_date_new = arrival_date_new;
        this.departure_date_new = departure_date_new;
        this.visa_required = visa_required;
        this.visa_id = visa_id;
        this.destination_country_code = destination_country_code;
        this.visa_no = visa_no;
        this.visa_valid_from = visa_valid_from;
        this.visa_expiry_date = visa_expiry_date;
        this.trip_id_server = trip_id_server;
        this.trip_id = trip_id;
        this.id_server = id_server;
        this.arrival_flight_no = arrival_flight_no;
        this.passport_issue_date = passport_issue_date;
        this.passport_expiry_date = passport_expiry_date;
        this.arrival_date = arrival_date;
        this.departure_date = departure_date;
        this.passport_no = passport_no;
        this.passport_place_of_issue = passport_place_of_issue;
        this.destination_country = destination_country;
        this.arrival_place = arrival_place;
        this.visit_address = visit_address;
        this.immediate_destination = immediate_destination;
        this.departure_flight_no = departure_flight_no;
        this.mobile_id = mobile_id;
    }

    public Long getId() {
        return id;
    }

    /**
     * The DAO calls this after an insert with the new row id; setting a value by hand makes the
     * DAO's hasKey report true for this entity.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getTrip_item_id_server() {
        return trip_item_id_server;
    }

    public void setTrip_item_id_server(String trip_item_id_server) {
        this.trip_item_id_server = trip_item_id_server;
    }

    public String getVisit_address_type() {
        return visit_address_type;
    }

    public void setVisit_address_type(String visit_address_type) {
        this.visit_address_type = visit_address_type;
    }

    public java.util.Date getPassport_issue_date_new() {
        return passport_issue_date_new;
    }

    /**
     * Keeps the given Date reference itself, not a copy, so changing that Date object later also
     * changes what this entity holds and what the DAO will store.
     */
    public void setPassport_issue_date_new(java.util.Date passport_issue_date_new) {
        this.passport_issue_date_new = passport_issue_date_new;
    }

    public String getVisit_address_name() {
        return visit_address_name;
    }

    public void setVisit_address_name(String visit_address_name) {
        this.visit_address_name = visit_address_name;
    }

    public java.util.Date getPassport_expiry_date_new() {
        return passport_expiry_date_new;
    }

    public void setPassport_expiry_date_new(java.util.Date passport_expiry_date_new) {
        this.passport_expiry_date_new = passport_expiry_date_new;
    }

    public String getVisit_address_desc() {
        return visit_address_desc;
    }

    public void setVisit_address_desc(String visit_address_desc) {
        this.visit_address_desc = visit_address_desc;
    }

    public java.util.Date getArrival_date_new() {
        return arrival_date_new;
    }

    public void setArrival_date_new(java.util.Date arrival_date_new) {
        this.arrival_date_new = arrival_date_new;
    }

    public java.util.Date getDeparture_date_new() {
        return departure_date_new;
    }

    public void setDeparture_date_new(java.util.Date departure_date_new) {
        this.departure_date_new = departure_date_new;
    }

    public Boolean getVisa_required() {
        return visa_required;
    }

    /**
     * Null, true and false are three distinct stored states: NULL, 1 and 0.
     */
    public void setVisa_required(Boolean visa_required) {
        this.visa_required = visa_required;
    }

    public String getVisa_id() {
        return visa_id;
    }

    public void setVisa_id(String visa_id) {
        this.visa_id = visa_id;
    }

    public String getDestination_country_code() {
        return destination_country_code;
    }

    public void setDestination_country_code(String destination_country_code) {
        this.destination_country_code = destination_country_code;
    }

    public String getVisa_no() {
        return visa_no;
    }

    public void setVisa_no(String visa_no) {
        this.visa_no = visa_no;
    }

    public java.util.Date getVisa_valid_from() {
        return visa_valid_from;
    }

    public void setVisa_valid_from(java.util.Date visa_valid_from) {
        this.visa_valid_from = visa_valid_from;
    }

    public java.util.Date getVisa_expiry_date() {
        return visa_expiry_date;
    }

    public void setVisa_expiry_date(java.util.Date visa_expiry_date) {
        this.visa_expiry_date = visa_expiry_date;
    }

    public String getTrip_id_server() {
        return trip_id_server;
    }

    public void setTrip_id_server(String trip_id_server) {
        this.trip_id_server = trip_id_server;
    }

    public Long getTrip_id() {
        return trip_id;
    }

    /**
     * Holds a number only; nothing here checks that a matching trip row exists.
     */
    public void setTrip_id(Long trip_id) {
        this.trip_id = trip_id;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getArrival_flight_no() {
        return arrival_flight_no;
    }

    public void setArrival_flight_no(String arrival_flight_no) {
        this.arrival_flight_no = arrival_flight_no;
    }

    public Integer getPassport_issue_date() {
        return passport_issue_date;
    }

    /**
     * Takes an Integer, not a Date; the DAO binds it with bindLong and reads it back with getInt.
     */
    public void setPassport_issue_date(Integer passport_issue_date) {
        this.passport_issue_date = passport_issue_date;
    }

    public Integer getPassport_expiry_date() {
        return passport_expiry_date;
    }

    public void setPassport_expiry_date(Integer passport_expiry_date) {
        this.passport_expiry_date = passport_expiry_date;
    }

    public Integer getArrival_date() {
        return arrival_date;
    }

    public void setArrival_date(Integer arrival_date) {
        this.arrival_date = arrival_date;
    }

    public Integer getDeparture_date() {
        return departure_date;
    }

    public void setDeparture_date(Integer departure_date) {
        this.departure_date = departure_date;
    }

    public String getPassport_no() {
        return passport_no;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public String getPassport_place_of_issue() {
        return passport_place_of_issue;
    }

    public void setPassport_place_of_issue(String passport_place_of_issue) {
        this.passport_place_of_issue = passport_place_of_issue;
    }

    public String getDestination_country() {
        return destination_country;
    }

    public void setDestination_country(String destination_country) {
        this.destination_country = destination_country;
    }

    public String getArrival_place() {
        return arrival_place;
    }

    public void setArrival_place(String arrival_place) {
        this.arrival_place = arrival_place;
    }

    public String getVisit_address() {
        return visit_address;
    }

    public void setVisit_address(String visit_address) {
        this.visit_address = visit_address;
    }

    public String getImmediate_destination() {
        return immediate_destination;
    }

    public void setImmediate_destination(String immediate_destination) {
        this.immediate_destination = immediate_destination;
    }

    public String getDeparture_flight_no() {
        return departure_flight_no;
    }

    public void setDeparture_flight_no(String departure_flight_no) {
        this.departure_flight_no = departure_flight_no;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    /**
     * Bound as the last statement parameter, index 31.
     */
    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

}
