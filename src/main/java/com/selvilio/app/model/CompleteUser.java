/*
 * Groups seven profile values for the welcome screen. The constructor sets them all at once, and
 * setters let each one be replaced later as the user enters it. Only the two passport dates have
 * getters, so they are the only values this class lets callers read back.
 */
package com.selvilio.app.model;

/**
 * Details the welcome screen collects to complete a new user's profile. Dates are whole
 * timestamps cast to int; 11111 marks a date not entered yet.
 */
public class CompleteUser {

    /**
     * The three dates are int, so any timestamp has to fit within 2147483647 before it is cast and
     * stored here.
     */
    private int date_of_birth;
    private String country_of_birth;
    private String nationality;
    private String residence_country;
    private String passport_no;
    private int issue_date;
    private int expiry_date;

    /**
     * The dates come first, middle and last in the argument list, with Strings in between; the
     * types keep a date from being passed in a String slot.
     */
    public CompleteUser(int date_of_birth, String country_of_birth, String nationality, String residence_country, String passport_no, int issue_date, int expiry_date) {
        this.date_of_birth = date_of_birth;
        this.country_of_birth = country_of_birth;
        this.nationality = nationality;
        this.residence_country = residence_country;
        this.passport_no = passport_no;
        this.issue_date = issue_date;
        this.expiry_date = expiry_date;
    }

    /**
     * A caller can compare this with the not-entered marker to tell whether an issue date was
     * given.
     */
    public int getIssue_date() {
        return issue_date;
    }

    public int getExpiry_date() {
        return expiry_date;
    }

    /**
     * Setters store values without checking them, so a date still holding the marker stays unset.
     */
    public void setDate_of_birth(int date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setCountry_of_birth(String country_of_birth) {
        this.country_of_birth = country_of_birth;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setResidence_country(String residence_country) {
        this.residence_country = residence_country;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public void setIssue_date(int issue_date) {
        this.issue_date = issue_date;
    }

    public void setExpiry_date(int expiry_date) {
        this.expiry_date = expiry_date;
    }
}
