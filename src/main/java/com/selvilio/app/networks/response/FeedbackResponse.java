package com.selvilio.app.networks.response;

/**
 * Reply of a feedback post.
 */
public class FeedbackResponse extends BaseResponse {
}
