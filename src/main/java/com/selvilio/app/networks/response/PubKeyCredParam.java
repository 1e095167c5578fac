/*
 * One entry of pubKeyCredParams: a credential type and an algorithm number, each mapped by Gson to
 * the JSON key of the same name.
 */
package com.selvilio.app.networks.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PubKeyCredParam {
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * alg is boxed, so a missing key leaves null.
     */
    @SerializedName("alg")
    @Expose
    private Integer alg;

    public Integer getAlg() {
        return alg;
    }

    public String getType() {
        return type;
    }

    public void setAlg(Integer alg) {
        this.alg = alg;
    }

    public void setType(String type) {
        this.type = type;
    }
}
