/*
 * Holds one PROFILE_IMAGES row as a mutable bean of a Long key and three String values, which
 * ProfileImagesDao fills from cursors and binds into statements.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "PROFILE_IMAGES".
 */
public class ProfileImages implements java.io.Serializable {

    /**
     * Null until the DAO inserts the row and writes back SQLite's row id.
     */
    private Long id;
    /**
     * Kept as text; nothing here ties it to another table's numeric key.
     */
    private String id_profile;
    private String id_server;
    private String url;

    public ProfileImages() {
    }

    public ProfileImages(Long id, String id_profile, String id_server, String url) {
        this.id = id;
        this.id_profile = id_profile;
        this.id_server = id_server;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getId_profile() {
        return id_profile;
    }

    public void setId_profile(String id_profile) {
        this.id_profile = id_profile;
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

}
