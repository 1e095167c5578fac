/*
 * Serializable holder for a row that pairs two strings, offline_id and live_id, under a Long id,
 * with one getter and setter per field and no other logic.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "OFFLINE_ID_REFERRAL".
 */
public class OfflineIdReferral implements java.io.Serializable {

    /**
     * Boxed, so a new object can exist with no key yet.
     */
    private Long id;
    private String offline_id;
    private String live_id;

    public OfflineIdReferral() {
    }

    public OfflineIdReferral(Long id, String offline_id, String live_id) {
        this.id = id;
        this.offline_id = offline_id;
        this.live_id = live_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOffline_id() {
        return offline_id;
    }

    public void setOffline_id(String offline_id) {
        this.offline_id = offline_id;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

}
