package com.selvilio.app.networks.response;

import com.selvilio.app.networks.gson.GLogin;

/**
 * Reply of a login or sign-up.
 */
public class LoginResponse extends BaseResponse {
    public GLogin data;
}
