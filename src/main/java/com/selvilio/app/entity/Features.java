/*
 * Holds one row of the FEATURES table as a mutable bean of five nullable fields. FeaturesDao
 * builds it from cursor rows and reads it through the getters when binding statements.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "FEATURES".
 */
public class Features implements java.io.Serializable {

    /**
     * Primary key in the _id column; it stays null until an insert stores SQLite's row id here.
     */
    private Long id;
    private String name;
    private String uuid;
    private String category;
    private Integer quantity;

    public Features() {
    }

    /**
     * Parameter order matches FeaturesDao's column order 0 to 4, which passes cursor values by
     * position.
     */
    public Features(Long id, String name, String uuid, String category, Integer quantity) {
        this.id = id;
        this.name = name;
        this.uuid = uuid;
        this.category = category;
        this.quantity = quantity;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

}
