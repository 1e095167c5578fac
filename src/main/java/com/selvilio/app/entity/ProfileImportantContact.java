/*
 * Holds one row of the PROFILE_IMPORTANT_CONTACT table as a serializable bean, with one nullable
 * field per column. ProfileImportantContactDao builds instances through the full constructor when
 * it reads rows. It reads them back through the getters when it binds inserts and updates. After
 * an insert it writes the row id that SQLite assigned back through setId.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "PROFILE_IMPORTANT_CONTACT".
 */
public class ProfileImportantContact implements java.io.Serializable {

    /**
     * Primary key mirrored in column _id. It is null on a new object unless the caller sets it,
     * and after an insert the DAO stores the row id here, so a null marks an object that has not
     * been stored yet.
     */
    private Long id;
    /**
     * Integer form of the last-update value, kept beside last_updated_new. The two are stored in
     * separate nullable columns, and this class never derives one from the other.
     */
    private Integer last_updated;
    /**
     * The DAO persists this as milliseconds since the epoch in an INTEGER column.
     */
    private java.util.Date last_updated_new;
    private String id_server;
    private Long profile_id;
    private String mobile_id;
    /**
     * Three states survive storage: null becomes SQL NULL, true becomes 1 and false becomes 0.
     */
    private Boolean sync;
    private String email;
    private String organisation;
    private String contact_person;
    private String contact_no;
    private String relations;
    private String policy_no;
    private String hotline_no;
    private String contact_type;

    public ProfileImportantContact() {
    }

    /**
     * Argument order must match the ordinals in ProfileImportantContactDao.Properties, because
     * readEntity passes cursor values positionally. Most parameters are String, so swapping two of
     * them would still compile and would silently put values into the wrong fields.
     */
    public ProfileImportantContact(Long id, Integer last_updated, java.util.Date last_updated_new, String id_server, Long profile_id, String mobile_id, Boolean sync, String email, String organisation, String contact_person, String contact_no, String relations, String policy_no, String hotline_no, String contact_type) {
        this.id = id;
        this.last_updated = last_updated;
        this.last_updated_new = last_updated_new;
        this.id_server = id_server;
        this.profile_id = profile_id;
        this.mobile_id = mobile_id;
        this.sync = sync;
        this.email = email;
        this.organisation = organisation;
        this.contact_person = contact_person;
        this.contact_no = contact_no;
        this.relations = relations;
        this.policy_no = policy_no;
        this.hotline_no = hotline_no;
        this.contact_type = contact_type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getLast_updated() {
        return last_updated;
    }

    public void setLast_updated(Integer last_updated) {
        this.last_updated = last_updated;
    }

    public java.util.Date getLast_updated_new() {
        return last_updated_new;
    }

    public void setLast_updated_new(java.util.Date last_updated_new) {
        this.last_updated_new = last_updated_new;
    }

    public String getId_server() {
        return id_server;
    }

    public void setId_server(String id_server) {
        this.id_server = id_server;
    }

    public Long getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(Long profile_id) {
        this.profile_id = profile_id;
    }

    public String getMobile_id() {
        return mobile_id;
    }

    public void setMobile_id(String mobile_id) {
        this.mobile_id = mobile_id;
    }

    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOrganisation() {
        return organisation;
    }

    public void setOrganisation(String organisation) {
        this.organisation = organisation;
    }

    public String getContact_person() {
        return contact_person;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    public String getRelations() {
        return relations;
    }

    public void setRelations(String relations) {
        this.relations = relations;
    }

    public String getPolicy_no() {
        return policy_no;
    }

    public void setPolicy_no(String policy_no) {
        this.policy_no = policy_no;
    }

    public String getHotline_no() {
        return hotline_no;
    }

    public void setHotline_no(String hotline_no) {
        this.hotline_no = hotline_no;
    }

    public String getContact_type() {
        return contact_type;
    }

    public void setContact_type(String contact_type) {
        this.contact_type = contact_type;
    }

}
