/*
 * Carries a JSON object of six fields that Gson fills by matching each @SerializedName key, and
 * exposes them through plain getters and setters with no checking or decoding of the string
 * values. The @Expose marks only take effect when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation; every field carries both marks, so each one is read and
 * written either way.
 */
package com.selvilio.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponsePublic {
    @SerializedName("attestationObject")
    @Expose
    private String attestationObject;
    @SerializedName("authenticatorData")
    @Expose
    private String authenticatorData;
    @SerializedName("clientDataJSON")
    @Expose
    private String clientDataJSON;
    @SerializedName("signature")
    @Expose
    private String signature;
    /**
     * Left null when the JSON has no transports key, not an empty list, so callers must null-check
     * before iterating; the explicit null initializer is the same as the default.
     */
    @SerializedName("transports")
    @Expose
    private List<String> transports = null;
    @SerializedName("userHandle")
    @Expose
    private String userHandle;

    public String getAttestationObject() {
        return attestationObject;
    }

    public void setAttestationObject(String attestationObject) {
        this.attestationObject = attestationObject;
    }

    public String getAuthenticatorData() {
        return authenticatorData;
    }

    public void setAuthenticatorData(String authenticatorData) {
        this.authenticatorData = authenticatorData;
    }

    public String getClientDataJSON() {
        return clientDataJSON;
    }

    public void setClientDataJSON(String clientDataJSON) {
        this.clientDataJSON = clientDataJSON;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public List<String> getTransports() {
        return transports;
    }

    public void setTransports(List<String> transports) {
        this.transports = transports;
    }

    public String getUserHandle() {
        return userHandle;
    }

    public void setUserHandle(String userHandle) {
        this.userHandle = userHandle;
    }
}
