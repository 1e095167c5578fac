/*
 * Carries one passport record with its sensitive text and date fields decrypted. Two converting
 * constructors read a stored ProfilePassport. Identity, names, image references, the sync flag and
 * the profile id are copied as they are. The code, number, gender, places, countries and issuing
 * authority pass through decryptOrNull, and the three dates pass through decryptLongOrZero and are
 * kept as longs. The first constructor decrypts the two country codes from the source, while the
 * second takes them as arguments, and __setDaoSession separately attaches a session and its
 * passport DAO.
 */
package com.selvilio.app.model.server.profiles;

import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfilePassport;
import com.selvilio.app.entity.ProfilePassportDao;

import app.sync.Crypto;

import java.util.Date;

public class PostServerProfilePassport {

    private Long id;
    private String mobile_id;
    private String id_server;

    private String code;
    private String passport_no;
    private String gender;

    private String nationality;
    /**
     * Neither this field nor country_of_birth_code has a getter or setter, so only a constructor
     * can fill them. The first converting constructor decrypts both from the source, and the
     * second copies them unchanged from its arguments.
     */
    private String nationality_country_code;

    private String place_of_birth;

    private String country_of_birth;
    private String country_of_birth_code;

    private String issuing_authority;
    private String place_of_issue;


    /**
     * Parsed from the decrypted date_of_birth_e text of the source, and 0 when decryption or
     * parsing fails. The Date fields ending in _new are never set by a constructor, only by their
     * setters.
     */
    private long date_of_birth;
    private long issue_date;
    private long expiry_date;

    private String first_name;
    private String last_name;

    /**
     * Boxed, so it is null whenever the source's value is null. It is copied without decryption.
     */
    private Boolean allow_pretravel;

    private String passportImage_first;
    private String passportImage_second;
    private String passportImage_first_id;
    private String passportImage_second_id;

    private Boolean sync;

    private Long profile_id;
    /**
     * Taken from the source's last_updated_new through getTime(), or 0 when that Date is null.
     */
    private long last_updated;
    private Date date_of_birth_new;
    private Date issue_date_new;
    private Date expiry_date_new;


    private Date last_updated_new;
    private Profile profile;
    private Long profile__resolvedKey;
    private transient DaoSession daoSession;
    private transient ProfilePassportDao myDao;

    public Boolean getAllow_pretravel() {
        return allow_pretravel;
    }

    public String getCode() {
        return code;
    }

    public String getCountry_of_birth() {
        return country_of_birth;
    }

    public long getDate_of_birth() {
        return date_of_birth;
    }

    public Date getDate_of_birth_new() {
        return date_of_birth_new;
    }

    public long getExpiry_date() {
        return expiry_date;
    }

    public Date getExpiry_date_new() {
        return expiry_date_new;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getGender() {
        return gender;
    }

    public Long getId() {
        return id;
    }

    public String getId_server() {
        return id_server;
    }

    public long getIssue_date() {
        return issue_date;
    }

    public Date getIssue_date_new() {
        return issue_date_new;
    }

    public String getIssuing_authority() {
        return issuing_authority;
    }

    public String getLast_name() {
        return last_name;
    }

    public long getLast_updated() {
        return last_updated;
    }

    public Date getLast_updated_new() {
        return last_updated_new;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPassportImage_first() {
        return passportImage_first;
    }

    public String getPassportImage_first_id() {
        return passportImage_first_id;
    }

    public String getPassportImage_second() {
        return passportImage_second;
    }

    public String getPassportImage_second_id() {
        return passportImage_second_id;
    }

    public String getPassport_no() {
        return passport_no;
    }

    public String getPlace_of_birth() {
        return place_of_birth;
    }

    public String getPlace_of_issue() {
        return place_of_issue;
    }

    public Long getProfile_id() {
        return profile_id;
    }

    public Boolean getSync() {
        return sync;
    }

    public void setAllow_pretravel(Boolean allow_pretravel) {
        this.allow_pretravel = allow_pretravel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry_of_birth(String country_of_birth) {
        this.country_of_birth = country_of_birth;
    }

    public void setDate_of_birth(long date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setDate_of_birth_new(Date date_of_birth_new) {
        this.date_of_birth_new = date_of_birth_new;
    }

    public void setExpiry_date(long expiry_date) {
        this.expiry_date = expiry_date;
    }

    public void setExpiry_date_new(Date expiry_date_new) {
        this.expiry_date_new = expiry_date_new;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public void setIssue_date(long issue_date) {
        this.issue_date = issue_date;
    }

    public void setIssue_date_new(Date issue_date_new) {
        this.issue_date_new = issue_date_new;
    }

    public void setIssuing_authority(String issuing_authority) {
        this.issuing_authority = issuing_authority;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setLast_updated(long last_updated) {
        this.last_updated = last_updated;
    }

    public void setLast_updated_new(Date last_updated_new) {
        this.last_updated_new = last_updated_new;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPassportImage_first(String passportImage_first) {
        this.passportImage_first = passportImage_first;
    }

    public void setPassportImage_first_id(String passportImage_first_id) {
        this.passportImage_first_id = passportImage_first_id;
    }

    public void setPassportImage_second(String passportImage_second) {
        this.passportImage_second = passportImage_second;
    }

    public void setPassportImage_second_id(String passportImage_second_id) {
        this.passportImage_second_id = passportImage_second_id;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public void setPlace_of_birth(String place_of_birth) {
        this.place_of_birth = place_of_birth;
    }

    public void setPlace_of_issue(String place_of_issue) {
        this.place_of_issue = place_of_issue;
    }

    public void setProfile_id(Long profile_id) {
        this.profile_id = profile_id;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    /**
     * Keeps the session and caches its ProfilePassportDao. A null session clears both fields.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getProfilePassportDao() : null;
    }

    /**
     * Sets only id and leaves every other field at its default.
     */
    public PostServerProfilePassport(Long id) {
        this.id = id;
    }

    public PostServerProfilePassport() {
    }

    /**
     * Copies the stored passport, decrypting its encrypted fields.
     */
    public PostServerProfilePassport(ProfilePassport profilePassport) {
        // The identity fields are copied before decryption starts, so they are present even if the
        // try block below stops early.
        this.id = profilePassport.getId();
        this.mobile_id = profilePassport.getMobile_id();
        this.id_server = profilePassport.getId_server();
        // Each field is decrypted on its own, so one failure leaves only that field null or 0.
        // The other fields keep their decrypted values. Nothing is rethrown, so the object is
        // still built.
        try {
            // Both helpers catch their own exceptions, so the surrounding catch only sees failures
            // raised by the source's getters. Such a failure skips every later assignment in this
            // block and leaves those fields at null or 0.
            this.code = decryptOrNull(profilePassport.getCode());
            this.passport_no = decryptOrNull(profilePassport.getPassport_no());
            this.gender = decryptOrNull(profilePassport.getGender());
            this.nationality = decryptOrNull(profilePassport.getNationality());
            this.nationality_country_code = decryptOrNull(profilePassport.getNationality_country_code());
            this.place_of_birth = decryptOrNull(profilePassport.getPlace_of_birth());
            this.country_of_birth = decryptOrNull(profilePassport.getCountry_of_birth());
            this.country_of_birth_code = decryptOrNull(profilePassport.getCountry_of_birth_code());
            this.issuing_authority = decryptOrNull(profilePassport.getIssuing_authority());
            this.place_of_issue = decryptOrNull(profilePassport.getPlace_of_issue());

            // The decrypted text must be a decimal long, for example "1500000000000" becomes
            // 1500000000000L. Anything else, including null, makes Long.parseLong throw
            // NumberFormatException. That field then stays 0.
            this.date_of_birth = decryptLongOrZero(profilePassport.getDate_of_birth_e());
            this.issue_date = decryptLongOrZero(profilePassport.getIssue_date_e());
            this.expiry_date = decryptLongOrZero(profilePassport.getExpiry_date_e());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Names are copied as stored, without decryption. They are assigned whatever happens in
        // the block above.
        this.first_name = profilePassport.getFirst_name();
        this.last_name = profilePassport.getLast_name();
        this.allow_pretravel = profilePassport.getAllow_pretravel();

        this.passportImage_first = profilePassport.getPassportImage_first();
        this.passportImage_second = profilePassport.getPassportImage_second();
        this.passportImage_first_id = profilePassport.getPassportImage_first_id();
        this.passportImage_second_id = profilePassport.getPassportImage_second_id();

        this.sync = profilePassport.getSync();
        this.profile_id = profilePassport.getProfile_id();
        // The null check turns a missing last_updated_new into 0 instead of a
        // NullPointerException. For example, a Date at millisecond 86400000 gives last_updated
        // 86400000.
        if (profilePassport.getLast_updated_new() != null) {
            this.last_updated = profilePassport.getLast_updated_new().getTime();
        } else {
            this.last_updated = 0;
        }
    }

    /**
     * Builds the same copy as the one-argument constructor, except for the two country codes. They
     * are not read from the source but taken from the arguments as given, with no decryption.
     */
    public PostServerProfilePassport(ProfilePassport profilePassport, String country_of_birth_code, String nationality_country_code) {
        this.id = profilePassport.getId();
        this.mobile_id = profilePassport.getMobile_id();
        this.id_server = profilePassport.getId_server();

        // Uses the same per-field decryption as the first constructor, minus the two country
        // codes.
        try {
            this.code = decryptOrNull(profilePassport.getCode());
            this.passport_no = decryptOrNull(profilePassport.getPassport_no());
            this.gender = decryptOrNull(profilePassport.getGender());
            this.nationality = decryptOrNull(profilePassport.getNationality());
            this.place_of_birth = decryptOrNull(profilePassport.getPlace_of_birth());
            this.country_of_birth = decryptOrNull(profilePassport.getCountry_of_birth());
            this.issuing_authority = decryptOrNull(profilePassport.getIssuing_authority());
            this.place_of_issue = decryptOrNull(profilePassport.getPlace_of_issue());

            this.date_of_birth = decryptLongOrZero(profilePassport.getDate_of_birth_e());
            this.issue_date = decryptLongOrZero(profilePassport.getIssue_date_e());
            this.expiry_date = decryptLongOrZero(profilePassport.getExpiry_date_e());
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.first_name = profilePassport.getFirst_name();
        this.last_name = profilePassport.getLast_name();
        this.allow_pretravel = profilePassport.getAllow_pretravel();

        this.passportImage_first = profilePassport.getPassportImage_first();
        this.passportImage_second = profilePassport.getPassportImage_second();
        this.passportImage_first_id = profilePassport.getPassportImage_first_id();
        this.passportImage_second_id = profilePassport.getPassportImage_second_id();

        this.sync = profilePassport.getSync();
        this.profile_id = profilePassport.getProfile_id();
        if (profilePassport.getLast_updated_new() != null) {
            this.last_updated = profilePassport.getLast_updated_new().getTime();
        } else {
            this.last_updated = 0;
        }

        // These are assigned last, so the argument values hold even when the try block above
        // stopped early.
        this.country_of_birth_code = country_of_birth_code;
        this.nationality_country_code = nationality_country_code;
    }

    /**
     * Returns the result of Crypto.decrypt for value. If decrypt throws any Exception, the stack
     * trace is printed and null is returned, so callers never see the exception.
     */
    private static String decryptOrNull(String value) {
        try {
            return Crypto.decrypt(value);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypts value, then parses the text as a signed decimal long. Both steps share one catch,
     * so a decrypt failure and a parse failure both give 0. For example, decrypted "-42" gives
     * -42L, while "42 " with a trailing space gives 0. A stored value of 0 cannot be told apart
     * from a failure.
     */
    private static long decryptLongOrZero(String value) {
        try {
            return Long.parseLong(Crypto.decrypt(value));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
