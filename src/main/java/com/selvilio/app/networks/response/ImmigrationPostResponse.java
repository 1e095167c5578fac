package com.selvilio.app.networks.response;

import com.selvilio.app.networks.gson.GImmigrationPost;

/**
 * Reply of an immigration form save: the form as stored.
 */
public class ImmigrationPostResponse extends BaseResponse {
    public GImmigrationPost data;
}
