/*
 * Holds a user's whole profile: identity and contact data, residence and nationality, travel
 * documents, bank and card entries, contacts, luggage, reward programmes and one flag per
 * tutorial. It is plain data with public fields. Address, business address and driver licence are
 * single objects, and every other nested type is held in a List.
 */
package com.selvilio.app.networks.gson.profile;

import java.util.List;

public class GProfile {

    public String id;
    public String mobile_id;
    public String internal_email;
    public String title;
    public String first_name;
    public String last_name;
    public String profile_name;
    /**
     * Every flag in this class is a primitive boolean, so any flag that was never set reads as
     * false, never null.
     */
    public boolean primary;
    public String email_provider;
    public boolean is_verified;
    public boolean has_show_rating;
    public boolean has_landing_tutorial;
    public boolean has_emergency_tutorial;
    public boolean auto_import_mailbox;
    public boolean fully_vaccinated;

    public GAddress address;
    public GBusiness business_address;

    /**
     * A list left unset is null, which is not the same as empty, so readers must check for both.
     */
    public List<GPassport> passport;
    public List<GVisa> visa;
    public GDriverLicense driver_license;
    public List<GInsurance> insurance;
    public List<GBank> bank;
    public List<GOnlineBank> online_bank;
    public List<GCard> card;

    /**
     * These timestamps and date_of_birth are primitive longs that default to 0 when unset, and the
     * class fixes no unit for them.
     */
    public long registered_at;
    public long first_travel_at;
    public List<String> secondary_email;
    public List<String> sec_email_request;
    public String mobile_number;

    public String country_of_birth;
    public String country_of_birth_code;
    public String residence_country;
    public String residence_country_code;
    public String manager_email;
    public String gender;
    public String marital;
    public String occupation;
    public long date_of_birth;
    public String ip_country;
    public String nationality;
    public String nationality_country_code;

    public String photo;
    public List<GImage> signature;
    public List<GIndentification> identification;
    public List<GImportantContact> important_contact;
    public List<GLuggage> luggage;
    public List<GRewardProgrammes> reward_programmes;

    public boolean has_checkin_tutorial;
    public boolean has_travel_advice_form_tutorial;
    public boolean has_interactive_map_tutorial;
    public boolean has_qr_trip_tutorial;
    public boolean has_qr_trip_item_tutorial;
    public boolean has_share_trip_tutorial;
    public boolean has_share_trip_item_tutorial;
    public boolean has_email_preference_tutorial;
    public boolean has_route_planner_tutorial;
}
