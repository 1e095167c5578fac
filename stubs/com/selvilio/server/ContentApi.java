/*
 * Stand-in for the app's API server, written from the app's calls (the Retrofit services in
 * com.selvilio.app.networks): not the real server, and holding nothing but what the app sends it.
 */
package com.selvilio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.selvilio.server.ApiServer.Req;
import com.selvilio.server.ApiServer.Res;

/**
 * What the operator publishes for every user, held by the store's anonymous account: airlines,
 * airports, deals and their categories, tips, help, terms and emergency numbers (a GET lists that
 * account's collection of the path, or the one object it holds there). And each account's
 * checklist: what was set in it (user-checklist-set, or the operator), the account's e-mail
 * verification and PIN, its own invitation code and link, and how many accounts entered that code.
 * And the result of each pre-travel check, and the travel advice for a trip's countries, from the
 * entry rules the operator publishes; the requirements these name, the custom requirements
 * published since a time, and the demo trip's advice.
 */
public class ContentApi {

    static final List<String> PUBLISHED = Arrays.asList("airline/list", "airport/list", "deals",
            "ad/category", "tips", "help", "terms-and-conditions", "emergency-service");
    static final String CHECKLIST = "user-checklist";
    /**
     * Entry rules: passport_country_code, country_arrival_code, status, level1_messages..level6_messages
     * and requirements (name, status, message).
     */
    static final String ENTRY_RULES = "entry-rule";
    /** The requirements that checks and advice name: name (entry_restriction, ...), title, order_no, app_icon_url. */
    static final String REQUIREMENTS = "travel-restriction/requirements";
    /** Custom requirements: name, origin_ and destination_country_codes, start_ and end_date (seconds), requirements. */
    static final String CUSTOMS = "sherpa-requirement-custom";
    /** The demo trip's travel advice: one per leg, as a check (country codes, sherpa_requirements). */
    static final String DEMO_ADVICE = "sherpa-requirement-template";
    /** The text fields of a requirement's message, as the app reads each. */
    static final List<String> MESSAGE_FIELDS = Arrays.asList("status", "label", "title", "description", "travel_history",
            "included_countries", "test_window", "more", "document_links", "source", "additional_sources");

    static Res handle(Req r) {
        String path = String.join("/", r.segs);
        if (r.method.equals("GET") && PUBLISHED.contains(path)) {
            r.account = r.st.anonymous;
            return CollectionApi.handle(r);
        }
        if (r.method.equals("POST") && path.endsWith("/travel-advice/sherpa-requirement")) return Res.ok(advice(r, r.obj()));
        if (r.method.equals("GET") && path.endsWith("/" + REQUIREMENTS)) return Res.ok(r.st.list(r.st.anonymous, REQUIREMENTS));
        if (r.method.equals("GET") && path.endsWith("/" + DEMO_ADVICE)) return Res.ok(r.st.list(r.st.anonymous, DEMO_ADVICE));
        if (r.method.equals("GET") && path.endsWith("/" + CUSTOMS + "/sync")) {
            // those published or changed at or after last_updated (seconds)
            JsonArray out = new JsonArray();
            for (JsonElement e : r.st.list(r.st.anonymous, CUSTOMS)) {
                if (Store.num(e.getAsJsonObject(), "last_updated") / 1000 >= Long.parseLong(r.q("last_updated"))) out.add(e);
            }
            return Res.ok(out);
        }
        if (path.equals(CHECKLIST)) return Res.ok(checklist(r.st, r.account));
        if (path.equals("user-checklist-set")) return set(r, r.q("name"), r.q("ref"));
        return null;
    }

    /**
     * A new pre-travel check of collection coll (profile/P/traveldoc) with its result: the status
     * and the messages of each level of the rule published for the passport's country and the
     * destination, and its requirements, or with no rule the answer for no information (Red_None,
     * no messages, no requirements). The
     * passport is the account's stored one the check names, else (id "") the country of issue and
     * expiry sent. The check is in the account's language; checks sent together form a group, in
     * the order sent. Its countries' codes are their ISO 3 codes, as the country list has them.
     */
    static JsonObject checked(Req r, String coll, JsonObject body, String group, int order) {
        if (!coll.endsWith("/traveldoc")) return body;
        JsonObject o = body.deepCopy();
        String passportId = Store.str(body, "passport_id");
        JsonObject passport = null;
        for (String key : r.account.colls.keySet()) {
            if (passport == null && key.endsWith("/passport") && passportId != null && !passportId.isEmpty()) {
                passport = r.st.find(r.account, key, passportId);
            }
        }
        String country = passport != null ? Store.str(passport, "nationality") : Store.str(body, "country_of_issue");
        String code = passport != null && Store.str(passport, "nationality_country_code") != null
                ? Store.str(passport, "nationality_country_code") : WebApi.countryCode(country);
        String arrival = Store.str(body, "country_arrival_code");
        o.addProperty("passport_issuing_country", country);
        o.addProperty("passport_id", passportId == null ? "" : passportId);
        JsonObject language = r.account.singles.get("user/language");
        o.add("lang", language == null ? null : language.get("code"));
        o.addProperty("group_id", group);
        o.addProperty("order_no", order);
        if (passport != null) o.add("passport_no", passport.get("passport_no"));
        o.add("passport_expiration", passport != null ? passport.get("expiry_date") : body.get("date_of_expiry"));
        o.addProperty("country_departure_code", iso3(Store.str(body, "country_departure_code")));
        o.addProperty("country_arrival_code", iso3(arrival));
        JsonObject rule = rule(r, code, arrival);
        return requirements(result(o, rule), rule);
    }

    /** The ISO 3 code of a country's two-letter code, or the code as given where it has none. */
    private static String iso3(String code) {
        try {
            return new Locale("", code).getISO3Country();
        } catch (RuntimeException e) {
            return code;
        }
    }

    /** The entry rule published for passports of the country code to the arrival country (code), or null. */
    private static JsonObject rule(Req r, String code, String arrival) {
        JsonObject rule = null;
        for (JsonElement e : r.st.list(r.st.anonymous, ENTRY_RULES)) {
            JsonObject x = e.getAsJsonObject();
            if (code != null && code.equalsIgnoreCase(Store.str(x, "passport_country_code"))
                    && arrival != null && arrival.equalsIgnoreCase(Store.str(x, "country_arrival_code"))) {
                rule = x;
            }
        }
        return rule;
    }

    /** o with the rule's status and the messages of each level, or with no rule Red_None and no messages. */
    private static JsonObject result(JsonObject o, JsonObject rule) {
        o.addProperty("status", rule == null ? "Red_None" : Store.str(rule, "status"));
        for (int level = 1; level <= 6; level++) {
            String name = "level" + level + "_messages";
            o.add(name, rule != null && rule.has(name) ? rule.get(name) : new JsonArray());
        }
        return o;
    }

    /**
     * o with the rule's requirements: the rule's status as the entry restriction, then those the rule
     * lists; as requirements (name, status, message) and as sherpa_requirements, where a message is
     * the description of the requirement's one message. None when there is no rule.
     */
    private static JsonObject requirements(JsonObject o, JsonObject rule) {
        JsonArray plain = new JsonArray();
        JsonArray sherpa = new JsonArray();
        if (rule != null) {
            JsonObject entry = new JsonObject();
            entry.addProperty("name", "entry_restriction");
            entry.addProperty("status", Store.str(rule, "status"));
            plain.add(entry);
            if (rule.has("requirements")) plain.addAll(rule.getAsJsonArray("requirements").deepCopy());
        }
        for (JsonElement e : plain) {
            JsonObject req = e.getAsJsonObject();
            JsonObject s = new JsonObject();
            s.add("name", req.get("name"));
            s.add("status", req.get("status"));
            JsonArray messages = new JsonArray();
            if (req.has("message")) {
                JsonObject m = new JsonObject();
                for (String field : MESSAGE_FIELDS) m.addProperty(field, "");
                if (req.has("status")) m.add("status", req.get("status"));
                m.add("description", req.get("message"));
                messages.add(m);
            }
            s.add("messages", messages);
            sherpa.add(s);
        }
        o.add("requirements", plain);
        o.add("sherpa_requirements", sherpa);
        return o;
    }

    /**
     * The travel advice for a trip from the origin to the destination country (codes), the origin
     * taken as the passport's country: the result of the rule published for them and its requirements,
     * as a check's, with its countries' ISO 3 codes; none when no rule is published.
     */
    static JsonObject advice(Req r, JsonObject body) {
        String origin = Store.str(body, "origin_country_code");
        String destination = Store.str(body, "destination_country_code");
        JsonObject rule = rule(r, origin, destination);
        JsonObject o = requirements(result(new JsonObject(), rule), rule);
        o.addProperty("country_departure_code", iso3(origin));
        o.addProperty("country_arrival_code", iso3(destination));
        o.add("departure_date", body.get("departure_date"));
        o.add("arrival_date", body.get("arrival_date"));
        return o;
    }

    /** The account's invitation code, from its id. */
    public static String code(Store.Account a) {
        return "T" + Long.toString(Long.parseLong(a.id), 36).toUpperCase();
    }

    static JsonObject checklist(Store st, Store.Account a) {
        JsonObject c = a.singles.containsKey(CHECKLIST) ? a.singles.get(CHECKLIST).deepCopy() : new JsonObject();
        String code = code(a);
        int invited = 0;
        for (Store.Account other : st.accounts.values()) {
            JsonObject theirs = other.singles.get(CHECKLIST);
            if (theirs != null && code.equals(Store.str(theirs, "invited_by"))) invited++;
        }
        c.addProperty("invited", c.has("invited_by"));
        c.remove("invited_by");
        c.addProperty("sign_up", !a.guest);
        c.addProperty("verify_account", a.verified);
        c.addProperty("setup_pin", a.singles.containsKey("user/pin"));
        c.addProperty("invite_friend", invited);
        c.addProperty("invite_friend_code", code);
        c.addProperty("invite_friend_link", st.baseUrl + "invite/" + code);
        return c;
    }

    /** invite_friend takes the code of the account that invited this one (once); any other item is done. */
    private static Res set(Req r, String name, String ref) {
        if (name == null || name.isEmpty()) return Res.fail(400, "026001", "No checklist item given.");
        JsonObject c = r.account.singles.computeIfAbsent(CHECKLIST, k -> new JsonObject());
        if (name.equals("invite_friend")) {
            Store.Account inviter = null;
            for (Store.Account a : r.st.accounts.values()) {
                if (a != r.account && code(a).equalsIgnoreCase(ref == null ? "" : ref.trim())) inviter = a;
            }
            if (inviter == null || c.has("invited_by")) return Res.fail(400, "026002", "This referral code is not valid.");
            c.addProperty("invited_by", code(inviter));
        } else {
            c.addProperty(name, true);
        }
        return Res.ok(null);
    }
}
