/*
 * Carries one luggage record with its lock code in decrypted form. The converting constructor
 * copies each field of a stored ProfileLuggage as it is, except that the lock code goes through
 * Crypto.decrypt and the Date of the last update becomes a millisecond long in last_updated. The
 * getters and setters then read or replace single fields. __setDaoSession is separate: it stores a
 * session and fetches the luggage DAO from it, and no constructor calls it.
 */
package com.selvilio.app.model.server.profiles;

import com.selvilio.app.entity.DaoSession;
import com.selvilio.app.entity.Profile;
import com.selvilio.app.entity.ProfileLuggage;
import com.selvilio.app.entity.ProfileLuggageDao;

import app.sync.Crypto;

import java.util.Date;

public class PostServerProfileLuggage {

    /**
     * Copied from the source's getId() by the converting constructor. The Long constructor sets
     * only this field and leaves every other one at its default.
     */
    private Long id;
    private String mobile_id;
    private String id_server;
    private String brand;
    private String model;
    private String color;
    private String capacity;
    private String size;
    private String wheels;
    private String special_tag;
    /**
     * Holds the decrypted lock code after conversion. It stays null when Crypto.decrypt throws,
     * because the catch block assigns nothing.
     */
    private String lock_code;

    private String luggageImage_first;
    private String luggageImage_second;
    private String luggageImage_first_id;
    private String luggageImage_second_id;

    private Long profile_id;
    /**
     * Milliseconds taken from the source's last_updated_new Date. Being a primitive, it reads 0
     * until it is set.
     */
    private long last_updated;

    /**
     * No constructor fills this field. It reads null unless setLast_updated_new is called, even
     * though last_updated is derived from the source's field of the same name.
     */
    private Date last_updated_new;
    private Profile profile;

    private Long profile__resolvedKey;

    /**
     * Transient, so Java serialization skips it along with myDao. Both are set only through
     * __setDaoSession.
     */
    private transient DaoSession daoSession;

    private transient ProfileLuggageDao myDao;

    public String getBrand() {
        return brand;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getColor() {
        return color;
    }

    public Long getId() {
        return id;
    }

    public String getId_server() {
        return id_server;
    }

    public long getLast_updated() {
        return last_updated;
    }

    public Date getLast_updated_new() {
        return last_updated_new;
    }

    public String getLock_code() {
        return lock_code;
    }

    public String getLuggageImage_first() {
        return luggageImage_first;
    }

    public String getLuggageImage_first_id() {
        return luggageImage_first_id;
    }

    public String getLuggageImage_second() {
        return luggageImage_second;
    }

    public String getLuggageImage_second_id() {
        return luggageImage_second_id;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public String getModel() {
        return model;
    }

    public Long getProfile_id() {
        return profile_id;
    }

    public String getSize() {
        return size;
    }

    public String getSpecial_tag() {
        return special_tag;
    }

    public String getWheels() {
        return wheels;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public void setLast_updated(long last_updated) {
        this.last_updated = last_updated;
    }

    public void setLast_updated_new(Date last_updated_new) {
        this.last_updated_new = last_updated_new;
    }

    public void setLock_code(String lock_code) {
        this.lock_code = lock_code;
    }

    public void setLuggageImage_first(String luggageImage_first) {
        this.luggageImage_first = luggageImage_first;
    }

    public void setLuggageImage_first_id(String luggageImage_first_id) {
        this.luggageImage_first_id = luggageImage_first_id;
    }

    public void setLuggageImage_second(String luggageImage_second) {
        this.luggageImage_second = luggageImage_second;
    }

    public void setLuggageImage_second_id(String luggageImage_second_id) {
        this.luggageImage_second_id = luggageImage_second_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProfile_id(Long profile_id) {
        this.profile_id = profile_id;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSpecial_tag(String special_tag) {
        this.special_tag = special_tag;
    }

    public void setWheels(String wheels) {
        this.wheels = wheels;
    }

    /**
     * Keeps the session and caches its ProfileLuggageDao. Passing null clears both fields instead
     * of throwing, because the DAO lookup sits behind the null check.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getProfileLuggageDao() : null;
    }

    /**
     * Sets only id. All other references stay null and the primitive longs stay 0.
     */
    public PostServerProfileLuggage(Long id) {
        this.id = id;
    }

    public PostServerProfileLuggage() {
    }

    /**
     * Copies the stored luggage, decrypting its lock code.
     */
    public PostServerProfileLuggage(ProfileLuggage profileLuggage) {
        this.id = profileLuggage.getId();
        this.mobile_id = profileLuggage.getMobile_id();
        this.id_server = profileLuggage.getId_server();
        this.brand = profileLuggage.getBrand();
        this.model = profileLuggage.getModel();
        this.color = profileLuggage.getColor();
        this.capacity = profileLuggage.getCapacity();
        this.size = profileLuggage.getSize();
        this.wheels = profileLuggage.getWheels();
        this.special_tag = profileLuggage.getSpecial_tag();
        // Only the lock code passes through Crypto; the other text fields are copied as stored. On
        // failure the stack trace is printed and lock_code keeps its default null, while the
        // copying below still runs.
        try {
            this.lock_code = Crypto.decrypt(profileLuggage.getLock_code());
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.luggageImage_first = profileLuggage.getLuggageImage_first();
        this.luggageImage_second = profileLuggage.getLuggageImage_second();
        this.luggageImage_first_id = profileLuggage.getLuggageImage_first_id();
        this.luggageImage_second_id = profileLuggage.getLuggageImage_second_id();

        this.profile_id = profileLuggage.getProfile_id();
        // The source's last_updated_new must be non-null, since getTime() is called on it directly
        // and a null makes this constructor throw NullPointerException. For example, a Date at
        // millisecond 1000 gives last_updated 1000.
        this.last_updated = profileLuggage.getLast_updated_new().getTime();
    }
}
