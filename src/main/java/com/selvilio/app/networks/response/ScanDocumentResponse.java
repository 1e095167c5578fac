package com.selvilio.app.networks.response;

import com.selvilio.app.networks.gson.GScanDocumentResult;

/**
 * Reply of a document scan.
 */
public class ScanDocumentResponse extends BaseResponse {
    public GScanDocumentResult data;
}
