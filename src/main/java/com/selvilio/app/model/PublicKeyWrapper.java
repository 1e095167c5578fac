/*
 * Gson model whose single field reads, as a PublicKey, the JSON value stored under the
 * androidx.credentials registration response key; MMapWrapper nests this object under "mMap".
 */
package com.selvilio.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PublicKeyWrapper {
    @SerializedName("androidx.credentials.BUNDLE_KEY_REGISTRATION_RESPONSE_JSON")
    @Expose
    private PublicKey registrationResponseJson;

    public PublicKey getRegistrationResponseJson() {
        return registrationResponseJson;
    }

    public void setRegistrationResponseJson(PublicKey registrationResponseJson) {
        this.registrationResponseJson = registrationResponseJson;
    }
}
