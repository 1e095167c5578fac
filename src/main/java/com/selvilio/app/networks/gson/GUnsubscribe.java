package com.selvilio.app.networks.gson;

import java.util.List;

/**
 * Body that stores the user's email subscription choices.
 */
public class GUnsubscribe {
    public List<GUnsubscribeData> unsubscribed;
}
