package com.selvilio.app.networks.response;

/**
 * Reply of the countries visa services support.
 */
public class SherpaSupportedCountriesResponse extends BaseResponse {
}
