/*
 * Holds one NOTES_HEADER row as nullable fields, so NotesHeaderDao can store missing values as SQL
 * NULL. last_updated_new is a java.util.Date that the DAO stores as epoch milliseconds.
 * last_updated is an Integer and created_at a Long, and both are stored as given. The full
 * constructor takes the values in column order, which readEntity depends on.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "NOTES_HEADER".
 */
public class NotesHeader implements java.io.Serializable {

    /**
     * Null until inserted, when NotesHeaderDao sets it to the database row id.
     */
    private Long id;
    /**
     * Stored as its getTime() value, so the round trip keeps milliseconds and no time zone is
     * involved.
     */
    private java.util.Date last_updated_new;
    /**
     * Read back with getInt, so it holds the 32-bit range only, unlike the Long fields.
     */
    private Integer last_updated;
    private String profile_id;
    private String id_server;
    private String mobile_id;
    private Long created_at;
    /**
     * Stored as 1 or 0, and any nonzero column value reads back as true.
     */
    private Boolean sync;
    private String note;
    private String note_image;
    private String note_doc;

    public NotesHeader() {
    }

    /**
     * Argument order must match column ordinals 0 to 10 in NotesHeaderDao.Properties, because
     * readEntity passes values by position.
     */
    public NotesHeader(Long id, java.util.Date last_updated_new, Integer last_updated, String profile_id, String id_server, String mobile_id, Long created_at, Boolean sync, String note, String note_image, String note_doc) {
        this.id = id;
        this.last_updated_new = last_updated_new;
        this.last_updated = last_updated;
        this.profile_id = profile_id;
        this.id_server = id_server;
        this.mobile_id = mobile_id;
        this.created_at = created_at;
        this.sync = sync;
        this.note = note;
        this.note_image = note_image;
        this.note_doc = note_doc;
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

    public Integer getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(Integer last_updated) {
        this.last_updated = last_updated;
    }

    public String getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(String profile_id) {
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

    public Long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Long created_at) {
        this.created_at = created_at;
    }

    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote_image() {
        return note_image;
    }

    public void setNote_image(String note_image) {
        this.note_image = note_image;
    }

    public String getNote_doc() {
        return note_doc;
    }

    public void setNote_doc(String note_doc) {
        this.note_doc = note_doc;
    }

}
