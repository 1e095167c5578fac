/*
 * Holds one row of the WEATHER_FORECAST_CACHE table as a serializable bean, which
 * WeatherForecastCacheDao builds from cursors and binds into statements. Any field may be null,
 * and the DAO stores a null field as SQL NULL.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "WEATHER_FORECAST_CACHE".
 */
public class WeatherForecastCache implements java.io.Serializable {

    /**
     * Null before insert; the DAO writes the new row id here through updateKeyAfterInsert.
     */
    private Long id;
    /**
     * The DAO stores this as Date.getTime() milliseconds in an INTEGER column, so it comes back as
     * an equal Date.
     */
    private java.util.Date last_updated_new;
    private String trip_id_server;
    private String forecasts;
    private String weather_forecasts;
    /**
     * Bound with bindLong and read back with Cursor.getInt; since the field is an Integer, every
     * value written through this bean fits that int read.
     */
    private Integer last_updated;

    public WeatherForecastCache() {
    }

    /**
     * Argument order follows the column order that WeatherForecastCacheDao.readEntity reads.
     */
    public WeatherForecastCache(Long id, java.util.Date last_updated_new, String trip_id_server, String forecasts, String weather_forecasts, Integer last_updated) {
        this.id = id;
        this.last_updated_new = last_updated_new;
        this.trip_id_server = trip_id_server;
        this.forecasts = forecasts;
        this.weather_forecasts = weather_forecasts;
        this.last_updated = last_updated;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getForecasts() {
        return forecasts;
    }

    public void setForecasts(String forecasts) {
        this.forecasts = forecasts;
    }

    public String getWeather_forecasts() {
        return weather_forecasts;
    }

    public void setWeather_forecasts(String weather_forecasts) {
        this.weather_forecasts = weather_forecasts;
    }

    public Integer getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(Integer last_updated) {
        this.last_updated = last_updated;
    }

}
