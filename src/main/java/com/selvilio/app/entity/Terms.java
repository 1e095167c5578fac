/*
 * Plain serializable holder for one TERMS row. It keeps an id, an ordering number, a URL and a
 * name, all as boxed or reference types so that a NULL column can be held as null.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TERMS".
 */
public class Terms implements java.io.Serializable {

    /**
     * Null until the row is inserted; TermsDao.updateKeyAfterInsert then sets it to the row id
     * SQLite assigned.
     */
    private Long id;
    private Integer order;
    private String url;
    private String name;

    public Terms() {
    }

    public Terms(Long id, Integer order, String url, String name) {
        this.id = id;
        this.order = order;
        this.url = url;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
