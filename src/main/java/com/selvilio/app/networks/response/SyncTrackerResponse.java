package com.selvilio.app.networks.response;

/**
 * Reply of a sync tracker post.
 */
public class SyncTrackerResponse extends BaseResponse {
}
