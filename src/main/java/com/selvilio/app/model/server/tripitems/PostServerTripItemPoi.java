package com.selvilio.app.model.server.tripitems;

/**
 * Outgoing payload for a place-of-interest trip item (postTripItemPoi).
 */
public class PostServerTripItemPoi {
}
