package com.selvilio.app.model;

/**
 * One message of an entry requirement. The text fields hold HTML fragments; last_updated is
 * epoch seconds and may be absent.
 */
public class SherpaMessage {

    public String status;
    public String label;
    public String title;
    public String description;
    public String travel_history;
    public String included_countries;
    public String test_window;
    public String more;
    public String document_links;
    public String source;
    public String additional_sources;
    public Long last_updated;
}
