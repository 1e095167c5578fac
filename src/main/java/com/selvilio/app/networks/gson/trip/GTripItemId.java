package com.selvilio.app.networks.gson.trip;

import java.util.List;

/**
 * Body that moves trip items, listed by server id.
 */
public class GTripItemId {
    public List<String> trip_item_ids;

    public GTripItemId(List<String> trip_item_ids) {
        this.trip_item_ids = trip_item_ids;
    }
}
