package com.selvilio.app.networks.response;

import com.selvilio.app.networks.gson.GRoutePlannerBody;

/**
 * Reply of a route plan save: the day as stored.
 */
public class RoutePlannerSaveResponse extends BaseResponse {
    public GRoutePlannerBody data;
}
