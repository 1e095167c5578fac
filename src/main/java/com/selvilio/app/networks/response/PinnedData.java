/*
 * A trip id with its pinned flag and last update time, both boxed and so possibly null.
 */
package com.selvilio.app.networks.response;

public class PinnedData {
    public String trip_id;
    public Boolean pinned;
    public Long last_updated;
}
