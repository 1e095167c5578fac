package com.selvilio.app.model;

/**
 * Body of the bulk weather forecast request: up to three places, each by coordinates ("geo")
 * or by city name ("city").
 */
public class WeatherForecastBody {

    public Locations locations = new Locations();

    /**
     * The three places, each always present.
     */
    public static class Locations {
        public Location key1 = new Location();
        public Location key2 = new Location();
        public Location key3 = new Location();
    }

    /**
     * One place: type "geo" with lat and lng, or type "city" with city.
     */
    public static class Location {
        public String type;
        public Double lat;
        public Double lng;
        public String city;
    }
}
