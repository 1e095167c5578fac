package com.selvilio.app.networks.response;

/**
 * Reply of a subscription post: the subscription as stored. Dates are unix times.
 */
public class UserSubscriptionPostResponse extends BaseResponse {
    public UserSubscriptionResponse.UserSubscriptionData data;
}
