/*
 * Holds one row of the LOADING_TEXT table as a mutable bean with eleven nullable fields, filled
 * either through the setters or through the full constructor. LoadingTextDao relies on the
 * constructor's argument order matching its column order.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "LOADING_TEXT".
 */
public class LoadingText implements java.io.Serializable {

    /**
     * Stays null until the entity is inserted; LoadingTextDao then writes the SQLite row id back
     * here.
     */
    private Long id;
    /**
     * An Integer here, stored as an INTEGER column, unlike the String id_server of
     * LocalBackgroundImage.
     */
    private Integer id_server;
    private String applicable_to;
    private Integer priority;
    private String text;
    /**
     * de_text, fr_text and it_text sit beside text as separate nullable columns; nothing in this
     * class picks between them.
     */
    private String de_text;
    private String fr_text;
    private String it_text;
    private Integer interval;
    private String name;
    private String type;

    /**
     * Leaves every field null, including id, so an instance built this way counts as not yet
     * stored.
     */
    public LoadingText() {
    }

    /**
     * Parameters follow column ordinals 0 to 10. Many share a type, so reordering them would
     * silently swap values read back by LoadingTextDao.readEntity.
     */
    public LoadingText(Long id, Integer id_server, String applicable_to, Integer priority, String text, String de_text, String fr_text, String it_text, Integer interval, String name, String type) {
        this.id = id;
        this.id_server = id_server;
        this.applicable_to = applicable_to;
        this.priority = priority;
        this.text = text;
        this.de_text = de_text;
        this.fr_text = fr_text;
        this.it_text = it_text;
        this.interval = interval;
        this.name = name;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getId_server() {
        return id_server;
    }

    public void setId_server(Integer id_server) {
        this.id_server = id_server;
    }

    public String getApplicable_to() {
        return applicable_to;
    }

    public void setApplicable_to(String applicable_to) {
        this.applicable_to = applicable_to;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDe_text() {
        return de_text;
    }

    public void setDe_text(String de_text) {
        this.de_text = de_text;
    }

    public String getFr_text() {
        return fr_text;
    }

    public void setFr_text(String fr_text) {
        this.fr_text = fr_text;
    }

    public String getIt_text() {
        return it_text;
    }

    public void setIt_text(String it_text) {
        this.it_text = it_text;
    }

    public Integer getInterval() {
        return interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
