/*
 * Holds one TRIPS_DATA row as a serializable object and, once a DAO session is attached, can
 * lazily load its linked Profile and delete itself. The session given to __setDaoSession supplies
 * both the DAO used by delete and the ProfileDao used by getProfile, so attachment must come
 * before either call. The profile link is kept twice, as the profile_id key and as a cached
 * Profile object, and a resolved-key field records which key that cache belongs to.
 */
package com.selvilio.app.entity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "TRIPS_DATA".
 */
public class TripsData implements java.io.Serializable {

    /**
     * Primary key; stays null until the row is inserted and the DAO writes the new row id back.
     */
    private Long id;
    private String mobile_id;
    /**
     * Foreign key resolved by getProfile; changing it through setProfile_id leaves the old cached
     * profile in place until the next getProfile sees the key mismatch.
     */
    private Long profile_id;
    private String id_server;
    private String img_url;
    private String local_img;
    private String trip_route;
    private String trip_title;
    /**
     * These int values are stored separately from the Date fields with the _new suffix; nothing
     * here keeps the two sets in step.
     */
    private int trip_start_date;
    private int trip_end_date;
    private int last_updated;
    /**
     * Boxed Booleans, so each flag may be true, false or null; unboxing a null one throws
     * NullPointerException.
     */
    private Boolean sync;
    private Boolean is_complete;
    private Boolean is_demo;
    private Boolean has_check_tips;
    private java.util.Date trip_start_date_new;
    private java.util.Date trip_end_date_new;
    private java.util.Date last_updated_new;
    private String trip_flag;
    private Boolean trip_flag_irregular;
    private Boolean is_pinned;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TripsDataDao myDao;

    /**
     * Cached result of the last getProfile or setProfile; unlike the session fields it is not
     * transient, so it is serialized with the entity.
     */
    private Profile profile;
    /**
     * The profile_id this cache was loaded or set for; getProfile compares it with the current
     * profile_id to decide whether to reload.
     */
    private Long profile__resolvedKey;

    public TripsData() {
    }

    /**
     * Sets all 21 stored fields; the session and profile cache are untouched, so the entity starts
     * detached with nothing cached.
     */
    public TripsData(Long id, String mobile_id, Long profile_id, String id_server, String img_url, String local_img, String trip_route, String trip_title, int trip_start_date, int trip_end_date, int last_updated, Boolean sync, Boolean is_complete, Boolean is_demo, Boolean has_check_tips, java.util.Date trip_start_date_new, java.util.Date trip_end_date_new, java.util.Date last_updated_new, String trip_flag, Boolean trip_flag_irregular, Boolean is_pinned) {
        this.id = id;
        this.mobile_id = mobile_id;
        this.profile_id = profile_id;
        this.id_server = id_server;
        this.img_url = img_url;
        this.local_img = local_img;
        this.trip_route = trip_route;
        this.trip_title = trip_title;
        this.trip_start_date = trip_start_date;
        this.trip_end_date = trip_end_date;
        this.last_updated = last_updated;
        this.sync = sync;
        this.is_complete = is_complete;
        this.is_demo = is_demo;
        this.has_check_tips = has_check_tips;
        this.trip_start_date_new = trip_start_date_new;
        this.trip_end_date_new = trip_end_date_new;
        this.last_updated_new = last_updated_new;
        this.trip_flag = trip_flag;
        this.trip_flag_irregular = trip_flag_irregular;
        this.is_pinned = is_pinned;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity, and because myDao is derived from the session the two
        // are always set or cleared together.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getTripsDataDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getLocal_img() {
        return local_img;
    }

    public void setLocal_img(String local_img) {
        this.local_img = local_img;
    }

    public String getTrip_route() {
        return trip_route;
    }

    public void setTrip_route(String trip_route) {
        this.trip_route = trip_route;
    }

    public String getTrip_title() {
        return trip_title;
    }

    public void setTrip_title(String trip_title) {
        this.trip_title = trip_title;
    }

    public int getTrip_start_date() {
        return trip_start_date;
    }

    public void setTrip_start_date(int trip_start_date) {
        this.trip_start_date = trip_start_date;
    }

    public int getTrip_end_date() {
        return trip_end_date;
    }

    public void setTrip_end_date(int trip_end_date) {
        this.trip_end_date = trip_end_date;
    }

    public int getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(int last_updated) {
        this.last_updated = last_updated;
    }

    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public Boolean getIs_complete() {
        return is_complete;
    }

    public void setIs_complete(Boolean is_complete) {
        this.is_complete = is_complete;
    }

    public Boolean getIs_demo() {
        return is_demo;
    }

    public void setIs_demo(Boolean is_demo) {
        this.is_demo = is_demo;
    }

    public Boolean getHas_check_tips() {
        return has_check_tips;
    }

    public void setHas_check_tips(Boolean has_check_tips) {
        this.has_check_tips = has_check_tips;
    }

    public java.util.Date getTrip_start_date_new() {
        return trip_start_date_new;
    }

    public void setTrip_start_date_new(java.util.Date trip_start_date_new) {
        this.trip_start_date_new = trip_start_date_new;
    }

    public java.util.Date getTrip_end_date_new() {
        return trip_end_date_new;
    }

    public void setTrip_end_date_new(java.util.Date trip_end_date_new) {
        this.trip_end_date_new = trip_end_date_new;
    }

    public java.util.Date getLast_updated_new() {
        return last_updated_new;
    }

    public void setLast_updated_new(java.util.Date last_updated_new) {
        this.last_updated_new = last_updated_new;
    }

    public String getTrip_flag() {
        return trip_flag;
    }

    public void setTrip_flag(String trip_flag) {
        this.trip_flag = trip_flag;
    }

    public Boolean getTrip_flag_irregular() {
        return trip_flag_irregular;
    }

    public void setTrip_flag_irregular(Boolean trip_flag_irregular) {
        this.trip_flag_irregular = trip_flag_irregular;
    }

    public Boolean getIs_pinned() {
        return is_pinned;
    }

    public void setIs_pinned(Boolean is_pinned) {
        this.is_pinned = is_pinned;
    }

    /** To-one relationship, resolved on first access. */
    public Profile getProfile() {
        // The key is read once so the comparison and the load below use the same value.
        Long __key = this.profile_id;
        // Reloads when nothing is cached or the key changed. Example: cached for key 5, then
        // setProfile_id(7) makes 7 differ from 5, so Profile 7 is loaded. With a null profile_id
        // the resolved key stays null, so this branch runs on every call.
        if (profile__resolvedKey == null || !profile__resolvedKey.equals(__key)) {
            // Only a stale cache needs the session; a cached profile is returned even from a
            // detached entity.
            __throwIfDetached();
            ProfileDao targetDao = daoSession.getProfileDao();
            // The load runs outside the lock; only the two assignments are guarded so the cached
            // object and its key change together.
            Profile profileNew = targetDao.load(__key);
            synchronized (this) {
                profile = profileNew;
                profile__resolvedKey = __key;
            }
        }
        return profile;
    }

    public void setProfile(Profile profile) {
        synchronized (this) {
            this.profile = profile;
            // Keeps the foreign key in step with the object: a null profile clears profile_id,
            // otherwise the profile's own id is copied, which is null for a Profile not yet
            // inserted.
            profile_id = profile == null ? null : profile.getId();
            // Marks the cache as matching the new key so the next getProfile returns this object
            // without loading.
            profile__resolvedKey = profile_id;
        }
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Fails with DaoException when no session is attached, which includes any entity just
        // deserialized, since both session fields are transient.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Throws if the entity is not attached to a DAO context. */
    private void __throwIfDetached() {
        // myDao alone stands for attachment because __setDaoSession sets or clears it together
        // with daoSession.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
