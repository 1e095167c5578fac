/*
 * Holds one row of the WEATHER_FORECAST table as a plain serializable bean. WeatherForecastDao
 * fills it from a cursor and reads it back through the getters when it binds insert and update
 * statements. Every field is an object type, so a null value stands for a NULL column.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "WEATHER_FORECAST".
 */
public class WeatherForecast implements java.io.Serializable {

    /**
     * Null until the row is inserted, then set to the new row id by
     * WeatherForecastDao.updateKeyAfterInsert.
     */
    private Long id;
    private java.util.Date date_new;
    private java.util.Date last_updated_new;
    private String trip_id_server;
    private String icon;

    public WeatherForecast() {
    }

    /**
     * Argument order matches the column order that WeatherForecastDao.readEntity reads from the
     * cursor.
     */
    public WeatherForecast(Long id, java.util.Date date_new, java.util.Date last_updated_new, String trip_id_server, String icon) {
        this.id = id;
        this.date_new = date_new;
        this.last_updated_new = last_updated_new;
        this.trip_id_server = trip_id_server;
        this.icon = icon;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getDate_new() {
        return date_new;
    }

    public void setDate_new(java.util.Date date_new) {
        this.date_new = date_new;
    }

    public java.util.Date getLast_updated_new() {
        return last_updated_new;
    }

    public void setLast_updated_new(java.util.Date last_updated_new) {
        this.last_updated_new = last_updated_new;
    }

    public String getTrip_id_server() {
        return trip_id_server;
    }

    public void setTrip_id_server(String trip_id_server) {
        this.trip_id_server = trip_id_server;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
