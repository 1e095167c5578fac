/*
 * Extends BaseResponse with a list of SherpaCustom items in data.
 */
package com.selvilio.app.networks.response;

import com.selvilio.app.model.SherpaCustom;

import java.util.List;

public class SherpaCustomResponse extends BaseResponse{

    public List<SherpaCustom> data;
}
