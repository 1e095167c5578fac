package com.selvilio.app.networks.gson.expense;

/**
 * One file attached to an expense item. created_at is a unix time in seconds.
 */
public class GAttachment {
    public String id;
    public String doc_id;
    public String url;
    public String thumb_url;
    public String big_thumb_url;
    public String file_type;
    public long created_at;
}
