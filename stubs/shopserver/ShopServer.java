// Stands in for the shop's server (publics/api/ApiUrls): the app's API under /v1, its pictures and the OSS uploads.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static shopserver.Store.d;
import static shopserver.Store.filter;
import static shopserver.Store.i;
import static shopserver.Store.l;
import static shopserver.Store.objs;
import static shopserver.Store.s;

public class ShopServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String BUCKET = "shop", ACCESS_ID = "STS.shopserver", ACCESS_KEY = "shopserver-secret",
            STS_TOKEN = "shopserver-sts-token";
    /** The OSS endpoint's host that the upload token names (no DNS answers it). */
    public static final String OSS_HOST = "oss.shop.test";

    private final HttpServer http;
    private final String host;
    private Store st;

    private ShopServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort();
        st = new Store(host);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("shop server at " + start(Integer.getInteger("shop.port", 8089)).baseUrl());
    }

    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return host + "/v1";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized void reset() throws IOException {
        st = new Store(host);
    }

    public synchronized String smsCode(String phone) {
        return st.codes.get(phone);
    }

    /** A refused request: a {code, msg} body. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Method, path pattern (numbers as #), the numbers, and the params from query, form or JSON body. */
    private static class Req {
        final String method, pattern;
        final List<Long> ids = new ArrayList<>();
        final Map<String, String> params = new HashMap<>();
        final Headers headers;
        JsonObject json;

        Req(HttpExchange ex, String path) throws IOException {
            method = ex.getRequestMethod();
            headers = ex.getRequestHeaders();
            StringBuilder p = new StringBuilder();
            for (String seg : path.split("/")) {
                if (seg.matches("-?\\d+")) {
                    ids.add(Long.parseLong(seg));
                    p.append("/#");
                } else if (!seg.isEmpty()) {
                    p.append('/').append(seg);
                }
            }
            pattern = p.toString();
            form(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = headers.getFirst("Content-Type");
            if (type != null && type.contains("json")) {
                json = JsonParser.parseString(body).getAsJsonObject();
            } else {
                form(body);
            }
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        String p(String k) {
            if (params.containsKey(k)) return params.get(k);
            return json != null && json.has(k) && json.get(k).isJsonPrimitive() ? json.get(k).getAsString() : null;
        }

        String need(String k) {
            String v = p(k);
            if (v == null || v.trim().isEmpty()) throw new Fail(1, "缺少参数 " + k);
            return v.trim();
        }

        long n(String k, long def) {
            String v = p(k);
            return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
        }

        int i(String k, int def) {
            return (int) n(k, def);
        }

        int ni(String k) {
            return (int) Double.parseDouble(need(k));
        }

        double d(String k) {
            String v = p(k);
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        }

        /** The asker's uid: the "uid" header, else the uid param, else the one in /users/{uid}. */
        long uid() {
            String u = headers.getFirst("uid");
            if (u == null) u = p("uid");
            if (u != null && !u.isEmpty()) return (long) Double.parseDouble(u);
            return pattern.startsWith("/users/#") ? ids.get(0) : -1;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            synchronized (this) {
                if (path.startsWith("/v1/")) {
                    api(ex, new Req(ex, path.substring(3)));
                } else if (path.matches("/img/[\\w.-]+")) {
                    InputStream in = ShopServer.class.getResourceAsStream(path.substring(1));
                    if (in == null) send(ex, 404, "text/plain", "no picture".getBytes(StandardCharsets.UTF_8));
                    else try (in) {
                        send(ex, 200, "image/png", in.readAllBytes());
                    }
                } else if (path.startsWith("/files/") && st.data.getAsJsonObject("files").has(path.substring(7))) {
                    String name = path.substring(7);
                    send(ex, 200, name.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream",
                            st.data.getAsJsonObject("files").get(name).getAsString().getBytes(StandardCharsets.UTF_8));
                } else {
                    oss(ex, path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private void api(HttpExchange ex, Req r) throws IOException {
        int status = 200;
        JsonElement answer;
        String uid = r.headers.getFirst("uid"), token = r.headers.getFirst("token");
        try {
            // A token that is not the user's latest (logged in elsewhere, or logged out) is refused.
            JsonObject u = uid == null ? null : st.user((long) Double.parseDouble(uid));
            if (uid != null && token != null && !r.pattern.matches("/users/\\w+")
                    && (u == null || !token.equals(s(u, "token")))) {
                status = 401;
                throw new Fail(103, "该账号已在其他设备登录");
            }
            answer = route(r);
        } catch (Fail f) {
            answer = result(f.code, f.getMessage());
        } catch (NumberFormatException e) {
            answer = result(1, "参数格式不正确");
        }
        System.out.println("[shopserver] " + r.method + " " + ex.getRequestURI() + " -> " + status);
        send(ex, status, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject result(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject ok() {
        return result(0, "ok");
    }

    private JsonObject me(Req r) {
        return st.user(r.uid());
    }

    private JsonObject user(Req r) {
        JsonObject u = me(r);
        if (u == null) throw new Fail(101, "请先登录");
        return u;
    }

    private JsonObject item(int type, long id) {
        JsonObject o = st.item(type, id);
        if (o == null) throw new Fail(2, "内容不存在");
        return o;
    }

    private static JsonObject mine(JsonObject u, String list, long id, String what) {
        JsonObject o = Store.byId(objs(u.getAsJsonArray(list)), id);
        if (o == null) throw new Fail(2, what + "不存在");
        return o;
    }

    /** The offset/limit page of a list. */
    private static JsonArray page(Req r, JsonArray all) {
        JsonArray a = new JsonArray();
        long from = Math.max(0, r.n("offset", 0)), to = Math.min(all.size(), from + r.n("limit", Integer.MAX_VALUE));
        for (long k = from; k < to; k++) a.add(all.get((int) k));
        return a;
    }

    private static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static boolean has(String text, String keyword) {
        return keyword == null || keyword.isEmpty() || (text != null && text.contains(keyword));
    }

    private static int typeOf(String kind) {
        for (int t = 0; t < Store.KINDS.length; t++) if (Store.KINDS[t].equals(kind)) return t;
        return -1;
    }

    private JsonObject login(JsonObject u) {
        u.addProperty("token", Store.random(32));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "token", "nickname", "avatar", "phone", "role"}) o.add(k, u.get(k));
        return o;
    }

    private void checkCode(String phone, String code) {
        if (!code.equals(st.codes.get(phone))) throw new Fail(3, "验证码错误");
    }

    private JsonElement route(Req r) {
        JsonObject me = me(r);
        switch (r.method + " " + r.pattern) {
            case "POST /users/sms": {
                String phone = r.need("phone");
                if (!phone.matches("1\\d{10}")) throw new Fail(1, "手机号格式不正确");
                if (r.i("smsType", 0) == 1 && st.userByPhone(phone) == null) throw new Fail(2, "该手机号未注册");
                String code = String.valueOf(100000 + Store.RANDOM.nextInt(900000));
                st.codes.put(phone, code);
                System.out.println("[shopserver] SMS to " + phone + ": 验证码 " + code);
                return result(0, "验证码已发送");
            }
            case "POST /users/smsLogin": {
                String phone = r.need("phone");
                checkCode(phone, r.need("code"));
                st.codes.remove(phone);
                JsonObject u = st.userByPhone(phone);
                return login(u != null ? u : st.newUser(phone));
            }
            case "POST /users/login": {
                JsonObject u = st.userByPhone(r.need("account"));
                String password = r.need("password");
                if (u == null || !password.equals(s(u, "password"))) throw new Fail(4, "账号或密码错误");
                return login(u);
            }
            case "POST /users/validate":
                checkCode(r.need("phone"), r.need("code"));
                return ok();
            case "POST /users/findPwd": {
                String phone = r.need("phone"), password = r.need("password");
                checkCode(phone, r.need("code"));
                JsonObject u = st.userByPhone(phone);
                if (u == null) throw new Fail(2, "该手机号未注册");
                u.addProperty("password", password);
                st.codes.remove(phone);
                return ok();
            }
            case "POST /users/#/password": {
                JsonObject u = user(r);
                String password = r.need("password");
                if (!r.need("oldPassword").equals(s(u, "password"))) throw new Fail(4, "原密码错误");
                u.addProperty("password", password);
                return ok();
            }
            case "POST /users/#/profile": {
                JsonObject u = user(r);
                String nickname = r.p("nickname"), avatar = r.p("avatar");
                if (nickname == null && avatar == null) throw new Fail(1, "缺少参数 nickname 或 avatar");
                if (nickname != null) u.addProperty("nickname", nickname);
                if (avatar != null) u.addProperty("avatar", avatar);
                return ok();
            }
            case "POST /users/#/logout":
                user(r).add("token", JsonNull.INSTANCE);
                return ok();
            case "GET /users/#/wallet": {
                JsonObject w = new JsonObject();
                w.addProperty("balance", d(user(r), "balance"));
                return w;
            }
            case "GET /users/#/addresses":
                return page(r, user(r).getAsJsonArray("addresses"));
            case "POST /users/#/addresses":
            case "POST /users/#/addresses/#": {
                JsonObject u = user(r), a;
                String[] keys = {"name", "phone", "province", "city", "area", "address"};
                String[] values = new String[keys.length];
                for (int k = 0; k < keys.length; k++) values[k] = keys[k].equals("area") ? r.p("area") : r.need(keys[k]);
                if (r.ids.size() > 1) {
                    a = mine(u, "addresses", r.ids.get(1), "地址");
                } else {
                    a = new JsonObject();
                    a.addProperty("id", st.nextId());
                    a.addProperty("addressType", 0);
                    u.getAsJsonArray("addresses").add(a);
                }
                for (int k = 0; k < keys.length; k++) a.addProperty(keys[k], values[k] == null ? "" : values[k]);
                return a;
            }
            case "POST /users/#/addresses/#/delete": {
                JsonObject u = user(r);
                u.getAsJsonArray("addresses").remove(mine(u, "addresses", r.ids.get(1), "地址"));
                return ok();
            }

            case "GET /bases/version":
                return st.data.get("version");
            case "GET /bases/uploadToken": {
                JsonObject t = new JsonObject();
                t.addProperty("accessid", ACCESS_ID);
                t.addProperty("accesskey", ACCESS_KEY);
                t.addProperty("token", STS_TOKEN);
                // The bucket's host on the default port, as OSS serves it: the SDK builds the picture's URL from the
                // host alone, and sends a null Host header for a name that resolves under Robolectric. Tests route it here.
                t.addProperty("endpoint", "http://" + OSS_HOST);
                t.addProperty("bucketName", BUCKET);
                return t;
            }
            case "GET /bases/openAreas":
                return st.data.get("openAreas");
            case "GET /banners":
                return page(r, array(filter(st.list("banners"), b -> i(b, "position") == r.i("position", 0))));
            case "GET /categories":
                return page(r, array(filter(st.list("categories"), c -> i(c, "type") == r.i("type", 0))));

            case "GET /ingredients/byCategory": {
                int category = r.i("categoryId", 0), wholesale = r.i("wholeSale", 0);
                // -1 is the recommended tab, 0 the whole list.
                return page(r, st.views(1, filter(st.list("ingredients"), g -> i(g, "wholesale") == wholesale
                        && (category == 0 || (category == -1 ? i(g, "rec") == 1 : i(g, "categoryId") == category))), me));
            }
            case "GET /places/query": {
                String keyword = r.p("keyword"), city = r.p("city"), area = r.p("area");
                double lat = r.d("lat"), lng = r.d("lng");
                List<JsonObject> l = filter(st.list("places"), p -> has(s(p, "name"), keyword)
                        && has(s(p, "city"), city) && has(s(p, "area"), area));
                int sort = r.i("sort", 0);
                if (sort == 1) l.sort(Comparator.comparingDouble(p -> Math.pow(d(p, "lat") - lat, 2)
                        + Math.pow((d(p, "lng") - lng) * Math.cos(Math.toRadians(lat)), 2)));
                if (sort == 2) l.sort(Comparator.comparingDouble(p -> d(p, "price")));
                return page(r, st.views(0, l, me));
            }
            case "GET /places/areas": {
                Map<String, Set<String>> areas = new LinkedHashMap<>();
                for (JsonObject p : st.list("places")) areas.computeIfAbsent(s(p, "city"), c -> new LinkedHashSet<>()).add(s(p, "area"));
                JsonArray a = new JsonArray();
                areas.forEach((city, set) -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("city", city);
                    o.add("areas", GSON.toJsonTree(set));
                    a.add(o);
                });
                return a;
            }
            case "GET /cooks": {
                String star = r.p("star");
                return page(r, st.views(3, filter(st.list("cooks"), c -> star == null || star.isEmpty() || star.equals(s(c, "star"))), me));
            }
            case "GET /cooks/stars": {
                Map<String, Integer> stars = new LinkedHashMap<>();
                for (JsonObject c : st.list("cooks")) stars.merge(s(c, "star"), 1, Integer::sum);
                JsonArray a = new JsonArray();
                stars.forEach((star, n) -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("star", star);
                    o.addProperty("num", n);
                    a.add(o);
                });
                return a;
            }
            case "GET /devices/byCategory": {
                int category = r.i("categoryId", 0);
                return page(r, st.views(2, filter(st.list("devices"), t -> category <= 0 || i(t, "categoryId") == category), me));
            }
            case "GET /ingredients/#":
            case "GET /places/#":
            case "GET /cooks/#":
            case "GET /devices/#": {
                int type = typeOf(r.pattern.split("/")[1]);
                return st.view(type, item(type, r.ids.get(0)), me);
            }
            case "GET /ingredients/#/rec":
            case "GET /places/#/rec":
            case "GET /cooks/#/rec":
            case "GET /devices/#/rec": {
                // Others of the same kind: same category (goods: and wholesale flag), same city, or any cook.
                int type = typeOf(r.pattern.split("/")[1]);
                JsonObject it = item(type, r.ids.get(0));
                String same = type == 0 ? "city" : "categoryId";
                int wholesale = r.i("wholesale", i(it, "wholesale"));
                List<JsonObject> l = filter(st.list(Store.KINDS[type]), o -> l(o, "id") != l(it, "id")
                        && (type == 3 || o.get(same).equals(it.get(same))) && i(o, "wholesale") == wholesale);
                return st.views(type, l.subList(0, Math.min(6, l.size())), me);
            }
            case "GET /items/search": {
                int type = r.i("itemType", 0), wholesale = r.i("wholeSale", 0);
                if (type < 0 || type > 3) throw new Fail(1, "itemType 不正确");
                String keyword = r.p("keyword");
                JsonArray a = new JsonArray();
                for (JsonObject o : st.list(Store.KINDS[type])) {
                    if (!has(s(o, "name"), keyword) || (type == 1 && i(o, "wholesale") != wholesale)) continue;
                    JsonObject f = new JsonObject();
                    f.addProperty("itemId", l(o, "id"));
                    f.addProperty("name", s(o, "name"));
                    f.addProperty("imgs", s(o, "imgs"));
                    f.addProperty("price", i(o, "wholesale") == 1 ? d(o, "wholesalePrice") : d(o, "price"));
                    f.addProperty("displayPrice", o.has("displayPrice") ? d(o, "displayPrice") : d(o, "price"));
                    a.add(f);
                }
                return page(r, a);
            }

            case "GET /carts": {
                JsonObject u = user(r);
                int wholesale = r.i("wholesale", 0);
                JsonArray items = new JsonArray();
                double total = 0;
                for (JsonObject e : objs(u.getAsJsonArray("cart"))) {
                    if (i(e, "wholesale") != wholesale) continue;
                    JsonObject b = st.line(e);
                    total += d(b, "price") * i(b, "itemNum");
                    items.add(b);
                }
                JsonObject box = new JsonObject();
                box.addProperty("totalPrice", Store.money(total));
                box.add("items", page(r, items));
                return box;
            }
            case "POST /carts/ingredients": {
                JsonObject u = user(r), m = st.model(r.ni("itemId"));
                if (m == null) throw new Fail(2, "商品不存在");
                int num = r.ni("num");
                return toCart(u, 1, l(m, "id"), r.i("wholesale", 0), num, 0, 0);
            }
            case "POST /carts/devices": {
                JsonObject u = user(r), t = item(2, r.ni("itemId"));
                return toCart(u, 2, l(t, "id"), 0, r.ni("num"), 0, 0);
            }
            case "POST /carts/places":
            case "POST /carts/cooks": {
                int type = r.pattern.endsWith("places") ? 0 : 3;
                JsonObject u = user(r), it = item(type, r.ni("itemId"));
                long date = (long) Double.parseDouble(r.need("date"));
                int range = r.ni("timeRange");
                return toCart(u, type, l(it, "id"), 0, Math.max(1, r.i("itemNum", 1)), date, range);
            }
            case "POST /carts/delete": {
                JsonObject u = user(r);
                if (uncart(u, r.ni("itemId"), r.ni("itemType")) == 0) throw new Fail(2, "购物车中没有该商品");
                return ok();
            }
            case "POST /carts/multiDelete": {
                if (r.json == null || !r.json.has("removeItems")) throw new Fail(1, "缺少参数 removeItems");
                List<JsonObject> items = objs(r.json.getAsJsonArray("removeItems"));
                JsonObject u = me != null ? me : items.isEmpty() ? null : st.user(l(items.get(0), "uid"));
                if (u == null) throw new Fail(101, "请先登录");
                for (JsonObject o : items) uncart(u, l(o, "itemId"), i(o, "itemType"));
                return ok();
            }

            case "POST /orders/preview": {
                // A venue in the order suggests the venue (addressType 1), else the user's first address.
                JsonObject u = user(r), s = new JsonObject();
                s.addProperty("addressType", 0);
                s.addProperty("address", "");
                s.addProperty("addressId", -1);
                List<JsonObject> addresses = objs(u.getAsJsonArray("addresses"));
                if (!addresses.isEmpty()) {
                    s.addProperty("address", addressText(addresses.get(0)));
                    s.addProperty("addressId", l(addresses.get(0), "id"));
                }
                for (JsonObject o : orderItems(r)) {
                    JsonObject p = i(o, "itemType") == 0 ? st.item(0, l(o, "itemId")) : null;
                    if (p != null) {
                        s.addProperty("addressType", 1);
                        s.addProperty("address", s(p, "address"));
                        s.addProperty("addressId", l(p, "id"));
                        break;
                    }
                }
                return s;
            }
            case "POST /orders": {
                JsonObject u = user(r);
                List<JsonObject> in = orderItems(r);
                if (in.isEmpty()) throw new Fail(1, "没有要下单的商品");
                String phone = r.need("phone");
                long addressId = r.n("addressId", -1);
                JsonObject order = new JsonObject();
                if (r.i("addressType", 0) == 1) {
                    JsonObject p = item(0, addressId);
                    order.addProperty("address", s(p, "address"));
                    order.addProperty("addressReceiver", s(p, "name"));
                } else {
                    JsonObject a = mine(u, "addresses", addressId, "地址");
                    order.addProperty("address", addressText(a));
                    order.addProperty("addressReceiver", s(a, "name"));
                }
                JsonArray lines = new JsonArray();
                double total = 0;
                for (JsonObject o : in) {
                    JsonObject b = st.line(o);
                    if (b == null) throw new Fail(2, "商品不存在");
                    if (i(b, "itemNum") < 1) throw new Fail(1, "数量不正确");
                    b.addProperty("id", st.nextId());
                    b.add("itemName", b.remove("name"));
                    b.add("itemImgs", b.remove("imgs"));
                    total += d(b, "price") * i(b, "itemNum");
                    lines.add(b);
                }
                order.addProperty("id", st.nextId());
                order.addProperty("status", 0);
                order.addProperty("created", System.currentTimeMillis());
                order.addProperty("contact", phone);
                order.addProperty("sendTime", r.n("sendTime", 0));
                order.addProperty("comment", r.p("comment"));
                order.addProperty("totalMoney", Store.money(total));
                order.addProperty("doneTime", 0);
                order.add("orderItems", lines);
                u.getAsJsonArray("orders").add(order);
                JsonObject c = result(0, "下单成功");
                c.addProperty("orderId", l(order, "id"));
                return c;
            }
            case "GET /orders": {
                int status = r.i("status", 0);
                List<JsonObject> l = filter(objs(user(r).getAsJsonArray("orders")), o -> i(o, "status") == status);
                Collections.reverse(l);
                return page(r, array(l));
            }
            case "GET /orders/#":
                return mine(user(r), "orders", r.ids.get(0), "订单");
            case "POST /orders/#/cancel": {
                JsonObject o = mine(user(r), "orders", r.ids.get(0), "订单");
                if (i(o, "status") != 0) throw new Fail(6, "订单不能取消");
                o.addProperty("status", 2);
                return ok();
            }
            case "POST /orders/#/pay": {
                JsonObject o = mine(user(r), "orders", r.ids.get(0), "订单");
                int payType = r.ni("payType");
                if (payType != 1 && payType != 2) throw new Fail(1, "不支持的支付方式");
                if (i(o, "status") != 0) throw new Fail(6, "订单不能支付");
                o.addProperty("payType", payType);
                String trade = l(o, "id") + "-" + Store.random(8);
                JsonObject pay = new JsonObject();
                pay.addProperty("payType", payType);
                if (payType == 1) {
                    pay.addProperty("payToken", "app_id=2021000000000000&method=alipay.trade.app.pay&out_trade_no=" + trade
                            + "&total_amount=" + d(o, "totalMoney") + "&subject=order" + l(o, "id") + "&sign=" + Store.random(40));
                } else {
                    JsonObject wx = new JsonObject();
                    wx.addProperty("mchID", "1900000109");
                    wx.addProperty("prepayId", "wx" + trade);
                    wx.addProperty("pkg", "Sign=WXPay");
                    wx.addProperty("nonceStr", Store.random(16));
                    wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                    wx.addProperty("paySign", Store.random(32).toUpperCase());
                    pay.addProperty("payToken", GSON.toJson(wx));
                }
                return pay;
            }

            case "GET /devices/returnItems": {
                JsonObject back = new JsonObject();
                JsonArray items = new JsonArray();
                List<String> ids = new ArrayList<>();
                double total = 0;
                for (JsonObject line : rented(user(r))) {
                    JsonObject t = st.item(2, l(line, "itemId"));
                    double deposit = t == null ? 0 : d(t, "deposit");
                    JsonObject o = new JsonObject();
                    o.addProperty("itemName", s(line, "itemName"));
                    o.addProperty("itemNum", i(line, "itemNum"));
                    o.addProperty("price", deposit);
                    items.add(o);
                    ids.add(String.valueOf(l(line, "id")));
                    total += deposit * i(line, "itemNum");
                }
                back.addProperty("total", Store.money(total));
                back.addProperty("orderItemIds", String.join(",", ids));
                back.add("orderItems", items);
                return back;
            }
            case "POST /devices/returns": {
                JsonObject u = user(r), ret = new JsonObject();
                for (String k : new String[]{"phone", "address", "bookTime", "orderItemIds"}) ret.addProperty(k, r.need(k));
                for (String k : new String[]{"contact", "name", "province", "city", "area"}) ret.addProperty(k, r.p(k));
                List<JsonObject> lines = new ArrayList<>();
                for (String id : r.need("orderItemIds").split(",")) {
                    JsonObject line = Store.byId(rented(u), Long.parseLong(id.trim()));
                    if (line == null) throw new Fail(2, "没有可归还的设备 " + id);
                    lines.add(line);
                }
                lines.forEach(line -> line.addProperty("returned", true));
                ret.addProperty("id", st.nextId());
                ret.addProperty("created", System.currentTimeMillis());
                u.getAsJsonArray("returns").add(ret);
                JsonObject answer = ret.deepCopy();
                answer.addProperty("code", 0);
                return answer;
            }
            case "POST /wallets/withdraws": {
                JsonObject u = user(r);
                String account = r.need("account"), name = r.need("name");
                double money = Double.parseDouble(r.need("money"));
                if (!(money > 0)) throw new Fail(1, "提现金额不正确");
                if (money > d(u, "balance")) throw new Fail(5, "余额不足");
                u.addProperty("balance", Store.money(d(u, "balance") - money));
                JsonObject w = new JsonObject();
                w.addProperty("id", st.nextId());
                w.addProperty("withdraw", money);
                w.addProperty("withdrawExtra", "提现至支付宝 " + name);
                w.addProperty("account", account);
                w.addProperty("status", 0);
                w.addProperty("updated", System.currentTimeMillis());
                u.getAsJsonArray("withdraws").add(w);
                return result(0, "提现申请已提交");
            }
            case "GET /wallets/withdraws": {
                int status = r.i("status", -1);
                List<JsonObject> l = filter(objs(user(r).getAsJsonArray("withdraws")), w -> status == -1 || i(w, "status") == status);
                Collections.reverse(l);
                return page(r, array(l));
            }

            case "GET /collections/ingredients":
            case "GET /collections/places":
            case "GET /collections/devices":
            case "GET /collections/cooks": {
                JsonObject u = user(r);
                int type = typeOf(r.pattern.split("/")[2]);
                List<JsonObject> l = new ArrayList<>();
                for (JsonElement e : u.getAsJsonArray("collections")) {
                    String[] key = e.getAsString().split(":");
                    JsonObject it = Integer.parseInt(key[0]) == type ? st.item(type, Long.parseLong(key[1])) : null;
                    if (it != null) l.add(it);
                }
                Collections.reverse(l);
                return page(r, st.views(type, l, u));
            }
            case "POST /collections":
            case "POST /collections/delete": {
                JsonObject u = user(r);
                int type = r.ni("itemType");
                long id = item(type, r.ni("itemId")).get("id").getAsLong();
                JsonArray c = u.getAsJsonArray("collections");
                JsonPrimitive key = new JsonPrimitive(type + ":" + id);
                c.remove(key);
                if (r.pattern.equals("/collections")) c.add(key);
                return ok();
            }
            case "GET /msgs": {
                List<JsonObject> l = objs(user(r).getAsJsonArray("messages"));
                l.sort(Comparator.comparingLong(m -> -l(m, "created")));
                return page(r, array(l));
            }
            case "POST /msgs/delete": {
                JsonArray messages = user(r).getAsJsonArray("messages");
                int removed = 0;
                for (String id : r.need("ids").split(",")) {
                    JsonObject m = Store.byId(objs(messages), Long.parseLong(id.trim()));
                    if (m != null && messages.remove(m)) removed++;
                }
                if (removed == 0) throw new Fail(2, "消息不存在");
                return ok();
            }
            default:
                throw new Fail(404, "没有这个接口 " + r.method + " " + r.pattern);
        }
    }

    private static List<JsonObject> orderItems(Req r) {
        if (r.json == null || !r.json.has("orderItems")) throw new Fail(1, "缺少参数 orderItems");
        return objs(r.json.getAsJsonArray("orderItems"));
    }

    private static String addressText(JsonObject a) {
        return String.join(" ", s(a, "province"), s(a, "city"), s(a, "area"), s(a, "address")).replace("  ", " ");
    }

    /** Tool lines of the user's done orders that are not returned yet. */
    private static List<JsonObject> rented(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : objs(u.getAsJsonArray("orders"))) {
            if (i(o, "status") != 1) continue;
            for (JsonObject line : objs(o.getAsJsonArray("orderItems"))) {
                if (i(line, "itemType") == 2 && !line.has("returned")) l.add(line);
            }
        }
        return l;
    }

    /**
     * Sets the number of one cart line (the same item, wholesale flag, date and time range is one
     * line); 0 or less takes it out. Answers the line with code 0.
     */
    private JsonObject toCart(JsonObject u, int type, long itemId, int wholesale, int num, long date, int range) {
        JsonArray cart = u.getAsJsonArray("cart");
        JsonObject e = null;
        for (JsonObject o : objs(cart)) {
            if (i(o, "itemType") == type && l(o, "itemId") == itemId && i(o, "wholesale") == wholesale
                    && l(o, "date") == date && i(o, "timeRange") == range) e = o;
        }
        if (e == null) {
            e = new JsonObject();
            e.addProperty("itemId", itemId);
            e.addProperty("itemType", type);
            e.addProperty("wholesale", wholesale);
            e.addProperty("date", date);
            e.addProperty("timeRange", range);
            if (num > 0) cart.add(e);
        } else if (num <= 0) {
            cart.remove(e);
        }
        e.addProperty("itemNum", Math.max(0, num));
        JsonObject b = st.line(e);
        e.add("refId", b.get("refId"));
        b.addProperty("code", 0);
        b.addProperty("msg", num > 0 ? "已加入购物车" : "已移出购物车");
        return b;
    }

    private static int uncart(JsonObject u, long itemId, int type) {
        JsonArray cart = u.getAsJsonArray("cart");
        int n = 0;
        for (JsonObject o : objs(cart)) {
            if (l(o, "itemId") == itemId && i(o, "itemType") == type && cart.remove(o)) n++;
        }
        return n;
    }

    /** The OSS bucket: PUT of an object (at /key, path style /bucket/key or virtual host bucket.host/key) and GET of it. */
    private void oss(HttpExchange ex, String path) throws IOException {
        String key = path.replaceFirst("^/+", ""), vhost = ex.getRequestHeaders().getFirst("Host");
        if ((vhost == null || !vhost.startsWith(BUCKET + ".")) && key.startsWith(BUCKET + "/")) key = key.substring(BUCKET.length() + 1);
        if (ex.getRequestMethod().equals("PUT") && !key.isEmpty()) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            // Only the Authorization prefix and the security token are compared; the signature
            // after the colon is not checked, unlike OSS, which refuses a request whose signature
            // does not match.
            if (auth == null || !auth.startsWith("OSS " + ACCESS_ID + ":")
                    || !STS_TOKEN.equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
                // Errors come back as plain text here, unlike OSS, which answers errors with an
                // XML body.
                send(ex, 403, "text/plain", "AccessDenied".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            st.objects.put(key, body);
            st.objectTypes.put(key, ex.getRequestHeaders().getFirst("Content-Type"));
            StringBuilder md5 = new StringBuilder();
            try {
                for (byte b : MessageDigest.getInstance("MD5").digest(body)) md5.append(String.format("%02X", b));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
            ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", Store.random(24));
            System.out.println("[shopserver] OSS PUT " + key + " (" + body.length + " bytes)");
            send(ex, 200, null, new byte[0]);
        } else if (ex.getRequestMethod().equals("GET") && st.objects.containsKey(key)) {
            String type = st.objectTypes.get(key);
            send(ex, 200, type == null ? "application/octet-stream" : type, st.objects.get(key));
        } else {
            send(ex, 404, "text/plain", ("NoSuchKey " + key).getBytes(StandardCharsets.UTF_8));
        }
    }
}
