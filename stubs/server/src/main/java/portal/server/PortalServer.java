package portal.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the portal's servers (gateway, sign service and REST interfaces/*.do), not the real
 * portal. Plain JVM program on a localhost port; content comes from stubs/server/data.json, what the
 * app writes is kept in memory so a later read returns it.
 *
 * Gateway: POST /gateway/invoke, form appcode, method, encrypt, params (JSON object of strings).
 *   Reply {"code":"200","success":true,"message":"ok","data":"<business JSON text>"} (with encrypt=1 the data is
 *   RSA-encrypted by the stand-in's key pair; the app's decryption key then points at rsaPrivateKey()); refusals carry
 *   another code (401 token/sign, 403 licence, 404 unknown method) and success false.
 *   POST /gateway/upload (multipart: appcode, method, params and files; method mtwjsc) keeps the files and
 *   answers their addresses in data: {"result":"true","picjsonArray":"a,b","videojson":"…","voicejson":"…"}.
 * Sign: POST /sign/ with the params as form fields, data = md5(sorted k=v joined by & + "&key=" + signSecret);
 *   POST /gateway/jpaas with the same fields plus sign, checked, then answered by interface_id.
 * REST: GET or POST /api/interfaces/NAME.do, reply the business JSON itself; a refused token is HTTP 401.
 *   interfaces/upload.do (multipart: udid, uniquecode, tokenuuid, file…) keeps the files and answers
 *   {"code":"200","success":"true","data":"{\"result\":\"true\",\"fileurl\":\"a,b\"}"}.
 * Files: GET /files/NAME serves what was uploaded and the files of data.json "files" (a .png entry is a colour,
 *   drawn as a plain picture; any other entry is the file's text). "{server}" in data.json is this server's
 *   own address (built from the address it listens on), so the pictures and downloads it names are its own.
 * Users: data.json "login.users" sign in (idass/login.do) with login name, phone or ID number; idass/faceVerify.do
 *   passes a picture sent with a user's own ID number and name. The gateway's userlogin also knows the accounts
 *   registered through userregister (named by its nickname, or its account when none is sent, with an id of its own).
 *   updatepassword takes the code that sendcode last sent to the account (lastPhoneCode()).
 * tokenuuid (when sent) must equal md5(uniquecode + salt + id), salt from data.json "salts", id = uuid, udid or tokenid.
 *
 * Start: mvn -q test-compile exec:java@server (port from -Dportal.port, default 8686).
 */
public class PortalServer {
    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, List<JsonObject>> store = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();

    public PortalServer(int port, String dataFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)
                .replace("{server}", baseUrl())).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("files").entrySet()) {
            String value = e.getValue().getAsString();
            files.put(e.getKey(), e.getKey().endsWith(".png") ? png(java.awt.Color.decode(value))
                    : value.getBytes(StandardCharsets.UTF_8));
        }
        http.createContext("/gateway/", this::gateway);
        http.createContext("/sign/", this::sign);
        http.createContext("/api/interfaces/", this::rest);
        http.createContext("/face/", this::face);
        http.createContext("/files/", this::file);
    }

    public static PortalServer start(int port) throws IOException {
        PortalServer server = new PortalServer(port, System.getProperty("portal.data", "stubs/server/data.json"));
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    // 应用的 portal.server 设置取这个地址（替身所监听的地址）
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        PortalServer server = start(Integer.getInteger("portal.port", 8686));
        System.out.println("Portal stand-in at " + server.baseUrl() + " (run the app with -Dportal.server=" + server.baseUrl() + ")");
    }

    // ---- gateway ----

    private void gateway(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        List<Upload> uploads = new ArrayList<>();
        Map<String, String> form = form(ex, uploads);
        if (path.endsWith("/jpaas")) {
            if (!sign(form).equals(form.get("sign"))) {
                envelope(ex, "401", "sign 校验失败", null);
                return;
            }
            JsonElement reply = data.getAsJsonObject("jpaas").get(form.getOrDefault("interface_id", ""));
            if (reply == null) {
                envelope(ex, "404", "未知接口", null);
            } else {
                envelope(ex, "200", "ok", reply.toString());
            }
            return;
        }
        boolean upload = path.endsWith("/upload");
        if (!path.endsWith("/invoke") && !upload) {
            envelope(ex, "404", "未知地址", null);
            return;
        }
        Map<String, String> params = new TreeMap<>();
        JsonObject json = JsonParser.parseString(form.getOrDefault("params", "{}")).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            params.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
        }
        String refusal = check(params);
        if (refusal != null) {
            envelope(ex, "401", refusal, null);
            return;
        }
        String method = form.getOrDefault("method", "");
        if (upload) {
            // 网关上传（媒体文件上传 mtwjsc）：图片字段 picfile…、视频 videofile、录音 audiofile
            if (!"mtwjsc".equals(method)) {
                envelope(ex, "404", "未知方法：" + method, null);
                return;
            }
            JsonObject out = new JsonObject();
            out.addProperty("result", String.valueOf(!uploads.isEmpty()));
            out.addProperty("picjsonArray", keepFiles(uploads, "picfile"));
            out.addProperty("videojson", keepFiles(uploads, "videofile"));
            out.addProperty("voicejson", keepFiles(uploads, "audiofile"));
            envelope(ex, "200", "ok", out.toString());
            return;
        }
        String reply = pluginsGateway(form.getOrDefault("appcode", ""), method, params);
        if (reply == null) {
            reply = content(method, params);
        }
        if (reply == null) {
            reply = answer(method, params);
        }
        if (reply == null) {
            // JSSDK 授权（许可证校验）：替身一律拒绝
            envelope(ex, "qdhfxyz".equals(method) ? "403" : "404",
                    "qdhfxyz".equals(method) ? "未授权" : "未知方法：" + method, null);
        } else {
            envelope(ex, "200", "ok", "1".equals(form.get("encrypt")) ? rsaEncrypt(reply) : reply);
        }
    }

    // 网关方法：写入的保存下来，读取的从保存的记录或 data.json 取
    private String answer(String method, Map<String, String> params) {
        String newsReply = newsGateway(method, params);
        if (newsReply != null) {
            return newsReply;
        }
        switch (method) {
            case "qdhfxyz":
                return null;
            case "yyyhsjtj":
                keep("stats", params);
                return "{\"result\":\"true\"}";
            case "uploadfeed": {
                JsonObject feed = new JsonObject();
                feed.addProperty("uid", String.valueOf(list("feedback").size() + 1));
                feed.addProperty("siteId", params.getOrDefault("siteid", ""));
                feed.addProperty("content", params.getOrDefault("content", ""));
                feed.addProperty("contact", params.getOrDefault("contact", ""));
                feed.addProperty("ctime", String.valueOf(System.currentTimeMillis()));
                feed.addProperty("loginName", params.getOrDefault("loginname", ""));
                list("feedback").add(feed);
                return "{\"result\":\"true\",\"message\":\"提交成功\"}";
            }
            case "feedbacklist": {
                JsonArray items = new JsonArray();
                for (JsonObject feed : list("feedback")) {
                    if (feed.get("loginName").getAsString().equals(params.getOrDefault("loginname", ""))) {
                        items.add(feed);
                    }
                }
                JsonObject out = new JsonObject();
                out.add("infolist", items);
                return out.toString();
            }
            default:
                String mine = personal(method, params);
                if (mine != null) {
                    return mine;
                }
                JsonElement content = data.getAsJsonObject("gateway").get(method);
                return content == null ? null : content.toString();
        }
    }

    // ---- sign service ----

    private void sign(HttpExchange ex) throws IOException {
        envelope(ex, "200", "ok", sign(form(ex)));
    }

    private String sign(Map<String, String> form) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(form).entrySet()) {
            if (!"sign".equals(e.getKey())) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        return md5(sb.append("key=").append(data.get("signSecret").getAsString()).toString());
    }

    // ---- REST interfaces/*.do ----

    private void rest(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/interfaces/".length());
        List<Upload> uploads = new ArrayList<>();
        Map<String, String> params = form(ex, uploads);
        String refusal = check(params);
        if (refusal != null) {
            reply(ex, 401, "{\"result\":\"false\",\"message\":\"" + refusal + "\"}");
            return;
        }
        if ("upload.do".equals(name)) {
            // 文件上传：文件保存下来，data 为地址（多个以逗号分隔）
            JsonObject out = new JsonObject();
            out.addProperty("code", uploads.isEmpty() ? "400" : "200");
            out.addProperty("success", String.valueOf(!uploads.isEmpty()));
            out.addProperty("message", uploads.isEmpty() ? "没有文件" : "上传成功");
            JsonObject d = new JsonObject();
            d.addProperty("result", "true");
            d.addProperty("fileurl", keepFiles(uploads, ""));
            if (!uploads.isEmpty()) {
                out.addProperty("data", d.toString());
            }
            reply(ex, 200, out.toString());
            return;
        }
        String body = newsRest(name, params);
        if (body == null) {
            body = contentRest(name, params);
        }
        if (body != null) {
            reply(ex, 200, body);
            return;
        }
        body = login(name, params);
        if (body != null) {
            // 登录与用户中心，见下方单独的一段
        } else if ("mybookcates.do".equals(name)) {
            // type 1 订阅，其他取消订阅
            List<JsonObject> subs = list("subscriptions");
            subs.removeIf(s -> s.get("loginid").getAsString().equals(params.get("loginid"))
                    && s.get("resourceid").getAsString().equals(params.get("resourceid")));
            if ("1".equals(params.get("type"))) {
                keep("subscriptions", params);
            }
            body = "{\"result\":\"success\",\"message\":\"操作成功\"}";
        } else if ("mybookcateslist.do".equals(name)) {
            JsonArray items = new JsonArray();
            for (JsonObject s : list("subscriptions")) {
                if (s.get("loginid").getAsString().equals(params.getOrDefault("loginid", ""))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("resourceid", s.get("resourceid").getAsString());
                    items.add(item);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("result", "success");
            out.add("resource", items);
            body = out.toString();
        } else if (personalRest(name, params) != null) {
            body = personalRest(name, params);
        } else {
            JsonElement content = data.getAsJsonObject("rest").get(name);
            if (content == null) {
                reply(ex, 404, "{\"result\":\"false\",\"message\":\"未知接口\"}");
                return;
            }
            body = content.toString();
        }
        reply(ex, 200, body);
    }

    // ---- personal screens: messages, message settings, favourites, subscriptions, legacy login ----
    // Content under data.json "personal"; what the app writes is kept in the store.

    private JsonObject personal() {
        return data.getAsJsonObject("personal");
    }

    // 网关方法；不是个人中心页面的方法返回 null
    private String personal(String method, Map<String, String> params) {
        String account = params.getOrDefault("account", "");
        switch (method) {
            case "pushinfolist":
                // 带 account 为用户消息分页，否则为系统消息
                return params.containsKey("account") ? userMessages(account) : personal().get("systemMessages").toString();
            case "getMessageListweb":
                return userMessages(account);
            case "jmsremovemsgweb":
                keep("removedMessages", params);
                return "{\"success\":true}";
            case "getsubcriptionstateweb": {
                JsonArray items = new JsonArray();
                for (JsonElement e : personal().getAsJsonArray("msgApps")) {
                    JsonObject app = e.getAsJsonObject().deepCopy();
                    app.addProperty("account", account);
                    String state = "0";
                    for (JsonObject sub : list("msgSubscriptions")) {
                        if (same(sub, account, "account") && sub.get("appcode").getAsString().equals(app.get("appcode").getAsString())) {
                            state = sub.get("state").getAsString();
                        }
                    }
                    app.addProperty("subscriptionState", state);
                    items.add(app);
                }
                JsonObject out = new JsonObject();
                out.addProperty("success", true);
                out.add("data", items);
                return out.toString();
            }
            case "subscriptionweb":
                keep("msgSubscriptions", params);
                return "{\"success\":true,\"message\":\"" + ("1".equals(params.get("state")) ? "订阅成功" : "已取消订阅") + "\"}";
            case "inquireCollect": {
                JsonArray items = new JsonArray();
                for (JsonObject c : list("collects")) {
                    if (same(c, params.getOrDefault("userId", ""), "userId") && same(c, params.getOrDefault("type", ""), "type")) {
                        // 收藏的信息带上它的栏目、时间、图片等；列表样式 listtype 1（标题+时间）
                        JsonObject info = info(c.get("collectId").getAsString());
                        JsonObject item = info == null ? new JsonObject() : info.deepCopy();
                        item.remove("content");
                        if (!item.has("listtype")) {
                            item.addProperty("listtype", "1");
                        }
                        item.addProperty("titleid", c.get("collectId").getAsString());
                        item.addProperty("appid", c.get("collectId").getAsString());
                        item.addProperty("titletext", c.has("infoName") ? c.get("infoName").getAsString() : "");
                        item.addProperty("appname", c.has("infoName") ? c.get("infoName").getAsString() : "");
                        items.add(item);
                    }
                }
                JsonObject out = new JsonObject();
                out.add("resources", items);
                return out.toString();
            }
            case "userlogin": {
                JsonObject user = socialUser(params.getOrDefault("loginname", ""));
                for (JsonObject changed : list("passwords")) {
                    if (user != null && same(changed, params.getOrDefault("loginname", ""), "loginname")) {
                        user.addProperty("password", changed.get("password").getAsString());
                    }
                }
                if (user == null || !user.get("password").getAsString().equals(params.get("password"))) {
                    return "{\"result\":\"false\",\"message\":\"用户名或密码错误\"}";
                }
                JsonObject out = user.deepCopy();
                out.remove("password");
                out.addProperty("result", "true");
                return out.toString();
            }
            case "userregister":
            case "updatepassword": {
                boolean known = socialUser(params.getOrDefault("loginname", "")) != null;
                if ("userregister".equals(method) == known) {
                    return "{\"result\":\"false\",\"message\":\"" + (known ? "账号已注册" : "账号不存在") + "\"}";
                }
                String sent;
                synchronized (this) {
                    sent = phoneCodes.get(params.getOrDefault("loginname", ""));
                }
                // 找回密码要带上 sendcode 发给这个账号的验证码
                if ("updatepassword".equals(method) && !params.getOrDefault("code", "").equals(sent)) {
                    return "{\"result\":\"false\",\"message\":\"验证码错误\"}";
                }
                if ("userregister".equals(method)) {
                    params.put("userid", String.valueOf(100000 + list("registered").size()));
                    keep("registered", params);
                }
                keep("passwords", params);
                return "{\"result\":\"true\"}";
            }
            case "sendcode":
                keep("codes", params);
                sendCode(params.getOrDefault("loginname", ""));
                return "{\"result\":\"true\"}";
            case "findAllSiteByMobileId":
                return personal().get("sites").toString();
            case "sociallogin":
                // 第三方登录（QQ、微信）不可用：替身一律拒绝
                return "{\"result\":\"false\",\"message\":\"暂不支持第三方登录\"}";
            case "jdaascollect":
            case "jdaaszdycollect":
                keep("stats", params);
                return "{\"result\":\"true\"}";
            default:
                return null;
        }
    }

    // 邮箱、手机号账号：data.json 的用户（按账号、手机号或邮箱），或经应用注册的账号（logintype 0 邮箱，1 手机号）
    private JsonObject socialUser(String account) {
        for (Map.Entry<String, JsonElement> e : personal().getAsJsonObject("users").entrySet()) {
            JsonObject u = e.getValue().getAsJsonObject();
            if (e.getKey().equals(account) || same(u, account, "phone") || same(u, account, "email")) {
                return u.deepCopy();
            }
        }
        for (JsonObject r : list("registered")) {
            if (same(r, account, "loginname")) {
                JsonObject u = new JsonObject();
                u.addProperty("password", r.get("password").getAsString());
                u.addProperty("loginid", "u" + account);
                u.addProperty("userid", r.get("userid").getAsString());
                u.addProperty("name", r.has("nickname") && !r.get("nickname").getAsString().isEmpty() ? r.get("nickname").getAsString() : account);
                u.addProperty("1".equals(r.get("logintype").getAsString()) ? "phone" : "email", account);
                u.addProperty("usertype", "1");
                u.addProperty("type", r.get("logintype").getAsString());
                return u;
            }
        }
        return null;
    }

    // REST：订阅分类与栏目
    private String personalRest(String name, Map<String, String> params) {
        JsonElement reply = personal().getAsJsonObject("rest").get(name);
        return reply == null ? null : reply.toString();
    }

    private String userMessages(String account) {
        JsonArray items = new JsonArray();
        for (JsonElement e : personal().getAsJsonArray("userMessages")) {
            boolean removed = false;
            for (JsonObject r : list("removedMessages")) {
                removed |= r.get("iid").getAsString().equals(e.getAsJsonObject().get("iid").getAsString());
            }
            if (!removed && !account.isEmpty()) {
                items.add(e);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("data", items);
        return out.toString();
    }

    // 评论的点赞数：goodAdd 记下的 type 3（评论）中 titleid 为该评论 id 的次数
    private synchronized JsonObject withGoods(JsonObject comment) {
        int n = 0;
        for (JsonObject g : list("goods")) {
            n += same(g, "3", "type") && same(g, comment.get("commentid").getAsString(), "titleid") ? 1 : 0;
        }
        JsonObject out = comment.deepCopy();
        out.addProperty("goodnum", String.valueOf(n));
        return out;
    }

    private static boolean same(JsonObject kept, String value, String key) {
        return kept.has(key) && kept.get(key).getAsString().equals(value);
    }

    // ---- news, service lists (qjd), web containers, push, product Weex modules: data.json "news" ----

    // 网关：hqyymy 按 appUrl 给出 JSSDK key/secret 与模块开关（没有单独配置的地址取 gateway.hqyymy）；
    // 其他方法取 news.gateway 里的内容
    private String newsGateway(String method, Map<String, String> params) {
        JsonObject news = data.getAsJsonObject("news");
        JsonElement config = news.getAsJsonObject("hqyymy").get(params.getOrDefault("appUrl", ""));
        if ("hqyymy".equals(method) && config != null) {
            JsonObject out = new JsonObject();
            out.add("data", config);
            return out.toString();
        }
        if ("jdaaszdycollect".equals(method) || "japplygroupvisitbury".equals(method)
                || "japplymattervisitbury".equals(method)) {
            keep(method, params);
            return "{\"code\":\"200\",\"success\":\"true\",\"result\":\"true\"}";
        }
        JsonElement content = news.getAsJsonObject("gateway").get(method);
        return content == null ? null : content.toString();
    }

    // REST：getQiJianDian.do 按 type/parentid 取区域或部门的栏目，其余取 news.rest 里的内容
    private String newsRest(String name, Map<String, String> params) {
        JsonObject news = data.getAsJsonObject("news");
        if ("getQiJianDian.do".equals(name)) {
            JsonObject lists = news.getAsJsonObject("qijiandian");
            JsonElement list = lists.get(params.getOrDefault("parentid", ""));
            return (list == null ? lists.get("root") : list).toString();
        }
        JsonElement content = news.getAsJsonObject("rest").get(name);
        return content == null ? null : content.toString();
    }

    // ---- checks ----

    // tokenuuid 与 jis 签名校验，通过返回 null
    private String check(Map<String, String> params) {
        String token = params.get("tokenuuid");
        if (token != null) {
            boolean ok = false;
            for (JsonElement salt : data.getAsJsonArray("salts")) {
                for (String id : new String[]{"uuid", "udid", "tokenid"}) {
                    if (params.containsKey(id)
                            && md5(params.getOrDefault("uniquecode", "") + salt.getAsString() + params.get(id)).equals(token)) {
                        ok = true;
                    }
                }
            }
            if (!ok) {
                return "tokenuuid 校验失败";
            }
        }
        if (params.containsKey("sign") && params.containsKey("appmark") && params.containsKey("time")
                && params.containsKey("method")
                && !md5(params.get("appmark") + params.get("method") + params.get("time")).equals(params.get("sign"))) {
            return "sign 校验失败";
        }
        return null;
    }

    // ---- product Cordova plugins: page statistics (JmubaCollectPlugin, app code jmopennzjk) ----
    // The collected points are kept in the store under "collect"; the reply is data.json "plugins".collect.

    private String pluginsGateway(String appcode, String method, Map<String, String> params) {
        if ("jisnzjk".equals(appcode) && "generateticket".equals(method)) {
            // 网页登录插件取票据：发给请求里登录名所指的用户
            return ticket(user(params.getOrDefault("loginname", "")));
        }
        if (!"jmopennzjk".equals(appcode) || !"jdaaszdycollect".equals(method)) {
            return null;
        }
        keep("collect", params);
        return data.getAsJsonObject("plugins").get("collect").toString();
    }

    // ---- content screens: lists, articles, comments, likes, collects, columns, photos, search ----
    // Content under data.json "content"; what the app writes (comments, likes, collects) is kept in the store.

    private JsonObject content() {
        return data.getAsJsonObject("content");
    }

    // 网关方法；不是内容页的方法返回 null
    private String content(String method, Map<String, String> params) {
        String titleid = params.getOrDefault("titleid", "");
        switch (method) {
            case "infolist":
                return infolist(params);
            case "infocontent": {
                // 单条信息页只给 resourceid：取该栏目排在最前的一条
                JsonObject info = titleid.isEmpty() ? first(params.getOrDefault("resourceid", "")) : info(titleid);
                if (info == null) {
                    return "{\"modecode\":\"404\",\"message\":\"信息不存在\"}";
                }
                JsonObject out = info.deepCopy();
                out.addProperty("title", info.get("titletext").getAsString());
                return out.toString();
            }
            case "listComment": {
                JsonArray items = new JsonArray();
                for (JsonObject c : list("comments")) {
                    String of = c.get("titleid").getAsString();
                    if (of.equals(titleid) || of.equals(params.getOrDefault("resourceid", ""))) {
                        items.add(withGoods(c));
                    }
                }
                JsonObject out = new JsonObject();
                out.add("infolist", items);
                return out.toString();
            }
            case "addComment": {
                if (params.getOrDefault("context", "").trim().isEmpty()) {
                    return "{\"result\":\"false\",\"message\":\"评论内容不能为空\"}";
                }
                JsonObject c = new JsonObject();
                c.addProperty("commentid", String.valueOf(list("comments").size() + 1));
                c.addProperty("titleid", titleid);
                c.addProperty("name", params.getOrDefault("lgname", ""));
                c.addProperty("context", params.get("context"));
                c.addProperty("infotime", String.valueOf(System.currentTimeMillis()));
                c.addProperty("goodnum", "0");
                c.addProperty("isgood", "0");
                list("comments").add(c);
                return "{\"result\":\"true\",\"autoaudit\":\"true\"}";
            }
            case "infocount": {
                int n = 0;
                for (JsonObject c : list("comments")) {
                    if (c.get("titleid").getAsString().equals(titleid)) {
                        n++;
                    }
                }
                return "{\"commentnum\":\"" + n + "\"}";
            }
            case "goodAdd":
                keep("goods", params);
                return "{\"result\":\"true\"}";
            case "infoShareAdd":
                keep("shares", params);
                return "{\"result\":\"true\"}";
            case "addUserLike":
                if (!liked(params)) {
                    keep("likes", params);
                }
                return "{\"success\":true}";
            case "isUserLike": {
                int n = 0;
                for (JsonObject l : list("likes")) {
                    if (l.get("titleid").getAsString().equals(titleid)) {
                        n++;
                    }
                }
                return "{\"success\":true,\"data\":{\"islike\":" + (liked(params) ? 1 : 0) + ",\"likeNum\":" + n + "}}";
            }
            case "collect":
                if (!collected(params)) {
                    keep("collects", params);
                }
                return "{\"result\":\"true\",\"message\":\"添加成功\"}";
            case "cancelCollect":
                synchronized (this) {
                    list("collects").removeIf(c -> same(c, params, "userId") && same(c, params, "collectId"));
                }
                return "{\"result\":\"true\"}";
            case "isCollected":
                return "{\"result\":\"" + collected(params) + "\"}";
            case "chancatescol":
                return columns(params.getOrDefault("channelid", ""));
            case "catescol":
                return columns(params.getOrDefault("cateid", ""));
            case "pic": {
                JsonElement pics = content().getAsJsonObject("pics").get(titleid);
                return pics == null ? "{\"pics\":[]}" : pics.toString();
            }
            default:
                return null;
        }
    }

    // REST：searchinfolist.do 按关键字搜标题与摘要，分页（num、page）
    private String contentRest(String name, Map<String, String> params) {
        if (!"searchinfolist.do".equals(name)) {
            return null;
        }
        String keyword = params.getOrDefault("keyword", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : content().getAsJsonArray("infos")) {
            JsonObject info = e.getAsJsonObject();
            String text = info.get("titletext").getAsString() + " " + (info.has("titlesubtext") ? info.get("titlesubtext").getAsString() : "");
            if (!keyword.isEmpty() && text.contains(keyword)) {
                found.add(info);
            }
        }
        int num = Integer.parseInt(params.getOrDefault("num", "10"));
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        return resources(found.subList(Math.min(found.size(), (page - 1) * num), Math.min(found.size(), page * num)), found.size());
    }

    // type 1：第一页，page 为条数；type 2：orderid 之后的 page 条。resourceid 可为逗号分隔的多个栏目，
    // 每个栏目都有一项（翻过最后一条时 resourcetitle 为空）
    private String infolist(Map<String, String> params) {
        String[] ids = params.getOrDefault("resourceid", "").split(",");
        int count = Integer.parseInt(params.getOrDefault("page", "10"));
        String after = params.getOrDefault("orderid", "");
        List<JsonObject> page = new ArrayList<>();
        int total = 0;
        for (String resourceid : ids) {
            List<JsonObject> all = infosOf(resourceid);
            total += all.size();
            int n = 0;
            for (JsonObject info : all) {
                boolean later = !"2".equals(params.get("type")) || after.isEmpty() || info.get("orderid").getAsInt() > Integer.parseInt(after);
                if (later && n < count) {
                    page.add(info);
                    n++;
                }
            }
        }
        return resources(page, total, ids);
    }

    private List<JsonObject> infosOf(String resourceid) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : content().getAsJsonArray("infos")) {
            if (e.getAsJsonObject().get("resourceid").getAsString().equals(resourceid)) {
                all.add(e.getAsJsonObject());
            }
        }
        all.sort((a, b) -> a.get("orderid").getAsInt() - b.get("orderid").getAsInt());
        return all;
    }

    private JsonObject first(String resourceid) {
        List<JsonObject> all = infosOf(resourceid);
        return all.isEmpty() ? null : all.get(0);
    }

    // 按栏目分组成 {"flag","resource":[{resourceid,resname,infonum,resourcetitle}]}；ids 的栏目没有信息时也列出
    private String resources(List<JsonObject> infos, int total, String... ids) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (String id : ids) {
            groups.put(id, new JsonArray());
        }
        for (JsonObject info : infos) {
            groups.computeIfAbsent(info.get("resourceid").getAsString(), k -> new JsonArray()).add(info);
        }
        JsonArray resource = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject column = new JsonObject();
            column.addProperty("resourceid", g.getKey());
            JsonElement resname = content().getAsJsonObject("resnames").get(g.getKey());
            column.addProperty("resname", resname == null ? "" : resname.getAsString());
            column.addProperty("infonum", String.valueOf(total));
            column.add("resourcetitle", g.getValue());
            resource.add(column);
        }
        JsonObject out = new JsonObject();
        out.addProperty("flag", "1");
        out.add("resource", resource);
        return out.toString();
    }

    private String columns(String id) {
        JsonElement cols = content().getAsJsonObject("columns").get(id);
        JsonObject out = new JsonObject();
        out.addProperty("flag", "1");
        out.add("resource", cols == null ? new JsonArray() : cols);
        return out.toString();
    }

    private JsonObject info(String titleid) {
        for (JsonElement e : content().getAsJsonArray("infos")) {
            if (e.getAsJsonObject().get("titleid").getAsString().equals(titleid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized boolean liked(Map<String, String> params) {
        for (JsonObject l : list("likes")) {
            if (same(l, params, "titleid") && same(l, params, "loginid")) {
                return true;
            }
        }
        return false;
    }

    private synchronized boolean collected(Map<String, String> params) {
        for (JsonObject c : list("collects")) {
            if (same(c, params, "userId") && same(c, params, "collectId")) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(JsonObject kept, Map<String, String> params, String key) {
        return kept.has(key) && kept.get(key).getAsString().equals(params.getOrDefault(key, ""));
    }

    // ---- end of content screens ----

    // ---- helpers ----

    private synchronized List<JsonObject> list(String name) {
        return store.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private synchronized void keep(String name, Map<String, String> params) {
        list(name).add(new Gson().toJsonTree(params).getAsJsonObject());
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        return form(ex, new ArrayList<>());
    }

    // 表单字段；multipart 请求的文件放进 uploads
    private static Map<String, String> form(HttpExchange ex, List<Upload> uploads) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        parse(query, form);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), form);
        } else if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            // ISO-8859-1 keeps one char per byte, so the parts' bytes come back unchanged
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.ISO_8859_1);
            for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0 || part.startsWith("--")) {
                    continue;
                }
                String headers = part.substring(0, end);
                byte[] content = part.substring(end + 4, Math.max(end + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
                String field = header(headers, "name");
                String filename = header(headers, "filename");
                if (filename == null) {
                    form.put(field, new String(content, StandardCharsets.UTF_8));
                } else {
                    uploads.add(new Upload(field, filename, content));
                }
            }
        }
        return form;
    }

    private static String header(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    // multipart 请求里的一个文件
    private static final class Upload {
        final String field;
        final String filename;
        final byte[] content;

        Upload(String field, String filename, byte[] content) {
            this.field = field;
            this.filename = filename;
            this.content = content;
        }
    }

    // 保存字段名以 prefix 开头的文件，返回它们在本替身上的地址（逗号分隔）
    private String keepFiles(List<Upload> uploads, String prefix) {
        StringBuilder urls = new StringBuilder();
        for (Upload u : uploads) {
            if (u.field.startsWith(prefix)) {
                int dot = u.filename.lastIndexOf('.');
                String name = "u" + java.util.UUID.randomUUID().toString().substring(0, 8) + (dot < 0 ? "" : u.filename.substring(dot).toLowerCase());
                files.put(name, u.content);
                urls.append(urls.length() == 0 ? "" : ",").append(baseUrl()).append("files/").append(name);
            }
        }
        return urls.toString();
    }

    // GET /files/NAME：上传的文件与 data.json 的文件
    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = files.get(name);
        if (bytes == null) {
            reply(ex, 404, "{\"result\":\"false\",\"message\":\"文件不存在\"}");
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // 一张纯色图片（data.json 的图片文件）
    private static byte[] png(java.awt.Color color) {
        try {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 120, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(color);
            g.fillRect(0, 0, 160, 120);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void envelope(HttpExchange ex, String code, String message, String dataText) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("success", "200".equals(code));
        out.addProperty("message", message);
        if (dataText != null) {
            out.addProperty("data", dataText);
        }
        reply(ex, 200, out.toString());
    }

    private static void reply(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ==== 登录与用户中心：图形验证码、账号密码登录、第三方登录与绑定、证件有效期、
    // 免密登录绑定（bind_add_new / bind_query_new）、注销、社保卡签名。用户来自 data.json "login.users"；
    // 账号、密码、验证码由应用用 RSA 公钥加密，替身用自己的密钥对解密（应用的公钥指向 rsaPublicKey()）。====

    private final KeyPair rsa = newKeyPair();
    private final Map<String, String> captchas = new LinkedHashMap<>();
    private final Map<String, JsonObject> tokens = new LinkedHashMap<>();
    private final Map<String, String> bindings = new LinkedHashMap<>();
    private final Map<String, String> thirdParty = new LinkedHashMap<>();
    private final java.util.Set<String> disabled = new java.util.HashSet<>();
    private final Map<String, JsonObject> tickets = new LinkedHashMap<>();
    private String lastCaptcha = "";
    private final Map<String, String> phoneCodes = new LinkedHashMap<>();
    private String lastPhoneCode = "";

    // 最近一次发出的验证码（修改手机号、找回密码）
    public synchronized String lastPhoneCode() {
        return lastPhoneCode;
    }

    // 给号码或账号发一个六位验证码（替身记下，lastPhoneCode() 可读）
    private synchronized void sendCode(String to) {
        lastPhoneCode = Integer.toString(100000 + new java.util.Random().nextInt(900000));
        phoneCodes.put(to, lastPhoneCode);
    }

    // 应用加密用的公钥（Base64 X.509）
    public String rsaPublicKey() {
        return Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded());
    }

    // encrypt=1 的网关返回数据由这对密钥加密，应用的解密私钥（Base64 PKCS#8）指向这里
    public String rsaPrivateKey() {
        return Base64.getEncoder().encodeToString(rsa.getPrivate().getEncoded());
    }

    // 最近一次发出的验证码文字（图中所画）
    public synchronized String lastCaptcha() {
        return lastCaptcha;
    }

    private synchronized String login(String name, Map<String, String> params) {
        switch (name) {
            case "idass/loginImage.do": {
                String uuid = java.util.UUID.randomUUID().toString();
                String text = Integer.toString(1000 + new java.util.Random().nextInt(9000));
                captchas.put(uuid, text);
                lastCaptcha = text;
                JsonObject d = new JsonObject();
                d.addProperty("code", uuid);
                d.addProperty("captcha", captchaPng(text));
                return result("200", "true", "ok", d);
            }
            case "idass/login.do": {
                String expected = captchas.remove(params.getOrDefault("codeuuid", ""));
                if (expected == null || !expected.equalsIgnoreCase(rsaDecrypt(params.get("imagecode")))) {
                    return result("400", "false", "图形验证码错误", null);
                }
                JsonObject user = user(rsaDecrypt(params.get("loginname")));
                if (user == null || !user.get("password").getAsString().equals(rsaDecrypt(params.get("password")))) {
                    return result("401", "false", "用户名或密码错误", null);
                }
                return signedIn(user);
            }
            case "idass/thirdLogin.do": {
                JsonObject user = user(thirdParty.get(params.getOrDefault("account", "")));
                return user == null ? result("InvalidParameter", "false", "未绑定账号", null) : signedIn(user);
            }
            case "idass/wechatBind.do": {
                JsonObject user = tokens.get(rsaDecrypt(params.get("password")));
                if (user == null || params.getOrDefault("account", "").isEmpty()) {
                    return result("401", "false", "绑定失败，请重新登录", null);
                }
                thirdParty.put(params.get("account"), user.get("loginname").getAsString());
                return result("200", "true", "绑定成功", null);
            }
            case "idass/faceVerify.do": {
                // 人脸核验（注销前、实名复核）：证件号与姓名须属同一用户，照片须是一张图片；通过时发新令牌
                JsonObject user = user(rsaDecrypt(params.get("cardno")));
                byte[] face;
                try {
                    face = Base64.getMimeDecoder().decode(params.getOrDefault("face", ""));
                } catch (IllegalArgumentException e) {
                    face = new byte[0];
                }
                if (user == null || !user.get("USER_NAME").getAsString().equals(rsaDecrypt(params.get("name"))) || !isImage(face)) {
                    return result("401", "false", "人脸核验失败", null);
                }
                String accessToken = "at-" + java.util.UUID.randomUUID();
                tokens.put(accessToken, user);
                JsonObject out = JsonParser.parseString(result("200", "true", "核验通过", null)).getAsJsonObject();
                out.addProperty("accessToken", accessToken);
                return out.toString();
            }
            case "idass/perfectIdcard.do": {
                JsonObject user = user(params.getOrDefault("loginid", ""));
                if (user == null) {
                    return result("404", "false", "用户不存在", null);
                }
                JsonObject d = new JsonObject();
                d.addProperty("idCardExpired", user.get("idCardExpired").getAsString());
                return result("200", "true", "ok", d);
            }
            case "idass/disableAccount.do": {
                String loginname = rsaDecrypt(params.get("loginname"));
                JsonObject user = user(loginname);
                String phone = rsaDecrypt(params.get("phone"));
                if (user == null || !user.get("password").getAsString().equals(rsaDecrypt(params.get("password")))) {
                    return result("401", "false", "密码错误", null);
                }
                if (!phone.equals(user.get("MOBILE").getAsString()) && tokens.get(phone) != user) {
                    return result("401", "false", "身份校验失败", null);
                }
                disabled.add(user.get("loginname").getAsString());
                return result("200", "true", "注销成功", null);
            }
            case "idass/getIdassUserTikect.do": {
                // 令牌有效时发票据（免密登录绑定、网页办件用）
                return ticket(tokens.get(rsaDecrypt(params.get("accessToken"))));
            }
            case "idass/checkTicket.do": {
                // 免密登录：票据换新的令牌
                JsonObject user = tickets.get(params.getOrDefault("ticket", ""));
                if (user == null || disabled.contains(user.get("loginname").getAsString())) {
                    return ticketReply("false", "900", "用户信息已过期", null, null);
                }
                String accessToken = "at-" + java.util.UUID.randomUUID();
                tokens.put(accessToken, user);
                JsonObject out = JsonParser.parseString(ticketReply("true", "200", "ok", "accessToken", accessToken)).getAsJsonObject();
                out.addProperty("refreshToken", "rt-" + java.util.UUID.randomUUID());
                return out.toString();
            }
            case "idass/qrLogin.do": {
                // 电脑端扫码登录确认：手机端用户须已登录，二维码 5 分钟内有效
                boolean signedIn = false;
                for (JsonObject u : tokens.values()) {
                    signedIn |= u.get("USER_ID").getAsString().equals(params.getOrDefault("phoneUserId", ""));
                }
                if (!signedIn || params.getOrDefault("pcUserId", "").isEmpty()) {
                    return result("401", "false", "请先登录", null);
                }
                long created;
                try {
                    created = Long.parseLong(params.getOrDefault("codeCreateDate", ""));
                } catch (NumberFormatException e) {
                    created = 0;
                }
                if (System.currentTimeMillis() - created > 300_000) {
                    return result("410", "false", "二维码已过期", null);
                }
                JsonObject d = new JsonObject();
                d.addProperty("flag", "1");
                d.addProperty("expiryDate", Long.toString(created + 300_000));
                return result("200", "true", "授权成功", d);
            }
            case "idass/sendPhoneCode.do": {
                // 修改手机号：给新号码发短信验证码
                sendCode(params.getOrDefault("phone", ""));
                return result("200", "true", "发送成功", null);
            }
            case "idass/changePhone.do": {
                JsonObject user = user(params.getOrDefault("loginid", ""));
                String phone = params.getOrDefault("phone", "");
                if (user == null || phone.isEmpty() || !params.getOrDefault("code", "").equals(phoneCodes.get(phone))) {
                    return result("400", "false", "验证码错误", null);
                }
                phoneCodes.remove(phone);
                user.addProperty("MOBILE", phone);
                return result("200", "true", "修改成功", null);
            }
            case "idass/updateProauthLevel.do": {
                // 人脸核验通过后提升认证等级
                JsonObject user = user(params.getOrDefault("loginid", ""));
                if (user == null) {
                    return result("404", "false", "用户不存在", null);
                }
                user.addProperty("REAL_AUTH", "2");
                return result("200", "true", "认证成功", null);
            }
            case "bind/bind_add_new.do":
                bindings.put(params.getOrDefault("ticket", ""), params.getOrDefault("accountContent", ""));
                return result("200", "true", "开启成功", null);
            case "bind/bind_query_new.do": {
                String content = bindings.get(params.getOrDefault("ticket", ""));
                if (content == null || content.isEmpty()) {
                    return result("404", "false", "未开启免密登录", null);
                }
                JsonObject d = new JsonObject();
                d.addProperty("accountContent", content);
                return result("200", "true", "ok", d.toString());
            }
            case "setnewsignature_new.do": {
                String content = rsaDecrypt(params.get("encryContent"));
                if (content.isEmpty()) {
                    return result("400", "false", "请求失败", null);
                }
                JsonObject out = JsonParser.parseString(result("200", "true", "ok", null)).getAsJsonObject();
                out.addProperty("sign", md5(content + data.get("signSecret").getAsString()));
                return out.toString();
            }
            default:
                return null;
        }
    }

    // 登录成功：data 为 AES 加密的用户信息，另带三个令牌
    private String signedIn(JsonObject user) {
        if (disabled.contains(user.get("loginname").getAsString())) {
            return result("403", "false", "账号已注销", null);
        }
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.remove("idCardExpired");
        JsonObject out = JsonParser.parseString(result("200", "true", "登录成功",
                aes(info.toString(), data.getAsJsonObject("login").get("aesKey").getAsString()))).getAsJsonObject();
        String accessToken = "at-" + java.util.UUID.randomUUID();
        tokens.put(accessToken, user);
        out.addProperty("uuidToken", "ut-" + java.util.UUID.randomUUID());
        out.addProperty("accessToken", accessToken);
        out.addProperty("refreshToken", "rt-" + java.util.UUID.randomUUID());
        return out.toString();
    }

    // 给用户发票据（idass/checkTicket.do 换令牌）；没有该用户或已注销时 state 900 要求重新登录
    private synchronized String ticket(JsonObject user) {
        if (user == null || disabled.contains(user.get("loginname").getAsString())) {
            return ticketReply("false", "900", "用户信息已过期", null, null);
        }
        String ticket = "tk-" + java.util.UUID.randomUUID();
        tickets.put(ticket, user);
        return ticketReply("true", "200", "ok", "ticket", ticket);
    }

    private static String ticketReply(String result, String state, String msg, String key, String value) {
        JsonObject out = new JsonObject();
        out.addProperty("result", result);
        out.addProperty("state", state);
        out.addProperty("msg", msg);
        if (key != null) {
            out.addProperty(key, value);
        }
        return out.toString();
    }

    // 按登录名、手机号或身份证号找用户
    private JsonObject user(String account) {
        for (JsonElement u : data.getAsJsonObject("login").getAsJsonArray("users")) {
            for (String key : new String[]{"loginname", "MOBILE", "CARD_NO"}) {
                if (u.getAsJsonObject().get(key).getAsString().equalsIgnoreCase(account)) {
                    return u.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String result(String code, String success, String message, Object dataValue) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("success", success);
        out.addProperty("message", message);
        if (dataValue instanceof JsonElement) {
            out.add("data", (JsonElement) dataValue);
        } else if (dataValue != null) {
            out.addProperty("data", dataValue.toString());
        }
        return out.toString();
    }

    private String rsaEncrypt(String text) {
        try {
            return Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, rsa.getPublic(), text.getBytes(StandardCharsets.UTF_8), 117));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String rsaDecrypt(String text) {
        try {
            return new String(rsa(Cipher.DECRYPT_MODE, rsa.getPrivate(), Base64.getMimeDecoder().decode(text), 128), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    // RSA/ECB/PKCS1 over blocks of the given size (1024-bit key: 117 bytes in to encrypt, 128 to decrypt)
    private static byte[] rsa(int mode, java.security.Key key, byte[] in, int block) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i += block) {
            out.write(cipher.doFinal(in, i, Math.min(block, in.length - i)));
        }
        return out.toByteArray();
    }

    // AES/ECB/PKCS5，结果为小写十六进制（与应用的 AesUtils 相同）
    private static String aes(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES"));
            StringBuilder sb = new StringBuilder();
            for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String captchaPng(String text) {
        try {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(80, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, 80, 30);
            g.setColor(java.awt.Color.DARK_GRAY);
            g.drawString(text, 20, 20);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyPair newKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ==== 人脸核验：KSLivenessFragment 把活体最佳帧（Base64 图片）POST 到网页给的 faceInterface。
    // 替身不做人脸比对：请求体是一张 PNG/JPEG 图片即认作 data.json "face.person" 的人脸，其它一律核验失败。====

    private void face(HttpExchange ex) throws IOException {
        byte[] image;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            image = Base64.getMimeDecoder().decode(out.toString("UTF-8").trim().replace("\"", ""));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        JsonObject r = new JsonObject();
        if (isImage(image)) {
            r.addProperty("success", "true");
            r.addProperty("errCode", "0");
            r.addProperty("data", data.getAsJsonObject("face").getAsJsonObject("person").toString());
        } else {
            r.addProperty("success", "false");
            r.addProperty("errCode", "1");
            r.addProperty("errMsg", "人脸核验失败");
        }
        reply(ex, 200, r.toString());
    }

    private static boolean isImage(byte[] image) {
        boolean png = image.length > 8 && (image[0] & 0xFF) == 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G';
        boolean jpeg = image.length > 3 && (image[0] & 0xFF) == 0xFF && (image[1] & 0xFF) == 0xD8;
        return png || jpeg;
    }
}
