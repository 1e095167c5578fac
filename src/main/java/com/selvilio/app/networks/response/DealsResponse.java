/*
 * Gson maps the deals list reply onto data, and fills each Deal from the JSON keys whose names
 * match its public fields.
 */
package com.selvilio.app.networks.response;

import java.util.List;

/**
 * Reply of the deals list.
 */
public class DealsResponse extends BaseResponse {
    public List<Deal> data;

    /** One deal; id is the server's. */
    public static class Deal {
        public String id;
        public String client_name;
        public String client_id;
        public String introduction;
        public String header;
        public String category;
        /**
         * Boxed Integer, so a priority the reply leaves out stays null instead of 0; unboxing it
         * without a check throws.
         */
        public Integer category_priority;
        public Integer priority;
        public String redirection_type;
        public String display_popup;
        public String ref_id;
        public String track_id;
        public String logo;
        public String url;
        public String affiliate;
    }
}
