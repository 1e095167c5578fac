/*
 * Holds the immigration form as a mutable body filled field by field. There is no constructor and
 * there are only setters, so every field starts null and stays null until its setter runs. A
 * caller therefore sends only what it sets, and nothing in the class reads the values back.
 */
package com.selvilio.app.model.server;

/**
 * Body of the immigration assistant form for one trip item: destination country, passport,
 * arrival, address of stay and departure. Dates are epoch milliseconds.
 */
public class ImmigrationPost {

    private String destination_country;
    private String passport_no;
    private String passport_place_of_issue;
    /**
     * This is a boxed Long, so an issue date that was never given stays null. With a primitive
     * long it would read as 0, the epoch start, and pass for a real date.
     */
    private Long passport_issue_date;
    private Long passport_expiry_date;
    /**
     * This is boxed like the other dates, so null means no arrival date has been entered.
     */
    private Long arrival_date;
    private String arrival_place;
    private String arrival_flight_no;
    private String visit_address;
    private String visit_address_name;
    private String visit_address_desc;
    /**
     * This is free text with no fixed set of values checked here.
     */
    private String visit_address_type;
    /**
     * This is boxed, so an open-ended stay with no departure date stays null rather than becoming
     * 0.
     */
    private Long departure_date;
    private String immediate_destination;
    private String departure_flight_no;

    /**
     * Each setter stores its value exactly as given, with no check. For example, an expiry date
     * earlier than the issue date, or an empty country, is kept as it is.
     */
    public void setDestination_country(String destination_country) {
        this.destination_country = destination_country;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public void setPassport_place_of_issue(String passport_place_of_issue) {
        this.passport_place_of_issue = passport_place_of_issue;
    }

    public void setPassport_issue_date(Long passport_issue_date) {
        this.passport_issue_date = passport_issue_date;
    }

    public void setPassport_expiry_date(Long passport_expiry_date) {
        this.passport_expiry_date = passport_expiry_date;
    }

    public void setArrival_date(Long arrival_date) {
        this.arrival_date = arrival_date;
    }

    public void setArrival_place(String arrival_place) {
        this.arrival_place = arrival_place;
    }

    public void setArrival_flight_no(String arrival_flight_no) {
        this.arrival_flight_no = arrival_flight_no;
    }

    public void setVisit_address(String visit_address) {
        this.visit_address = visit_address;
    }

    public void setVisit_address_name(String visit_address_name) {
        this.visit_address_name = visit_address_name;
    }

    public void setVisit_address_desc(String visit_address_desc) {
        this.visit_address_desc = visit_address_desc;
    }

    public void setVisit_address_type(String visit_address_type) {
        this.visit_address_type = visit_address_type;
    }

    public void setDeparture_date(Long departure_date) {
        this.departure_date = departure_date;
    }

    public void setImmediate_destination(String immediate_destination) {
        this.immediate_destination = immediate_destination;
    }

    public void setDeparture_flight_no(String departure_flight_no) {
        this.departure_flight_no = departure_flight_no;
    }
}
