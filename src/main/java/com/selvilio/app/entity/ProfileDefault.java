/*
 * Holds one profile record as a plain serializable value object. It has thirty-four nullable
 * fields named for personal details, country names and codes, boolean tutorial flags and
 * timestamps, and each field is read and written through its own getter and setter with no checks
 * or side effects. Instances are built empty, with only an id, or with every field at once, and
 * then changed field by field. No method reads or updates any field but its own, so related
 * values, such as the three birth-date forms or a country name and its code, agree only if callers
 * keep them in step.
 */
package com.selvilio.app.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * Implementing Serializable lets an instance go through Java object serialization. Every field
 * type here (Long, Integer, String, Boolean, Date) is itself serializable, so any new field must
 * be serializable too or be marked transient.
 */
public class ProfileDefault implements Serializable {

    /**
     * id and profileId are two independent Long values that nothing here ties together; the
     * single-argument constructor sets only id and leaves profileId null.
     */
    private Long id;
    private java.lang.Long profileId;
    private String last_name;
    private String first_name;
    private String gender;
    /**
     * Birth date is held three ways: this Integer, the Date in date_of_birth_new and the String in
     * date_of_birth_e. Each has its own setter and none converts into the others, so writing one
     * leaves the other two as they were.
     */
    private java.lang.Integer date_of_birth;
    /**
     * Each country name has a matching code field further down (country_of_birth_code,
     * nationality_country_code, residence_country_code). They are stored separately, so changing a
     * name does not update its code and the reverse.
     */
    private String country_of_birth;
    private String nationality;
    private String residence_country;
    private String place_of_birth;
    private String mobile_number;
    /**
     * The flags are java.lang.Boolean rather than boolean, so each starts null and can stay null.
     * A caller writing if (getHas_show_rating()) unboxes the value and throws NullPointerException
     * on an unset flag; Boolean.TRUE.equals(getHas_show_rating()) treats null as false instead.
     */
    private java.lang.Boolean has_show_rating;
    private String ip_country;
    private java.lang.Boolean has_checkin_tutorial;
    private java.lang.Boolean has_landing_tutorial;
    private java.lang.Boolean has_emergency_tutorial;
    private java.lang.Boolean has_route_planner_tutorial;
    private java.lang.Boolean has_travel_advice_form_tutorial;
    private java.lang.Boolean has_email_preference_tutorial;
    private java.lang.Boolean has_interactive_map_tutorial;
    private java.lang.Boolean has_share_trip_tutorial;
    private java.lang.Boolean has_share_trip_item_tutorial;
    private java.lang.Boolean has_qr_trip_tutorial;
    private java.lang.Boolean has_qr_trip_item_tutorial;
    /**
     * The Date fields keep the very reference passed in. java.util.Date is mutable, so calling
     * setTime on an object that was passed to a setter, or returned by a getter, changes this
     * entity's value too.
     */
    private java.util.Date date_of_birth_new;
    private String date_of_birth_e;
    private String country_of_birth_code;
    private String nationality_country_code;
    private String residence_country_code;
    private java.lang.Boolean fully_vaccinated;
    private String email_provider;
    private java.lang.Boolean auto_import_mailbox;
    /**
     * registered_at and first_travel_at are set independently, and nothing here checks that one
     * comes before the other or that either is present.
     */
    private java.util.Date registered_at;
    private java.util.Date first_travel_at;

    /**
     * Accessors are ordered alphabetically by property, not in field order. Their names keep the
     * fields' underscores, so getHas_show_rating, setHas_show_rating and has_show_rating form one
     * JavaBeans property, and renaming only one of the three breaks that match.
     */
    public Boolean getAuto_import_mailbox() {
        return auto_import_mailbox;
    }

    public String getCountry_of_birth() {
        return country_of_birth;
    }

    public String getCountry_of_birth_code() {
        return country_of_birth_code;
    }

    public java.lang.Integer getDate_of_birth() {
        return date_of_birth;
    }

    public String getDate_of_birth_e() {
        return date_of_birth_e;
    }

    public java.util.Date getDate_of_birth_new() {
        return date_of_birth_new;
    }

    public String getEmail_provider() {
        return email_provider;
    }

    public String getFirst_name() {
        return first_name;
    }

    public java.util.Date getFirst_travel_at() {
        return first_travel_at;
    }

    /**
     * Three results are possible: TRUE, FALSE, or null when the value was never set. Code that
     * must tell "no" apart from "unknown" has to check for null before unboxing.
     */
    public java.lang.Boolean getFully_vaccinated() {
        return fully_vaccinated;
    }

    public String getGender() {
        return gender;
    }

    public java.lang.Boolean getHas_checkin_tutorial() {
        return has_checkin_tutorial;
    }

    public java.lang.Boolean getHas_email_preference_tutorial() {
        return has_email_preference_tutorial;
    }

    public java.lang.Boolean getHas_emergency_tutorial() {
        return has_emergency_tutorial;
    }

    public java.lang.Boolean getHas_interactive_map_tutorial() {
        return has_interactive_map_tutorial;
    }

    public java.lang.Boolean getHas_landing_tutorial() {
        return has_landing_tutorial;
    }

    public java.lang.Boolean getHas_qr_trip_item_tutorial() {
        return has_qr_trip_item_tutorial;
    }

    public java.lang.Boolean getHas_qr_trip_tutorial() {
        return has_qr_trip_tutorial;
    }

    public java.lang.Boolean getHas_route_planner_tutorial() {
        return has_route_planner_tutorial;
    }

    public java.lang.Boolean getHas_share_trip_item_tutorial() {
        return has_share_trip_item_tutorial;
    }

    public java.lang.Boolean getHas_share_trip_tutorial() {
        return has_share_trip_tutorial;
    }

    public java.lang.Boolean getHas_show_rating() {
        return has_show_rating;
    }

    public java.lang.Boolean getHas_travel_advice_form_tutorial() {
        return has_travel_advice_form_tutorial;
    }

    public Long getId() {
        return id;
    }

    public String getIp_country() {
        return ip_country;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getNationality() {
        return nationality;
    }

    public String getNationality_country_code() {
        return nationality_country_code;
    }

    public String getPlace_of_birth() {
        return place_of_birth;
    }

    /**
     * Returns null for objects made with the no-argument or id-only constructor until setProfileId
     * is called.
     */
    public java.lang.Long getProfileId() {
        return profileId;
    }

    public java.util.Date getRegistered_at() {
        return registered_at;
    }

    public String getResidence_country() {
        return residence_country;
    }

    public String getResidence_country_code() {
        return residence_country_code;
    }

    /**
     * Setters store the argument exactly as given, with no null check, trimming or format check.
     * Passing null clears the field, and strings such as a mobile number or country code keep
     * whatever spacing and case the caller used.
     */
    public void setAuto_import_mailbox(Boolean auto_import_mailbox) {
        this.auto_import_mailbox = auto_import_mailbox;
    }

    public void setCountry_of_birth(String country_of_birth) {
        this.country_of_birth = country_of_birth;
    }

    public void setCountry_of_birth_code(String country_of_birth_code) {
        this.country_of_birth_code = country_of_birth_code;
    }

    public void setDate_of_birth(java.lang.Integer date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setDate_of_birth_e(String date_of_birth_e) {
        this.date_of_birth_e = date_of_birth_e;
    }

    /**
     * Only date_of_birth_new changes here. For example, after setDate_of_birth_new(d),
     * getDate_of_birth() still returns whatever Integer it held before, possibly null, and
     * getDate_of_birth_e() is likewise unchanged.
     */
    public void setDate_of_birth_new(java.util.Date date_of_birth_new) {
        this.date_of_birth_new = date_of_birth_new;
    }

    public void setEmail_provider(String email_provider) {
        this.email_provider = email_provider;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setFirst_travel_at(java.util.Date first_travel_at) {
        this.first_travel_at = first_travel_at;
    }

    public void setFully_vaccinated(java.lang.Boolean fully_vaccinated) {
        this.fully_vaccinated = fully_vaccinated;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHas_checkin_tutorial(java.lang.Boolean has_checkin_tutorial) {
        this.has_checkin_tutorial = has_checkin_tutorial;
    }

    public void setHas_email_preference_tutorial(java.lang.Boolean has_email_preference_tutorial) {
        this.has_email_preference_tutorial = has_email_preference_tutorial;
    }

    public void setHas_emergency_tutorial(java.lang.Boolean has_emergency_tutorial) {
        this.has_emergency_tutorial = has_emergency_tutorial;
    }

    public void setHas_interactive_map_tutorial(java.lang.Boolean has_interactive_map_tutorial) {
        this.has_interactive_map_tutorial = has_interactive_map_tutorial;
    }

    public void setHas_landing_tutorial(java.lang.Boolean has_landing_tutorial) {
        this.has_landing_tutorial = has_landing_tutorial;
    }

    public void setHas_qr_trip_item_tutorial(java.lang.Boolean has_qr_trip_item_tutorial) {
        this.has_qr_trip_item_tutorial = has_qr_trip_item_tutorial;
    }

    public void setHas_qr_trip_tutorial(java.lang.Boolean has_qr_trip_tutorial) {
        this.has_qr_trip_tutorial = has_qr_trip_tutorial;
    }

    public void setHas_route_planner_tutorial(java.lang.Boolean has_route_planner_tutorial) {
        this.has_route_planner_tutorial = has_route_planner_tutorial;
    }

    public void setHas_share_trip_item_tutorial(java.lang.Boolean has_share_trip_item_tutorial) {
        this.has_share_trip_item_tutorial = has_share_trip_item_tutorial;
    }

    public void setHas_share_trip_tutorial(java.lang.Boolean has_share_trip_tutorial) {
        this.has_share_trip_tutorial = has_share_trip_tutorial;
    }

    public void setHas_show_rating(java.lang.Boolean has_show_rating) {
        this.has_show_rating = has_show_rating;
    }

    public void setHas_travel_advice_form_tutorial(java.lang.Boolean has_travel_advice_form_tutorial) {
        this.has_travel_advice_form_tutorial = has_travel_advice_form_tutorial;
    }

    /**
     * Replaces only id. An object built with new ProfileDefault(5L) and then given setId(7L) has
     * id 7, while profileId is still null.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setIp_country(String ip_country) {
        this.ip_country = ip_country;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setNationality_country_code(String nationality_country_code) {
        this.nationality_country_code = nationality_country_code;
    }

    public void setPlace_of_birth(String place_of_birth) {
        this.place_of_birth = place_of_birth;
    }

    public void setProfileId(java.lang.Long profileId) {
        this.profileId = profileId;
    }

    public void setRegistered_at(java.util.Date registered_at) {
        this.registered_at = registered_at;
    }

    public void setResidence_country(String residence_country) {
        this.residence_country = residence_country;
    }

    public void setResidence_country_code(String residence_country_code) {
        this.residence_country_code = residence_country_code;
    }

        

        /**
         * Leaves all thirty-four fields null, so every getter returns null until its matching
         * setter runs. Callers fill the object field by field.
         */
        public ProfileDefault() {
        
        }

    
    /**
     * Sets id only, and the other thirty-three fields start null. For example, getProfileId() and
     * getHas_show_rating() both return null on a new ProfileDefault(1L).
     */
    public ProfileDefault(Long id) 
    {
        this.id = id;
    }
    
    
        /**
         * Takes all thirty-four values by position, in field-declaration order from id to
         * first_travel_at. Several neighbouring parameters share a type: a run of eleven Booleans
         * for the tutorial flags, three Strings for names and gender, and five Strings from
         * country_of_birth to mobile_number. Passing two of these in the wrong order still
         * compiles and quietly stores each value in the other's field.
         */
        public ProfileDefault(Long id,java.lang.Long profileId,String last_name,String first_name,String gender,java.lang.Integer date_of_birth,String country_of_birth,String nationality,String residence_country,String place_of_birth,String mobile_number,java.lang.Boolean has_show_rating,String ip_country,java.lang.Boolean has_checkin_tutorial,java.lang.Boolean has_landing_tutorial,java.lang.Boolean has_emergency_tutorial,java.lang.Boolean has_route_planner_tutorial,java.lang.Boolean has_travel_advice_form_tutorial,java.lang.Boolean has_email_preference_tutorial,java.lang.Boolean has_interactive_map_tutorial,java.lang.Boolean has_share_trip_tutorial,java.lang.Boolean has_share_trip_item_tutorial,java.lang.Boolean has_qr_trip_tutorial,java.lang.Boolean has_qr_trip_item_tutorial,java.util.Date date_of_birth_new,String date_of_birth_e,String country_of_birth_code,String nationality_country_code,String residence_country_code,java.lang.Boolean fully_vaccinated,String email_provider,java.lang.Boolean auto_import_mailbox,java.util.Date registered_at,java.util.Date first_travel_at)
        {
                    // Each argument, null included, goes straight into its field. The Date
                    // arguments are not copied, and nothing checks that the birth-date forms or
                    // the country names and codes agree. Adding a field means adding both a
                    // parameter and an assignment here, in the same order.
                    this.id = id;
                    this.profileId = profileId;
                    this.last_name = last_name;
                    this.first_name = first_name;
                    this.gender = gender;
                    this.date_of_birth = date_of_birth;
                    this.country_of_birth = country_of_birth;
                    this.nationality = nationality;
                    this.residence_country = residence_country;
                    this.place_of_birth = place_of_birth;
                    this.mobile_number = mobile_number;
                    this.has_show_rating = has_show_rating;
                    this.ip_country = ip_country;
                    this.has_checkin_tutorial = has_checkin_tutorial;
                    this.has_landing_tutorial = has_landing_tutorial;
                    this.has_emergency_tutorial = has_emergency_tutorial;
                    this.has_route_planner_tutorial = has_route_planner_tutorial;
                    this.has_travel_advice_form_tutorial = has_travel_advice_form_tutorial;
                    this.has_email_preference_tutorial = has_email_preference_tutorial;
                    this.has_interactive_map_tutorial = has_interactive_map_tutorial;
                    this.has_share_trip_tutorial = has_share_trip_tutorial;
                    this.has_share_trip_item_tutorial = has_share_trip_item_tutorial;
                    this.has_qr_trip_tutorial = has_qr_trip_tutorial;
                    this.has_qr_trip_item_tutorial = has_qr_trip_item_tutorial;
                    this.date_of_birth_new = date_of_birth_new;
                    this.date_of_birth_e = date_of_birth_e;
                    this.country_of_birth_code = country_of_birth_code;
                    this.nationality_country_code = nationality_country_code;
                    this.residence_country_code = residence_country_code;
                    this.fully_vaccinated = fully_vaccinated;
                    this.email_provider = email_provider;
                    this.auto_import_mailbox = auto_import_mailbox;
                    this.registered_at = registered_at;
                    this.first_travel_at = first_travel_at;
        }     
}
