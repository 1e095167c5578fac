/*
 * Serializable holder for one TRAVEL_STAT_YEARLY row, which TravelStatYearlyDao reads and writes
 * through its constructor and accessors. Its persisted fields are the id, a year kept as a String,
 * and the same stat fields as TravelStat. It also carries one public flag that lives only in
 * memory. A null id marks an object not yet inserted.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "TRAVEL_STAT_YEARLY".
 */
public class TravelStatYearly implements java.io.Serializable {

    private Long id;
    private String year;
    private String name;
    private String level;
    private Integer min;
    private Integer max;
    private Integer value;
    private String countries_code;

    /**
     * Not a column. TravelStatYearlyDao never binds or reads it, so it is false on each object the
     * DAO constructs and unchanged when the DAO reloads an existing object in place. It is not
     * transient, so Java serialization of the object does include it.
     */
    public boolean isExpanded;

    public TravelStatYearly() {
    }

    /**
     * Parameter order must match TravelStatYearlyDao.readEntity. The flag isExpanded is not a
     * parameter and keeps its default false.
     */
    public TravelStatYearly(Long id, String year, String name, String level, Integer min, Integer max, Integer value, String countries_code) {
        this.id = id;
        this.year = year;
        this.name = name;
        this.level = level;
        this.min = min;
        this.max = max;
        this.value = value;
        this.countries_code = countries_code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public String getCountries_code() {
        return countries_code;
    }

    public void setCountries_code(String countries_code) {
        this.countries_code = countries_code;
    }

}
