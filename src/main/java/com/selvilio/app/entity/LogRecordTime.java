/*
 * Holds one LOG_RECORD_TIME row, which has only a nullable Long key that LogRecordTimeDao reads
 * and writes.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "LOG_RECORD_TIME".
 */
public class LogRecordTime implements java.io.Serializable {

    private Long id;

    public LogRecordTime() {
    }

    public LogRecordTime(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
