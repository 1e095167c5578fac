package com.selvilio.app.networks.response;

import com.selvilio.app.entity.Airport;

import java.util.List;

/**
 * Reply of the airport list: each airport with its IATA code, city, country and position.
 */
public class AirportResponse extends BaseResponse {
    public List<Airport> data;
}
