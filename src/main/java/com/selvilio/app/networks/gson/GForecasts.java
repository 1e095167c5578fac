package com.selvilio.app.networks.gson;

import java.util.List;

/**
 * A list of daily forecasts for one location.
 */
public class GForecasts {
    public List<GForecast> data;
}
