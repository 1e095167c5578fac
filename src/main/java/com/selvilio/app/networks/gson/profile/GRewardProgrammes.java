/*
 * Reward programme record mapped by Gson; expiry_date and last_updated are primitive longs, so
 * either reads as 0 when absent.
 */
package com.selvilio.app.networks.gson.profile;

import java.util.List;

/**
 * A reward programme membership of a profile.
 */
public class GRewardProgrammes {
    public String id;
    public String title;
    public String operator;
    public String service_hotline;
    public String membership_no;
    public String type;
    public long expiry_date;
    public List<GImage> reward_image;
    public long last_updated;
}
