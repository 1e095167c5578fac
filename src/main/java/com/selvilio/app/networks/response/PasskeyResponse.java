/*
 * Extends BaseResponse with a PasskeyObject of passkey options in data.
 */
package com.selvilio.app.networks.response;

public class PasskeyResponse extends  BaseResponse{

    public PasskeyObject data;
}
