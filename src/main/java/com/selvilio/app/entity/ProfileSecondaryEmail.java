/*
 * Holds one row of PROFILE_SECONDARY_EMAIL: a key, an owning profile id, an address and a nullable
 * verification flag, moved to and from the table by ProfileSecondaryEmailDao. Unlike
 * ProfileRewardProgrammes, it keeps no session or DAO reference and has no delete method of its
 * own.
 */
package com.selvilio.app.entity;

/**
 * Entity mapped to table "PROFILE_SECONDARY_EMAIL".
 */
public class ProfileSecondaryEmail implements java.io.Serializable {

    /**
     * Null until inserted; the DAO then sets it from the SQLite row id.
     */
    private Long id;
    private Long profileId;
    private String secondary_email;
    private Boolean is_verified;

    public ProfileSecondaryEmail() {
    }

    public ProfileSecondaryEmail(Long id, Long profileId, String secondary_email, Boolean is_verified) {
        this.id = id;
        this.profileId = profileId;
        this.secondary_email = secondary_email;
        this.is_verified = is_verified;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProfileId() {
        return profileId;
    }

    public void setProfileId(Long profileId) {
        this.profileId = profileId;
    }

    public String getSecondary_email() {
        return secondary_email;
    }

    public void setSecondary_email(String secondary_email) {
        this.secondary_email = secondary_email;
    }

    public Boolean getIs_verified() {
        return is_verified;
    }

    public void setIs_verified(Boolean is_verified) {
        this.is_verified = is_verified;
    }

}
