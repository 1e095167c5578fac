package com.selvilio.app.networks.response;

import com.selvilio.app.networks.gson.credit.GCredit;
import com.selvilio.app.networks.gson.credit.GFeatures;

import java.util.List;

/**
 * Reply of the user's credits and the features their packages unlock, each list wrapped in its
 * own data key.
 */
public class CreditResponse extends BaseResponse {
    public CreditData data;

    public static class CreditData {
        public Credits credits;
        public Features features;
    }

    public static class Credits {
        public List<GCredit> data;
    }

    public static class Features {
        public List<GFeatures> data;
    }
}
