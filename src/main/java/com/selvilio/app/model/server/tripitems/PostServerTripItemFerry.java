package com.selvilio.app.model.server.tripitems;

/**
 * Outgoing payload for a ferry trip item (postTripItemFerry).
 */
public class PostServerTripItemFerry {
}
