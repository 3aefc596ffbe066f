/*
 * Registers account routes on the given StubServer. Phone login and phone binding both pass
 * through codeChecked, so a wrong SMS code is refused before any user is looked up. WeChat login
 * derives an openid from the code and creates a user on first use. Binding a phone pays the
 * bindPhone coins only to a user who has no phone yet. Both logins refuse banned users before
 * passing to Routes.login.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stub server's routes for login, registration, phone and account binding (LoginActivity, BindActivity, BindWxActivity).
 */
final class AccountRoutes {

    private static final AtomicInteger AIDS = new AtomicInteger();

    private AccountRoutes() {
    }

    static void register(final StubServer server) {
        server.route("login/login", call -> {
            StubServer.User user = server.user(codeChecked(server, call));
            if (user == null) {
                throw new StubServer.Refusal("40005", "账号不存在");
            }
            return login(server, user);
        });
        server.route("login/wxlogin", call -> {
            // Stands in for WeChat, which turns the code of the user's consent into their openid.
            if (call.param("code").isEmpty()) {
                throw new StubServer.Refusal("1", "参数为空");
            }
            String openid = "o" + StubServer.md5(call.param("code")).substring(0, 16);
            StubServer.User user = server.wxUser(openid);
            if (user == null) {
                user = server.addUser(openid);
                user.phone = "";
                user.openid = openid;
            }
            return login(server, user);
        });
        server.route("user/bindPhone", call -> {
            StubServer.User user = call.user();
            String phone = codeChecked(server, call);
            StubServer.User owner = server.user(phone);
            if (owner != null && owner != user) {
                throw new StubServer.Refusal("40012", "账号已存在");
            }
            int coin = user.phone.isEmpty() ? server.data().get("bindPhone").getAsInt() : 0;
            user.earn(coin);
            server.setPhone(user, phone);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("user_name", phone);
            answer.put("user_passwd", user.password);
            answer.put("coin", coin);
            return answer;
        });
        server.route("user/accountBand", call -> {
            StubServer.User user = call.user();
            if (call.param("name").isEmpty() || call.param("idcard").isEmpty()) {
                throw new StubServer.Refusal("-6", "请填写姓名和身份证号");
            }
            if (user.openid == null || !user.openid.equals(call.param("openid"))) {
                throw new StubServer.Refusal("-6", "请先用微信登录");
            }
            if (user.aid == 0) {
                user.aid = AIDS.incrementAndGet();
            }
            user.wxname = call.param("name");
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("aid", user.aid);
            account.put("accounttype", "1");
            account.put("wxname", user.wxname);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", "ok");
            answer.put("msg", "绑定成功");
            answer.put("userAccount", account);
            answer.put("wxAccount", true);
            return answer;
        });
    }

    /** The call's phone number, once its code is the SMS code the server sent to it. */
    private static String codeChecked(StubServer server, StubServer.Call call) throws StubServer.Refusal {
        String phone = Routes.phone(call);
        if (!call.param("code").equals(server.smsCode(phone))) {
            throw new StubServer.Refusal("40004", "短信验证码错误");
        }
        return phone;
    }

    private static Map<String, Object> login(StubServer server, StubServer.User user) throws StubServer.Refusal {
        if (user.banned) {
            throw new StubServer.Refusal("40006", "账号已被封禁");
        }
        return Routes.login(server, user);
    }
}
