package com.selvilio.app.networks.gson;

/**
 * One traveller of a visa services request. Dates are ISO dates and the country fields hold ISO
 * alpha-3 codes.
 */
public class GTravellers {
    public String displayName;
    public String givenNames;
    public String surname;
    public String sex;
    public String dateOfBirth;
    public String countryOfBirth;
    public String residenceCountry;
    public String email;
    public String phoneType;
    public String phoneNumber;
    public String passportNumber;
    public String passportIssuingAuthority;
    public String passportIssueDate;
    public String passportExpiryDate;
}
