/*
 * Holds thirteen card values that are all set once by the one constructor. The class has no
 * getters or setters, so nothing in it changes a value after construction.
 */
package com.selvilio.app.model;

/**
 * Outgoing shape of a payment card or bank card of a profile. The caller passes the values
 * already decrypted; valid_thru is epoch milliseconds, 11111 when unknown.
 */
public class CardV2 {

    private String id_server;
    private String mobile_id;
    private String card_type;
    private String card_company;
    private String issuing_bank;
    private String issuing_country;
    private String currency;
    private String name_on_card;
    private String card_number;
    /**
     * This is a long because epoch milliseconds exceed the int range: a value such as
     * 1700000000000 is far above 2147483647.
     */
    private long valid_thru;
    private String contact_no;
    private String hotline_no;
    private String issuing_country_code;

    /**
     * Arguments are positional, and many Strings in a row mean that swapping two of them still
     * compiles. issuing_country and issuing_country_code are passed separately, and nothing here
     * checks that they agree.
     */
    public CardV2(String id_server, String mobile_id, String card_type, String card_company, String issuing_bank, String issuing_country, String currency, String name_on_card, String card_number, long valid_thru, String contact_no, String hotline_no, String issuing_country_code) {
        this.id_server = id_server;
        this.mobile_id = mobile_id;
        this.card_type = card_type;
        this.card_company = card_company;
        this.issuing_bank = issuing_bank;
        this.issuing_country = issuing_country;
        this.currency = currency;
        this.name_on_card = name_on_card;
        this.card_number = card_number;
        this.valid_thru = valid_thru;
        this.contact_no = contact_no;
        this.hotline_no = hotline_no;
        this.issuing_country_code = issuing_country_code;
    }
}
