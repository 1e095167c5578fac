package com.selvilio.app.networks.response;

/**
 * Reply of the currency rates.
 */
public class CurrencyRatesResponse extends BaseResponse {
}
