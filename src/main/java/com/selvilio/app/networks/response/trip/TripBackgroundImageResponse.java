/*
 * Carries the trip id, its uploaded custom image and the trip's new last-update value after a
 * background upload.
 */
package com.selvilio.app.networks.response.trip;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a trip background image upload.
 */
public class TripBackgroundImageResponse extends BaseResponse {
    public TripBackgroundImageData data;

    public static class TripBackgroundImageData {
        public String trip_id;
        public String trip_custom_image;
        /**
         * Boxed, so it stays null when the reply lacks it.
         */
        public Long last_updated;
    }
}
