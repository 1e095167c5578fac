package com.selvilio.app.networks.gson.documentBox;

import java.util.List;

/**
 * Body that assigns document box entries to a trip item.
 */
public class GDocBoxAssign {
    private String trip_item_id;
    private List<String> trip_docs_id;

    public void setTrip_item_id(String trip_item_id) {
        this.trip_item_id = trip_item_id;
    }

    public void setTrip_docs_id(List<String> trip_docs_id) {
        this.trip_docs_id = trip_docs_id;
    }
}
