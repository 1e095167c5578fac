package com.selvilio.app.networks.response;

/**
 * Reply of the travel statistics popup check; view is true when the popup is to be shown.
 */
public class TravelStatPopupResponse extends BaseResponse {
    public TravelStatPopupData data;

    public static class TravelStatPopupData {
        public boolean view;
    }
}
