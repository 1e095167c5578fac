package com.selvilio.app.networks.response;

/**
 * Reply of the document box list.
 */
public class DocumentBoxResponse extends BaseResponse {
}
