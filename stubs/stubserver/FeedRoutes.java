/*
 * Registers the news and video list routes and the list helpers that other route classes reuse.
 * channelEdit stores the caller's channel ids per ctype, dropping -100, and answers through
 * channels(). contentNewList treats the first channel as all items; with a page below 1 it returns
 * up to PAGE items listed before last_id, and after the third row it inserts one feedAds row
 * chosen by page. timeAward pays once per clock hour, and an invite code can be set only once and
 * never to the caller's own code. item() builds the list row used here and in ContentRoutes and
 * ListRoutes.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stub server's routes for the news and video tabs: channel editing, lists by channel, the hourly reward, invite codes.
 */
final class FeedRoutes {

    /** Items of a list page; the app's lists end paging on a shorter page. */
    static final int PAGE = 10;

    private FeedRoutes() {
    }

    static void register(final StubServer server) {
        server.route("user/channelEdit", call -> {
            StubServer.User user = call.user();
            List<Integer> ids = new ArrayList<>();
            for (String id : call.param("channel").split(",")) {
                if (!id.trim().equals("-100")) {
                    ids.add(Integer.valueOf(id.trim()));
                }
            }
            user.channels.put(call.param("ctype"), ids);
            return channels(server, call.param("ctype"), user);
        });
        server.route("content/contentNewList", call -> {
            String ctype = call.param("ctype");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject article : server.articles(ctype)) {
                if (call.param("cate_id").equals(firstChannel(server, ctype)) || call.param("cate_id").equals(article.get("cate").getAsString())) {
                    found.add(article);
                }
            }
            int page = Integer.parseInt(call.param("page"));
            List<JsonObject> shown;
            if (page < 1) {
                // A refresh: what is listed before (newer than) last_id.
                int to = found.size();
                for (int i = 0; i < found.size(); i++) {
                    if (call.param("last_id").equals(found.get(i).get("id").getAsString())) {
                        to = i;
                    }
                }
                shown = found.subList(0, Math.min(to, PAGE));
            } else {
                shown = ListRoutes.page(found, call.param("page"));
            }
            JsonArray items = new JsonArray();
            for (JsonObject article : shown) {
                items.add(item(server, article));
                if (items.size() == 3) {
                    items.add(ad(server, ctype, page));
                }
            }
            return items;
        });
        server.route("task/timeAward", call -> {
            StubServer.User user = call.user();
            long hour = System.currentTimeMillis() / 1000 / 3600;
            if (user.timeAwardHour == hour) {
                return StubServer.result("done", 0, "本时段已领取");
            }
            user.timeAwardHour = hour;
            int coin = server.data().get("timeAward").getAsInt();
            user.earn(coin);
            return StubServer.result("ok", coin, null);
        });
        server.route("content/getHotArticle", call -> {
            JsonArray items = new JsonArray();
            for (JsonObject article : ListRoutes.mostRead(server, server.articles("a")).subList(0, 3)) {
                items.add(item(server, article));
            }
            return items;
        });
        server.route("login/checkcode", call -> {
            StubServer.User user = call.user();
            StubServer.User inviter = server.userByCode(call.param("code"));
            if (inviter == null || inviter == user) {
                throw new StubServer.Refusal("10004", "邀请码无效");
            }
            if (user.invitedBy != null) {
                throw new StubServer.Refusal("10004", "已填写过邀请码");
            }
            user.invitedBy = inviter.phone;
            return "邀请码填写成功";
        });
    }

    /** The channels of a ctype: the user's choice as mine (by default the first 4), the rest as other. */
    static JsonObject channels(StubServer server, String ctype, StubServer.User user) {
        JsonArray all = server.data().getAsJsonObject("channels").getAsJsonArray(ctype);
        List<Integer> chosen = user == null ? null : user.channels.get(ctype);
        JsonArray mine = new JsonArray();
        JsonArray other = new JsonArray();
        if (chosen != null) {
            for (int id : chosen) {
                for (JsonElement channel : all) {
                    if (channel.getAsJsonObject().get("id").getAsInt() == id) {
                        mine.add(channel);
                    }
                }
            }
        }
        for (int i = 0; i < all.size(); i++) {
            if (chosen == null && i < 4) {
                mine.add(all.get(i));
            } else if (!mine.contains(all.get(i))) {
                other.add(all.get(i));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("myChannel", mine);
        answer.add("otherChannel", other);
        answer.add("tips", server.data().get("tips"));
        return answer;
    }

    /** A self ad row (showtype 20), one of the data's feedAds by page. */
    private static JsonObject ad(StubServer server, String ctype, int page) {
        JsonArray ads = server.data().getAsJsonArray("feedAds");
        JsonObject ad = ads.get(Math.floorMod(page, ads.size())).getAsJsonObject();
        String aid = ad.get("aid").getAsString();
        JsonObject row = new JsonObject();
        row.addProperty("showtype", 20);
        row.addProperty("aid", Integer.parseInt(aid));
        row.add("title", ad.get("title"));
        row.addProperty("area", ctype.equals("v") ? "video_list" : "article_list");
        row.addProperty("url", server.url() + "ad/" + aid);
        JsonArray pics = new JsonArray();
        pics.add(server.image("ad" + aid));
        row.add("imglist", pics);
        return row;
    }

    private static String firstChannel(StubServer server, String ctype) {
        return server.data().getAsJsonObject("channels").getAsJsonArray(ctype).get(0).getAsJsonObject().get("id").getAsString();
    }

    /** An article or video as a list row (NewTestBean): a video row, or a news row with one or three pictures. */
    static JsonObject item(StubServer server, JsonObject article) {
        String id = article.get("id").getAsString();
        boolean video = article.get("ctype").getAsString().equals("v");
        JsonObject row = new JsonObject();
        row.addProperty("id", article.get("id").getAsInt());
        row.addProperty("showtype", video ? 3 : article.get("pics").getAsInt() >= 3 ? 2 : 1);
        row.add("title", article.get("title"));
        row.add("nick_name", article.get("author"));
        row.addProperty("avatar", server.image("avatar"));
        row.addProperty("coin", server.data().getAsJsonObject("rewards").get("shareaward").getAsString());
        row.addProperty("pic", server.image("pic" + id));
        JsonArray pics = new JsonArray();
        for (int i = 0; i < Math.max(1, article.get("pics").getAsInt()); i++) {
            pics.add(server.image("pic" + id + "_" + i));
        }
        row.add("pic_list", pics);
        if (video) {
            row.addProperty("video", server.url() + "video/" + id + ".mp4");
        }
        return row;
    }
}
