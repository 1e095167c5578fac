package com.selvilio.app.networks.response;

/**
 * Reply of the weather forecast for up to three locations, keyed as in the request.
 */
public class WeatherForecastResponseBulk extends BaseResponse {
    public BulkForecastData data;

    public static class BulkForecastData {
        public WeatherForecastResponse.ForecastData key1;
        public WeatherForecastResponse.ForecastData key2;
        public WeatherForecastResponse.ForecastData key3;
    }
}
