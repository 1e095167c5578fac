/*
 * Mirrors the WebAuthn public-key options object. It holds the creation keys (rp, user,
 * pubKeyCredParams, authenticatorSelection, excludeCredentials) beside the request keys
 * (allowCredentials, rpId), so one class can take either payload. Any key missing from the JSON
 * leaves its field null, so callers must check the fields that their flow relies on.
 */
package com.selvilio.app.networks.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PasskeyObject {

    @SerializedName("rp")
    @Expose
    private Rp rp;

    @SerializedName("user")
    @Expose
    private UserPasskey user;

    /**
     * The challenge stays exactly the string the server sent, because nothing here decodes it.
     */
    @SerializedName("challenge")
    @Expose
    private String challenge;

    @SerializedName("pubKeyCredParams")
    @Expose
    private List<PubKeyCredParam> pubKeyCredParams;

    @SerializedName("authenticatorSelection")
    @Expose
    private AuthenticatorSelection authenticatorSelection;

    @SerializedName("allowCredentials")
    @Expose
    private List<CredentialInfo> allowCredentials;

    /**
     * Because the element type is Object, Gson fills this list with generic maps, lists and
     * Doubles rather than CredentialInfo, so callers must cast by hand.
     */
    @SerializedName("excludeCredentials")
    @Expose
    private List<Object> excludeCredentials;

    @SerializedName("rpId")
    @Expose
    private String rpId;

    /**
     * The getters return the stored lists themselves and the setters store the given ones, so a
     * change made through either affects this object.
     */
    public List<CredentialInfo> getAllowCredentials() {
        return allowCredentials;
    }

    public AuthenticatorSelection getAuthenticatorSelection() {
        return authenticatorSelection;
    }

    public String getChallenge() {
        return challenge;
    }

    public List<Object> getExcludeCredentials() {
        return excludeCredentials;
    }

    public List<PubKeyCredParam> getPubKeyCredParams() {
        return pubKeyCredParams;
    }

    public Rp getRp() {
        return rp;
    }

    public String getRpId() {
        return rpId;
    }

    public UserPasskey getUser() {
        return user;
    }

    public void setAllowCredentials(List<CredentialInfo> allowCredentials) {
        this.allowCredentials = allowCredentials;
    }

    public void setAuthenticatorSelection(AuthenticatorSelection authenticatorSelection) {
        this.authenticatorSelection = authenticatorSelection;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public void setExcludeCredentials(List<Object> excludeCredentials) {
        this.excludeCredentials = excludeCredentials;
    }

    public void setPubKeyCredParams(List<PubKeyCredParam> pubKeyCredParams) {
        this.pubKeyCredParams = pubKeyCredParams;
    }

    public void setRp(Rp rp) {
        this.rp = rp;
    }

    public void setRpId(String rpId) {
        this.rpId = rpId;
    }

    public void setUser(UserPasskey user) {
        this.user = user;
    }
}
