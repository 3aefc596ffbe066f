package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;

/**
 * The stub server's answers, one route per path that the app calls (see StubServer). The start's
 * routes are here; each group of screens has its own file.
 */
final class Routes {

    private Routes() {
    }

    static void register(final StubServer server) {
        AccountRoutes.register(server);
        ContentRoutes.register(server);
        WebRoutes.register(server);
        ListRoutes.register(server);
        SettingRoutes.register(server);
        FeedRoutes.register(server);
        TaskRoutes.register(server);
        server.route("init/splashConfig", call -> {
            JsonObject splash = server.data().getAsJsonObject("splash").deepCopy();
            splash.addProperty("img", server.image("splash"));
            return splash;
        });
        server.route("index/loginReport", call -> {
            server.phoneReports.add(call.params);
            return "ok";
        });
        server.route("init/config", call -> server.data().getAsJsonObject("init"));
        server.route("content/contentCate", call -> FeedRoutes.channels(server, call.param("ctype"),
                "false".equals(call.token) ? null : call.user()));
        server.route("task/registerAwardList", call -> {
            StubServer.User user = call.user();
            int coin = user.giftTaken ? 0 : server.data().get("newGift").getAsInt();
            user.giftTaken = true;
            user.earn(coin);
            return Collections.singletonMap("coin", coin);
        });
        server.route("task/openApp", call -> {
            StubServer.User user = call.user();
            String today = LocalDate.now().toString();
            if (today.equals(user.openedOn)) {
                return StubServer.result("done", 0, "今日已领取");
            }
            user.openedOn = today;
            int coin = server.data().get("openApp").getAsInt();
            user.earn(coin);
            return StubServer.result("ok", coin, null);
        });
        server.route("login/getMobCode", call -> {
            String phone = phone(call);
            server.newCode(phone);
            return "验证码已发送";
        });
        server.route("login/register", call -> {
            String phone = phone(call);
            String code = server.smsCode(phone);
            if (code == null || !code.equals(call.param("code"))) {
                throw new StubServer.Refusal("40004", "短信验证码错误");
            }
            if (server.user(phone) != null) {
                throw new StubServer.Refusal("40012", "账号已存在");
            }
            return login(server, server.addUser(phone));
        });
        server.route("init/getToken", call -> {
            StubServer.User user = call.param("user_name").isEmpty()
                    ? server.wxUser(call.param("openid")) : server.user(call.param("user_name"));
            if (user == null || !user.password.equals(call.param("user_passwd"))) {
                throw new StubServer.Refusal("40001", "账号或密码错误无法获取");
            }
            if (user.banned) {
                throw new StubServer.Refusal("40006", "账号已被封禁");
            }
            return server.newToken(user);
        });
    }

    /** The phone number of the call; an empty or malformed one is refused. */
    static String phone(StubServer.Call call) throws StubServer.Refusal {
        String phone = call.param("user_name");
        if (!phone.matches("1\\d{10}")) {
            throw new StubServer.Refusal("40002", "手机号码错误");
        }
        return phone;
    }

    /** What a login hands the app: the token and what the app keeps to renew it. */
    static Map<String, Object> login(StubServer server, StubServer.User user) {
        Map<String, Object> answer = server.newToken(user);
        answer.put("user_name", user.phone);
        answer.put("user_passwd", user.password);
        answer.put("openid", user.openid == null ? "" : user.openid);
        return answer;
    }
}
