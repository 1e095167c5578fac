package com.selvilio.app.networks.gson.sync;

import java.util.List;

/**
 * Body of the pre-travel check sync: the checks the app holds.
 */
public class TravelDocSync {
    public List<GlobalSyncOverview> traveldocs;
}
