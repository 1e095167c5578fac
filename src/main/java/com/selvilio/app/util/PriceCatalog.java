package com.selvilio.app.util;

import java.util.List;

/**
 * The cached prices of the in-app products, read from JSON with Gson. Each entry has the fields
 * of a Play product detail: {"prices": [{"productId": "...", "price_amount_micros": 4990000,
 * "price_currency_code": "USD"}]}.
 */
public class PriceCatalog {

    private List<Price> prices;

    /** The price of the product, or null when the catalog has none for it. */
    public Price getPrice(String productId) {
        if (prices == null || productId == null) {
            return null;
        }
        for (Price price : prices) {
            if (productId.equals(price.productId)) {
                return price;
            }
        }
        return null;
    }

    /** One product's price; micros are millionths of the currency unit. */
    public static class Price {
        private String productId;
        private long price_amount_micros;
        private String price_currency_code;

        public long getPriceMicros() {
            return price_amount_micros;
        }

        public String getCurrencyCode() {
            return price_currency_code;
        }
    }
}
