package com.selvilio.app.networks.gson.documentBox;

import java.util.List;

/**
 * Body that deletes document box entries, listed by server id.
 */
public class GDocBoxDelete {
    public List<String> documentboxs_id;

    public void setDocumentboxs_id(List<String> documentboxs_id) {
        this.documentboxs_id = documentboxs_id;
    }
}
