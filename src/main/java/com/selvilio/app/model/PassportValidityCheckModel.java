/*
 * Accumulates one check result through seven setters, called one value at a time. Five fields have
 * getters. trip_item_id_server and validityStatus can only be set here, so within this class they
 * are write-only.
 */
package com.selvilio.app.model;

/**
 * Result of the passport validity check for one trip item. duration is the passport's
 * remaining validity used by the check; messages holds the check's message text.
 */
public class PassportValidityCheckModel {

    private String country;
    private String trip_item_id_server;
    private String messages;
    private String traveldocs_id_server;
    private String validityStatus;
    /**
     * Stays 0 until setDuration is called.
     */
    private int duration;
    /**
     * Stays false unless setDomesticFlight(true) is called.
     */
    private boolean domesticFlight;

    public String getCountry() {
        return country;
    }

    public String getMessages() {
        return messages;
    }

    public String getTraveldocs_id_server() {
        return traveldocs_id_server;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * The "is" prefix follows the boolean getter convention, unlike the other getters.
     */
    public boolean isDomesticFlight() {
        return domesticFlight;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * No getter exists, so this value is visible only to code that reads the field directly.
     */
    public void setTrip_item_id_server(String trip_item_id_server) {
        this.trip_item_id_server = trip_item_id_server;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public void setTraveldocs_id_server(String traveldocs_id_server) {
        this.traveldocs_id_server = traveldocs_id_server;
    }

    /**
     * There is no matching getter for the status.
     */
    public void setValidityStatus(String validityStatus) {
        this.validityStatus = validityStatus;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDomesticFlight(boolean domesticFlight) {
        this.domesticFlight = domesticFlight;
    }
}
