/*
 * Holds one luggage row in memory: an optional numeric key, a Date timestamp, a numeric profile
 * reference, and text fields describing the bag, its lock code and two image references with their
 * ids. ProfileLuggageDao fills it through the full constructor or the setters when reading rows.
 * When the DAO attaches the object it calls __setDaoSession, and only after that can delete()
 * remove the row. Before attachment, or after Java deserialization (which leaves the transient
 * session fields null), delete() throws instead of touching the database.
 */
package com.selvilio.app.entity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "PROFILE_LUGGAGE".
 */
public class ProfileLuggage implements java.io.Serializable {

    /**
     * Primary key, where null means not yet inserted. The DAO then leaves it unbound so the
     * database picks a value, and writes the new row id back here.
     */
    private Long id;
    /**
     * Persisted as milliseconds since the epoch in an INTEGER column, and rebuilt as a new Date
     * when read.
     */
    private java.util.Date last_updated_new;
    private String id_server;
    /**
     * Plain numeric profile reference, not an object link; ProfileLuggageDao._queryProfile_Luggage
     * filters rows on this value.
     */
    private Long profile_id;
    private String mobile_id;
    private String brand;
    private String model;
    private String color;
    private String capacity;
    private String size;
    private String wheels;
    private String special_tag;
    private String lock_code;
    private String luggageImage_first;
    private String luggageImage_second;
    private String luggageImage_first_id;
    private String luggageImage_second_id;
    /**
     * Integer timestamp kept separately from last_updated_new; it is bound as a long into an
     * INTEGER column and read back with getInt.
     */
    private Integer last_updated;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ProfileLuggageDao myDao;

    /**
     * Leaves every field null, so until an id is set the DAO treats the object as having no key.
     */
    public ProfileLuggage() {
    }

    /**
     * Parameter order matches the column order that ProfileLuggageDao.readEntity reads in;
     * reordering either side silently shifts values into the wrong fields.
     */
    public ProfileLuggage(Long id, java.util.Date last_updated_new, String id_server, Long profile_id, String mobile_id, String brand, String model, String color, String capacity, String size, String wheels, String special_tag, String lock_code, String luggageImage_first, String luggageImage_second, String luggageImage_first_id, String luggageImage_second_id, Integer last_updated) {
        this.id = id;
        this.last_updated_new = last_updated_new;
        this.id_server = id_server;
        this.profile_id = profile_id;
        this.mobile_id = mobile_id;
        this.brand = brand;
        this.model = model;
        this.color = color;
        this.capacity = capacity;
        this.size = size;
        this.wheels = wheels;
        this.special_tag = special_tag;
        this.lock_code = lock_code;
        this.luggageImage_first = luggageImage_first;
        this.luggageImage_second = luggageImage_second;
        this.luggageImage_first_id = luggageImage_first_id;
        this.luggageImage_second_id = luggageImage_second_id;
        this.last_updated = last_updated;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // The session and this table's DAO are kept together so delete() can act without a lookup.
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity so delete() will throw.
        myDao = daoSession != null ? daoSession.getProfileLuggageDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getWheels() {
        return wheels;
    }

    public void setWheels(String wheels) {
        this.wheels = wheels;
    }

    public String getSpecial_tag() {
        return special_tag;
    }

    public void setSpecial_tag(String special_tag) {
        this.special_tag = special_tag;
    }

    public String getLock_code() {
        return lock_code;
    }

    public void setLock_code(String lock_code) {
        this.lock_code = lock_code;
    }

    public String getLuggageImage_first() {
        return luggageImage_first;
    }

    public void setLuggageImage_first(String luggageImage_first) {
        this.luggageImage_first = luggageImage_first;
    }

    public String getLuggageImage_second() {
        return luggageImage_second;
    }

    public void setLuggageImage_second(String luggageImage_second) {
        this.luggageImage_second = luggageImage_second;
    }

    public String getLuggageImage_first_id() {
        return luggageImage_first_id;
    }

    public void setLuggageImage_first_id(String luggageImage_first_id) {
        this.luggageImage_first_id = luggageImage_first_id;
    }

    public String getLuggageImage_second_id() {
        return luggageImage_second_id;
    }

    public void setLuggageImage_second_id(String luggageImage_second_id) {
        this.luggageImage_second_id = luggageImage_second_id;
    }

    public Integer getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(Integer last_updated) {
        this.last_updated = last_updated;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checked first so a detached entity fails with a DaoException rather than a
        // NullPointerException on myDao.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Throws if the entity is not attached to a DAO context. */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
