package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's routes for settings, profile, more info and withdrawals.
 */
final class SettingRoutes {

    private SettingRoutes() {
    }

    static void register(final StubServer server) {
        server.route("login/logout", call -> {
            server.logout(call.user());
            return "退出成功";
        });
        String[][] saves = {{"savesex", "sex"}, {"savebirthday", "birthday"}, {"savepro", "pro"},
                {"saveedu", "edu"}, {"savearea", "area"}, {"setfont", "fontsize"}};
        for (String[] save : saves) {
            server.route("user/" + save[0], call -> {
                StubServer.User user = call.user();
                if (call.param(save[1]).isEmpty()) {
                    throw new StubServer.Refusal("1", "参数为空");
                }
                user.profile.put(save[1], call.param(save[1]));
                return "设置成功";
            });
        }
        server.route("user/getUserOtherInfo", call -> {
            StubServer.User user = call.user();
            Map<String, Object> answer = new LinkedHashMap<>();
            for (String key : new String[]{"pro", "edu", "area"}) {
                answer.put(key, user.profile.get(key));
            }
            return answer;
        });
        server.route("user/getUserBand", call -> {
            StubServer.User user = call.user();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("userAccount", account(user));
            answer.put("tel", user.phone);
            return answer;
        });
        server.route("tixian/index", call -> {
            StubServer.User user = call.user();
            int rate = server.data().get("rate").getAsInt();
            Map<String, Object> coin = new LinkedHashMap<>();
            coin.put("coin", user.coin);
            coin.put("money", String.format("%.2f", (double) user.coin / rate));
            List<JsonObject> options = new ArrayList<>();
            for (JsonElement set : server.data().getAsJsonArray("txSet")) {
                // Type 3 options are for new users: offered until their first withdrawal.
                if (set.getAsJsonObject().get("type").getAsInt() == 3 && !user.withdrawals.isEmpty()) {
                    continue;
                }
                JsonObject option = set.getAsJsonObject().deepCopy();
                option.addProperty("content", "提现" + option.get("money").getAsInt() + "元需"
                        + option.get("money").getAsInt() * rate + "金币");
                options.add(option);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("userAccount", account(user));
            answer.put("rate", rate);
            answer.put("nowCoin", coin);
            answer.put("txSetList", options);
            return answer;
        });
        server.route("tixian", call -> {
            StubServer.User user = call.user();
            JsonObject option = null;
            for (JsonElement set : server.data().getAsJsonArray("txSet")) {
                if (set.getAsJsonObject().get("id").getAsString().equals(call.param("sid"))) {
                    option = set.getAsJsonObject();
                }
            }
            if (option == null) {
                throw new StubServer.Refusal("1", "参数为空");
            }
            server.withdraw(user, call.param("aid"), call.param("account_type"), option.get("money").getAsInt());
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", "ok");
            answer.put("msg", "提现申请已提交");
            return answer;
        });
    }

    private static Map<String, Object> account(StubServer.User user) {
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("aid", user.aid);
        account.put("accounttype", 1);
        account.put("wxname", user.wxname);
        return account;
    }
}
