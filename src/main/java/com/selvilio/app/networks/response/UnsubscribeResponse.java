/*
 * Gson fills each Unsubscribe's private fields from the reply, and callers read them only through
 * the getters.
 */
package com.selvilio.app.networks.response;

import java.util.List;

/**
 * Reply of the email subscription choices.
 */
public class UnsubscribeResponse extends BaseResponse {
    public List<Unsubscribe> data;

    public static class Unsubscribe {
        private String name;
        private String type;
        private boolean status;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        /**
         * Named isStatus after the status field; it returns false when the reply leaves status
         * out.
         */
        public boolean isStatus() {
            return status;
        }
    }
}
