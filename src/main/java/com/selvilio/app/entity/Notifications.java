/*
 * Serializable holder for one row of the NOTIFICATIONS table, with one field per column and a
 * getter and setter for each. NotificationsDao builds it from a cursor row through the full
 * constructor or the setters, and reads it back through the getters when binding an insert or
 * update. Every field is a boxed type, so null stands for a SQL NULL column rather than a default
 * such as zero or false.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "NOTIFICATIONS".
 */
public class Notifications implements java.io.Serializable {

    /**
     * Local primary key for the _id column. It stays null on a new object until
     * NotificationsDao.updateKeyAfterInsert stores the row id SQLite assigned, and a null id is
     * what hasKey reports as having no key.
     */
    private Long id;
    private String trip_item_id_server;
    private String data;
    /**
     * Held as a Date but stored as epoch milliseconds in an INTEGER column, so a Date 1000 ms past
     * the epoch is written as 1000 and read back as an equal Date; last_updated_new works the same
     * way.
     */
    private java.util.Date message_date_new;
    private java.util.Date last_updated_new;
    private String id_server;
    /**
     * Boxed so it can be null as well as true or false; the DAO stores true as 1 and false as 0,
     * and reads any non-zero value back as true.
     */
    private Boolean is_read;
    /**
     * Kept as an Integer, unlike message_date_new, and bound by the DAO as a long into its own
     * INTEGER column; last_updated works the same way.
     */
    private Integer message_date;
    private String message;
    private Integer last_updated;
    private String header;
    private String title;
    private String trip_id_server;
    private String type;
    private String url;

    public Notifications() {
    }

    /**
     * Parameter order must match column order 0 to 14 in NotificationsDao, because readEntity
     * passes cursor values here by position, so swapping two String parameters would silently swap
     * their columns.
     */
    public Notifications(Long id, String trip_item_id_server, String data, java.util.Date message_date_new, java.util.Date last_updated_new, String id_server, Boolean is_read, Integer message_date, String message, Integer last_updated, String header, String title, String trip_id_server, String type, String url) {
        this.id = id;
        this.trip_item_id_server = trip_item_id_server;
        this.data = data;
        this.message_date_new = message_date_new;
        this.last_updated_new = last_updated_new;
        this.id_server = id_server;
        this.is_read = is_read;
        this.message_date = message_date;
        this.message = message;
        this.last_updated = last_updated;
        this.header = header;
        this.title = title;
        this.trip_id_server = trip_id_server;
        this.type = type;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTrip_item_id_server() {
        return trip_item_id_server;
    }

    public void setTrip_item_id_server(String trip_item_id_server) {
        this.trip_item_id_server = trip_item_id_server;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public java.util.Date getMessage_date_new() {
        return message_date_new;
    }

    public void setMessage_date_new(java.util.Date message_date_new) {
        this.message_date_new = message_date_new;
    }

    public java.util.Date getLast_updated_new() {
        return last_updated_new;
    }

    public void setLast_updated_new(java.util.Date last_updated_new) {
        this.last_updated_new = last_updated_new;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public Boolean getIs_read() {
        return is_read;
    }

    public void setIs_read(Boolean is_read) {
        this.is_read = is_read;
    }

    public Integer getMessage_date() {
        return message_date;
    }

    public void setMessage_date(Integer message_date) {
        this.message_date = message_date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(Integer last_updated) {
        this.last_updated = last_updated;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrip_id_server() {
        return trip_id_server;
    }

    public void setTrip_id_server(String trip_id_server) {
        this.trip_id_server = trip_id_server;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
