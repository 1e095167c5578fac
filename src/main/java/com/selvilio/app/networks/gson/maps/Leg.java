/*
 * Maps one leg of a directions JSON reply through Gson. Distance and duration arrive as objects
 * whose value field holds the number, and @SerializedName links the snake_case location keys to
 * camelCase fields. There are getters only, so Gson fills a Leg and callers read it.
 */
package com.selvilio.app.networks.gson.maps;

import com.google.gson.annotations.SerializedName;

/**
 * One leg of a directions route, between two consecutive stops.
 */
public class Leg {
    private Distance distance;
    private Duration duration;
    @SerializedName("start_location")
    private Location startLocation;
    @SerializedName("end_location")
    private Location endLocation;

    public Distance getDistance() {
        return distance;
    }

    public Duration getDuration() {
        return duration;
    }

    public Location getStartLocation() {
        return startLocation;
    }

    public Location getEndLocation() {
        return endLocation;
    }

    /**
     * Length of the leg in meters.
     */
    public static class Distance {
        /**
         * Boxed Integer, so it is null when the reply has no value; check it before unboxing.
         */
        private Integer value;

        public Integer getValue() {
            return value;
        }
    }

    /**
     * Travel time of the leg in seconds.
     */
    public static class Duration {
        private Integer value;

        public Integer getValue() {
            return value;
        }
    }

    /**
     * Lat and lng are boxed Doubles, so a missing coordinate reads as null rather than 0.0.
     */
    public static class Location {
        private Double lat;
        private Double lng;

        public Double getLat() {
            return lat;
        }

        public Double getLng() {
            return lng;
        }
    }
}
