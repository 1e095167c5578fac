package com.selvilio.app.networks.response;

/**
 * Reply of the vaccine list.
 */
public class VaccineListResponse extends BaseResponse {
}
