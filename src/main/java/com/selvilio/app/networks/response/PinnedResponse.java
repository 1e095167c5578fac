/*
 * Extends BaseResponse with one PinnedData entry in the data field.
 */
package com.selvilio.app.networks.response;

public class PinnedResponse extends BaseResponse {
    public PinnedData data;
}
