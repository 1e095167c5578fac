/*
 * Holds one row of the EXPENSE_ASSISTANT_ITEMS table as plain fields. ExpenseAssistantItemsDao
 * fills these fields from a cursor and binds them back into SQL statements. Every column uses a
 * wrapper type, so a null field is stored as SQL NULL rather than as 0 or false. The active-record
 * calls delete and update work only after __setDaoSession has given the entity a non-null session,
 * which the DAO does when it attaches the entity; until then they throw DaoException. Both session
 * fields are transient, so a copy restored by Java deserialization comes back detached and must be
 * attached again.
 */
package com.selvilio.app.entity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "EXPENSE_ASSISTANT_ITEMS".
 */
public class ExpenseAssistantItems implements java.io.Serializable {

    /**
     * Local primary key: null until the first insert, after which the DAO writes the new SQLite
     * row id here.
     */
    private Long id;
    /**
     * The DAO stores this as INTEGER 1 or 0 and reads any nonzero column value back as true; null
     * stays NULL.
     */
    private Boolean receipt_missing;
    private String status;
    private String comment;
    private String trip_id_server;
    private String expense_id_server;
    private String trip_item_id;
    /**
     * Same 1/0 storage as receipt_missing; the same applies to is_sync.
     */
    private Boolean is_complete;
    private Boolean is_sync;
    /**
     * Stored in a REAL column; the DAO widens it to double when binding and reads it back with
     * getFloat.
     */
    private Float amount;
    private String id_server;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ExpenseAssistantItemsDao myDao;

    public ExpenseAssistantItems() {
    }

    /**
     * Parameter order matches column order 0 to 10, which is the order
     * ExpenseAssistantItemsDao.readEntity passes cursor values in, so reordering parameters would
     * misassign columns.
     */
    public ExpenseAssistantItems(Long id, Boolean receipt_missing, String status, String comment, String trip_id_server, String expense_id_server, String trip_item_id, Boolean is_complete, Boolean is_sync, Float amount, String id_server) {
        this.id = id;
        this.receipt_missing = receipt_missing;
        this.status = status;
        this.comment = comment;
        this.trip_id_server = trip_id_server;
        this.expense_id_server = expense_id_server;
        this.trip_item_id = trip_item_id;
        this.is_complete = is_complete;
        this.is_sync = is_sync;
        this.amount = amount;
        this.id_server = id_server;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null also clears myDao, which detaches the entity so later delete or update
        // calls throw.
        myDao = daoSession != null ? daoSession.getExpenseAssistantItemsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getReceipt_missing() {
        return receipt_missing;
    }

    public void setReceipt_missing(Boolean receipt_missing) {
        this.receipt_missing = receipt_missing;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getTrip_id_server() {
        return trip_id_server;
    }

    public void setTrip_id_server(String trip_id_server) {
        this.trip_id_server = trip_id_server;
    }

    public String getExpense_id_server() {
        return expense_id_server;
    }

    public void setExpense_id_server(String expense_id_server) {
        this.expense_id_server = expense_id_server;
    }

    public String getTrip_item_id() {
        return trip_item_id;
    }

    public void setTrip_item_id(String trip_item_id) {
        this.trip_item_id = trip_item_id;
    }

    public Boolean getIs_complete() {
        return is_complete;
    }

    public void setIs_complete(Boolean is_complete) {
        this.is_complete = is_complete;
    }

    public Boolean getIs_sync() {
        return is_sync;
    }

    public void setIs_sync(Boolean is_sync) {
        this.is_sync = is_sync;
    }

    public Float getAmount() {
        return amount;
    }

    public void setAmount(Float amount) {
        this.amount = amount;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checked first so a detached entity fails with a DaoException rather than a
        // NullPointerException on myDao.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Same guard as delete; the DAO's update finds the row through this entity's id.
        __throwIfDetached();
        myDao.update(this);
    }

    /** Throws if the entity is not attached to a DAO context. */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
