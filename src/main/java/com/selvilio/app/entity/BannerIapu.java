/*
 * Holds one row of the BANNER_IAPU table in 24 nullable fields: a Long key, an Integer priority,
 * two Long hour values and 20 Strings. BannerIapuDao.readEntity builds it through the
 * all-arguments constructor, and BannerIapuDao.bindValues reads it back through the getters. A
 * null field is stored as SQL NULL.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "BANNER_IAPU".
 */
public class BannerIapu implements java.io.Serializable {

    /**
     * Null until insert, when BannerIapuDao.updateKeyAfterInsert stores the row id SQLite
     * assigned; hasKey is false while it is null.
     */
    private Long id;
    /**
     * client_id, track_id, deals_id and ref_id are Strings bound with bindString into TEXT
     * columns, so values keep their exact characters, including leading zeros.
     */
    private String client_id;
    private String category;
    /**
     * A null priority stays null through save and load, distinct from 0.
     */
    private Integer priority;
    private String position;
    private String inapp_show_criteria;
    private String track_id;
    /**
     * Any long value, or null, is stored unchanged in an INTEGER column and read back with
     * getLong; the same holds for inapp_end_hour.
     */
    private Long inapp_start_hour;
    private Long inapp_end_hour;
    private String deals_id;
    private String inapp_redirection;
    private String inapp_logo;
    private String inapp_category;
    /**
     * The "_2" fields are separate columns from inapp_title and inapp_cta_text, so setting one
     * never changes the other.
     */
    private String inapp_title_2;
    private String inapp_cta_text_2;
    private String inapp_intro_2;
    private String inapp_content_2;
    private String inapp_banner_type;
    private String inapp_banner;
    private String inapp_title;
    private String inapp_cta_text;
    private String header;
    private String inapp_close_cta_text;
    private String ref_id;

    /**
     * Leaves every field null, including id.
     */
    public BannerIapu() {
    }

    /**
     * The 24 parameters follow column order 0 to 23 because readEntity passes cursor values by
     * position. With 20 String parameters, moving one still compiles but shifts text into the
     * wrong fields, for example header into inapp_close_cta_text.
     */
    public BannerIapu(Long id, String client_id, String category, Integer priority, String position, String inapp_show_criteria, String track_id, Long inapp_start_hour, Long inapp_end_hour, String deals_id, String inapp_redirection, String inapp_logo, String inapp_category, String inapp_title_2, String inapp_cta_text_2, String inapp_intro_2, String inapp_content_2, String inapp_banner_type, String inapp_banner, String inapp_title, String inapp_cta_text, String header, String inapp_close_cta_text, String ref_id) {
        this.id = id;
        this.client_id = client_id;
        this.category = category;
        this.priority = priority;
        this.position = position;
        this.inapp_show_criteria = inapp_show_criteria;
        this.track_id = track_id;
        this.inapp_start_hour = inapp_start_hour;
        this.inapp_end_hour = inapp_end_hour;
        this.deals_id = deals_id;
        this.inapp_redirection = inapp_redirection;
        this.inapp_logo = inapp_logo;
        this.inapp_category = inapp_category;
        this.inapp_title_2 = inapp_title_2;
        this.inapp_cta_text_2 = inapp_cta_text_2;
        this.inapp_intro_2 = inapp_intro_2;
        this.inapp_content_2 = inapp_content_2;
        this.inapp_banner_type = inapp_banner_type;
        this.inapp_banner = inapp_banner;
        this.inapp_title = inapp_title;
        this.inapp_cta_text = inapp_cta_text;
        this.header = header;
        this.inapp_close_cta_text = inapp_close_cta_text;
        this.ref_id = ref_id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getInapp_show_criteria() {
        return inapp_show_criteria;
    }

    public void setInapp_show_criteria(String inapp_show_criteria) {
        this.inapp_show_criteria = inapp_show_criteria;
    }

    public String getTrack_id() {
        return track_id;
    }

    public void setTrack_id(String track_id) {
        this.track_id = track_id;
    }

    public Long getInapp_start_hour() {
        return inapp_start_hour;
    }

    public void setInapp_start_hour(Long inapp_start_hour) {
        this.inapp_start_hour = inapp_start_hour;
    }

    public Long getInapp_end_hour() {
        return inapp_end_hour;
    }

    public void setInapp_end_hour(Long inapp_end_hour) {
        this.inapp_end_hour = inapp_end_hour;
    }

    public String getDeals_id() {
        return deals_id;
    }

    public void setDeals_id(String deals_id) {
        this.deals_id = deals_id;
    }

    public String getInapp_redirection() {
        return inapp_redirection;
    }

    public void setInapp_redirection(String inapp_redirection) {
        this.inapp_redirection = inapp_redirection;
    }

    public String getInapp_logo() {
        return inapp_logo;
    }

    public void setInapp_logo(String inapp_logo) {
        this.inapp_logo = inapp_logo;
    }

    public String getInapp_category() {
        return inapp_category;
    }

    public void setInapp_category(String inapp_category) {
        this.inapp_category = inapp_category;
    }

    public String getInapp_title_2() {
        return inapp_title_2;
    }

    public void setInapp_title_2(String inapp_title_2) {
        this.inapp_title_2 = inapp_title_2;
    }

    public String getInapp_cta_text_2() {
        return inapp_cta_text_2;
    }

    public void setInapp_cta_text_2(String inapp_cta_text_2) {
        this.inapp_cta_text_2 = inapp_cta_text_2;
    }

    public String getInapp_intro_2() {
        return inapp_intro_2;
    }

    public void setInapp_intro_2(String inapp_intro_2) {
        this.inapp_intro_2 = inapp_intro_2;
    }

    public String getInapp_content_2() {
        return inapp_content_2;
    }

    public void setInapp_content_2(String inapp_content_2) {
        this.inapp_content_2 = inapp_content_2;
    }

    public String getInapp_banner_type() {
        return inapp_banner_type;
    }

    public void setInapp_banner_type(String inapp_banner_type) {
        this.inapp_banner_type = inapp_banner_type;
    }

    public String getInapp_banner() {
        return inapp_banner;
    }

    public void setInapp_banner(String inapp_banner) {
        this.inapp_banner = inapp_banner;
    }

    public String getInapp_title() {
        return inapp_title;
    }

    public void setInapp_title(String inapp_title) {
        this.inapp_title = inapp_title;
    }

    public String getInapp_cta_text() {
        return inapp_cta_text;
    }

    public void setInapp_cta_text(String inapp_cta_text) {
        this.inapp_cta_text = inapp_cta_text;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getInapp_close_cta_text() {
        return inapp_close_cta_text;
    }

    public void setInapp_close_cta_text(String inapp_close_cta_text) {
        this.inapp_close_cta_text = inapp_close_cta_text;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

}
