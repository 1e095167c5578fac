/*
 * Holds one PASSPORT_VALIDITY_CHECK row as nullable fields, with an empty constructor and an
 * all-fields constructor. The all-fields constructor's parameters are in the table's column order,
 * which PassportValidityCheckDao follows when it reads a cursor. Every field is a wrapper type, so
 * a NULL column becomes null rather than a primitive default.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "PASSPORT_VALIDITY_CHECK".
 */
public class PassportValidityCheck implements java.io.Serializable {

    private Long id;
    private String messages;
    /**
     * PassportValidityCheckDao stores this as epoch milliseconds in an INTEGER column and builds a
     * new Date from that number on each read.
     */
    private java.util.Date date_new;
    private java.util.Date last_updated_new;
    private String country;
    /**
     * Unlike date_new, this is written to its INTEGER column as a raw Long with no conversion.
     */
    private Long date;
    private String status;
    /**
     * Bound with bindLong and read back with cursor.getInt.
     */
    private Integer valid_duration;

    public PassportValidityCheck() {
    }

    public PassportValidityCheck(Long id, String messages, java.util.Date date_new, java.util.Date last_updated_new, String country, Long date, String status, Integer valid_duration) {
        this.id = id;
        this.messages = messages;
        this.date_new = date_new;
        this.last_updated_new = last_updated_new;
        this.country = country;
        this.date = date;
        this.status = status;
        this.valid_duration = valid_duration;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    public java.util.Date getDate_new() {
        return date_new;
    }

    public void setDate_new(java.util.Date date_new) {
        this.date_new = date_new;
    }

    public java.util.Date getLast_updated_new() {
        return last_updated_new;
    }

    public void setLast_updated_new(java.util.Date last_updated_new) {
        this.last_updated_new = last_updated_new;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getValid_duration() {
        return valid_duration;
    }

    public void setValid_duration(Integer valid_duration) {
        this.valid_duration = valid_duration;
    }

}
