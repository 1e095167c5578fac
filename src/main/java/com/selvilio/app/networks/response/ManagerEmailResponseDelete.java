package com.selvilio.app.networks.response;

/**
 * Reply of a manager email removal.
 */
public class ManagerEmailResponseDelete extends BaseResponse {
}
