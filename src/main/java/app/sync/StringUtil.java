/*
 * Reads and updates per-profile settings and personal details stored as ProfileDefault rows in the
 * local database. getProfileDefaults picks the row from the active profile id, or else from the
 * primary profile. Several getters fill a null ProfileDefault field from the first stored Profile
 * row, and fall back to fixed defaults when neither row has a value. Encrypted fields pass through
 * Crypto.decrypt, and the decrypting string getters return an empty string when that throws. Most
 * setters save only a row that already has a database id. isOnboardingComplete combines
 * UserChecklist and Credit rows, and the index helpers locate a value for preselection, giving 0
 * when nothing matches.
 */
package app.sync;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvilio.app.activity.BaseHomeActivity;
import com.selvilio.app.adapter.TBSearchableAdapter;
import com.selvilio.app.entity.Country;
import com.selvilio.app.entity.CountryDao;
import com.selvilio.app.entity.Credit;
import com.selvilio.app.entity.CreditDao;
import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfileDefault;
import com.selvilio.app.entity.ProfileDefaultDao;
import com.selvilio.app.entity.UserChecklist;
import com.selvilio.app.entity.UserChecklistDao;
import com.selvilio.app.model.ProfileReference;
import com.selvilio.app.networks.gson.profile.GProfileInformation;
import com.selvilio.app.services.DbService;

import java.util.List;

public class StringUtil {
    /**
     * Shared DAO session, obtained once when the class loads; every query and update in this class
     * goes through it, so DbService has to be able to hand out a session before this class is
     * first touched.
     */
    protected static DaoSession session = DbService.getSessionInstance();
    /**
     * Primary profile reference read once at class load; getProfileDefaults does not use it but
     * asks AppPrefs again on every call, so a profile change after load is still picked up there.
     */
    protected static ProfileReference profileReference = AppPrefs.getPrimaryProfile();

    /**
     * When the ProfileDefault flag is unset, the first stored Profile's flag is copied in, with
     * null counting as false, or false is used when no Profile exists. The copy changes only the
     * in-memory object and is not saved, so the lookup repeats on each call until a mark method
     * stores a value.
     */
    public static boolean hasSeenRoutePlannerTutorial() {
        ProfileDefault profileDefault = getProfileDefaults();
        if (profileDefault.getHas_route_planner_tutorial() == null) {
            List<Profile> profileList = session.getProfileDao().loadAll();
            if (profileList.size() > 0) {
                Profile profile = profileList.get(0);
                boolean val = profile.getHas_route_planner_tutorial() == null ? false : profile.getHas_route_planner_tutorial();
                profileDefault.setHas_route_planner_tutorial(val);
            } else {
                profileDefault.setHas_route_planner_tutorial(false);
            }
        }
        return profileDefault.getHas_route_planner_tutorial() != null ? profileDefault.getHas_route_planner_tutorial() : false;
    }

    /**
     * A never-set flag defaults to true, meaning the rating prompt is shown; that default is set
     * on the in-memory object only and is not saved.
     */
    public static boolean shouldShowRating() {
        ProfileDefault profileDefault = getProfileDefaults();
        if (profileDefault.getHas_show_rating() == null) {
            profileDefault.setHas_show_rating(true);
        }
        return profileDefault.getHas_show_rating();
    }

    /**
     * Same fallback chain as hasSeenRoutePlannerTutorial, applied to the share-trip-item flag.
     */
    public static boolean hasSeenShareTripItemTutorial() {
        ProfileDefault profileDefault = getProfileDefaults();
        if (profileDefault.getHas_share_trip_item_tutorial() == null) {
            List<Profile> profileList = session.getProfileDao().loadAll();
            if (profileList.size() > 0) {
                Profile profile = profileList.get(0);
                boolean val = profile.getHas_share_trip_item_tutorial() == null ? false : profile.getHas_share_trip_item_tutorial();
                profileDefault.setHas_share_trip_item_tutorial(val);
            } else {
                profileDefault.setHas_share_trip_item_tutorial(false);
            }
        }
        return profileDefault.getHas_share_trip_item_tutorial() != null ? profileDefault.getHas_share_trip_item_tutorial() : false;
    }

    /**
     * Same fallback chain as hasSeenRoutePlannerTutorial, applied to the share-trip flag.
     */
    public static boolean hasSeenShareTripTutorial() {
        ProfileDefault profileDefault = getProfileDefaults();
        if (profileDefault.getHas_share_trip_tutorial() == null) {
            List<Profile> profileList = session.getProfileDao().loadAll();
            if (profileList.size() > 0) {
                Profile profile = profileList.get(0);
                boolean val = profile.getHas_share_trip_tutorial() == null ? false : profile.getHas_share_trip_tutorial();
                profileDefault.setHas_share_trip_tutorial(val);
            } else {
                profileDefault.setHas_share_trip_tutorial(false);
            }
        }
        return profileDefault.getHas_share_trip_tutorial() != null ? profileDefault.getHas_share_trip_tutorial() : false;
    }

    /**
     * Same fallback chain as hasSeenRoutePlannerTutorial, applied to the travel advice form flag.
     */
    public static boolean hasSeenTravelAdviceFormTutorial() {
        ProfileDefault profileDefault = getProfileDefaults();
        if (profileDefault.getHas_travel_advice_form_tutorial() == null) {
            List<Profile> profileList = session.getProfileDao().loadAll();
            if (profileList.size() > 0) {
                Profile profile = profileList.get(0);
                boolean val = profile.getHas_travel_advice_form_tutorial() == null ? false : profile.getHas_travel_advice_form_tutorial();
                profileDefault.setHas_travel_advice_form_tutorial(val);
            } else {
                profileDefault.setHas_travel_advice_form_tutorial(false);
            }
        }
        return profileDefault.getHas_travel_advice_form_tutorial() != null ? profileDefault.getHas_travel_advice_form_tutorial() : false;
    }

    /**
     * Starts from true and ANDs in each checklist item that has a stored row, so a missing row
     * never blocks completion and one false item makes the whole result false.
     */
    public static boolean isOnboardingComplete() {
        boolean test = true;

        // the sign-up item only counts for guests
        if (AppPrefs.getIsGuest()) {
            // Assigned directly rather than ANDed because test is still true at this point; a
            // guest whose sign_up row holds false starts the chain at false.
            UserChecklist userChecklist = session.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("sign_up")).limit(1).unique();
            if (userChecklist != null) {
                test = userChecklist.getValueBool() == true ? true : false;
            }
        }

        // Each later item is combined only when its row exists. Once test is false it stays false,
        // although the remaining queries still run.
        UserChecklist userChecklist1 = session.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("verify_account")).limit(1).unique();
        if (userChecklist1 != null) {
            test = (test && userChecklist1.getValueBool() == true) ? true : false;
        }
        UserChecklist userChecklist2 = session.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("setup_pin")).limit(1).unique();
        if (userChecklist2 != null) {
            test = (test && userChecklist2.getValueBool() == true) ? true : false;
        }
        UserChecklist userChecklist3 = session.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("set_personal_information")).limit(1).unique();
        if (userChecklist3 != null) {
            test = (test && userChecklist3.getValueBool() == true) ? true : false;
        }
        UserChecklist userChecklist4 = session.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("set_passport")).limit(1).unique();
        if (userChecklist4 != null) {
            test = (test && userChecklist4.getValueBool() == true) ? true : false;
        }

        UserChecklist userChecklist5 = session.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("forward_email_aig")).limit(1).unique();
        if (userChecklist5 != null) {
            test = (test && userChecklist5.getValueBool() == true) ? true : false;
        }
        UserChecklist userChecklist6 = session.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("check_ptc")).limit(1).unique();
        if (userChecklist6 != null) {
            test = (test && userChecklist6.getValueBool() == true) ? true : false;
        }
        UserChecklist userChecklist7 = session.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("use_personal_email")).limit(1).unique();
        if (userChecklist7 != null) {
            test = (test && userChecklist7.getValueBool() == true) ? true : false;
        }
        UserChecklist userChecklist8 = session.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("generate_packing_list")).limit(1).unique();
        if (userChecklist8 != null) {
            test = (test && userChecklist8.getValueBool() == true) ? true : false;
        }
        // use_online_checkin takes part only for business-category users; for other categories its
        // row is ignored.
        if (AppUtils.getUserCategory().equals(BaseHomeActivity.BIZ_CATEGORY)) {
            UserChecklist userChecklist = session.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("use_online_checkin")).limit(1).unique();
            if (userChecklist != null) {
                test = (test && userChecklist.getValueBool() == true) ? true : false;
            }
        }
        UserChecklist user_checklist8b = session.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("share_trip")).limit(1).unique();
        if (user_checklist8b != null) {
            test = (test && user_checklist8b.getValueBool() == true) ? true : false;
        }
        UserChecklist user_checklist9 = session.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("sync_trip_calendar")).limit(1).unique();
        if (user_checklist9 != null) {
            test = (test && user_checklist9.getValueBool() == true) ? true : false;
        }

        // the open-deals item only counts while no non-deal credit is active
        List<Credit> nonDealAds = session.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("non_deal")).list();
        List<Credit> nonDealAdsMobileApp = session.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("non_deal_mobileapp")).list();
        // Only the first row of each category is looked at. If either of those two rows is active,
        // open_deals is left out of the result; otherwise it counts like the items above.
        Credit nonDealAd = nonDealAds.size() >= 1 ? nonDealAds.get(0) : null;
        Credit nonDealAdMobileApp = nonDealAdsMobileApp.size() >= 1 ? nonDealAdsMobileApp.get(0) : null;
        if ((nonDealAd != null && nonDealAd.getActive()) || (nonDealAdMobileApp != null && nonDealAdMobileApp.getActive())) {
        } else {
            UserChecklist userChecklist8c = session.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("open_deals")).limit(1).unique();
            if (userChecklist8c != null) {
                test = (test && userChecklist8c.getValueBool() == true) ? true : false;
            }
        }

        // The five free-ad categories act as one switch: if the first row of any of them is
        // active, invite_friend is skipped entirely.
        List<Credit> freeAdIapuWebapps = session.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("free_ad_iapu_webapp")).list();
        List<Credit> freeAdIapuCustomPn = session.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("free_ad_iapu_custom_pn")).list();
        List<Credit> freeAdIapuEdmBanner = session.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("free_ad_iapu_edm_banner")).list();
        List<Credit> freeAdIapuRaffle = session.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("free_ad_iapu_raffle")).list();
        List<Credit> freeAdIapuRegular = session.getCreditDao().queryBuilder().where(CreditDao.Properties.Category.eq("free_ad_iaupu_regular")).list();
        Credit freeAdIapuWebapp = freeAdIapuWebapps.size() >= 1 ? freeAdIapuWebapps.get(0) : null;
        Credit freeAdIapuCustomPn1 = freeAdIapuCustomPn.size() >= 1 ? freeAdIapuCustomPn.get(0) : null;
        Credit freeAdIapuEdmBanner1 = freeAdIapuEdmBanner.size() >= 1 ? freeAdIapuEdmBanner.get(0) : null;
        Credit freeAdIapuRaffle1 = freeAdIapuRaffle.size() >= 1 ? freeAdIapuRaffle.get(0) : null;
        Credit freeAdIapuRegular1 = freeAdIapuRegular.size() >= 1 ? freeAdIapuRegular.get(0) : null;
        if ((freeAdIapuWebapp != null && freeAdIapuWebapp.getActive()) || (freeAdIapuCustomPn1 != null && freeAdIapuCustomPn1.getActive())
                || (freeAdIapuEdmBanner1 != null && freeAdIapuEdmBanner1.getActive()) || (freeAdIapuRaffle1 != null && freeAdIapuRaffle1.getActive())
                || (freeAdIapuRegular1 != null && freeAdIapuRegular1.getActive())) {
        } else {
            // invite_friend is skipped for business-category users, and a row with a null value is
            // skipped as well, so neither case changes the result.
            if (!AppUtils.getUserCategory().equals(BaseHomeActivity.BIZ_CATEGORY)) {
                UserChecklist userChecklist8d = session.getUserChecklistDao().queryBuilder().where(UserChecklistDao.Properties.Name.eq("invite_friend")).limit(1).unique();
                if (userChecklist8d != null) {
                    if (userChecklist8d.getValueBool() != null) {
                        test = (test && userChecklist8d.getValueBool() == true) ? true : false;
                    }
                }
            }
        }


        // Example: a non-guest whose rows are verify_account true, setup_pin false and nothing
        // else returns false; with setup_pin true as well, it returns true.
        return test;
    }

    /**
     * Both arguments are JSON for GProfileInformation; the profiles count as the same only when
     * all nine listed fields are equal.
     */
    public static boolean isSameProfile(String profileOne, String profileTwo) {
        Gson gson = new Gson();
        GProfileInformation profileA = gson.fromJson(profileOne, new TypeToken<GProfileInformation>() {
        }.getType());
        Profile first = profileA.getProfile();
        GProfileInformation profileB = gson.fromJson(profileTwo, new TypeToken<GProfileInformation>() {
        }.getType());
        Profile second = profileB.getProfile();

        // Parsing happens before this try, so only failures during the comparisons, such as a null
        // field or a decryption error, are caught and turned into false.
        try {
            boolean one = first.getFirst_name().equals(second.getFirst_name());
            boolean two = first.getLast_name().equals(second.getLast_name());
            // Gender, birth date and the three country codes are compared by their decrypted
            // values rather than their stored text; names, mobile number and photo are compared as
            // stored.
            boolean three = Crypto.decrypt(first.getGender()).equals(Crypto.decrypt(second.getGender()));
            boolean four = Crypto.decrypt(first.getDate_of_birth_e()).equals(Crypto.decrypt(second.getDate_of_birth_e()));
            boolean five = Crypto.decrypt(first.getCountry_of_birth_code()).equals(Crypto.decrypt(second.getCountry_of_birth_code()));
            boolean six = Crypto.decrypt(first.getNationality_country_code()).equals(Crypto.decrypt(second.getNationality_country_code()));
            boolean seven = Crypto.decrypt(first.getResidence_country_code()).equals(Crypto.decrypt(second.getResidence_country_code()));
            boolean eight = first.getMobile_number().equals(second.getMobile_number());
            boolean nine = first.getPhoto().equals(second.getPhoto());

            return (one && two && three && four && five
                    && six && seven && eight && nine) ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * This always writes through update(), unlike the mark*Seen methods, which save only a row
     * that already exists.
     */
    public static void setAutoImportMailbox(boolean val) {
        ProfileDefault profileDefault = getProfileDefaults();
        profileDefault.setAuto_import_mailbox(val);
        session.getProfileDefaultDao().update(profileDefault);
    }

    /**
     * A ProfileDefault that getProfileDefaults creates because no row matched has no id, so it is
     * not written; only rows loaded from the database are updated.
     */
    private static void saveIfStored(ProfileDefault profileDefault) {
        if (profileDefault.getId() != null) session.getProfileDefaultDao().update(profileDefault);
    }

    public static void markEmailPreferenceTutorialSeen() {
        ProfileDefault profileDefault = getProfileDefaults();
        profileDefault.setHas_email_preference_tutorial(true);
        saveIfStored(profileDefault);
    }

    public static void markEmergencyTutorialSeen() {
        ProfileDefault profileDefault = getProfileDefaults();
        profileDefault.setHas_emergency_tutorial(true);
        saveIfStored(profileDefault);
    }


    /**
     * Like setAutoImportMailbox, this calls update without the id check that saveIfStored applies.
     */
    public static void setFullyVaccinated(boolean vaccinated) {
        ProfileDefault profileDefault = getProfileDefaults();
        profileDefault.setFully_vaccinated(vaccinated);
        session.getProfileDefaultDao().update(profileDefault);
    }

    public static void markLandingTutorialSeen() {
        ProfileDefault profileDefault = getProfileDefaults();
        profileDefault.setHas_landing_tutorial(true);
        saveIfStored(profileDefault);
    }

    /**
     * Unlike markLandingTutorialSeen, this can also clear the flag; it saves through saveIfStored,
     * so an unsaved row is not written.
     */
    public static void setHasLandingTutorial(boolean seen) {
        ProfileDefault profileDefault = getProfileDefaults();
        profileDefault.setHas_landing_tutorial(seen);
        saveIfStored(profileDefault);
    }

    public static void markQrTripItemTutorialSeen() {
        ProfileDefault profileDefault = getProfileDefaults();
        profileDefault.setHas_qr_trip_item_tutorial(true);
        saveIfStored(profileDefault);
    }

    public static void markQrTripTutorialSeen() {
        ProfileDefault profileDefault = getProfileDefaults();
        profileDefault.setHas_qr_trip_tutorial(true);
        saveIfStored(profileDefault);
    }

    public static void markRoutePlannerTutorialSeen() {
        ProfileDefault profileDefault = getProfileDefaults();
        profileDefault.setHas_route_planner_tutorial(true);
        saveIfStored(profileDefault);
    }

    public static void markShareTripItemTutorialSeen() {
        ProfileDefault profileDefault = getProfileDefaults();
        profileDefault.setHas_share_trip_item_tutorial(true);
        saveIfStored(profileDefault);
    }

    public static void markShareTripTutorialSeen() {
        ProfileDefault profileDefault = getProfileDefaults();
        profileDefault.setHas_share_trip_tutorial(true);
        saveIfStored(profileDefault);
    }

    public static void markTravelAdviceFormTutorialSeen() {
        ProfileDefault profileDefault = getProfileDefaults();
        profileDefault.setHas_travel_advice_form_tutorial(true);
        saveIfStored(profileDefault);
    }

    /**
     * Null parts become empty strings around a single space, so first name "Ann" with no last name
     * gives "Ann ", and a profile with neither name gives " ".
     */
    public static String getFullName() {
        ProfileDefault profileDefault = getProfileDefaults();
        return (profileDefault.getFirst_name() == null ? "" : profileDefault.getFirst_name()) + " " + (profileDefault.getLast_name() != null ? profileDefault.getLast_name() : "");
    }

    /**
     * Returns the decrypted country of birth, or an empty string when the field is null or
     * decryption throws.
     */
    public static String getCountryOfBirth() {
        ProfileDefault profileDefault = getProfileDefaults();
        if (profileDefault.getCountry_of_birth() != null) {
            try {
                return Crypto.decrypt(profileDefault.getCountry_of_birth());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /* Note that it defaults to a fixed value (11111) if no valid DoB value is found */
    public static long getDateOfBirth() {
        // The decrypted text is parsed as a long. Any exception during decryption or parsing
        // leaves dob at 0, so decrypted text "abc" gives 11111, the same as a stored 0 or a
        // missing value.
        ProfileDefault profileDefault = getProfileDefaults();
        if (profileDefault.getDate_of_birth_e() != null) {
            long dob = 0;
            try {
                dob = Long.parseLong(Crypto.decrypt(profileDefault.getDate_of_birth_e()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (dob == 0) {
                return 11111;
            }

            return dob;
        }

        return 11111;
    }

    /* Uses the active profile, or the primary profile when no profile is active */
    private static ProfileDefault getProfileDefaults() {
        // A non-null active profile id always wins, even if no ProfileDefault row exists for it.
        Long activeId = AppPrefs.getActiveProfileId();
        long id;
        if (activeId == null) {
            // Both branches of the ternary give the primary profile's id, so a primary id of 0
            // makes the query look for ProfileId 0.
            id = AppPrefs.getPrimaryProfile().getProfileId() == 0 ? 0L : AppPrefs.getPrimaryProfile().getProfileId();
        } else {
            id = AppPrefs.getActiveProfileId();
        }

        // At most one row is read. When none matches, a new ProfileDefault without an id is
        // returned instead of null, so callers never check for null, getters fall back to their
        // defaults and saveIfStored skips the write.
        ProfileDefault profileDefault = session.getProfileDefaultDao().queryBuilder().where(ProfileDefaultDao.Properties.ProfileId.eq(id)).limit(1).unique();
        if (profileDefault == null) {
            profileDefault = new ProfileDefault();
        }
        return profileDefault;
    }

    /**
     * When the field is unset, the first Profile's provider is copied in and saved if the row is
     * stored, so later calls read it directly. With no Profile rows the result is "", and a
     * Profile whose provider is null yields null.
     */
    public static String getEmailProvider() {
        ProfileDefault profileDefault = getProfileDefaults();
        if (profileDefault.getEmail_provider() == null) {
            List<Profile> profileList = session.getProfileDao().loadAll();

            if (profileList.size() <= 0) {
                return "";
            }

            Profile profile = profileList.get(0);

            profileDefault.setEmail_provider(profile.getEmail_provider());

            if (profileDefault.getId() != null) {
                session.getProfileDefaultDao().update(profileDefault);
            }
        }
        return profileDefault.getEmail_provider();
    }

    public static String getFirstName() {
        ProfileDefault profileDefault = getProfileDefaults();
        return profileDefault.getFirst_name() != null ? profileDefault.getFirst_name() : "";
    }

    /* Note that it defaults to a fixed value (11111) if no valid FTA value is found */
    public static long getFirstTravelAt() {
        // Uses the stored value's getTime(); a missing value and a value of exactly 0 both give
        // 11111.
        ProfileDefault profileDefault = getProfileDefaults();
        if (profileDefault.getFirst_travel_at() != null) {
            long fta = profileDefault.getFirst_travel_at().getTime();

            if (fta == 0) {
                return 11111L;
            }
            return fta;
        }

        return 11111L;
    }


    /**
     * Returns the decrypted gender, or an empty string when the field is null or decryption
     * throws.
     */
    public static String getGender() {
        ProfileDefault profileDefault = getProfileDefaults();
        if (profileDefault.getGender() != null) {
            try {
                return Crypto.decrypt(profileDefault.getGender());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * The IP country is read as stored, without decryption, and null becomes "".
     */
    public static String getIpCountry() {
        ProfileDefault profileDefault = getProfileDefaults();
        return profileDefault.getIp_country() != null ? profileDefault.getIp_country() : "";
    }

    public static String getLastName() {
        ProfileDefault profileDefault = getProfileDefaults();
        return profileDefault.getLast_name() != null ? profileDefault.getLast_name() : "";
    }

    public static String getMobileNumber() {
        ProfileDefault profileDefault = getProfileDefaults();
        return profileDefault.getMobile_number() != null ? profileDefault.getMobile_number() : "";
    }

    /**
     * Decrypts twice: once to test for empty text and once to format. The text is lowercased
     * before FileUtils.capitalizeWords, and any exception gives "".
     */
    public static String getNationality() {
        ProfileDefault profileDefault = getProfileDefaults();
        try {
            return profileDefault.getNationality() != null && !Crypto.decrypt(profileDefault.getNationality()).equals("") ? FileUtils.capitalizeWords(Crypto.decrypt(profileDefault.getNationality()).toLowerCase()) : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Prefers the decrypted stored code. When that decrypts to null, the Country row whose Name
     * equals the decrypted nationality supplies the code, and an empty or missing nationality
     * gives "". Any exception, including from the lookup, gives "".
     */
    public static String getNationalityCountryCode() {
        ProfileDefault profileDefault = getProfileDefaults();
        try {
            String nationality = Crypto.decrypt(profileDefault.getNationality());
            String nationality_country_code = Crypto.decrypt(profileDefault.getNationality_country_code());
            if (nationality_country_code != null) {
                return nationality_country_code;
            } else {
                return profileDefault.getNationality() != null && !nationality.equals("") ? session.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(nationality)).limit(1).unique().getCode() : "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Items are compared with case-sensitive equals. A null or empty target, or no match, gives 0,
     * which looks the same as a match at the first position.
     */
    public static int indexOfAdapterItem(TBSearchableAdapter<String> setItems, String obj) {
        if (obj == null)
            return 0;
        else if (obj.isEmpty())
            return 0;

        for (int i = 0; i < setItems.getCount(); i++) {
            if (setItems.getItem(i).equals(obj)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Targets longer than two characters are matched case-insensitively against the English,
     * French, German and Italian names of each country, and the first country matching any of them
     * wins. Targets of one or two characters are matched against the country code instead, so "de"
     * finds a code while "Germany" finds a name. No match gives 0.
     */
    public static int indexOfCountry(Country[] countryArray, String obj) {
        if (obj == null)
            return 0;
        else if (obj.isEmpty())
            return 0;

        if (obj.length() > 2) {
            for (int i = 0; i < countryArray.length; i++) {
                if (countryArray[i].getName() != null && countryArray[i].getName().toLowerCase().equals(obj.toLowerCase())) {
                    return i;
                } else if (countryArray[i].getFr_name() != null && countryArray[i].getFr_name().toLowerCase().equals(obj.toLowerCase())) {
                    return i;
                } else if (countryArray[i].getDe_name() != null && countryArray[i].getDe_name().toLowerCase().equals(obj.toLowerCase())) {
                    return i;
                } else if (countryArray[i].getIt_name() != null && countryArray[i].getIt_name().toLowerCase().equals(obj.toLowerCase())) {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < countryArray.length; i++) {
                if (countryArray[i].getCode() != null && countryArray[i].getCode().toLowerCase().equals(obj.toLowerCase())) {
                    return i;
                }
            }
        }

        return 0;
    }


    /**
     * Case-insensitive search that gives the first matching index, or 0 for null, empty or missing
     * targets.
     */
    public static int indexOfIgnoreCase(String[] ary, String obj) {
        if (obj == null)
            return 0;
        else if (obj.isEmpty())
            return 0;

        for (int i = 0; i < ary.length; i++) {
            if (ary[i].toLowerCase().equals(obj.toLowerCase())) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Behaves the same as indexOfIgnoreCase: first case-insensitive match, otherwise 0.
     */
    public static int indexOfIgnoreCaseAny(String[] ary, String obj) {
        if (obj == null)
            return 0;
        else if (obj.isEmpty())
            return 0;

        for (int i = 0; i < ary.length; i++) {
            if (ary[i].toLowerCase().equals(obj.toLowerCase())) {
                return i;
            }
        }

        return 0;
    }


    /**
     * Returns the decrypted residence country, or "" when the field is null, decrypts to empty
     * text or decryption throws.
     */
    public static String getResidenceCountry() {
        ProfileDefault profileDefault = getProfileDefaults();
        try {
            return profileDefault.getResidence_country() != null && !Crypto.decrypt(profileDefault.getResidence_country()).equals("") ? Crypto.decrypt(profileDefault.getResidence_country()) : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same lookup order as getNationalityCountryCode, except that a missing or empty residence
     * gives "US" rather than "". An exception still gives "".
     */
    public static String getResidenceCountryCode() {
        ProfileDefault profileDefault = getProfileDefaults();
        try {
            String residence = Crypto.decrypt(profileDefault.getResidence_country());
            String residence_country_code = Crypto.decrypt(profileDefault.getResidence_country_code());
            if (residence_country_code != null) {
                return residence_country_code;
            } else {
                return profileDefault.getResidence_country() != null && !residence.equals("") ? session.getCountryDao().queryBuilder().where(CountryDao.Properties.Name.eq(residence)).limit(1).unique().getCode() : "US";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * A null flag is filled from the first Profile and saved if the row is stored. With no Profile
     * rows the result is false, but a flag that is still null after copying counts as true.
     */
    public static boolean getAutoImportMailbox() {
        ProfileDefault profileDefault = getProfileDefaults();
        if (profileDefault.getAuto_import_mailbox() == null) {
            List<Profile> profileList = session.getProfileDao().loadAll();
            if (profileList.size() <= 0) {
                return false;
            }

            Profile profile = profileList.get(0);

            profileDefault.setAuto_import_mailbox(profile.getAuto_import_mailbox());
            if (profileDefault.getId() != null) session.getProfileDefaultDao().update(profileDefault);
        }
        return profileDefault.getAuto_import_mailbox() == null || profileDefault.getAuto_import_mailbox();
    }

    /**
     * Same fallback chain as the other tutorial flags, so after the copy the flag always holds a
     * value before it is unboxed.
     */
    public static boolean hasSeenCheckinTutorial() {
        ProfileDefault profileDefault = getProfileDefaults();
        if (profileDefault.getHas_checkin_tutorial() == null) {
            List<Profile> profileList = session.getProfileDao().loadAll();
            if (profileList.size() > 0) {
                Profile profile = profileList.get(0);
                // The first Profile's value is copied, with the null-to-false step used by the
                // other tutorial flags.
                profileDefault.setHas_checkin_tutorial(profile.getHas_checkin_tutorial() == null ? false : profile.getHas_checkin_tutorial());
            } else {
                profileDefault.setHas_checkin_tutorial(false);
            }
        }
        return profileDefault.getHas_checkin_tutorial();
    }

    /**
     * Same fallback chain as hasSeenRoutePlannerTutorial, applied to the email preference flag.
     */
    public static boolean hasSeenEmailPreferenceTutorial() {
        ProfileDefault profileDefault = getProfileDefaults();
        if (profileDefault.getHas_email_preference_tutorial() == null) {
            List<Profile> profileList = session.getProfileDao().loadAll();
            if (profileList.size() > 0) {
                Profile profile = profileList.get(0);
                boolean val = profile.getHas_email_preference_tutorial() == null ? false : profile.getHas_email_preference_tutorial();
                profileDefault.setHas_email_preference_tutorial(val);
            } else {
                profileDefault.setHas_email_preference_tutorial(false);
            }
        }
        return profileDefault.getHas_email_preference_tutorial() != null ? profileDefault.getHas_email_preference_tutorial() : false;
    }

    /**
     * With no Profile rows, or a null value after copying from the first Profile, the result is
     * true. A copied value is saved only when the row is stored.
     */
    public static boolean isFullyVaccinated() {
        ProfileDefault profileDefault = getProfileDefaults();
        if (profileDefault.getFully_vaccinated() == null) {
            List<Profile> profileList = session.getProfileDao().loadAll();
            if (profileList.size() <= 0) {
                return true;
            }
            Profile profile = profileList.get(0);
            profileDefault.setFully_vaccinated(profile.getFully_vaccinated());
            if (profileDefault.getId() != null) session.getProfileDefaultDao().update(profileDefault);
        }
        return profileDefault.getFully_vaccinated() == null || profileDefault.getFully_vaccinated();
    }

    /**
     * Unlike most tutorial flags, this does not fall back to the Profile table; an unset flag
     * simply reads as false.
     */
    public static boolean hasSeenLandingTutorial() {
        ProfileDefault profileDefault = getProfileDefaults();
        if (profileDefault.getHas_landing_tutorial() == null) {
            profileDefault.setHas_landing_tutorial(false);
        }
        return profileDefault.getHas_landing_tutorial();
    }

    /**
     * Same fallback chain as hasSeenRoutePlannerTutorial, applied to the QR trip item flag.
     */
    public static boolean hasSeenQrTripItemTutorial() {
        ProfileDefault profileDefault = getProfileDefaults();
        if (profileDefault.getHas_qr_trip_item_tutorial() == null) {
            List<Profile> profileList = session.getProfileDao().loadAll();
            if (profileList.size() > 0) {
                Profile profile = profileList.get(0);
                boolean val = profile.getHas_qr_trip_item_tutorial() == null ? false : profile.getHas_qr_trip_item_tutorial();
                profileDefault.setHas_qr_trip_item_tutorial(val);
            } else {
                profileDefault.setHas_qr_trip_item_tutorial(false);
            }
        }
        return profileDefault.getHas_qr_trip_item_tutorial() != null ? profileDefault.getHas_qr_trip_item_tutorial() : false;
    }

    /**
     * Same fallback chain as hasSeenRoutePlannerTutorial, applied to the QR trip flag.
     */
    public static boolean hasSeenQrTripTutorial() {
        ProfileDefault profileDefault = getProfileDefaults();
        if (profileDefault.getHas_qr_trip_tutorial() == null) {
            List<Profile> profileList = session.getProfileDao().loadAll();
            if (profileList.size() > 0) {
                Profile profile = profileList.get(0);
                boolean val = profile.getHas_qr_trip_tutorial() == null ? false : profile.getHas_qr_trip_tutorial();
                profileDefault.setHas_qr_trip_tutorial(val);
            } else {
                profileDefault.setHas_qr_trip_tutorial(false);
            }
        }
        return profileDefault.getHas_qr_trip_tutorial() != null ? profileDefault.getHas_qr_trip_tutorial() : false;
    }

    /**
     * The short methods from here on delegate to the getters above and keep their defaults and
     * empty-string results.
     */
    public static String getGivenNames() {
        return getFirstName();
    }

    public static String getDefaultFirstName() {
        return getFirstName();
    }

    public static String getSurname() {
        return getLastName();
    }

    public static String getDefaultLastName() {
        return getLastName();
    }

    public static String getUserName() {
        return getFullName();
    }

    public static String getSex() {
        return getGender();
    }

    public static String getDefaultGender() {
        return getGender();
    }

    /**
     * Keeps the 11111 fallback of getDateOfBirth.
     */
    public static long getDefaultDateOfBirth() {
        return getDateOfBirth();
    }

    /**
     * Gives the decrypted country of birth, not the residence country.
     */
    public static String getDefaultCountry() {
        return getCountryOfBirth();
    }

    public static String getPhoneNumber() {
        return getMobileNumber();
    }

    /**
     * The residence country code of the profile.
     */
    public static String getCountryCode() {
        return getResidenceCountryCode();
    }

    /**
     * Delegates to indexOfCountry, so the same length rule picks name or code matching.
     */
    public static int findCountryIndex(Country[] countryArray, String obj) {
        return indexOfCountry(countryArray, obj);
    }

    /**
     * Date and time patterns of the settings (AppPrefs).
     */
    public static String getDateFormat() {
        // getDateFormat and getShortDateFormat return the same preference, as do getTimeFormat and
        // getShortTimeFormat.
        return AppPrefs.getDefDateFormatShort();
    }

    public static String getShortDateFormat() {
        return AppPrefs.getDefDateFormatShort();
    }

    public static String getTimeFormat() {
        return AppPrefs.getDefTimeFormat();
    }

    public static String getShortTimeFormat() {
        return AppPrefs.getDefTimeFormat();
    }

    /**
     * The pre-travel check page shows the travel advice form tutorial.
     */
    public static boolean isPtcTutorialShown() {
        return hasSeenTravelAdviceFormTutorial();
    }

    /**
     * The route planner tutorial counts as seen whether its status reached the server or not.
     */
    public static void onTutorialStatusSynced() {
        markRoutePlannerTutorialSeen();
    }

    /**
     * Has the same effect as onTutorialStatusSynced.
     */
    public static void onTutorialStatusOffline() {
        markRoutePlannerTutorialSeen();
    }

}
