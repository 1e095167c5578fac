/*
 * Write-only holder of a profile's personal fields for the auto-populate call: every field has a
 * setter and none has a getter, so nothing in this class reads a value back. Boxed fields (the id
 * and the Boolean flags) stay null until set, while the int birth date defaults to 0. Each setter
 * stores its argument with no check and no effect on any other field.
 */
package com.selvilio.app.model;

import java.util.Date;

/**
 * Profile data sent to the server's auto-populate call. It carries every personal field except
 * the nationality. Built by ProfileSync.toModelWithoutNationality with decrypted values.
 */
public class ProfileWithoutNationality {

    /**
     * Local numeric id, kept apart from the two string ids below; each of the three is set on its
     * own.
     */
    private Long id;
    private String mobile_id;
    private String id_server;
    private String profile_name;
    private String first_name;
    private String last_name;
    private String photo;
    private String title;
    private String marital;
    /**
     * Countries come in name and code pairs with separate setters, so a caller must fill both to
     * keep a pair in step.
     */
    private String residence_country;
    private String residence_country_code;
    /**
     * There are two birth-date fields, an int and a Date, set through different setters. Neither
     * is computed from the other, so filling only one leaves the other at 0 or null.
     */
    private int date_of_birth;
    private Date date_of_birth_new;
    private String gender;
    private String country_of_birth;
    private String country_of_birth_code;
    private String occupation;
    /**
     * These Booleans are boxed, so a flag that was never set is null rather than false and can be
     * told apart from an explicit false.
     */
    private Boolean primary;
    private Boolean sync;
    private Boolean fully_vaccinated;
    private String email_provider;
    private Boolean auto_import_mailbox;

    public void setId(Long id) {
        this.id = id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public void setProfile_name(String profile_name) {
        this.profile_name = profile_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMarital(String marital) {
        this.marital = marital;
    }

    public void setResidence_country(String residence_country) {
        this.residence_country = residence_country;
    }

    public void setResidence_country_code(String residence_country_code) {
        this.residence_country_code = residence_country_code;
    }

    public void setDate_of_birth(int date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setDate_of_birth_new(Date date_of_birth_new) {
        this.date_of_birth_new = date_of_birth_new;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setCountry_of_birth(String country_of_birth) {
        this.country_of_birth = country_of_birth;
    }

    public void setCountry_of_birth_code(String country_of_birth_code) {
        this.country_of_birth_code = country_of_birth_code;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setPrimary(Boolean primary) {
        this.primary = primary;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public void setFully_vaccinated(Boolean fully_vaccinated) {
        this.fully_vaccinated = fully_vaccinated;
    }

    public void setEmail_provider(String email_provider) {
        this.email_provider = email_provider;
    }

    public void setAuto_import_mailbox(Boolean auto_import_mailbox) {
        this.auto_import_mailbox = auto_import_mailbox;
    }
}
