package com.selvilio.app.networks.response;

import com.selvilio.app.networks.gson.GForecast;

import java.util.List;

/**
 * Reply of the weather forecast for one location.
 */
public class WeatherForecastResponse extends BaseResponse {
    public ForecastData data;

    /**
     * Daily forecasts for one location and their last update (unix time).
     */
    public static class ForecastData {
        public List<GForecast> forecasts;
        public long last_updated;
    }
}
