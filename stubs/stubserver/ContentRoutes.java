/*
 * Registers the content routes, which share state held in local collections created once per
 * register call: view counts by id, not-liked keys of the form phone/id, upvote keys of the form
 * phone/commentId, and a comment id counter. Opening an item moves it to the front of the caller's
 * history, counts one view and attaches the first recommendation page. Each reward task pays once
 * per task, phone and content_id, although usertime adds readTime seconds to today on every call.
 * Comments are kept in server.comments and listed newest first, paged by a comment_id cursor.
 * Recommendations list the same cate first, then the rest of the same ctype, RECOMMEND to a page.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stub server's routes for articles and videos: detail, comments, upvotes, collections, recommendations, share, reading rewards, ad reports.
 */
final class ContentRoutes {

    /** Recommendations per page. */
    static final int RECOMMEND = 3;

    private ContentRoutes() {
    }

    static void register(final StubServer server) {
        server.route("index/getdomain", call -> {
            StubServer.User user = call.user();
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", "ok");
            answer.put("url", server.url() + "share?type=" + call.param("type") + "&totype=" + call.param("totype")
                    + "&cid=" + call.param("cid") + "&uid=" + user.phone);
            return answer;
        });
        server.route("Advert/adReport", call -> {
            server.adReports.add(call.params);
            return "ok";
        });
        Set<String> rewarded = ConcurrentHashMap.newKeySet();
        for (String task : new String[]{"usertime", "shareaward", "sharemoney"}) {
            server.route("task/" + task, call -> {
                StubServer.User user = call.user();
                if (task.equals("usertime")) {
                    user.readSeconds.merge(LocalDate.now().toString(), server.data().get("readTime").getAsInt(), Integer::sum);
                }
                if (!rewarded.add(task + "/" + user.phone + "/" + call.param("content_id"))) {
                    return StubServer.result("done", 0, "已领取过该奖励");
                }
                int coin = server.data().getAsJsonObject("rewards").get(task).getAsInt();
                user.earn(coin);
                return StubServer.result("ok", coin, null);
            });
        }
        Map<Integer, Integer> views = new ConcurrentHashMap<>();
        Set<String> notLiked = ConcurrentHashMap.newKeySet();
        Set<String> upvotes = ConcurrentHashMap.newKeySet();
        AtomicInteger commentIds = new AtomicInteger();
        server.route("content/content", call -> {
            JsonObject article = article(server, call);
            int id = article.get("id").getAsInt();
            StubServer.User user = call.userOrNull();
            if (user != null) {
                user.history.remove(Integer.valueOf(id));
                user.history.add(0, id);
            }
            views.merge(id, 1, Integer::sum);
            JsonObject answer = new JsonObject();
            answer.add("title", article.get("title"));
            answer.add("nick_name", article.get("author"));
            answer.add("content", article.get("text"));
            answer.addProperty("pic", server.image("pic" + id));
            answer.addProperty("pack_view", views.get(id));
            answer.addProperty("is_collect", user != null && user.collected.contains(id));
            answer.add("recommend_list", recommend(server, views, notLiked, user, article, 1));
            answer.addProperty("fontsize", user == null ? "" : user.profile.getOrDefault("fontsize", ""));
            return answer;
        });
        server.route("content/getRecomend", call -> recommend(server, views, notLiked, call.userOrNull(), article(server, call),
                Integer.parseInt(call.param("page"))));
        server.route("content/notLikeAdd", call -> {
            notLiked.add(call.user().phone + "/" + article(server, call).get("id").getAsInt());
            return "将减少此类内容的推荐";
        });
        server.route("comment/commentList", call -> {
            int id = article(server, call).get("id").getAsInt();
            String cursor = call.param("comment_id");
            int before = cursor.isEmpty() || cursor.equals("0") ? Integer.MAX_VALUE : Integer.parseInt(cursor);
            StubServer.User user = call.userOrNull();
            JsonArray list = new JsonArray();
            for (int i = server.comments.size() - 1; i >= 0 && list.size() < FeedRoutes.PAGE; i--) {
                JsonObject comment = server.comments.get(i);
                int commentId = comment.get("id").getAsInt();
                if (comment.get("content_id").getAsInt() == id && commentId < before) {
                    JsonObject row = comment.deepCopy();
                    row.add("nick_name", comment.get("phone"));
                    row.addProperty("head_img", server.image("head"));
                    int count = 0;
                    for (String upvote : upvotes) {
                        count += upvote.endsWith("/" + commentId) ? 1 : 0;
                    }
                    row.addProperty("upvote", count);
                    row.addProperty("is_upvote", user != null && upvotes.contains(user.phone + "/" + commentId));
                    list.add(row);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        });
        server.route("comment/commentAdd", call -> {
            StubServer.User user = call.user();
            int id = article(server, call).get("id").getAsInt();
            String text = call.param("comment").trim();
            if (text.isEmpty()) {
                throw new StubServer.Refusal("-6", "评论内容不能为空");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", commentIds.incrementAndGet());
            comment.addProperty("content_id", id);
            comment.addProperty("phone", user.phone);
            comment.addProperty("comment", text);
            comment.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            server.comments.add(comment);
            return comment;
        });
        server.route("content/upvoteAdd", call -> {
            if (!upvotes.add(call.user().phone + "/" + comment(server, call))) {
                throw new StubServer.Refusal("10004", "已经赞过了");
            }
            return "点赞成功";
        });
        server.route("content/upvoteDelete", call -> {
            upvotes.remove(call.user().phone + "/" + comment(server, call));
            return "已取消点赞";
        });
        server.route("user/addcollect", call -> {
            StubServer.User user = call.user();
            Integer id = article(server, call).get("id").getAsInt();
            if (!user.collected.contains(id)) {
                user.collected.add(0, id);
            }
            return "收藏成功";
        });
        server.route("user/deleteCollect", call -> {
            call.user().collected.remove(Integer.valueOf(article(server, call).get("id").getAsInt()));
            return "已取消收藏";
        });
        for (String place : new String[]{"getArticleDetail", "getVideoDetail"}) {
            server.route("advert/" + place, call -> {
                JsonArray ads = new JsonArray();
                for (JsonElement element : server.data().getAsJsonObject("detailAds").getAsJsonArray(place)) {
                    JsonObject ad = element.getAsJsonObject().deepCopy();
                    ad.addProperty("url", server.url() + "ad/" + ad.get("id").getAsString());
                    ad.addProperty("area", place);
                    JsonArray pics = new JsonArray();
                    pics.add(server.image("ad" + ad.get("id").getAsString()));
                    ad.add("imglist", pics);
                    ads.add(ad);
                }
                return ads;
            });
        }
    }

    /** The article or video the call names by content_id; an unknown one is refused. */
    private static JsonObject article(StubServer server, StubServer.Call call) throws StubServer.Refusal {
        JsonObject article = call.param("content_id").matches("\\d+") ? server.article(Integer.parseInt(call.param("content_id"))) : null;
        if (article == null) {
            throw new StubServer.Refusal("10004", "内容不存在");
        }
        return article;
    }

    /** The id of the comment the call names by comment_id; an unknown one is refused. */
    private static int comment(StubServer server, StubServer.Call call) throws StubServer.Refusal {
        for (JsonObject comment : server.comments) {
            if (comment.get("id").getAsString().equals(call.param("comment_id"))) {
                return comment.get("id").getAsInt();
            }
        }
        throw new StubServer.Refusal("10004", "评论不存在");
    }

    /** A page of the same kind's items, its channel first, without it and those the user did not like. */
    private static JsonArray recommend(StubServer server, Map<Integer, Integer> views, Set<String> notLiked,
                                       StubServer.User user, JsonObject article, int page) {
        List<JsonObject> same = new ArrayList<>();
        List<JsonObject> other = new ArrayList<>();
        for (JsonObject candidate : server.articles(article.get("ctype").getAsString())) {
            int id = candidate.get("id").getAsInt();
            if (candidate != article && (user == null || !notLiked.contains(user.phone + "/" + id))) {
                (candidate.get("cate").equals(article.get("cate")) ? same : other).add(candidate);
            }
        }
        same.addAll(other);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * RECOMMEND; i >= 0 && i < same.size() && i < page * RECOMMEND; i++) {
            JsonObject row = FeedRoutes.item(server, same.get(i));
            row.addProperty("pack_view", views.getOrDefault(row.get("id").getAsInt(), 0));
            list.add(row);
        }
        return list;
    }
}
