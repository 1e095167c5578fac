package com.selvilio.app.networks.response;

/**
 * Reply of the health certificate list.
 */
public class HealthCertsResponse extends BaseResponse {
}
