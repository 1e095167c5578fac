package com.selvilio.app.networks.response.profile;

import com.selvilio.app.networks.response.BaseResponse;

/**
 * Reply of a profile photo upload.
 */
public class UploadImageProfileResponse extends BaseResponse {
}
