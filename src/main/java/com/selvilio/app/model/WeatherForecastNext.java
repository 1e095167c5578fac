package com.selvilio.app.model;

/**
 * Place and start time of an upcoming trip item, for its weather forecast. Coordinates are
 * text as stored; startDate is epoch milliseconds. It is also passed to the forecast dialog as
 * Gson JSON.
 */
public class WeatherForecastNext {

    public String latitude;
    public String longitude;
    public String city;
    public long startDate;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public long getStartDate() {
        return startDate;
    }
}
