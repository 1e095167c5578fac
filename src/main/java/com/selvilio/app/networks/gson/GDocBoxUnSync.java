package com.selvilio.app.networks.gson;

import java.util.List;

/**
 * Body that unsyncs document box entries, listed by server id.
 */
public class GDocBoxUnSync {
    private List<String> documentboxs_id;

    public void setDocumentboxs_id(List<String> documentboxs_id) {
        this.documentboxs_id = documentboxs_id;
    }
}
