/*
 * Carries one banner's display text, links and deal ids, plus the settings for its in-app popup,
 * as public fields with no logic.
 */
package com.selvilio.app.networks.gson;

import java.util.List;

public class GIntegratedBanner {
    /**
     * This is a boxed Integer and can be null when never set, unlike the hour fields at the end.
     */
    public Integer priority;
    public String ref_id;
    public String logo;
    public String position;
    public String header;
    public String body;
    public String body2;
    public String url;
    public String type;
    public String category;
    public List<String> deals_id;

    public String track_id;

    public String deal_id;

    public String inapp_title;
    public String inapp_logo;
    public String inapp_content_2;
    public String inapp_intro_2;
    public String inapp_title_2;
    public String inapp_cta_text;
    public String inapp_cta_text_2;
    public String inapp_banner;
    public List<String> inapp_show_criteria;
    public Boolean is_direct_url;
    public String inapp_redirection;
    public String inapp_close_cta_text;
    public String inapp_banner_type;
    public String inapp_category;
    public String client_id;
    /**
     * The start and end hours are primitive longs, so they read as 0 when unset rather than null.
     */
    public long inapp_start_hour;
    public long inapp_end_hour;
}
