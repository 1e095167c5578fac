package com.selvilio.app.networks.gson.sync;

import com.selvilio.app.model.TripItem;

/**
 * Reply of a land transfer sync: the item as the server holds it.
 */
public class TripItemLandTransferSyncResponse {
    public TripItem data;
}
