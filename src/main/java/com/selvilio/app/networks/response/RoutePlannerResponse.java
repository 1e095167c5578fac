package com.selvilio.app.networks.response;

import com.selvilio.app.networks.gson.GRoutePlannerBody;

import java.util.List;

/**
 * Reply of a trip's route plan: one entry per planned day.
 */
public class RoutePlannerResponse extends BaseResponse {
    public RoutePlannerData data;

    public static class RoutePlannerData {
        public List<GRoutePlannerBody> items;
    }
}
