/*
 * Builds a flat, server-bound copy of a stored ProfileVisa, with getters and setters for its
 * values. The two copying constructors read the entity field by field, decrypt the visa number and
 * the encrypted birth date through Crypto, and turn the entity's Date values into millisecond
 * timestamps with getTime(). Decryption or parsing failures are caught and printed, so a bad value
 * leaves a null visa number or a zero birth date instead of stopping the copy. A DaoSession can be
 * attached after construction, and the visa DAO is taken from it.
 */
package com.selvilio.app.model.server.profiles;

import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfileVisa;
import com.selvilio.app.entity.ProfileVisaDao;

import app.sync.Crypto;

import java.util.Date;

public class PostServerProfileVisa {

    private Long id;
    private String mobile_id;
    private String id_server;
    private String valid_for;
    /**
     * The first copying constructor fills this from the entity and the second from its argument.
     * No getter or setter for it is shown here, so it can only be set through a constructor.
     */
    private String valid_for_country_code;
    private String control_number;
    private String category;
    private String visa_class;
    private String visa_no;
    /**
     * Parsed from the decrypted birth-date text. It stays 0 when decryption or parsing fails, and
     * also when the object comes from either of the first two constructors.
     */
    private long date_of_birth;
    private String first_name;
    private String last_name;
    private String issuing_authority;
    private String gender;
    private String passport_no;
    private String nationality;
    private String nationality_country_code;
    /**
     * This and the other long date fields hold milliseconds since the epoch, taken from the
     * entity's Date values. For example, a Date one second after the epoch becomes 1000.
     */
    private long issue_date;
    private long enter_before;
    private String number_of_entries;
    private String duration;
    private String annotation;
    private String remark;
    private long expiry_date;
    private String visaImage_first;
    private String visaImage_second;
    private String visaImage_first_id;
    private String visaImage_second_id;
    /**
     * Copied as the entity returns it, so it may be null as well as true or false.
     */
    private Boolean sync;
    private Long passport_id;

    private Long profile_id;
    private Profile profile;
    private Long profile__resolvedKey;

    private long last_updated;
    private long from_date;

    private String type;

    /**
     * Transient, so Java serialization skips the session and the DAO below. They are set only
     * through __setDaoSession, never by a constructor.
     */
    private transient DaoSession daoSession;

    private transient ProfileVisaDao myDao;


    public String getAnnotation() {
        return annotation;
    }

    public String getCategory() {
        return category;
    }

    public String getControl_number() {
        return control_number;
    }

    public long getDate_of_birth() {
        return date_of_birth;
    }

    /**
     * Returns the separate Date field, not a conversion of date_of_birth. No constructor fills it,
     * so it is null until setDate_of_birth_new is called. The other *_new getters behave the same
     * way.
     */
    public Date getDate_of_birth_new() {
        return date_of_birth_new;
    }

    public String getDuration() {
        return duration;
    }

    public long getEnter_before() {
        return enter_before;
    }

    public Date getEnter_before_new() {
        return enter_before_new;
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

    public long getFrom_date() {
        return from_date;
    }

    public Date getFrom_date_new() {
        return from_date_new;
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

    public String getNumber_of_entries() {
        return number_of_entries;
    }

    public Long getPassport_id() {
        return passport_id;
    }

    public String getPassport_no() {
        return passport_no;
    }

    public Long getProfile_id() {
        return profile_id;
    }

    public String getRemark() {
        return remark;
    }

    public Boolean getSync() {
        return sync;
    }

    public String getType() {
        return type;
    }

    public String getValid_for() {
        return valid_for;
    }

    public String getVisaImage_first() {
        return visaImage_first;
    }

    public String getVisaImage_first_id() {
        return visaImage_first_id;
    }

    public String getVisaImage_second() {
        return visaImage_second;
    }

    public String getVisaImage_second_id() {
        return visaImage_second_id;
    }

    public String getVisa_class() {
        return visa_class;
    }

    public String getVisa_no() {
        return visa_no;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setControl_number(String control_number) {
        this.control_number = control_number;
    }

    public void setDate_of_birth(long date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setDate_of_birth_new(Date date_of_birth_new) {
        this.date_of_birth_new = date_of_birth_new;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEnter_before(long enter_before) {
        this.enter_before = enter_before;
    }

    public void setEnter_before_new(Date enter_before_new) {
        this.enter_before_new = enter_before_new;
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

    public void setFrom_date(long from_date) {
        this.from_date = from_date;
    }

    public void setFrom_date_new(Date from_date_new) {
        this.from_date_new = from_date_new;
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

    public void setNumber_of_entries(String number_of_entries) {
        this.number_of_entries = number_of_entries;
    }

    public void setPassport_id(Long passport_id) {
        this.passport_id = passport_id;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public void setProfile_id(Long profile_id) {
        this.profile_id = profile_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValid_for(String valid_for) {
        this.valid_for = valid_for;
    }

    public void setVisaImage_first(String visaImage_first) {
        this.visaImage_first = visaImage_first;
    }

    public void setVisaImage_first_id(String visaImage_first_id) {
        this.visaImage_first_id = visaImage_first_id;
    }

    public void setVisaImage_second(String visaImage_second) {
        this.visaImage_second = visaImage_second;
    }

    public void setVisaImage_second_id(String visaImage_second_id) {
        this.visaImage_second_id = visaImage_second_id;
    }

    public void setVisa_class(String visa_class) {
        this.visa_class = visa_class;
    }

    public void setVisa_no(String visa_no) {
        this.visa_no = visa_no;
    }

    /**
     * These Date fields are independent of the long timestamps with the same base names. Setting
     * one never updates the other, and the copying constructors read the entity's Date values
     * without storing them here.
     */
    private Date date_of_birth_new;
    private Date enter_before_new;
    private Date expiry_date_new;
    private Date from_date_new;
    private Date issue_date_new;
    private Date last_updated_new;


    /**
     * Leaves every long timestamp at 0 and every reference field null. Callers must fill the
     * object through the setters.
     */
    public PostServerProfileVisa() {
    }

    public PostServerProfileVisa(Long id) {
        this.id = id;
    }

    /**
     * Requires a non-null visa. The entity's issue, enter-before, expiry, last-updated and from
     * dates must also be non-null, because getTime() is called on each one and a null throws
     * NullPointerException out of the constructor. Both country codes are taken from the entity.
     */
    public PostServerProfileVisa(ProfileVisa visa) {
        this.id = visa.getId();
        this.mobile_id = visa.getMobile_id();
        this.id_server = visa.getId_server();
        this.valid_for = visa.getValid_for();


        this.valid_for_country_code = visa.getValid_for_country_code();

        this.control_number = visa.getControl_number();
        this.category = visa.getCategory();
        this.visa_class = visa.getVisa_class();


        // Both values are decrypted on their own. If the visa number fails to decrypt, it stays
        // null and the birth date is still set. A birth date failure leaves date_of_birth at 0
        // while the rest of the copy carries on.
        this.visa_no = decryptOrNull(visa.getVisa_no());
        try {
            // The decrypted text must be a plain decimal long. For example, "86400000" gives
            // 86400000, while any other text raises NumberFormatException, which the same handler
            // catches.
            this.date_of_birth = Long.parseLong(Crypto.decrypt(visa.getDate_of_birth_e()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.first_name = visa.getFirst_name();
        this.last_name = visa.getLast_name();

        this.issuing_authority = visa.getIssuing_authority();
        this.gender = visa.getGender();
        this.passport_no = visa.getPassport_no();
        this.nationality = visa.getNationality();

        this.nationality_country_code = visa.getNationality_country_code();


        // A null Date here throws NullPointerException. That exception is not caught, unlike the
        // decryption failures above, so the whole construction fails.
        this.issue_date = visa.getIssue_date_new().getTime();
        this.enter_before = visa.getEnter_before_new().getTime();
        this.number_of_entries = visa.getNumber_of_entries();
        this.duration = visa.getDuration();
        this.annotation = visa.getAnnotation();
        this.remark = visa.getRemark();
        this.expiry_date = visa.getExpiry_date_new().getTime();
        this.visaImage_first = visa.getVisaImage_first();
        this.visaImage_second = visa.getVisaImage_second();
        this.visaImage_first_id = visa.getVisaImage_first_id();
        this.visaImage_second_id = visa.getVisaImage_second_id();
        this.sync = visa.getSync();
        this.passport_id = visa.getPassport_id();
        this.profile_id = visa.getProfile_id();

        // The last-updated and from dates follow the same rule: both must be non-null on the
        // entity.
        this.last_updated = visa.getLast_updated_new().getTime();
        this.from_date = visa.getFrom_date_new().getTime();
        this.type = visa.getType();
    }



    /**
     * Copies the same values as the first copying constructor, except for the country codes.
     * valid_for_country_code comes from the argument instead of the entity, and
     * nationality_country_code is never assigned, so it stays null. The same non-null Date
     * requirements apply.
     */
    public PostServerProfileVisa(ProfileVisa visa, String valid_for_country_code) {
        this.id = visa.getId();
        this.mobile_id = visa.getMobile_id();
        this.id_server = visa.getId_server();
        this.valid_for = visa.getValid_for();
        this.control_number = visa.getControl_number();
        this.category = visa.getCategory();
        this.visa_class = visa.getVisa_class();

        // Decrypted the same way as in the first copying constructor. A failure leaves visa_no
        // null and date_of_birth at 0, and the copy carries on.
        this.visa_no = decryptOrNull(visa.getVisa_no());
        try {
            this.date_of_birth = Long.parseLong(Crypto.decrypt(visa.getDate_of_birth_e()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.first_name = visa.getFirst_name();
        this.last_name = visa.getLast_name();
        this.issuing_authority = visa.getIssuing_authority();
        this.gender = visa.getGender();
        this.passport_no = visa.getPassport_no();
        this.nationality = visa.getNationality();
        this.issue_date = visa.getIssue_date_new().getTime();
        this.enter_before = visa.getEnter_before_new().getTime();
        this.number_of_entries = visa.getNumber_of_entries();
        this.duration = visa.getDuration();
        this.annotation = visa.getAnnotation();
        this.remark = visa.getRemark();
        this.expiry_date = visa.getExpiry_date_new().getTime();
        this.visaImage_first = visa.getVisaImage_first();
        this.visaImage_second = visa.getVisaImage_second();
        this.visaImage_first_id = visa.getVisaImage_first_id();
        this.visaImage_second_id = visa.getVisaImage_second_id();
        this.sync = visa.getSync();
        this.passport_id = visa.getPassport_id();
        this.profile_id = visa.getProfile_id();

        this.last_updated = visa.getLast_updated_new().getTime();
        this.from_date = visa.getFrom_date_new().getTime();

        // Assigned after the entity values. The entity's own valid-for country code is never read
        // in this constructor.
        this.valid_for_country_code = valid_for_country_code;
        this.type = visa.getType();
    }

    /**
     * Passing null clears both the session and the DAO. A non-null session supplies its
     * ProfileVisaDao.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getProfileVisaDao() : null;
    }

    /**
     * Catches any Exception that Crypto.decrypt throws, prints its stack trace and returns null. A
     * caller therefore cannot tell a failed decryption from a value that decrypts to null.
     */
    private static String decryptOrNull(String value) {
        try {
            return Crypto.decrypt(value);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
