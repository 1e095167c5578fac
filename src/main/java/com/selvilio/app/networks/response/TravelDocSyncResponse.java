package com.selvilio.app.networks.response;

import com.selvilio.app.model.TravelDoc;

import java.util.List;

/**
 * Reply of the pre-travel check sync: the checks that are new or changed since the ones sent, and
 * the ids of those deleted.
 */
public class TravelDocSyncResponse extends BaseResponse {
    public TravelDocSyncData data;

    public static class TravelDocSyncData {
        public List<TravelDoc> sync_traveldocs;
        public List<String> deleted_traveldocs;
    }
}
