package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server, written from the app's own calls: a small HTTP server on
 * 127.0.0.1 that the start and the tests run in their own JVM. It answers the paths of HttpApi and
 * HttpApiS in the envelope that HttpResult reads (code "00000" and the payload under body, or an
 * HttpCode error code with a message), checks the DEVICE and APPTYPE headers and each request's
 * sign, and keeps its state in memory: users, their tokens, and the SMS codes it "sends" (kept
 * for a run to read instead of being sent). Fixed content comes from stub-data.json; the images it
 * names are plain placeholders that it serves itself.
 */
public class StubServer {

    static final String OK = "00000";
    private static final long TOKEN_SECONDS = 7200;
    private static StubServer instance;

    private final HttpServer server;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    /** The phone info reports that the app sent (index/loginReport). */
    public final List<JsonObject> phoneReports = new CopyOnWriteArrayList<>();
    /** Every comment posted: id, content_id, phone, comment, create_time. */
    public final List<JsonObject> comments = new CopyOnWriteArrayList<>();
    /** Every feedback sent (user/addFeedback): phone, content, tel, pic. */
    public final List<JsonObject> feedbacks = new CopyOnWriteArrayList<>();
    /** The ad reports that the app sent (Advert/adReport), as sent. */
    public final List<JsonObject> adReports = new CopyOnWriteArrayList<>();

    /** One user of the server, found by phone number or by token. */
    public static class User {
        /** The phone number, "" for a WeChat user who has bound none; openid: the WeChat login's. */
        public String phone;
        public String openid;
        public final String password;
        public String token;
        public long expireIn;
        public boolean banned;
        public int coin;
        public boolean giftTaken;
        /** Follows the app's WeChat account: learnt from WeChat, outside the app (user/wxGz). */
        public boolean wxGz;
        public String openedOn;
        /** Ids of the articles and videos the user read, the latest first; and those collected. */
        public final List<Integer> history = new CopyOnWriteArrayList<>();
        public final List<Integer> collected = new CopyOnWriteArrayList<>();
        /** Withdrawals, with the fields that MyTiBean reads (money, status, create_time). */
        public final List<JsonObject> withdrawals = new CopyOnWriteArrayList<>();
        /** Profile fields by the app's names: name, sex, birthday, pro, edu, area. */
        public final Map<String, String> profile = new ConcurrentHashMap<>();
        /** The account bound for withdrawals (user/accountBand), aid 0 for none. */
        public int aid;
        public String wxname;
        /** Daily sign-in: the last day signed in and the days in a row. */
        public String signedOn;
        public int streak;
        /** Coins earned and seconds read, by day (yyyy-MM-dd). */
        public final Map<String, Integer> earned = new ConcurrentHashMap<>();
        public final Map<String, Integer> readSeconds = new ConcurrentHashMap<>();
        /** The channel ids the user chose, by ctype (user/channelEdit); none: the default ones. */
        public final Map<String, List<Integer>> channels = new ConcurrentHashMap<>();
        /** The user's own invite code; the phone of the user whose code they entered. */
        public final String mycode = String.valueOf(CODES.incrementAndGet());
        public String invitedBy;
        /** The hour (epoch seconds / 3600) of the last time award (task/timeAward), -1 for none. */
        public long timeAwardHour = -1;
        private static final java.util.concurrent.atomic.AtomicInteger CODES = new java.util.concurrent.atomic.AtomicInteger(100000);

        /** Adds coins, counted in today's earnings. */
        public void earn(int coins) {
            coin += coins;
            earned.merge(java.time.LocalDate.now().toString(), coins, Integer::sum);
        }

        User(String phone, String password) {
            this.phone = phone;
            this.password = password;
        }
    }

    /** A refusal: the HttpCode error code and the message sent as the body. */
    static class Refusal extends Exception {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Route {
        Object answer(Call call) throws Refusal;
    }

    /** One request: its parameters (the JSON inside the envelope's body) and its token. */
    class Call {
        final JsonObject params;
        final String token;

        Call(JsonObject params, String token) {
            this.params = params;
            this.token = token;
        }

        String param(String name) {
            JsonElement value = params.get(name);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }

        /** The user the token belongs to; no valid token is refused as the app's HttpCode says. */
        User user() throws Refusal {
            User user = tokens.get(token);
            if (user == null) {
                throw new Refusal("-8", "请先登录");
            }
            if (System.currentTimeMillis() / 1000 > user.expireIn) {
                throw new Refusal("-9", "登录过期");
            }
            if (user.banned) {
                throw new Refusal("40006", "账号已被封禁");
            }
            return user;
        }

        /** The user of a valid token, or null for a guest. */
        User userOrNull() {
            try {
                return user();
            } catch (Refusal loggedOut) {
                return null;
            }
        }
    }

    private StubServer() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("stub-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        Routes.register(this);
        server.start();
    }

    /** Starts the server once per JVM and returns it. */
    public static synchronized StubServer start() throws IOException {
        if (instance == null) {
            instance = new StubServer();
        }
        return instance;
    }

    /** The server's root, such as http://127.0.0.1:40123/. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The last SMS code "sent" to a number, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public User user(String phone) {
        return users.get(phone);
    }

    public java.util.Collection<User> users() {
        return users.values();
    }

    /** The user whose invite code this is, or null. */
    User userByCode(String code) {
        for (User user : users.values()) {
            if (user.mycode.equals(code)) {
                return user;
            }
        }
        return null;
    }

    /** The user who logged in with this WeChat openid, or null. */
    public User wxUser(String openid) {
        for (User user : users.values()) {
            if (openid.equals(user.openid)) {
                return user;
            }
        }
        return null;
    }

    /** Binds the user to another phone number, which finds them from now on. */
    void setPhone(User user, String phone) {
        users.values().remove(user);
        user.phone = phone;
        users.put(phone, user);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    public JsonObject data() {
        return data;
    }

    /** A task's answer: its status (ok, done ...), the coins paid and a message. */
    static Map<String, Object> result(String status, int coin, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("coin", coin);
        answer.put("msg", msg);
        return answer;
    }

    /**
     * Takes the coins that money yuan cost at the rate and records the withdrawal. It is refused
     * unless it goes to the user's bound account (aid, account type 1), or when there are too few coins.
     */
    void withdraw(User user, String aid, String accountType, int money) throws Refusal {
        if (user.aid == 0 || !String.valueOf(user.aid).equals(aid) || !"1".equals(accountType)) {
            throw new Refusal("-6", "请先绑定微信");
        }
        int coin = money * data.get("rate").getAsInt();
        if (money <= 0 || coin > user.coin) {
            throw new Refusal("10004", "金币不足");
        }
        user.coin -= coin;
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("money", money);
        withdrawal.addProperty("status", 1);
        withdrawal.addProperty("rate", String.valueOf(coin));
        withdrawal.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        user.withdrawals.add(0, withdrawal);
    }

    /** The articles ("a") or videos ("v") of stub-data.json, in its order. */
    List<JsonObject> articles(String ctype) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement article : data.getAsJsonArray("articles")) {
            if (article.getAsJsonObject().get("ctype").getAsString().equals(ctype)) {
                found.add(article.getAsJsonObject());
            }
        }
        return found;
    }

    /** The article or video with this id, or null. */
    JsonObject article(int id) {
        for (JsonElement article : data.getAsJsonArray("articles")) {
            if (article.getAsJsonObject().get("id").getAsInt() == id) {
                return article.getAsJsonObject();
            }
        }
        return null;
    }

    String image(String name) {
        return url() + "img/" + name + ".png";
    }

    String newCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        return code;
    }

    User addUser(String phone) {
        User user = new User(phone, Long.toHexString(random.nextLong()));
        users.put(phone, user);
        return user;
    }

    /** Gives the user a new token, valid for two hours; the old one stops working. */
    Map<String, Object> newToken(User user) {
        if (user.token != null) {
            tokens.remove(user.token);
        }
        user.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        user.expireIn = System.currentTimeMillis() / 1000 + TOKEN_SECONDS;
        tokens.put(user.token, user);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("token", user.token);
        answer.put("expire_in", String.valueOf(user.expireIn));
        return answer;
    }

    /** Ends the user's login: the token stops working. */
    void logout(User user) {
        tokens.remove(user.token);
        user.token = null;
    }

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/") || path.startsWith("/appweb/image/")
                || path.equals("/appweb/share")) {
            send(exchange, 200, "image/png", placeholder(path));
            return;
        }
        Route route = path.startsWith("/v1/") ? routes.get(path.substring(4).trim()) : null;
        if (route == null) {
            send(exchange, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> envelope = type != null && type.startsWith("application/json")
                ? (Map<String, String>) new Gson().fromJson(text, Map.class) : form(text);
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            check(exchange, envelope);
            String body = envelope.get("body");
            JsonObject params = body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            Object payload = route.answer(new Call(params, envelope.get("token")));
            answer.put("code", OK);
            answer.put("body", payload);
        } catch (Refusal refusal) {
            answer.put("code", refusal.code);
            answer.put("body", refusal.getMessage());
        }
        send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The headers that every call carries, and the sign over rand, time, token and body. */
    private static void check(HttpExchange exchange, Map<String, String> envelope) throws Refusal {
        String device = exchange.getRequestHeaders().getFirst("DEVICE");
        if (device == null || device.isEmpty()) {
            throw new Refusal("-4", "缺少DEVICE");
        }
        if (!"Android".equals(exchange.getRequestHeaders().getFirst("APPTYPE"))) {
            throw new Refusal("-5", "请求不合法");
        }
        String signed = "rand=" + envelope.get("rand") + "&time=" + envelope.get("time")
                + "&token=" + envelope.get("token") + "&body=" + envelope.get("body");
        if (!md5(signed).equals(envelope.get("sign"))) {
            throw new Refusal("-7", "签名错误");
        }
    }

    /** The form the token interceptors send: URL-encoded key=value pairs joined by '&'. */
    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return fields;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A solid square whose colour follows its name, so that different pictures differ. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
