/*
 * Stand-in for the app's API server, written from the app's calls (the Retrofit services in
 * com.selvilio.app.networks): not the real server, and holding nothing but what the app sends it.
 */
package com.selvilio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import com.selvilio.server.ApiServer.Req;
import com.selvilio.server.ApiServer.Res;

/**
 * Trips of a profile ("profile/P/trip") and their items ("profile/P/trip/T/trip_items", each with
 * its type from the path: flight, hotel_ci, train, ...), which come back inside the trip as
 * trip_items. Create, edit, delete, list, overview since a time, move and delete items, migrate an
 * item to another type, the background image, combine and uncombine, share links (with their QR
 * codes) and import.
 * The trip sync, pinning and the tips flag go through CollectionApi like every other collection.
 */
class TripApi {

    static final List<String> ITEM_TYPES = Arrays.asList("flight", "hotel_ci", "hotel_co", "train",
            "car_rental", "land_trans", "APPOINTMENT", "restaurant", "cruise", "coach", "ferry", "event",
            "sport_event", "parking", "homestay", "poi");

    /** Start date, start time, end date and end time fields of each item type (hotels have dates alone). */
    static final Map<String, String[]> TIME_FIELDS = new HashMap<>();

    static {
        String[][] t = {{"flight", "flight_depature", "flight_arrival"}, {"train", "train_depature", "train_arrival"},
                {"coach", "train_depature", "train_arrival"}, {"ferry", "train_depature", "train_arrival"},
                {"cruise", "cruise_depature", "cruise_arrival"}, {"car_rental", "carrental_pickup", "carrental_dropoff"},
                {"land_trans", "landtrans_pickup", "landtrans_dropoff"}, {"APPOINTMENT", "meeting_start", "meeting_end"},
                {"restaurant", "rest_start", "rest_end"}, {"event", "event_start", "event_end"},
                {"sport_event", "sport_start", "sport_end"}, {"parking", "parking_start", "parking_end"},
                {"homestay", "homestay_checkin", "homestay_checkout"}, {"poi", "tipoi_start", "tipoi_end"},
                {"hotel_ci", "hotel_checkin", "hotel_checkout"}, {"hotel_co", "hotel_checkin", "hotel_checkout"}};
        for (String[] x : t) TIME_FIELDS.put(x[0], new String[]{x[1] + "_date", x[1] + "_time", x[2] + "_date", x[2] + "_time"});
    }

    static Res handle(Req r) {
        if (r.seg(0).equals("import-trip")) return importTrip(r);
        if (r.seg(0).equals("share") && r.n() >= 3) return mailShare(r, r.seg(1), r.n() >= 4 ? r.seg(3) : "", r.q("email"));
        if (!r.seg(0).equals("profile") || r.n() < 3) return null;
        String trips = "profile/" + r.seg(1) + "/trip";
        Store.Account a = r.account;
        JsonObject trip = r.n() > 3 ? r.st.find(a, trips, r.seg(3)) : null;
        switch (r.seg(2)) {
            case "trip":
                if (r.n() == 3) return r.method.equals("GET") ? Res.ok(r.st.list(a, trips)) : Res.ok(view(r, trips, createTrip(r, trips, r.obj())));
                if (r.n() == 4) return oneTrip(r, trips, trip);
                if (ITEM_TYPES.contains(r.seg(4))) return item(r, trips, trip);
                return null;
            case "trip-overview":
                long since = parseTime(r.seg(3));
                JsonArray out = new JsonArray();
                for (JsonElement t : r.st.list(a, trips)) {
                    if (Store.num(t.getAsJsonObject(), "last_updated") > since) out.add(t);
                }
                return Res.ok(out);
            case "delete-trip-items":
                if (trip == null) return tripNotFound();
                for (String id : ApiServer.ids(r.body)) r.st.remove(a, itemsOf(trips, trip), id);
                return Res.ok(summary(trip));
            case "move-trip-item":
                return moveItems(r, trips, trip);
            case "trip-image":
                return image(r, trips, trip);
            case "combinetrip":
                return combine(r, trips);
            case "share-trip":
                return share(r, trip, r.n() >= 6 ? r.seg(5) : "");
            case "share-trip-email":
                if (trip == null) return tripNotFound();
                List<String> to = ApiServer.ids(r.body);
                if (r.q("email") != null) to.add(r.q("email"));
                for (String email : to) mailShare(r, Store.str(trip, "id"), r.n() >= 6 ? r.seg(5) : "", email);
                return Res.ok(null);
            default:
                return null;
        }
    }

    private static Res oneTrip(Req r, String trips, JsonObject trip) {
        if (trip == null) return tripNotFound();
        switch (r.method) {
            case "GET":
                return Res.ok(view(r, trips, trip));
            case "DELETE":
                r.st.remove(r.account, trips, Store.str(trip, "id"));
                return Res.ok(summary(trip));
            default:
                JsonObject body = r.obj().deepCopy();
                body.remove("id_server");
                r.st.merge(r.account, trips, trip, body);
                if (body.has("img_url") && !trip.has("trip_custom_image")) trip.add("trip_image", body.get("img_url"));
                return Res.ok(view(r, trips, trip));
        }
    }

    static JsonObject createTrip(Req r, String trips, JsonObject body) {
        JsonObject again = r.st.find(r.account, trips, Store.str(body, "mobile_id"));
        JsonObject t = body.deepCopy();
        t.remove("id");
        t.remove("id_server");
        if (again != null) return r.st.merge(r.account, trips, again, t);
        if (t.has("img_url")) t.add("trip_image", t.get("img_url"));
        if (!t.has("pinned")) t.addProperty("pinned", false);
        if (!t.has("is_combine")) t.addProperty("is_combine", false);
        return r.st.put(r.account, trips, t);
    }

    /** Creates (POST .../TYPE), edits (POST .../TYPE/I), deletes or migrates a trip item. */
    private static Res item(Req r, String trips, JsonObject trip) {
        if (trip == null) return tripNotFound();
        String items = itemsOf(trips, trip);
        JsonObject body = r.obj().deepCopy();
        body.remove("id_server");
        if (r.n() == 5 && r.method.equals("POST")) {
            JsonObject again = r.st.find(r.account, items, Store.str(body, "mobile_id"));
            body.remove("id");
            body.addProperty("type", r.seg(4));
            body.addProperty("trip_id", Store.str(trip, "id"));
            // the documents assigned to the item: none yet for a new one
            if (again == null && !body.has("trip_docs_id")) body.add("trip_docs_id", new JsonArray());
            JsonObject it = again != null ? r.st.merge(r.account, items, again, body) : r.st.put(r.account, items, body);
            return Res.ok(it.deepCopy());
        }
        JsonObject it = r.st.find(r.account, items, r.seg(5));
        if (r.n() == 6 && r.method.equals("DELETE")) {
            r.st.remove(r.account, items, r.seg(5));
            return Res.ok(summary(trip));
        }
        if (r.method.equals("POST") && (r.n() == 6 || (r.n() == 8 && r.seg(6).equals("migrate")))) {
            if (it == null) return Res.fail(404, "404002", "Trip item not found.");
            body.addProperty("type", r.n() == 8 ? r.seg(7) : r.seg(4));
            return Res.ok(r.st.merge(r.account, items, it, body).deepCopy());
        }
        return null;
    }

    private static Res moveItems(Req r, String trips, JsonObject target) {
        if (target == null) return tripNotFound();
        JsonObject origin = null;
        for (String id : ApiServer.ids(r.body)) {
            for (JsonObject t : new ArrayList<>(r.st.coll(r.account, trips).items.values())) {
                JsonObject it = r.st.find(r.account, itemsOf(trips, t), id);
                if (it == null || t == target) continue;
                origin = t;
                JsonObject moved = it.deepCopy();
                r.st.remove(r.account, itemsOf(trips, t), id);
                moved.addProperty("trip_id", Store.str(target, "id"));
                r.st.put(r.account, itemsOf(trips, target), moved);
            }
        }
        JsonObject d = new JsonObject();
        if (origin != null) {
            d.addProperty("origin_trip_id", Store.str(origin, "id"));
            d.addProperty("origin_trip_background", Store.str(origin, "trip_image"));
            d.addProperty("origin_trip_last_updated", Store.num(origin, "last_updated"));
        }
        d.addProperty("target_trip_id", Store.str(target, "id"));
        d.addProperty("target_trip_background", Store.str(target, "trip_image"));
        d.addProperty("target_trip_last_updated", Store.num(target, "last_updated"));
        return Res.ok(d);
    }

    private static Res image(Req r, String trips, JsonObject trip) {
        if (trip == null) return tripNotFound();
        Res res;
        if (r.method.equals("DELETE")) {
            trip.remove("trip_custom_image");
            if (trip.has("img_url")) trip.add("trip_image", trip.get("img_url"));
            else trip.remove("trip_image");
            r.st.put(r.account, trips, trip);
            res = Res.ok(summary(trip));
        } else {
            if (r.files.isEmpty()) return Res.fail(400, "018001", "No image was sent.");
            String url = r.files.get(r.files.size() - 1).url;
            trip.addProperty("trip_custom_image", url);
            trip.addProperty("trip_image", url);
            r.st.put(r.account, trips, trip);
            res = Res.ok(summary(trip));
            res.url = url;
        }
        return res;
    }

    /**
     * POST: one new trip holding the items of the trips listed, which it replaces and keeps for
     * uncombining, with the items' schedule. GET: the combined trips. GET uncombine/T: the trips
     * back as they were.
     */
    private static Res combine(Req r, String trips) {
        Store.Account a = r.account;
        if (r.n() == 3 && r.method.equals("POST")) {
            JsonArray parts = new JsonArray();
            JsonObject c = new JsonObject();
            List<JsonObject> items = new ArrayList<>();
            long start = Long.MAX_VALUE, end = Long.MIN_VALUE;
            for (String id : ApiServer.ids(r.body)) {
                JsonObject t = r.st.find(a, trips, id);
                if (t == null) continue;
                JsonObject whole = view(r, trips, t);
                parts.add(whole);
                if (!c.has("trip_title")) c.add("trip_title", t.get("trip_title"));
                start = Math.min(start, Store.num(t, "trip_start_date"));
                end = Math.max(end, Store.num(t, "trip_end_date"));
                if (whole.has("trip_items")) {
                    for (JsonElement it : whole.getAsJsonArray("trip_items")) items.add(it.getAsJsonObject().deepCopy());
                }
                r.st.remove(a, trips, Store.str(t, "id"));
            }
            if (parts.size() < 2) return Res.fail(400, "004001", "Choose at least two trips to combine.");
            c.addProperty("trip_start_date", start);
            c.addProperty("trip_end_date", end);
            c.addProperty("is_combine", true);
            c.addProperty("mobile_id", "combined_" + r.st.newId());
            c.add("combined_from", parts);
            r.st.put(a, trips, c);
            for (JsonObject it : items) {
                it.addProperty("trip_id", Store.str(c, "id"));
                r.st.put(a, itemsOf(trips, c), it);
            }
            JsonObject combined = view(r, trips, c);
            if (!combined.has("trip_items")) combined.add("trip_items", new JsonArray());
            combined.add("trip_itenerary", itinerary(combined.getAsJsonArray("trip_items")));
            return Res.ok(combined);
        }
        if (r.n() == 5 && r.seg(3).equals("uncombine")) {
            JsonObject c = r.st.find(a, trips, r.seg(4));
            if (c == null || !c.has("combined_from")) return tripNotFound();
            r.st.remove(a, trips, Store.str(c, "id"));
            JsonArray back = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("combined_from")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                JsonArray items = t.has("trip_items") ? t.remove("trip_items").getAsJsonArray() : new JsonArray();
                r.st.put(a, trips, t);
                for (JsonElement it : items) r.st.put(a, itemsOf(trips, t), it.getAsJsonObject());
                back.add(view(r, trips, t));
            }
            return Res.ok(back);
        }
        JsonArray out = new JsonArray();
        for (JsonElement t : r.st.list(a, trips)) {
            JsonObject o = t.getAsJsonObject();
            if (o.has("is_combine") && o.get("is_combine").getAsBoolean()) out.add(o);
        }
        return Res.ok(out);
    }

    /**
     * The schedule entry of each item, in the items' order: its id, its type as the app names it,
     * and the start and end date and time (seconds) from the fields of its type (a date alone
     * gives the time too).
     */
    private static JsonArray itinerary(JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject(), entry = new JsonObject();
            String type = Store.str(it, "type");
            String[] f = TIME_FIELDS.getOrDefault(type, new String[]{"", "", "", ""});
            entry.addProperty("id", Store.str(it, "id"));
            entry.addProperty("child_type", type == null ? null : type.toUpperCase(Locale.ROOT));
            entry.addProperty("is_aig", it.has("is_aig") && it.get("is_aig").getAsBoolean());
            String[] names = {"start_date", "start_time", "end_date", "end_time"};
            for (int i = 0; i < 4; i++) entry.addProperty(names[i], Store.num(it, it.has(f[i]) ? f[i] : f[i - i % 2]));
            out.add(entry);
        }
        return out;
    }

    /** A link on this server that shows the trip (or one of its items) to whoever opens it. */
    private static Res share(Req r, JsonObject trip, String itemId) {
        if (trip == null) return tripNotFound();
        String token = r.st.newToken().substring(0, 20);
        r.st.shares.put(token, new String[]{r.account.id, Store.str(trip, "id"), itemId});
        String url = r.st.baseUrl + "shared/" + token;
        JsonObject d = new JsonObject();
        d.addProperty("text", Store.str(trip, "trip_title") + " " + url);
        d.addProperty("url", url);
        d.addProperty("qr_code", qrCode(url));
        d.addProperty("qr_code_import", qrCode(r.st.baseUrl + "v2.5/import-trip?trip_id=" + Store.str(trip, "id")));
        Res res = Res.ok(d);
        res.url = url;
        return res;
    }

    /** The QR code of a link, as a PNG image in a base64 data URL. */
    private static String qrCode(String link) {
        try {
            BitMatrix m = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 256, 256);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** GET /shared/TOKEN: the shared trip, or the shared item, as JSON. */
    static Res shared(Req r, String token) {
        String[] s = r.st.shares.get(token);
        Store.Account owner = s == null ? null : r.st.accounts.get(s[0]);
        JsonObject found = owner == null ? null : findTrip(r, owner, s[1]);
        if (found == null) return Res.notFound();
        String trips = Store.str(found, "_coll");
        JsonObject t = r.st.view(owner, trips, r.st.find(owner, trips, s[1]));
        if (!s[2].isEmpty()) t = r.st.find(owner, itemsOf(trips, t), s[2]);
        return t == null ? Res.notFound() : Res.plain(t);
    }

    private static Res mailShare(Req r, String tripId, String itemId, String email) {
        if (email == null || email.isEmpty()) return Res.fail(400, "001006", "E-mail is required.");
        JsonObject found = findTrip(r, r.account, tripId);
        if (found == null) return tripNotFound();
        String token = r.st.newToken().substring(0, 20);
        r.st.shares.put(token, new String[]{r.account.id, tripId, itemId});
        r.st.mail(email, "A trip was shared with you", r.st.baseUrl + "shared/" + token);
        return Res.ok(null);
    }

    /** Copies a trip (any account's, found by its id) into the caller's primary profile. */
    private static Res importTrip(Req r) {
        String tripId = r.q("trip_id");
        for (Store.Account owner : r.st.accounts.values()) {
            JsonObject found = findTrip(r, owner, tripId);
            if (found == null) continue;
            String from = Store.str(found, "_coll");
            JsonObject src = r.st.view(owner, from, r.st.find(owner, from, tripId));
            String trips = "profile/" + primaryProfile(r) + "/trip";
            JsonObject t = src.deepCopy();
            JsonArray items = t.remove("trip_items").getAsJsonArray();
            t.remove("id");
            t.addProperty("mobile_id", "import_" + r.st.newId());
            t.addProperty("pinned", false);
            r.st.put(r.account, trips, t);
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject().deepCopy();
                String only = r.q("trip_item_id");
                if (only != null && !only.isEmpty() && !only.equals(Store.str(it, "id"))) continue;
                it.remove("id");
                it.addProperty("trip_id", Store.str(t, "id"));
                r.st.put(r.account, itemsOf(trips, t), it);
            }
            return Res.ok(view(r, trips, t));
        }
        return tripNotFound();
    }

    /** The collection key of the account's trip with this id, as {"_coll": key}, or null. */
    private static JsonObject findTrip(Req r, Store.Account a, String tripId) {
        for (Map.Entry<String, Store.Coll> e : a.colls.entrySet()) {
            if (e.getKey().matches("profile/[^/]+/trip") && r.st.find(a, e.getKey(), tripId) != null) {
                JsonObject o = new JsonObject();
                o.addProperty("_coll", e.getKey());
                return o;
            }
        }
        return null;
    }

    static String primaryProfile(Req r) {
        String id = null;
        for (JsonObject p : r.st.coll(r.account, "user/profile").items.values()) {
            if (id == null || (p.has("primary") && p.get("primary").getAsBoolean())) id = Store.str(p, "id");
        }
        return id;
    }

    private static JsonObject view(Req r, String trips, JsonObject trip) {
        return r.st.view(r.account, trips, trip);
    }

    private static String itemsOf(String trips, JsonObject trip) {
        return trips + "/" + Store.str(trip, "id") + "/trip_items";
    }

    /** What the app keeps of a trip after a change to it or its items. */
    private static JsonObject summary(JsonObject trip) {
        JsonObject d = new JsonObject();
        d.addProperty("trip_id", Store.str(trip, "id"));
        d.addProperty("trip_title", Store.str(trip, "trip_title"));
        d.addProperty("trip_image", Store.str(trip, "trip_image"));
        d.addProperty("trip_custom_image", Store.str(trip, "trip_custom_image"));
        d.addProperty("last_updated", Store.num(trip, "last_updated"));
        d.addProperty("trip_last_updated", Store.num(trip, "last_updated"));
        return d;
    }

    /** A time in the path, in seconds or milliseconds, as milliseconds. */
    static long parseTime(String s) {
        try {
            long t = (long) Double.parseDouble(s);
            return t < 100_000_000_000L ? t * 1000 : t;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Res tripNotFound() {
        return Res.fail(404, "404001", "Trip not found.");
    }
}
