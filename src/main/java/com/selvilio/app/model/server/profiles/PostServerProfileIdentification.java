/*
 * Copies one identification document of a profile into an outgoing object in a single constructor
 * call. Apart from getId_server, nothing reads the fields back, so the object serves as a fixed
 * snapshot. Later changes to the entity are not reflected here.
 */
package com.selvilio.app.model.server.profiles;

import com.selvilio.app.entity.ProfileIndentification;

/**
 * Outgoing shape of an identification document of a profile, copied from a ProfileIndentification.
 * Issue and expiry dates are epoch milliseconds taken from the entity's *_new Date fields, which
 * must be set.
 */
public class PostServerProfileIdentification {

    private Long id;
    private String mobile_id;
    private String id_server;
    private String identification_type;
    private String identification_no;
    private String first_name;
    private String last_name;
    private String issuing_authority;
    private String country_of_issue;
    private String country_of_issue_code;
    private Long issue_date;
    private Long expiry_date;
    /**
     * The two image fields are paired with the two *_id fields below, so first goes with first_id
     * and second goes with second_id.
     */
    private String imageIdentification_first;
    private String imageIdentification_second;
    private String imageIdentification_first_id;
    private String imageIdentification_second_id;
    /**
     * This is the id of the profile the document belongs to, copied unchanged from the entity.
     */
    private Long profile_id;
    private Boolean sync;

    public PostServerProfileIdentification(ProfileIndentification identification) {
        this.id = identification.getId();
        this.mobile_id = identification.getMobile_id();
        this.id_server = identification.getId_server();
        this.identification_type = identification.getIdentification_type();
        this.identification_no = identification.getIdentification_no();
        this.first_name = identification.getFirst_name();
        this.last_name = identification.getLast_name();
        this.issuing_authority = identification.getIssuing_authority();
        this.country_of_issue = identification.getCountry_of_issue();
        this.country_of_issue_code = identification.getCountry_of_issue_code();
        // getTime() gives epoch milliseconds. If either *_new date is null, this line or the next
        // throws NullPointerException, and the half-filled object is discarded.
        this.issue_date = identification.getIssue_date_new().getTime();
        this.expiry_date = identification.getExpiry_date_new().getTime();
        this.imageIdentification_first = identification.getImageIdentification_first();
        this.imageIdentification_second = identification.getImageIdentification_second();
        this.imageIdentification_first_id = identification.getImageIdentification_first_id();
        this.imageIdentification_second_id = identification.getImageIdentification_second_id();
        this.profile_id = identification.getProfile_id();
        // Copied as a boxed Boolean, so a null sync flag on the entity stays null here.
        this.sync = identification.getSync();
    }

    /**
     * This is the only getter, so callers can read back the server id but none of the other copied
     * fields.
     */
    public String getId_server() {
        return id_server;
    }
}
