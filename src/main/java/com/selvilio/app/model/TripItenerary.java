package com.selvilio.app.model;

/**
 * Schedule entry of one trip item in a trip reply: the item's server id, its type, whether it
 * came from automatic import, and its start and end date and time.
 */
public class TripItenerary {

    private String id;
    private String child_type;
    private Boolean is_aig;
    private Long start_date;
    private Long start_time;
    private Long end_date;
    private Long end_time;

    public String getId() {
        return id;
    }

    public String getChild_type() {
        return child_type;
    }

    public Boolean getIs_aig() {
        return is_aig;
    }

    public Long getStart_date() {
        return start_date;
    }

    public Long getStart_time() {
        return start_time;
    }

    public Long getEnd_date() {
        return end_date;
    }

    public Long getEnd_time() {
        return end_time;
    }
}
