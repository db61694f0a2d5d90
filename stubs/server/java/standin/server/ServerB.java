/*
 * Stand-in for server B (http://media.sample-app.example:81/index.php/APP/<action>,
 * protocol-B.md): every action CustomRequest posts. Replies are {"code":0,"msg":...,"data":...};
 * -999 = not logged in. Data shapes are the jsonparser beans of addNewVersion/bean (field names
 * or @JSON keys). Items (ids from 1000000) belong to module 1 Zhu (妙语连珠, kind voice|article),
 * 2 Lead (领袖风采), 3 Horse (黑马), 4 Kang (康美) or 5 Family (家风), the last three in groups.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static standin.server.Store.*;

/**
 * Maps each server B action path to a JSON reply built from the data file's items, authors,
 * groups, modules and banners, plus the clicks, collects, shares, downloads, messages and likes
 * the Store records. call holds the Store's lock for the whole request and turns userId or uid
 * into a known user; an unknown one counts as logged out. It also reads page, which defaults to 1
 * with mostly ten per page, and id. Listing actions need no user. Any unmatched action replies
 * -999 without a user and otherwise goes to userCall. Item lists are sorted by addtime, newest
 * first as a string compare, with ties broken by id.
 */
final class ServerB {
    private static final int PAGE = 10;
    private final Store st;

    ServerB(Store st) {
        this.st = st;
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        // Failures carry an empty object too: some callers read data.result without checking.
        r.add("data", data == null ? new JsonObject() : data);
        return r;
    }

    private static JsonObject ok(JsonElement data) {
        return reply(0, "ok", data);
    }

    private static JsonObject result(String value) {
        JsonObject o = new JsonObject();
        o.addProperty("result", value);
        return ok(o);
    }

    JsonObject call(String action, Map<String, String> p, Map<String, byte[]> files) {
        synchronized (st) {
            String uid = p.getOrDefault("userId", p.getOrDefault("uid", ""));
            JsonObject user = st.user(uid);
            if (user == null) uid = "";
            int page = num(p.getOrDefault("page", "1"), 1);
            String id = p.getOrDefault("id", "");
            switch (action) {
                case "/Index/getIndexAll":
                    return ok(home());
                case "/Index/getIndexTopList": {
                    JsonObject d = home(), top = arr(d, "top").size() > 0 ? arr(d, "top").get(0).getAsJsonObject() : new JsonObject();
                    for (String k : new String[]{"zhuList", "leadList", "horseList", "kangList", "familyList"}) top.add(k, d.get(k));
                    return ok(top);
                }
                case "/Index/getTopList":
                    return ok(top());
                case "/Module/getlist":
                    return ok(arr(st.data, "modules"));
                case "/Banner/getlist":
                    return ok(arr(obj(st.data, "banners"), p.getOrDefault("code", "")));
                case "/Player/addClick":
                    if (st.itemB(id) == null) return reply(1, "内容不存在", null);
                    st.click(id);
                    return ok(new JsonObject());
                case "/Player/get": {
                    JsonObject it = st.itemB(id);
                    if (it == null) return reply(20008, "", null);
                    JsonObject d = new JsonObject();
                    d.add("voice", voice(it, uid));
                    d.add("share", sharers(id, 1, 10));
                    return ok(d);
                }
                case "/Player2/getList": {
                    JsonObject it = st.itemB(id);
                    if (it == null) return ok(new JsonArray());
                    List<JsonObject> same = items(x -> i(x, "module") == i(it, "module") && s(x, "group").equals(s(it, "group"))
                            && s(x, "kind").equals(s(it, "kind")));
                    return ok(list(page(same, page, PAGE), uid));
                }
                case "/Zhu/getVoiceCount": {
                    JsonObject d = new JsonObject();
                    d.addProperty("count", String.valueOf(zhu("voice").size()));
                    d.addProperty("count2", String.valueOf(zhu("article").size()));
                    return ok(d);
                }
                case "/Zhu/getVoicePageList": {
                    JsonObject d = new JsonObject();
                    d.addProperty("count", String.valueOf(zhu("voice").size()));
                    d.add("list", list(page(zhu("voice"), page, PAGE), uid));
                    return ok(d);
                }
                case "/Zhu/getArticlePageList": {
                    JsonArray l = new JsonArray();
                    for (JsonObject it : page(zhu("article"), page, PAGE)) {
                        JsonObject o = stats(it, "id", "title", "img", "addtime");
                        o.addProperty("content", text(s(it, "describe")));
                        l.add(o);
                    }
                    JsonObject d = new JsonObject();
                    d.add("list", l);
                    return ok(d);
                }
                case "/Zhu/getArticleDetail": case "/Zhu/getVoiceDetail": case "/Horse/getHorse": {
                    JsonObject it = st.itemB(id);
                    if (it == null) return reply(20008, "内容不存在", null);
                    JsonObject d = new JsonObject();
                    d.add("author", author(s(it, "authorid")));
                    d.add("article", copy(it, "id", "title", "img", "content", "voice", "duration", "size", "addtime"));
                    return ok(d);
                }
                case "/Lead/getNewVoicePageList": {
                    JsonArray l = new JsonArray();
                    for (JsonObject it : page(items(x -> i(x, "module") == 2), page, PAGE)) {
                        JsonObject a = author(s(it, "authorid")), o = stats(it, "id", "title", "addtime", "duration");
                        o.addProperty("leadid", s(it, "authorid"));
                        o.addProperty("name", s(a, "name"));
                        o.addProperty("desc", s(a, "desc"));
                        o.addProperty("headimg", s(a, "headimg"));
                        l.add(o);
                    }
                    return ok(l);
                }
                case "/Lead/getAllLeadPageList": {
                    JsonArray l = new JsonArray();
                    for (JsonObject a : page(filter(arr(st.data, "authors"), a -> !items(x -> i(x, "module") == 2
                            && s(x, "authorid").equals(s(a, "id"))).isEmpty()), page, PAGE)) {
                        JsonObject o = copy(a, "id", "name", "desc", "headimg");
                        o.addProperty("leadid", s(a, "id"));
                        l.add(o);
                    }
                    return ok(l);
                }
                case "/Lead/getLead": {
                    JsonObject a = find(arr(st.data, "authors"), x -> s(x, "id").equals(id));
                    if (a == null) return reply(20008, "内容不存在", null);
                    JsonObject d = new JsonObject();
                    d.add("author", a);
                    d.addProperty("courseId", id);
                    d.add("list", list(items(x -> i(x, "module") == 2 && s(x, "authorid").equals(id)), uid));
                    return ok(d);
                }
                case "/Horse/getList": {
                    JsonArray l = new JsonArray();
                    for (JsonObject it : page(items(x -> i(x, "module") == 3), page, PAGE)) {
                        JsonObject a = author(s(it, "authorid")), o = stats(it, "id", "title", "addtime", "duration");
                        o.addProperty("name", s(a, "name"));
                        o.addProperty("headimg", s(a, "headimg"));
                        l.add(o);
                    }
                    return ok(l);
                }
                case "/Horse/getAll": {
                    JsonArray l = new JsonArray();
                    for (JsonObject g : page(groups(3), page, PAGE)) {
                        JsonObject o = copy(g, "id", "name");
                        o.addProperty("title", s(g, "name"));
                        JsonArray members = new JsonArray();
                        for (JsonObject it : inGroup(g)) {
                            JsonObject a = author(s(it, "authorid")), m = copy(it, "id");
                            m.addProperty("name", s(a, "name"));
                            m.addProperty("headimg", s(a, "headimg"));
                            m.addProperty("desc", s(it, "title"));
                            members.add(m);
                        }
                        o.add("list", members);
                        l.add(o);
                    }
                    return ok(l);
                }
                case "/Kang/getList": case "/Family/getList": {
                    JsonArray l = new JsonArray();
                    for (JsonObject g : groups(action.startsWith("/Kang") ? 4 : 5)) {
                        l.add(group(g, page(inGroup(g), 1, 3)));
                    }
                    return ok(l);
                }
                case "/Kang/getCategoryList": case "/Family/getCategoryList": {
                    JsonObject g = find(arr(st.data, "groups"), x -> s(x, "id").equals(id)
                            && i(x, "module") == (action.startsWith("/Kang") ? 4 : 5));
                    if (g == null) return reply(20008, "内容不存在", null);
                    return ok(group(g, page(inGroup(g), page, PAGE)));
                }
                case "/Share/get":
                    return ok(sharers(p.getOrDefault("articleId", ""), page, PAGE));
                case "/Message/get": {
                    String target = p.containsKey("courseId") ? "c:" + p.get("courseId") : "a:" + p.getOrDefault("articleId", "");
                    JsonArray l = new JsonArray();
                    for (JsonObject m : page(st.messagesOf(target), page, PAGE)) {
                        JsonObject u = st.user(s(m, "uid")), o = new JsonObject();
                        o.addProperty("id", s(m, "id"));
                        o.addProperty("name", s(u, "u_name"));
                        o.addProperty("headimg", s(u, "u_head"));
                        o.addProperty("content", s(m, "content"));
                        o.addProperty("addtime", date(i(m, "time"), "yyyy-MM-dd HH:mm"));
                        o.addProperty("agree", st.likeCount(s(m, "id")));
                        o.addProperty("isagree", st.likes.contains(uid + "|" + s(m, "id")) ? 1 : 0);
                        o.add("list", new JsonArray());
                        l.add(o);
                    }
                    return ok(l);
                }
                default:
                    if (uid.isEmpty()) return reply(-999, "请先登录", null);
                    return userCall(action, p, uid);
            }
        }
    }

    /** Actions that need the user. */
    private JsonObject userCall(String action, Map<String, String> p, String uid) {
        String articleId = p.getOrDefault("articleId", "");
        JsonObject item = st.itemB(articleId);
        switch (action) {
            case "/Collect/add":
                if (item == null) return reply(20008, "内容不存在", null);
                return result(st.toggleCollect(uid, articleId) ? "1" : "0");
            case "/Download/add": case "/Share/add":
                if (item == null) return reply(20008, "内容不存在", null);
                if (action.startsWith("/Download")) {
                    st.record(st.downloads, uid, articleId);
                } else if (st.recordsOf(st.shares, articleId).stream().noneMatch(r -> s(r, "uid").equals(uid))) {
                    st.record(st.shares, uid, articleId);
                }
                return ok(new JsonObject());
            case "/Message/pub": {
                String message = p.getOrDefault("message", "").trim();
                if (message.isEmpty()) return reply(1, "内容为空，不能发送！", null);
                String courseId = p.get("courseId");
                if (courseId == null && item == null) return reply(20008, "内容不存在", null);
                if (courseId != null && find(arr(st.data, "authors"), x -> s(x, "id").equals(courseId)) == null) {
                    return reply(20008, "内容不存在", null);
                }
                st.addMessage(courseId != null ? "c:" + courseId : "a:" + articleId, uid, message);
                return ok(new JsonObject());
            }
            case "/Message/agree": {
                String msgId = p.getOrDefault("id", "");
                if (find(toArray(st.messages), m -> s(m, "id").equals(msgId)) == null) return reply(20008, "留言不存在", null);
                if (st.likes.remove(uid + "|" + msgId)) return result("0");
                st.likes.add(uid + "|" + msgId);
                return result("1");
            }
            default:
                return reply(1008, "未知的接口：" + action, null);
        }
    }

    // ---- content ---------------------------------------------------------------------------------

    private List<JsonObject> items(java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> l = filter(arr(st.data, "items"), p);
        l.sort(Comparator.comparing((JsonObject x) -> s(x, "addtime")).reversed().thenComparing(x -> s(x, "id")));
        return l;
    }

    private List<JsonObject> zhu(String kind) {
        return items(x -> i(x, "module") == 1 && s(x, "kind").equals(kind));
    }

    private List<JsonObject> groups(int module) {
        return filter(arr(st.data, "groups"), g -> i(g, "module") == module);
    }

    private List<JsonObject> inGroup(JsonObject g) {
        return items(x -> s(x, "group").equals(s(g, "id")));
    }

    private JsonObject author(String id) {
        JsonObject a = find(arr(st.data, "authors"), x -> s(x, "id").equals(id));
        return a == null ? new JsonObject() : a;
    }

    private String moduleName(JsonObject it) {
        return s(find(arr(st.data, "modules"), m -> s(m, "id").equals(s(it, "module"))), "name");
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(from, k));
        return o;
    }

    /** The keys plus the item's counts: click (data + recorded), collect, messagecount. */
    private JsonObject stats(JsonObject it, String... keys) {
        JsonObject o = copy(it, keys);
        String id = s(it, "id");
        o.addProperty("click", String.valueOf(i(it, "click") + st.clickCount(id)));
        o.addProperty("collect", String.valueOf(st.collectCount(id)));
        o.addProperty("messagecount", String.valueOf(st.messagesOf("a:" + id).size()));
        return o;
    }

    /** Group with its items (KangMeiBean / ShowFamilyBean). */
    private JsonObject group(JsonObject g, List<JsonObject> members) {
        JsonObject o = copy(g, "id", "name", "img");
        JsonArray l = new JsonArray();
        for (JsonObject it : members) l.add(stats(it, "id", "title", "img", "addtime", "duration"));
        o.add("list", l);
        return o;
    }

    /** AudioListBean items (a_id, duration as a number of seconds, module_id, ...). */
    private JsonArray list(List<JsonObject> l, String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject it : l) {
            JsonObject o = copy(it, "title", "addtime", "voice", "size", "img", "describe", "play_img");
            o.addProperty("a_id", s(it, "id"));
            o.addProperty("duration", i(it, "duration"));
            o.addProperty("modulename", moduleName(it));
            o.addProperty("module_id", s(it, "module"));
            o.addProperty("authorname", s(author(s(it, "authorid")), "name"));
            o.addProperty("iscollect", st.isCollected(uid, s(it, "id")) ? "1" : "0");
            out.add(o);
        }
        return out;
    }

    private JsonObject voice(JsonObject it, String uid) {
        JsonObject o = stats(it, "id", "img", "title", "describe", "voice", "duration", "addtime", "size", "play_img");
        o.addProperty("iscollect", st.isCollected(uid, s(it, "id")) ? 1 : 0);
        o.addProperty("authorname", s(author(s(it, "authorid")), "name"));
        o.addProperty("moduleid", i(it, "module"));
        return o;
    }

    private JsonArray sharers(String id, int page, int size) {
        JsonArray out = new JsonArray();
        for (JsonObject r : page(st.recordsOf(st.shares, id), page, size)) {
            JsonObject u = st.user(s(r, "uid")), o = new JsonObject();
            o.addProperty("name", s(u, "u_name"));
            o.addProperty("img", s(u, "u_head"));
            o.addProperty("addtime", date(i(r, "time"), "yyyy-MM-dd"));
            out.add(o);
        }
        return out;
    }

    private JsonArray top() {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(st.data, "top")) {
            JsonObject it = st.itemB(e.getAsString());
            if (it == null) continue;
            JsonObject o = copy(it, "id", "title");
            o.addProperty("module", i(it, "module"));
            o.addProperty("moduleName", moduleName(it));
            out.add(o);
        }
        return out;
    }

    /** NewCustomHomeBean: banner, module icons, top list and the five bottom sections. */
    private JsonObject home() {
        JsonObject d = new JsonObject();
        d.add("banner", arr(obj(st.data, "banners"), "home"));
        d.add("module", arr(st.data, "modules"));
        d.add("top", top());
        d.add("zhuList", section(1, lines(zhu("voice"))));
        JsonArray leads = new JsonArray();
        for (JsonElement e : arr(st.data, "authors")) {
            JsonObject a = e.getAsJsonObject();
            List<JsonObject> own = items(x -> i(x, "module") == 2 && s(x, "authorid").equals(s(a, "id")));
            if (own.isEmpty()) continue;
            JsonObject o = copy(own.get(0), "id");
            o.addProperty("authorid", s(a, "id"));
            o.addProperty("author_id", s(a, "id"));
            o.addProperty("name", s(a, "name"));
            o.addProperty("img", s(a, "headimg"));
            o.addProperty("count", String.valueOf(own.size()));
            o.add("list", lines(own));
            leads.add(o);
        }
        d.add("leadList", section(2, leads));
        for (int m = 3; m <= 5; m++) {
            JsonArray gs = new JsonArray();
            for (JsonObject g : groups(m)) {
                JsonObject o = copy(g, "id", "name", "img");
                o.addProperty("count", String.valueOf(inGroup(g).size()));
                o.add("list", lines(inGroup(g)));
                gs.add(o);
            }
            d.add(m == 3 ? "horseList" : m == 4 ? "kangList" : "familyList", section(m, gs));
        }
        return d;
    }

    private JsonObject section(int module, JsonArray list) {
        JsonObject mod = find(arr(st.data, "modules"), x -> i(x, "id") == module);
        JsonObject o = copy(mod, "name", "img");
        o.addProperty("count", String.valueOf(items(x -> i(x, "module") == module && !s(x, "kind").equals("article")).size()));
        o.add("list", list);
        return o;
    }

    /** Up to three {id, title} lines. */
    private static JsonArray lines(List<JsonObject> l) {
        JsonArray out = new JsonArray();
        for (JsonObject it : page(l, 1, 3)) out.add(copy(it, "id", "title"));
        return out;
    }

    private static String text(String html) {
        return html.replaceAll("<[^>]*>", "").trim();
    }
}
