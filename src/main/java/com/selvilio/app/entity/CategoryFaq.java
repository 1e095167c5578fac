/*
 * Holds one CATEGORY_FAQ row as a plain serializable bean with a nullable id, priority and
 * id_server. CategoryFaqDao reads and writes it through the full constructor, getters and setters.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "CATEGORY_FAQ".
 */
public class CategoryFaq implements java.io.Serializable {

    /**
     * A null id leaves the key to the database on insert, and the DAO then writes the assigned row
     * id back here.
     */
    private Long id;
    private Integer priority;
    private String id_server;

    public CategoryFaq() {
    }

    public CategoryFaq(Long id, Integer priority, String id_server) {
        this.id = id;
        this.priority = priority;
        this.id_server = id_server;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

}
