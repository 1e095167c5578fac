/*
 * Gson model shaped like a WebAuthn public key credential in JSON: id, rawId and type as strings,
 * the authenticator attachment, and a nested response typed as ResponsePublic. Each field maps to
 * the JSON key named in its SerializedName, so a Java field can be renamed without changing the
 * JSON, while editing an annotation value does change it.
 */
package com.selvilio.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PublicKey {
    @SerializedName("authenticatorAttachment")
    @Expose
    private String authenticatorAttachment;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("rawId")
    @Expose
    private String rawId;
    /**
     * If the JSON has no "response" key, this field stays null.
     */
    @SerializedName("response")
    @Expose
    private ResponsePublic response;
    @SerializedName("type")
    @Expose
    private String type;

    public String getAuthenticatorAttachment() {
        return authenticatorAttachment;
    }

    public String getId() {
        return id;
    }

    public String getRawId() {
        return rawId;
    }

    public ResponsePublic getResponse() {
        return response;
    }

    public String getType() {
        return type;
    }
    public void setAuthenticatorAttachment(String authenticatorAttachment) {
        this.authenticatorAttachment = authenticatorAttachment;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRawId(String rawId) {
        this.rawId = rawId;
    }

    public void setResponse(ResponsePublic response) {
        this.response = response;
    }

    public void setType(String type) {
        this.type = type;
    }
}
