package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stub server's routes for the web pages, income, feedback and interaction screens.
 */
final class WebRoutes {

    private WebRoutes() {
    }

    static void register(final StubServer server) {
        server.route("task/shareimg", call -> {
            StubServer.User user = call.user();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("coin", user.coin);
            answer.put("money", String.format("%.2f", user.coin / server.data().get("rate").getAsDouble()));
            return answer;
        });
        server.route("user/wxGz", call -> Collections.singletonMap("wxGz", call.user().wxGz));
        server.route("advert/activead", call -> {
            JsonArray names = server.data().getAsJsonObject("activead").getAsJsonArray(call.param("type"));
            List<String> pictures = new ArrayList<>();
            for (JsonElement name : names == null ? new JsonArray() : names) {
                pictures.add(server.image(name.getAsString()));
            }
            return pictures;
        });
        server.route("user/tixian", call -> {
            StubServer.User user = call.user();
            server.withdraw(user, call.param("aid"), call.param("account_type"), Integer.parseInt(call.param("money")));
            return "提现申请已提交";
        });
        server.route("user/addFeedback", call -> {
            StubServer.User user = call.user();
            if (call.param("content").trim().isEmpty()) {
                throw new StubServer.Refusal("1", "参数为空");
            }
            JsonObject feedback = call.params.deepCopy();
            feedback.addProperty("phone", user.phone);
            server.feedbacks.add(feedback);
            return "提交成功";
        });
    }
}
