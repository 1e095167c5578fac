package com.selvilio.app.networks.response;

import com.selvilio.app.entity.Airlines;

import java.util.List;

/**
 * Reply of the airline list: each airline with its codes, links and check-in hours.
 */
public class AirlineResponse extends BaseResponse {
    public List<Airlines> data;
}
