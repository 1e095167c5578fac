package com.selvilio.app.networks.response;

/**
 * Reply of the vaccine brand list.
 */
public class VaccineBrandResponse extends BaseResponse {
}
