package com.selvilio.app.networks.gson.trip;

import java.util.List;

/**
 * Body that deletes trip items, listed by server id.
 */
public class GTripItemIds {
    public List<String> trip_item_ids;

    public GTripItemIds(List<String> trip_item_ids) {
        this.trip_item_ids = trip_item_ids;
    }
}
