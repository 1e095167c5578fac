/*
 * Stand-in for the app's API server, written from the app's calls (the Retrofit services in
 * com.selvilio.app.networks): not the real server, and holding nothing but what the app sends it.
 */
package com.selvilio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import com.selvilio.server.ApiServer.Req;
import com.selvilio.server.ApiServer.Res;

/**
 * Answers computed from the request or from the JDK's own tables (ICU's for a country's zones):
 * the IP look-up (GET /json: the country its table holds for the caller's address, else none), directions as straight lines
 * between the given points or places the account's items locate (haversine distance, a speed per travel mode, Google's encoded
 * polyline), a time zone from a longitude, a country's time zones, time zone names and
 * abbreviations, the country and currency lists, the travel risks and restrictions the account holds for given countries, and release notes (none newer than the version that asks), and the test sites a search finds (those the account holds).
 */
class WebApi {

    static final double EARTH_RADIUS_M = 6371000;

    static Res handle(Req r) {
        if (r.seg(0).equals("profile") && r.seg(3).equals("covid-19-test-sites")) {
            // a search around a point: the sites the account holds; the search itself is not kept
            return Res.ok(r.st.list(r.account, r.join(0, 4)));
        }
        if (r.seg(0).equals("profile") && r.n() == 3 && r.method.equals("POST")
                && r.seg(2).matches("travel-(risk|restriction)(-sync)?")) {
            // a look-up, not a new entry: the held entries of the countries in the body; a sync's,
            // those changed at or after updated-at (seconds)
            List<String> codes = ApiServer.ids(r.body);
            long since = r.q("updated-at") == null ? 0 : Long.parseLong(r.q("updated-at"));
            JsonArray out = new JsonArray();
            for (JsonElement e : r.st.list(r.account, r.join(0, 2) + "/" + r.seg(2).replace("-sync", ""))) {
                if (codes.contains(Store.str(e.getAsJsonObject(), "country_code"))
                        && Store.num(e.getAsJsonObject(), "last_updated") / 1000 >= since) out.add(e);
            }
            return Res.ok(out);
        }
        switch (r.seg(0)) {
            case "country":
                JsonObject c = new JsonObject();
                c.add("countries", countries());
                c.addProperty("last_updated", System.currentTimeMillis() / 1000);
                return Res.ok(c);
            case "currency":
                return r.seg(1).equals("codes") ? Res.ok(currencies()) : null;
            case "weather-forecast":
                if (r.method.equals("GET")) return Res.ok(forecast(r, r.query));
                // up to three places, each under its key in the body, answered under the same key
                JsonObject keys = new JsonObject();
                JsonElement locations = r.obj().get("locations");
                if (locations != null && locations.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : locations.getAsJsonObject().entrySet()) {
                        Map<String, String> place = new HashMap<>();
                        if (e.getValue().isJsonObject()) {
                            for (String k : new String[]{"type", "city", "lat", "lng"}) place.put(k, Store.str(e.getValue().getAsJsonObject(), k));
                        }
                        keys.add(e.getKey(), forecast(r, place));
                    }
                }
                return Res.ok(keys);
            case "timezone":
                if (r.seg(1).equals("list")) return Res.ok(zones(r.q("q")));
                if (r.seg(1).equals("info")) return Res.ok(zoneInfo(r.obj()));
                return null;
            case "release-notes":
            case "notes":
                // no release is newer than the one asking: the notes of its own version, empty
                if (r.n() != 3 || !(r.seg(1).equals("version") || r.seg(1).equals("whats-news"))) return null;
                JsonObject v = new JsonObject();
                v.addProperty("version", r.seg(2));
                v.add("notes", new JsonArray());
                return Res.ok(v);
            default:
                return null;
        }
    }

    /**
     * The forecast the server holds for a place ("weather-forecast" items: city, lat, lng,
     * forecasts), found by city name or as the nearest within 50 km of the point; for a place it
     * holds nothing for, no forecast: an empty list.
     */
    private static JsonObject forecast(Req r, Map<String, String> place) {
        JsonObject found = null;
        double[] at = "geo".equals(place.get("type")) ? point(place.get("lat") + "," + place.get("lng")) : null;
        double best = 50000;
        for (JsonElement e : r.st.list(r.account, "weather-forecast")) {
            JsonObject held = e.getAsJsonObject();
            String city = Store.str(held, "city");
            if ("city".equals(place.get("type")) && city != null && city.equalsIgnoreCase(place.get("city"))) found = held;
            double[] p = point(Store.str(held, "lat") + "," + Store.str(held, "lng"));
            if (at != null && p != null && haversine(at, p) < best) {
                best = haversine(at, p);
                found = held;
            }
        }
        JsonObject out = new JsonObject();
        out.add("forecasts", found != null && found.has("forecasts") ? found.get("forecasts") : new JsonArray());
        out.addProperty("last_updated", found != null ? Store.num(found, "last_updated") / 1000 : 0);
        return out;
    }

    /** The caller is on this machine: a local address, with no country. */
    static Res ip(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("query", r.remote);
        o.addProperty("country", "Local network");
        o.addProperty("countryCode", "");
        // an address the look-up places (its table held by the store's anonymous account) gets its country
        for (JsonElement e : r.st.list(r.st.anonymous, "ip-location")) {
            JsonObject known = e.getAsJsonObject();
            if (r.remote.equals(Store.str(known, "query"))) {
                o.addProperty("country", Store.str(known, "country"));
                o.addProperty("countryCode", Store.str(known, "countryCode"));
            }
        }
        o.addProperty("timezone", TimeZone.getDefault().getID());
        return Res.plain(o);
    }

    /** /google-service/PLATFORM/SERVICE: directions and time zone; other look-ups find nothing. */
    static Res google(Req r) {
        String service = r.seg(2);
        JsonObject d = new JsonObject();
        if (service.equals("directions")) {
            List<double[]> points = new ArrayList<>();
            points.add(place(r, r.q("origin")));
            String waypoints = r.q("waypoints");
            if (waypoints != null && !waypoints.isEmpty()) {
                for (String w : waypoints.split("\\|")) if (!w.startsWith("optimize:")) points.add(place(r, w));
            }
            points.add(place(r, r.q("destination")));
            JsonArray routes = new JsonArray();
            if (!points.contains(null)) routes.add(route(points, r.q("mode")));
            d.add("routes", routes);
            d.addProperty("status", routes.size() > 0 ? "OK" : "ZERO_RESULTS");
        } else if (service.equals("timezone") && point(r.q("location")) != null) {
            int hours = (int) Math.round(point(r.q("location"))[1] / 15);
            d.addProperty("status", "OK");
            d.addProperty("timeZoneId", zoneOf(hours));
            d.addProperty("timeZoneName", zoneOf(hours));
            d.addProperty("rawOffset", hours * 3600);
            d.addProperty("dstOffset", 0);
        } else {
            d.add("results", new JsonArray());
            d.addProperty("status", "ZERO_RESULTS");
        }
        return Res.ok(d);
    }

    /** "lat,lng" (an optional "via:" before it) as {lat, lng}, or null. */
    static double[] point(String s) {
        if (s == null) return null;
        String[] p = s.replace("via:", "").split(",");
        if (p.length != 2) return null;
        try {
            double lat = Double.parseDouble(p[0].trim()), lng = Double.parseDouble(p[1].trim());
            return Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A point as "lat,lng", or a place the account's items name with its coordinates beside it (NAME_lat, NAME_long), or null. */
    private static double[] place(Req r, String s) {
        double[] p = point(s);
        synchronized (r.st) {
            for (Store.Coll c : r.account.colls.values()) {
                for (JsonObject o : c.items.values()) {
                    for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                        if (p == null && s != null && s.equals(Store.str(o, e.getKey()))) {
                            p = point(Store.str(o, e.getKey() + "_lat") + "," + Store.str(o, e.getKey() + "_long"));
                        }
                    }
                }
            }
        }
        return p;
    }

    private static JsonObject route(List<double[]> points, String mode) {
        double speed = "walking".equals(mode) ? 1.4 : "bicycling".equals(mode) ? 4.2 : "transit".equals(mode) ? 11 : 14;
        JsonArray legs = new JsonArray();
        for (int i = 0; i + 1 < points.size(); i++) {
            double m = haversine(points.get(i), points.get(i + 1));
            JsonObject leg = new JsonObject();
            leg.add("distance", amount(Math.round(m), String.format(Locale.ROOT, "%.1f km", m / 1000)));
            leg.add("duration", amount(Math.round(m / speed), Math.round(m / speed / 60) + " mins"));
            leg.add("start_location", location(points.get(i)));
            leg.add("end_location", location(points.get(i + 1)));
            legs.add(leg);
        }
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encode(points));
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        route.add("overview_polyline", polyline);
        route.addProperty("summary", "Straight line");
        return route;
    }

    static double haversine(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(h));
    }

    /** Google's encoded polyline of the points. */
    static String encode(List<double[]> points) {
        StringBuilder s = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, s);
            encodeValue(lng - lastLng, s);
            lastLat = lat;
            lastLng = lng;
        }
        return s.toString();
    }

    private static void encodeValue(long v, StringBuilder s) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            s.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        s.append((char) (v + 63));
    }

    private static JsonObject amount(long value, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("value", value);
        o.addProperty("text", text);
        return o;
    }

    private static JsonObject location(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    /** The whole-hour zone of a longitude (Etc/GMT-8 is UTC+8). */
    static String zoneOf(int hours) {
        return hours == 0 ? "Etc/GMT" : "Etc/GMT" + (hours > 0 ? "-" : "+") + Math.abs(hours);
    }

    /** The zones of the country q names (its name in the country list, or its code), from ICU's table. */
    private static JsonArray zones(String q) {
        JsonArray out = new JsonArray();
        String country = countryCode(q);
        if (country == null) return out;
        for (String id : com.ibm.icu.util.TimeZone.getAvailableIDs(com.ibm.icu.util.TimeZone.SystemTimeZoneType.CANONICAL_LOCATION, country, null)) {
            TimeZone tz = TimeZone.getTimeZone(id);
            JsonObject o = new JsonObject();
            o.addProperty("timezone", id);
            o.addProperty("abv", tz.getDisplayName(tz.inDaylightTime(new Date()), TimeZone.SHORT, Locale.ENGLISH));
            o.addProperty("offset", tz.getOffset(System.currentTimeMillis()) / 1000);
            out.add(o);
        }
        return out;
    }

    /** The code of the country q names (its name in the country list, or its code), or null. */
    static String countryCode(String q) {
        String country = null;
        for (String code : Locale.getISOCountries()) {
            if (code.equalsIgnoreCase(q) || new Locale("", code).getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(q)) country = code;
        }
        return country;
    }

    /** For each key of the body ({"key1": {"name": zone, "date": unix time}}), the zone's abbreviation then. */
    private static JsonObject zoneInfo(JsonObject body) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getValue().isJsonObject()) continue;
            JsonObject q = e.getValue().getAsJsonObject();
            TimeZone tz = TimeZone.getTimeZone(Store.str(q, "name") == null ? "UTC" : Store.str(q, "name"));
            Date at = new Date(TripApi.parseTime(String.valueOf(Store.num(q, "date"))));
            JsonObject o = new JsonObject();
            o.addProperty("name", tz.getID());
            o.addProperty("abv", tz.getDisplayName(tz.inDaylightTime(at), TimeZone.SHORT, Locale.ENGLISH));
            o.addProperty("offset", tz.getOffset(at.getTime()) / 1000);
            out.add(e.getKey(), o);
        }
        return out;
    }

    private static JsonArray countries() {
        List<String> codes = new ArrayList<>(Arrays.asList(Locale.getISOCountries()));
        codes.sort(Comparator.comparing(code -> new Locale("", code).getDisplayCountry(Locale.ENGLISH)));
        JsonArray out = new JsonArray();
        long id = 1;
        for (String code : codes) {
            Locale l = new Locale("", code);
            JsonObject o = new JsonObject();
            o.addProperty("id", id++);
            o.addProperty("code", code);
            o.addProperty("name", l.getDisplayCountry(Locale.ENGLISH));
            o.addProperty("de_name", l.getDisplayCountry(Locale.GERMAN));
            o.addProperty("fr_name", l.getDisplayCountry(Locale.FRENCH));
            try {
                o.addProperty("iso3", l.getISO3Country());
                Currency cur = Currency.getInstance(l);
                if (cur != null) o.addProperty("currency_code", cur.getCurrencyCode());
            } catch (RuntimeException e) {
                // no ISO 3 code or currency for this one
            }
            out.add(o);
        }
        return out;
    }

    private static JsonArray currencies() {
        List<Currency> all = new ArrayList<>(Currency.getAvailableCurrencies());
        all.sort(Comparator.comparing(Currency::getCurrencyCode));
        JsonArray out = new JsonArray();
        for (Currency c : all) {
            JsonObject o = new JsonObject();
            o.addProperty("code", c.getCurrencyCode());
            o.addProperty("name", c.getDisplayName(Locale.ENGLISH));
            o.addProperty("symbol", c.getSymbol(Locale.ENGLISH));
            o.addProperty("decimal_digits", c.getDefaultFractionDigits());
            out.add(o);
        }
        return out;
    }
}
