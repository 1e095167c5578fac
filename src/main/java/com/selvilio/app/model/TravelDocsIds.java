package com.selvilio.app.model;

import java.util.List;

/**
 * Body listing the server ids of the pre-travel checks to delete.
 */
public class TravelDocsIds {

    private List<String> ptcIds;

    public void setPtcIds(List<String> ptcIds) {
        this.ptcIds = ptcIds;
    }
}
