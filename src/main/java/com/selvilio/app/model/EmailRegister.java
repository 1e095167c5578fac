package com.selvilio.app.model;

/**
 * Body for email login, registration, guest login and password change. Field names serve as
 * JSON keys. The long constructor takes every field in order; the guest login builds an empty one
 * and sets only the language code.
 */
public class EmailRegister {

    private String email;
    private String first_name;
    private String last_name;
    private String password;
    private String title;
    private String gender;
    private String date_of_birth;
    private String nationality;
    private String nationality_country_code;
    private String residence_country;
    private String residence_country_code;
    private String mobile_number;
    private String occupation;
    private String promo_code;
    private String language_code;

    public EmailRegister() {
    }

    public EmailRegister(String email, String first_name, String last_name, String password, String title, String gender, String date_of_birth, String nationality, String nationality_country_code, String residence_country, String residence_country_code, String mobile_number, String occupation, String promo_code, String language_code) {
        this.email = email;
        this.first_name = first_name;
        this.last_name = last_name;
        this.password = password;
        this.title = title;
        this.gender = gender;
        this.date_of_birth = date_of_birth;
        this.nationality = nationality;
        this.nationality_country_code = nationality_country_code;
        this.residence_country = residence_country;
        this.residence_country_code = residence_country_code;
        this.mobile_number = mobile_number;
        this.occupation = occupation;
        this.promo_code = promo_code;
        this.language_code = language_code;
    }

    public void setLanguage_code(String language_code) {
        this.language_code = language_code;
    }
}
