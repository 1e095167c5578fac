/*
 * Holds one row of the EXPENSE_ASSISTANT_ITEMS_ATTACHMENT table.
 * ExpenseAssistantItemsAttachmentDao reads and writes the row by column position. It keeps two
 * creation-time fields: a Date, which the DAO stores as epoch milliseconds, and a separate Integer
 * column. The link to an expense item is the plain string expense_items_id_server, and this class
 * loads no relation from it. delete and update go through the DAO that __setDaoSession supplies,
 * and they throw DaoException while no DAO is set, including after Java deserialization drops the
 * transient session fields.
 */
package com.selvilio.app.entity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "EXPENSE_ASSISTANT_ITEMS_ATTACHMENT".
 */
public class ExpenseAssistantItemsAttachment implements java.io.Serializable {

    /**
     * Local primary key: null before insert, then set from the SQLite row id by the DAO.
     */
    private Long id;
    private String expense_items_id_server;
    private String doc_id;
    /**
     * Persisted as milliseconds since the epoch in an INTEGER column, so precision finer than a
     * millisecond is not kept.
     */
    private java.util.Date created_at_new;
    private String id_server;
    private String file_type;
    private String thumb_url;
    private String url;
    private String big_thumb_url;
    /**
     * Independent of created_at_new; nothing in this class keeps the two in step.
     */
    private Integer created_at;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ExpenseAssistantItemsAttachmentDao myDao;

    public ExpenseAssistantItemsAttachment() {
    }

    /**
     * Arguments arrive in column order 0 to 9 from the DAO's readEntity; the Date and Integer
     * timestamps sit at positions 3 and 9.
     */
    public ExpenseAssistantItemsAttachment(Long id, String expense_items_id_server, String doc_id, java.util.Date created_at_new, String id_server, String file_type, String thumb_url, String url, String big_thumb_url, Integer created_at) {
        this.id = id;
        this.expense_items_id_server = expense_items_id_server;
        this.doc_id = doc_id;
        this.created_at_new = created_at_new;
        this.id_server = id_server;
        this.file_type = file_type;
        this.thumb_url = thumb_url;
        this.url = url;
        this.big_thumb_url = big_thumb_url;
        this.created_at = created_at;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session sets myDao to null, so the entity counts as detached.
        myDao = daoSession != null ? daoSession.getExpenseAssistantItemsAttachmentDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExpense_items_id_server() {
        return expense_items_id_server;
    }

    public void setExpense_items_id_server(String expense_items_id_server) {
        this.expense_items_id_server = expense_items_id_server;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    public java.util.Date getCreated_at_new() {
        return created_at_new;
    }

    public void setCreated_at_new(java.util.Date created_at_new) {
        this.created_at_new = created_at_new;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBig_thumb_url() {
        return big_thumb_url;
    }

    public void setBig_thumb_url(String big_thumb_url) {
        this.big_thumb_url = big_thumb_url;
    }

    public Integer getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Integer created_at) {
        this.created_at = created_at;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Guard runs before myDao is used, turning a missing DAO into a DaoException.
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Same guard; the row updated is the one whose _id equals this entity's id.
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
