/*
 * Holds one ferry leg of a trip as a plain bean: departure and arrival dates and times, places,
 * terminal coordinates, carrier and a few bookkeeping values. Every field is a nullable wrapper,
 * so an absent value stays null instead of becoming 0 or false. TripItemFerryDao fills the
 * all-fields constructor in column order from a cursor row and reads values back through the
 * getters when it binds a statement. No field is checked or derived here; each setter stores what
 * it is given and each getter returns it unchanged.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRIP_ITEM_FERRY".
 */
public class TripItemFerry implements java.io.Serializable {

    /**
     * Row key, null until the row is inserted; the DAO leaves it unbound when null so the table's
     * AUTOINCREMENT picks a value, then writes the new row id back here.
     */
    private Long id;
    /**
     * Departure date and departure time are kept as two separate Date values, each stored as epoch
     * milliseconds in its own column; nothing in this class combines them.
     */
    private java.util.Date ferry_depature_date_new;
    private java.util.Date ferry_depature_time_new;
    /**
     * Arrival date and time follow the same split as departure, one Date per column.
     */
    private java.util.Date ferry_arrival_date_new;
    private java.util.Date ferry_arrival_time_new;
    private String ferry_depature_country;
    private String ferry_depature_city;
    private String ferry_arrival_country;
    private String ferry_arrival_city;
    private String background;
    /**
     * Held as free text rather than a number, so no arithmetic or parsing happens on it here.
     */
    private String duration;
    /**
     * Three states: true, false, or null when unknown; the DAO stores them as 1, 0 or SQL NULL.
     */
    private Boolean is_map_valid;
    /**
     * Kept as text, apart from the numeric local id above.
     */
    private String id_server;
    /**
     * Coordinates are nullable Doubles, so a missing latitude or longitude is stored as SQL NULL
     * rather than 0.0.
     */
    private Double ferry_depature_terminal_lat;
    private Double ferry_depature_terminal_long;
    private String ferry_depature_terminal;
    private Double ferry_arrival_terminal_lat;
    private Double ferry_arrival_terminal_long;
    private String ferry_carrier;
    private String sourcebox;

    /**
     * Leaves every field null, including id, so inserting a new instance lets the table assign a
     * fresh key.
     */
    public TripItemFerry() {
    }

    /**
     * Parameter order matches columns 0 to 19 of TripItemFerryDao, which readEntity relies on when
     * it builds an instance from a cursor row; reordering these parameters without changing that
     * call would put values into the wrong fields, and several neighbours share a type so the
     * compiler would not catch it.
     */
    public TripItemFerry(Long id, java.util.Date ferry_depature_date_new, java.util.Date ferry_depature_time_new, java.util.Date ferry_arrival_date_new, java.util.Date ferry_arrival_time_new, String ferry_depature_country, String ferry_depature_city, String ferry_arrival_country, String ferry_arrival_city, String background, String duration, Boolean is_map_valid, String id_server, Double ferry_depature_terminal_lat, Double ferry_depature_terminal_long, String ferry_depature_terminal, Double ferry_arrival_terminal_lat, Double ferry_arrival_terminal_long, String ferry_carrier, String sourcebox) {
        this.id = id;
        this.ferry_depature_date_new = ferry_depature_date_new;
        this.ferry_depature_time_new = ferry_depature_time_new;
        this.ferry_arrival_date_new = ferry_arrival_date_new;
        this.ferry_arrival_time_new = ferry_arrival_time_new;
        this.ferry_depature_country = ferry_depature_country;
        this.ferry_depature_city = ferry_depature_city;
        this.ferry_arrival_country = ferry_arrival_country;
        this.ferry_arrival_city = ferry_arrival_city;
        this.background = background;
        this.duration = duration;
        this.is_map_valid = is_map_valid;
        this.id_server = id_server;
        this.ferry_depature_terminal_lat = ferry_depature_terminal_lat;
        this.ferry_depature_terminal_long = ferry_depature_terminal_long;
        this.ferry_depature_terminal = ferry_depature_terminal;
        this.ferry_arrival_terminal_lat = ferry_arrival_terminal_lat;
        this.ferry_arrival_terminal_long = ferry_arrival_terminal_long;
        this.ferry_carrier = ferry_carrier;
        this.sourcebox = sourcebox;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the stored Date object itself, so changing that Date also changes this entity.
     */
    public java.util.Date getFerry_depature_date_new() {
        return ferry_depature_date_new;
    }

    /**
     * Stores the caller's Date reference, so later changes to it by the caller show up here.
     */
    public void setFerry_depature_date_new(java.util.Date ferry_depature_date_new) {
        this.ferry_depature_date_new = ferry_depature_date_new;
    }

    public java.util.Date getFerry_depature_time_new() {
        return ferry_depature_time_new;
    }

    public void setFerry_depature_time_new(java.util.Date ferry_depature_time_new) {
        this.ferry_depature_time_new = ferry_depature_time_new;
    }

    public java.util.Date getFerry_arrival_date_new() {
        return ferry_arrival_date_new;
    }

    public void setFerry_arrival_date_new(java.util.Date ferry_arrival_date_new) {
        this.ferry_arrival_date_new = ferry_arrival_date_new;
    }

    public java.util.Date getFerry_arrival_time_new() {
        return ferry_arrival_time_new;
    }

    public void setFerry_arrival_time_new(java.util.Date ferry_arrival_time_new) {
        this.ferry_arrival_time_new = ferry_arrival_time_new;
    }

    public String getFerry_depature_country() {
        return ferry_depature_country;
    }

    public void setFerry_depature_country(String ferry_depature_country) {
        this.ferry_depature_country = ferry_depature_country;
    }

    public String getFerry_depature_city() {
        return ferry_depature_city;
    }

    public void setFerry_depature_city(String ferry_depature_city) {
        this.ferry_depature_city = ferry_depature_city;
    }

    public String getFerry_arrival_country() {
        return ferry_arrival_country;
    }

    public void setFerry_arrival_country(String ferry_arrival_country) {
        this.ferry_arrival_country = ferry_arrival_country;
    }

    public String getFerry_arrival_city() {
        return ferry_arrival_city;
    }

    public void setFerry_arrival_city(String ferry_arrival_city) {
        this.ferry_arrival_city = ferry_arrival_city;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * May return null; unboxing it straight into a boolean would throw a NullPointerException.
     */
    public Boolean getIs_map_valid() {
        return is_map_valid;
    }

    public void setIs_map_valid(Boolean is_map_valid) {
        this.is_map_valid = is_map_valid;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    /**
     * May return null when no coordinate is stored, so callers must check before unboxing to
     * double.
     */
    public Double getFerry_depature_terminal_lat() {
        return ferry_depature_terminal_lat;
    }

    public void setFerry_depature_terminal_lat(Double ferry_depature_terminal_lat) {
        this.ferry_depature_terminal_lat = ferry_depature_terminal_lat;
    }

    public Double getFerry_depature_terminal_long() {
        return ferry_depature_terminal_long;
    }

    public void setFerry_depature_terminal_long(Double ferry_depature_terminal_long) {
        this.ferry_depature_terminal_long = ferry_depature_terminal_long;
    }

    public String getFerry_depature_terminal() {
        return ferry_depature_terminal;
    }

    public void setFerry_depature_terminal(String ferry_depature_terminal) {
        this.ferry_depature_terminal = ferry_depature_terminal;
    }

    public Double getFerry_arrival_terminal_lat() {
        return ferry_arrival_terminal_lat;
    }

    public void setFerry_arrival_terminal_lat(Double ferry_arrival_terminal_lat) {
        this.ferry_arrival_terminal_lat = ferry_arrival_terminal_lat;
    }

    public Double getFerry_arrival_terminal_long() {
        return ferry_arrival_terminal_long;
    }

    public void setFerry_arrival_terminal_long(Double ferry_arrival_terminal_long) {
        this.ferry_arrival_terminal_long = ferry_arrival_terminal_long;
    }

    public String getFerry_carrier() {
        return ferry_carrier;
    }

    public void setFerry_carrier(String ferry_carrier) {
        this.ferry_carrier = ferry_carrier;
    }

    public String getSourcebox() {
        return sourcebox;
    }

    public void setSourcebox(String sourcebox) {
        this.sourcebox = sourcebox;
    }

}
