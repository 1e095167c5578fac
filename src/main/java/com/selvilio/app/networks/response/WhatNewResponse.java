package com.selvilio.app.networks.response;

/**
 * Reply of the latest release notes version.
 */
public class WhatNewResponse extends BaseResponse {
    public WhatNewData data;

    public static class WhatNewData {
        public String version;
    }
}
