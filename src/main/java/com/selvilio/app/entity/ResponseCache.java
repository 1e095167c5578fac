/*
 * Holds one cached row with a name, a parameter string, a response body and a numeric timestamp,
 * keyed by a Long id. ResponseCacheDao copies these fields to and from the RESPONSE_CACHE table by
 * position.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "RESPONSE_CACHE".
 */
public class ResponseCache implements java.io.Serializable {

    /**
     * Left null for a new row; after an insert, ResponseCacheDao writes the SQLite row id back
     * here through setId.
     */
    private Long id;
    private String api_name;
    private String params;
    private String response;
    /**
     * Stored in an INTEGER column, and a null timestamp stays NULL in the database rather than
     * becoming 0.
     */
    private Long timestamp;

    public ResponseCache() {
    }

    public ResponseCache(Long id, String api_name, String params, String response, Long timestamp) {
        this.id = id;
        this.api_name = api_name;
        this.params = params;
        this.response = response;
        this.timestamp = timestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getApi_name() {
        return api_name;
    }

    public void setApi_name(String api_name) {
        this.api_name = api_name;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

}
