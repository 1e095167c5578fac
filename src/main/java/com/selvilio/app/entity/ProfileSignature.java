/*
 * Holds one row of the PROFILE_SIGNATURE table as nine boxed fields that ProfileSignatureDao fills
 * from a cursor and binds one by one as statement parameters. Every field is a wrapper type, so
 * null can stand for a NULL column. The object has no link back to a DAO, so it can only be saved
 * through ProfileSignatureDao directly.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "PROFILE_SIGNATURE".
 */
public class ProfileSignature implements java.io.Serializable {

    /**
     * Primary key, null until the row is inserted. After that the DAO sets it to the SQLite row
     * id.
     */
    private Long id;
    /**
     * last_updated and last_updated_new are two separate columns, and setting one never changes
     * the other.
     */
    private Integer last_updated;
    private java.util.Date last_updated_new;
    private Long profile_id;
    /**
     * Persisted as 1 or 0, or as NULL when the field is null.
     */
    private Boolean sync;
    private String mobile_id;
    private String id_server;
    private String url;
    private String title;

    /**
     * Leaves every field null, for callers that fill the entity through its setters.
     */
    public ProfileSignature() {
    }

    public ProfileSignature(Long id, Integer last_updated, java.util.Date last_updated_new, Long profile_id, Boolean sync, String mobile_id, String id_server, String url, String title) {
        this.id = id;
        this.last_updated = last_updated;
        this.last_updated_new = last_updated_new;
        this.profile_id = profile_id;
        this.sync = sync;
        this.mobile_id = mobile_id;
        this.id_server = id_server;
        this.url = url;
        this.title = title;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(Integer last_updated) {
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

    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
