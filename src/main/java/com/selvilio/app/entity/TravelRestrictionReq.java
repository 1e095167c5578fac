/*
 * Serializable holder for one TRAVEL_RESTRICTION_REQ row: id, title, order_no, name and
 * app_icon_url. All are nullable wrappers that TravelRestrictionReqDao fills when loading and
 * reads when binding.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRAVEL_RESTRICTION_REQ".
 */
public class TravelRestrictionReq implements java.io.Serializable {

    /**
     * Null until inserted; the DAO copies the row id assigned by SQLite back here.
     */
    private Long id;
    private String title;
    /**
     * Integer rather than int, so a NULL ORDER_NO column can be held as null; the DAO stores it in
     * an INTEGER column.
     */
    private Integer order_no;
    private String name;
    private String app_icon_url;

    public TravelRestrictionReq() {
    }

    public TravelRestrictionReq(Long id, String title, Integer order_no, String name, String app_icon_url) {
        this.id = id;
        this.title = title;
        this.order_no = order_no;
        this.name = name;
        this.app_icon_url = app_icon_url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getOrder_no() {
        return order_no;
    }

    public void setOrder_no(Integer order_no) {
        this.order_no = order_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApp_icon_url() {
        return app_icon_url;
    }

    public void setApp_icon_url(String app_icon_url) {
        this.app_icon_url = app_icon_url;
    }

}
