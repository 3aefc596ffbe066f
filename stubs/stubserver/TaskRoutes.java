package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stub server's routes for the tasks and me tabs: sign-in, tasks, banner, user info.
 */
final class TaskRoutes {

    private TaskRoutes() {
    }

    static void register(final StubServer server) {
        JsonObject tasks = server.data().getAsJsonObject("tasks");
        // The period in which each user last took each reward: a day, or "once" for one-off ones.
        Map<String, String> taken = new ConcurrentHashMap<>();
        server.route("user/getUserInfo", call -> {
            StubServer.User user = call.user();
            String today = LocalDate.now().toString();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("name", user.profile.getOrDefault("name", user.phone));
            info.put("head_img", server.image("head"));
            info.put("mycode", user.mycode);
            for (String key : new String[]{"birthday", "sex", "pro", "edu", "area"}) {
                info.put(key, user.profile.getOrDefault(key, key.equals("sex") ? "0" : ""));
            }
            long now = System.currentTimeMillis() / 1000;
            boolean box = user.timeAwardHour < now / 3600;
            Map<String, Object> sign = new LinkedHashMap<>();
            sign.put("todaySgin", today.equals(user.signedOn));
            sign.put("box", box);
            sign.put("boxTime", box ? 0 : 3600 - now % 3600);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("userInfo", info);
            answer.put("coin", user.coin);
            answer.put("rate", server.data().get("rate").getAsInt());
            answer.put("todaycoin", user.earned.getOrDefault(today, 0));
            answer.put("readtime", user.readSeconds.getOrDefault(today, 0));
            answer.put("sign", sign);
            return answer;
        });
        server.route("index/qdInfo", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("img", server.image("qd"));
            answer.put("text", tasks.get("qdText").getAsString());
            StubServer.User user = call.userOrNull();
            answer.put("code", user == null ? "" : user.mycode);
            answer.put("coin", tasks.get("ShareQd").getAsInt());
            return answer;
        });
        server.route("task/signAdd", call -> {
            StubServer.User user = call.user();
            String today = LocalDate.now().toString();
            if (today.equals(user.signedOn)) {
                return StubServer.result("done", 0, "今日已签到");
            }
            if (user.readSeconds.getOrDefault(today, 0) == 0) {
                return StubServer.result("wait", 0, "先去阅读一篇资讯");
            }
            user.streak = LocalDate.now().minusDays(1).toString().equals(user.signedOn) ? user.streak + 1 : 1;
            user.signedOn = today;
            JsonArray coins = tasks.getAsJsonArray("signIn");
            int coin = coins.get(Math.min(user.streak, coins.size()) - 1).getAsInt();
            user.earn(coin);
            return StubServer.result("ok", coin, null);
        });
        server.route("task/DayDayHongBao", call -> reward(tasks, taken, call.user(), "DayDayHongBao", LocalDate.now().toString()));
        server.route("task/pullStatus", call -> reward(tasks, taken, call.user(), "pullStatus", "once"));
        server.route("task/ShareQd", call -> {
            StubServer.User user = call.user();
            String today = LocalDate.now().toString();
            if (!today.equals(user.signedOn)) {
                return StubServer.result("fail", 0, "请先签到");
            }
            return reward(tasks, taken, user, "ShareQd", today);
        });
        server.route("task/shareCode", call -> {
            StubServer.User user = call.user();
            StubServer.User inviter = server.userByCode(call.param("code"));
            if (inviter == null || inviter == user) {
                return StubServer.result("fail", 0, "邀请码错误");
            }
            if (user.invitedBy != null) {
                return StubServer.result("done", 0, "已填写过邀请码");
            }
            user.invitedBy = inviter.phone;
            int coin = tasks.get("shareCode").getAsInt();
            user.earn(coin);
            return StubServer.result("ok", coin, null);
        });
        server.route("advert/getUserBanner", call -> {
            List<JsonObject> banner = new ArrayList<>();
            for (JsonElement item : tasks.getAsJsonArray("banner")) {
                JsonObject ad = item.getAsJsonObject().deepCopy();
                JsonArray images = new JsonArray();
                images.add(server.image("banner" + ad.get("id").getAsInt()));
                ad.add("imglist", images);
                banner.add(ad);
            }
            return banner;
        });
    }

    private static Map<String, Object> reward(JsonObject tasks, Map<String, String> taken, StubServer.User user,
                                              String task, String period) {
        if (period.equals(taken.put(user.phone + "/" + task, period))) {
            return StubServer.result("done", 0, "已领取过该奖励");
        }
        int coin = tasks.get(task).getAsInt();
        user.earn(coin);
        return StubServer.result("ok", coin, null);
    }

}
