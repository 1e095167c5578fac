/*
 * Serializable holder for one VACCINE_BRAND row: a local id, null until VaccineBrandDao inserts
 * the row and writes the new id back, plus a server id and a name.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "VACCINE_BRAND".
 */
public class VaccineBrand implements java.io.Serializable {

    private Long id;
    private String id_server;
    private String name;

    public VaccineBrand() {
    }

    public VaccineBrand(Long id, String id_server, String name) {
        this.id = id;
        this.id_server = id_server;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
