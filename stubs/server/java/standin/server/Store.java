/*
 * Stand-in backend (see BackendServer): the content loaded from the JSON data file and the state
 * both servers share (users, SMS codes, collections, messages and likes, shares, downloads, clicks,
 * coins, system messages, uploads), kept in memory. One lock: every entry point is synchronized
 * on the Store.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final JsonObject data;
    final JsonObject config;
    private final Path filesDir;
    private final Random random = new Random();

    final Map<String, JsonObject> users = new LinkedHashMap<>();
    private int nextUserId;
    private final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> uploads = new HashMap<>();
    private final Map<String, byte[]> uploadBytes = new HashMap<>();

    /** "uid|itemId" in collection order; the m_id of a collection is its position + 1. */
    final List<String> collections = new ArrayList<>();
    /** Messages on an audio/article ("a:id") or a course ("c:id"): id, target, uid, content, time. */
    final List<JsonObject> messages = new ArrayList<>();
    final Set<String> likes = new LinkedHashSet<>();
    /** Shares and downloads: uid, aid, time. */
    final List<JsonObject> shares = new ArrayList<>();
    final List<JsonObject> downloads = new ArrayList<>();
    final Map<String, Integer> clicks = new HashMap<>();

    Store(JsonObject data, Path filesDir) {
        this.data = data;
        this.config = obj(data, "config");
        this.filesDir = filesDir.toAbsolutePath().normalize();
        for (JsonElement e : arr(data, "users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            users.put(s(u, "u_id"), u);
            nextUserId = Math.max(nextUserId, Integer.parseInt(s(u, "u_id")));
        }
    }

    // ---- users -------------------------------------------------------------------------------

    synchronized String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        // The code is only printed to standard output and returned here, so no text message
        // reaches the phone, whereas the real backend sends it by SMS.
        System.out.println("[backend stand-in] SMS code for " + phone + ": " + code);
        return code;
    }

    synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks and uses up the code issued for the phone. */
    synchronized boolean takeSmsCode(String phone, String code) {
        if (code == null || code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.put(phone, "");
        return true;
    }

    JsonObject user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    JsonObject userByField(String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject u : users.values()) {
            if (value.equals(s(u, field))) return u;
        }
        return null;
    }

    JsonObject newUser(String phone) {
        JsonObject u = new JsonObject();
        String uid = String.valueOf(++nextUserId);
        u.addProperty("u_id", uid);
        u.addProperty("u_phone", phone);
        u.addProperty("u_name", "听友" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : uid));
        u.addProperty("u_head", "");
        u.addProperty("u_sex", "0");
        u.addProperty("u_money", "0");
        u.addProperty("u_add_time", String.valueOf(now()));
        users.put(uid, u);
        return u;
    }

    /** The user object the app reads (User / getUserMenber), VIP state computed from the expiry. */
    JsonObject userView(JsonObject u) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"u_id", "u_name", "u_head", "u_phone", "u_sex", "u_birthday", "u_truename",
                "u_openid", "u_qqid", "u_add_time", "u_login_time"}) {
            v.addProperty(k, s(u, k));
        }
        v.addProperty("u_money", String.valueOf(coins(u)));
        boolean vip = isVip(u);
        v.addProperty("u_vip", vip ? "1" : "0");
        v.addProperty("u_vip_status", vip ? "1" : "0");
        v.addProperty("u_vip_open", s(u, "u_vip_open"));
        v.addProperty("u_vip_expire", s(u, "u_vip_expire"));
        v.addProperty("u_learn", String.valueOf(i(u, "u_learn")));
        return v;
    }

    boolean isVip(JsonObject u) {
        return i(u, "u_vip_expire") > now();
    }

    /** Extends VIP by the months, from the current expiry if still running, else from now. */
    void grantVip(JsonObject u, int months, String why) {
        long start = Math.max(now(), i(u, "u_vip_expire"));
        if (!isVip(u)) {
            u.addProperty("u_vip_open", String.valueOf(now()));
        }
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(start * 1000L);
        c.add(java.util.Calendar.MONTH, months);
        u.addProperty("u_vip_expire", String.valueOf(c.getTimeInMillis() / 1000L));
        systemMessage(u, "会员开通成功", why + "，会员有效期至" + new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
    }

    long coins(JsonObject u) {
        return i(u, "u_money");
    }

    /** Adds (or with a negative amount takes) coins and writes the coin history entry. */
    void addCoins(JsonObject u, long amount, String msg) {
        long balance = coins(u) + amount;
        u.addProperty("u_money", String.valueOf(balance));
        JsonObject d = new JsonObject();
        d.addProperty("head", amount >= 0 ? "+" + amount : String.valueOf(amount));
        d.addProperty("msg", msg);
        d.addProperty("time", String.valueOf(now()));
        d.addProperty("status", amount >= 0 ? "收入" : "支出");
        d.addProperty("balance", String.valueOf(balance));
        list(u, "coinHistory").add(0, d);
    }

    void systemMessage(JsonObject u, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("add_time", String.valueOf(now()));
        m.addProperty("icon", s(config, "messageIcon"));
        list(u, "systemMessages").add(0, m);
    }

    /** A per-user list kept on the user object (coin history, withdrawals, cards, ...). */
    List<JsonObject> list(JsonObject u, String key) {
        if (!u.has(key)) {
            u.add(key, new JsonArray());
        }
        return new ListView(u.getAsJsonArray(key));
    }

    /** Live List view over a JsonArray of objects. */
    private static final class ListView extends java.util.AbstractList<JsonObject> {
        private final JsonArray a;

        ListView(JsonArray a) {
            this.a = a;
        }

        public JsonObject get(int i) {
            return a.get(i).getAsJsonObject();
        }

        public int size() {
            return a.size();
        }

        public void add(int i, JsonObject o) {
            a.add(o);
            for (int k = a.size() - 1; k > i; k--) a.set(k, a.get(k - 1));
            a.set(i, o);
        }

        public JsonObject remove(int i) {
            return a.remove(i).getAsJsonObject();
        }
    }

    // ---- collections, messages, shares, clicks -------------------------------------------------

    boolean isCollected(String uid, String id) {
        return uid != null && collections.contains(uid + "|" + id);
    }

    /** Toggles the collection; true when the item is now collected. */
    boolean toggleCollect(String uid, String id) {
        if (collections.remove(uid + "|" + id)) return false;
        collections.add(uid + "|" + id);
        return true;
    }

    int collectCount(String id) {
        int n = 0;
        for (String c : collections) if (c.endsWith("|" + id)) n++;
        return n;
    }

    JsonObject addMessage(String target, String uid, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(messages.size() + 1));
        m.addProperty("target", target);
        m.addProperty("uid", uid);
        m.addProperty("content", content);
        m.addProperty("time", now());
        messages.add(m);
        return m;
    }

    /** Messages on the target, newest first. */
    List<JsonObject> messagesOf(String target) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages) if (target.equals(s(m, "target"))) out.add(0, m);
        return out;
    }

    int likeCount(String msgId) {
        int n = 0;
        for (String l : likes) if (l.endsWith("|" + msgId)) n++;
        return n;
    }

    void record(List<JsonObject> into, String uid, String id) {
        JsonObject r = new JsonObject();
        r.addProperty("uid", uid);
        r.addProperty("aid", id);
        r.addProperty("time", now());
        into.add(r);
    }

    /** Records of the item, newest first. */
    List<JsonObject> recordsOf(List<JsonObject> from, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : from) if (id.equals(s(r, "aid"))) out.add(0, r);
        return out;
    }

    void click(String id) {
        clicks.merge(id, 1, Integer::sum);
    }

    int clickCount(String id) {
        return clicks.getOrDefault(id, 0);
    }

    // ---- files and web pages -------------------------------------------------------------------

    synchronized String storeUpload(byte[] bytes) {
        String name = "/Uploads/" + now() + "_" + (uploadBytes.size() + 1) + ".jpg";
        uploadBytes.put(name, bytes);
        return "http://" + BackendServer.HOST_A + name;
    }

    synchronized byte[] file(String path) throws IOException {
        if (path.startsWith("/Uploads/")) {
            return uploadBytes.get(path);
        }
        Path p = filesDir.resolve(path.substring("/files/".length())).normalize();
        if (!p.startsWith(filesDir) || !Files.isRegularFile(p)) return null;
        return Files.readAllBytes(p);
    }

    /**
     * Web pages the app opens in web views: the pages of the data ("pages", keyed by path), the
     * study record of a user (userInfo/uid/N), and share/preview pages of an audio (any page
     * with an aid).
     */
    synchronized String webPage(String host, String path, Map<String, String> params) {
        JsonObject pages = obj(data, "pages");
        String key = path.replaceAll("/+", "/");
        if (pages.has(key)) {
            return html("听话", s(pages, key));
        }
        String[] seg = key.split("/");
        for (int k = 0; k + 1 < seg.length; k++) {
            if (seg[k].equals("uid") && key.contains("/userInfo/")) {
                JsonObject u = user(seg[k + 1]);
                if (u == null) return html("学习记录", "<p>未找到该用户</p>");
                return html("学习记录", "<p>" + s(u, "u_name") + "</p><p>累计学习" + i(u, "u_learn") / 60 + "分钟，"
                        + dayCount(u) + "天</p>");
            }
            if (seg[k].equals("aid")) params.put("aid", seg[k + 1]);
            if (seg[k].equals("uid") || seg[k].equals("id")) params.putIfAbsent("uid", seg[k + 1]);
        }
        String aid = params.get("aid");
        JsonObject item = aid == null ? null : (aid.length() >= 7 ? itemB(aid) : audioA(aid));
        if (item != null) {
            String title = item.has("a_title") ? s(item, "a_title") : s(item, "title");
            String desc = item.has("a_describe") ? s(item, "a_describe") : s(item, "describe");
            return html(title, "<h3>" + title + "</h3><div>" + desc + "</div>");
        }
        if (key.contains("/SendVip") || key.contains("/shareApp")) {
            JsonObject u = user(params.get("uid") == null ? params.get("id") : params.get("uid"));
            String name = u == null ? "好友" : s(u, "u_name");
            return html("听话", "<p>" + name + (key.contains("/SendVip") ? "送你听话会员资格，点击立即领取" : "邀请你一起来听话") + "</p>");
        }
        return null;
    }

    int dayCount(JsonObject u) {
        return u.has("learnDays") ? u.getAsJsonArray("learnDays").size() : 0;
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    // ---- content lookups -----------------------------------------------------------------------

    JsonObject audioA(String aid) {
        return find(arr(data, "audios"), o -> s(o, "a_id").equals(aid));
    }

    JsonObject itemB(String id) {
        return find(arr(data, "items"), o -> s(o, "id").equals(id));
    }

    static JsonObject find(JsonArray a, Predicate<JsonObject> p) {
        for (JsonElement e : a) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    static List<JsonObject> filter(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (p.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        return out;
    }

    /** Page (1-based) of size items; an out-of-range page is empty. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JsonArray toArray(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    // ---- small JSON / time helpers -------------------------------------------------------------

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long i(JsonObject o, String k) {
        try {
            return Long.parseLong(s(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int num(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static JsonObject obj(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    static String date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000L));
    }
}
