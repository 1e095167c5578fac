/*
 * Holds one row of the DOCUMENT_BOX table as a mutable bean. It has fourteen nullable fields, a
 * no-argument constructor, an all-fields constructor in column order, and a getter and setter for
 * each field. DocumentBoxDao creates instances through the full constructor when reading rows,
 * overwrites them through the setters when refreshing, and reads the getters when binding
 * statements. Booleans and dates are kept as objects so null can represent a NULL column; the DAO
 * turns them into 1/0 and millisecond counts only at the database boundary.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "DOCUMENT_BOX".
 */
public class DocumentBox implements java.io.Serializable {

    /**
     * Primary key for the _id column. It is null until inserted, then set by
     * DocumentBoxDao.updateKeyAfterInsert to the new row id.
     */
    private Long id;
    /**
     * Boolean.TRUE and Boolean.FALSE are stored as 1 and 0, and null as NULL, so each such flag
     * has three possible states in the table.
     */
    private Boolean is_sync;
    private Boolean is_attached;
    private Boolean is_accessed;
    /**
     * Date fields are kept by reference: the getters and setters neither copy nor convert.
     * Changing a returned Date therefore alters this entity's value before it is next saved.
     */
    private java.util.Date created_at_new;
    private java.util.Date last_updated_new;
    /**
     * An Integer stored in its own INTEGER column, separate from the Date-valued last_updated_new.
     */
    private Integer last_updated;
    private String id_server;
    private String category;
    private Boolean is_processed;
    private String title;
    private String url;
    private String local_path;
    private String file_type;

    public DocumentBox() {
    }

    /**
     * Argument order matches the DOCUMENT_BOX column order, which DocumentBoxDao.readEntity relies
     * on when passing cursor columns 0 to 13 straight through.
     */
    public DocumentBox(Long id, Boolean is_sync, Boolean is_attached, Boolean is_accessed, java.util.Date created_at_new, java.util.Date last_updated_new, Integer last_updated, String id_server, String category, Boolean is_processed, String title, String url, String local_path, String file_type) {
        this.id = id;
        this.is_sync = is_sync;
        this.is_attached = is_attached;
        this.is_accessed = is_accessed;
        this.created_at_new = created_at_new;
        this.last_updated_new = last_updated_new;
        this.last_updated = last_updated;
        this.id_server = id_server;
        this.category = category;
        this.is_processed = is_processed;
        this.title = title;
        this.url = url;
        this.local_path = local_path;
        this.file_type = file_type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIs_sync() {
        return is_sync;
    }

    public void setIs_sync(Boolean is_sync) {
        this.is_sync = is_sync;
    }

    public Boolean getIs_attached() {
        return is_attached;
    }

    public void setIs_attached(Boolean is_attached) {
        this.is_attached = is_attached;
    }

    public Boolean getIs_accessed() {
        return is_accessed;
    }

    public void setIs_accessed(Boolean is_accessed) {
        this.is_accessed = is_accessed;
    }

    public java.util.Date getCreated_at_new() {
        return created_at_new;
    }

    public void setCreated_at_new(java.util.Date created_at_new) {
        this.created_at_new = created_at_new;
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

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Boolean getIs_processed() {
        return is_processed;
    }

    public void setIs_processed(Boolean is_processed) {
        this.is_processed = is_processed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

}
