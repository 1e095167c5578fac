/*
 * Holds one row of HELPER_CALENDAR: a nullable Long key, two java.util.Date values, three strings
 * and two Integer values. Every field is nullable. The full constructor takes values in the same
 * order as the column ordinals in HelperCalendarDao. That DAO calls the constructor when it reads
 * rows and calls the setters when it refreshes an existing instance.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "HELPER_CALENDAR".
 */
public class HelperCalendar implements java.io.Serializable {

    private Long id;
    /**
     * HelperCalendarDao stores this field in an INTEGER column as epoch milliseconds, and a null
     * value stays NULL in the database.
     */
    private java.util.Date calendar_start_date_new;
    private java.util.Date calendar_end_date_new;
    private String trip_item_id_server;
    private String calendar_id;
    private String calendar_title;
    /**
     * This is a separate column from the Date field above. HelperCalendarDao reads it back with
     * getInt, so its value must fit in an int.
     */
    private Integer calendar_start_date;
    private Integer calendar_end_date;

    public HelperCalendar() {
    }

    /**
     * The argument order follows column ordinals 0 to 7, which HelperCalendarDao.readEntity relies
     * on when it passes cursor values positionally.
     */
    public HelperCalendar(Long id, java.util.Date calendar_start_date_new, java.util.Date calendar_end_date_new, String trip_item_id_server, String calendar_id, String calendar_title, Integer calendar_start_date, Integer calendar_end_date) {
        this.id = id;
        this.calendar_start_date_new = calendar_start_date_new;
        this.calendar_end_date_new = calendar_end_date_new;
        this.trip_item_id_server = trip_item_id_server;
        this.calendar_id = calendar_id;
        this.calendar_title = calendar_title;
        this.calendar_start_date = calendar_start_date;
        this.calendar_end_date = calendar_end_date;
    }

    public Long getId() {
        return id;
    }

    /**
     * After an insert, HelperCalendarDao sets this field to the SQLite row id.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getCalendar_start_date_new() {
        return calendar_start_date_new;
    }

    public void setCalendar_start_date_new(java.util.Date calendar_start_date_new) {
        this.calendar_start_date_new = calendar_start_date_new;
    }

    public java.util.Date getCalendar_end_date_new() {
        return calendar_end_date_new;
    }

    public void setCalendar_end_date_new(java.util.Date calendar_end_date_new) {
        this.calendar_end_date_new = calendar_end_date_new;
    }

    public String getTrip_item_id_server() {
        return trip_item_id_server;
    }

    public void setTrip_item_id_server(String trip_item_id_server) {
        this.trip_item_id_server = trip_item_id_server;
    }

    public String getCalendar_id() {
        return calendar_id;
    }

    public void setCalendar_id(String calendar_id) {
        this.calendar_id = calendar_id;
    }

    public String getCalendar_title() {
        return calendar_title;
    }

    public void setCalendar_title(String calendar_title) {
        this.calendar_title = calendar_title;
    }

    public Integer getCalendar_start_date() {
        return calendar_start_date;
    }

    public void setCalendar_start_date(Integer calendar_start_date) {
        this.calendar_start_date = calendar_start_date;
    }

    public Integer getCalendar_end_date() {
        return calendar_end_date;
    }

    public void setCalendar_end_date(Integer calendar_end_date) {
        this.calendar_end_date = calendar_end_date;
    }

}
