/*
 * Stand-in for server A (http://p1.service.example/Home/User/<method>, protocol-A.md): every
 * method the app's ParamsString calls name (API.Method.* and the literal ones). Replies are
 * {"status":1|0,"msg":...,"data":...}; data shapes are the Gson beans the callers parse
 * (DataPlayBase, DataHomeBean, User, DataBankCard, DataCoinDetail, ...). Audio ids below 1000000.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.server.Store.*;

final class ServerA {
    private static final String NOT_LOGGED_IN = "请先登录";
    private final Store st;
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, String> usedCodes = new HashMap<>();
    private final Map<String, Integer> searches = new LinkedHashMap<>();
    /** user|audio pairs whose first shareCallback has paid the share reward */
    private final Set<String> rewardedShares = new HashSet<>();
    private int loveTurn;

    ServerA(Store st) {
        this.st = st;
    }

    private static JsonObject reply(int status, String msg, Object data) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("msg", msg);
        r.add("data", data == null ? new JsonPrimitive("") : data instanceof JsonElement ? (JsonElement) data
                : new JsonPrimitive(String.valueOf(data)));
        return r;
    }

    private static JsonObject ok(String msg, Object data) {
        return reply(1, msg, data);
    }

    private static JsonObject fail(String msg) {
        return reply(0, msg, null);
    }

    JsonObject call(String method, Map<String, String> p, Map<String, byte[]> files) {
        synchronized (st) {
            JsonObject u = null;
            for (String k : new String[]{"u_id", "userId", "uid", "user_id"}) {
                if (u == null) u = st.user(p.get(k));
            }
            int page = num(p.getOrDefault("page", "1"), 1);
            int size = num(p.getOrDefault("pagenum", p.getOrDefault("pageSize", "10")), 10);
            String uid = u == null ? "" : s(u, "u_id");
            switch (method) {
                case "verCode": case "login": case "uRegister": case "uForgetPass": case "bind_phone":
                    return account(method, p);
                case "agreeLink":
                    return ok("操作成功", single("url", "http://" + BackendServer.HOST_A + "/Home/Web/graphic/id/1"));
                case "getConfig": {
                    JsonObject d = new JsonObject();
                    for (String k : new String[]{"phone", "email", "wechat"}) d.addProperty(k, s(st.config, k));
                    d.addProperty("vip", s(st.config, "vipCoins"));
                    return ok("操作成功", d);
                }
                case "checkVersion": {
                    JsonObject v = obj(st.config, "version");
                    if (i(v, "code") <= num(p.getOrDefault("version", "0"), 0)) return ok("已是最新版本", null);
                    JsonObject d = single("url", s(v, "url"));
                    d.addProperty("isForce", s(v, "isForce"));
                    return ok("发现新版本", d);
                }
                case "advertPopup": {
                    JsonObject ads = obj(st.data, "ads"), d = new JsonObject();
                    d.add("homePopupList", obj(ads, "homePopupList"));
                    d.add("customerHomePopup", obj(ads, "customerHomePopup"));
                    return ok("操作成功", d);
                }
                case "getPushMsg":
                    return ok("操作成功", obj(obj(st.data, "ads"), "recommend"));
                case "home":
                    return ok("操作成功", home(p, size, uid));
                case "love":
                    return ok("操作成功", toArray(love(p.getOrDefault("ct_pid", ""), size, ++loveTurn, uid)));
                case "columnList": case "subList": case "shove": {
                    String ct = p.getOrDefault("ct_id", "");
                    boolean shove = method.equals("shove");
                    JsonObject d = new JsonObject();
                    JsonObject col = column(ct);
                    d.addProperty("id", shove ? "" : ct);
                    d.addProperty("column", shove ? "推荐" : s(col, "ct_name"));
                    d.addProperty("type", shove ? 101 : (int) i(col, "type"));
                    JsonArray sub = new JsonArray();
                    if (method.equals("columnList")) {
                        for (JsonElement e : arr(col, "sub")) {
                            JsonObject c = e.getAsJsonObject(), o = new JsonObject();
                            o.addProperty("ct_id", s(c, "ct_id"));
                            o.addProperty("ct_name", s(c, "ct_name"));
                            o.addProperty("title", s(c, "ct_name"));
                            o.addProperty("count", String.valueOf(audiosIn(s(c, "ct_id")).size()));
                            sub.add(o);
                        }
                    }
                    d.add("sub", sub);
                    d.add("content", views(page(shove ? hot() : audiosIn(ct), page, size), uid));
                    return ok("操作成功", d);
                }
                case "getArticleList":
                    return ok("操作成功", views(page(audiosIn(p.getOrDefault("ct_pid", "")), page, size), uid));
                case "details": {
                    JsonObject a = st.audioA(p.getOrDefault("a_id", ""));
                    if (a == null) return fail("该音频不存在");
                    st.click(s(a, "a_id"));
                    JsonObject d = view(a, uid);
                    d.add("article_message", messages(s(a, "a_id"), 1, 3));
                    d.add("article_share", sharers(s(a, "a_id"), 1, 10));
                    return ok("操作成功", d);
                }
                case "classInfo": {
                    JsonObject a = st.audioA(p.getOrDefault("a_id", ""));
                    if (a == null) return fail("该课程不存在");
                    long sec = i(a, "a_duration");
                    JsonObject d = single("duration", "课程时长：" + sec / 60 + "分" + sec % 60 + "秒");
                    d.addProperty("vip", s(st.config, "vipPrice"));
                    return ok("操作成功", d);
                }
                case "search": {
                    String key = p.getOrDefault("key", "").trim();
                    if (page == 1 && !key.isEmpty()) searches.merge(key, 1, Integer::sum);
                    List<JsonObject> hits = filter(arr(st.data, "audios"), a -> !key.isEmpty()
                            && (s(a, "a_title").contains(key) || s(a, "a_author").contains(key)));
                    hits.sort(NEWEST);
                    return ok("操作成功", views(page(hits, page, size), uid));
                }
                case "getKeyWords": {
                    Map<String, Integer> count = new LinkedHashMap<>();
                    for (JsonElement e : arr(st.data, "hotKeywords")) count.put(e.getAsString(), 0);
                    searches.forEach((k, n) -> count.merge(k, n, Integer::sum));
                    List<String> keys = new ArrayList<>(count.keySet());
                    keys.sort((x, y) -> count.get(y) - count.get(x));
                    JsonArray d = new JsonArray();
                    for (String k : page(keys, 1, 10)) d.add(single("name", k));
                    return ok("操作成功", d);
                }
                case "getMessage":
                    return ok("操作成功", messages(p.getOrDefault("a_id", ""), page, size));
                case "getShare":
                    return ok("操作成功", sharers(p.getOrDefault("a_id", ""), page, size));
                case "lessonList":
                    return ok("操作成功", toArray(page(filter(arr(st.data, "lessons"), x -> true), page, size)));
                case "customerIndex":
                    return ok("操作成功", customerIndex(uid));
                case "customerColumn": {
                    List<JsonObject> all = audiosIn(p.getOrDefault("columnId", ""));
                    JsonObject d = new JsonObject();
                    d.add("advertList", arr(obj(st.data, "customer"), "adverts"));
                    d.add("audioList", views(page(all, page, size), uid));
                    d.addProperty("audioNumber", String.valueOf(all.size()));
                    d.addProperty("columnNumber", arr(obj(st.data, "customer"), "columns").size());
                    return ok("操作成功", d);
                }
                case "uploadImg": {
                    if (files.isEmpty()) return fail("请选择图片");
                    JsonObject d = new JsonObject();
                    files.forEach((name, bytes) -> d.addProperty(name, st.storeUpload(bytes)));
                    if (u != null) st.list(u, "uploads").add(0, d);
                    return ok("上传成功", d);
                }
                case "getBankInfo": {
                    JsonObject card = bankInfo(p.getOrDefault("cardNumber", ""));
                    return card == null ? fail("无法识别该银行卡，请检查卡号") : ok("操作成功", card);
                }
                default:
                    if (u == null) {
                        return fail(NOT_LOGGED_IN);
                    }
                    return userCall(method, p, files, u, page, size);
            }
        }
    }

    /** Register, log in, forgot password, bind phone; the SMS codes verCode issues. */
    private JsonObject account(String method, Map<String, String> p) {
        String phone = p.getOrDefault("u_phone", "").trim();
        String pswd = p.getOrDefault("u_pswd", "");
        String code = p.getOrDefault("codenum", "").trim();
        JsonObject u = st.userByField("u_phone", phone);
        if (!phone.matches("1\\d{10}")) return fail("手机号格式不正确");
        switch (method) {
            case "verCode":
                return ok("发送成功", st.issueSmsCode(phone));
            case "login":
                if (u == null) return fail("该手机号尚未注册");
                if (pswd.isEmpty() || !pswd.equals(s(u, "u_pswd"))) return fail("密码错误");
                u.addProperty("u_login_time", String.valueOf(now()));
                return ok("登录成功", st.userView(u));
            case "uRegister": {
                if (u != null) return fail("该手机号已注册");
                if (pswd.isEmpty()) return fail("请输入密码");
                String inviterPhone = p.getOrDefault("inviterMobile", "").trim();
                JsonObject inviter = st.userByField("u_phone", inviterPhone);
                if (!inviterPhone.isEmpty() && (inviter == null || inviterPhone.equals(phone))) return fail("推荐人手机号不存在");
                if (!st.takeSmsCode(phone, code)) return fail("验证码错误");
                u = st.newUser(phone);
                u.addProperty("u_pswd", pswd);
                if (inviter != null) {
                    u.addProperty("inviter", s(inviter, "u_id"));
                    long reward = i(st.config, "inviteReward");
                    if (reward > 0) st.addCoins(inviter, reward, "邀请好友注册奖励");
                }
                return ok("注册成功", st.userView(u));
            }
            case "uForgetPass":
                if (u == null) return fail("该手机号尚未注册");
                if (pswd.isEmpty()) return fail("请输入密码");
                if (!st.takeSmsCode(phone, code)) return fail("验证码错误");
                u.addProperty("u_pswd", pswd);
                return ok("密码修改成功", null);
            default: { // bind_phone: after a WeChat/QQ sign-in (type 1/2 + uniqid) or on its own
                String type = p.getOrDefault("type", "");
                String field = type.equals("1") ? "u_openid" : type.equals("2") ? "u_qqid" : null;
                String uniqid = p.getOrDefault("uniqid", "");
                if (field != null && uniqid.isEmpty()) return fail("第三方账号信息缺失");
                if (!st.takeSmsCode(phone, code)) return fail("验证码错误");
                if (u == null && field != null) u = st.userByField(field, uniqid);
                if (u != null && field != null && !s(u, field).isEmpty() && !s(u, field).equals(uniqid)) {
                    return fail("该手机号已绑定其他账号");
                }
                if (u == null) {
                    u = st.newUser(phone);
                    for (String k : new String[]{"u_head", "u_name", "u_sex"}) {
                        if (!p.getOrDefault(k, "").isEmpty()) u.addProperty(k, p.get(k));
                    }
                }
                u.addProperty("u_phone", phone);
                if (field != null) u.addProperty(field, uniqid);
                u.addProperty("u_login_time", String.valueOf(now()));
                return ok("绑定成功", st.userView(u));
            }
        }
    }

    /** Methods that need the user (u: the user the request's u_id/userId/uid/user_id names). */
    private JsonObject userCall(String method, Map<String, String> p, Map<String, byte[]> files, JsonObject u, int page, int size) {
        String uid = s(u, "u_id");
        String aid = p.getOrDefault("a_id", p.getOrDefault("aid", ""));
        switch (method) {
            case "getUserInfo":
                return ok("操作成功", st.userView(u));
            case "getUserMenber": {
                JsonObject d = st.userView(u);
                d.addProperty("giving", String.valueOf(i(u, "giving")));
                d.addProperty("msg", systemMessages(u).size() - (int) i(u, "readMsgCount"));
                d.addProperty("time", String.valueOf(st.dayCount(u)));
                return ok("操作成功", d);
            }
            case "editInfo":
                for (String k : new String[]{"u_name", "u_head", "u_sex", "u_birthday", "u_truename", "u_address"}) {
                    if (!p.getOrDefault(k, "").trim().isEmpty()) u.addProperty(k, p.get(k).trim());
                }
                return ok("保存成功", st.userView(u));
            case "bindingOtherLogin": {
                String field = "1".equals(p.get("type")) ? "u_openid" : "u_qqid";
                String uniqid = p.getOrDefault("uniqid", "");
                if (uniqid.isEmpty()) return fail("第三方账号信息缺失");
                JsonObject other = st.userByField(field, uniqid);
                if (other != null && other != u) return fail("该账号已绑定其他用户");
                u.addProperty(field, uniqid);
                return ok("绑定成功", null);
            }
            case "recordLearnTime": {
                long learn = Math.max(0, num(p.getOrDefault("learn", "0"), 0));
                u.addProperty("u_learn", String.valueOf(i(u, "u_learn") + learn));
                if (!u.has("learnDays")) u.add("learnDays", new JsonArray());
                JsonPrimitive today = new JsonPrimitive(date(now(), "yyyy-MM-dd"));
                if (learn > 0 && !u.getAsJsonArray("learnDays").contains(today)) u.getAsJsonArray("learnDays").add(today);
                return ok("操作成功", null);
            }
            case "collect": case "cancelCollect": {
                if (st.audioA(aid) == null) return fail("该音频不存在");
                boolean has = st.isCollected(uid, aid);
                if (method.equals("collect") == has) return fail(has ? "已收藏" : "尚未收藏");
                st.toggleCollect(uid, aid);
                return ok(has ? "取消收藏成功" : "收藏成功", null);
            }
            case "getUserCollect": {
                List<JsonObject> mine = new ArrayList<>();
                for (int k = st.collections.size() - 1; k >= 0; k--) {
                    String[] c = st.collections.get(k).split("\\|");
                    JsonObject a = c[0].equals(uid) ? st.audioA(c[1]) : null;
                    if (a == null) continue;
                    JsonObject v = view(a, uid);
                    v.addProperty("m_id", String.valueOf(k + 1));
                    mine.add(v);
                }
                return ok("操作成功", toArray(page(mine, page, size)));
            }
            case "userMessage": {
                String content = p.getOrDefault("content", "").trim();
                if (st.audioA(aid) == null) return fail("该音频不存在");
                if (content.isEmpty()) return fail("内容为空，不能发送！");
                st.addMessage("a:" + aid, uid, content);
                return ok("留言成功", null);
            }
            case "succShare": case "shareCallback": {
                if (st.audioA(aid) == null) return fail("该音频不存在");
                recordShare(uid, aid);
                long reward = i(st.config, "shareReward");
                if (method.equals("shareCallback") && rewardedShares.add(uid + "|" + aid) && reward > 0) st.addCoins(u, reward, "分享音频奖励");
                return ok("分享成功", null);
            }
            case "DownloadRecord":
                if (st.audioA(aid) == null) return fail("该音频不存在");
                st.record(st.downloads, uid, aid);
                return ok("操作成功", null);
            case "selectColumn": {
                Set<String> subs = subscriptions(u);
                JsonArray d = new JsonArray();
                for (JsonElement e : arr(st.data, "columns")) {
                    JsonObject c = e.getAsJsonObject(), g = colView(c, subs);
                    JsonArray kids = new JsonArray();
                    for (JsonElement k : arr(c, "sub")) kids.add(colView(k.getAsJsonObject(), subs));
                    if (kids.size() == 0) kids.add(colView(c, subs));
                    g.add("ct_sub", kids);
                    d.add(g);
                }
                return ok("操作成功", d);
            }
            case "subscribe": {
                JsonArray ids = new JsonArray();
                for (String id : p.getOrDefault("column", "").split(",")) {
                    if (!id.trim().isEmpty() && column(id.trim()).size() > 0) ids.add(id.trim());
                }
                u.add("subscriptions", ids);
                return ok(ids.size() == 0 ? "已取消全部订阅" : "订阅成功", null);
            }
            case "getRead": {
                Set<String> subs = subscriptions(u);
                List<JsonObject> read = filter(arr(st.data, "audios"),
                        a -> subs.contains(s(a, "ct_id")) || subs.contains(parentId(s(a, "ct_id"))));
                read.sort(NEWEST);
                return ok("操作成功", views(page(read, page, size), uid));
            }
            case "listen": {
                long time = num(p.getOrDefault("time", "0"), 0), total = 0;
                List<JsonObject> picked = new ArrayList<>();
                for (JsonObject a : hot()) {
                    if ("1".equals(s(a, "vip")) && !st.isVip(u)) continue;
                    if (!picked.isEmpty() && total + i(a, "a_duration") > time) continue;
                    picked.add(a);
                    total += i(a, "a_duration");
                }
                return ok("操作成功", views(picked, uid));
            }
            case "getSystemMsg": {
                List<JsonObject> all = systemMessages(u);
                u.addProperty("readMsgCount", all.size());
                JsonArray d = new JsonArray();
                for (JsonObject m : page(all, page, size)) {
                    JsonObject o = m.deepCopy();
                    o.addProperty("add_time", date(i(m, "add_time"), "yyyy-MM-dd"));
                    d.add(o);
                }
                return ok("操作成功", d);
            }
            case "feedback": {
                String content = p.getOrDefault("content", "").trim();
                if (content.isEmpty()) return fail("请输入反馈内容");
                st.list(u, "feedback").add(0, single("content", content));
                return ok("提交成功，感谢您的反馈", null);
            }
            case "exchange": {
                String key = p.getOrDefault("key", "").trim();
                JsonObject code = find(arr(st.data, "exchangeCodes"), c -> s(c, "code").equalsIgnoreCase(key));
                if (code == null) return fail("兑换码无效");
                if (usedCodes.containsKey(s(code, "code"))) return fail("该兑换码已被使用");
                usedCodes.put(s(code, "code"), uid);
                st.grantVip(u, (int) i(code, "months"), "兑换码兑换会员" + i(code, "months") + "个月");
                return ok("兑换成功", st.userView(u));
            }
            case "moneyExchange": {
                int years = num(p.getOrDefault("time", ""), 0);
                String type = p.getOrDefault("type", "");
                if ((years != 1 && years != 3) || !(type.equals("1") || type.equals("2"))) return fail("兑换参数错误");
                long cost = i(st.config, "vipCoins") * years;
                if (st.coins(u) < cost) return fail("听币不足，暂不能兑换会员");
                st.addCoins(u, -cost, (type.equals("1") ? "兑换" : "为好友兑换") + years + "年会员");
                if (type.equals("1")) {
                    st.grantVip(u, 12 * years, "听币兑换会员" + years + "年");
                } else {
                    u.addProperty("giving", String.valueOf(i(u, "giving") + years));
                }
                return ok("兑换成功", null);
            }
            case "getMoneyDetail":
                return ok("操作成功", toArray(page(st.list(u, "coinHistory"), page, size)));
            case "getWithdrawal":
                return ok("操作成功", toArray(page(st.list(u, "withdrawals"), page, size)));
            case "getUserBank":
                if (st.list(u, "bankCards").isEmpty()) return ok("暂无银行卡", null);
                return ok("操作成功", p.containsKey("page") ? toArray(page(st.list(u, "bankCards"), page, size)) : u.get("bankCards"));
            case "addUserBank": {
                JsonObject card = bankInfo(p.getOrDefault("cardNumber", ""));
                if (card == null) return fail("无法识别该银行卡，请检查卡号");
                if (p.getOrDefault("trueName", "").trim().isEmpty()) return fail("请填写真实姓名");
                for (JsonObject c : st.list(u, "bankCards")) {
                    if (s(c, "cardNumber").equals(s(card, "cardNumber"))) return fail("该银行卡已绑定");
                }
                card.addProperty("ub_id", uid + "-" + (st.list(u, "bankCards").size() + 1));
                card.addProperty("truename", p.get("trueName").trim());
                card.addProperty("branch", p.getOrDefault("branch", "").trim());
                st.list(u, "bankCards").add(0, card);
                return ok("绑定成功", null);
            }
            case "userWithdrawal": {
                JsonObject card = null;
                for (JsonObject c : st.list(u, "bankCards")) if (s(c, "ub_id").equals(p.get("ub_id"))) card = c;
                int money = num(p.getOrDefault("money", ""), 0);
                if (card == null) return fail("请添加银行卡");
                if (money <= 0 || money % 100 != 0) return fail("只能提100的整数倍");
                if (money > st.coins(u)) return fail("听币余额不足");
                String no = s(card, "cardNumber");
                String to = s(card, "bank") + "（" + no.substring(Math.max(0, no.length() - 4)) + "）";
                st.addCoins(u, -money, "提现到" + to);
                JsonObject w = st.list(u, "coinHistory").get(0).deepCopy();
                w.addProperty("status", "处理中");
                st.list(u, "withdrawals").add(0, w);
                st.systemMessage(u, "提现申请已提交", "您申请提现" + money + "听币到" + to + "，我们将尽快处理。");
                return ok("提现申请已提交", null);
            }
            case "checkInviter":
                return ok("操作成功", single("hasInviter", !s(u, "inviter").isEmpty()));
            case "azPayVip":
                return payOrder(p, u);
            case "azPaySuccess": {
                // The app's own report after its pay SDK said yes: recorded, but only the payment
                // notice (/Home/Pay/notify) makes an order paid and grants VIP.
                st.list(u, "payReports").add(0, single("money", p.getOrDefault("money", "")));
                return ok("已收到支付结果，以支付平台通知为准", single("u_vip", st.isVip(u) ? "1" : "0"));
            }
            default:
                return fail("未知的接口：" + method);
        }
    }

    /** azPayVip: an unpaid order for a plan of the data's config.plans (month + money). */
    private JsonObject payOrder(Map<String, String> p, JsonObject u) {
        String month = p.getOrDefault("month", ""), money = p.getOrDefault("money", "");
        JsonObject plan = find(arr(st.config, "plans"), x -> s(x, "month").equals(month) && s(x, "money").equals(money));
        if (plan == null) return fail("套餐价格不符");
        String inviterPhone = p.getOrDefault("inviterMobile", "").trim();
        if (!inviterPhone.isEmpty()) {
            JsonObject inviter = st.userByField("u_phone", inviterPhone);
            if (inviter == null || inviter == u) return fail("推荐人手机号不存在");
            u.addProperty("inviter", s(inviter, "u_id"));
        }
        String no = "TH" + now() + String.format("%04d", orders.size() + 1);
        JsonObject order = single("ordernum", no);
        order.addProperty("uid", s(u, "u_id"));
        order.addProperty("money", money);
        order.addProperty("month", month);
        order.addProperty("paid", false);
        orders.put(no, order);
        JsonObject d = new JsonObject();
        if ("2".equals(p.get("type"))) {
            d.addProperty("appid", s(st.config, "wxAppId"));
            d.addProperty("partnerid", s(st.config, "wxPartnerId"));
            // prepayid here is the server's own order number; in WeChat Pay's app flow it is the
            // id that WeChat's unified-order call returns, and the WeChat SDK sends it back to
            // WeChat.
            d.addProperty("prepayid", no);
            d.addProperty("package", "Sign=WXPay");
            d.addProperty("noncestr", Long.toHexString(no.hashCode() & 0xffffffffL));
            d.addProperty("timestamp", String.valueOf(now()));
            // sign here is the hex of Java's String hashCode of the order number plus money;
            // WeChat Pay expects an MD5 or HMAC-SHA256 digest over the sorted appid, noncestr,
            // package, partnerid, prepayid and timestamp fields plus the merchant key, and WeChat
            // checks it.
            d.addProperty("sign", Integer.toHexString((no + money).hashCode()));
        } else {
            d.addProperty("ordernum", no);
            d.addProperty("title", "听话会员" + month + "个月");
            d.addProperty("body", "听话会员" + month + "个月，￥" + money);
            d.addProperty("money", money);
            d.addProperty("returnpath", "http://" + BackendServer.HOST_A + "/Home/Pay/notify");
        }
        return ok("订单已创建", d);
    }

    /** The pay platform's notice (POST ordernum|out_trade_no|prepayid, trade_status): marks paid. */
    JsonObject payNotify(Map<String, String> p) {
        synchronized (st) {
            String no = p.getOrDefault("ordernum", p.getOrDefault("out_trade_no", p.getOrDefault("prepayid", "")));
            JsonObject order = orders.get(no);
            String status = p.getOrDefault("trade_status", p.getOrDefault("result_code", ""));
            if (order == null) return fail("订单不存在");
            if (!status.equals("TRADE_SUCCESS") && !status.equals("SUCCESS")) return fail("未支付");
            if (!order.get("paid").getAsBoolean()) {
                order.addProperty("paid", true);
                st.grantVip(st.user(s(order, "uid")), (int) i(order, "month"), "购买会员" + s(order, "month") + "个月");
            }
            return ok("success", null);
        }
    }

    // ---- content ---------------------------------------------------------------------------------

    private static final Comparator<JsonObject> NEWEST = (x, y) -> Long.compare(i(y, "a_edit_time"), i(x, "a_edit_time"));

    /** The column (top level or sub) with this ct_id, or an empty object. */
    private JsonObject column(String ctId) {
        for (JsonElement e : arr(st.data, "columns")) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "ct_id").equals(ctId)) return c;
            JsonObject sub = find(arr(c, "sub"), x -> s(x, "ct_id").equals(ctId));
            if (sub != null) return sub;
        }
        return new JsonObject();
    }

    private String parentId(String ctId) {
        for (JsonElement e : arr(st.data, "columns")) {
            if (find(arr(e.getAsJsonObject(), "sub"), x -> s(x, "ct_id").equals(ctId)) != null) {
                return s(e.getAsJsonObject(), "ct_id");
            }
        }
        return "";
    }

    /** Audios of a column and its sub-columns, newest first (all audios for an empty id). */
    private List<JsonObject> audiosIn(String ctId) {
        List<JsonObject> l = filter(arr(st.data, "audios"),
                a -> ctId.isEmpty() || s(a, "ct_id").equals(ctId) || parentId(s(a, "ct_id")).equals(ctId));
        l.sort(NEWEST);
        return l;
    }

    /** All audios by plays (base a_reading + clicks recorded by details), most first. */
    private List<JsonObject> hot() {
        List<JsonObject> l = filter(arr(st.data, "audios"), a -> true);
        l.sort(Comparator.comparingLong((JsonObject a) -> -(i(a, "a_reading") + st.clickCount(s(a, "a_id"))))
                .thenComparingLong(a -> i(a, "a_id")));
        return l;
    }

    /** "Guess you like": a window of the column's audios (all if none) that moves on each call. */
    private List<JsonObject> love(String ctPid, int size, int turn, String uid) {
        List<JsonObject> pool = audiosIn(ctPid);
        if (pool.isEmpty()) pool = audiosIn("");
        List<JsonObject> out = new ArrayList<>();
        for (int k = 0; k < Math.min(size, pool.size()); k++) {
            out.add(view(pool.get((turn * size + k) % pool.size()), uid));
        }
        return out;
    }

    private JsonObject view(JsonObject a, String uid) {
        JsonObject o = a.deepCopy();
        String aid = s(a, "a_id");
        o.addProperty("ct_name", s(column(s(a, "ct_id")), "ct_name"));
        o.addProperty("ct_pname", s(column(s(a, "ct_id")), "ct_name"));
        o.addProperty("ct_pid", parentId(s(a, "ct_id")));
        o.addProperty("collect", String.valueOf(st.collectCount(aid)));
        o.addProperty("is_collect", st.isCollected(uid, aid) ? 1 : 0);
        o.addProperty("a_reading", String.valueOf(i(a, "a_reading") + st.clickCount(aid)));
        return o;
    }

    private JsonArray views(List<JsonObject> l, String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject a : l) out.add(view(a, uid));
        return out;
    }

    private JsonObject home(Map<String, String> p, int size, String uid) {
        JsonObject home = obj(st.data, "home"), d = new JsonObject();
        d.add("slide", arr(home, "slide"));
        if (home.has("liveInfo")) d.add("liveInfo", home.get("liveInfo"));
        JsonArray article = new JsonArray();
        for (JsonElement e : arr(st.data, "columns")) {
            JsonObject c = e.getAsJsonObject();
            if (i(c, "type") != 1 && i(c, "type") != 2) continue;
            JsonObject t = new JsonObject();
            t.addProperty("id", s(c, "ct_id"));
            t.addProperty("column", s(c, "ct_name"));
            t.addProperty("type", (int) i(c, "type"));
            t.add("content", views(page(audiosIn(s(c, "ct_id")), 1, size), uid));
            article.add(t);
        }
        d.add("article", article);
        d.add("love", toArray(love(p.getOrDefault("ct_pid", ""), size, 0, uid)));
        d.add("hot", views(page(hot(), 1, size), uid));
        d.add("combine", arr(home, "combine"));
        JsonObject customer = obj(home, "customer");
        if (customer.size() > 0) {
            JsonObject c = single("title", s(customer, "title"));
            c.add("audioList", views(byIds(arr(customer, "audios")), uid));
            d.add("customer", c);
        }
        if ("1".equals(p.get("lesson"))) d.add("lessonList", toArray(page(filter(arr(st.data, "lessons"), x -> true), 1, size)));
        return d;
    }

    private JsonObject customerIndex(String uid) {
        JsonObject c = obj(st.data, "customer"), d = new JsonObject();
        d.addProperty("type", (int) i(c, "type"));
        d.addProperty("url", s(c, "url"));
        d.add("topList", views(byIds(arr(c, "top")), uid));
        JsonArray cols = new JsonArray();
        for (JsonElement e : arr(c, "columns")) {
            JsonObject col = column(e.getAsString()), o = new JsonObject();
            o.addProperty("columnId", s(col, "ct_id"));
            o.addProperty("ct_id", s(col, "ct_id"));
            o.addProperty("ct_name", s(col, "ct_name"));
            o.addProperty("logo", s(col, "logo"));
            o.add("audioList", views(page(audiosIn(s(col, "ct_id")), 1, 3), uid));
            cols.add(o);
        }
        d.add("columnList", cols);
        d.add("advertList", arr(c, "adverts"));
        return d;
    }

    private List<JsonObject> byIds(JsonArray ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : ids) {
            JsonObject a = st.audioA(e.getAsString());
            if (a != null) out.add(a);
        }
        return out;
    }

    private JsonArray messages(String aid, int page, int size) {
        JsonArray out = new JsonArray();
        for (JsonObject m : page(st.messagesOf("a:" + aid), page, size)) {
            JsonObject u = st.user(s(m, "uid")), o = new JsonObject();
            o.addProperty("am_id", s(m, "id"));
            o.addProperty("a_id", aid);
            o.addProperty("user_id", s(m, "uid"));
            o.addProperty("am_content", s(m, "content"));
            o.addProperty("am_add_time", s(m, "time"));
            o.addProperty("u_head", s(u, "u_head"));
            o.addProperty("u_name", s(u, "u_name"));
            out.add(o);
        }
        return out;
    }

    private JsonArray sharers(String aid, int page, int size) {
        JsonArray out = new JsonArray();
        for (JsonObject r : page(st.recordsOf(st.shares, aid), page, size)) {
            JsonObject u = st.user(s(r, "uid")), o = new JsonObject();
            o.addProperty("a_id", aid);
            o.addProperty("user_id", s(r, "uid"));
            o.addProperty("am_add_time", s(r, "time"));
            o.addProperty("u_head", s(u, "u_head"));
            o.addProperty("u_name", s(u, "u_name"));
            out.add(o);
        }
        return out;
    }

    /** A member shows once among an audio's sharers. */
    private void recordShare(String uid, String aid) {
        for (JsonObject r : st.recordsOf(st.shares, aid)) if (s(r, "uid").equals(uid)) return;
        st.record(st.shares, uid, aid);
    }

    private Set<String> subscriptions(JsonObject u) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonElement e : arr(u, "subscriptions")) out.add(e.getAsString());
        return out;
    }

    private static JsonObject colView(JsonObject c, Set<String> subs) {
        JsonObject o = new JsonObject();
        o.addProperty("ct_id", s(c, "ct_id"));
        o.addProperty("ct_name", s(c, "ct_name"));
        o.addProperty("subscribe", subs.contains(s(c, "ct_id")) ? 1 : 0);
        return o;
    }

    /** The user's system messages followed by the data's broadcast ones, newest first. */
    private List<JsonObject> systemMessages(JsonObject u) {
        List<JsonObject> all = new ArrayList<>(st.list(u, "systemMessages"));
        all.addAll(filter(arr(st.data, "systemMessages"), m -> true));
        all.sort((x, y) -> Long.compare(i(y, "add_time"), i(x, "add_time")));
        return all;
    }

    /** Card lookup by the longest matching prefix of the data's bank table. */
    private JsonObject bankInfo(String number) {
        String no = number.replace(" ", "");
        if (!no.matches("\\d{16,19}")) return null;
        JsonObject best = null;
        for (JsonElement e : arr(st.data, "banks")) {
            JsonObject b = e.getAsJsonObject();
            if (no.startsWith(s(b, "prefix")) && (best == null || s(b, "prefix").length() > s(best, "prefix").length())) best = b;
        }
        if (best == null) return null;
        JsonObject card = new JsonObject();
        card.addProperty("icon", s(best, "icon"));
        card.addProperty("bank", s(best, "bank"));
        card.addProperty("cardType", s(best, "cardType"));
        card.addProperty("cardNumber", no);
        return card;
    }

    private static JsonObject single(String k, Object v) {
        JsonObject o = new JsonObject();
        if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, String.valueOf(v));
        return o;
    }
}
