/*
 * Stand-in for the app's backend server (the host at APIs.BASE_URL, http://203.0.113.9), which can't be had here.
 * A small HTTP server on 127.0.0.1 answering every endpoint of the Service interfaces, GetAccessKey's and OSSUpload's
 * token calls and the content package, in the envelope MyGsonResponseBodyConverter reads: {code, message, data}
 * [+ push], HTTP 200, no gzip, Set-Cookie JSESSIONID. State lives in memory (Store); every answer is computed from
 * what was sent before. SMS codes are printed, as the SMS gateway would send them. Billing answers unpaid.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@SuppressWarnings("unchecked")
public class BackendServer {

    public static final String BUCKET = "bykj-gx-oss-bucket1";
    private static final Map<String, String> SECRETS = new ConcurrentHashMap<>();
    /** Stages, props, coin packages and ads the server offers: its catalog, not the users' state. */
    private static final String CATALOG = "{stage:[{stageId:1,stageName:'初识',stagePicture:'stage/1.png',unlockMedalCount:0},"
            + "{stageId:2,stageName:'熟读',stagePicture:'stage/2.png',unlockMedalCount:3},{stageId:3,stageName:'精通',stagePicture:'stage/3.png',unlockMedalCount:10}],"
            + "prop:[{propId:1,propName:'鲜花',propType:'1',isOverlay:1,overlayCount:99,buyLimit:99,parameter1:'10',parameter2:'人气+10',price:10,propIcon:'prop/1.png'},"
            + "{propId:2,propName:'书卷',propType:'1',isOverlay:1,overlayCount:99,buyLimit:5,parameter1:'50',parameter2:'人气+50',price:50,propIcon:'prop/2.png'}],"
            + "coin:[{id:'1',value:100,price:'1',icon:'coin/1.png'},{id:'2',value:1200,price:'10',icon:'coin/2.png'},{id:'3',value:15000,price:'100',icon:'coin/3.png'}],"
            + "ad:[{id:1,pic:'ad/1.png',url:'about:blank',startTime:'',endTime:'',sysflag:0}]}";
    private static final long WEEK = 7L * 24 * 3600 * 1000;

    private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final Store db = new Store();
    private final Map<String, Object> catalog = gson.fromJson(CATALOG, Map.class);
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, Map<String, Object>> books = new HashMap<>();
    private final Random random = new Random();
    private HttpServer http;
    private int versionCode;
    private List<String> objectKeys = new ArrayList<>();

    /** Binds 127.0.0.1 (the port of an earlier run in this process, else a free one) and points guoxue.api at it. */
    public static BackendServer start() {
        BackendServer server = new BackendServer();
        String old = System.getProperty("guoxue.api", "");
        try {
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1",
                    old.startsWith("http://127.0.0.1:") ? Integer.parseInt(old.substring(17)) : 0), 0);
        } catch (IOException busy) {
            try {
                server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        server.http.createContext("/", server::exchange);
        server.http.start();
        System.setProperty("guoxue.api", "http://127.0.0.1:" + server.http.getAddress().getPort());
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The content package /publish/* hands out: book JSON objects in the OSS bucket. */
    public synchronized void setContent(int versionCode, List<String> objectKeys) {
        this.versionCode = versionCode;
        this.objectKeys = new ArrayList<>(objectKeys);
        books.clear();
    }

    /** The last SMS code sent to this phone, as its owner would read it. */
    public synchronized String smsTo(String tel) {
        return sms.get(tel);
    }

    /** The reports and feedback received (uid, tapesId, content), as the service's staff would read them. */
    public synchronized List<Map<String, Object>> reports() {
        return db.where("report");
    }

    /** The secret of an access key this server issued (for the OSS stand-in to check signatures). */
    public static String secretOf(String accessKeyId) {
        return SECRETS.get(accessKeyId);
    }

    private void exchange(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String me = ex.getRequestHeaders().getFirst("uid");
        String path = ex.getRequestURI().getPath();
        Map<String, Object> reply;
        synchronized (this) {
            reply = answer(path, p, me == null ? "" : me);
            List<Map<String, Object>> queued = db.where("push", "userId", me);
            if (!queued.isEmpty() && !path.equals("/User/getPersonPush.do")) {
                reply.put("push", m("type", "TEXT", "content", queued.get(0).get("content")));
                db.delete("push", "id", queued.get(0).get("id"));
            }
        }
        String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
        String session = cookie.matches(".*JSESSIONID=\\w{1,32};.*") ? cookie.replaceAll(".*JSESSIONID=(\\w+);.*", "$1")
                : UUID.randomUUID().toString().replace("-", "");
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(String path, Map<String, String> p, String me) {
        String uid = first(p.get("uid"), p.get("userId"), p.get("userid"), p.get("uId"), me);
        Map<String, Object> u = db.first("user", "uid", uid);
        String target = p.get("uid_target");
        switch (path) {
            // ---- account
            case "/User/login.do": {
                String type = s(p.get("type")), account = s(p.get("account"));
                Map<String, Object> found = db.first("user", accountField(type), account);
                if (type.equals("1")) {
                    if (found == null || p.get("password") == null || !p.get("password").equals(found.get("password")))
                        return r("400", "账号或密码错误", null);
                } else if (found == null && !account.isEmpty() && !accountField(type).equals("tel")) {
                    found = newUser(accountField(type), account);
                } else if (found == null) {
                    return r("400", "账号不存在", null);
                }
                found.put("token", UUID.randomUUID().toString());
                return r(found.get("nickName") == null ? "401" : "200", "登录成功", login(found));
            }
            case "/User/createUserName.do": {
                Map<String, Object> found = db.first("user", accountField(s(p.get("type"))), s(p.get("account")));
                if (found == null) return r("400", "账号不存在", null);
                found.put("nickName", p.get("nickName"));
                found.put("sex", s(p.get("sex")));
                return r("200", "资料已保存", login(found));
            }
            case "/User/sendSmsBeforeLogin.do":
            case "/User/sendSmsAfterLogin.do": {
                String tel = s(p.get("tel")), type = s(p.get("type"));
                Map<String, Object> owner = db.first("user", "tel", tel);
                if (owner != null && (type.equals("102") || type.equals("1"))) return r("300", "该手机号已注册", null);
                String code = String.format("%06d", random.nextInt(1000000));
                sms.put(tel, code);
                System.out.println("SMS to " + tel + ": 验证码 " + code);
                return r("200", "验证码已发送", m("userId", owner == null ? "" : owner.get("uid"),
                        "headImg", owner == null ? "" : owner.get("headUrl"), "messageCode", type.equals("104") ? code : null));
            }
            case "/User/createUserByTel.do": {
                String tel = s(p.get("tel"));
                if (!code(tel, p.get("messageCode"))) return r("400", "验证码错误", null);
                if (db.first("user", "tel", tel) != null) return r("300", "该手机号已注册", null);
                Map<String, Object> created = newUser("tel", tel);
                created.put("password", p.get("pass"));
                created.put("token", UUID.randomUUID().toString());
                return r("200", "注册成功", login(created));
            }
            case "/User/modifyPassword.do": {
                Map<String, Object> owner = db.first("user", "tel", s(p.get("tel")));
                if (owner == null || !code(s(p.get("tel")), p.get("modifyCode"))) return r("400", "验证码错误", null);
                owner.put("password", p.get("password"));
                return r("200", "密码已修改", null);
            }
            case "/User/modifyTel.do": {
                String newTel = s(p.get("newTel"));
                if (u == null || !(code(newTel, p.get("modifyCode")) || code(s(p.get("tel")), p.get("modifyCode"))))
                    return r("400", "验证码错误", null);
                if (db.first("user", "tel", newTel) != null) return r("300", "该手机号已绑定", null);
                u.put("tel", newTel);
                return r("200", "手机号已更换", newTel);
            }
            case "/User/bindTel.do": {
                String tel = s(p.get("tel"));
                if (u == null || !code(tel, p.get("messageCode"))) return r("400", "验证码错误", null);
                if (db.first("user", "tel", tel) != null) return r("300", "该手机号已绑定", null);
                u.put("tel", tel);
                u.put("password", p.get("pass"));
                return r("200", "绑定成功", tel);
            }
            case "/User/bindAccount.do":
            case "/User/cancelAccount.do": {
                // Binding names the platform by its own codes: 1 Weibo, 2 WeChat, 3 QQ.
                String field = new String[]{"", "sina", "wechat", "qq"}[Math.max(0, Math.min(3, parseInt(p.get("type"))))];
                if (u == null || field.isEmpty()) return r("400", "账号类型错误", null);
                if (path.endsWith("cancelAccount.do")) {
                    u.remove(field);
                    return r("200", "已解除绑定", null);
                }
                if (db.first("user", field, s(p.get("account"))) != null) return r("300", "该账号已绑定", null);
                u.put(field, s(p.get("account")));
                return r("200", "绑定成功", null);
            }
            case "/User/changePass.do":
                if (u == null || !s(u.get("password")).equals(p.get("oldPass"))) return r("400", "原密码错误", null);
                u.put("password", p.get("newPass"));
                return r("200", "密码已修改", null);
            case "/User/modifyNickName.do":
            case "/User/modifySex.do":
            case "/User/modifyDistrict.do":
            case "/User/modifyPersionSignature.do": {
                if (u == null) return r("400", "用户不存在", null);
                String field = path.contains("Nick") ? "nickName" : path.contains("Sex") ? "sex" : path.contains("District") ? "district" : "signature";
                u.put(field, p.get(field));
                return r("200", "修改成功", null);
            }
            // ---- people
            case "/User/getPersonalInfo.do": {
                if (u == null) return r("400", "用户不存在", null);
                String[] d = s(u.get("district")).split(",");
                Map<String, Object> info = person(u, me);
                info.putAll(m("qq", flag(u, "qq"), "wechat", flag(u, "wechat"), "sina", flag(u, "sina"),
                        "blacker", db.where("black", "uid", uid).size(), "district", d.length < 3 ? null : m("province", d[0], "city", d[1], "county", d[2]),
                        "userTel", s(u.get("tel")), "follows", db.where("follow", "follower", uid).size(),
                        "followed", db.where("follow", "followed", uid).size(), "personSignature", s(u.get("signature"))));
                return r("200", "", info);
            }
            case "/User/getMyCount.do":
                return r("200", "", m("black", db.where("black", "uid", uid).size(), "follows", db.where("follow", "follower", uid).size(),
                        "fens", db.where("follow", "followed", uid).size()));
            case "/User/getUsersInfo_byIds.do": {
                List<Object> list = new ArrayList<>();
                for (String id : s(p.get("uids")).split("[,;\\s]+")) {
                    Map<String, Object> one = db.first("user", "uid", id);
                    if (one != null) list.add(person(one, me));
                }
                return r("200", "", list);
            }
            case "/User/getUsersInfo_byAccounts.do": {
                List<Object> list = new ArrayList<>();
                for (String account : s(p.get("accountsList")).split("[,;\\s]+")) {
                    for (String field : s(p.get("accountsType")).equals("3") ? new String[]{"tel"} : new String[]{"qq", "wechat", "sina"}) {
                        Map<String, Object> one = db.first("user", field, account);
                        if (one != null) list.add(m("userId", account, "userImg", one.get("headUrl"), "uid", one.get("uid"),
                                "nickName", one.get("nickName"), "sex", one.get("sex"), "followed", follows(me, one.get("uid"))));
                    }
                }
                return r("200", "", list);
            }
            case "/Util/searchFromApp.do":
            case "/User/searchAssociatedUsers_nameLike.do":
            case "/User/getAssociatedUsers.do":
            case "/User/getBlackUsers.do": {
                String word = first(p.get("param"), p.get("name"));
                String type = path.contains("getBlack") ? "3" : path.contains("getAssociated") ? (s(p.get("type")).equals("1") ? "2" : "1") : s(p.get("type"));
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> one : db.where("user")) {
                    Object id = one.get("uid");
                    boolean related = path.contains("searchFromApp") ? !String.valueOf(id).equals(me)
                            : type.equals("1") ? follows(me, id) : type.equals("2") ? follows(id, me) : db.first("black", "uid", me, "target", id) != null;
                    if (related && (word.isEmpty() || s(one.get("nickName")).contains(word) || word.equals(String.valueOf(id)) || word.equals(one.get("tel"))))
                        list.add(person(one, me));
                }
                return r("200", "", list);
            }
            case "/User/checkFollowed.do":
                return r("200", "", follows(p.get("follower"), p.get("followed")) ? 1 : 0);
            case "/User/addFriend.do":
                if (db.first("user", "uid", target) == null || follows(me, target)) return r("300", "已关注", null);
                db.insert("follow", "follower", me, "followed", target);
                queue(target, name(me) + " 关注了你");
                return r("200", "关注成功", null);
            case "/User/cancelFriend.do":
                db.delete("follow", "follower", me, "followed", target);
                return r("200", "已取消关注", null);
            case "/User/addBlacker.do":
                if (db.first("black", "uid", me, "target", target) == null) db.insert("black", "uid", me, "target", target);
                db.delete("follow", "follower", me, "followed", target);
                return r("200", "已加入黑名单", null);
            case "/User/cancelBlacker.do": {
                db.delete("black", "uid", me, "target", target);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> b : db.where("black", "uid", me)) list.add(person(db.first("user", "uid", b.get("target")), me));
                return r("200", "已移出黑名单", list);
            }
            case "/User/tapesReport.do":
            case "/User/feedBack.do":
                db.insert("report", "uid", first(uid, me), "tapesId", p.get("tapesId"), "content", first(p.get("content"), target));
                return r("200", "已提交", "");
            // ---- tapes, comments, collections, photos
            case "/Read/tapesCommit.do": {
                if (u == null) return r("400", "用户不存在", null);
                Map<String, Object> chapter = chapter(p.get("flag"));
                Map<String, Object> tape = db.insert("tape", "uid", u.get("uid"), "tapesName", p.get("tapes"), "size", s(p.get("size")),
                        "chapterId", s(p.get("flag")), "chapterName", s(p.get("chapter")), "compent", s(p.get("comment")),
                        "speed", first(p.get("speed"), "1"), "commitTime", now(), "top", "0",
                        "bookId", chapter == null ? 0 : chapter.get("bookId"), "belongBook", chapter == null ? "" : chapter.get("bookName"));
                return r("200", "上传成功", String.valueOf(tape.get("id")));
            }
            case "/User/delUserTapes.do":
                return db.delete("tape", "id", p.get("tapesId"), "uid", uid) > 0 ? r("200", "已删除", "") : r("400", "作品不存在", null);
            case "/User/tapesTop.do": {
                Map<String, Object> tape = db.first("tape", "id", p.get("tapesId"), "uid", uid);
                if (tape == null) return r("400", "作品不存在", null);
                for (Map<String, Object> t : db.where("tape", "uid", uid)) t.put("top", t == tape && !"1".equals(tape.get("top")) ? "1" : "0");
                return r("200", "1".equals(tape.get("top")) ? "已置顶" : "已取消置顶", "");
            }
            case "/User/getTapes.do": {
                Map<String, Object> tape = db.first("tape", "id", p.get("tapesId"));
                if (tape == null) return r("400", "作品不存在", null);
                db.insert("listen", "tapeId", tape.get("id"), "uid", me, "time", System.currentTimeMillis());
                Map<String, Object> info = tape(tape, me);
                Map<String, Object> owner = db.first("user", "uid", tape.get("uid"));
                List<Object> recent = new ArrayList<>();
                for (Map<String, Object> l : db.where("listen", "tapeId", tape.get("id"))) {
                    Map<String, Object> listener = db.first("user", "uid", l.get("uid"));
                    if (listener != null) recent.add(0, m("id", s(listener.get("uid")), "imgUrl", listener.get("headUrl")));
                }
                info.putAll(m("headUrl", owner.get("headUrl"), "fens", db.where("follow", "followed", owner.get("uid")).size(),
                        "isFollow", follows(me, owner.get("uid")) ? "1" : "2", "size", parseInt(tape.get("size")),
                        "giveTotalCount", String.valueOf(sum(db.where("gift", "tapesId", tape.get("id")), "count")),
                        "recentUser", recent, "giveAwayList", givers(tape.get("id"))));
                return r("200", "", info);
            }
            case "/User/getUserTapesInfo.do": {
                List<Map<String, Object>> tapes = tapes(uid, me);
                tapes.sort(Comparator.comparing(t -> !"1".equals(t.get("top"))));
                return page(m("tapesTotal", String.valueOf(tapes.size())), "tapes", tapes, p, "total");
            }
            case "/User/getUserInfo.do": {
                if (u == null) return r("400", "用户不存在", null);
                Map<String, Object> works = m("tapes", tapes(uid, me), "transferTotal", db.where("collect", "uid", uid, "type", "1").size(),
                        "collectTotal", db.where("collect", "uid", uid, "type", "2").size(), "tapesTotal", db.where("tape", "uid", uid).size(),
                        "follower", String.valueOf(db.where("follow", "followed", uid).size()), "follow", String.valueOf(db.where("follow", "follower", uid).size()),
                        "listened", String.valueOf(listened(uid)), "userName", u.get("nickName"), "userId", uid,
                        "personSignature", s(u.get("signature")), "headUrl", u.get("headUrl"));
                works.putAll(level(u));
                works.put("nextLevelExp", works.get("nextExp"));
                return r("200", "", works);
            }
            case "/User/upComment.do": {
                Map<String, Object> tape = db.first("tape", "id", p.get("tapesId"));
                if (tape == null || u == null) return r("400", "作品不存在", null);
                db.insert("comment", "tapesId", tape.get("id"), "comment", p.get("comment"), "commentDate", now(),
                        "commentUser", u.get("nickName"), "commentUserUrl", u.get("headUrl"));
                if (!String.valueOf(tape.get("uid")).equals(uid)) queue(tape.get("uid"), u.get("nickName") + " 评论了你的作品");
                return r("200", "评论成功", "");
            }
            case "/User/getTapesComment.do":
                return page(m(), "comments", db.where("comment", "tapesId", p.get("tapesId")), p, "total");
            case "/User/collectAndTransferCommit.do": {
                String type = s(p.get("type"));
                if (type.equals("2") && db.first("collect", "uid", uid, "type", "2", "tapeId", p.get("tapeId")) != null)
                    return r("300", "已收藏", null);
                db.insert("collect", "uid", uid, "type", type, "flag", p.get("flag"), "tapeId", s(p.get("tapeId")), "chapterId", s(p.get("chapterId")),
                        "chapter", s(p.get("chapter")), "tapesUid", s(p.get("tapesUid")), "chaptereEndId", p.get("chaptereEndId"), "commitTime", now());
                return r("200", type.equals("2") ? "收藏成功" : "分享成功", null);
            }
            case "/User/deleteCollectAndTransfer.do":
                return db.delete("collect", "id", p.get("collectAndTransferId"), "uid", uid) > 0 ? r("200", "已删除", "") : r("400", "记录不存在", null);
            case "/User/collectAndTransferList.do": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> c : db.where("collect", "uid", uid, "type", s(p.get("type")))) list.add(collected(c, me));
                return page(m("transferTotal", db.where("collect", "uid", uid, "type", "1").size(), "collectTotal",
                        db.where("collect", "uid", uid, "type", "2").size(), "tapesTotal", db.where("tape", "uid", uid).size()), "tapes", list, p, "totalCount");
            }
            case "/User/uploadPhotos.do":
                db.insert("photo", "uid", uid, "url", p.get("ossKey"), "currentImg", true);
                return r("200", "上传成功", null);
            case "/User/getPhotosList.do": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> ph : db.where("photo", "uid", p.get("id"))) list.add(m("albumId", ph.get("id"), "url", ph.get("url"), "currentImg", ph.get("currentImg")));
                return r("200", "", list);
            }
            case "/User/changePhotoStatus.do": {
                Map<String, Object> ph = db.first("photo", "id", p.get("photoId"), "uid", uid);
                if (ph == null) return r("400", "照片不存在", null);
                if (s(p.get("type")).equals("2")) db.delete("photo", "id", ph.get("id"));
                else ph.put("currentImg", false);
                return r("200", "修改成功", "");
            }
            // ---- gold, props, gifts
            case "/shop/getPropertyConfigList.do":
            case "/shop/buyShopGoods.do": {
                if (u == null) return r("400", "用户不存在", null);
                if (path.contains("buy")) {
                    Map<String, Object> prop = find(list("prop"), "propId", p.get("propId"));
                    int count = parseInt(p.get("count")), limit = prop == null ? 0 : parseInt(prop.get("buyLimit"));
                    if (prop == null || count <= 0) return r("400", "商品不存在", null);
                    if (limit > 0 && packCount(uid, prop.get("propId")) + count > limit) return r("400", "超过购买上限", null);
                    if (parseInt(u.get("coins")) < count * parseInt(prop.get("price"))) return r("400", "金币不足，请充值", m("coinsNumber", u.get("coins")));
                    u.put("coins", parseInt(u.get("coins")) - count * parseInt(prop.get("price")));
                    addPack(uid, prop.get("propId"), count);
                }
                return r("200", path.contains("buy") ? "购买成功" : "", m("coinsNumber", u.get("coins"), "propertyConfig", list("prop")));
            }
            case "/shop/getCoinsList.do": {
                if (u == null) return r("400", "用户不存在", null);
                // the app loads a package's icon as it comes: the full address of its picture in the bucket
                List<Object> coins = new ArrayList<>();
                for (Object coin : list("coin")) {
                    Map<String, Object> c = new LinkedHashMap<>((Map<String, Object>) coin);
                    c.put("icon", ossUrl() + "/" + c.get("icon"));
                    coins.add(c);
                }
                return r("200", "", m("coinsNumber", String.valueOf(u.get("coins")), "coinsList", coins));
            }
            case "/shop/getInventoryList.do": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> item : db.where("pack", "uid", uid)) {
                    Map<String, Object> prop = find(list("prop"), "propId", item.get("goodsId"));
                    if (parseInt(item.get("count")) > 0) list.add(m("goodsId", s(item.get("goodsId")), "price", s(prop.get("price")), "proCount", item.get("count"), "propertyConfig", prop));
                }
                return r("200", "", list);
            }
            case "/shop/giveAway.do": {
                int count = parseInt(p.get("count"));
                String goodsId = s(p.get("goodsId")), to = s(p.get("giveUid"));
                if (count <= 0 || packCount(uid, goodsId) < count) return r("400", "背包中数量不足", null);
                if (db.first("user", "uid", to) == null) return r("400", "用户不存在", null);
                addPack(uid, goodsId, -count);
                db.insert("gift", "from", uid, "to", to, "goodsId", goodsId, "count", count, "tapesId", s(p.get("tapesId")), "time", System.currentTimeMillis());
                queue(to, name(uid) + " 送给你 " + count + " 个" + find(list("prop"), "propId", goodsId).get("propName"));
                return r("200", "赠送成功", null);
            }
            case "/shop/giveAwayList.do":
                return page(m("recentUser", new ArrayList<>()), "giveAwayList", givers(p.get("tapesId")), p, "total");
            case "/shop/giveAwayUidList.do": {
                List<Object> list = new ArrayList<>();
                for (Object prop : list("prop")) {
                    Map<String, Object> pr = (Map<String, Object>) prop;
                    int n = sum(db.where("gift", "from", p.get("giveUid"), "tapesId", p.get("tapesId"), "goodsId", s(pr.get("propId"))), "count");
                    if (n > 0) list.add(m("propName", pr.get("propName"), "giveUid", parseInt(p.get("giveUid")), "totalNumber", String.valueOf(n), "propIcon", pr.get("propIcon")));
                }
                return r("200", "", list);
            }
            case "/pay/getOrderInfo.do": {
                Map<String, Object> coin = null;
                for (Object c : list("coin")) if (s(((Map<String, Object>) c).get("id")).equals(s(p.get("coinsId")))) coin = (Map<String, Object>) c;
                if (u == null || coin == null) return r("400", "没有该充值项", null);
                return r("200", "", "orderId=" + UUID.randomUUID() + "&uid=" + uid + "&coinsId=" + coin.get("id")
                        + "&count=" + s(p.get("count")) + "&price=" + coin.get("price"));
            }
            case "/pay/getWXOrderInfo.do":
            case "/pay/callBackAliPay":
                return r("400", "未支付", null);
            // ---- stages, ranks, master works
            case "/Stage/getStageConf.do": {
                List<Object> list = new ArrayList<>();
                for (Object stage : list("stage")) {
                    Map<String, Object> st = new LinkedHashMap<>((Map<String, Object>) stage);
                    st.put("sysflag", u != null && parseInt(u.get("medal")) >= parseInt(st.get("unlockMedalCount")) ? 1 : 0);
                    list.add(st);
                }
                return r("200", "", list);
            }
            case "/Util/getLocalRank.do":
            case "/Util/getTotalRank.do": {
                String district = u == null ? "" : s(u.get("district"));
                if (path.contains("Local") && district.isEmpty()) return r("402", "请先绑定地区", null);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> tape : db.where("tape")) {
                    Map<String, Object> owner = db.first("user", "uid", tape.get("uid"));
                    if (path.contains("Total") || district.equals(owner.get("district"))) list.add(rank(tape, owner));
                }
                // every board shows its rows' gifts, the total ones (types 1, 2) or this week's (3, 4): the rows go by that figure
                String key = parseInt(p.get("type")) > 2 ? "weeklyGifts" : "totalGifts";
                list.sort(Comparator.comparing(x -> -parseInt(x.get(key))));
                return list.isEmpty() ? r("400", "暂无排名", null) : r("200", "", list);
            }
            case "/Read/getGoodBook.do":
            case "/Read/getGoodBookList.do":
            case "/Read/getGoodBookListSearch.do": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> book : books().values()) {
                    Map<String, Object> work = goodBook(book);
                    if (path.endsWith("getGoodBook.do") && s(p.get("workId")).equals(s(work.get("workId")))) return r("200", "", work);
                    if (s(work.get("bookName")).contains(s(p.get("searchName")))) list.add(work);
                }
                return path.endsWith("getGoodBook.do") ? r("400", "作品不存在", null) : r("200", "", list);
            }
            case "/Read/GoodBookRecordCommit.do":
                db.insert("goodRecord", "type", p.get("type"), "workId", p.get("workId"), "userId", p.get("userId"));
                return r("200", "", db.where("goodRecord", "userId", p.get("userId")));
            case "/Read/getGoodBookChapterList.do": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> book : books().values())
                    for (Object c : (List<Object>) book.get("chapters")) {
                        int id = parseInt(((Map<String, Object>) c).get("chapterId"));
                        if (id >= parseInt(p.get("beginChapterId")) && id <= parseInt(p.get("endChapterId"))) list.add(c);
                    }
                return r("200", "", list);
            }
            // ---- chant plans and progress
            case "/Read/getPlans.do": {
                Map<String, Object> book = books().get(s(p.get("bookId")));
                return book == null ? r("400", "书籍不存在", null) : r("200", "", plans(book, uid));
            }
            case "/Read/planCommit.do":
                return planCommit(u, p);
            case "/Read/getProgress.do": {
                if (u == null) return r("400", "用户不存在", null);
                List<Object> progress = new ArrayList<>();
                for (Map<String, Object> book : books().values()) {
                    int done = 0, readers = 0;
                    for (Map<String, Object> plan : plans(book, uid)) done += (boolean) plan.get("done") ? 1 : 0;
                    for (Map<String, Object> one : db.where("user")) readers += db.first("plan", "uid", one.get("uid"), "bookId", book.get("bookId")) != null ? 1 : 0;
                    progress.add(m("bookId", parseInt(book.get("bookId")), "total", String.valueOf(((List<?>) book.get("planConfigs")).size()), "acquireMedal",
                            String.valueOf(done), "bookReader", book.get("reader"), "bookWriter", book.get("writer"), "currentReader", String.valueOf(readers)));
                }
                Map<String, Object> user = m("userId", s(u.get("uid")), "nickName", u.get("nickName"), "headImg", u.get("headUrl"), "stauts", status(u));
                user.putAll(level(u));
                return r("200", "", m("userInfo", user, "progress", progress));
            }
            case "/advertisement/getAdvertisementList.do":
                return r("200", "", list("ad"));
            // ---- content package, push, OSS keys
            case "/publish/checkForUpdate.do": {
                long size = 0;
                for (String key : objectKeys) size += Math.max(1, oss(key, "HEAD").getContentLengthLong() / 1024);
                return r("200", "", m("id", versionCode, "versionCode", String.valueOf(versionCode), "version", "1." + versionCode, "size", size,
                        "sysflag", 0, "comment", objectKeys.size() + " 本书", "publishDate", now(), "stataus", "1", "pubUser", "admin"));
            }
            case "/publish/downloadForUpdate.do": {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> book : books().values()) {
                    Map<String, Object> sentence = firstSentence(book);
                    list.add(m("id", s(book.get("bookId")), "bookId", parseInt(book.get("bookId")), "keyAndType", book.get("key"), "bookName", book.get("bookName"),
                            "fileKey", s(sentence.get("file")), "fileKey2", s(sentence.get("file2")), "versionCode", String.valueOf(versionCode),
                            "picIcon", book.get("picIcon"), "planPic", book.get("planPic")));
                }
                return r("200", "", list);
            }
            case "/User/getPersonPush.do": {
                Map<String, Object> push = db.first("push", "userId", uid);
                if (push == null) return r("400", "没有推送", null);
                db.delete("push", "id", push.get("id"));
                return r("200", "", push);
            }
            case "/getTokenForUrl.do": {
                List<Object> keys = new ArrayList<>();
                for (String type : new String[]{"1", "2", "3"}) {
                    Map<String, Object> key = credentials();
                    key.putAll(m("keyType", type, "bucket", BUCKET, "localUrl", ossUrl(), "Expiration", String.valueOf(System.currentTimeMillis() / 1000 + 3600)));
                    keys.add(key);
                }
                return r("200", "", keys);
            }
            case "/getToken.do":
            case "/Util/getKey.do": {
                Map<String, Object> key = credentials();
                key.put("Expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date(System.currentTimeMillis() + 3600000)));
                return r("200", "", path.equals("/getToken.do") ? key : key.get("AccessKeyId"));
            }
            case "/getTokenForAudio.do":
            case "/getTokenForImage.do": {
                String name = s(p.get("c_fileName"));
                String key = (path.contains("Audio") ? "audio/" : "image/") + first(me, "0") + "/" + System.currentTimeMillis()
                        + name.substring(Math.max(0, name.lastIndexOf('.')));
                Map<String, Object> up = credentials();
                String policy = Base64.getEncoder().encodeToString(gson.toJson(m("expiration", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                        .format(new Date(System.currentTimeMillis() + 3600000)), "conditions", new Object[]{m("bucket", BUCKET),
                        new Object[]{"eq", "$key", key}})).getBytes(StandardCharsets.UTF_8));
                up.putAll(m("bucket", BUCKET, "c_fileName", name, "s_fileName", key, "policy", policy, "success_action_status", "200",
                        "xosssecuritytoken", up.get("SecurityToken"), "signature", sign(s(up.get("AccessKeySecret")), policy), "localUrl", ossUrl()));
                return r("200", "", up);
            }
            default:
                return r("404", "没有这个接口: " + path, null);
        }
    }

    // ---- answers built from the store

    private Map<String, Object> newUser(String field, String account) {
        return db.insert("user", "uid", 10001 + db.where("user").size(), field, account, "headUrl", "", "sex", "1",
                "easemobPass", UUID.randomUUID().toString().substring(0, 8), "exp", 0, "coins", 100, "medal", 0);
    }

    private Map<String, Object> login(Map<String, Object> user) {
        return m("uid", user.get("uid"), "easemobPass", user.get("easemobPass"), "GxToken", user.get("token"));
    }

    private static String accountField(String loginType) {
        return new String[]{"tel", "tel", "qq", "wechat", "sina", "device"}[Math.max(0, Math.min(5, parseInt(loginType)))];
    }

    private boolean code(String tel, String given) {
        return given != null && given.equals(sms.get(tel)) && sms.remove(tel) != null;
    }

    private static int status(Map<String, Object> u) {
        return u.get("tel") == null && u.get("qq") == null && u.get("wechat") == null && u.get("sina") == null ? 2 : 0;
    }

    private static String flag(Map<String, Object> u, String field) {
        return u.get(field) == null ? "0" : "1";
    }

    private Map<String, Object> level(Map<String, Object> u) {
        int exp = parseInt(u.get("exp")), level = 1 + exp / 100;
        return m("level", String.valueOf(level), "exp", String.valueOf(exp), "nextExp", String.valueOf(level * 100));
    }

    private Map<String, Object> person(Map<String, Object> u, String viewer) {
        Map<String, Object> one = m("uid", s(u.get("uid")), "nickName", u.get("nickName"), "headUrl", u.get("headUrl"),
                "sex", s(u.get("sex")), "signature", s(u.get("signature")), "followed", follows(viewer, u.get("uid")));
        one.putAll(level(u));
        return one;
    }

    private boolean follows(Object follower, Object followed) {
        return db.first("follow", "follower", follower, "followed", followed) != null;
    }

    private String name(Object uid) {
        Map<String, Object> u = db.first("user", "uid", uid);
        return u == null ? "" : s(u.get("nickName"));
    }

    private void queue(Object uid, String content) {
        db.insert("push", "userId", s(uid), "content", content, "createTime", now(), "tapesId", "", "sysflag", 0);
    }

    private List<Map<String, Object>> tapes(String uid, String viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> tape : db.where("tape", "uid", uid)) list.add(0, tape(tape, viewer));
        return list;
    }

    private Map<String, Object> tape(Map<String, Object> tape, String viewer) {
        Map<String, Object> t = new LinkedHashMap<>(tape);
        t.putAll(m("tapeId", s(tape.get("id")), "nickName", name(tape.get("uid")), "listened", db.where("listen", "tapeId", tape.get("id")).size(),
                "commentCount", db.where("comment", "tapesId", tape.get("id")).size(), "shareCount", db.where("collect", "tapeId", tape.get("id"), "type", "1").size(),
                "gifts", sum(db.where("gift", "tapesId", tape.get("id")), "count"), "shareUrl", System.getProperty("guoxue.api")));
        return t;
    }

    private int listened(Object uid) {
        int n = 0;
        for (Map<String, Object> tape : db.where("tape", "uid", uid)) n += db.where("listen", "tapeId", tape.get("id")).size();
        return n;
    }

    private Map<String, Object> collected(Map<String, Object> c, String viewer) {
        // the 8-argument form (with chaptereEndId) collects a master work, whose tapeId is the workId
        Map<String, Object> tape = c.get("chaptereEndId") == null ? db.first("tape", "id", c.get("tapeId")) : null;
        Map<String, Object> book = tape == null ? books().get(s(c.get("tapeId"))) : null;
        Map<String, Object> row = tape == null ? m() : tape(tape, viewer);
        Map<String, Object> owner = db.first("user", "uid", tape == null ? c.get("uid") : tape.get("uid"));
        row.putAll(m("collectAndTransferId", s(c.get("id")), "commitTime", c.get("commitTime"), "tapeId", c.get("tapeId"),
                "tapesUid", c.get("tapesUid"), "userId", s(owner.get("uid")), "userName", owner.get("nickName"), "headUrl", owner.get("headUrl"),
                "follower", String.valueOf(db.where("follow", "followed", owner.get("uid")).size()), "follow", follows(viewer, owner.get("uid")) ? "1" : "2",
                "goodBook", book == null ? null : goodBook(book)));
        if (tape == null) row.putAll(m("tapesName", c.get("flag"), "chapterId", c.get("chapterId"), "chapterName", c.get("chapter"),
                "bookId", book == null ? 0 : parseInt(book.get("bookId")), "belongBook", book == null ? "" : book.get("bookName")));
        return row;
    }

    private List<Map<String, Object>> givers(Object tapesId) {
        Map<String, Map<String, Object>> byGiver = new LinkedHashMap<>();
        for (Map<String, Object> g : db.where("gift", "tapesId", tapesId)) {
            Map<String, Object> giver = db.first("user", "uid", g.get("from"));
            Map<String, Object> prop = find(list("prop"), "propId", g.get("goodsId"));
            Map<String, Object> row = byGiver.computeIfAbsent(s(g.get("from")), k -> m("giveUid", k, "giveUidName", giver.get("nickName"),
                    "giveUidImgUrl", giver.get("headUrl"), "goodsId", s(g.get("goodsId")), "goodsImg", prop.get("propIcon"), "toatlNumber", "0", "totalPopularityValue", "0"));
            row.put("toatlNumber", String.valueOf(parseInt(row.get("toatlNumber")) + parseInt(g.get("count"))));
            row.put("totalPopularityValue", String.valueOf(parseInt(row.get("totalPopularityValue")) + parseInt(g.get("count")) * parseInt(prop.get("parameter1"))));
        }
        List<Map<String, Object>> list = new ArrayList<>(byGiver.values());
        list.sort(Comparator.comparing(x -> -parseInt(x.get("totalPopularityValue"))));
        return list;
    }

    private Map<String, Object> rank(Map<String, Object> tape, Map<String, Object> owner) {
        long weekAgo = System.currentTimeMillis() - WEEK;
        int listens = 0, gifts = 0;
        for (Map<String, Object> l : db.where("listen", "tapeId", tape.get("id"))) listens += ((Number) l.get("time")).longValue() > weekAgo ? 1 : 0;
        for (Map<String, Object> g : db.where("gift", "tapesId", tape.get("id"))) gifts += ((Number) g.get("time")).longValue() > weekAgo ? parseInt(g.get("count")) : 0;
        String total = String.valueOf(db.where("listen", "tapeId", tape.get("id")).size()), totalGifts = String.valueOf(sum(db.where("gift", "tapesId", tape.get("id")), "count"));
        return m("uid", owner.get("uid"), "tapesId", tape.get("id"), "nickName", owner.get("nickName"), "chapter", tape.get("chapterName"),
                "imgUrl", owner.get("headUrl"), "totalListend", total, "totalGifts", totalGifts, "weeklyTotalListend", total, "weeklyTotalGifts", totalGifts,
                "weeklyListend", String.valueOf(listens), "weeklyGifts", String.valueOf(gifts));
    }

    private int packCount(Object uid, Object goodsId) {
        Map<String, Object> item = db.first("pack", "uid", uid, "goodsId", s(goodsId));
        return item == null ? 0 : parseInt(item.get("count"));
    }

    private void addPack(Object uid, Object goodsId, int count) {
        Map<String, Object> item = db.first("pack", "uid", uid, "goodsId", s(goodsId));
        if (item == null) db.insert("pack", "uid", s(uid), "goodsId", s(goodsId), "count", count);
        else item.put("count", parseInt(item.get("count")) + count);
    }

    private Map<String, Object> goodBook(Map<String, Object> book) {
        return m("workId", parseInt(book.get("bookId")), "bookName", book.get("bookName"), "beginChapterId", parseInt(book.get("beginChapterId")),
                "endChapterId", parseInt(book.get("endChapterId")), "charpterId", s(book.get("beginChapterId")), "file", s(firstSentence(book).get("file")),
                "workReader", book.get("reader"), "writer", book.get("writer"), "introduced", s(book.get("bookName")), "photo1", s(book.get("photo1")), "sysflag", 0, "array", book.get("array") == null ? new ArrayList<>() : book.get("array"));
    }

    /** Each plan of the book as StageModel, from this user's commits: a plan unlocks when the one before is done. */
    private List<Map<String, Object>> plans(Map<String, Object> book, Object uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        boolean open = true;
        for (Object config : (List<Object>) book.get("planConfigs")) {
            Map<String, Object> c = (Map<String, Object>) config;
            List<Map<String, Object>> commits = db.where("plan", "uid", uid, "planId", s(c.get("planId")));
            int count = Math.max(1, parseInt(c.get("count"))), rounds = commits.size();
            boolean done = rounds >= count;
            list.add(m("planId", s(c.get("planId")), "planTitle", c.get("planTitle"), "planType", c.get("planType"), "unlock", open,
                    "reading", open && !done, "done", done, "currentReadRound", rounds, "currentReadCount", rounds, "planReadCount", count,
                    "nextRound", Math.min(rounds + 1, count), "currentSentence", commits.isEmpty() ? "" : commits.get(rounds - 1).get("sentence"),
                    "Numberofdefeats", "0%", "exp", c.get("exp"), "firstExp", c.get("firstExp"), "medal", c.get("medal"), "firstMedal", c.get("firstMedal")));
            open = done;
        }
        return list;
    }

    private Map<String, Object> planCommit(Map<String, Object> u, Map<String, String> p) {
        String planId = s(p.get("planId"));
        for (Map<String, Object> book : books().values()) {
            List<Map<String, Object>> plans = plans(book, u == null ? "" : u.get("uid"));
            for (int i = 0; u != null && i < plans.size(); i++) {
                Map<String, Object> plan = plans.get(i);
                if (!plan.get("planId").equals(planId)) continue;
                if (!(boolean) plan.get("unlock")) return r("400", "计划未解锁", null);
                boolean first = !(boolean) plan.get("done");
                db.insert("plan", "uid", u.get("uid"), "bookId", book.get("bookId"), "planId", planId, "sentence", p.get("sentence"), "round", p.get("smallRound"));
                boolean doneNow = first && (boolean) plans(book, u.get("uid")).get(i).get("done");
                int exp = parseInt(plan.get(first ? "firstExp" : "exp")), medal = doneNow ? parseInt(plan.get(first ? "firstMedal" : "medal")) : 0;
                String before = s(level(u).get("level"));
                u.put("exp", parseInt(u.get("exp")) + exp);
                u.put("medal", parseInt(u.get("medal")) + medal);
                int beaten = 0, users = db.where("user").size();
                for (Map<String, Object> other : db.where("user")) beaten += parseInt(other.get("exp")) < parseInt(u.get("exp")) ? 1 : 0;
                return r("200", "", m("unlockid", doneNow && i + 1 < plans.size() ? parseInt(plans.get(i + 1).get("planId")) : 0,
                        "levelUp", !before.equals(level(u).get("level")), "medal", medal, "exp", exp, "Numberofdefeats", (beaten * 100 / Math.max(1, users)) + "%"));
            }
        }
        return r("400", "计划不存在", null);
    }

    /** The books of the content package, read from their JSON objects in the OSS bucket, by bookId. */
    private Map<String, Map<String, Object>> books() {
        if (books.isEmpty()) {
            for (String key : objectKeys) {
                try (InputStreamReader in = new InputStreamReader(oss(key, "GET").getInputStream(), StandardCharsets.UTF_8)) {
                    Map<String, Object> book = gson.fromJson(in, Map.class);
                    book.put("key", key);
                    books.put(s(book.get("bookId")), book);
                } catch (IOException e) {
                    System.out.println("BackendServer: content object " + key + " unreadable: " + e);
                }
            }
        }
        return books;
    }

    private Map<String, Object> chapter(Object chapterId) {
        for (Map<String, Object> book : books().values())
            for (Object c : (List<Object>) book.get("chapters"))
                if (parseInt(((Map<String, Object>) c).get("chapterId")) == parseInt(chapterId)) return book;
        return null;
    }

    private static Map<String, Object> firstSentence(Map<String, Object> book) {
        for (Object c : (List<Object>) book.get("chapters"))
            for (Object sentence : (List<Object>) ((Map<String, Object>) c).get("sentence")) return (Map<String, Object>) sentence;
        return new HashMap<>();
    }

    private static HttpURLConnection oss(String key, String method) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ossUrl() + "/" + key).openConnection();
            c.setRequestMethod(method);
            return c;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String ossUrl() {
        return System.getProperty("guoxue.oss", "http://oss-cn-hangzhou.aliyuncs.com") + "/" + BUCKET;
    }

    private Map<String, Object> credentials() {
        String id = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16), secret = UUID.randomUUID().toString().replace("-", "");
        SECRETS.put(id, secret);
        return m("AccessKeyId", id, "AccessKeySecret", secret, "SecurityToken", UUID.randomUUID().toString());
    }

    private static String sign(String secret, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- envelope and small helpers

    /** A page of rows, newest first: start and total (or totalCount) from the query; "400" once there are no more. */
    private Map<String, Object> page(Map<String, Object> data, String field, List<Map<String, Object>> rows, Map<String, String> p, String totalKey) {
        List<Map<String, Object>> list = new ArrayList<>(rows);
        if (!field.equals("giveAwayList") && !field.equals("tapes")) Collections.reverse(list);
        int start = Math.min(parseInt(p.get("start")), list.size()), total = p.get(totalKey) == null ? 10 : parseInt(p.get(totalKey));
        List<Map<String, Object>> page = list.subList(start, Math.min(list.size(), start + total));
        if (page.isEmpty()) return r("400", "没有更多了", null);
        data.put(field, new ArrayList<>(page));
        data.put("time", now());
        return r("200", "", data);
    }

    private List<Object> list(String name) {
        return (List<Object>) catalog.get(name);
    }

    private static Map<String, Object> find(List<Object> rows, String field, Object value) {
        for (Object row : rows) if (parseInt(((Map<String, Object>) row).get(field)) == parseInt(value)) return (Map<String, Object>) row;
        return null;
    }

    private static int sum(List<Map<String, Object>> rows, String field) {
        int n = 0;
        for (Map<String, Object> row : rows) n += parseInt(row.get(field));
        return n;
    }

    private static Map<String, Object> r(String code, String message, Object data) {
        return m("code", code, "message", message, "data", data);
    }

    private static Map<String, Object> m(Object... fieldsAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < fieldsAndValues.length; i += 2) map.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        return map;
    }

    private static String first(String... values) {
        for (String v : values) if (v != null && !v.isEmpty()) return v;
        return "";
    }

    private static String s(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static int parseInt(Object value) {
        try {
            return (int) Double.parseDouble(s(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void form(String encoded, Map<String, String> into) {
        if (encoded == null) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
