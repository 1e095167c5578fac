/*
 * Gson fills data with the subscription and its packages. UserSubscriptionPostResponse reuses
 * UserSubscriptionData for its own data.
 */
package com.selvilio.app.networks.response;

import java.util.List;

/**
 * Reply of the user's subscription and its packages. Dates are unix times.
 */
public class UserSubscriptionResponse extends BaseResponse {
    public UserSubscriptionData data;

    public static class UserSubscriptionData {
        public String license_key;
        public long expiration_date;
        public long offer_expiration_date;
        public String offer_status;
        public String user_category;
        /**
         * Boxed Boolean, so auto_renewal stays null when it is absent, while the long dates above
         * fall back to 0.
         */
        public Boolean auto_renewal;
        public List<SubscriptionPackage> packages;
    }

    public static class SubscriptionPackage {
        public String id;
        public String name;
        public String category;
    }
}
