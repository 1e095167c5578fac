/*
 * Plain serializable holder for one TRAVEL_STAT_TIER row, filled and read by TravelStatTierDao.
 * All fields are boxed so that NULL columns map to null. A null id marks an object that has not
 * yet been inserted.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRAVEL_STAT_TIER".
 */
public class TravelStatTier implements java.io.Serializable {

    private Long id;
    private String name;
    private String category;
    private String level;
    private Integer min;

    public TravelStatTier() {
    }

    /**
     * Parameter order must match TravelStatTierDao.readEntity. Name, category and level are all
     * Strings, so a reorder would not fail to compile but would mix those values up.
     */
    public TravelStatTier(Long id, String name, String category, String level, Integer min) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.level = level;
        this.min = min;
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer min) {
        this.min = min;
    }

}
