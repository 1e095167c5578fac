package com.selvilio.app.networks.gson.ad;

/**
 * Size of an in-app ad's banner.
 */
public class GAdFetchDimensions {
    public Float height;
    public Float width;

    public void setHeight(Float height) {
        this.height = height;
    }

    public void setWidth(Float width) {
        this.width = width;
    }
}
