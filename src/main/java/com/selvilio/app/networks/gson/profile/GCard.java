/*
 * Card record as Gson maps it; each field takes the JSON key of the same name.
 */
package com.selvilio.app.networks.gson.profile;

import java.util.List;

/**
 * A payment card of a profile. valid_thru is a unix time.
 */
public class GCard {
    public String id;
    public String mobile_id;
    public String card_type;
    public String card_company;
    public String issuing_bank;
    public String issuing_country;
    public String currency;
    public String name_on_card;
    public String contact_no;
    public String hotline_no;
    /**
     * A primitive long, so a reply without valid_thru leaves 0 here, not null.
     */
    public long valid_thru;
    public String credit_limit;
    public String card_number;
    public String cvv;
    public String card_credit_code;
    /**
     * Images of the card; null when the reply omits the key.
     */
    public List<GImage> card_images;
    public long last_updated;
}
