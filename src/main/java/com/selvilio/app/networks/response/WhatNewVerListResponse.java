package com.selvilio.app.networks.response;

/**
 * Reply of the release notes list.
 */
public class WhatNewVerListResponse extends BaseResponse {
}
