/*
 * Holds one row of the EXPENSE_ASSISTANT table as a plain Serializable object whose seventeen
 * fields are all nullable wrappers, so a missing column value is represented as null rather than a
 * default. ExpenseAssistantDao creates instances through the full constructor or refreshes them
 * through the setters, then calls __setDaoSession so the entity keeps a reference to its DAO. The
 * only database action the entity performs itself is delete, which goes through that attached DAO
 * and fails with a DaoException when no session has been attached. Because the session fields are
 * transient, a deserialized copy starts detached.
 */
package com.selvilio.app.entity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "EXPENSE_ASSISTANT".
 */
public class ExpenseAssistant implements java.io.Serializable {

    /**
     * Primary key, null until the row is inserted. After an insert,
     * ExpenseAssistantDao.updateKeyAfterInsert writes the SQLite rowid here, and hasKey and getKey
     * report from this field.
     */
    private Long id;
    private Integer enddate;
    private String ref_number;
    private String status;
    private Integer reprocess_count;
    private String comment;
    private Integer quick_expense_file_count;
    /**
     * The three Date fields are persisted as epoch milliseconds in INTEGER columns. The similarly
     * named Integer fields (enddate, last_updated, date) are separate columns that are stored and
     * read as plain integers with no conversion.
     */
    private java.util.Date date_new;
    private java.util.Date last_updated_new;
    private java.util.Date enddate_new;
    private Integer last_updated;
    private String trip_id_server;
    private String id_server;
    private String title;
    private Long trip_id;
    /**
     * Tri-state flag: null is stored as SQL NULL, true as 1 and false as 0, and any non-zero
     * stored value reads back as true.
     */
    private Boolean is_submitted;
    private Integer date;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ExpenseAssistantDao myDao;

    /**
     * Leaves every field null, including id, so an insert of this object lets SQLite choose the
     * key.
     */
    public ExpenseAssistant() {
    }

    /**
     * Parameter order is the DAO's property order 0 to 16. ExpenseAssistantDao.readEntity passes
     * cursor columns positionally, so reordering or adding parameters requires matching changes
     * there.
     */
    public ExpenseAssistant(Long id, Integer enddate, String ref_number, String status, Integer reprocess_count, String comment, Integer quick_expense_file_count, java.util.Date date_new, java.util.Date last_updated_new, java.util.Date enddate_new, Integer last_updated, String trip_id_server, String id_server, String title, Long trip_id, Boolean is_submitted, Integer date) {
        this.id = id;
        this.enddate = enddate;
        this.ref_number = ref_number;
        this.status = status;
        this.reprocess_count = reprocess_count;
        this.comment = comment;
        this.quick_expense_file_count = quick_expense_file_count;
        this.date_new = date_new;
        this.last_updated_new = last_updated_new;
        this.enddate_new = enddate_new;
        this.last_updated = last_updated;
        this.trip_id_server = trip_id_server;
        this.id_server = id_server;
        this.title = title;
        this.trip_id = trip_id;
        this.is_submitted = is_submitted;
        this.date = date;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity, because myDao becomes null and delete then throws. A
        // non-null session supplies the DAO used for active operations.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getExpenseAssistantDao() : null;
    }

    public Long getId() {
        return id;
    }

    /**
     * Changing the id changes which row later key-based DAO calls such as delete address. Setting
     * it to null makes hasKey return false.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Integer getEnddate() {
        return enddate;
    }

    public void setEnddate(Integer enddate) {
        this.enddate = enddate;
    }

    public String getRef_number() {
        return ref_number;
    }

    public void setRef_number(String ref_number) {
        this.ref_number = ref_number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getReprocess_count() {
        return reprocess_count;
    }

    public void setReprocess_count(Integer reprocess_count) {
        this.reprocess_count = reprocess_count;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Integer getQuick_expense_file_count() {
        return quick_expense_file_count;
    }

    public void setQuick_expense_file_count(Integer quick_expense_file_count) {
        this.quick_expense_file_count = quick_expense_file_count;
    }

    public java.util.Date getDate_new() {
        return date_new;
    }

    public void setDate_new(java.util.Date date_new) {
        this.date_new = date_new;
    }

    public java.util.Date getLast_updated_new() {
        return last_updated_new;
    }

    public void setLast_updated_new(java.util.Date last_updated_new) {
        this.last_updated_new = last_updated_new;
    }

    public java.util.Date getEnddate_new() {
        return enddate_new;
    }

    public void setEnddate_new(java.util.Date enddate_new) {
        this.enddate_new = enddate_new;
    }

    public Integer getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(Integer last_updated) {
        this.last_updated = last_updated;
    }

    public String getTrip_id_server() {
        return trip_id_server;
    }

    public void setTrip_id_server(String trip_id_server) {
        this.trip_id_server = trip_id_server;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(Long trip_id) {
        this.trip_id = trip_id;
    }

    public Boolean getIs_submitted() {
        return is_submitted;
    }

    public void setIs_submitted(Boolean is_submitted) {
        this.is_submitted = is_submitted;
    }

    public Integer getDate() {
        return date;
    }

    public void setDate(Integer date) {
        this.date = date;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checking first turns a missing session into a DaoException with a clear message instead
        // of a NullPointerException on myDao.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Throws if the entity is not attached to a DAO context. */
    private void __throwIfDetached() {
        // myDao is the only thing checked, and it is null both before any session is attached and
        // after __setDaoSession(null).
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
