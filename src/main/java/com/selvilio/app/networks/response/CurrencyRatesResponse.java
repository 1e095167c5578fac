package com.selvilio.app.networks.response;

import com.selvilio.app.entity.CurrencyRates;

import java.util.List;

/**
 * Reply of the currency rates: each currency's rate against one shared reference.
 */
public class CurrencyRatesResponse extends BaseResponse {
    public List<CurrencyRates> data;
}
