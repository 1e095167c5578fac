/*
 * Gson model for a JSON object whose "mMap" key holds a PublicKeyWrapper, read and written through
 * getmMap and setmMap.
 */
package com.selvilio.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MMapWrapper {
    @SerializedName("mMap")
    @Expose
    private PublicKeyWrapper mMap;

    public PublicKeyWrapper getmMap() {
        return mMap;
    }

    public void setmMap(PublicKeyWrapper mMap) {
        this.mMap = mMap;
    }
}
