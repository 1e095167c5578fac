/*
 * Serializable holder for one row of OFFLINE_API_CALL, read and written by OfflineApiCallDao
 * through the full constructor, setters and getters. It stores a name, parameters, body and server
 * id as text, plus a Long timestamp.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "OFFLINE_API_CALL".
 */
public class OfflineApiCall implements java.io.Serializable {

    /**
     * Stays null until OfflineApiCallDao.updateKeyAfterInsert copies in the row id SQLite assigned
     * on insert.
     */
    private Long id;
    private String id_server;
    private String api_params;
    private String api_name;
    private String api_body;
    /**
     * A boxed Long, so an unset value is stored as SQL NULL rather than 0; the DAO binds it as-is
     * into an INTEGER column, with no Date conversion.
     */
    private Long timestamp;

    public OfflineApiCall() {
    }

    /**
     * Parameter order matches column order 0 to 5, which OfflineApiCallDao.readEntity relies on by
     * position.
     */
    public OfflineApiCall(Long id, String id_server, String api_params, String api_name, String api_body, Long timestamp) {
        this.id = id;
        this.id_server = id_server;
        this.api_params = api_params;
        this.api_name = api_name;
        this.api_body = api_body;
        this.timestamp = timestamp;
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

    public String getApi_params() {
        return api_params;
    }

    public void setApi_params(String api_params) {
        this.api_params = api_params;
    }

    public String getApi_name() {
        return api_name;
    }

    public void setApi_name(String api_name) {
        this.api_name = api_name;
    }

    public String getApi_body() {
        return api_body;
    }

    public void setApi_body(String api_body) {
        this.api_body = api_body;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

}
