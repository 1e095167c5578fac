/*
 * Holds one row of PROFILE_INDENTIFICATION as a serializable bean that can also delete its own
 * row. Every field except the two transient ones maps to one column. ProfileIndentificationDao
 * fills the transient daoSession and myDao when it attaches an instance, and delete() goes through
 * myDao. An instance created with new and never attached has no DAO, so delete() throws until the
 * DAO attaches it.
 */
package com.selvilio.app.entity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "PROFILE_INDENTIFICATION".
 */
public class ProfileIndentification implements java.io.Serializable {

    private Long id;
    private String country_of_issue_code;
    /**
     * The DAO stores this as epoch milliseconds; null is stored as SQL NULL.
     */
    private java.util.Date issue_date_new;
    private java.util.Date expiry_date_new;
    /**
     * Primitive int, so it is never null. Its column is NOT NULL, the DAO always binds it, and a
     * new object starts at 0.
     */
    private int last_updated;
    private java.util.Date last_updated_new;
    private Long profile_id;
    private String id_server;
    private String mobile_id;
    private String identification_no;
    /**
     * Integer-typed expiry and issue values sit beside the Date-typed *_new fields, each in its
     * own column. This class does not convert between them.
     */
    private Integer expiry_date;
    private String last_name;
    private String first_name;
    private Integer issue_date;
    private String country_of_issue;
    private String imageIdentification_first;
    private String imageIdentification_first_id;
    private String imageIdentification_second_id;
    private String imageIdentification_second;
    /**
     * null, true and false stay distinct in storage as NULL, 1 and 0.
     */
    private Boolean sync;
    private String identification_type;
    private String issuing_authority;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProfileIndentificationDao myDao;

    public ProfileIndentification() {
    }

    /**
     * Parameter order matches the ordinals in ProfileIndentificationDao.Properties, because
     * readEntity passes cursor values positionally. Most parameters are String, so a reordering
     * would compile and silently swap values.
     */
    public ProfileIndentification(Long id, String country_of_issue_code, java.util.Date issue_date_new, java.util.Date expiry_date_new, int last_updated, java.util.Date last_updated_new, Long profile_id, String id_server, String mobile_id, String identification_no, Integer expiry_date, String last_name, String first_name, Integer issue_date, String country_of_issue, String imageIdentification_first, String imageIdentification_first_id, String imageIdentification_second_id, String imageIdentification_second, Boolean sync, String identification_type, String issuing_authority) {
        this.id = id;
        this.country_of_issue_code = country_of_issue_code;
        this.issue_date_new = issue_date_new;
        this.expiry_date_new = expiry_date_new;
        this.last_updated = last_updated;
        this.last_updated_new = last_updated_new;
        this.profile_id = profile_id;
        this.id_server = id_server;
        this.mobile_id = mobile_id;
        this.identification_no = identification_no;
        this.expiry_date = expiry_date;
        this.last_name = last_name;
        this.first_name = first_name;
        this.issue_date = issue_date;
        this.country_of_issue = country_of_issue;
        this.imageIdentification_first = imageIdentification_first;
        this.imageIdentification_first_id = imageIdentification_first_id;
        this.imageIdentification_second_id = imageIdentification_second_id;
        this.imageIdentification_second = imageIdentification_second;
        this.sync = sync;
        this.identification_type = identification_type;
        this.issuing_authority = issuing_authority;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The DAO is looked up from the session rather than passed in. A null session clears
        // myDao, and after that delete() throws.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getProfileIndentificationDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCountry_of_issue_code() {
        return country_of_issue_code;
    }

    public void setCountry_of_issue_code(String country_of_issue_code) {
        this.country_of_issue_code = country_of_issue_code;
    }

    public java.util.Date getIssue_date_new() {
        return issue_date_new;
    }

    public void setIssue_date_new(java.util.Date issue_date_new) {
        this.issue_date_new = issue_date_new;
    }

    public java.util.Date getExpiry_date_new() {
        return expiry_date_new;
    }

    public void setExpiry_date_new(java.util.Date expiry_date_new) {
        this.expiry_date_new = expiry_date_new;
    }

    public int getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(int last_updated) {
        this.last_updated = last_updated;
    }

    public java.util.Date getLast_updated_new() {
        return last_updated_new;
    }

    public void setLast_updated_new(java.util.Date last_updated_new) {
        this.last_updated_new = last_updated_new;
    }

    public Long getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(Long profile_id) {
        this.profile_id = profile_id;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public String getIdentification_no() {
        return identification_no;
    }

    public void setIdentification_no(String identification_no) {
        this.identification_no = identification_no;
    }

    public Integer getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(Integer expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public Integer getIssue_date() {
        return issue_date;
    }

    public void setIssue_date(Integer issue_date) {
        this.issue_date = issue_date;
    }

    public String getCountry_of_issue() {
        return country_of_issue;
    }

    public void setCountry_of_issue(String country_of_issue) {
        this.country_of_issue = country_of_issue;
    }

    public String getImageIdentification_first() {
        return imageIdentification_first;
    }

    public void setImageIdentification_first(String imageIdentification_first) {
        this.imageIdentification_first = imageIdentification_first;
    }

    public String getImageIdentification_first_id() {
        return imageIdentification_first_id;
    }

    public void setImageIdentification_first_id(String imageIdentification_first_id) {
        this.imageIdentification_first_id = imageIdentification_first_id;
    }

    public String getImageIdentification_second_id() {
        return imageIdentification_second_id;
    }

    public void setImageIdentification_second_id(String imageIdentification_second_id) {
        this.imageIdentification_second_id = imageIdentification_second_id;
    }

    public String getImageIdentification_second() {
        return imageIdentification_second;
    }

    public void setImageIdentification_second(String imageIdentification_second) {
        this.imageIdentification_second = imageIdentification_second;
    }

    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public String getIdentification_type() {
        return identification_type;
    }

    public void setIdentification_type(String identification_type) {
        this.identification_type = identification_type;
    }

    public String getIssuing_authority() {
        return issuing_authority;
    }

    public void setIssuing_authority(String issuing_authority) {
        this.issuing_authority = issuing_authority;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checks attachment first, so a detached object fails with a DaoException that names the
        // cause instead of a NullPointerException on myDao.
        __throwIfDetached();
        // Removes the row identified by this object's key.
        myDao.delete(this);
    }

    /** Throws if the entity is not attached to a DAO context. */
    private void __throwIfDetached() {
        // myDao is null until __setDaoSession runs with a non-null session, and it becomes null
        // again if that method later runs with null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
