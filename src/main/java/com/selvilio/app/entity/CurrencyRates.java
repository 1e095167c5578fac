/*
 * Holds one row of the CURRENCY_RATES table as a serializable bean. CurrencyRatesDao builds it
 * from cursor rows and reads it back through the getters when binding statements.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "CURRENCY_RATES".
 */
public class CurrencyRates implements java.io.Serializable {

    private Long id;
    private String locale;
    private String code;
    /**
     * Unlike the other fields this is a primitive float, so it cannot be null and is 0 after the
     * no-argument constructor. It matches the NOT NULL RATE column.
     */
    private float rate;
    private String name;

    public CurrencyRates() {
    }

    public CurrencyRates(Long id, String locale, String code, float rate, String name) {
        this.id = id;
        this.locale = locale;
        this.code = code;
        this.rate = rate;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
