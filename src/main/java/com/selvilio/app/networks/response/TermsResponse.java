package com.selvilio.app.networks.response;

import com.selvilio.app.entity.Tnc;

/**
 * Reply of the terms: their text, in description.
 */
public class TermsResponse extends BaseResponse {
    public Tnc data;
}
