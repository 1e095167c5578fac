package com.selvilio.app.networks.gson;

/**
 * One day of a weather forecast. date is a boxed unix time in seconds; temperatures are in
 * degrees Celsius.
 */
public class GForecast {
    public Long date;
    public String icon;
    public float temp_day;
    public float temp_night;
}
