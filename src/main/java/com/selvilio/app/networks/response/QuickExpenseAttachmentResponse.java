package com.selvilio.app.networks.response;

/**
 * Reply of a quick expense attachment upload.
 */
public class QuickExpenseAttachmentResponse extends BaseResponse {
}
