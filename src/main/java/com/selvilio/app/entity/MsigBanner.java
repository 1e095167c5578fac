/*
 * Carries one MSIG_BANNER row as nullable fields, one per column, so that MsigBannerDao can tell
 * an absent value, stored as SQL NULL, from a set one. The full constructor takes the values in
 * column order, which readEntity relies on. The no-argument constructor and the setters serve code
 * that fills the object field by field. The class is Serializable, so a whole row can be passed
 * wherever Java serialization is used.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "MSIG_BANNER".
 */
public class MsigBanner implements java.io.Serializable {

    /**
     * Primary key; it stays null until the row is inserted, after which MsigBannerDao writes the
     * database row id here.
     */
    private Long id;
    private Integer priority;
    /**
     * MsigBannerDao stores this as INTEGER 1 or 0, and any nonzero value read back becomes true.
     */
    private Boolean is_direct_url;
    private String client_id;
    private String type;
    private String body2;
    private String logo;
    private String deal_id;
    private String ref_id;
    /**
     * Kept as a Long and stored in an INTEGER column without conversion.
     */
    private Long last_seen;
    private String track_id;
    private String deals_id;
    private String position;
    private String category;
    private String header;
    private String body;
    private String url;

    /**
     * Leaves every field null, including id, so an insert lets the database assign the key.
     */
    public MsigBanner() {
    }

    /**
     * Parameter order must match the column ordinals 0 to 16 in MsigBannerDao.Properties, because
     * readEntity passes cursor values by position. Swapping two String parameters would still
     * compile but would store values in the wrong fields.
     */
    public MsigBanner(Long id, Integer priority, Boolean is_direct_url, String client_id, String type, String body2, String logo, String deal_id, String ref_id, Long last_seen, String track_id, String deals_id, String position, String category, String header, String body, String url) {
        this.id = id;
        this.priority = priority;
        this.is_direct_url = is_direct_url;
        this.client_id = client_id;
        this.type = type;
        this.body2 = body2;
        this.logo = logo;
        this.deal_id = deal_id;
        this.ref_id = ref_id;
        this.last_seen = last_seen;
        this.track_id = track_id;
        this.deals_id = deals_id;
        this.position = position;
        this.category = category;
        this.header = header;
        this.body = body;
        this.url = url;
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

    public Boolean getIs_direct_url() {
        return is_direct_url;
    }

    public void setIs_direct_url(Boolean is_direct_url) {
        this.is_direct_url = is_direct_url;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBody2() {
        return body2;
    }

    public void setBody2(String body2) {
        this.body2 = body2;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDeal_id() {
        return deal_id;
    }

    public void setDeal_id(String deal_id) {
        this.deal_id = deal_id;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public Long getLast_seen() {
        return last_seen;
    }

    public void setLast_seen(Long last_seen) {
        this.last_seen = last_seen;
    }

    public String getTrack_id() {
        return track_id;
    }

    public void setTrack_id(String track_id) {
        this.track_id = track_id;
    }

    public String getDeals_id() {
        return deals_id;
    }

    public void setDeals_id(String deals_id) {
        this.deals_id = deals_id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
