package com.selvilio.app.networks.response;

import com.selvilio.app.networks.gson.GLoadingText;

import java.util.List;

/**
 * Reply of the splash screen loading texts.
 */
public class LoadingTextResponse extends BaseResponse {
    public List<GLoadingText> data;
}
