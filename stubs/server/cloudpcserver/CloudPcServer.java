/*
 * Every HTTP path goes through one handler. Under the instance lock, it first uses up any fault
 * set by fault(), then renders a web/ page or passes the request to answer(), and it sends 404
 * when neither knows the path. A queue socket is kept only when its uname matches the login token
 * from api/login. Each socket message first drops that user from every queue, and a queue message
 * then joins the product's line, where allocate() reserves free hosts for the head and offer()
 * pushes them. api/ensureUse turns a reservation into a session with a connect key. release() adds
 * the session's whole minutes to both use-time counters, then runs allocate() again.
 */
package cloudpcserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the cloud-PC back end (settings cloudpc.api.url and cloudpc.ws.url): the main
 * (api/), partner (yun/), open (open/) and WiFi sign-in (wifi/) services over HTTP, and the queue
 * websocket that pushes queueing_order and push_single_queueing. It keeps its own store: partner
 * users and their SDK accounts, login tokens, the products and their hosts (seed.json), queues,
 * consumption receipts, trades and use time. A host it hands out is only named (the Meal): no Windows host
 * or stream is behind it. The open service's app-key check always refuses. The SDK's web pages (web/)
 * are plain HTML for the user whose login token is the cookie "token".
 * Run by hand: java cloudpcserver.CloudPcServer [httpPort wsPort].
 */
public class CloudPcServer {
    private static CloudPcServer shared;
    private final Gson gson = new Gson();
    private final HttpServer http;
    private final WebSocketServer ws;
    private final Map<String, Partner> partners = new HashMap<>(), accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>(), receipts = new HashMap<>();
    private final Map<String, Host> hosts = new LinkedHashMap<>();
    private final Map<String, JsonObject> products = new HashMap<>(), wifiUsers = new HashMap<>();
    private final Map<String, LinkedList<Waiter>> queues = new HashMap<>();
    private final Map<String, long[]> usedMinutes = new HashMap<>();
    /** Per SDK account: the sessions paid through a consumption receipt, as {product name, price}. */
    private final Map<String, List<String[]>> trades = new HashMap<>();
    private final JsonArray presell, charges;
    private final Map<String, Integer> faults = new HashMap<>();

    static class Partner {
        String account, uname, password, mobile = "", nickname = "", useravatar = "", user_vip = "0", email = "", ext2 = "0";
    }

    static class Host {
        String resourceid, productcode, pcode, ip, port, holder, connectKey;
        long startedAt, reservedAt;

        /** Free, or offered to a user who let the offer lapse (no ensureUse within 90 s). */
        boolean free() {
            return holder == null || connectKey == null && System.currentTimeMillis() - reservedAt > 90_000;
        }
    }

    static class Waiter {
        String uname, gameMark;
        WebSocket socket;
    }

    public CloudPcServer(int httpPort, int wsPort) throws IOException {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedPath())), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement p : seed.getAsJsonArray("products")) {
            JsonObject product = p.getAsJsonObject();
            String code = product.get("code").getAsString();
            products.put(code, product);
            queues.put(code, new LinkedList<>());
            for (JsonElement h : product.getAsJsonArray("hosts")) {
                Host host = gson.fromJson(h, Host.class);
                host.resourceid = "R-" + host.pcode;
                host.productcode = code;
                hosts.put(host.resourceid, host);
            }
        }
        presell = seed.getAsJsonArray("presell");
        charges = seed.getAsJsonArray("charges");
        for (JsonElement u : seed.getAsJsonArray("wifiUsers")) {
            wifiUsers.put(u.getAsJsonObject().get("openid").getAsString(), u.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::handle);
        ws = new WebSocketServer(new InetSocketAddress("127.0.0.1", wsPort)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                Map<String, String> q = parse(URI.create(handshake.getResourceDescriptor()).getRawQuery());
                synchronized (CloudPcServer.this) {
                    if (q.get("uname") == null || !q.get("uname").equals(tokens.get(q.get("token")))) {
                        conn.close(4001, "token invalid");
                        return;
                    }
                }
                conn.setAttachment(q.get("uname"));
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                onSocketMessage(conn, JsonParser.parseString(message).getAsJsonObject());
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                leaveQueues(conn.getAttachment());
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
            }

            @Override
            public void onStart() {
            }
        };
        ws.setReuseAddr(true);
    }

    private static String seedPath() {
        return Files.exists(Paths.get("stubs/server/cloudpcserver/seed.json")) ? "stubs/server/cloudpcserver/seed.json"
                : "seed.json";
    }

    public CloudPcServer start() throws IOException {
        http.start();
        ws.start();
        for (int i = 0; ; i++) {
            try (java.net.Socket s = new java.net.Socket("127.0.0.1", ws.getPort())) {
                return this;
            } catch (IOException e) {
                if (i > 200) throw e;
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    /** For tests: the next answer on the path is this status with empty data instead (from 400, as the HTTP status). */
    public synchronized void fault(String path, int status) {
        faults.put(path, status);
    }

    public void stop() throws InterruptedException {
        http.stop(0);
        ws.stop();
    }

    /** One server for the test JVM, on the ports of cloudpc.api.url and cloudpc.ws.url (free ones when unset). */
    public static synchronized CloudPcServer shared() throws IOException {
        if (shared == null) {
            if (System.getProperty("cloudpc.api.url") == null) {
                System.setProperty("cloudpc.api.url", "http://127.0.0.1:" + freePort() + "/");
                System.setProperty("cloudpc.ws.url", "ws://127.0.0.1:" + freePort() + "/ws");
            }
            shared = new CloudPcServer(URI.create(System.getProperty("cloudpc.api.url")).getPort(),
                    URI.create(System.getProperty("cloudpc.ws.url")).getPort()).start();
        }
        return shared;
    }

    private static int freePort() throws IOException {
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8090, wsPort = args.length > 1 ? Integer.parseInt(args[1]) : 8091;
        new CloudPcServer(httpPort, wsPort).start();
        System.out.println("cloudpc.api.url=http://127.0.0.1:" + httpPort + "/  cloudpc.ws.url=ws://127.0.0.1:" + wsPort + "/ws");
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = parse(ex.getRequestURI().getRawQuery());
        p.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String path = ex.getRequestURI().getPath().substring(1), page;
        JsonObject answer;
        Integer fault;
        synchronized (this) {
            fault = faults.remove(path);
            page = path.startsWith("web/") ? page(path, ex.getRequestHeaders().getFirst("Cookie")) : null;
            answer = fault != null ? result(fault, "服务繁忙", new JsonObject()) : page != null ? null : answer(path, p);
        }
        byte[] body = (page != null ? page : answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (page != null ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(fault != null && fault >= 400 ? fault : page == null && answer == null ? 404 : 200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> map = new HashMap<>();
        if (form == null || form.isEmpty()) return map;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static JsonObject result(int status, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (data != null) o.add("data", new Gson().toJsonTree(data));
        return o;
    }

    private JsonObject answer(String path, Map<String, String> p) {
        Partner user = accounts.get(p.get("uname")), partner = partners.get(p.get("account"));
        switch (path) {
            case "api/login": {
                if (user == null || !user.password.equals(p.get("upasswd"))) return result(101, "账号或密码错误", null);
                String token = UUID.randomUUID().toString();
                tokens.put(token, user.uname);
                return result(100, "登录成功", map("token", token));
            }
            case "api/loginOut":
                if (user == null || !user.uname.equals(tokens.remove(p.get("token")))) return result(101, "登录已失效", null);
                leaveQueues(user.uname);
                return result(100, "退出成功", null);
            case "api/getUsedTime": {
                if (user == null) return result(101, "用户不存在", null);
                long[] used = usedMinutes.getOrDefault(user.uname, new long[2]);
                return result(100, "", map("todayUseTime", used[0], "useTime", used[1]));
            }
            case "api/getConnectStatus":
                return held(p.get("uname"), p.get("productcode"), null) != null ? result(100, "正在使用中", null) : result(101, "未在使用", null);
            case "api/ensureUse": {
                Host host = hosts.get(p.get("resourceid"));
                if (host == null || user == null || !user.uname.equals(host.holder)) return result(101, "资源已失效，请重新排队", null);
                String receipt = p.get("partner_data");
                if (receipt != null && !user.account.equals(receipts.remove(receipt))) return result(101, "消费确认无效", null);
                if (host.connectKey == null) {
                    host.connectKey = UUID.randomUUID().toString();
                    host.startedAt = System.currentTimeMillis();
                    JsonObject product = products.get(host.productcode);
                    if (receipt != null) trades.computeIfAbsent(user.uname, k -> new ArrayList<>()).add(new String[]{
                            product.get("name").getAsString(), product.get(vip(user) > 0 ? "vip_price" : "notvip_price").getAsString()});
                }
                return result(100, "", map("resourceid", host.resourceid, "productcode", host.productcode, "pcode", host.pcode,
                        "ip", host.ip, "port", host.port, "connect_key", host.connectKey, "login_name", user.uname));
            }
            case "api/cancelServer": {
                Host host = hosts.get(p.get("resourceid"));
                if (host == null || host.holder == null) return result(101, "资源不存在", null);
                release(host);
                return result(100, "已取消", null);
            }
            case "api/exitService":
            case "api/restart": {
                Host host = held(p.get("uname"), p.get("productcode"), p.get("connect_key"));
                if (host == null) return result(101, "服务不存在", null);
                if (path.equals("api/exitService")) release(host);
                return result(100, "", null);
            }
            case "api/getPrice": {
                List<String> prices = new ArrayList<>();
                for (String code : p.getOrDefault("productcodes", "").split(",")) {
                    if (!products.containsKey(code)) return result(101, "产品不存在:" + code, null);
                    prices.add(products.get(code).get("notvip_price").getAsString());
                }
                return result(100, "", prices);
            }
            case "yun/partnerRegister":
                if (p.get("account") == null || p.get("account").isEmpty()) return result(101, "账号为空", null);
                if (partner == null) {
                    partner = new Partner();
                    partner.account = p.get("account");
                    partner.uname = "dl" + (10000 + partners.size());
                    partner.password = UUID.randomUUID().toString().substring(0, 8);
                    partners.put(partner.account, partner);
                    accounts.put(partner.uname, partner);
                }
                return result(100, "", map("uname", partner.uname, "password", partner.password, "mobile", partner.mobile));
            case "yun/setPartnerInfo":
                if (partner == null) return result(101, "用户不存在", null);
                partner.user_vip = given(p.get("user_vip"), partner.user_vip);
                partner.email = given(p.get("email"), partner.email);
                partner.mobile = given(p.get("mobile"), partner.mobile);
                partner.nickname = given(p.get("nickname"), partner.nickname);
                partner.useravatar = given(p.get("useravatar"), partner.useravatar);
                return result(100, "", null);
            case "yun/checkUserExist":
            case "yun/getDetailInfo":
                if (partner == null) return result(path.equals("yun/checkUserExist") ? 102 : 101, "用户不存在", null);
                return result(100, "", map("uname", partner.uname, "password", partner.password, "vipGrade", vip(partner), "ext2", partner.ext2,
                        "preSell", "0", "info", map("nickname", partner.nickname, "useravatar", partner.useravatar, "ext2", partner.ext2,
                                "user_vip", partner.user_vip, "mobile", partner.mobile)));
            case "yun/getUserInfo":
                if (user == null || !user.password.equals(p.get("upasswd"))) return result(101, "账号或密码错误", null);
                return result(100, "", map("phone", user.mobile, "vipGrade", "" + vip(user), "uname", user.uname, "avatar", user.useravatar,
                        "ext", user.ext2, "preSell", "0"));
            case "yun/mobanUserMoneyTransfer":
                return partner == null ? result(101, "用户不存在", null) : result(100, "", null);
            case "yun/partnerOpenVipStatus":
                return partner != null && vip(partner) > 0 ? result(100, "已开通会员", null) : result(101, "未开通会员", null);
            case "yun/partnerConsumeConfirm": {
                if (partner == null) return result(101, "用户不存在", null);
                String receipt = UUID.randomUUID().toString();
                receipts.put(receipt, partner.account);
                return result(100, "", map("partner_data", receipt));
            }
            case "open/checkAppkey":
                return result(101, "appkey无效", null);
            case "wifi/getUserInfo": {
                JsonObject u = wifiUsers.get(p.get("openid"));
                JsonObject o = new JsonObject();
                o.addProperty("status", u == null ? 1 : 0);
                o.addProperty("message", u == null ? "用户不存在" : "");
                if (u != null) o.add("data", u);
                return o;
            }
            default:
                return null;
        }
    }

    /** A web/ page for the user of the cookie's token (a sign-in hint without one); null for an unknown page. */
    private String page(String path, String cookie) {
        Partner user = accounts.get(tokens.get(cookie == null ? "" : cookie.replaceFirst("^(?:.*;\\s*)?token=([^;]*).*$", "$1")));
        if (user == null) return "<html><body><p>请先登录</p></body></html>";
        List<String[]> paid = trades.getOrDefault(user.uname, new ArrayList<>());
        StringBuilder items = new StringBuilder();
        switch (path) {
            case "web/presell":
            case "web/charge":
                if (path.equals("web/charge")) items.append("<li>会员等级：").append(vip(user)).append("</li>");
                for (JsonElement o : path.equals("web/presell") ? presell : charges) {
                    items.append("<li>").append(o.getAsJsonObject().get("name").getAsString()).append(" ")
                            .append(o.getAsJsonObject().get("price").getAsString()).append("元</li>");
                }
                break;
            case "web/trade":
                for (String[] t : paid) items.append("<li>").append(t[0]).append(" ").append(t[1]).append("元</li>");
                break;
            case "web/points": {
                int points = 0; // one point per yuan paid
                for (String[] t : paid) points += Integer.parseInt(t[1]);
                items.append("<li>积分：").append(points).append("</li>");
                break;
            }
            default:
                return null;
        }
        return "<html><body><h1>" + user.uname + "</h1><ul>" + items + "</ul></body></html>";
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String given(String value, String old) {
        return value == null || value.isEmpty() || value.equals("null") ? old : value;
    }

    private static int vip(Partner p) {
        try {
            return Integer.parseInt(p.user_vip);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The host in use by the user for the product (and with the key, when one is given). */
    private Host held(String uname, String productcode, String key) {
        for (Host h : hosts.values()) {
            if (uname != null && uname.equals(h.holder) && h.productcode.equals(productcode) && h.connectKey != null
                    && (key == null || key.equals(h.connectKey))) return h;
        }
        return null;
    }

    private void release(Host host) {
        if (host.connectKey != null) {
            long minutes = (System.currentTimeMillis() - host.startedAt) / 60000;
            long[] used = usedMinutes.computeIfAbsent(host.holder, k -> new long[2]);
            used[0] += minutes;
            used[1] += minutes;
        }
        host.holder = host.connectKey = null;
        allocate(host.productcode);
    }

    // ---- queue websocket ----

    private synchronized void onSocketMessage(WebSocket conn, JsonObject msg) {
        String uname = conn.getAttachment(), type = msg.get("type").getAsString();
        leaveQueues(uname);
        if (!type.equals("queue")) return;
        String code = msg.has("productcode") ? msg.get("productcode").getAsString() : "";
        if (!products.containsKey(code)) return;
        Waiter w = new Waiter();
        w.uname = uname;
        w.socket = conn;
        w.gameMark = msg.has("game_mark") ? msg.get("game_mark").getAsString() : "";
        Host running = held(uname, code, null);
        if (running != null) {
            offer(w, running);
            return;
        }
        queues.get(code).add(w);
        pushOrders(code);
        allocate(code);
    }

    private synchronized void leaveQueues(String uname) {
        for (Map.Entry<String, LinkedList<Waiter>> q : queues.entrySet()) {
            if (q.getValue().removeIf(w -> w.uname.equals(uname))) pushOrders(q.getKey());
        }
    }

    private void pushOrders(String code) {
        int order = 0;
        for (Waiter w : queues.get(code)) push(w.socket, "queueing_order", map("order", ++order));
    }

    /** Hands free hosts of the product to the head of its queue. */
    private void allocate(String code) {
        LinkedList<Waiter> queue = queues.get(code);
        for (Host h : hosts.values()) {
            if (queue.isEmpty()) break;
            if (!h.productcode.equals(code) || !h.free()) continue;
            Waiter w = queue.poll();
            h.holder = w.uname;
            h.reservedAt = System.currentTimeMillis();
            offer(w, h);
            pushOrders(code);
        }
    }

    private void offer(Waiter w, Host h) {
        JsonObject product = products.get(h.productcode);
        JsonObject mould = new JsonObject();
        mould.addProperty("mould", "price_mould");
        mould.add("notvip_price", product.get("notvip_price"));
        mould.add("vip_price", product.get("vip_price"));
        push(w.socket, "push_single_queueing", map("txt", product.get("name").getAsString() + "资源已就绪", "mould_data", mould.toString(),
                "time_slot_in", 0, "time_slot_txt", "", "resourceid", h.resourceid, "productcode", h.productcode, "pcode", h.pcode,
                "product_vip", "" + vip(accounts.get(w.uname)), "login_name", w.uname, "game_mark", w.gameMark));
    }

    private void push(WebSocket socket, String type, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("data", gson.toJsonTree(data));
        if (socket.isOpen()) socket.send(o.toString());
    }
}
