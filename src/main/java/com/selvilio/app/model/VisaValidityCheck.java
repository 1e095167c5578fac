package com.selvilio.app.model;

/**
 * Result of the visa check for one trip item: the country, the travel document it comes from
 * and the period of the stay in epoch milliseconds.
 */
public class VisaValidityCheck {

    private String country;
    private String id_server;
    private String traveldocs_id_server;
    private String validityStatus;
    private Long start_date;
    private Long end_date;

    public String getTraveldocs_id_server() {
        return traveldocs_id_server;
    }

    public String getValidityStatus() {
        return validityStatus;
    }

    public Long getStart_date() {
        return start_date;
    }

    public Long getEnd_date() {
        return end_date;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public void setTraveldocs_id_server(String traveldocs_id_server) {
        this.traveldocs_id_server = traveldocs_id_server;
    }

    public void setValidityStatus(String validityStatus) {
        this.validityStatus = validityStatus;
    }

    public void setStart_date(Long start_date) {
        this.start_date = start_date;
    }

    public void setEnd_date(Long end_date) {
        this.end_date = end_date;
    }
}
