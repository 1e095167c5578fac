package com.selvilio.app.networks.response.profile;

import com.selvilio.app.networks.gson.profile.GCard;
import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a card save on the newer endpoint: the card as stored.
 */
public class CardResponseV2 extends BaseResponse {
    public GCard data;
}
