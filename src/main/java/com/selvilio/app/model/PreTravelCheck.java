package com.selvilio.app.model;

/**
 * One pre-travel check row of the travel documents list. country is the route label, arrival and
 * departure the date labels (departure empty with no return date); arrival_date and
 * departure_date are epoch milliseconds. group_id is null for a single check. The two region flags
 * are set when both ends of the route are regions.
 */
public class PreTravelCheck {

    private String id;
    private String title;
    private String country;
    private String arrival;
    private String status;
    private long arrival_date;
    private long departure_date;
    private String departure;
    private String group_id;
    private String entryStatus;

    public PreTravelCheck(String id, String title, String country, String arrival, String status, long arrival_date, long departure_date, String departure, String group_id) {
        this.id = id;
        this.title = title;
        this.country = country;
        this.arrival = arrival;
        this.status = status;
        this.arrival_date = arrival_date;
        this.departure_date = departure_date;
        this.departure = departure;
        this.group_id = group_id;
    }

    public String getId() {
        return id;
    }

    public String getCountry() {
        return country;
    }

    public String getArrival() {
        return arrival;
    }

    public String getStatus() {
        return status;
    }

    public long getArrival_date() {
        return arrival_date;
    }

    public String getDeparture() {
        return departure;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getEntryStatus() {
        return entryStatus;
    }

    public void setEntryStatus(String entryStatus) {
        this.entryStatus = entryStatus;
    }

    public boolean isInterRegionPTC;
    public boolean isInterRegionUCAPTC;

    public String getTitle() {
        return this.title;
    }
}
