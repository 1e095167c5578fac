/*
 * Holds one row of the PROFILE_REWARD_PROGRAMMES table as a plain object with eighteen persisted
 * fields. ProfileRewardProgrammesDao reads and writes those fields through the getters, the
 * setters and the all-fields constructor. When that DAO attaches an entity in its attachEntity
 * override, it calls __setDaoSession, which caches the session and this table's DAO. delete() then
 * forwards to the cached DAO and works only after such attachment. Both session fields are
 * transient, so a serialized and restored copy comes back detached, and delete() on it throws
 * DaoException until it is attached again.
 */
package com.selvilio.app.entity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "PROFILE_REWARD_PROGRAMMES".
 */
public class ProfileRewardProgrammes implements java.io.Serializable {

    /**
     * Primary key, stored in column _id; null until inserted, after which the DAO writes the
     * SQLite row id back into it.
     */
    private Long id;
    private String title;
    /**
     * Persisted as epoch milliseconds from Date.getTime() in EXPIRY_DATE_NEW; a null value is
     * written as SQL NULL.
     */
    private java.util.Date expiry_date_new;
    /**
     * Primitive, so it can never be null: a new entity holds 0, and the DAO always binds it
     * because its column is declared NOT NULL.
     */
    private int last_updated;
    private java.util.Date last_updated_new;
    /**
     * Value matched by ProfileRewardProgrammesDao._queryProfile_RewardProgammes to list the rows
     * that belong to one profile id.
     */
    private Long profile_id;
    private String operator;
    private String membership_no;
    private String mobile_id;
    /**
     * Integer kept in EXPIRY_DATE separately from the Date in expiry_date_new; nothing in this
     * class keeps the two in step.
     */
    private Integer expiry_date;
    private String id_server;
    private String image_reward_first;
    private String image_reward_second;
    private String image_reward_id_first;
    private String image_reward_id_second;
    private String service_hotline;
    private String type;
    /**
     * Nullable flag stored as 1, 0 or NULL in SYNC and read back as true for any non-zero value.
     */
    private Boolean sync;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProfileRewardProgrammesDao myDao;

    /**
     * Leaves every object field null and last_updated at 0; the entity starts detached.
     */
    public ProfileRewardProgrammes() {
    }

    /**
     * Argument order matches column order 0 to 17, which the DAO's readEntity relies on when it
     * builds an entity straight from a cursor row.
     */
    public ProfileRewardProgrammes(Long id, String title, java.util.Date expiry_date_new, int last_updated, java.util.Date last_updated_new, Long profile_id, String operator, String membership_no, String mobile_id, Integer expiry_date, String id_server, String image_reward_first, String image_reward_second, String image_reward_id_first, String image_reward_id_second, String service_hotline, String type, Boolean sync) {
        this.id = id;
        this.title = title;
        this.expiry_date_new = expiry_date_new;
        this.last_updated = last_updated;
        this.last_updated_new = last_updated_new;
        this.profile_id = profile_id;
        this.operator = operator;
        this.membership_no = membership_no;
        this.mobile_id = mobile_id;
        this.expiry_date = expiry_date;
        this.id_server = id_server;
        this.image_reward_first = image_reward_first;
        this.image_reward_second = image_reward_second;
        this.image_reward_id_first = image_reward_id_first;
        this.image_reward_id_second = image_reward_id_second;
        this.service_hotline = service_hotline;
        this.type = type;
        this.sync = sync;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, and a later delete() throws.
        myDao = daoSession != null ? daoSession.getProfileRewardProgrammesDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getMembership_no() {
        return membership_no;
    }

    public void setMembership_no(String membership_no) {
        this.membership_no = membership_no;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public Integer getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(Integer expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getImage_reward_first() {
        return image_reward_first;
    }

    public void setImage_reward_first(String image_reward_first) {
        this.image_reward_first = image_reward_first;
    }

    public String getImage_reward_second() {
        return image_reward_second;
    }

    public void setImage_reward_second(String image_reward_second) {
        this.image_reward_second = image_reward_second;
    }

    public String getImage_reward_id_first() {
        return image_reward_id_first;
    }

    public void setImage_reward_id_first(String image_reward_id_first) {
        this.image_reward_id_first = image_reward_id_first;
    }

    public String getImage_reward_id_second() {
        return image_reward_id_second;
    }

    public void setImage_reward_id_second(String image_reward_id_second) {
        this.image_reward_id_second = image_reward_id_second;
    }

    public String getService_hotline() {
        return service_hotline;
    }

    public void setService_hotline(String service_hotline) {
        this.service_hotline = service_hotline;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checked first so that a detached entity fails with DaoException rather than a
        // NullPointerException on myDao.
        __throwIfDetached();
        // Removes the row keyed by this entity's id through the DAO cached at attachment.
        myDao.delete(this);
    }

    /** Throws if the entity is not attached to a DAO context. */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
