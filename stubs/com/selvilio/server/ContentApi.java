/*
 * Stand-in for the app's API server, written from the app's calls (the Retrofit services in
 * com.selvilio.app.networks): not the real server, and holding nothing but what the app sends it.
 */
package com.selvilio.server;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import com.selvilio.server.ApiServer.Req;
import com.selvilio.server.ApiServer.Res;

/**
 * What the operator publishes for every user, held by the store's anonymous account: airlines,
 * airports, deals and their categories, tips, help, terms and emergency numbers (a GET lists that
 * account's collection of the path, or the one object it holds there). And each account's
 * checklist: what was set in it (user-checklist-set, or the operator), the account's e-mail
 * verification and PIN, its own invitation code and link, and how many accounts entered that code.
 */
public class ContentApi {

    static final List<String> PUBLISHED = Arrays.asList("airline/list", "airport/list", "deals",
            "ad/category", "tips", "help", "terms-and-conditions", "emergency-service");
    static final String CHECKLIST = "user-checklist";

    static Res handle(Req r) {
        String path = String.join("/", r.segs);
        if (r.method.equals("GET") && PUBLISHED.contains(path)) {
            r.account = r.st.anonymous;
            return CollectionApi.handle(r);
        }
        if (path.equals(CHECKLIST)) return Res.ok(checklist(r.st, r.account));
        if (path.equals("user-checklist-set")) return set(r, r.q("name"), r.q("ref"));
        return null;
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
