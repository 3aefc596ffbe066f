/*
 * Registers list routes that build rows with FeedRoutes.item and cut them into pages with page(),
 * which counts pages from 1 in steps of FeedRoutes.PAGE. The hot list orders articles by readers,
 * the number of users whose history holds the id. Search matches a title substring and shifts the
 * app's page number up by one. History and collections are split by ctype, withdrawals are
 * filtered by status, and the caller's own comments are listed newest first. The package route
 * totals each day's earnings, listing the newest day first, and converts coins to money at the
 * data's rate, rounding down to hundredths.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stub server's routes for the hot list, search, history, collections, withdrawal records, messages, my comments, package, channel.
 */
final class ListRoutes {

    private ListRoutes() {
    }

    static void register(final StubServer server) {
        server.route("content/hotContentList", call -> {
            List<JsonObject> found = new ArrayList<>();
            String first = server.data().getAsJsonObject("channels").getAsJsonArray("a").get(0).getAsJsonObject().get("id").getAsString();
            for (JsonObject article : server.articles("a")) {
                if (call.param("cate_id").equals(first) || call.param("cate_id").equals(article.get("cate").getAsString())) {
                    found.add(article);
                }
            }
            return rows(server, page(mostRead(server, found), call.param("page")));
        });
        server.route("advert/getRankTop", call -> {
            JsonArray ads = new JsonArray();
            for (JsonElement element : server.data().getAsJsonArray("rankTop")) {
                JsonObject ad = element.getAsJsonObject().deepCopy();
                JsonArray pics = new JsonArray();
                pics.add(server.image("rank" + ad.get("id").getAsString()));
                ad.add("imglist", pics);
                ads.add(ad);
            }
            return ads;
        });
        server.route("content/hotKeywords", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement word : server.data().getAsJsonArray("hotKeywords")) {
                JsonObject key = new JsonObject();
                key.add("keywords", word);
                list.add(key);
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        });
        server.route("content/search", call -> {
            List<JsonObject> found = new ArrayList<>();
            String keywords = call.param("keywords");
            for (JsonObject article : server.articles(call.param("ctype"))) {
                if (!keywords.isEmpty() && article.get("title").getAsString().contains(keywords)) {
                    found.add(article);
                }
            }
            // The search screen counts its pages from 0.
            return rows(server, page(found, String.valueOf(Integer.parseInt(call.param("page")) + 1)));
        });
        server.route("Content/delReadList", call -> {
            StubServer.User user = call.user();
            for (JsonObject article : server.articles(ctype(call.param("ctype")))) {
                user.history.removeIf(id -> id == article.get("id").getAsInt());
            }
            return "已清空";
        });
        server.route("Alllist/GetCtypeList", call -> {
            StubServer.User user = call.user();
            List<JsonObject> found = new ArrayList<>();
            for (int id : call.param("type").equals("2") ? user.collected : user.history) {
                JsonObject article = server.article(id);
                if (article != null && article.get("ctype").getAsString().equals(ctype(call.param("ctype")))) {
                    found.add(article);
                }
            }
            JsonArray rows = rows(server, page(found, call.param("page")));
            for (JsonElement row : rows) {
                row.getAsJsonObject().addProperty("read_num", readers(server, server.article(row.getAsJsonObject().get("id").getAsInt())));
            }
            return rows;
        });
        server.route("tixian/txList", call -> {
            StubServer.User user = call.user();
            String filter = call.param("ctype");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject withdrawal : user.withdrawals) {
                int status = withdrawal.get("status").getAsInt();
                if (filter.equals("all") || filter.equals("had") && status == 4 || filter.equals("wait") && status < 3) {
                    JsonObject row = withdrawal.deepCopy();
                    row.addProperty("rate", Math.round(withdrawal.get("money").getAsDouble() * server.data().get("rate").getAsInt()));
                    found.add(row);
                }
            }
            return page(found, call.param("page"));
        });
        server.route("Alllist/getMsg", call -> {
            call.user();
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement message : server.data().getAsJsonArray("messages")) {
                if (message.getAsJsonObject().get("type").getAsString().equals(call.param("type"))) {
                    found.add(message);
                }
            }
            return page(found, call.param("page"));
        });
        server.route("Alllist/myCommentList", call -> {
            StubServer.User user = call.user();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject comment : server.comments) {
                if (comment.get("phone").getAsString().equals(user.phone)) {
                    mine.add(0, comment);
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject comment : page(mine, call.param("page"))) {
                JsonObject item = FeedRoutes.item(server, server.article(comment.get("content_id").getAsInt()));
                JsonObject row = comment.deepCopy();
                row.addProperty("head_img", server.image("head"));
                row.addProperty("nick_name", user.profile.getOrDefault("name", user.phone));
                row.add("title", item.get("title"));
                row.add("pic", item.get("pic"));
                row.add("video", item.get("video"));
                row.addProperty("ctype", item.has("video") ? 2 : 1);
                rows.add(row);
            }
            return rows;
        });
        server.route("Alllist/delSingleComment", call -> {
            StubServer.User user = call.user();
            for (JsonObject comment : server.comments) {
                if (comment.get("id").getAsString().equals(call.param("id")) && comment.get("phone").getAsString().equals(user.phone)) {
                    server.comments.remove(comment);
                    return "删除成功";
                }
            }
            throw new StubServer.Refusal("10004", "评论不存在");
        });
        server.route("Alllist/getPackage", call -> {
            StubServer.User user = call.user();
            int rate = server.data().get("rate").getAsInt();
            int history = 0;
            List<JsonObject> days = new ArrayList<>();
            for (Map.Entry<String, Integer> day : new TreeMap<>(user.earned).descendingMap().entrySet()) {
                history += day.getValue();
                JsonObject record = new JsonObject();
                record.addProperty("title", "当日收入");
                record.addProperty("coin", day.getValue());
                record.addProperty("create_time", day.getKey());
                days.add(record);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("totalcoin", user.coin);
            answer.addProperty("todaycoin", user.earned.getOrDefault(LocalDate.now().toString(), 0));
            answer.addProperty("historycoin", history);
            answer.addProperty("rate", rate);
            answer.addProperty("totalmoney", Math.floor(user.coin * 100.0 / rate) / 100);
            answer.add("shareMoney", server.data().getAsJsonObject("rewards").get("sharemoney"));
            JsonArray records = new JsonArray();
            page(days, call.param("page")).forEach(records::add);
            answer.add("coinTask", records);
            return answer;
        });
        server.route("user/channel", call -> FeedRoutes.channels(server, call.param("type"), call.user()));
    }

    /** The app's ctype 1 (articles) or 2 (videos) as the data's "a" or "v". */
    private static String ctype(String ctype) {
        return ctype.equals("2") ? "v" : "a";
    }

    /** The articles sorted by how many users have read them, the most read first. */
    static List<JsonObject> mostRead(StubServer server, List<JsonObject> articles) {
        articles.sort(Comparator.comparingInt(article -> -readers(server, article)));
        return articles;
    }

    /** How many users have read the article. */
    private static int readers(StubServer server, JsonObject article) {
        int readers = 0;
        for (StubServer.User user : server.users()) {
            readers += user.history.contains(article.get("id").getAsInt()) ? 1 : 0;
        }
        return readers;
    }

    /** One page (from 1) of a list, FeedRoutes.PAGE items long. */
    static <T> List<T> page(List<T> all, String page) {
        int from = Math.min((Integer.parseInt(page) - 1) * FeedRoutes.PAGE, all.size());
        return all.subList(from, Math.min(from + FeedRoutes.PAGE, all.size()));
    }

    private static JsonArray rows(StubServer server, List<JsonObject> articles) {
        JsonArray rows = new JsonArray();
        for (JsonObject article : articles) {
            rows.add(FeedRoutes.item(server, article));
        }
        return rows;
    }
}
