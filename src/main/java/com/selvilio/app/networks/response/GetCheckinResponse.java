/*
 * Extends BaseResponse with a GetCheckin payload in the data field.
 */
package com.selvilio.app.networks.response;

public class GetCheckinResponse extends BaseResponse
{
    public GetCheckin data;
}
