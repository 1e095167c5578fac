/*
 * Holds one user profile as package-private fields with plain getters and setters, and no
 * constructor, validation or derived values. Fields start at Java defaults, so until they are set,
 * strings are null, longs are 0 and every tutorial and preference flag is false. Dates and ids are
 * plain longs whose units the class does not fix. Booleans are read through is-prefixed getters
 * and everything else through get-prefixed ones.
 */
package com.selvilio.app.model;

public class ProfileDefaultModel
{
    /**
     * Package-private, so other classes in com.selvilio.app.model can read and write these fields
     * directly, bypassing the accessors.
     */
    boolean auto_import_mailbox;
    String country_of_birth;
    String country_of_birth_code;
    /**
     * A plain long with no unit or range check; the class never converts it.
     */
    long date_of_birth;
    /**
     * email_provider is a free String and is not tied to auto_import_mailbox; either can be set
     * without the other.
     */
    String email_provider;
    String first_name;
    /**
     * first_travel_at and registered_at are independent longs; nothing keeps one before or after
     * the other.
     */
    long first_travel_at;
    boolean fully_vaccinated;
    /**
     * gender is an unchecked String; any value, including null or empty, is stored and returned
     * unchanged.
     */
    String gender;
    /**
     * Each flag changes only through its own setter; no method sets several flags at once.
     */
    boolean has_checkin_tutorial;
    boolean has_email_preference_tutorial;
    boolean has_emergency_tutorial;
    boolean has_interactive_map_tutorial;
    boolean has_landing_tutorial;
    boolean has_qr_trip_item_tutorial;
    boolean has_qr_trip_tutorial;
    boolean has_route_planner_tutorial;
    boolean has_share_trip_item_tutorial;
    boolean has_share_trip_tutorial;
    boolean has_show_rating;
    boolean has_travel_advice_form_tutorial;
    /**
     * Kept separate from residence_country and nationality; none of the country fields is derived
     * from another.
     */
    String ip_country;
    String last_name;
    String mobile_number;
    /**
     * Names and codes come in pairs, such as nationality with nationality_country_code and
     * likewise for birth and residence. The two halves of a pair are set independently, so code
     * updating one should update its partner too.
     */
    String nationality;
    String nationality_country_code;
    /**
     * passport_id is a numeric long while passport_no is a String, so leading zeros or letters can
     * only be kept in passport_no.
     */
    long passport_id;
    String passport_no;
    /**
     * place_of_birth is free text with no code counterpart, unlike country_of_birth, which pairs
     * with country_of_birth_code.
     */
    String place_of_birth;
    /**
     * 0 is both the long default and a storable value, so a profile_id of 0 cannot be told apart
     * from one never set; the same holds for passport_id.
     */
    long profile_id;
    long registered_at;
    String residence_country;
    String residence_country_code;

    /**
     * Getters return the stored values as they are; the String ones return null for any field
     * never set.
     */
    public String getCountry_of_birth()
    {
        return country_of_birth;
    }

    public String getCountry_of_birth_code()
    {
        return country_of_birth_code;
    }

    public long getDate_of_birth()
    {
        return date_of_birth;
    }

    public String getEmail_provider()
    {
        return email_provider;
    }

    public String getFirst_name()
    {
        return first_name;
    }

    public long getFirst_travel_at()
    {
        return first_travel_at;
    }

    public String getGender()
    {
        return gender;
    }

    public String getIp_country()
    {
        return ip_country;
    }

    public String getLast_name()
    {
        return last_name;
    }

    public String getMobile_number()
    {
        return mobile_number;
    }

    public String getNationality()
    {
        return nationality;
    }

    public String getNationality_country_code()
    {
        return nationality_country_code;
    }

    public long getPassport_id()
    {
        return passport_id;
    }

    public String getPassport_no()
    {
        return passport_no;
    }

    public String getPlace_of_birth()
    {
        return place_of_birth;
    }

    /**
     * Uses a camel-case name, unlike setProfile_id and the other snake_case accessors, so tools or
     * searches that pair getters and setters by name will not match the two.
     */
    public long getProfileId()
    {
        return profile_id;
    }

    public long getRegistered_at()
    {
        return registered_at;
    }

    public String getResidence_country()
    {
        return residence_country;
    }

    public String getResidence_country_code()
    {
        return residence_country_code;
    }

    /**
     * Boolean getters use the is prefix and return false for any flag never set.
     */
    public boolean isAuto_import_mailbox()
    {
        return auto_import_mailbox;
    }

    public boolean isFully_vaccinated()
    {
        return fully_vaccinated;
    }

    public boolean isHas_checkin_tutorial()
    {
        return has_checkin_tutorial;
    }

    public boolean isHas_email_preference_tutorial()
    {
        return has_email_preference_tutorial;
    }

    public boolean isHas_emergency_tutorial()
    {
        return has_emergency_tutorial;
    }

    public boolean isHas_interactive_map_tutorial()
    {
        return has_interactive_map_tutorial;
    }

    public boolean isHas_landing_tutorial()
    {
        return has_landing_tutorial;
    }

    public boolean isHas_qr_trip_item_tutorial()
    {
        return has_qr_trip_item_tutorial;
    }

    public boolean isHas_qr_trip_tutorial()
    {
        return has_qr_trip_tutorial;
    }

    public boolean isHas_route_planner_tutorial()
    {
        return has_route_planner_tutorial;
    }

    public boolean isHas_share_trip_item_tutorial()
    {
        return has_share_trip_item_tutorial;
    }

    public boolean isHas_share_trip_tutorial()
    {
        return has_share_trip_tutorial;
    }

    public boolean isHas_show_rating()
    {
        return has_show_rating;
    }

    public boolean isHas_travel_advice_form_tutorial()
    {
        return has_travel_advice_form_tutorial;
    }

    /**
     * Setters assign without checks, so null, empty or negative values are stored as given.
     */
    public void setAuto_import_mailbox( boolean auto_import_mailbox )
    {
        this.auto_import_mailbox = auto_import_mailbox;
    }

    public void setCountry_of_birth( String country_of_birth )
    {
        this.country_of_birth = country_of_birth;
    }

    public void setCountry_of_birth_code( String country_of_birth_code )
    {
        this.country_of_birth_code = country_of_birth_code;
    }

    public void setDate_of_birth( long date_of_birth )
    {
        this.date_of_birth = date_of_birth;
    }

    public void setEmail_provider( String email_provider )
    {
        this.email_provider = email_provider;
    }

    public void setFirst_name( String first_name )
    {
        this.first_name = first_name;
    }

    public void setFirst_travel_at( long first_travel_at )
    {
        this.first_travel_at = first_travel_at;
    }

    /**
     * As with the other flags, a profile that never calls this reads as false from
     * isFully_vaccinated.
     */
    public void setFully_vaccinated( boolean fully_vaccinated )
    {
        this.fully_vaccinated = fully_vaccinated;
    }

    public void setGender( String gender )
    {
        this.gender = gender;
    }

    public void setHas_checkin_tutorial( boolean has_checkin_tutorial )
    {
        this.has_checkin_tutorial = has_checkin_tutorial;
    }

    public void setHas_email_preference_tutorial( boolean has_email_preference_tutorial )
    {
        this.has_email_preference_tutorial = has_email_preference_tutorial;
    }

    public void setHas_emergency_tutorial( boolean has_emergency_tutorial )
    {
        this.has_emergency_tutorial = has_emergency_tutorial;
    }

    public void setHas_interactive_map_tutorial( boolean has_interactive_map_tutorial )
    {
        this.has_interactive_map_tutorial = has_interactive_map_tutorial;
    }

    public void setHas_landing_tutorial( boolean has_landing_tutorial )
    {
        this.has_landing_tutorial = has_landing_tutorial;
    }

    public void setHas_qr_trip_item_tutorial( boolean has_qr_trip_item_tutorial )
    {
        this.has_qr_trip_item_tutorial = has_qr_trip_item_tutorial;
    }

    public void setHas_qr_trip_tutorial( boolean has_qr_trip_tutorial )
    {
        this.has_qr_trip_tutorial = has_qr_trip_tutorial;
    }

    public void setHas_route_planner_tutorial( boolean has_route_planner_tutorial )
    {
        this.has_route_planner_tutorial = has_route_planner_tutorial;
    }

    public void setHas_share_trip_item_tutorial( boolean has_share_trip_item_tutorial )
    {
        this.has_share_trip_item_tutorial = has_share_trip_item_tutorial;
    }

    public void setHas_share_trip_tutorial( boolean has_share_trip_tutorial )
    {
        this.has_share_trip_tutorial = has_share_trip_tutorial;
    }

    public void setHas_show_rating( boolean has_show_rating )
    {
        this.has_show_rating = has_show_rating;
    }

    public void setHas_travel_advice_form_tutorial( boolean has_travel_advice_form_tutorial )
    {
        this.has_travel_advice_form_tutorial = has_travel_advice_form_tutorial;
    }

    public void setIp_country( String ip_country )
    {
        this.ip_country = ip_country;
    }

    public void setLast_name( String last_name )
    {
        this.last_name = last_name;
    }

    public void setMobile_number( String mobile_number )
    {
        this.mobile_number = mobile_number;
    }

    public void setNationality( String nationality )
    {
        this.nationality = nationality;
    }

    public void setNationality_country_code( String nationality_country_code )
    {
        this.nationality_country_code = nationality_country_code;
    }

    public void setPassport_id( long passport_id )
    {
        this.passport_id = passport_id;
    }

    public void setPassport_no( String passport_no )
    {
        this.passport_no = passport_no;
    }

    public void setPlace_of_birth( String place_of_birth )
    {
        this.place_of_birth = place_of_birth;
    }

    /**
     * Writes the value that getProfileId returns.
     */
    public void setProfile_id( long profile_id )
    {
        this.profile_id = profile_id;
    }

    public void setRegistered_at( long registered_at )
    {
        this.registered_at = registered_at;
    }

    public void setResidence_country( String residence_country )
    {
        this.residence_country = residence_country;
    }

    public void setResidence_country_code( String residence_country_code )
    {
        this.residence_country_code = residence_country_code;
    }
}
