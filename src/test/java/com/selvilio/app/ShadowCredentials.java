package com.selvilio.app;

import android.content.Context;
import android.credentials.CreateCredentialException;
import android.credentials.CreateCredentialRequest;
import android.credentials.CreateCredentialResponse;
import android.credentials.Credential;
import android.credentials.CredentialManager;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;
import android.os.Parcel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's passkey provider, which Robolectric's device has none of (registered for every test
 * in robolectric.properties). Creation makes a new credential, with a key of its own, for the
 * request's relying party and user, and answers with its registration: its id, and client data
 * carrying the request's challenge (no attestation statement; none is read here). A get answers
 * with a held credential of the request's relying party that the request allows (any, when it names
 * none): client data carrying the challenge, authenticator data and their signature by the
 * credential's key; with "no credential" when it holds none. Its answers reach the app as from
 * the provider's process, read from a parcel. It keeps the last creation request.
 */
@Implements(CredentialManager.class)
public class ShadowCredentials {

    private static final String REQUEST_JSON = "androidx.credentials.BUNDLE_KEY_REQUEST_JSON";
    private static final Base64.Encoder URL = Base64.getUrlEncoder().withoutPadding();

    /** The last creation request's options. */
    public static String requestJson;
    private static final List<Held> held = new ArrayList<>();

    /** A credential the provider holds: its id (base64url), relying party, user handle and key. */
    private static class Held {
        String id;
        String rpId;
        String user;
        KeyPair key;
    }

    /** A new device's provider: no credential held, no request seen. */
    public static void reset() {
        requestJson = null;
        held.clear();
    }

    @Implementation
    protected void createCredential(Context context, CreateCredentialRequest request, CancellationSignal cancel,
            Executor executor, OutcomeReceiver<CreateCredentialResponse, CreateCredentialException> callback) {
        requestJson = request.getCredentialData().getString(REQUEST_JSON);
        Bundle data = new Bundle();
        data.putString("androidx.credentials.BUNDLE_KEY_REGISTRATION_RESPONSE_JSON", create(requestJson));
        executor.execute(() -> callback.onResult(new CreateCredentialResponse(received(data))));
    }

    @Implementation
    protected void getCredential(Context context, GetCredentialRequest request, CancellationSignal cancel,
            Executor executor, OutcomeReceiver<GetCredentialResponse, GetCredentialException> callback) throws Exception {
        JsonObject options = JsonParser.parseString(request.getCredentialOptions().get(0)
                .getCredentialRetrievalData().getString(REQUEST_JSON)).getAsJsonObject();
        JsonArray allowed = options.has("allowCredentials") ? options.getAsJsonArray("allowCredentials") : new JsonArray();
        for (Held c : held) {
            boolean allows = allowed.isEmpty();
            for (JsonElement a : allowed) allows |= a.getAsJsonObject().get("id").getAsString().equals(c.id);
            if (!allows || !c.rpId.equals(options.get("rpId").getAsString())) continue;
            byte[] clientData = clientData("webauthn.get", options);
            byte[] authData = ByteBuffer.allocate(37).put(sha256(c.rpId.getBytes(StandardCharsets.UTF_8))).put((byte) 5).array();
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(c.key.getPrivate());
            signature.update(authData);
            signature.update(sha256(clientData));
            JsonObject response = new JsonObject();
            response.addProperty("clientDataJSON", URL.encodeToString(clientData));
            response.addProperty("authenticatorData", URL.encodeToString(authData));
            response.addProperty("signature", URL.encodeToString(signature.sign()));
            response.addProperty("userHandle", c.user);
            Bundle data = new Bundle();
            data.putString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON", credential(c.id, response).toString());
            executor.execute(() -> callback.onResult(new GetCredentialResponse(
                    new Credential("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", received(data)))));
            return;
        }
        executor.execute(() -> callback.onError(new GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL)));
    }

    /** A new credential made from creation options, held from now on; its registration response. */
    public static String create(String optionsJson) {
        try {
            JsonObject options = JsonParser.parseString(optionsJson).getAsJsonObject();
            byte[] id = new byte[16];
            new SecureRandom().nextBytes(id);
            KeyPairGenerator keys = KeyPairGenerator.getInstance("EC");
            keys.initialize(256);
            Held c = new Held();
            c.id = URL.encodeToString(id);
            c.rpId = options.getAsJsonObject("rp").get("id").getAsString();
            c.user = options.getAsJsonObject("user").get("id").getAsString();
            c.key = keys.generateKeyPair();
            held.add(c);
            JsonObject response = new JsonObject();
            response.addProperty("clientDataJSON", URL.encodeToString(clientData("webauthn.create", options)));
            return credential(c.id, response).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The bundle as the app's process reads it from the provider's (no class loader of its own set). */
    private static Bundle received(Bundle sent) {
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(sent);
        parcel.setDataPosition(0);
        Bundle bundle = parcel.readBundle();
        parcel.recycle();
        return bundle;
    }

    private static JsonObject credential(String id, JsonObject response) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("rawId", id);
        c.addProperty("type", "public-key");
        c.addProperty("authenticatorAttachment", "platform");
        c.add("response", response);
        return c;
    }

    private static byte[] clientData(String type, JsonObject options) {
        JsonObject c = new JsonObject();
        c.addProperty("type", type);
        c.add("challenge", options.get("challenge"));
        return c.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] sha256(byte[] bytes) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(bytes);
    }
}
