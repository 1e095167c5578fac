package com.selvilio.app.model;

import java.io.Serializable;

/**
 * A reward programme attached to a trip item: the profile programme's server id, the operator
 * and the membership number. Trip items are written by Java serialization, so this type is
 * Serializable.
 */
public class TripReward implements Serializable {

    private String id_server;
    private String freq_flyer;
    private String membership_no;

    public TripReward(String id_server, String freq_flyer, String membership_no) {
        this.id_server = id_server;
        this.freq_flyer = freq_flyer;
        this.membership_no = membership_no;
    }

    public String getFreq_flyer() {
        return freq_flyer;
    }

    public String getMembership_no() {
        return membership_no;
    }
}
