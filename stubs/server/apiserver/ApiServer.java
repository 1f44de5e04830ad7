package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's API server (the setting qmnetbar.api.url): every ApiService endpoint and
 * the AppConstants URLs the screens post to, over its own in-memory store, with the seed data of
 * seed.json beside it. Requests are POSTs with query parameters (names case-insensitive); answers
 * are JSON with Success/Message, or HTTP 403 for a refused list call. FingerPrint is checked as
 * AppUtils.md5WithSalt computes it where ApiClient (or the screen's fixed URL) computes it. Pages
 * are 0-based. Payment is not here: GameUpgrade grants the grade the billing stand-in paid for.
 * Run by hand: see README ("API server stand-in").
 */
public final class ApiServer {
    static final String SALT = "YOUR_PASSWORD_SALT";
    static final String PASSWORD_KEY = "YOUR_PASSWORD_KEY";
    private static ApiServer shared;

    interface Route {
        Object call(Map<String, String> q) throws Refused;
    }

    static final class Refused extends Exception {
        Refused(String message) {
            super(message);
        }
    }

    /** A user: the UserInfo fields as sent, and what the server keeps beside them. */
    static final class User {
        final JsonObject info = new JsonObject();
        String password;
        final JsonArray records = new JsonArray(), messages = new JsonArray(), videos = new JsonArray(), apprentices = new JsonArray();
        JsonObject address = new JsonObject();
        final Set<String> usedCodes = new HashSet<>();
        final Map<String, String> taskDays = new HashMap<>();

        String name() {
            return info.get("UserName").getAsString();
        }

        String get(String field) {
            JsonElement e = info.get(field);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    private final HttpServer http;
    private final JsonObject seed;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> listRoutes = new HashSet<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** Verified phones, each with the signed-in user it is to be bound to ("" for none). */
    private final Map<String, String> verified = new HashMap<>();
    private final Map<String, String> sso = new LinkedHashMap<>();
    private final JsonArray groups;
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private byte[] body = new byte[0];
    private String bodyType;
    private int nextId = 1000;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String path = System.getProperty("qmnetbar.api.seed", "stubs/server/apiserver/seed.json");
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8).replace("{base}", url());
        seed = JsonParser.parseString(text).getAsJsonObject();
        groups = seed.getAsJsonArray("Groups");
        routes();
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on the port (0: a free one) of 127.0.0.1. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    /**
     * The one server of this JVM, on the port of qmnetbar.api.url when that names 127.0.0.1, else
     * on a free port that the setting is then pointed at.
     */
    public static synchronized ApiServer shared() throws IOException {
        if (shared == null) {
            Matcher m = Pattern.compile("http://127\\.0\\.0\\.1:(\\d+)").matcher(System.getProperty("qmnetbar.api.url", ""));
            shared = start(m.matches() ? Integer.parseInt(m.group(1)) : 0);
            System.setProperty("qmnetbar.api.url", shared.url());
        }
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The verification code last sent to the phone (what the user would read in the SMS). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) throws Exception {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API server stand-in at " + server.url() + " (run the app with -Dqmnetbar.api.url=" + server.url() + ")");
        Thread.currentThread().join();
    }

    private void route(String path, Route route) {
        routes.put(path.toLowerCase(Locale.ROOT), route);
    }

    private void routes() {
        // 账号
        route("/api/sso/SendVerifyCode.aspx", q -> {
            fp(q, q.get("Phone") + q.get("VerifyType"));
            String phone = q.get("Phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new Refused("手机号格式不正确");
            boolean known = byPhone(phone) != null;
            if ("1".equals(q.get("VerifyType")) && known) throw new Refused("该手机号已注册");
            if (!"1".equals(q.get("VerifyType")) && !known) throw new Refused("该手机号未注册");
            // No SMS goes out. The four-digit code is only kept in memory for the matching
            // VerifyCode or register call, and for lastCode.
            codes.put(phone, String.format(Locale.ROOT, "%04d", random.nextInt(10000)));
            return result(1, "验证码已发送");
        });
        route("/api/sso/VerifyCode.aspx", q -> {
            fp(q, q.get("Phone") + q.get("Code") + opt(q, "UserName"));
            if (q.get("Code") == null || !q.get("Code").equals(codes.get(q.get("Phone")))) throw new Refused("验证码错误");
            codes.remove(q.get("Phone"));
            verified.put(q.get("Phone"), "1".equals(q.get("VerifyType")) ? opt(q, "UserName") : "");
            return result(1, "验证成功");
        });
        route("/api/sso/RegistByPhone.aspx", q -> {
            fp(q, q.get("Phone") + q.get("Password"));
            String owner = verified.remove(q.get("Phone"));
            if (owner == null) throw new Refused("请先验证手机号");
            User u = users.get(owner);
            if (u == null) return userInfo(register(q.get("Phone"), q.get("Password")), "注册成功");
            // A signed-in user (QQ, WeChat, Weibo) binds the phone to the account held.
            if (byPhone(q.get("Phone")) != null) throw new Refused("该手机号已注册");
            u.password = checkPassword(q.get("Password"));
            u.info.addProperty("Phone", q.get("Phone"));
            return userInfo(u, "注册成功");
        });
        route("/api/register.aspx", q -> {
            String phone = q.get("Phone");
            String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><root><success>%d</success><message>%s</message></root>";
            try {
                fp(q, phone + q.get("Password"));
                if (seed.getAsJsonArray("Blacklist").contains(JsonParser.parseString("\"" + phone + "\""))) {
                    return String.format(xml, 2, "该手机号已被禁止注册");
                }
                if (q.get("Code") == null || !q.get("Code").equals(codes.get(phone))) throw new Refused("验证码错误");
                register(phone, q.get("Password"));
                codes.remove(phone);
                return String.format(xml, 1, "注册成功");
            } catch (Refused e) {
                return String.format(xml, 0, e.getMessage());
            }
        });
        route("/api/sso/login.aspx", q -> {
            String password = decrypt(q.get("Password"));
            fp(q, q.get("UserName") + password);
            User u = users.get(q.get("UserName"));
            u = u != null ? u : byPhone(q.get("UserName"));
            if (u == null || !password.equals(u.password)) throw new Refused("用户名或密码错误");
            return userInfo(u, "登录成功");
        });
        route("/api/sso/ResetPasswrod.aspx", q -> {
            fp(q, q.get("Phone") + q.get("Password"));
            User u = byPhone(q.get("Phone"));
            if (u == null) throw new Refused("该手机号未注册");
            if (verified.remove(q.get("Phone")) == null) throw new Refused("请先验证手机号");
            u.password = checkPassword(q.get("Password"));
            return userInfo(u, "密码已重置");
        });
        route("/api/sso/ssologin.aspx", q -> {
            fp(q, q.get("OpenId"));
            String key = q.get("SSOType") + "|" + q.get("OpenId");
            User u = users.get(sso.get(key));
            if (u == null) {
                u = newUser("sso" + nextId++, null, null);
                u.info.addProperty("NickName", q.get("NickName"));
                u.info.addProperty("HeadIMG", q.get("headPath"));
                u.info.addProperty("Sex", q.get("Sex"));
                sso.put(key, u.name());
            }
            return userInfo(u, "登录成功");
        });
        route("/api/sso/BindSSoLogin.aspx", q -> {
            fp(q, q.get("UserName") + q.get("OpenId") + q.get("SSOType"));
            User u = user(q);
            if (u.password == null || !u.password.equals(q.get("password"))) throw new Refused("密码错误");
            String key = q.get("SSOType") + "|" + q.get("OpenId");
            if (sso.containsKey(key) && !sso.get(key).equals(u.name())) throw new Refused("该账号已绑定其他用户");
            sso.put(key, u.name());
            return result(1, "绑定成功");
        });
        route("/api/sso/DeBindSSoLogin.aspx", q -> {
            User u = user(q);
            if (!sso.remove(q.get("SSOType") + "|" + q.get("OpenId"), u.name())) throw new Refused("未绑定该账号");
            return result(1, "解绑成功");
        });
        route("/api/sso/GetSSOLoginList.aspx", q -> {
            fp(q, q.get("UserName"));
            User u = user(q);
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> e : sso.entrySet()) {
                if (!e.getValue().equals(u.name())) continue;
                JsonObject item = new JsonObject();
                item.addProperty("SSOType", Integer.parseInt(e.getKey().substring(0, e.getKey().indexOf('|'))));
                item.addProperty("OpenId", e.getKey().substring(e.getKey().indexOf('|') + 1));
                list.add(item);
            }
            return with(result(1, null), "SSOLoginList", list);
        });
        route("/api/sso/GetUserInfo.aspx", q -> {
            fp(q, q.get("UserName"));
            return userInfo(user(q), null);
        });
        route("/tools/UpdateUserInfo.aspx", q -> {
            fp(q, q.get("UserName"));
            User u = user(q);
            for (String field : new String[]{"NickName", "Sex", "Email", "Signature", "Phone"}) {
                if (q.containsKey(field)) u.info.addProperty(field, q.get(field));
            }
            byte[] image = part("HeadIMG");
            if (image != null) {
                String name = "/upload/" + nextId++ + ".jpg";
                uploads.put(name, image);
                u.info.addProperty("HeadIMG", url() + name);
            }
            return userInfo(u, "修改成功");
        });
        // 魔币、兑换、会员
        route("/api/AddCoins.aspx", q -> {
            fp(q, q.get("UserName") + q.get("TaskCode"));
            User u = user(q);
            JsonObject task = seed.getAsJsonObject("Tasks").getAsJsonObject(q.get("TaskCode"));
            if (task == null) throw new Refused("任务不存在");
            String today = now().substring(0, 10);
            if (today.equals(u.taskDays.get(q.get("TaskCode")))) throw new Refused("今天已领取过该奖励");
            u.taskDays.put(q.get("TaskCode"), today);
            int coins = task.get("Coins").getAsInt();
            addCoins(u, coins, task.get("Title").getAsString());
            return result(1, "获得" + coins + "魔币");
        });
        route("/api/GetConsumeRecords.aspx", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement r : user(q).records) {
                int coins = r.getAsJsonObject().get("Coins").getAsInt();
                String flag = opt(q, "Flag");
                if (flag.isEmpty() || flag.equals("0") || flag.equals("1") == coins > 0) list.add(r);
            }
            return with(result(1, null), "RecordList", page(list, q));
        });
        route("/api/ExchangeCode.aspx", q -> {
            User u = user(q);
            JsonElement coins = seed.getAsJsonObject("ExchangeCodes").get(opt(q, "Code").toUpperCase(Locale.ROOT));
            if (coins == null) throw new Refused("兑换码无效");
            if (!u.usedCodes.add(q.get("Code").toUpperCase(Locale.ROOT))) throw new Refused("该兑换码已使用");
            addCoins(u, coins.getAsInt(), "兑换礼包");
            return result(1, "兑换成功，获得" + coins.getAsInt() + "魔币");
        });
        route("/api/GameUpgrade.aspx", q -> {
            fp(q, q.get("UserName"));
            User u = user(q);
            u.info.addProperty("UserGrade", "1");
            u.info.addProperty("UserGradeStatus", 1);
            message(u, "网咖会员已开通");
            return result(1, "升级成功");
        });
        route("/api/im/SetDalongUser.aspx", q -> {
            user(q).info.addProperty("DalongUserName", q.get("DalongUserName"));
            return result(1, "设置成功");
        });
        // 邀请
        route("/api/CommitInviteCode.aspx", q -> {
            fp(q, q.get("UserName") + q.get("InviteCode"));
            User u = user(q);
            if (u.info.get("HasMaster").getAsInt() == 1) throw new Refused("你已填写过邀请码");
            User master = null;
            for (User m : users.values()) if (m != u && m.get("InviteCode").equalsIgnoreCase(opt(q, "InviteCode"))) master = m;
            if (master == null) throw new Refused("邀请码无效");
            u.info.addProperty("HasMaster", 1);
            addCoins(u, seed.get("InviteCoins").getAsInt(), "填写邀请码奖励");
            int tribute = seed.get("MasterCoins").getAsInt();
            addCoins(master, tribute, "邀请好友奖励");
            JsonObject apprentice = new JsonObject();
            apprentice.addProperty("NickName", u.get("NickName"));
            apprentice.addProperty("HeadIMG", u.get("HeadIMG"));
            apprentice.addProperty("Coins", tribute);
            apprentice.addProperty("Time", now());
            master.apprentices.add(apprentice);
            return result(1, "填写成功，获得" + seed.get("InviteCoins").getAsInt() + "魔币");
        });
        route("/api/GetApprenticeTributeInfos.aspx", q -> {
            User u = user(q);
            int total = 0;
            for (JsonElement a : u.apprentices) total += a.getAsJsonObject().get("Coins").getAsInt();
            JsonObject out = with(result(1, null), "ApprenticeList", page(u.apprentices, q));
            out.addProperty("TotalCoins", total);
            return out;
        });
        seedRoute("/api/GetInviteFriendWndInfos.aspx", "Invitation1");
        seedRoute("/api/GetInviteWndInfos.aspx", "InviteWndInfo");
        // 消息
        route("/api/GetMessages.aspx", q -> page("1".equals(q.get("Type")) ? user(q).messages : seed.getAsJsonArray("Messages"), q));
        listRoutes.add("/api/getmessages.aspx");
        // 拼团与收货地址
        seedRoute("/api/GroupSale/GetGroupSaleList.aspx", "GroupMBInfo");
        route("/api/GroupSale/GetGroupAttendList.aspx", q -> {
            User u = users.get(q.get("UserName"));
            String flag = q.get("Flag");
            JsonArray list = new JsonArray();
            for (JsonElement e : groups) {
                JsonObject g = e.getAsJsonObject();
                int status = g.get("Status").getAsInt();
                boolean joined = u != null && joined(g, u);
                // No Flag: the groups in progress; with the Flag (the tab the app is on): all of the user's.
                if (flag == null ? status == 0 : joined) {
                    list.add(with(g.deepCopy(), "HasJoined", joined ? 1 : 0));
                }
            }
            JsonObject out = with(result(1, null), "GroupInfoList", page(list, q));
            out.addProperty("Tips", seed.get("GroupTips").getAsString());
            return out;
        });
        route("/api/GroupSale/GetGroupAttendDetail.aspx", q -> {
            JsonObject g = group(q.get("Id"));
            User u = users.get(q.get("UserName"));
            JsonObject out = with(result(1, null), "Group", g);
            out.add("Members", g.get("Members"));
            out.addProperty("HasJoined", u != null && joined(g, u) ? 1 : 0);
            return out;
        });
        route("/api/GroupSale/CommitGroup.aspx", q -> {
            User u = user(q);
            JsonObject g;
            if (!opt(q, "GroupId").isEmpty()) {
                g = group(q.get("GroupId"));
                if (g.get("Status").getAsInt() != 0) throw new Refused("该拼团已结束");
                if (joined(g, u)) throw new Refused("你已参加该拼团");
            } else {
                JsonObject mb = null;
                for (JsonElement e : seed.getAsJsonObject("GroupMBInfo").getAsJsonArray("GroupList")) {
                    if (e.getAsJsonObject().get("Id").getAsString().equals(q.get("MBId"))) mb = e.getAsJsonObject();
                }
                if (mb == null) throw new Refused("拼团套餐不存在");
                g = mb.deepCopy();
                g.addProperty("Id", String.valueOf(nextId++));
                g.addProperty("JoinCount", 0);
                g.addProperty("Status", 0);
                g.add("Members", new JsonArray());
                groups.add(g);
            }
            JsonObject member = new JsonObject();
            member.addProperty("UserName", u.name());
            member.addProperty("NickName", u.get("NickName"));
            member.addProperty("HeadIMG", u.get("HeadIMG"));
            member.addProperty("Time", now());
            g.getAsJsonArray("Members").add(member);
            g.addProperty("JoinCount", g.get("JoinCount").getAsInt() + 1);
            if (g.get("JoinCount").getAsInt() >= g.get("NeedCount").getAsInt()) {
                g.addProperty("Status", 1);
                for (JsonElement m : g.getAsJsonArray("Members")) {
                    User mu = m.getAsJsonObject().has("UserName") ? users.get(m.getAsJsonObject().get("UserName").getAsString()) : null;
                    if (mu != null) addCoins(mu, g.get("Coins").getAsInt(), "拼团成功：" + g.get("Title").getAsString());
                }
            }
            return result(1, g.get("Status").getAsInt() == 1 ? "拼团成功" : "参团成功");
        });
        route("/api/GetDeliveryInfo.aspx", q -> {
            JsonObject out = user(q).address.deepCopy();
            out.addProperty("Success", 1);
            return out;
        });
        route("/api/SetDeliveryInfo.aspx", q -> {
            User u = user(q);
            for (String f : new String[]{"Name", "Phone", "AddUress", "DoorPlate", "PostalCode"}) u.address.addProperty(f, q.get(f));
            u.address.addProperty("Sex", Integer.parseInt(opt(q, "Sex").isEmpty() ? "0" : q.get("Sex")));
            return result(1, "保存成功");
        });
        // 短视频
        seedRoute("/api/GetVideoTask.aspx", "VideoTask");
        route("/api/submitShortVideo.aspx", q -> {
            fp(q, q.get("UserName") + q.get("Url"));
            User u = user(q);
            if (!opt(q, "Url").startsWith("http")) throw new Refused("请填写正确的视频链接");
            JsonObject v = new JsonObject();
            v.addProperty("Id", String.valueOf(nextId++));
            v.addProperty("Title", q.get("Url"));
            v.addProperty("Url", q.get("Url"));
            v.addProperty("Status", 0);
            v.addProperty("Coins", 0);
            v.addProperty("Time", now());
            u.videos.add(v);
            return result(1, "提交成功，等待审核");
        });
        route("/api/GetVideoHistory.aspx", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement v : user(q).videos) {
                if ("0".equals(opt(q, "Type")) || String.valueOf(v.getAsJsonObject().get("Status").getAsInt() + 1).equals(q.get("Type"))) list.add(v);
            }
            return with(result(1, null), "VideoList", page(list, q));
        });
        // 游戏、资讯、教程、充值、版本
        seedRoute("/api/GetGameListEx.aspx", "GameDateList");
        seedRoute("/api/GetServerList.aspx", "GameBean");
        seedRoute("/api/GetGameArticleList.aspx", "News");
        route("/api/DiscoveryList.aspx", q -> with(result(1, null), "CourseList", page(seed.getAsJsonArray("Courses"), q)));
        route("/api/GetRechargeList.aspx", q -> {
            fp(q, q.get("UserName"));
            return seed.get("RechargeInfo");
        });
        seedRoute("/api/Game/GetVersionForPC.aspx", "Version");
        seedRoute("/api/GetInformationTabs.aspx", "InformationTabs");
        route("/api/GetInformationList.aspx", q -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("Information")) {
                JsonObject info = e.getAsJsonObject();
                if (opt(q, "Keyword").isEmpty() ? info.get("Code").getAsString().equals(q.get("Code"))
                        : info.get("Title").getAsString().contains(q.get("Keyword"))) list.add(info);
            }
            return page(list, q);
        });
        listRoutes.add("/api/getinformationlist.aspx");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("Pages").entrySet()) {
            final String html = e.getValue().getAsString();
            route(e.getKey(), q -> html);
        }
    }

    private void seedRoute(String path, final String key) {
        route(path, q -> seed.get(key));
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
        Map<String, String> q = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        body = ex.getRequestBody().readAllBytes();
        bodyType = ex.getRequestHeaders().getFirst("Content-Type");
        Route route = routes.get(path);
        Object out;
        int status = 200;
        if (uploads.containsKey(path)) {
            out = uploads.get(path);
        } else if (route == null) {
            status = 404;
            out = "not found";
        } else {
            try {
                out = route.call(q);
            } catch (Refused e) {
                status = listRoutes.contains(path) ? 403 : 200;
                out = status == 403 ? e.getMessage() : result(0, e.getMessage());
            } catch (RuntimeException e) {
                status = 400;
                out = "bad request: " + e;
            }
        }
        byte[] bytes = out instanceof byte[] ? (byte[]) out : out.toString().getBytes(StandardCharsets.UTF_8);
        String type = out instanceof byte[] ? "image/jpeg" : out instanceof JsonElement ? "application/json"
                : out.toString().startsWith("<?xml") ? "text/xml" : out.toString().startsWith("<") ? "text/html" : "text/plain";
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ---- store ----

    private User newUser(String userName, String phone, String password) {
        User u = new User();
        u.info.addProperty("ID", String.valueOf(nextId++));
        u.info.addProperty("UserName", userName);
        u.info.addProperty("NickName", phone == null ? userName : phone.substring(0, 3) + "****" + phone.substring(7));
        u.info.addProperty("Phone", phone);
        u.info.addProperty("InviteCode", Integer.toString(100000 + random.nextInt(900000), 36).toUpperCase(Locale.ROOT));
        u.info.addProperty("CurrentCoins", 0);
        u.info.addProperty("HasMaster", 0);
        u.info.addProperty("UserGrade", "0");
        u.info.addProperty("UserGradeStatus", 0);
        u.password = password;
        users.put(userName, u);
        addCoins(u, seed.get("RegisterCoins").getAsInt(), "新用户奖励");
        return u;
    }

    private User register(String phone, String password) throws Refused {
        if (phone == null || !phone.matches("1\\d{10}")) throw new Refused("手机号格式不正确");
        if (byPhone(phone) != null) throw new Refused("该手机号已注册");
        return newUser(phone, phone, checkPassword(password));
    }

    private static String checkPassword(String password) throws Refused {
        if (password == null || password.length() < 6 || password.length() > 12) throw new Refused("密码须为6-12位");
        return password;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.get("Phone"))) return u;
        return null;
    }

    private User user(Map<String, String> q) throws Refused {
        User u = users.get(q.get("UserName"));
        if (u == null) throw new Refused("用户不存在，请重新登录");
        return u;
    }

    private JsonObject group(String id) throws Refused {
        for (JsonElement e : groups) if (e.getAsJsonObject().get("Id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new Refused("拼团不存在");
    }

    private static boolean joined(JsonObject group, User u) {
        for (JsonElement m : group.getAsJsonArray("Members")) {
            JsonElement name = m.getAsJsonObject().get("UserName");
            if (name != null && name.getAsString().equals(u.name())) return true;
        }
        return false;
    }

    private void addCoins(User u, int coins, String title) {
        u.info.addProperty("CurrentCoins", u.info.get("CurrentCoins").getAsInt() + coins);
        JsonObject r = new JsonObject();
        r.addProperty("Title", title);
        r.addProperty("Coins", coins);
        r.addProperty("Time", now());
        u.records.add(r);
        message(u, title + "：" + (coins > 0 ? "+" : "") + coins + "魔币");
    }

    private void message(User u, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("Id", String.valueOf(nextId++));
        m.addProperty("Type", 1);
        m.addProperty("Title", text);
        m.addProperty("Content", text);
        m.addProperty("Time", now());
        u.messages.add(m);
    }

    private JsonObject userInfo(User u, String message) {
        JsonObject out = u.info.deepCopy();
        out.addProperty("Success", 1);
        out.addProperty("Message", message);
        boolean vip = u.info.get("UserGradeStatus").getAsInt() >= 1;
        out.addProperty("VipTips", vip ? "网咖会员" : "开通会员享折扣");
        out.addProperty("CoinsTips", u.info.get("CurrentCoins").getAsInt() + "魔币");
        out.addProperty("ShoppingUrl", seed.get("ShoppingUrl").getAsString());
        out.addProperty("CustomerServiceUrl", seed.get("CustomerServiceUrl").getAsString());
        return out;
    }

    // ---- helpers ----

    private static JsonObject result(int success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Success", success);
        o.addProperty("Message", message);
        return o;
    }

    private static JsonObject with(JsonObject o, String key, Object value) {
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else o.addProperty(key, (Number) value);
        return o;
    }

    private static String opt(Map<String, String> q, String key) {
        return q.get(key) == null ? "" : q.get(key);
    }

    /** Page (0-based) of Pagesize items, default 10. */
    private static JsonArray page(JsonArray list, Map<String, String> q) {
        int page = Integer.parseInt(opt(q, "Page").isEmpty() ? "0" : q.get("Page"));
        int size = Integer.parseInt(opt(q, "Pagesize").isEmpty() ? "10" : q.get("Pagesize"));
        JsonArray out = new JsonArray();
        for (int i = page * size; i < Math.min(list.size(), (page + 1) * size); i++) out.add(list.get(i));
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    static String md5WithSalt(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((text + SALT).getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void fp(Map<String, String> q, String signed) throws Refused {
        if (!md5WithSalt(signed).equals(q.get("FingerPrint"))) throw new Refused("签名错误");
    }

    /** The login password as PasswordCrypt sends it. */
    private static String decrypt(String text) throws Refused {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(PASSWORD_KEY.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Refused("用户名或密码错误");
        }
    }

    /** The bytes of the multipart form part with the given name, or null. */
    private byte[] part(String name) {
        if (bodyType == null || !bodyType.startsWith("multipart/")) return null;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + bodyType.substring(bodyType.indexOf("boundary=") + 9);
        int at = text.indexOf("name=\"" + name + "\"");
        if (at < 0) return null;
        int start = text.indexOf("\r\n\r\n", at) + 4;
        int end = text.indexOf("\r\n" + boundary, start);
        return text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1);
    }
}
