/*
 * Serializable holder for one row of IAB_PACKAGES: a local numeric key, a category, a numeric link
 * column, a package identifier and a name, read and written by IabPackagesDao through the
 * accessors and the positional constructor.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "IAB_PACKAGES".
 */
public class IabPackages implements java.io.Serializable {

    /**
     * Local primary key; stays null until the DAO inserts the row and writes the generated row id
     * back through setId.
     */
    private Long id;
    private String category;
    private Long iab_data_id;
    private String package_id;
    private String name;

    public IabPackages() {
    }

    /**
     * Argument order matches columns 0 to 4, which the DAO's readEntity relies on.
     */
    public IabPackages(Long id, String category, Long iab_data_id, String package_id, String name) {
        this.id = id;
        this.category = category;
        this.iab_data_id = iab_data_id;
        this.package_id = package_id;
        this.name = name;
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

    public Long getIab_data_id() {
        return iab_data_id;
    }

    public void setIab_data_id(Long iab_data_id) {
        this.iab_data_id = iab_data_id;
    }

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
