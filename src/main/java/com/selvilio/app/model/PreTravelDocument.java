/*
 * Holds one destination of a pre-travel check: where the trip leaves from and arrives at, its
 * dates, the passport, the vaccination and VTL flags, and the travel history. The constructor sets
 * the route, the passport, the dates and the vaccination flag, and setters change any of them
 * later. The remaining parts (VTL flag, history list, history codes, look-back period) are filled
 * only through setters. Nothing here derives or checks a value: each getter returns its field as
 * stored, and each setter overwrites one field on its own.
 */
package com.selvilio.app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One destination of a pre-travel check request. Dates are Unix seconds, 11111 while not
 * chosen. A stored passport is sent by passport_id; otherwise country_of_issue and date_of_expiry
 * describe it. historyDuration is the look-back period stamped on each travel history entry.
 */
public class PreTravelDocument {

    /**
     * Each country is held twice, once as a name and once as a code, and each of the two has its
     * own setter. A caller that changes a country must set both, or the name and the code will
     * name different countries.
     */
    private String country_departure;
    private String country_departure_code;
    private String country_arrival;
    private String country_arrival_code;
    /**
     * The passport fields have separate setters. Switching between a stored passport and a
     * described one means setting or clearing each field in turn; none of these setters clears
     * another.
     */
    private String passport_id;
    private String country_of_issue;
    /**
     * Departure and arrival are stored independently, and no order between them is enforced here.
     */
    private long departure_date;
    private long arrival_date;
    private long date_of_expiry;
    private boolean fully_vaccinated;
    /**
     * Boxed, so it stays null until setVtl is called, unlike fully_vaccinated, which always holds
     * true or false.
     */
    private Boolean vtl;
    /**
     * Starts as an empty list, so the getter returns non-null until setTravel_history_countries
     * runs. That setter stores the list it is given, and passing null makes the getter return
     * null.
     */
    private List<TravelHistoryCountry> travel_history_countries = new ArrayList<>();
    /**
     * Null until its setter is called, and set apart from the list above; neither is built from
     * the other.
     */
    private String[] travel_history_countries_code;
    /**
     * 0 until setHistoryDuration is called.
     */
    private int historyDuration;

    public PreTravelDocument(String country_departure, String country_departure_code, String country_arrival, String country_arrival_code, String passport_id, String country_of_issue, long departure_date, long arrival_date, long date_of_expiry, boolean fully_vaccinated) {
        this.country_departure = country_departure;
        this.country_departure_code = country_departure_code;
        this.country_arrival = country_arrival;
        this.country_arrival_code = country_arrival_code;
        this.passport_id = passport_id;
        this.country_of_issue = country_of_issue;
        this.departure_date = departure_date;
        this.arrival_date = arrival_date;
        this.date_of_expiry = date_of_expiry;
        this.fully_vaccinated = fully_vaccinated;
    }

    public String getCountry_departure() {
        return country_departure;
    }

    public String getCountry_departure_code() {
        return country_departure_code;
    }

    public String getCountry_arrival() {
        return country_arrival;
    }

    public String getCountry_arrival_code() {
        return country_arrival_code;
    }

    public String getPassport_id() {
        return passport_id;
    }

    public String getCountry_of_issue() {
        return country_of_issue;
    }

    public long getDeparture_date() {
        return departure_date;
    }

    public long getArrival_date() {
        return arrival_date;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * document's history.
     */
    public List<TravelHistoryCountry> getTravel_history_countries() {
        return travel_history_countries;
    }

    public int getHistoryDuration() {
        return historyDuration;
    }

    public void setPassport_id(String passport_id) {
        this.passport_id = passport_id;
    }

    public void setCountry_of_issue(String country_of_issue) {
        this.country_of_issue = country_of_issue;
    }

    public void setDate_of_expiry(long date_of_expiry) {
        this.date_of_expiry = date_of_expiry;
    }

    public void setDeparture_date(long departure_date) {
        this.departure_date = departure_date;
    }

    public void setFully_vaccinated(boolean fully_vaccinated) {
        this.fully_vaccinated = fully_vaccinated;
    }

    public void setVtl(Boolean vtl) {
        this.vtl = vtl;
    }

    public void setTravel_history_countries(List<TravelHistoryCountry> travel_history_countries) {
        this.travel_history_countries = travel_history_countries;
    }

    public void setTravel_history_countries_code(String[] travel_history_countries_code) {
        this.travel_history_countries_code = travel_history_countries_code;
    }

    public void setHistoryDuration(int historyDuration) {
        this.historyDuration = historyDuration;
    }

    public void setCountry_departure(String country_departure) {
        this.country_departure = country_departure;
    }

    public void setCountry_departure_code(String country_departure_code) {
        this.country_departure_code = country_departure_code;
    }

    public void setCountry_arrival(String country_arrival) {
        this.country_arrival = country_arrival;
    }

    public void setCountry_arrival_code(String country_arrival_code) {
        this.country_arrival_code = country_arrival_code;
    }

    public void setArrival_date(long arrival_date) {
        this.arrival_date = arrival_date;
    }
}
