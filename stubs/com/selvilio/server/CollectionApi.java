/*
 * Stand-in for the app's API server, written from the app's calls (the Retrofit services in
 * com.selvilio.app.networks): not the real server, and holding nothing but what the app sends it.
 */
package com.selvilio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.selvilio.server.ApiServer.Req;
import com.selvilio.server.ApiServer.Res;

/**
 * Every other endpoint, as a JSON collection of the account named by the path up to its last
 * literal word: "user/profile" (profiles, with their passports, visas, cards, ... as the
 * collections "user/profile/P/passport", ...), "profile/P/notes", "profile/P/expense",
 * "profile/P/documentbox", "notification", ... GET lists (or reads one by id), POST adds (or
 * updates one by id), DELETE deletes. Words of the path choose the rest: NAME-sync syncs NAME,
 * image/picture/photo/attachment(s) adds or drops a file of an item, set-X sets a flag of an item,
 * delete and delete-items delete the ids in the body, create, update/ID, access/ID and upload act
 * on the collection before them, read marks what is in it read. A path under user/ without parameters
 * ("user/setting", "user/language") holds one object that POST merges into.
 */
class CollectionApi {

    static final List<String> FILE_WORDS = Arrays.asList("image", "picture", "photo", "attachment", "attachments");
    static final List<String> DELETE_WORDS = Arrays.asList("delete", "delete-items");
    /** The credit categories the app counts (its start-up sync, pre-travel checks and price-plan page). */
    static final List<String> CREDIT_CATEGORIES = Arrays.asList("auto_trip", "traveldoc", "flight_alert",
            "travel_alert", "online_checkin", "expense");

    static Res handle(Req r) {
        if (r.seg(0).equals("unsubscribe") && r.seg(1).equals("update_subs") && r.method.equals("POST")) {
            return unsubscribe(r);
        }
        if (r.seg(0).equals("user") && r.seg(1).equals("complete-user")) {
            List<String> s = new ArrayList<>(r.segs);
            s.remove(1);
            r.reroute(s); // user/complete-user/profile/P[/photo]: the profile
        } else if (r.seg(0).equals("profile") && r.seg(2).equals("autopopulate") && r.n() == 3) {
            r.reroute(Arrays.asList("user", "profile", r.seg(1))); // fills in the profile
        }
        int last = r.lastLiteral();
        if (last < 0) return Res.notFound();
        String word = r.seg(last);
        List<String> tail = r.segs.subList(last + 1, r.n());
        String before = r.join(0, last);
        String coll = r.join(0, last + 1);
        String m = r.method;
        boolean itemBefore = last > 0 && r.isVar(last - 1);

        if (word.endsWith("-sync") && tail.isEmpty()) {
            return sync(r, (before.isEmpty() ? "" : before + "/") + word.substring(0, word.length() - 5));
        }
        if (FILE_WORDS.contains(word) && itemBefore) return file(r, r.join(0, last - 1), r.seg(last - 1), word, tail);
        if (word.startsWith("set-") && tail.isEmpty() && itemBefore && m.equals("GET")) {
            return flag(r, r.join(0, last - 1), r.seg(last - 1), word.substring(4).replace('-', '_'));
        }
        if (DELETE_WORDS.contains(word) && tail.isEmpty() && !m.equals("GET")) return deleteIds(r, before);
        if (word.equals("create") && m.equals("POST")) return Res.ok(view(r, before, add(r, before, opened(before, r.obj()))));
        if ((word.equals("update") && m.equals("POST") || word.equals("access") && m.equals("GET")) && tail.size() == 1) {
            return one(r, before, tail.get(0));
        }
        if (word.equals("upload") && m.equals("POST")) {
            JsonObject o = r.obj().deepCopy();
            for (int i = last + 1; i < r.n(); i++) o.addProperty(name(r, i), r.seg(i));
            return withUrl(r, Res.ok(view(r, before, add(r, before, o))));
        }
        if (word.equals("read") && tail.isEmpty() && m.equals("GET")) {
            Store.Coll c = r.account.colls.get(before);
            if (c != null) for (JsonObject o : c.items.values()) o.addProperty("is_read", true);
            return Res.ok(null);
        }
        if (!tail.isEmpty()) {
            if (tail.size() > 1 && m.equals("POST")) {
                JsonObject b = r.obj();
                for (int i = last + 1; i < r.n(); i++) b.addProperty(name(r, i), r.seg(i));
                r.body = b;
            }
            return one(r, coll, String.join("-", tail));
        }
        JsonObject single = r.account.singles.get(coll);
        switch (m) {
            case "GET":
                if (single != null) return Res.ok(single);
                if (coll.equals("subscription")) return Res.ok(freePlan());
                if (coll.equals("affiliate")) return Res.ok(personalAffiliate());
                if (coll.endsWith("/credit")) return Res.ok(credits(r.st.list(r.account, coll)));
                if (coll.endsWith("/notes")) return Res.ok(notes(r.st.list(r.account, coll)));
                if (r.account.colls.get(coll) == null && wantsObject(r.route)) return Res.ok(new JsonObject());
                return Res.ok(r.st.list(r.account, coll));
            case "DELETE":
                r.account.singles.remove(coll);
                return Res.ok(null);
            default:
                if (r.body.isJsonArray()) {
                    // a list of new items: answered with those items, in the order sent
                    JsonArray added = new JsonArray();
                    String group = r.body.getAsJsonArray().size() > 1 ? r.st.newId() : null;
                    for (JsonElement e : r.body.getAsJsonArray()) {
                        if (e.isJsonObject()) added.add(view(r, coll, add(r, coll, ContentApi.checked(r, coll, e.getAsJsonObject(), group, added.size()))));
                    }
                    return Res.ok(added);
                }
                if (single != null || (r.seg(0).equals("user") && !anyVar(r, last))) {
                    if (single == null) single = new JsonObject();
                    for (Map.Entry<String, JsonElement> e : r.obj().entrySet()) single.add(e.getKey(), e.getValue());
                    single.addProperty("last_updated", System.currentTimeMillis());
                    r.account.singles.put(coll, single);
                    return Res.ok(single);
                }
                JsonObject o = add(r, coll, r.obj());
                return withUrl(r, Res.ok(listOr(r, coll, o)));
        }
    }

    /** The affiliate of an account that belongs to no company: its own, with no claim types or cost centers. */
    private static JsonObject personalAffiliate() {
        JsonObject affiliate = new JsonObject();
        affiliate.addProperty("type", "personal");
        affiliate.add("claim_types", new JsonArray());
        affiliate.add("cost_centers", new JsonArray());
        return affiliate;
    }

    /**
     * The credits the account holds (items of the credit collection with a category and a total),
     * and for each category the app counts that it holds none of, none granted or used; no features.
     */
    private static JsonObject credits(JsonArray held) {
        JsonArray list = new JsonArray();
        List<String> categories = new ArrayList<>(CREDIT_CATEGORIES);
        for (JsonElement e : held) {
            if (Store.str(e.getAsJsonObject(), "category") == null || !e.getAsJsonObject().has("total")) continue;
            list.add(e);
            categories.remove(Store.str(e.getAsJsonObject(), "category"));
        }
        for (String category : categories) {
            JsonObject none = new JsonObject();
            none.addProperty("category", category);
            none.addProperty("active", false);
            none.addProperty("show_counter", false);
            none.addProperty("total", 0);
            none.addProperty("used", 0);
            list.add(none);
        }
        JsonObject credits = new JsonObject();
        credits.add("data", list);
        JsonObject features = new JsonObject();
        features.add("data", new JsonArray());
        JsonObject o = new JsonObject();
        o.add("credits", credits);
        o.add("features", features);
        return o;
    }

    /** The notes as the note list reads them: the text, and the time it was made (seconds, as text). */
    private static JsonArray notes(JsonArray list) {
        for (JsonElement e : list) {
            JsonObject note = e.getAsJsonObject();
            note.add("note_description", note.get("description"));
            note.addProperty("note_created_at", String.valueOf(Store.num(note, "created_at")));
        }
        return list;
    }

    /** A new expense report starts open and unsubmitted, with no reference, comment or receipts yet. */
    private static JsonObject opened(String coll, JsonObject body) {
        if (!coll.endsWith("/expense")) return body;
        JsonObject o = body.deepCopy();
        o.addProperty("status", "open");
        o.addProperty("is_submitted", false);
        o.addProperty("ref_number", "");
        o.addProperty("comment", "");
        o.addProperty("reprocess_count", 0);
        o.addProperty("quick_expense_file_count", 0);
        return o;
    }

    /** The plan of an account that holds none (a test sets a paid one in the account's singles). */
    private static JsonObject freePlan() {
        JsonObject plan = new JsonObject();
        plan.addProperty("user_category", "free");
        plan.addProperty("license_key", "");
        plan.add("packages", new JsonArray());
        return plan;
    }

    /** The choices in the body (name, type, status) become the account's; the reply lists them all. */
    private static Res unsubscribe(Req r) {
        r.account.colls.remove("unsubscribe");
        JsonElement sent = r.obj().get("unsubscribed");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("id", Store.str(o, "name") + "-" + Store.str(o, "type"));
                r.st.put(r.account, "unsubscribe", o);
            }
        }
        return Res.ok(r.st.list(r.account, "unsubscribe"));
    }

    /** GET, POST (update, or add under this id) or DELETE one item. */
    private static Res one(Req r, String coll, String id) {
        JsonObject item = r.st.find(r.account, coll, id);
        switch (r.method) {
            case "GET":
                if (item == null && r.account.colls.subMap(coll + "/" + id + "/", coll + "/" + id + "/\uffff").isEmpty()) {
                    JsonObject empty = emptyLists(r.route);
                    return empty == null ? Res.notFound() : Res.ok(empty);
                }
                if (item == null) {
                    item = new JsonObject(); // nothing posted to it, but things under it
                    item.addProperty("id", id);
                }
                return Res.ok(view(r, coll, item));
            case "DELETE":
                r.st.remove(r.account, coll, id);
                return Res.ok(r.route != null && r.route.dataIsList() ? r.st.list(r.account, coll) : null);
            default:
                JsonObject body = r.obj().deepCopy();
                body.remove("id_server");
                if (item == null) {
                    body.addProperty("id", id);
                    item = r.st.put(r.account, coll, body);
                } else {
                    item = r.st.merge(r.account, coll, item, body);
                }
                addFiles(r, item, null);
                return withUrl(r, Res.ok(listOr(r, coll, item)));
        }
    }

    /**
     * Adds an item: the app's own row id in "id" is dropped, and a body whose id_server or
     * mobile_id names a stored item updates that one (a repeated post adds nothing twice).
     */
    static JsonObject add(Req r, String coll, JsonObject body) {
        JsonObject o = body.deepCopy();
        JsonObject again = null;
        for (String k : new String[]{"id_server", "mobile_id"}) {
            String v = Store.str(o, k);
            if (again == null && v != null && !v.isEmpty()) again = r.st.find(r.account, coll, v);
        }
        o.remove("id");
        o.remove("id_server");
        if (again != null) {
            o = r.st.merge(r.account, coll, again, o);
        } else {
            // a note keeps the time it was made
            if (coll.endsWith("/notes")) o.addProperty("created_at", System.currentTimeMillis() / 1000);
            o = r.st.put(r.account, coll, o);
        }
        addFiles(r, o, null);
        o.addProperty("id_server", Store.str(o, "id"));
        return o;
    }

    /** POST: the request's files join the item (field WORD and image_url point at the last); DELETE drops them. */
    private static Res file(Req r, String coll, String id, String word, List<String> tail) {
        JsonObject item = r.st.find(r.account, coll, id);
        if (item == null) return Res.fail(404, "404003", "Not found: " + coll + "/" + id + ".");
        if (r.method.equals("DELETE")) {
            JsonArray images = item.has("images") ? item.getAsJsonArray("images") : new JsonArray();
            for (int i = images.size() - 1; i >= 0; i--) {
                String imageId = Store.str(images.get(i).getAsJsonObject(), "id");
                if (tail.isEmpty() || tail.get(0).equals(imageId)) images.remove(i);
            }
            item.add("images", images);
            JsonObject latest = images.size() > 0 ? images.get(images.size() - 1).getAsJsonObject() : null;
            for (String k : new String[]{word, "image_url", "url"}) {
                if (latest == null) item.remove(k);
                else item.add(k, latest.get("url"));
            }
            if (latest == null) item.remove("image_id");
            else item.add("image_id", latest.get("id"));
            r.st.put(r.account, coll, item);
            return Res.ok(view(r, coll, item));
        }
        if (r.files.isEmpty()) return Res.fail(400, "018001", "No file was sent.");
        addFiles(r, item, word);
        r.st.put(r.account, coll, item);
        return withUrl(r, Res.ok(view(r, coll, item)));
    }

    private static void addFiles(Req r, JsonObject item, String word) {
        if (r.files.isEmpty()) return;
        JsonArray images = item.has("images") && item.get("images").isJsonArray() ? item.getAsJsonArray("images") : new JsonArray();
        for (Store.FileRec f : r.files) {
            JsonObject img = new JsonObject();
            img.addProperty("id", f.id);
            img.addProperty("name", f.name);
            img.addProperty("url", f.url);
            img.addProperty("type", f.type);
            img.addProperty("size", f.bytes.length);
            if (r.q("mobile_id") != null) img.addProperty("mobile_id", r.q("mobile_id"));
            img.addProperty("last_updated", System.currentTimeMillis());
            images.add(img);
        }
        Store.FileRec latest = r.files.get(r.files.size() - 1);
        item.add("images", images);
        item.addProperty("image_id", latest.id);
        item.addProperty("image_url", latest.url);
        item.addProperty("url", latest.url);
        if (word != null) item.addProperty(word, latest.url);
    }

    /** set-X: X takes the query parameter of that name when there is one, else has_X becomes true. */
    private static Res flag(Req r, String coll, String id, String name) {
        JsonObject item = r.st.find(r.account, coll, id);
        if (item == null) return Res.fail(404, "404003", "Not found: " + coll + "/" + id + ".");
        String v = r.q(name);
        if (v == null) item.addProperty("has_" + name, true);
        else if (v.matches("1|true|0|false")) item.addProperty(name, v.equals("1") || v.equals("true"));
        else item.addProperty(name, v);
        r.st.put(r.account, coll, item);
        return Res.ok(view(r, coll, item));
    }

    private static Res deleteIds(Req r, String coll) {
        List<String> ids = ApiServer.ids(r.body);
        if (ids.isEmpty()) {
            r.account.singles.remove(coll);
            return Res.ok(null);
        }
        Store.Coll c = r.account.colls.get(coll);
        for (String id : ids) {
            if (r.st.remove(r.account, coll, id) || c == null) continue;
            // not an id: the item that holds this value (an e-mail address, say)
            for (JsonObject o : c.items.values().toArray(new JsonObject[0])) {
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().equals(id)) {
                        r.st.remove(r.account, coll, Store.str(o, "id"));
                        break;
                    }
                }
            }
        }
        return Res.ok(r.st.list(r.account, coll));
    }

    /**
     * The items the app does not hold yet or holds older (the body's arrays list {id,
     * last_updated} of what it holds), and the ids it holds that were deleted here.
     */
    private static Res sync(Req r, String coll) {
        Map<String, Long> held = new HashMap<>();
        JsonArray arrays = new JsonArray();
        if (r.body.isJsonArray()) arrays.add(r.body);
        if (r.body.isJsonObject()) for (Map.Entry<String, JsonElement> e : r.body.getAsJsonObject().entrySet()) arrays.add(e.getValue());
        for (JsonElement a : arrays) {
            if (!a.isJsonArray()) continue;
            for (JsonElement x : a.getAsJsonArray()) {
                if (x.isJsonPrimitive()) held.put(x.getAsString(), 0L);
                if (!x.isJsonObject()) continue;
                JsonObject o = x.getAsJsonObject();
                String id = Store.str(o, "id") != null ? Store.str(o, "id") : Store.str(o, Store.singular(Store.last(coll)) + "_id");
                if (id != null && !id.isEmpty()) held.put(id, Store.num(o, "last_updated"));
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : r.st.list(r.account, coll)) {
            String id = Store.str(e.getAsJsonObject(), "id");
            if (!held.containsKey(id) || Store.num(e.getAsJsonObject(), "last_updated") > held.get(id)) items.add(e);
        }
        JsonArray deleted = new JsonArray();
        Store.Coll c = r.account.colls.get(coll);
        for (String id : held.keySet()) if (c != null && c.deleted.containsKey(id)) deleted.add(id);
        if (coll.equals("notification") && items.size() > 0) {
            // the app reads notifications in groups under a header
            JsonObject group = new JsonObject();
            group.addProperty("header", "Notifications");
            group.add("notification", items);
            items = new JsonArray();
            items.add(group);
        }
        String name = Store.last(coll).replace('-', '_');
        return Res.ok(Routes.syncShape(r.route, name.endsWith("s") ? name : name + "s", items, deleted));
    }

    private static JsonObject view(Req r, String coll, JsonObject item) {
        return r.st.view(r.account, coll, item);
    }

    /** The whole collection where the reply holds a list, else the item. */
    private static JsonElement listOr(Req r, String coll, JsonObject item) {
        return r.route != null && r.route.dataIsList() ? r.st.list(r.account, coll) : view(r, coll, item);
    }

    private static Res withUrl(Req r, Res res) {
        if (!r.files.isEmpty()) res.url = r.files.get(r.files.size() - 1).url;
        return res;
    }

    /** Whether the reply's data is one object with no list in it (a setting, a status). */
    private static boolean wantsObject(Routes.Route route) {
        Class<?> c = route == null ? null : Routes.raw(route.dataType());
        if (c == null || route.dataIsList() || JsonElement.class.isAssignableFrom(c) || c.getName().startsWith("java.")) return false;
        for (Field f : Routes.fields(c)) if (Routes.isList(f.getGenericType())) return false;
        return true;
    }

    /** A reply's data made of lists only (a trip's route plan) with each list empty, or null for any other. */
    private static JsonObject emptyLists(Routes.Route route) {
        Class<?> c = route == null ? null : Routes.raw(route.dataType());
        if (c == null || route.dataIsList() || JsonElement.class.isAssignableFrom(c) || c.getName().startsWith("java.")) return null;
        JsonObject o = new JsonObject();
        for (Field f : Routes.fields(c)) {
            if (!Routes.isList(f.getGenericType())) return null;
            o.add(Routes.jsonName(f), new JsonArray());
        }
        return o.size() > 0 ? o : null;
    }

    private static boolean anyVar(Req r, int upTo) {
        for (int i = 0; i <= upTo; i++) if (r.isVar(i)) return true;
        return false;
    }

    private static String name(Req r, int i) {
        return r.varNames[i] != null ? r.varNames[i] : "param_" + i;
    }
}
