package com.selvilio.app.model;

/**
 * Body of a health certificate of a profile: the test type, the issuing country's code and the
 * issue date.
 */
public class HealthCertBody {

    public String test;
    public String country_code;
    public Long issued_date;
}
