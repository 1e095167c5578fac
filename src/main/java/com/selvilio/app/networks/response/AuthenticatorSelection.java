/*
 * Carries the authenticator selection of a passkey options payload: the attachment preference and
 * whether a resident key is required. Gson maps each private field to the JSON key named in
 * @SerializedName.
 */
package com.selvilio.app.networks.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthenticatorSelection {
    @SerializedName("authenticatorAttachment")
    @Expose
    private String authenticatorAttachment;
    /**
     * This is a boxed Boolean, so an absent key leaves null, and unboxing it to boolean throws.
     */
    @SerializedName("requireResidentKey")
    @Expose
    private Boolean requireResidentKey;

    public String getAuthenticatorAttachment() {
        return authenticatorAttachment;
    }

    public Boolean getRequireResidentKey() {
        return requireResidentKey;
    }

    public void setAuthenticatorAttachment(String authenticatorAttachment) {
        this.authenticatorAttachment = authenticatorAttachment;
    }

    public void setRequireResidentKey(Boolean requireResidentKey) {
        this.requireResidentKey = requireResidentKey;
    }

}
