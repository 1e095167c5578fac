package com.selvilio.app.networks.response.tips;

import com.selvilio.app.model.tips.TipsLinksModel;
import com.selvilio.app.networks.response.BaseResponse;

import java.util.List;

/**
 * Reply of the trip tips.
 */
public class TipsResponse extends BaseResponse {
    public List<Tip> data;

    /** One tip with the links it offers; times in seconds. */
    public static class Tip {
        public String title;
        public String description;
        public List<TipsLinksModel> links;
        public int created_at;
        public int updated_at;
    }
}
