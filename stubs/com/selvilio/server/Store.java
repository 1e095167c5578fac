/*
 * Stand-in for the app's API server, written from the app's calls (the Retrofit services in
 * com.selvilio.app.networks): not the real server, and holding nothing but what the app sends it.
 */
package com.selvilio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The server's memory: accounts, sessions, uploaded files and, per account, collections of JSON
 * objects keyed by their path ("profile/12/trip", "profile/12/trip/15/trip_items", ...). An item
 * of collection C with id X owns the collections "C/X/name", which come back inside it under name.
 * Its methods take the store's lock; callers that use several in a row hold it (synchronized on
 * the store), and a test reading it while the server answers the app gets a consistent copy.
 */
public class Store {

    /** One user, or the shared anonymous owner of what public endpoints store. */
    public static class Account {
        public String id;
        public String email;
        public String password;
        /** "email", or the social provider the account signs in with. */
        public String loginMethod = "email";
        public String socialId;
        public boolean guest;
        public boolean verified;
        public boolean firstLogin = true;
        public final TreeMap<String, Coll> colls = new TreeMap<>();
        public final Map<String, JsonObject> singles = new HashMap<>();
    }

    /** Items of one collection in insertion order, and the ids deleted from it (with the time). */
    public static class Coll {
        public final LinkedHashMap<String, JsonObject> items = new LinkedHashMap<>();
        public final Map<String, Long> deleted = new HashMap<>();
    }

    /** A session token: the device that registered it, and the account once someone logs in. */
    public static class Session {
        public Account account;
        public JsonObject device;
    }

    /** An uploaded file, served back at url. */
    public static class FileRec {
        public String id;
        public String name;
        public String type;
        public byte[] bytes;
        public String url;
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Session> sessions = new HashMap<>();
    public final Map<String, FileRec> files = new HashMap<>();
    /**
     * One-time tokens of passwordless log-in and password reset, and passkey challenges: token to
     * {kind, email (account id for a challenge), expiry}.
     */
    public final Map<String, String[]> oneTimeTokens = new HashMap<>();
    /** Share links: token to {account id, trip id, item id or ""}. */
    public final Map<String, String[]> shares = new HashMap<>();
    /** Mail the server would send (to, subject, text), newest last. */
    public final List<JsonObject> outbox = new ArrayList<>();
    public final Account anonymous = new Account();

    private final AtomicLong seq = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();
    String baseUrl = "http://127.0.0.1/";

    public String newId() {
        return String.valueOf(seq.incrementAndGet());
    }

    public String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    public synchronized Account findByEmail(String email) {
        if (email == null) return null;
        for (Account a : accounts.values()) {
            if (email.trim().equalsIgnoreCase(a.email)) return a;
        }
        return null;
    }

    public Account findBySocial(String provider, String socialId) {
        if (socialId == null || socialId.isEmpty()) return null;
        for (Account a : accounts.values()) {
            if (provider.equals(a.loginMethod) && socialId.equals(a.socialId)) return a;
        }
        return null;
    }

    public synchronized void mail(String to, String subject, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("to", to);
        m.addProperty("subject", subject);
        m.addProperty("text", text);
        m.addProperty("sent_at", System.currentTimeMillis());
        outbox.add(m);
        if (ApiServer.log) System.out.println("[api-server] mail to " + to + ": " + subject + ": " + text);
    }

    public Coll coll(Account a, String key) {
        return a.colls.computeIfAbsent(key, k -> new Coll());
    }

    /** The item with this id or mobile id, or null. */
    public synchronized JsonObject find(Account a, String key, String id) {
        Coll c = a.colls.get(key);
        if (c == null || id == null) return null;
        JsonObject o = c.items.get(id);
        if (o != null) return o;
        for (JsonObject x : c.items.values()) {
            if (id.equals(str(x, "mobile_id"))) return x;
        }
        return null;
    }

    /**
     * Stores obj in collection key under its "id" (a new one when absent), stamps last_updated,
     * adds "NAME_id" (NAME the collection's last word without a plural s) and touches the parent.
     */
    public synchronized JsonObject put(Account a, String key, JsonObject obj) {
        String id = str(obj, "id");
        if (id == null || id.isEmpty()) id = newId();
        obj.addProperty("id", id);
        obj.addProperty(singular(last(key)) + "_id", id);
        obj.addProperty("last_updated", System.currentTimeMillis());
        Coll c = coll(a, key);
        c.items.put(id, obj);
        c.deleted.remove(id);
        touchParent(a, key);
        return obj;
    }

    /** Merges the fields of body into item (its id stays), and stores it again. */
    public synchronized JsonObject merge(Account a, String key, JsonObject item, JsonObject body) {
        String id = str(item, "id");
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals("id")) item.add(e.getKey(), e.getValue());
        }
        item.addProperty("id", id);
        return put(a, key, item);
    }

    /** Deletes the item and the collections under it; false when there was none. */
    public synchronized boolean remove(Account a, String key, String id) {
        JsonObject item = find(a, key, id);
        if (item == null) return false;
        String realId = str(item, "id");
        Coll c = a.colls.get(key);
        c.items.remove(realId);
        c.deleted.put(realId, System.currentTimeMillis());
        a.colls.subMap(key + "/" + realId + "/", key + "/" + realId + "/\uffff").clear();
        touchParent(a, key);
        return true;
    }

    /** The items of a collection, each as view() shows it. */
    public synchronized JsonArray list(Account a, String key) {
        JsonArray out = new JsonArray();
        Coll c = a.colls.get(key);
        if (c != null) {
            for (JsonObject o : c.items.values()) out.add(view(a, key, o));
        }
        return out;
    }

    /** A copy of the item with its child collections added, each under its name. */
    public synchronized JsonObject view(Account a, String key, JsonObject item) {
        JsonObject out = item.deepCopy();
        String prefix = key + "/" + str(item, "id") + "/";
        for (String k : a.colls.subMap(prefix, prefix + "\uffff").keySet()) {
            String name = k.substring(prefix.length());
            if (name.contains("/")) continue;
            String field = name.equals("reward") ? "reward_programmes" : name;
            if (!out.has(field) || !out.get(field).isJsonArray()) out.add(field, list(a, k));
        }
        return out;
    }

    /** A new last_updated on the item that owns collection key, and on its owners in turn. */
    void touchParent(Account a, String key) {
        int cut = key.lastIndexOf('/');
        if (cut < 0) return;
        String rest = key.substring(0, cut);
        int cut2 = rest.lastIndexOf('/');
        if (cut2 < 0) return;
        JsonObject parent = find(a, rest.substring(0, cut2), rest.substring(cut2 + 1));
        if (parent != null) {
            parent.addProperty("last_updated", System.currentTimeMillis());
            touchParent(a, rest.substring(0, cut2));
        }
    }

    public FileRec saveFile(String name, String type, byte[] bytes) {
        FileRec f = new FileRec();
        f.id = newId();
        f.name = (name == null || name.isEmpty()) ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        f.type = type == null ? "application/octet-stream" : type;
        f.bytes = bytes;
        f.url = baseUrl + "files/" + f.id + "/" + f.name;
        files.put(f.id, f);
        return f;
    }

    static String last(String key) {
        return key.substring(key.lastIndexOf('/') + 1);
    }

    static String singular(String name) {
        String n = name.replace('-', '_');
        return n.endsWith("s") && n.length() > 1 ? n.substring(0, n.length() - 1) : n;
    }

    /** A member as a string (numbers too), or null. */
    public static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    public static long num(JsonObject o, String name) {
        try {
            return o.get(name).getAsLong();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
