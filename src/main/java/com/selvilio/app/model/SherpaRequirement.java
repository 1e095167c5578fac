package com.selvilio.app.model;

import java.util.List;

/**
 * One entry requirement for a trip, with its status and messages. country_iso3 names the
 * country a transit requirement applies to.
 */
public class SherpaRequirement {

    public String name;
    public String status;
    public String country_iso3;
    public List<SherpaMessage> messages;
}
