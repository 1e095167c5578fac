/*
 * Holds one row of the DEVICE_INFO table as a mutable bean. It has twelve nullable fields, a
 * no-argument constructor, a constructor taking every field in column order, and a getter and
 * setter for each field. DeviceInfoDao builds instances through the full constructor when reading
 * rows, refills them through the setters when refreshing, and reads the getters when binding
 * insert and update statements. Every field is a wrapper type, so null can stand for a SQL NULL
 * column rather than a default such as 0.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "DEVICE_INFO".
 */
public class DeviceInfo implements java.io.Serializable {

    /**
     * Primary key mapped to the _id column. It stays null until the row is inserted, after which
     * DeviceInfoDao.updateKeyAfterInsert writes the database row id here.
     */
    private Long id;
    private String app_version;
    private String build_version;
    /**
     * Kept as Integer so that a missing value maps to SQL NULL. The DAO widens it to long when
     * binding and reads it back with getInt.
     */
    private Integer sync_status;
    private String gcm_regid;
    private String imei;
    private String msisdn;
    private String operator_name;
    private String phone_manufacturer;
    private String phone_model;
    private String primary_email;
    private String sim_number;

    /**
     * Used when a caller fills fields one by one. Every field starts null, so inserting a fresh
     * instance writes NULL to each column and leaves the database to pick the id.
     */
    public DeviceInfo() {
    }

    /**
     * Argument order matches the DEVICE_INFO column order, which DeviceInfoDao.readEntity relies
     * on when it passes cursor columns 0 to 11 straight through.
     */
    public DeviceInfo(Long id, String app_version, String build_version, Integer sync_status, String gcm_regid, String imei, String msisdn, String operator_name, String phone_manufacturer, String phone_model, String primary_email, String sim_number) {
        this.id = id;
        this.app_version = app_version;
        this.build_version = build_version;
        this.sync_status = sync_status;
        this.gcm_regid = gcm_regid;
        this.imei = imei;
        this.msisdn = msisdn;
        this.operator_name = operator_name;
        this.phone_manufacturer = phone_manufacturer;
        this.phone_model = phone_model;
        this.primary_email = primary_email;
        this.sim_number = sim_number;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getBuild_version() {
        return build_version;
    }

    public void setBuild_version(String build_version) {
        this.build_version = build_version;
    }

    public Integer getSync_status() {
        return sync_status;
    }

    public void setSync_status(Integer sync_status) {
        this.sync_status = sync_status;
    }

    public String getGcm_regid() {
        return gcm_regid;
    }

    public void setGcm_regid(String gcm_regid) {
        this.gcm_regid = gcm_regid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getPhone_manufacturer() {
        return phone_manufacturer;
    }

    public void setPhone_manufacturer(String phone_manufacturer) {
        this.phone_manufacturer = phone_manufacturer;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }

    public String getPrimary_email() {
        return primary_email;
    }

    public void setPrimary_email(String primary_email) {
        this.primary_email = primary_email;
    }

    public String getSim_number() {
        return sim_number;
    }

    public void setSim_number(String sim_number) {
        this.sim_number = sim_number;
    }

}
