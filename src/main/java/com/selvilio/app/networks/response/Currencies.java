package com.selvilio.app.networks.response;

import com.selvilio.app.entity.CurrencyCode;

import java.util.List;

/**
 * Reply of the currency list: each currency's ISO code.
 */
public class Currencies extends BaseResponse {
    public List<CurrencyCode> data;
}
