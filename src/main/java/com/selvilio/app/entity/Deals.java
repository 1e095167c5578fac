/*
 * Holds one row of the DEALS table as a serializable bean with seventeen fields, one per column.
 * DealsDao builds instances through the seventeen-argument constructor or the setters, and reads
 * them back through the getters when binding statements. Every field is a boxed or reference type,
 * so null stands for a NULL column. last_shown is the only date.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "DEALS".
 */
public class Deals implements java.io.Serializable {

    /**
     * The local key, mapped to _id. DealsDao sets it from the row id after an insert. It is
     * separate from id_server, which is a plain text column.
     */
    private Long id;
    private String client_name;
    private String introduction;
    /**
     * A separate column from priority. Both are nullable Integer columns.
     */
    private Integer category_priority;
    private String client_id;
    private String id_server;
    private String redirection_type;
    /**
     * A String rather than a Boolean, so it is stored as TEXT and not as 1 or 0.
     */
    private String display_popup;
    private String ref_id;
    private String track_id;
    /**
     * DealsDao stores this as epoch milliseconds in an INTEGER column and rebuilds it as a new
     * Date on each read.
     */
    private java.util.Date last_shown;
    private Integer priority;
    private String category;
    private String header;
    private String logo;
    private String url;
    private String affiliate;

    public Deals() {
    }

    /**
     * The parameters follow the column order of the DEALS table, which DealsDao.readEntity relies
     * on when it passes cursor values positionally. Any reordering here must be mirrored there.
     */
    public Deals(Long id, String client_name, String introduction, Integer category_priority, String client_id, String id_server, String redirection_type, String display_popup, String ref_id, String track_id, java.util.Date last_shown, Integer priority, String category, String header, String logo, String url, String affiliate) {
        this.id = id;
        this.client_name = client_name;
        this.introduction = introduction;
        this.category_priority = category_priority;
        this.client_id = client_id;
        this.id_server = id_server;
        this.redirection_type = redirection_type;
        this.display_popup = display_popup;
        this.ref_id = ref_id;
        this.track_id = track_id;
        this.last_shown = last_shown;
        this.priority = priority;
        this.category = category;
        this.header = header;
        this.logo = logo;
        this.url = url;
        this.affiliate = affiliate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public Integer getCategory_priority() {
        return category_priority;
    }

    public void setCategory_priority(Integer category_priority) {
        this.category_priority = category_priority;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public String getRedirection_type() {
        return redirection_type;
    }

    public void setRedirection_type(String redirection_type) {
        this.redirection_type = redirection_type;
    }

    public String getDisplay_popup() {
        return display_popup;
    }

    public void setDisplay_popup(String display_popup) {
        this.display_popup = display_popup;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public String getTrack_id() {
        return track_id;
    }

    public void setTrack_id(String track_id) {
        this.track_id = track_id;
    }

    public java.util.Date getLast_shown() {
        return last_shown;
    }

    /**
     * A null value is stored as a NULL LAST_SHOWN column.
     */
    public void setLast_shown(java.util.Date last_shown) {
        this.last_shown = last_shown;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAffiliate() {
        return affiliate;
    }

    public void setAffiliate(String affiliate) {
        this.affiliate = affiliate;
    }

}
