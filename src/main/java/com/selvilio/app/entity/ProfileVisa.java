/*
 * Holds one row of the PROFILE_VISA table as 41 boxed persisted fields, which ProfileVisaDao reads
 * and writes column by column through the getters and setters. An instance can also carry a link
 * to its DAO. ProfileVisaDao.attachEntity hands it the session through __setDaoSession, and delete
 * and update then act on the matching database row through that link. Both link fields are
 * transient, so a copy made by Java serialization arrives detached. On such a copy, delete and
 * update throw DaoException until the entity is attached again.
 */
package com.selvilio.app.entity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "PROFILE_VISA".
 */
public class ProfileVisa implements java.io.Serializable {

    /**
     * Primary key, null until inserted, when the DAO sets it to the new row id. update and delete
     * both find the row by this value.
     */
    private Long id;
    /**
     * Each Date field ending in _new sits beside an Integer field of similar name, such as
     * expiry_date. Each pair is two separate columns, and setting one never changes the other.
     */
    private java.util.Date expiry_date_new;
    private java.util.Date last_updated_new;
    private java.util.Date from_date_new;
    /**
     * A String column, kept apart from both the Integer date_of_birth and the Date
     * date_of_birth_new.
     */
    private String date_of_birth_e;
    private String type;
    private Integer last_updated;
    /**
     * Numeric value stored in its own INTEGER column, independent of the text passport_no.
     */
    private Long passport_id;
    private String nationality_country_code;
    private String valid_for_country_code;
    private Integer from_date;
    private java.util.Date issue_date_new;
    private java.util.Date enter_before_new;
    private java.util.Date date_of_birth_new;
    private Integer expiry_date;
    /**
     * Row id of the owning profile. ProfileVisaDao._queryProfile_Visa selects visas by this value,
     * and a null here means no profile query returns the visa.
     */
    private Long profile_id;
    private String passport_no;
    private String id_server;
    private String valid_for;
    private String visa_no;
    private String number_of_entries;
    private String mobile_id;
    private String control_number;
    private String category;
    private String visa_class;
    private String first_name;
    private String last_name;
    private String issuing_authority;
    private String gender;
    private String nationality;
    private String duration;
    private String annotation;
    private String remark;
    /**
     * The two image fields and their _id companions are four independent text columns, and nothing
     * here keeps them consistent with each other.
     */
    private String visaImage_first;
    private String visaImage_second;
    private String visaImage_first_id;
    private String visaImage_second_id;
    /**
     * Persisted as 1 or 0, or as NULL when the field is null.
     */
    private Boolean sync;
    private Integer date_of_birth;
    private Integer enter_before;
    private Integer issue_date;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProfileVisaDao myDao;

    /**
     * Leaves every field null, including both session links, so update and delete throw until the
     * entity is attached.
     */
    public ProfileVisa() {
    }

    /**
     * Sets all 41 persisted fields in column order but leaves the entity detached.
     * ProfileVisaDao.readEntity builds loaded rows through this constructor, so its parameter
     * order must match the column order.
     */
    public ProfileVisa(Long id, java.util.Date expiry_date_new, java.util.Date last_updated_new, java.util.Date from_date_new, String date_of_birth_e, String type, Integer last_updated, Long passport_id, String nationality_country_code, String valid_for_country_code, Integer from_date, java.util.Date issue_date_new, java.util.Date enter_before_new, java.util.Date date_of_birth_new, Integer expiry_date, Long profile_id, String passport_no, String id_server, String valid_for, String visa_no, String number_of_entries, String mobile_id, String control_number, String category, String visa_class, String first_name, String last_name, String issuing_authority, String gender, String nationality, String duration, String annotation, String remark, String visaImage_first, String visaImage_second, String visaImage_first_id, String visaImage_second_id, Boolean sync, Integer date_of_birth, Integer enter_before, Integer issue_date) {
        this.id = id;
        this.expiry_date_new = expiry_date_new;
        this.last_updated_new = last_updated_new;
        this.from_date_new = from_date_new;
        this.date_of_birth_e = date_of_birth_e;
        this.type = type;
        this.last_updated = last_updated;
        this.passport_id = passport_id;
        this.nationality_country_code = nationality_country_code;
        this.valid_for_country_code = valid_for_country_code;
        this.from_date = from_date;
        this.issue_date_new = issue_date_new;
        this.enter_before_new = enter_before_new;
        this.date_of_birth_new = date_of_birth_new;
        this.expiry_date = expiry_date;
        this.profile_id = profile_id;
        this.passport_no = passport_no;
        this.id_server = id_server;
        this.valid_for = valid_for;
        this.visa_no = visa_no;
        this.number_of_entries = number_of_entries;
        this.mobile_id = mobile_id;
        this.control_number = control_number;
        this.category = category;
        this.visa_class = visa_class;
        this.first_name = first_name;
        this.last_name = last_name;
        this.issuing_authority = issuing_authority;
        this.gender = gender;
        this.nationality = nationality;
        this.duration = duration;
        this.annotation = annotation;
        this.remark = remark;
        this.visaImage_first = visaImage_first;
        this.visaImage_second = visaImage_second;
        this.visaImage_first_id = visaImage_first_id;
        this.visaImage_second_id = visaImage_second_id;
        this.sync = sync;
        this.date_of_birth = date_of_birth;
        this.enter_before = enter_before;
        this.issue_date = issue_date;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The session itself is kept for relation lookups. The DAO taken from it is what delete
        // and update actually use.
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity so that delete and update
        // throw DaoException.
        myDao = daoSession != null ? daoSession.getProfileVisaDao() : null;
    }

    public Long getId() {
        return id;
    }

    /**
     * update and delete find the row by the current id, so changing it on an attached entity sends
     * them to a different row.
     */
    public void setId(Long id) {
        this.id = id;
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

    public java.util.Date getFrom_date_new() {
        return from_date_new;
    }

    public void setFrom_date_new(java.util.Date from_date_new) {
        this.from_date_new = from_date_new;
    }

    public String getDate_of_birth_e() {
        return date_of_birth_e;
    }

    public void setDate_of_birth_e(String date_of_birth_e) {
        this.date_of_birth_e = date_of_birth_e;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(Integer last_updated) {
        this.last_updated = last_updated;
    }

    public Long getPassport_id() {
        return passport_id;
    }

    public void setPassport_id(Long passport_id) {
        this.passport_id = passport_id;
    }

    public String getNationality_country_code() {
        return nationality_country_code;
    }

    public void setNationality_country_code(String nationality_country_code) {
        this.nationality_country_code = nationality_country_code;
    }

    public String getValid_for_country_code() {
        return valid_for_country_code;
    }

    public void setValid_for_country_code(String valid_for_country_code) {
        this.valid_for_country_code = valid_for_country_code;
    }

    public Integer getFrom_date() {
        return from_date;
    }

    public void setFrom_date(Integer from_date) {
        this.from_date = from_date;
    }

    public java.util.Date getIssue_date_new() {
        return issue_date_new;
    }

    public void setIssue_date_new(java.util.Date issue_date_new) {
        this.issue_date_new = issue_date_new;
    }

    public java.util.Date getEnter_before_new() {
        return enter_before_new;
    }

    public void setEnter_before_new(java.util.Date enter_before_new) {
        this.enter_before_new = enter_before_new;
    }

    public java.util.Date getDate_of_birth_new() {
        return date_of_birth_new;
    }

    public void setDate_of_birth_new(java.util.Date date_of_birth_new) {
        this.date_of_birth_new = date_of_birth_new;
    }

    public Integer getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(Integer expiry_date) {
        this.expiry_date = expiry_date;
    }

    public Long getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(Long profile_id) {
        this.profile_id = profile_id;
    }

    public String getPassport_no() {
        return passport_no;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getValid_for() {
        return valid_for;
    }

    public void setValid_for(String valid_for) {
        this.valid_for = valid_for;
    }

    public String getVisa_no() {
        return visa_no;
    }

    public void setVisa_no(String visa_no) {
        this.visa_no = visa_no;
    }

    public String getNumber_of_entries() {
        return number_of_entries;
    }

    public void setNumber_of_entries(String number_of_entries) {
        this.number_of_entries = number_of_entries;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public String getControl_number() {
        return control_number;
    }

    public void setControl_number(String control_number) {
        this.control_number = control_number;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getVisa_class() {
        return visa_class;
    }

    public void setVisa_class(String visa_class) {
        this.visa_class = visa_class;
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

    public String getIssuing_authority() {
        return issuing_authority;
    }

    public void setIssuing_authority(String issuing_authority) {
        this.issuing_authority = issuing_authority;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAnnotation() {
        return annotation;
    }

    public void setAnnotation(String annotation) {
        this.annotation = annotation;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVisaImage_first() {
        return visaImage_first;
    }

    public void setVisaImage_first(String visaImage_first) {
        this.visaImage_first = visaImage_first;
    }

    public String getVisaImage_second() {
        return visaImage_second;
    }

    public void setVisaImage_second(String visaImage_second) {
        this.visaImage_second = visaImage_second;
    }

    public String getVisaImage_first_id() {
        return visaImage_first_id;
    }

    public void setVisaImage_first_id(String visaImage_first_id) {
        this.visaImage_first_id = visaImage_first_id;
    }

    public String getVisaImage_second_id() {
        return visaImage_second_id;
    }

    public void setVisaImage_second_id(String visaImage_second_id) {
        this.visaImage_second_id = visaImage_second_id;
    }

    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    /**
     * Integer column separate from date_of_birth_new and date_of_birth_e; writing it changes
     * neither.
     */
    public Integer getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(Integer date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public Integer getEnter_before() {
        return enter_before;
    }

    public void setEnter_before(Integer enter_before) {
        this.enter_before = enter_before;
    }

    public Integer getIssue_date() {
        return issue_date;
    }

    public void setIssue_date(Integer issue_date) {
        this.issue_date = issue_date;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checks the link first, so a detached entity fails with DaoException rather than a
        // NullPointerException on myDao.
        __throwIfDetached();
        // Deletes the row whose _id equals this entity's id.
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Requires an attached entity, as delete does.
        __throwIfDetached();
        // Writes every field back to the row with this id, so a field that is null overwrites its
        // column with NULL.
        myDao.update(this);
    }

    /** Throws if the entity is not attached to a DAO context. */
    private void __throwIfDetached() {
        // myDao is null before the first attachment, after __setDaoSession(null), and after Java
        // deserialization, because the field is transient.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
