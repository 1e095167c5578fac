/*
 * Holds one row of the FAQ table as a mutable bean with eleven nullable fields, each with a plain
 * getter and setter. FaqDao builds it from cursor rows, either through the all-argument
 * constructor or through the setters, and reads it back through the getters when binding SQL
 * statements. It implements Serializable, so instances can be passed through Java serialization.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "FAQ".
 */
public class Faq implements java.io.Serializable {

    /**
     * Primary key, stored in the _id column. It stays null until FaqDao writes back the row id
     * after an insert, and while it is null hasKey reports no key.
     */
    private Long id;
    /**
     * Kept as text rather than a number, both here and in the CATEGORY_ID column.
     */
    private String category_id;
    /**
     * Boxed so that a NULL column can be held as null. Like position, it is written with bindLong
     * and read back with getInt.
     */
    private Integer priority;
    private String title;
    private String description;
    private String image;
    private String alignment;
    private String deep_link_text;
    private String deeplink;
    private Integer position;
    private String url;

    /**
     * Leaves every field null; the setters fill it afterward.
     */
    public Faq() {
    }

    /**
     * Parameter order matches FaqDao's column order 0 to 10, which passes cursor values by
     * position. Reordering parameters of the same type here would silently swap fields.
     */
    public Faq(Long id, String category_id, Integer priority, String title, String description, String image, String alignment, String deep_link_text, String deeplink, Integer position, String url) {
        this.id = id;
        this.category_id = category_id;
        this.priority = priority;
        this.title = title;
        this.description = description;
        this.image = image;
        this.alignment = alignment;
        this.deep_link_text = deep_link_text;
        this.deeplink = deeplink;
        this.position = position;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public String getDeep_link_text() {
        return deep_link_text;
    }

    public void setDeep_link_text(String deep_link_text) {
        this.deep_link_text = deep_link_text;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
