package com.selvilio.app.networks.response;

import com.selvilio.app.networks.gson.GTestSite;

import java.util.List;

/**
 * Reply of the COVID test site search.
 */
public class TestSitesResponse extends BaseResponse {
    public List<GTestSite> data;
}
