/*
 * Holds one row of the TRIP_ITEMS table as plain fields that are read and written through getters
 * and setters, and can write itself back through its DAO. Both constructors leave the object
 * detached. Once __setDaoSession receives a session, the matching TripItemsDao is cached so that
 * update() can persist the current field values. The session and DAO fields are transient, so a
 * serialized and restored copy is detached again and must be reattached before update() will work.
 * Several timestamps are held twice, once as Integer fields and once as Date fields ending in
 * _new, and no method here keeps the two in step.
 */
package com.selvilio.app.entity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "TRIP_ITEMS".
 */
public class TripItems implements java.io.Serializable {

    /**
     * The local key. It is a nullable Long, and nothing in this class assigns it except the
     * constructor and setId.
     */
    private Long id;
    private String mobile_id;
    /**
     * A numeric local trip reference that sits beside the String trip_id_server at field 41. The
     * two are set independently, and nothing here checks that they agree.
     */
    private Long trip_id;
    private String id_server;
    private String tripItemId;
    private String tripItemType;
    /**
     * The Integer start, end, UTC and offset fields are stored exactly as given. Changing one of
     * them leaves the Date counterpart declared further down (for example start_datetime_new)
     * untouched, so a caller that updates one form must update the other itself.
     */
    private Integer start_datetime;
    private Integer end_datetime;
    private Boolean is_original;
    private Long note_id;
    /**
     * Every Boolean field here is a wrapper that may be null. A caller that unboxes it, as in if
     * (item.getSync()), gets a NullPointerException when the value was never set.
     */
    private Boolean sync;
    private Integer utc_start_date;
    private Integer utc_start_time;
    private Integer utc_end_date;
    private Integer utc_end_time;
    private Boolean is_aig;
    private String item_tz_start_string;
    private String item_tz_end_string;
    /**
     * The offsets are Integers, while tz_offset_start_new and tz_offset_end_new below are typed as
     * java.util.Date. A caller converting between the two forms has to handle that type
     * difference.
     */
    private Integer tz_offset_start;
    private Integer tz_offset_end;
    private java.util.Date start_datetime_new;
    private java.util.Date end_datetime_new;
    private java.util.Date utc_start_date_new;
    private java.util.Date utc_start_time_new;
    private java.util.Date utc_end_date_new;
    private java.util.Date utc_end_time_new;
    private java.util.Date tz_offset_start_new;
    private java.util.Date tz_offset_end_new;
    private Boolean is_reminder_above_closed;
    private Boolean is_reminder_below_closed;
    private String trip_id_server;
    private String banner_record;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TripItemsDao myDao;

    /**
     * Leaves every field null, including id, and leaves the entity detached.
     */
    public TripItems() {
    }

    /**
     * Takes 32 values positionally, one per persisted field, in the same order as the field
     * declarations. A caller that swaps two arguments of the same type, such as utc_start_date and
     * utc_start_time, compiles without error but stores them in the wrong fields. This constructor
     * does not attach a session.
     */
    public TripItems(Long id, String mobile_id, Long trip_id, String id_server, String tripItemId, String tripItemType, Integer start_datetime, Integer end_datetime, Boolean is_original, Long note_id, Boolean sync, Integer utc_start_date, Integer utc_start_time, Integer utc_end_date, Integer utc_end_time, Boolean is_aig, String item_tz_start_string, String item_tz_end_string, Integer tz_offset_start, Integer tz_offset_end, java.util.Date start_datetime_new, java.util.Date end_datetime_new, java.util.Date utc_start_date_new, java.util.Date utc_start_time_new, java.util.Date utc_end_date_new, java.util.Date utc_end_time_new, java.util.Date tz_offset_start_new, java.util.Date tz_offset_end_new, Boolean is_reminder_above_closed, Boolean is_reminder_below_closed, String trip_id_server, String banner_record) {
        this.id = id;
        this.mobile_id = mobile_id;
        this.trip_id = trip_id;
        this.id_server = id_server;
        this.tripItemId = tripItemId;
        this.tripItemType = tripItemType;
        this.start_datetime = start_datetime;
        this.end_datetime = end_datetime;
        this.is_original = is_original;
        this.note_id = note_id;
        this.sync = sync;
        this.utc_start_date = utc_start_date;
        this.utc_start_time = utc_start_time;
        this.utc_end_date = utc_end_date;
        this.utc_end_time = utc_end_time;
        this.is_aig = is_aig;
        this.item_tz_start_string = item_tz_start_string;
        this.item_tz_end_string = item_tz_end_string;
        this.tz_offset_start = tz_offset_start;
        this.tz_offset_end = tz_offset_end;
        this.start_datetime_new = start_datetime_new;
        this.end_datetime_new = end_datetime_new;
        this.utc_start_date_new = utc_start_date_new;
        this.utc_start_time_new = utc_start_time_new;
        this.utc_end_date_new = utc_end_date_new;
        this.utc_end_time_new = utc_end_time_new;
        this.tz_offset_start_new = tz_offset_start_new;
        this.tz_offset_end_new = tz_offset_end_new;
        this.is_reminder_above_closed = is_reminder_above_closed;
        this.is_reminder_below_closed = is_reminder_below_closed;
        this.trip_id_server = trip_id_server;
        this.banner_record = banner_record;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: both daoSession and myDao become null, and a later
        // update() throws DaoException.
        this.daoSession = daoSession;
        // The DAO is always derived from the session passed in, so this method sets the two fields
        // together. Assigning daoSession by any other route would leave myDao stale.
        myDao = daoSession != null ? daoSession.getTripItemsDao() : null;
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

    public Long getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(Long trip_id) {
        this.trip_id = trip_id;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getTripItemId() {
        return tripItemId;
    }

    public void setTripItemId(String tripItemId) {
        this.tripItemId = tripItemId;
    }

    public String getTripItemType() {
        return tripItemType;
    }

    public void setTripItemType(String tripItemType) {
        this.tripItemType = tripItemType;
    }

    public Integer getStart_datetime() {
        return start_datetime;
    }

    /**
     * Plain assignment with no range or consistency check. A start after end_datetime is accepted
     * as is.
     */
    public void setStart_datetime(Integer start_datetime) {
        this.start_datetime = start_datetime;
    }

    public Integer getEnd_datetime() {
        return end_datetime;
    }

    public void setEnd_datetime(Integer end_datetime) {
        this.end_datetime = end_datetime;
    }

    public Boolean getIs_original() {
        return is_original;
    }

    public void setIs_original(Boolean is_original) {
        this.is_original = is_original;
    }

    public Long getNote_id() {
        return note_id;
    }

    public void setNote_id(Long note_id) {
        this.note_id = note_id;
    }

    public Boolean getSync() {
        return sync;
    }

    /**
     * Only stores the flag. Nothing in this class reads sync or changes it when update() runs.
     */
    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public Integer getUtc_start_date() {
        return utc_start_date;
    }

    public void setUtc_start_date(Integer utc_start_date) {
        this.utc_start_date = utc_start_date;
    }

    public Integer getUtc_start_time() {
        return utc_start_time;
    }

    public void setUtc_start_time(Integer utc_start_time) {
        this.utc_start_time = utc_start_time;
    }

    public Integer getUtc_end_date() {
        return utc_end_date;
    }

    public void setUtc_end_date(Integer utc_end_date) {
        this.utc_end_date = utc_end_date;
    }

    public Integer getUtc_end_time() {
        return utc_end_time;
    }

    public void setUtc_end_time(Integer utc_end_time) {
        this.utc_end_time = utc_end_time;
    }

    public Boolean getIs_aig() {
        return is_aig;
    }

    public void setIs_aig(Boolean is_aig) {
        this.is_aig = is_aig;
    }

    public String getItem_tz_start_string() {
        return item_tz_start_string;
    }

    public void setItem_tz_start_string(String item_tz_start_string) {
        this.item_tz_start_string = item_tz_start_string;
    }

    public String getItem_tz_end_string() {
        return item_tz_end_string;
    }

    public void setItem_tz_end_string(String item_tz_end_string) {
        this.item_tz_end_string = item_tz_end_string;
    }

    public Integer getTz_offset_start() {
        return tz_offset_start;
    }

    public void setTz_offset_start(Integer tz_offset_start) {
        this.tz_offset_start = tz_offset_start;
    }

    public Integer getTz_offset_end() {
        return tz_offset_end;
    }

    public void setTz_offset_end(Integer tz_offset_end) {
        this.tz_offset_end = tz_offset_end;
    }

    public java.util.Date getStart_datetime_new() {
        return start_datetime_new;
    }

    /**
     * The Date is stored by reference, not copied. Mutating the Date object afterwards changes
     * this entity's value, and that change is written on the next update().
     */
    public void setStart_datetime_new(java.util.Date start_datetime_new) {
        this.start_datetime_new = start_datetime_new;
    }

    public java.util.Date getEnd_datetime_new() {
        return end_datetime_new;
    }

    public void setEnd_datetime_new(java.util.Date end_datetime_new) {
        this.end_datetime_new = end_datetime_new;
    }

    public java.util.Date getUtc_start_date_new() {
        return utc_start_date_new;
    }

    public void setUtc_start_date_new(java.util.Date utc_start_date_new) {
        this.utc_start_date_new = utc_start_date_new;
    }

    public java.util.Date getUtc_start_time_new() {
        return utc_start_time_new;
    }

    public void setUtc_start_time_new(java.util.Date utc_start_time_new) {
        this.utc_start_time_new = utc_start_time_new;
    }

    public java.util.Date getUtc_end_date_new() {
        return utc_end_date_new;
    }

    public void setUtc_end_date_new(java.util.Date utc_end_date_new) {
        this.utc_end_date_new = utc_end_date_new;
    }

    public java.util.Date getUtc_end_time_new() {
        return utc_end_time_new;
    }

    public void setUtc_end_time_new(java.util.Date utc_end_time_new) {
        this.utc_end_time_new = utc_end_time_new;
    }

    public java.util.Date getTz_offset_start_new() {
        return tz_offset_start_new;
    }

    public void setTz_offset_start_new(java.util.Date tz_offset_start_new) {
        this.tz_offset_start_new = tz_offset_start_new;
    }

    public java.util.Date getTz_offset_end_new() {
        return tz_offset_end_new;
    }

    public void setTz_offset_end_new(java.util.Date tz_offset_end_new) {
        this.tz_offset_end_new = tz_offset_end_new;
    }

    public Boolean getIs_reminder_above_closed() {
        return is_reminder_above_closed;
    }

    public void setIs_reminder_above_closed(Boolean is_reminder_above_closed) {
        this.is_reminder_above_closed = is_reminder_above_closed;
    }

    public Boolean getIs_reminder_below_closed() {
        return is_reminder_below_closed;
    }

    public void setIs_reminder_below_closed(Boolean is_reminder_below_closed) {
        this.is_reminder_below_closed = is_reminder_below_closed;
    }

    public String getTrip_id_server() {
        return trip_id_server;
    }

    public void setTrip_id_server(String trip_id_server) {
        this.trip_id_server = trip_id_server;
    }

    public String getBanner_record() {
        return banner_record;
    }

    public void setBanner_record(String banner_record) {
        this.banner_record = banner_record;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // The attachment check runs first, so a detached entity fails with a descriptive
        // DaoException rather than a NullPointerException on myDao.
        __throwIfDetached();
        // Writes every current field value to the row identified by this entity's key, including
        // null values and both forms of each timestamp.
        myDao.update(this);
    }

    /** Throws if the entity is not attached to a DAO context. */
    private void __throwIfDetached() {
        // Only myDao is checked. An entity whose session was cleared through __setDaoSession(null)
        // fails here in the same way as one that was never attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
