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
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the portal's servers (gateway, sign service and REST interfaces/*.do), not the real
 * portal. Plain JVM program on a localhost port; content comes from stubs/server/data.json, what the
 * app writes is kept in memory so a later read returns it.
 *
 * Gateway: POST /gateway/invoke, form appcode, method, encrypt, params (JSON object of strings).
 *   Reply {"code":"200","success":true,"message":"ok","data":"<business JSON text>"}; refusals carry
 *   another code (401 token/sign, 403 licence, 404 unknown method) and success false.
 * Sign: POST /sign/ with the params as form fields, data = md5(sorted k=v joined by & + "&key=" + signSecret);
 *   POST /gateway/jpaas with the same fields plus sign, checked, then answered by interface_id.
 * REST: GET or POST /api/interfaces/NAME.do, reply the business JSON itself; a refused token is HTTP 401.
 * tokenuuid (when sent) must equal md5(uniquecode + salt + id), salt from data.json "salts", id = uuid, udid or tokenid.
 *
 * Start: mvn -q test-compile exec:java@server (port from -Dportal.port, default 8686).
 */
public class PortalServer {
    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, List<JsonObject>> store = new LinkedHashMap<>();

    public PortalServer(int port, String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/gateway/", this::gateway);
        http.createContext("/sign/", this::sign);
        http.createContext("/api/interfaces/", this::rest);
    }

    public static PortalServer start(int port) throws IOException {
        PortalServer server = new PortalServer(port, System.getProperty("portal.data", "stubs/server/data.json"));
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    // 应用的 portal.server 设置取这个地址
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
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
        Map<String, String> form = form(ex);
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
        if (!path.endsWith("/invoke")) {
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
        String reply = answer(method, params);
        if (reply == null) {
            // JSSDK 授权（许可证校验）：替身一律拒绝
            envelope(ex, "qdhfxyz".equals(method) ? "403" : "404",
                    "qdhfxyz".equals(method) ? "未授权" : "未知方法：" + method, null);
        } else {
            envelope(ex, "200", "ok", reply);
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
        Map<String, String> params = form(ex);
        String refusal = check(params);
        if (refusal != null) {
            reply(ex, 401, "{\"result\":\"false\",\"message\":\"" + refusal + "\"}");
            return;
        }
        String body = newsRest(name, params);
        if (body != null) {
            reply(ex, 200, body);
            return;
        }
        if ("mybookcates.do".equals(name)) {
            // type 1 订阅，其他取消订阅
            List<JsonObject> subs = list("subscriptions");
            subs.removeIf(s -> s.get("loginid").getAsString().equals(params.get("loginid"))
                    && s.get("resourceid").getAsString().equals(params.get("resourceid")));
            if ("1".equals(params.get("type"))) {
                keep("subscriptions", params);
            }
            body = "{\"result\":\"true\",\"message\":\"操作成功\"}";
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
            out.add("resources", items);
            body = out.toString();
        } else if ("searchinfolist.do".equals(name)) {
            JsonArray items = new JsonArray();
            String keyword = params.getOrDefault("keyword", "");
            for (JsonElement info : data.getAsJsonObject("gateway").getAsJsonObject("infolist").getAsJsonArray("infolist")) {
                if (info.getAsJsonObject().get("title").getAsString().contains(keyword)) {
                    items.add(info);
                }
            }
            JsonObject out = new JsonObject();
            out.add("infolist", items);
            body = out.toString();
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

    // ---- news, service lists (qjd), web containers, push, product Weex modules: data.json "news" ----

    // 网关：hqyymy 按 appUrl 给出 JSSDK key/secret 与模块开关（没有单独配置的地址用 "default"）；
    // 其他方法取 news.gateway 里的内容
    private String newsGateway(String method, Map<String, String> params) {
        JsonObject news = data.getAsJsonObject("news");
        if ("hqyymy".equals(method)) {
            JsonObject byUrl = news.getAsJsonObject("hqyymy");
            JsonElement config = byUrl.get(params.getOrDefault("appUrl", ""));
            JsonObject out = new JsonObject();
            out.add("data", config == null ? byUrl.get("default") : config);
            return out.toString();
        }
        if ("jdaaszdycollect".equals(method) || "japplygroupvisitbury".equals(method)
                || "japplymattervisitbury".equals(method)) {
            keep(method, params);
            return "{\"result\":\"true\"}";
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

    // ---- helpers ----

    private synchronized List<JsonObject> list(String name) {
        return store.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private synchronized void keep(String name, Map<String, String> params) {
        list(name).add(new Gson().toJsonTree(params).getAsJsonObject());
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        parse(query, form);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), form);
        }
        return form;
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
}
