package com.selvilio.app.model;

/**
 * Which profile a screen works on: its local database id and its server id.
 */
public class ProfileReference {

    private Long profileId;
    private String idServer;

    public ProfileReference(Long profileId, String idServer) {
        this.profileId = profileId;
        this.idServer = idServer;
    }

    public Long getProfileId() {
        return profileId;
    }

    public String getIdServer() {
        return idServer;
    }
}
