/*
 * Holds one row of the CREDIT table as a serializable bean with one field per column. CreditDao
 * fills it from cursor rows through the six-argument constructor or the setters, and reads it back
 * through the getters when binding statements. Every field is a boxed type, so a null field stands
 * for a NULL column.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "CREDIT".
 */
public class Credit implements java.io.Serializable {

    private Long id;
    private String category;
    private Integer total;
    private Integer used;
    private Boolean active;
    /**
     * The underscored name stays as it is because CreditDao calls getShow_counter and
     * setShow_counter and maps them to the SHOW_COUNTER column.
     */
    private Boolean show_counter;

    public Credit() {
    }

    public Credit(Long id, String category, Integer total, Integer used, Boolean active, Boolean show_counter) {
        this.id = id;
        this.category = category;
        this.total = total;
        this.used = used;
        this.active = active;
        this.show_counter = show_counter;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getUsed() {
        return used;
    }

    public void setUsed(Integer used) {
        this.used = used;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Boolean getShow_counter() {
        return show_counter;
    }

    public void setShow_counter(Boolean show_counter) {
        this.show_counter = show_counter;
    }

}
