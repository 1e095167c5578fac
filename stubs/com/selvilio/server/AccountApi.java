/*
 * Stand-in for the app's API server, written from the app's calls (the Retrofit services in
 * com.selvilio.app.networks): not the real server, and holding nothing but what the app sends it.
 */
package com.selvilio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;

import org.bouncycastle.crypto.generators.Argon2BytesGenerator;
import org.bouncycastle.crypto.params.Argon2Parameters;

import com.selvilio.server.ApiServer.Req;
import com.selvilio.server.ApiServer.Res;

/**
 * Devices, accounts and sessions: device registration hands out a session token; sign-up, log-in,
 * guest, social, passwordless and passkey log-in bind an account to a new random token and to the
 * token the request came with (the app keeps using its device token after logging in); password change,
 * forgotten password and reset, e-mail change and account deletion, the profile PIN and its reset.
 * Passwords are kept salted and hashed. Mail the real server would send goes to the store's outbox.
 */
class AccountApi {

    static final long ONE_TIME_TOKEN_MILLIS = 60 * 60 * 1000L;

    static Res handle(Req r) {
        if (!r.seg(0).equals("user") || r.n() < 2) return null;
        JsonObject b = r.obj();
        String op = r.seg(1);
        switch (op) {
            case "regdevice":
            case "update-device":
                return device(r, b, op.equals("regdevice"));
            case "login":
                return login(r, b);
            case "register":
                return register(r, b);
            case "register-guest":
                if (r.n() == 2) return guest(r, b);
                if (r.seg(2).equals("social-register")) return socialRegister(r, r.seg(3), b);
                return register(r, b);
            case "social-login":
                return socialLogin(r, r.seg(2), b);
            case "social-register":
                return socialRegister(r, r.seg(2), b);
            case "pre-register":
                return r.st.findByEmail(Store.str(b, "email")) != null ? taken() : Res.ok(null);
            case "email-status":
                return emailStatus(r, b);
            case "direct-login":
                return r.seg(2).equals("request") ? magicRequest(r, b) : magicLogin(r, b);
            case "forgot_password":
                return forgot(r, b);
            case "reset_password":
                return reset(r, b);
            case "user_detail":
                return userDetail(r, b);
            case "verify_social_email":
                r.account.email = Store.str(b, "email");
                r.account.verified = true;
                return Res.ok(b);
            case "verify-email":
                r.st.mail(r.account.email, "Verify your e-mail", "Your account e-mail is " + r.account.email + ".");
                return Res.ok(null);
            case "delete":
                return delete(r, b);
            case "pin":
                if (r.n() == 2 || r.seg(2).equals("biometric")) return pin(r, b);
                if (!r.seg(2).equals("reset")) return null;
                r.account.singles.remove("user/pin");
                r.st.mail(r.account.email, "Your PIN was reset", "The PIN of your profiles was removed: set a new one in the app's settings.");
                return Res.ok(new JsonObject());
            case "passkey-login":
                if (r.seg(2).equals("request")) return passkeyRequest(r, new JsonArray());
                return r.method.equals("POST") && r.n() == 3 ? passkeyLogin(r, b) : passkey(r, b);
            default:
                return null;
        }
    }

    private static Res device(Req r, JsonObject b, boolean fresh) {
        String token = r.token;
        if (fresh || r.session == null) {
            token = r.st.newToken();
            r.st.sessions.put(token, new Store.Session());
        }
        r.st.sessions.get(token).device = b;
        JsonObject d = new JsonObject();
        d.addProperty("session", token);
        return Res.ok(d);
    }

    private static Res login(Req r, JsonObject b) {
        Store.Account a = r.st.findByEmail(Store.str(b, "email"));
        if (a == null || a.guest) return Res.fail(400, "001002", "User not found.");
        if (!a.loginMethod.equals("email")) return wrongMethod(a);
        if (a.password == null) return Res.fail(400, "001005", "This account logs in with a link sent by e-mail.");
        if (!a.password.equals(hash(Store.str(b, "password"), a.password.split(":")[0]))) {
            Res res = Res.fail(400, "001003", "Wrong e-mail or password.");
            res.data = method(a);
            return res;
        }
        return signIn(r, a);
    }

    private static Res register(Req r, JsonObject b) {
        String email = Store.str(b, "email"), password = Store.str(b, "password");
        if (email == null || email.trim().isEmpty() || password == null || password.isEmpty()) {
            return Res.fail(400, "001006", "E-mail and password are required.");
        }
        if (r.st.findByEmail(email) != null) return taken();
        Store.Account a = r.signedIn && r.account.guest ? r.account : newAccount(r, b);
        a.guest = false;
        a.email = email.trim().toLowerCase();
        a.password = hash(password, r.st.newToken().substring(0, 16));
        profileFrom(r, a, b);
        return signIn(r, a);
    }

    private static Res guest(Req r, JsonObject b) {
        Store.Account a = newAccount(r, b);
        a.guest = true;
        return signIn(r, a);
    }

    private static Res socialLogin(Req r, String provider, JsonObject b) {
        Store.Account a = r.st.findBySocial(provider, Store.str(b, "id"));
        if (a == null) a = r.st.findByEmail(Store.str(b, "email"));
        // no account of this provider's user yet: the code the app answers with its sign-up page
        if (a == null || a.guest) return Res.fail(400, "001015", "No account signs in with this " + provider + " user.");
        if (!a.loginMethod.equals(provider)) return wrongMethod(a);
        return signIn(r, a);
    }

    private static Res socialRegister(Req r, String provider, JsonObject b) {
        String email = Store.str(b, "email");
        Store.Account a = r.st.findBySocial(provider, Store.str(b, "id"));
        if (a == null) a = r.st.findByEmail(email);
        if (a != null) return a.loginMethod.equals(provider) ? signIn(r, a) : taken();
        a = r.signedIn && r.account.guest ? r.account : newAccount(r, b);
        a.guest = false;
        a.email = email == null ? null : email.trim().toLowerCase();
        a.loginMethod = provider;
        a.socialId = Store.str(b, "id");
        // a provider's user who gave no e-mail has none verified yet
        a.verified = a.email != null;
        profileFrom(r, a, b);
        return signIn(r, a);
    }

    /**
     * The profile PIN (GET, POST): kept and answered as the Argon2id hash of the PIN's MD5, which
     * the app checks a typed PIN against; the PIN itself is not kept. Without one (never set, or
     * reset) it is answered as off. The biometric switch (POST biometric) goes into it too.
     */
    private static Res pin(Req r, JsonObject b) {
        JsonObject p = r.account.singles.get("user/pin");
        if (!r.method.equals("GET")) {
            if (p == null) p = new JsonObject();
            for (Map.Entry<String, JsonElement> e : b.entrySet()) p.add(e.getKey(), e.getValue());
            String pin = Store.str(b, "pin");
            if (pin != null && !pin.isEmpty()) p.addProperty("pin", argon2id(md5(pin)));
            p.addProperty("last_updated", System.currentTimeMillis());
            r.account.singles.put("user/pin", p);
        }
        if (p == null) {
            p = new JsonObject();
            p.addProperty("is_active", false);
        }
        return Res.ok(p);
    }

    private static Res emailStatus(Req r, JsonObject b) {
        Store.Account a = r.st.findByEmail(Store.str(b, "email"));
        JsonObject d = new JsonObject();
        d.addProperty("status", a == null || a.guest ? "unregistered" : a.loginMethod);
        if (a != null && !a.guest) d.addProperty("login_method", a.loginMethod);
        return Res.ok(d);
    }

    /** A one-time log-in link by mail; an unknown address gets an account when it is used. */
    private static Res magicRequest(Req r, JsonObject b) {
        String email = Store.str(b, "email");
        if (email == null || email.trim().isEmpty()) return Res.fail(400, "001006", "E-mail is required.");
        Store.Account a = r.st.findByEmail(email);
        String method = a == null || a.guest ? "email" : a.loginMethod;
        if (method.equals("email")) {
            String token = oneTime(r, "login", email.trim().toLowerCase());
            r.st.mail(email, "Your log-in link", "selvilio://direct_login?token=" + token);
        }
        JsonObject d = new JsonObject();
        d.addProperty("status", a == null ? "unregistered" : method);
        d.addProperty("login_method", method);
        return Res.ok(d);
    }

    private static Res magicLogin(Req r, JsonObject b) {
        String[] t = useOneTime(r, Store.str(b, "token"), "login");
        if (t == null) return Res.fail(400, "001010", "This log-in link is no longer valid.");
        Store.Account a = r.st.findByEmail(t[1]);
        if (a == null) {
            a = newAccount(r, b);
            a.email = t[1];
            profileFrom(r, a, b);
        }
        a.verified = true;
        return signIn(r, a);
    }

    /**
     * Options for a passkey assertion: a fresh one-time challenge, the relying party and the
     * credentials the device may answer with (none: any of its passkeys for this server).
     */
    private static Res passkeyRequest(Req r, JsonArray allow) {
        JsonObject d = new JsonObject();
        d.addProperty("challenge", oneTime(r, "passkey-login", r.account.id));
        d.addProperty("rpId", java.net.URI.create(r.st.baseUrl).getHost());
        d.add("allowCredentials", allow);
        return Res.ok(d);
    }

    /**
     * Passkey log-in: an assertion carrying a challenge of the options above and naming a
     * credential registered to an account on this platform signs that account in.
     */
    private static Res passkeyLogin(Req r, JsonObject b) {
        String[] t = useOneTime(r, Store.str(b, "challenge"), "passkey-login");
        String credential = standardBase64(Store.str(b, "credential_id"));
        for (Store.Account a : r.st.accounts.values()) {
            for (JsonElement e : t == null ? new JsonArray() : r.st.list(a, "user/passkey")) {
                JsonObject dev = e.getAsJsonObject();
                if (Store.str(dev, "credential_id").equals(credential) && r.seg(2).equals(Store.str(dev, "platform"))) return signIn(r, a);
            }
        }
        return Res.fail(400, "020002", "This passkey is not registered.");
    }

    /**
     * The signed-in account's passkeys: set-up hands out creation options with a fresh one-time
     * challenge, enable registers the credential a device made from them (its id kept in standard
     * Base64), devices lists what is registered, disable removes one by platform and id,
     * request-status asks the device for any of the platform's registered credentials it holds.
     */
    private static Res passkey(Req r, JsonObject b) {
        if (!r.signedIn) return Res.fail(401, "000001", "Session expired. Please log in again.");
        Store.Coll devices = r.st.coll(r.account, "user/passkey");
        switch (r.seg(2)) {
            case "setup": {
                JsonObject d = new JsonObject(), rp = new JsonObject(), user = new JsonObject();
                rp.addProperty("id", java.net.URI.create(r.st.baseUrl).getHost());
                rp.addProperty("name", "Selvilio");
                user.addProperty("id", Base64.getUrlEncoder().withoutPadding().encodeToString(r.account.id.getBytes(StandardCharsets.UTF_8)));
                String name = r.account.email == null ? r.account.id : r.account.email;
                user.addProperty("name", name);
                user.addProperty("displayName", name);
                d.add("rp", rp);
                d.add("user", user);
                d.addProperty("challenge", oneTime(r, "passkey", r.account.id));
                JsonArray params = new JsonArray(), exclude = new JsonArray();
                for (int alg : new int[]{-7, -257}) {
                    JsonObject p = new JsonObject();
                    p.addProperty("type", "public-key");
                    p.addProperty("alg", alg);
                    params.add(p);
                }
                for (JsonObject dev : devices.items.values()) {
                    JsonObject c = new JsonObject();
                    c.addProperty("type", "public-key");
                    c.add("id", dev.get("credential_id"));
                    exclude.add(c);
                }
                d.add("pubKeyCredParams", params);
                d.add("excludeCredentials", exclude);
                JsonObject sel = new JsonObject();
                sel.addProperty("authenticatorAttachment", "platform");
                sel.addProperty("requireResidentKey", true);
                d.add("authenticatorSelection", sel);
                return Res.ok(d);
            }
            case "enable": {
                String[] t = useOneTime(r, Store.str(b, "challenge"), "passkey");
                String credential = standardBase64(Store.str(b, "credential_id"));
                if (t == null || !t[1].equals(r.account.id) || credential == null || credential.isEmpty()) {
                    return Res.fail(400, "020002", "This passkey request is no longer valid.");
                }
                JsonObject dev = new JsonObject();
                dev.addProperty("platform", r.seg(3));
                for (String k : new String[]{"device_id", "device_name", "attestation", "client_data"}) {
                    dev.addProperty(k, Store.str(b, k));
                }
                dev.addProperty("credential_id", credential);
                r.st.put(r.account, "user/passkey", dev);
                return Res.ok(null);
            }
            case "devices":
                return Res.ok(r.st.list(r.account, "user/passkey"));
            case "request-status": {
                JsonArray allow = new JsonArray();
                for (JsonObject dev : devices.items.values()) {
                    if (!r.seg(3).equals(Store.str(dev, "platform"))) continue;
                    JsonObject c = new JsonObject();
                    c.addProperty("type", "public-key");
                    c.add("id", dev.get("credential_id"));
                    allow.add(c);
                }
                return passkeyRequest(r, allow);
            }
            case "disable": {
                JsonObject dev = devices.items.get(r.seg(4));
                if (dev == null || !r.seg(3).equals(Store.str(dev, "platform"))) return Res.notFound();
                r.st.remove(r.account, "user/passkey", r.seg(4));
                return Res.ok(null);
            }
            default:
                return null;
        }
    }

    private static Res forgot(Req r, JsonObject b) {
        String email = Store.str(b, "email");
        Store.Account a = r.st.findByEmail(email != null ? email : r.signedIn ? r.account.email : null);
        if (a != null && a.loginMethod.equals("email")) {
            String token = oneTime(r, "reset", a.email);
            r.st.mail(a.email, "Reset your password", r.st.baseUrl + "v1/user/reset_password?token=" + token);
        }
        return Res.ok(null);
    }

    /** Completes a reset: {"token": ..., "password": ...}. */
    private static Res reset(Req r, JsonObject b) {
        String token = Store.str(b, "token") != null ? Store.str(b, "token") : r.q("token");
        String password = Store.str(b, "password");
        String[] t = password == null || password.isEmpty() ? null : useOneTime(r, token, "reset");
        Store.Account a = t == null ? null : r.st.findByEmail(t[1]);
        if (a == null) return Res.fail(400, "001010", "This reset link is no longer valid.");
        a.password = hash(password, r.st.newToken().substring(0, 16));
        return Res.ok(null);
    }

    /** A new password (v1.1, with the e-mail) or a new e-mail address (v2.2). */
    private static Res userDetail(Req r, JsonObject b) {
        Store.Account a = r.account;
        String password = Store.str(b, "password"), email = Store.str(b, "email");
        if (password != null && !password.isEmpty()) {
            a.password = hash(password, r.st.newToken().substring(0, 16));
            a.loginMethod = "email";
            return Res.ok(new JsonObject());
        }
        if (email == null || email.trim().isEmpty()) return Res.fail(400, "001006", "E-mail is required.");
        Store.Account other = r.st.findByEmail(email);
        if (other != null && other != a) return taken();
        a.email = email.trim().toLowerCase();
        for (JsonObject p : r.st.coll(a, "user/profile").items.values()) {
            if (p.has("primary") && p.get("primary").getAsBoolean()) p.addProperty("email", a.email);
        }
        JsonObject d = new JsonObject();
        d.addProperty("email", a.email);
        return Res.ok(d);
    }

    /** Removes the account; the reasons it was deleted for stay with the operator. */
    private static Res delete(Req r, JsonObject b) {
        r.st.put(r.st.anonymous, "user/delete", b);
        r.st.accounts.remove(r.account.id);
        r.st.sessions.values().removeIf(s -> s.account == r.account);
        return Res.ok(null);
    }

    // ---- helpers ----

    private static Store.Account newAccount(Req r, JsonObject b) {
        Store.Account a = new Store.Account();
        a.id = r.st.newId();
        r.st.accounts.put(a.id, a);
        profileFrom(r, a, b);
        return a;
    }

    /** Creates or updates the account's primary profile, and its language setting, from the sign-up body. */
    private static void profileFrom(Req r, Store.Account a, JsonObject b) {
        if (Store.str(b, "language_code") != null) {
            a.singles.computeIfAbsent("user/language", k -> new JsonObject()).add("code", b.get("language_code"));
        }
        JsonObject p = null;
        for (JsonObject x : r.st.coll(a, "user/profile").items.values()) {
            if (x.has("primary") && x.get("primary").getAsBoolean()) p = x;
        }
        JsonObject fields = new JsonObject();
        for (String k : new String[]{"title", "first_name", "last_name", "gender", "date_of_birth", "nationality",
                "nationality_country_code", "residence_country", "residence_country_code", "mobile_number", "occupation"}) {
            String v = Store.str(b, k);
            if (v != null && !v.isEmpty()) fields.addProperty(k, v);
        }
        if (p == null) {
            p = new JsonObject();
            p.addProperty("primary", true);
            p.addProperty("registered_at", System.currentTimeMillis());
            p.addProperty("mobile_id", "profile_" + a.id);
        }
        if (a.email != null) {
            p.addProperty("email", a.email);
            p.addProperty("internal_email", a.email);
        }
        p.addProperty("is_verified", a.verified);
        p.addProperty("email_provider", a.loginMethod);
        if (p.has("id")) r.st.merge(a, "user/profile", p, fields);
        else {
            for (String k : fields.keySet()) p.add(k, fields.get(k));
            r.st.put(a, "user/profile", p);
        }
        String name = (str(p, "first_name") + " " + str(p, "last_name")).trim();
        p.addProperty("profile_name", name);
    }

    /** A new random session token for the account; the request's own token is bound to it too. */
    private static Res signIn(Req r, Store.Account a) {
        String token = r.st.newToken();
        Store.Session s = new Store.Session();
        s.account = a;
        s.device = r.session == null ? null : r.session.device;
        r.st.sessions.put(token, s);
        if (r.session != null) r.session.account = a;
        JsonObject p = null;
        for (JsonObject x : r.st.coll(a, "user/profile").items.values()) if (p == null) p = x;
        JsonObject d = new JsonObject();
        d.addProperty("session", token);
        d.addProperty("email", a.email == null ? "" : a.email);
        d.addProperty("firstname", str(p, "first_name"));
        d.addProperty("first_name", str(p, "first_name"));
        d.addProperty("last_name", str(p, "last_name"));
        d.addProperty("is_verified", a.verified);
        d.addProperty("first_login_mobile", a.firstLogin);
        d.addProperty("is_guest", a.guest);
        a.firstLogin = false;
        return Res.ok(d);
    }

    private static Res taken() {
        return Res.fail(400, "001004", "This e-mail is already registered.");
    }

    private static Res wrongMethod(Store.Account a) {
        Res res = Res.fail(400, "001005", "This account logs in with " + a.loginMethod + ".");
        res.data = method(a);
        return res;
    }

    private static JsonObject method(Store.Account a) {
        JsonObject d = new JsonObject();
        d.addProperty("login_method", a.loginMethod);
        return d;
    }

    private static String oneTime(Req r, String kind, String email) {
        String token = r.st.newToken();
        r.st.oneTimeTokens.put(token, new String[]{kind, email, String.valueOf(System.currentTimeMillis() + ONE_TIME_TOKEN_MILLIS)});
        return token;
    }

    private static String[] useOneTime(Req r, String token, String kind) {
        String[] t = token == null ? null : r.st.oneTimeTokens.get(token);
        if (t == null || !t[0].equals(kind) || Long.parseLong(t[2]) < System.currentTimeMillis()) return null;
        r.st.oneTimeTokens.remove(token);
        return t;
    }

    /** A credential id sent in either Base64 alphabet, padded or not, in standard Base64; null when it is none. */
    private static String standardBase64(String id) {
        try {
            return id == null || id.isEmpty() ? null : Base64.getEncoder().encodeToString(Base64.getUrlDecoder().decode(id.replace('+', '-').replace('/', '_')));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String name) {
        String s = Store.str(o, name);
        return s == null ? "" : s;
    }

    /** Lower-case hex of the MD5 of s, as the app writes it. */
    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "$argon2id$v=19$m=..,t=..,p=..$salt$hash" of value with a new random salt (Base64, no padding). */
    private static String argon2id(String value) {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        Argon2BytesGenerator generator = new Argon2BytesGenerator();
        generator.init(new Argon2Parameters.Builder(Argon2Parameters.ARGON2_id).withVersion(Argon2Parameters.ARGON2_VERSION_13)
                .withMemoryAsKB(19456).withIterations(2).withParallelism(1).withSalt(salt).build());
        byte[] hash = new byte[32];
        generator.generateBytes(value.getBytes(StandardCharsets.UTF_8), hash);
        Base64.Encoder b64 = Base64.getEncoder().withoutPadding();
        return "$argon2id$v=19$m=19456,t=2,p=1$" + b64.encodeToString(salt) + "$" + b64.encodeToString(hash);
    }

    /** "salt:base64(sha-256(salt + password))". */
    static String hash(String password, String salt) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] h = md.digest((salt + (password == null ? "" : password)).getBytes(StandardCharsets.UTF_8));
            return salt + ":" + Base64.getEncoder().encodeToString(h);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
