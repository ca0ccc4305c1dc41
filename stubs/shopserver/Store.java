// Stands in for the shop's server: its state, seeded from data.json and kept in memory.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * In-memory shop state: the constructor reads data.json from the classpath beside ShopServer,
 * prefixes every comma-separated /img or /files path with the host, stamps each model under an
 * ingredient with its ingredientId, and gives every user empty lists for any of the seven per-user
 * keys it lacks. The field readers return null or 0 for a missing or JSON-null key, so absent
 * fields never throw. Catalogue lookups index KINDS by item type; goods cart lines point at a
 * model, which model() finds by scanning every ingredient, and line() then climbs to the parent
 * through ingredientId. view() deep-copies an item, so the collect and cart marks it adds never
 * reach the stored data. Ids for new users and records come from one counter starting at 10000.
 */
class Store {
    /** The catalogue lists by item type: 0 venue, 1 goods, 2 tool, 3 cook. */
    static final String[] KINDS = {"places", "ingredients", "devices", "cooks"};
    static final String[] USER_LISTS = {"addresses", "messages", "collections", "withdraws", "orders", "cart", "returns"};
    static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject data;
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> objects = new HashMap<>();
    final Map<String, String> objectTypes = new HashMap<>();
    private long nextId = 10000;

    Store(String host) throws IOException {
        try (Reader in = new InputStreamReader(ShopServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        absolute(data, host);
        for (JsonObject g : list("ingredients")) {
            for (JsonObject m : objs(g.getAsJsonArray("models"))) {
                m.addProperty("ingredientId", i(g, "id"));
            }
        }
        for (JsonObject u : list("users")) {
            for (String k : USER_LISTS) {
                if (!u.has(k)) u.add(k, new JsonArray());
            }
        }
    }

    /** "/img/a.png,/img/b.png" becomes "http://host/img/a.png,http://host/img/b.png". */
    private static JsonElement absolute(JsonElement e, String host) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(absolute(en.getValue(), host));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) a.set(k, absolute(a.get(k), host));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("(/(img|files)/[^,]+,?)+")) {
            return new JsonPrimitive(e.getAsString().replaceAll("(^|,)/", "$1" + host + "/"));
        }
        return e;
    }

    long nextId() {
        return nextId++;
    }

    static String random(int hexDigits) {
        StringBuilder b = new StringBuilder();
        while (b.length() < hexDigits) b.append(Integer.toHexString(RANDOM.nextInt(16)));
        return b.toString();
    }

    // ---- JSON access ----

    static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static int i(JsonObject o, String k) {
        return (int) l(o, k);
    }

    static long l(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : 0;
    }

    static double d(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : 0;
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l) if (p.test(o)) r.add(o);
        return r;
    }

    static JsonObject byId(List<JsonObject> l, long id) {
        for (JsonObject o : l) if (l(o, "id") == id) return o;
        return null;
    }

    List<JsonObject> list(String k) {
        return objs(data.getAsJsonArray(k));
    }

    JsonObject user(long id) {
        return byId(list("users"), id);
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject u : list("users")) if (phone.equals(s(u, "phone"))) return u;
        return null;
    }

    JsonObject newUser(String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("id", nextId());
        u.addProperty("phone", phone);
        u.addProperty("password", "");
        u.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("avatar", "");
        u.addProperty("role", 0);
        u.addProperty("balance", 0.0);
        for (String k : USER_LISTS) u.add(k, new JsonArray());
        data.getAsJsonArray("users").add(u);
        return u;
    }

    /** A catalogue item of the given type, or null. */
    JsonObject item(int type, long id) {
        return type < 0 || type >= KINDS.length ? null : byId(list(KINDS[type]), id);
    }

    JsonObject model(long id) {
        for (JsonObject g : list("ingredients")) {
            JsonObject m = byId(objs(g.getAsJsonArray("models")), id);
            if (m != null) return m;
        }
        return null;
    }

    // ---- per user views ----

    static boolean collected(JsonObject u, int type, long id) {
        return u != null && u.getAsJsonArray("collections").contains(new JsonPrimitive(type + ":" + id));
    }

    /** The number in the user's cart of the entries that match. */
    static int inCart(JsonObject u, Predicate<JsonObject> p) {
        int n = 0;
        if (u != null) for (JsonObject e : objs(u.getAsJsonArray("cart"))) if (p.test(e)) n += i(e, "itemNum");
        return n;
    }

    /** A copy of a catalogue item with the user's collect and cart marks. */
    JsonObject view(int type, JsonObject item, JsonObject u) {
        JsonObject v = item.deepCopy();
        int id = i(item, "id");
        if (type == 1) {
            int ws = i(item, "wholesale");
            v.addProperty("collect", collected(u, 1, id) ? 1 : 0);
            v.addProperty("num", inCart(u, e -> i(e, "itemType") == 1 && i(e, "refId") == id && i(e, "wholesale") == ws));
            for (JsonObject m : objs(v.getAsJsonArray("models"))) {
                m.addProperty("inCartNum", inCart(u, e -> i(e, "itemType") == 1 && i(e, "itemId") == i(m, "id") && i(e, "wholesale") == ws));
            }
        } else {
            v.addProperty("collect", collected(u, type, id));
            int n = inCart(u, e -> i(e, "itemType") == type && i(e, "itemId") == id);
            if (type == 2) v.addProperty("num", n);
            else v.addProperty("inCart", n > 0 ? 1 : 0);
        }
        return v;
    }

    JsonArray views(int type, List<JsonObject> items, JsonObject u) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(view(type, o, u));
        return a;
    }

    /**
     * A cart line or order line {itemId, itemType, itemNum, date, timeRange} with the item's name,
     * pictures and price filled in (goods: itemId is the model, refId its good); null if unknown.
     */
    JsonObject line(JsonObject e) {
        int type = i(e, "itemType");
        JsonObject b = new JsonObject(), item;
        String name;
        double price;
        if (type == 1) {
            JsonObject m = model(l(e, "itemId"));
            if (m == null) return null;
            item = item(1, l(m, "ingredientId"));
            name = s(item, "name") + " " + s(m, "name");
            price = d(m, "price");
        } else {
            item = item(type, l(e, "itemId"));
            if (item == null) return null;
            name = s(item, "name");
            price = d(item, "price");
        }
        b.addProperty("itemId", l(e, "itemId"));
        b.addProperty("refId", l(item, "id"));
        b.addProperty("itemType", type);
        b.addProperty("name", name);
        b.addProperty("imgs", s(item, "imgs"));
        b.addProperty("price", price);
        b.addProperty("itemNum", i(e, "itemNum"));
        b.addProperty("date", l(e, "date"));
        b.addProperty("timeRange", i(e, "timeRange"));
        return b;
    }
}
