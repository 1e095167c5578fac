/*
 * Holds one row of HELPER_LOCAL_PUSH_NOTIFICATION: a nullable Long key and one nullable Date,
 * which HelperLocalPushNotificationDao stores as epoch milliseconds.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "HELPER_LOCAL_PUSH_NOTIFICATION".
 */
public class HelperLocalPushNotification implements java.io.Serializable {

    private Long id;
    private java.util.Date flight_arrival_date_time_new;

    public HelperLocalPushNotification() {
    }

    /**
     * The argument order matches column ordinals 0 and 1, which the DAO's readEntity passes by
     * position.
     */
    public HelperLocalPushNotification(Long id, java.util.Date flight_arrival_date_time_new) {
        this.id = id;
        this.flight_arrival_date_time_new = flight_arrival_date_time_new;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getFlight_arrival_date_time_new() {
        return flight_arrival_date_time_new;
    }

    public void setFlight_arrival_date_time_new(java.util.Date flight_arrival_date_time_new) {
        this.flight_arrival_date_time_new = flight_arrival_date_time_new;
    }

}
