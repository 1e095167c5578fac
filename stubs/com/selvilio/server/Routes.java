/*
 * Stand-in for the app's API server, written from the app's calls (the Retrofit services in
 * com.selvilio.app.networks): not the real server, and holding nothing but what the app sends it.
 */
package com.selvilio.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * The app's endpoints, read from its Retrofit services when they are on the class path: which
 * path segments are parameters, and the class each reply is parsed into. fit() bends a reply into
 * the shape of that class (a list where it wants a list, a number where it wants a number), so
 * what the app parses never fails on the shape. Without the services, a segment holding a digit
 * counts as a parameter.
 */
public class Routes {

    static final String[] SERVICES = {
            "com.selvilio.app.networks.NetworkServiceRx",
            "com.selvilio.app.networks.NetworkService",
            "com.selvilio.app.networks.NetworkServiceRxTimestamp"};

    /** One endpoint: verb, path segments ("{x}" for parameters) and the reply class. */
    public static class Route {
        String verb;
        String[] segs;
        Type type;

        /** The reply's "data" member type, or null. */
        Type dataType() {
            Field f = field(raw(type), "data");
            return f == null ? null : f.getGenericType();
        }

        boolean dataIsList() {
            Class<?> c = raw(dataType());
            return c != null && (c.isArray() || Collection.class.isAssignableFrom(c));
        }
    }

    final List<Route> all = new ArrayList<>();

    static Routes load() {
        Routes r = new Routes();
        for (String name : SERVICES) {
            try {
                Class<?> service = Class.forName(name, false, Routes.class.getClassLoader());
                for (Method m : service.getDeclaredMethods()) r.add(m);
            } catch (Throwable e) {
                // the service is not in this build: its endpoints go by the digit rule
            }
        }
        return r;
    }

    private void add(Method m) {
        String verb = null, path = null;
        if (m.getAnnotation(GET.class) != null) { verb = "GET"; path = m.getAnnotation(GET.class).value(); }
        if (m.getAnnotation(POST.class) != null) { verb = "POST"; path = m.getAnnotation(POST.class).value(); }
        if (m.getAnnotation(PUT.class) != null) { verb = "PUT"; path = m.getAnnotation(PUT.class).value(); }
        if (m.getAnnotation(DELETE.class) != null) { verb = "DELETE"; path = m.getAnnotation(DELETE.class).value(); }
        if (m.getAnnotation(HTTP.class) != null) { verb = m.getAnnotation(HTTP.class).method(); path = m.getAnnotation(HTTP.class).path(); }
        if (verb == null || path == null || path.isEmpty()) return;
        Route r = new Route();
        r.verb = verb;
        r.segs = split(path);
        Type t = m.getGenericReturnType();
        r.type = t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : t;
        all.add(r);
    }

    /**
     * The endpoint with the most literal segments that matches, or null; of two on one path, the
     * one whose reply has a data member.
     */
    Route match(String verb, String[] segs) {
        Route best = null;
        int bestScore = -1;
        for (Route r : all) {
            if (!r.verb.equals(verb) || r.segs.length != segs.length) continue;
            int score = r.dataType() != null ? 1 : 0;
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                if (isParam(r.segs[i])) continue;
                ok = r.segs[i].equals(segs[i]);
                score += 2;
            }
            if (ok && score > bestScore) {
                best = r;
                bestScore = score;
            }
        }
        return best;
    }

    static boolean isParam(String seg) {
        return seg.startsWith("{");
    }

    static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out.toArray(new String[0]);
    }

    // ---- reply shapes ----

    static Class<?> raw(Type t) {
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) t).getRawType();
        if (t instanceof GenericArrayType) return Object[].class;
        return null;
    }

    static Type typeArg(Type t, int i) {
        if (t instanceof ParameterizedType) return ((ParameterizedType) t).getActualTypeArguments()[i];
        if (t instanceof GenericArrayType) return ((GenericArrayType) t).getGenericComponentType();
        if (t instanceof Class && ((Class<?>) t).isArray()) return ((Class<?>) t).getComponentType();
        return null;
    }

    /** Gson's JSON name of a field. */
    static String jsonName(Field f) {
        SerializedName n = f.getAnnotation(SerializedName.class);
        return n != null ? n.value() : f.getName();
    }

    /** The instance fields Gson reads, superclasses included. */
    static List<Field> fields(Class<?> c) {
        List<Field> out = new ArrayList<>();
        try {
            for (; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod)) out.add(f);
                }
            }
        } catch (Throwable e) {
            // a field type is missing from the build: leave the shape as it is
        }
        return out;
    }

    static Field field(Class<?> c, String json) {
        for (Field f : fields(c)) if (jsonName(f).equals(json)) return f;
        return null;
    }

    static boolean isList(Type t) {
        Class<?> c = raw(t);
        return c != null && (c.isArray() || Collection.class.isAssignableFrom(c));
    }

    /** v in the shape type t parses from; members the class lacks stay as they are. */
    static JsonElement fit(JsonElement v, Type t) {
        return fit(v, t, 0);
    }

    private static JsonElement fit(JsonElement v, Type t, int depth) {
        Class<?> c = raw(t);
        if (v == null || v.isJsonNull() || c == null || depth > 15) return v;
        if (c == Object.class || JsonElement.class.isAssignableFrom(c)) return v;
        if (c == String.class || c == CharSequence.class || c == char.class || c == Character.class) {
            return v.isJsonPrimitive() ? v : new JsonPrimitive(v.toString());
        }
        if (c == boolean.class || c == Boolean.class) {
            if (!v.isJsonPrimitive()) return JsonNull.INSTANCE;
            JsonPrimitive p = v.getAsJsonPrimitive();
            if (p.isBoolean()) return p;
            if (p.isNumber()) return new JsonPrimitive(p.getAsDouble() != 0);
            String s = p.getAsString();
            return s.equals("1") || s.equalsIgnoreCase("true") ? new JsonPrimitive(true)
                    : s.equals("0") || s.equalsIgnoreCase("false") ? new JsonPrimitive(false) : JsonNull.INSTANCE;
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) return number(v, c);
        if (c.isEnum()) return v.isJsonPrimitive() ? v : JsonNull.INSTANCE;
        if (isList(t)) {
            Type e = typeArg(t, 0);
            JsonArray out = new JsonArray();
            if (v.isJsonArray()) {
                for (JsonElement x : v.getAsJsonArray()) out.add(fit(x, e, depth + 1));
            } else {
                out.add(fit(v, e, depth + 1));
            }
            return out;
        }
        if (Map.class.isAssignableFrom(c)) {
            if (!v.isJsonObject()) return JsonNull.INSTANCE;
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> e : v.getAsJsonObject().entrySet()) {
                out.add(e.getKey(), fit(e.getValue(), typeArg(t, 1), depth + 1));
            }
            return out;
        }
        if (Date.class.isAssignableFrom(c)) {
            return v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() ? v : JsonNull.INSTANCE;
        }
        if (c.getName().startsWith("java.") || c.getName().startsWith("android.")) return v;
        List<Field> fs = fields(c);
        if (v.isJsonArray()) {
            // a list where the class wants an object: the list goes into its first list member
            for (Field f : fs) {
                if (isList(f.getGenericType())) {
                    JsonObject o = new JsonObject();
                    o.add(jsonName(f), fit(v, f.getGenericType(), depth + 1));
                    Field total = field(c, "total");
                    if (total != null) o.addProperty("total", v.getAsJsonArray().size());
                    return o;
                }
            }
            for (Field f : fs) {
                // or into the first member object that has a list somewhere inside
                Class<?> fc = raw(f.getGenericType());
                if (fc == null || fc.isPrimitive() || fc.getName().startsWith("java.") || JsonElement.class.isAssignableFrom(fc)) continue;
                JsonElement inner = fit(v, f.getGenericType(), depth + 1);
                if (inner.isJsonObject()) {
                    JsonObject o = new JsonObject();
                    o.add(jsonName(f), inner);
                    return o;
                }
            }
            return JsonNull.INSTANCE;
        }
        if (!v.isJsonObject()) return JsonNull.INSTANCE;
        JsonObject src = v.getAsJsonObject();
        if (fs.size() == 1 && !src.has(jsonName(fs.get(0))) && !isList(fs.get(0).getGenericType())) {
            // a stored item where the class wants it under its one member object: {"contact": item}
            Class<?> fc = raw(fs.get(0).getGenericType());
            if (fc != null && !fc.isPrimitive() && !fc.getName().startsWith("java.") && !JsonElement.class.isAssignableFrom(fc)
                    && src.has("id") && field(fc, "id") != null) {
                JsonObject o = new JsonObject();
                o.add(jsonName(fs.get(0)), fit(v, fs.get(0).getGenericType(), depth + 1));
                return o;
            }
        }
        JsonObject out = src.deepCopy();
        for (Field f : fs) {
            String key = jsonName(f);
            JsonElement value = src.get(key);
            if (value == null && isList(f.getGenericType())) value = listAlias(src, key, f.getGenericType());
            if (value == null && key.endsWith("_id")) value = idAlias(src, key);
            if (value != null) out.add(key, fit(value, f.getGenericType(), depth + 1));
        }
        return out;
    }

    /** A list stored under another name: NAME plus or minus a plural s, or the uploaded images. */
    private static JsonElement listAlias(JsonObject src, String key, Type t) {
        String other = key.endsWith("s") ? key.substring(0, key.length() - 1) : key + "s";
        if (src.has(other) && src.get(other).isJsonArray()) return src.get(other);
        if (src.has("images") && field(raw(typeArg(t, 0)), "url") != null) return src.get("images");
        return null;
    }

    /** An id asked for under a longer name: trip_note_id is the note_id of a note. */
    private static JsonElement idAlias(JsonObject src, String key) {
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            if (e.getKey().endsWith("_id") && key.endsWith("_" + e.getKey())) return e.getValue();
        }
        return null;
    }

    private static JsonElement number(JsonElement v, Class<?> c) {
        if (!v.isJsonPrimitive()) return JsonNull.INSTANCE;
        JsonPrimitive p = v.getAsJsonPrimitive();
        double d;
        if (p.isBoolean()) {
            d = p.getAsBoolean() ? 1 : 0;
        } else {
            try {
                d = Double.parseDouble(p.getAsString().trim());
            } catch (NumberFormatException e) {
                return JsonNull.INSTANCE;
            }
        }
        if (c == double.class || c == Double.class || c == float.class || c == Float.class) return new JsonPrimitive(d);
        long l = (long) d;
        if ((c == int.class || c == Integer.class) && (l > Integer.MAX_VALUE || l < Integer.MIN_VALUE)) {
            l = l / 1000; // a time in milliseconds where the app keeps seconds
            if (l > Integer.MAX_VALUE || l < Integer.MIN_VALUE) return JsonNull.INSTANCE;
        }
        return new JsonPrimitive(l);
    }

    /**
     * For the replies to an upload or a share only (the request's file, a trip image, a shared
     * trip): puts url, the link to what was uploaded or shared, into the reply's empty members
     * that hold that link, "url" and the NAME_url ones (image_url of an uploaded picture).
     */
    static void fillUrl(JsonElement data, Type t, String url) {
        if (data == null || !data.isJsonObject() || url == null) return;
        JsonObject o = data.getAsJsonObject();
        for (Field f : fields(raw(t))) {
            String name = jsonName(f);
            if (f.getType() != String.class || !(name.equals("url") || name.endsWith("_url"))) continue;
            JsonElement cur = o.get(name);
            if (cur == null || cur.isJsonNull() || cur.getAsString().isEmpty()) o.addProperty(name, url);
        }
    }

    /**
     * A sync reply: the items, and the ids deleted since, in the members of the reply's data
     * class (the list named like "deleted" takes the ids), or under sync_NAME and deleted_NAME.
     */
    static JsonElement syncShape(Route route, String name, JsonArray items, JsonArray deleted) {
        if (route != null && route.dataIsList()) return items;
        Class<?> c = route == null ? null : raw(route.dataType());
        JsonObject o = new JsonObject();
        String itemsKey = null, deletedKey = null;
        if (c != null && !JsonElement.class.isAssignableFrom(c)) {
            for (Field f : fields(c)) {
                if (!isList(f.getGenericType())) continue;
                if (jsonName(f).contains("delet")) deletedKey = jsonName(f);
                else if (itemsKey == null) itemsKey = jsonName(f);
            }
        }
        if (itemsKey == null) itemsKey = "sync_" + name;
        if (deletedKey == null) deletedKey = "deleted_" + name;
        o.add(itemsKey, items);
        o.add(deletedKey, deleted);
        o.addProperty("last_updated", System.currentTimeMillis());
        return o;
    }
}
