/*
 * A greenDAO entity for one row of the PROFILE_INSURANCE table, with one field per column, a
 * no-argument and a full constructor, getters and setters, and an active-entity delete.
 * ProfileInsuranceDao builds instances through the full constructor when it reads rows, and calls
 * __setDaoSession when it attaches them, which is what makes delete usable. An instance made with
 * new and never inserted or loaded stays detached, and so does a deserialized one, because the
 * session and DAO fields are transient. Three Date fields and three Integer fields with matching
 * base names are stored in separate columns, and nothing here converts between them.
 */
package com.selvilio.app.entity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "PROFILE_INSURANCE".
 */
public class ProfileInsurance implements java.io.Serializable {

    /**
     * Primary key, null until the DAO copies the SQLite row id into it after an insert; while it
     * is null the insert leaves the _id parameter unbound so the database picks the id.
     */
    private Long id;
    /**
     * Each Date field is persisted by the DAO as epoch milliseconds from getTime() and rebuilt
     * with new Date(millis) on read.
     */
    private java.util.Date start_date_new;
    private java.util.Date end_date_new;
    private java.util.Date last_updated_new;
    private String id_server;
    /**
     * Value the DAO's _queryProfile_Insurance filters on to list all records of one profile; the
     * created table declares no foreign key for it.
     */
    private Long profile_id;
    /**
     * Stored as its own INTEGER column, separate from start_date_new; the DAO reads it back with
     * getInt.
     */
    private Integer start_date;
    private Integer end_date;
    private Integer last_updated;
    private String insuranceImage_first;
    private String insuranceImage_first_id;
    private String insuranceImage_second_id;
    private String insuranceImage_second;
    private String provider;
    private String type;
    private String policy_no;
    private String hotline;
    private String contact_no;
    private String email;
    private String mobile_id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProfileInsuranceDao myDao;

    /**
     * Leaves every field null and the entity detached, so delete() throws until the entity is
     * inserted or loaded through the DAO.
     */
    public ProfileInsurance() {
    }

    /**
     * Argument order matches column indices 0 to 19, which is the order readEntity passes cursor
     * values in; reordering either side silently swaps fields.
     */
    public ProfileInsurance(Long id, java.util.Date start_date_new, java.util.Date end_date_new, java.util.Date last_updated_new, String id_server, Long profile_id, Integer start_date, Integer end_date, Integer last_updated, String insuranceImage_first, String insuranceImage_first_id, String insuranceImage_second_id, String insuranceImage_second, String provider, String type, String policy_no, String hotline, String contact_no, String email, String mobile_id) {
        this.id = id;
        this.start_date_new = start_date_new;
        this.end_date_new = end_date_new;
        this.last_updated_new = last_updated_new;
        this.id_server = id_server;
        this.profile_id = profile_id;
        this.start_date = start_date;
        this.end_date = end_date;
        this.last_updated = last_updated;
        this.insuranceImage_first = insuranceImage_first;
        this.insuranceImage_first_id = insuranceImage_first_id;
        this.insuranceImage_second_id = insuranceImage_second_id;
        this.insuranceImage_second = insuranceImage_second;
        this.provider = provider;
        this.type = type;
        this.policy_no = policy_no;
        this.hotline = hotline;
        this.contact_no = contact_no;
        this.email = email;
        this.mobile_id = mobile_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session also clears myDao, putting the entity back in the detached state that
        // delete() rejects.
        this.daoSession = daoSession;
        // The session's ProfileInsuranceDao is cached so delete() does not need to look it up each
        // time.
        myDao = daoSession != null ? daoSession.getProfileInsuranceDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getStart_date_new() {
        return start_date_new;
    }

    public void setStart_date_new(java.util.Date start_date_new) {
        this.start_date_new = start_date_new;
    }

    public java.util.Date getEnd_date_new() {
        return end_date_new;
    }

    public void setEnd_date_new(java.util.Date end_date_new) {
        this.end_date_new = end_date_new;
    }

    public java.util.Date getLast_updated_new() {
        return last_updated_new;
    }

    public void setLast_updated_new(java.util.Date last_updated_new) {
        this.last_updated_new = last_updated_new;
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

    public Integer getStart_date() {
        return start_date;
    }

    public void setStart_date(Integer start_date) {
        this.start_date = start_date;
    }

    public Integer getEnd_date() {
        return end_date;
    }

    public void setEnd_date(Integer end_date) {
        this.end_date = end_date;
    }

    public Integer getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(Integer last_updated) {
        this.last_updated = last_updated;
    }

    public String getInsuranceImage_first() {
        return insuranceImage_first;
    }

    public void setInsuranceImage_first(String insuranceImage_first) {
        this.insuranceImage_first = insuranceImage_first;
    }

    public String getInsuranceImage_first_id() {
        return insuranceImage_first_id;
    }

    public void setInsuranceImage_first_id(String insuranceImage_first_id) {
        this.insuranceImage_first_id = insuranceImage_first_id;
    }

    public String getInsuranceImage_second_id() {
        return insuranceImage_second_id;
    }

    public void setInsuranceImage_second_id(String insuranceImage_second_id) {
        this.insuranceImage_second_id = insuranceImage_second_id;
    }

    public String getInsuranceImage_second() {
        return insuranceImage_second;
    }

    public void setInsuranceImage_second(String insuranceImage_second) {
        this.insuranceImage_second = insuranceImage_second;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPolicy_no() {
        return policy_no;
    }

    public void setPolicy_no(String policy_no) {
        this.policy_no = policy_no;
    }

    public String getHotline() {
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // The guard runs first so a detached entity fails with a DaoException naming the cause
        // instead of a NullPointerException on myDao.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Throws if the entity is not attached to a DAO context. */
    private void __throwIfDetached() {
        // myDao is the only attachment check, because daoSession and myDao are set together in
        // __setDaoSession.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
