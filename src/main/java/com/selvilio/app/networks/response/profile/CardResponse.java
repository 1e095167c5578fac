package com.selvilio.app.networks.response.profile;

import com.selvilio.app.networks.gson.profile.GCard;
import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a card save: the card as stored.
 */
public class CardResponse extends BaseResponse {
    public GCard data;
}
