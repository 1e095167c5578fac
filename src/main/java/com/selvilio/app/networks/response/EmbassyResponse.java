package com.selvilio.app.networks.response;

import com.selvilio.app.entity.Embassy;

import java.util.List;

/**
 * Reply of the embassy list.
 */
public class EmbassyResponse extends BaseResponse {
    public List<Embassy> data;
}
