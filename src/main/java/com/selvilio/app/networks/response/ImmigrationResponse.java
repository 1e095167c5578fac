/*
 * Gson fills data with the stored forms. total is read from the reply as sent and is not taken
 * from the list's size.
 */
package com.selvilio.app.networks.response;

import com.selvilio.app.networks.gson.GImmigrationPost;

import java.util.List;

/**
 * Reply of the immigration form list.
 */
public class ImmigrationResponse extends BaseResponse {
    public ImmigrationData data;

    public static class ImmigrationData {
        public int total;
        public List<GImmigrationPost> immigrations;
    }
}
