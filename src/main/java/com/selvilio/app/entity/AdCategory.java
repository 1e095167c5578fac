/*
 * Holds one ad category record: a database id, icon URLs for the app and the web app, an ordering
 * number, a key and a name. Every field is a boxed or reference type, so a missing column stays
 * null.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "AD_CATEGORY".
 */
public class AdCategory implements java.io.Serializable {

    /**
     * Null until the record is inserted; AdCategoryDao then writes the generated row id back here.
     */
    private Long id;
    private String app_icon_url;
    private String webapp_icon_url;
    /**
     * Boxed Integer, so an unset order stays null rather than 0.
     */
    private Integer order_no;
    private String key;
    private String name;

    /**
     * Leaves every field null.
     */
    public AdCategory() {
    }

    /**
     * Parameter order matches the column order in which AdCategoryDao.readEntity reads the cursor.
     */
    public AdCategory(Long id, String app_icon_url, String webapp_icon_url, Integer order_no, String key, String name) {
        this.id = id;
        this.app_icon_url = app_icon_url;
        this.webapp_icon_url = webapp_icon_url;
        this.order_no = order_no;
        this.key = key;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getApp_icon_url() {
        return app_icon_url;
    }

    public void setApp_icon_url(String app_icon_url) {
        this.app_icon_url = app_icon_url;
    }

    public String getWebapp_icon_url() {
        return webapp_icon_url;
    }

    public void setWebapp_icon_url(String webapp_icon_url) {
        this.webapp_icon_url = webapp_icon_url;
    }

    public Integer getOrder_no() {
        return order_no;
    }

    public void setOrder_no(Integer order_no) {
        this.order_no = order_no;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
