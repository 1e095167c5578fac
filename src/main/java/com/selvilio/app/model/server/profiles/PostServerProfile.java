package com.selvilio.app.model.server.profiles;

import com.selvilio.app.entity.Profile;

import app.sync.Crypto;

/**
 * Outgoing shape of a profile for the profile update: from the details form's copy of the
 * profile (one argument), or from a stored Profile entity with the fields it keeps encrypted
 * decrypted. Callers also read the personal fields back to update the stored profile and its
 * defaults. date_of_birth is cast to int from the decrypted value.
 */
public class PostServerProfile {

    public Long id;
    public String mobile_id;
    public String id_server;
    public String profile_name;
    public String first_name;
    public String last_name;
    public String photo;
    public String title;
    public String marital;
    public String gender;
    public Integer date_of_birth;
    public String country_of_birth;
    public String country_of_birth_code;
    public String nationality;
    public String nationality_country_code;
    public String residence_country;
    public String residence_country_code;
    public String occupation;
    public String mobile_number;
    public Boolean primary;
    public Boolean sync;
    public Boolean fully_vaccinated;
    public String email_provider;
    public Boolean auto_import_mailbox;

    public PostServerProfile(Profile profile) {
        this.id = profile.getId();
        this.mobile_id = profile.getMobile_id();
        this.id_server = profile.getId_server();
        this.profile_name = profile.getProfile_name();
        this.first_name = profile.getFirst_name();
        this.last_name = profile.getLast_name();
        this.photo = profile.getPhoto();
        this.title = profile.getTitle();
        this.marital = profile.getMarital();
        this.occupation = profile.getOccupation();
        this.mobile_number = profile.getMobile_number();
        this.primary = profile.getPrimary();
        this.sync = profile.getSync();
        this.fully_vaccinated = profile.getFully_vaccinated();
        this.email_provider = profile.getEmail_provider();
        this.auto_import_mailbox = profile.getAuto_import_mailbox();
        // The details form's copy holds the countries, their codes and the gender plain, as
        // picked; only the date of birth is the stored profile's, in Crypto.encrypt form.
        this.nationality = profile.getNationality();
        this.nationality_country_code = profile.getNationality_country_code();
        this.residence_country = profile.getResidence_country();
        this.residence_country_code = profile.getResidence_country_code();
        this.gender = profile.getGender();
        this.country_of_birth = profile.getCountry_of_birth();
        this.country_of_birth_code = profile.getCountry_of_birth_code();
        try {
            this.date_of_birth = (int) Long.parseLong(Crypto.decrypt(profile.getDate_of_birth_e()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * From a stored Profile, whose encrypted fields are decrypted one by one (a field that fails
     * to decrypt is left unset, the others still are set); the three country codes come
     * from the caller instead of the entity. A null code stays null and is left out of the JSON.
     */
    public PostServerProfile(Profile profile, String nationality_country_code, String residence_country_code,
                             String country_of_birth_code) {
        this.id = profile.getId();
        this.mobile_id = profile.getMobile_id();
        this.id_server = profile.getId_server();
        this.profile_name = profile.getProfile_name();
        this.first_name = profile.getFirst_name();
        this.last_name = profile.getLast_name();
        this.photo = profile.getPhoto();
        this.title = profile.getTitle();
        this.marital = profile.getMarital();
        this.occupation = profile.getOccupation();
        this.mobile_number = profile.getMobile_number();
        this.primary = profile.getPrimary();
        this.sync = profile.getSync();
        this.fully_vaccinated = profile.getFully_vaccinated();
        this.email_provider = profile.getEmail_provider();
        this.auto_import_mailbox = profile.getAuto_import_mailbox();
        this.nationality = decryptOrNull(profile.getNationality());
        this.residence_country = decryptOrNull(profile.getResidence_country());
        try {
            this.date_of_birth = (int) Long.parseLong(Crypto.decrypt(profile.getDate_of_birth_e()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.gender = decryptOrNull(profile.getGender());
        this.country_of_birth = decryptOrNull(profile.getCountry_of_birth());
        this.nationality_country_code = nationality_country_code;
        this.residence_country_code = residence_country_code;
        this.country_of_birth_code = country_of_birth_code;
    }

    private static String decryptOrNull(String value) {
        try {
            return Crypto.decrypt(value);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
