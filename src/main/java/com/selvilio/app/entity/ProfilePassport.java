/*
 * Holds one row of the PROFILE_PASSPORT table as a greenDAO entity, with one private field per
 * column, including several forms of the issue, birth and expiry dates (text, integer and
 * java.util.Date). ProfilePassportDao builds instances from query cursors with the full
 * constructor, or refills an existing instance through the setters, and writes them back by
 * reading every getter. When the DAO attaches an instance, it calls __setDaoSession, which stores
 * the session and its ProfilePassportDao. Only after that can delete() act on the row; a detached
 * or new instance throws DaoException instead.
 */
package com.selvilio.app.entity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "PROFILE_PASSPORT".
 */
public class ProfilePassport implements java.io.Serializable {

    /**
     * Primary key, stored in the "_id" column. It stays null until the row is inserted, and
     * ProfilePassportDao.updateKeyAfterInsert then fills it with the SQLite row id, so hasKey
     * turns true only after the first insert.
     */
    private Long id;
    /**
     * The three fields ending in _e are stored as TEXT columns exactly as given; nothing in this
     * class parses or checks them against the other date fields.
     */
    private String issue_date_e;
    private String date_of_birth_e;
    private String expiry_date_e;
    /**
     * Stored as an INTEGER column and read back with Cursor.getInt, so it holds 32-bit values
     * only; this field and the Integer date fields are never converted to or from the Date fields
     * below.
     */
    private Integer last_updated;
    /**
     * The four Date fields ending in _new are stored by the DAO as INTEGER epoch milliseconds via
     * Date.getTime() and rebuilt with new Date(long); for example, a Date of 86400000 ms is saved
     * as 86400000. A null Date leaves the column NULL.
     */
    private java.util.Date issue_date_new;
    private java.util.Date date_of_birth_new;
    private java.util.Date expiry_date_new;
    private java.util.Date last_updated_new;
    private String country_of_birth_code;
    private String nationality_country_code;
    private String nationality;
    private String id_server;
    /**
     * Matched by ProfilePassportDao._queryProfile_Passport to list the passports that belong to
     * one profile, so a null here keeps the row out of every such list.
     */
    private Long profile_id;
    /**
     * Kept as a nullable Boolean so the column can stay NULL; the DAO writes true as 1 and false
     * as 0, and reads any non-zero value back as true.
     */
    private Boolean allow_pretravel;
    private String passport_no;
    private Integer expiry_date;
    private String mobile_id;
    private String code;
    private String gender;
    private String place_of_birth;
    private String country_of_birth;
    private String issuing_authority;
    private String place_of_issue;
    private String first_name;
    private String last_name;
    private String passportImage_first;
    private String passportImage_second;
    private String passportImage_first_id;
    private String passportImage_second_id;
    /**
     * Stored like allow_pretravel: 1 for true, 0 for false, NULL when unset; this class itself
     * never reads or changes it.
     */
    private Boolean sync;
    /**
     * Stored as an INTEGER column and kept apart from date_of_birth_e and date_of_birth_new;
     * saving one of the three never updates the others.
     */
    private Integer date_of_birth;
    private Integer issue_date;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProfilePassportDao myDao;

    /**
     * Leaves every field null, including id, so the DAO treats the new instance as having no key
     * and lets SQLite assign one on insert.
     */
    public ProfilePassport() {
    }

    /**
     * The parameter order matches the column indexes 0 to 32 used by
     * ProfilePassportDao.readEntity, which passes the values by position; adding or reordering a
     * field means changing this signature, the DAO's Properties, createTable, both bindValues
     * overloads and both readEntity methods together.
     */
    public ProfilePassport(Long id, String issue_date_e, String date_of_birth_e, String expiry_date_e, Integer last_updated, java.util.Date issue_date_new, java.util.Date date_of_birth_new, java.util.Date expiry_date_new, java.util.Date last_updated_new, String country_of_birth_code, String nationality_country_code, String nationality, String id_server, Long profile_id, Boolean allow_pretravel, String passport_no, Integer expiry_date, String mobile_id, String code, String gender, String place_of_birth, String country_of_birth, String issuing_authority, String place_of_issue, String first_name, String last_name, String passportImage_first, String passportImage_second, String passportImage_first_id, String passportImage_second_id, Boolean sync, Integer date_of_birth, Integer issue_date) {
        this.id = id;
        this.issue_date_e = issue_date_e;
        this.date_of_birth_e = date_of_birth_e;
        this.expiry_date_e = expiry_date_e;
        this.last_updated = last_updated;
        this.issue_date_new = issue_date_new;
        this.date_of_birth_new = date_of_birth_new;
        this.expiry_date_new = expiry_date_new;
        this.last_updated_new = last_updated_new;
        this.country_of_birth_code = country_of_birth_code;
        this.nationality_country_code = nationality_country_code;
        this.nationality = nationality;
        this.id_server = id_server;
        this.profile_id = profile_id;
        this.allow_pretravel = allow_pretravel;
        this.passport_no = passport_no;
        this.expiry_date = expiry_date;
        this.mobile_id = mobile_id;
        this.code = code;
        this.gender = gender;
        this.place_of_birth = place_of_birth;
        this.country_of_birth = country_of_birth;
        this.issuing_authority = issuing_authority;
        this.place_of_issue = place_of_issue;
        this.first_name = first_name;
        this.last_name = last_name;
        this.passportImage_first = passportImage_first;
        this.passportImage_second = passportImage_second;
        this.passportImage_first_id = passportImage_first_id;
        this.passportImage_second_id = passportImage_second_id;
        this.sync = sync;
        this.date_of_birth = date_of_birth;
        this.issue_date = issue_date;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Called from ProfilePassportDao.attachEntity. A null session clears myDao as well, which
        // puts the entity back in the detached state in which delete() throws.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getProfilePassportDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIssue_date_e() {
        return issue_date_e;
    }

    public void setIssue_date_e(String issue_date_e) {
        this.issue_date_e = issue_date_e;
    }

    public String getDate_of_birth_e() {
        return date_of_birth_e;
    }

    public void setDate_of_birth_e(String date_of_birth_e) {
        this.date_of_birth_e = date_of_birth_e;
    }

    public String getExpiry_date_e() {
        return expiry_date_e;
    }

    public void setExpiry_date_e(String expiry_date_e) {
        this.expiry_date_e = expiry_date_e;
    }

    public Integer getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(Integer last_updated) {
        this.last_updated = last_updated;
    }

    public java.util.Date getIssue_date_new() {
        return issue_date_new;
    }

    public void setIssue_date_new(java.util.Date issue_date_new) {
        this.issue_date_new = issue_date_new;
    }

    public java.util.Date getDate_of_birth_new() {
        return date_of_birth_new;
    }

    public void setDate_of_birth_new(java.util.Date date_of_birth_new) {
        this.date_of_birth_new = date_of_birth_new;
    }

    public java.util.Date getExpiry_date_new() {
        return expiry_date_new;
    }

    public void setExpiry_date_new(java.util.Date expiry_date_new) {
        this.expiry_date_new = expiry_date_new;
    }

    public java.util.Date getLast_updated_new() {
        return last_updated_new;
    }

    public void setLast_updated_new(java.util.Date last_updated_new) {
        this.last_updated_new = last_updated_new;
    }

    public String getCountry_of_birth_code() {
        return country_of_birth_code;
    }

    public void setCountry_of_birth_code(String country_of_birth_code) {
        this.country_of_birth_code = country_of_birth_code;
    }

    public String getNationality_country_code() {
        return nationality_country_code;
    }

    public void setNationality_country_code(String nationality_country_code) {
        this.nationality_country_code = nationality_country_code;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public Long getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(Long profile_id) {
        this.profile_id = profile_id;
    }

    public Boolean getAllow_pretravel() {
        return allow_pretravel;
    }

    public void setAllow_pretravel(Boolean allow_pretravel) {
        this.allow_pretravel = allow_pretravel;
    }

    public String getPassport_no() {
        return passport_no;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public Integer getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(Integer expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPlace_of_birth() {
        return place_of_birth;
    }

    public void setPlace_of_birth(String place_of_birth) {
        this.place_of_birth = place_of_birth;
    }

    public String getCountry_of_birth() {
        return country_of_birth;
    }

    public void setCountry_of_birth(String country_of_birth) {
        this.country_of_birth = country_of_birth;
    }

    public String getIssuing_authority() {
        return issuing_authority;
    }

    public void setIssuing_authority(String issuing_authority) {
        this.issuing_authority = issuing_authority;
    }

    public String getPlace_of_issue() {
        return place_of_issue;
    }

    public void setPlace_of_issue(String place_of_issue) {
        this.place_of_issue = place_of_issue;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getPassportImage_first() {
        return passportImage_first;
    }

    public void setPassportImage_first(String passportImage_first) {
        this.passportImage_first = passportImage_first;
    }

    public String getPassportImage_second() {
        return passportImage_second;
    }

    public void setPassportImage_second(String passportImage_second) {
        this.passportImage_second = passportImage_second;
    }

    public String getPassportImage_first_id() {
        return passportImage_first_id;
    }

    public void setPassportImage_first_id(String passportImage_first_id) {
        this.passportImage_first_id = passportImage_first_id;
    }

    public String getPassportImage_second_id() {
        return passportImage_second_id;
    }

    public void setPassportImage_second_id(String passportImage_second_id) {
        this.passportImage_second_id = passportImage_second_id;
    }

    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public Integer getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(Integer date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public Integer getIssue_date() {
        return issue_date;
    }

    public void setIssue_date(Integer issue_date) {
        this.issue_date = issue_date;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // The check must come first, because myDao is null on a detached entity and calling delete
        // on it would otherwise fail with a NullPointerException instead of a DaoException that
        // explains the cause.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Throws if the entity is not attached to a DAO context. */
    private void __throwIfDetached() {
        // myDao is set only by __setDaoSession, so this fails for instances built here with a
        // constructor and never loaded or inserted through an attached DAO, and for deserialized
        // copies.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
