package com.selvilio.app.networks.response.ad;

import com.selvilio.app.entity.AdCategory;
import com.selvilio.app.networks.response.BaseResponse;

import java.util.List;

/**
 * Reply of the ad categories: key, name, order and icons of each.
 */
public class AdCategoryResponse extends BaseResponse {
    public List<AdCategory> data;
}
