/*
 * Holds one LOCAL_BACKGROUND_IMAGE row: a Long key plus two nullable strings. The full constructor
 * takes them in the column order LocalBackgroundImageDao reads.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "LOCAL_BACKGROUND_IMAGE".
 */
public class LocalBackgroundImage implements java.io.Serializable {

    /**
     * Null until inserted, after which LocalBackgroundImageDao sets the row id here.
     */
    private Long id;
    /**
     * A String stored as TEXT, unlike LoadingText's Integer id_server.
     */
    private String id_server;
    private String local_img;

    public LocalBackgroundImage() {
    }

    public LocalBackgroundImage(Long id, String id_server, String local_img) {
        this.id = id;
        this.id_server = id_server;
        this.local_img = local_img;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getLocal_img() {
        return local_img;
    }

    public void setLocal_img(String local_img) {
        this.local_img = local_img;
    }

}
