/*
 * Drives the article and video detail screens under Robolectric and checks each feature on both
 * kinds of screen. Each test clicks the views a user would touch, then reads back either the views
 * or the state the stub server recorded. open chooses the screen from the id and returns only once
 * the title is filled, so every test starts from a loaded detail. text and comment read labels
 * without throwing, so they can sit inside waits, and post builds on them to send a comment and
 * wait for it to reach the top of the list. Tests that need a user log in first through the
 * inherited login. Each test uses its own phone number and content ids, which keeps its records
 * apart in the server's shared comments, ad reports and per-user history, collections and coins.
 */
package com.pelvavia.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.joomob.widget.MonitorView;
import com.pelvavia.www.adapter.MultiDelegateAdapter1;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.model.bean.AdEntity;
import com.pelvavia.www.model.bean.ContentBean;
import com.pelvavia.www.presenter.ContentPresenter;
import com.pelvavia.www.ui.activity.ContentActivity;
import com.pelvavia.www.ui.activity.LoginActivity;
import com.pelvavia.www.ui.activity.VideoActivity;
import com.pelvavia.www.ui.activity.WebActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * The article and video screens against the stub server: each job on both screens, through the
 * views a user touches.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentTest extends StubTest {

    /** Opens the article (an id of 1xx) or the video (2xx) and waits for its detail. */
    private Activity open(int id, String push) throws Exception {
        // content_id travels as a string, hence id + "". The video extra is set for articles too
        // and points under the stub server by id, so 202 gives the server url followed by
        // video/202.mp4, which the first test reads back from the VideoView.
        Intent intent = new Intent().putExtra("content_id", id + "").putExtra("push", push)
                .putExtra("video", server.url() + "video/" + id + ".mp4");
        // Ids below 200 open ContentActivity and the rest open VideoActivity, so 101 is an
        // article, 201 a video, and 200 itself would count as a video.
        Class<? extends Activity> type = id < 200 ? ContentActivity.class : VideoActivity.class;
        // setup() drives the activity through its creation lifecycle until it is visible, so its
        // views exist before the wait below reads them.
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        // An empty title means the detail has not arrived yet. Waiting on it makes the later reads
        // of title, content, lists and ads see loaded data.
        waitFor(() -> text(screen, R.id.tv_title).length() > 0);
        return screen;
    }

    /**
     * Returns an empty string instead of throwing when the id is not in this screen's layout, so
     * waits built on it keep polling rather than failing.
     */
    private static String text(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Comment row 0 sits at adapter position 1 because position 0 holds something other than a
     * comment. Scrolling there and idling the main looper lays the row out so its holder can be
     * found. With no bound holder the result is empty, which lets waits retry.
     */
    private static String comment(Activity screen, int row, int id) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        list.scrollToPosition(row + 1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row + 1);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Types into the comment box and taps send, then waits until comment row 0 shows exactly this
     * text. That needs both the server round trip and the list refresh, so callers can read the
     * new row right after.
     */
    private void post(Activity screen, String text) throws Exception {
        ((EditText) screen.findViewById(R.id.ed_comment)).setText(text);
        screen.findViewById(R.id.tv_send).performClick();
        waitFor(() -> comment(screen, 0, R.id.tv_comment).equals(text));
    }

    @Test
    public void readShowsTheDetailAndAddsToHistory() throws Exception {
        // login hands back the server's record for this phone, and its history list is what
        // reading a detail adds to.
        StubServer.User user = login("15600000001");
        for (int id : new int[]{101, 201}) {
            Activity screen = open(id, "0");
            // The expected title and text come from the server's seeded articles array: index 0
            // for the article 101 and index 14 for the video 201.
            JsonObject article = server.data().getAsJsonArray("articles").get(id < 200 ? 0 : 14).getAsJsonObject();
            assertEquals(article.get("title").getAsString(), text(screen, R.id.tv_title));
            assertEquals(article.get("text").getAsString(), text(screen, R.id.tv_content));
            // The id just opened must be at index 0, so the newest read goes to the front of the
            // user's history.
            assertEquals(id, (int) user.history.get(0));
        }
        // A third screen, opened for 202, only checks the video source: the VideoView carries the
        // video extra built in open.
        VideoView video = open(202, "0").findViewById(R.id.video_view);
        assertEquals(server.url() + "video/202.mp4", shadowOf(video).getVideoURIString());
    }

    @Test
    public void commentsArePostedAndPagedByCommentId() throws Exception {
        login("15600000002");
        for (int id : new int[]{102, 202}) {
            Activity screen = open(id, "0");
            // post returns only once the new text is at the top of this screen's list, so the name
            // label read next belongs to the same comment.
            post(screen, "评论" + id);
            assertEquals("15600000002", comment(screen, 0, R.id.tv_name));
            // Server-side check that the comment was stored with the poster's phone, this content
            // id and the exact text, not just shown locally.
            assertTrue(server.comments.stream().anyMatch(c -> c.get("phone").getAsString().equals("15600000002")
                    && c.get("content_id").getAsInt() == id && c.get("comment").getAsString().equals("评论" + id)));
        }
        // Posts 11 comments on 113, then opens a fresh screen so the list comes from the server's
        // pages rather than from the comments inserted locally.
        Activity screen = open(113, "0");
        for (int i = 0; i < 11; i++) {
            post(screen, "第" + i + "条");
        }
        RecyclerView list = open(113, "0").findViewById(R.id.recyclerview);
        // 12 adapter items are the 11 posts plus the leading item. The wait uses >= but the assert
        // ==, so a longer first page fails here instead of hanging.
        waitFor(() -> list.getAdapter().getItemCount() >= 12);
        assertEquals(12, list.getAdapter().getItemCount());
        // Scrolling to the last item of the first page asks for the next page, and the count
        // passing 12 shows that it arrived.
        list.scrollToPosition(11);
        waitFor(() -> list.getAdapter().getItemCount() > 12);
        // Newest first, posts 10 down to 0 fill positions 1 to 11, so position 11 must still be
        // the earliest post once the second page is appended after it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第0条", ((TextView) list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.tv_comment)).getText().toString());
    }

    @Test
    public void emptyCommentIsRefusedAndLoggedOutGoesToLogin() throws Exception {
        // No login in this test, so every send below runs as a guest.
        Activity screen = open(101, "0");
        // Server comment count before any attempt. Each refusal below must leave it unchanged.
        int comments = server.comments.size();
        // An empty box is refused on the client with a toast, before any login check sends the
        // user away.
        screen.findViewById(R.id.tv_send).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.ed_comment)).setText("  ");
        screen.findViewById(R.id.tv_send).performClick();
        // Idling the main looper lets any work queued by the tap run before the server count is
        // compared, so a whitespace-only comment is proven not to be posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(comments, server.comments.size());
        ((EditText) screen.findViewById(R.id.ed_comment)).setText("未登录");
        screen.findViewById(R.id.tv_send).performClick();
        // peekNextStartedActivity leaves the intent in place, so the assert below can still
        // consume it with getNextStartedActivity.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(comments, server.comments.size());
    }

    @Test
    public void upvoteAndCancel() throws Exception {
        login("15600000003");
        for (int id : new int[]{104, 204}) {
            Activity screen = open(id, "0");
            // A freshly posted comment starts at zero upvotes, and the label shows that count
            // after a fixed prefix.
            post(screen, "赞我" + id);
            assertEquals("赞 0", comment(screen, 0, R.id.tv_upvote));
            RecyclerView list = screen.findViewById(R.id.recyclerview);
            // Adapter position 1 is comment row 0, the same offset comment() applies. The first
            // tap raises the count to 1, and a second tap on the same holder cancels it back to 0.
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_upvote).performClick();
            waitFor(() -> comment(screen, 0, R.id.tv_upvote).equals("赞 1"));
            list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_upvote).performClick();
            waitFor(() -> comment(screen, 0, R.id.tv_upvote).equals("赞 0"));
        }
    }

    @Test
    public void collectAndUncollect() throws Exception {
        StubServer.User user = login("15600000004");
        for (int id : new int[]{105, 205}) {
            Activity screen = open(id, "0");
            screen.findViewById(R.id.tv_collect).performClick();
            // The label changes only after the server answers, so the wait comes before the assert
            // on the user's collected list, whose front must be this id.
            waitFor(() -> text(screen, R.id.tv_collect).equals("已收藏"));
            assertEquals(id, (int) user.collected.get(0));
            // A second, freshly opened screen must show the collected label too, so the state
            // comes back from the server and not only from the first screen.
            assertEquals("已收藏", text(open(id, "0"), R.id.tv_collect));
            // The tap goes to the first screen, which still shows the collected label, so this is
            // the cancel and the id must leave the list.
            screen.findViewById(R.id.tv_collect).performClick();
            waitFor(() -> text(screen, R.id.tv_collect).equals("收藏"));
            assertFalse(user.collected.contains(id));
        }
    }

    @Test
    public void recommendationsOpenAndPageAndNotInterestedDropsOne() throws Exception {
        login("15600000005");
        for (int id : new int[]{103, 203}) {
            Activity screen = open(id, "0");
            // A detail screen shows 3 recommendations at first, and tv_more loads 3 more for 6 in
            // all.
            RecyclerView recommend = screen.findViewById(R.id.ry_recommend);
            assertEquals(3, recommend.getAdapter().getItemCount());
            screen.findViewById(R.id.tv_more).performClick();
            waitFor(() -> recommend.getAdapter().getItemCount() == 6);
            shadowOf(Looper.getMainLooper()).idle();
            // The first recommendation opens the same kind of screen as the current one, and its
            // content_id is that item's id as a string.
            recommend.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals((id < 200 ? ContentActivity.class : VideoActivity.class).getName(), next.getComponent().getClassName());
            assertEquals(((MultiDelegateAdapter1) recommend.getAdapter()).getItem(0).getId() + "", next.getStringExtra("content_id"));
        }
        Activity screen = open(105, "0");
        // tv_no_more on 105 finishes the screen. Afterwards a recommendation list read from
        // another screen, 113, must not contain 105.
        screen.findViewById(R.id.tv_no_more).performClick();
        waitFor(screen::isFinishing);
        MultiDelegateAdapter1 recommend = (MultiDelegateAdapter1) ((RecyclerView) open(113, "0").findViewById(R.id.ry_recommend)).getAdapter();
        for (int i = 0; i < recommend.getItemCount(); i++) {
            assertTrue(recommend.getItem(i).getId() != 105);
        }
    }

    @Test
    public void anAdRowBoundToAnotherHolderTakesItsAdAlong() throws Exception {
        // Two rows of showtype 11, each given its own AdEntity with its own MonitorView, set by
        // reflection into the field named test because the row is built from JSON.
        List<ContentBean.RecommendListBean> rows = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            AdEntity ad = new AdEntity();
            ad.setAdView(new MonitorView(MyApplication.mContext));
            rows.add(new Gson().fromJson("{\"showtype\":11}", ContentBean.RecommendListBean.class));
            ReflectionHelpers.setField(rows.get(i), "test", ad);
        }
        MultiDelegateAdapter1 adapter = new MultiDelegateAdapter1(rows);
        // Holders are created and bound directly with view type 11, so no RecyclerView decides
        // which holder gets which row.
        BaseViewHolder first = adapter.createViewHolder(new FrameLayout(MyApplication.mContext), 11);
        BaseViewHolder second = adapter.createViewHolder(new FrameLayout(MyApplication.mContext), 11);
        adapter.bindViewHolder(first, 0);
        adapter.bindViewHolder(second, 1);
        // The first row scrolls back in, into the second holder, before the first is reused.
        adapter.bindViewHolder(second, 0);
        // The second holder must end with exactly one child, the first row's ad view. So rebinding
        // has to drop row 1's view and take row 0's view out of the first holder, because an
        // Android view can have only one parent.
        FrameLayout room = second.getView(R.id.item_ad_room);
        assertEquals(1, room.getChildCount());
        assertSame(((AdEntity) rows.get(0).getTest()).getAdView(), room.getChildAt(0));
    }

    @Test
    public void shareSendsTheLinkAndRewards() throws Exception {
        StubServer.User user = login("15600000006");
        for (int id : new int[]{106, 206}) {
            // The coin balance is read again for each id, so every content is checked for its own
            // reward of 20.
            int coin = user.coin;
            Activity screen = open(id, "0");
            screen.findViewById(R.id.tv_share).performClick();
            waitFor(() -> user.coin == coin + 20);
            // The share goes through a chooser whose EXTRA_INTENT holds the text: the title, one
            // space, then a share link on the stub server whose query carries cid with the content
            // id.
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(text, text.startsWith(text(screen, R.id.tv_title) + " " + server.url() + "share?") && text.contains("cid=" + id));
        }
    }

    @Test
    public void readingEarnsTheRewardOnce() throws Exception {
        StubServer.User user = login("15600000007");
        for (int id : new int[]{107, 207}) {
            int coin = user.coin;
            open(id, "0");
            // Idling the main looper for 30 seconds of virtual time runs whatever the screen has
            // scheduled for reading. The first reading of an id pays 10 coins and shows the reward
            // toast.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            waitFor(() -> "+10金币".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(coin + 10, user.coin);
            // Reopening the same id and idling again only brings the already-claimed toast, and
            // the balance stays at the first reward.
            open(id, "0");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            waitFor(() -> "已领取过该奖励".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(coin + 10, user.coin);
        }
    }

    @Test
    public void ownAdIsReportedAndOpensForAGuest() throws Exception {
        // No login: 108 and 201 are an article and a video that both carry the screen's own ad.
        // ll_ad turns visible once the ad has loaded.
        for (int id : new int[]{108, 201}) {
            Activity screen = open(id, "0");
            waitFor(() -> screen.findViewById(R.id.ll_ad).getVisibility() == View.VISIBLE);
            int reports = server.adReports.size();
            screen.findViewById(R.id.ll_ad).performClick();
            Intent web = shadowOf(screen).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("url").startsWith(server.url() + "ad/"));
            // Building WebActivity from the started intent shows that the page loads exactly the
            // ad url. For a guest the TOKEN header is the string false.
            WebView page = Robolectric.buildActivity(WebActivity.class, web).setup().get().findViewById(R.id.web);
            assertEquals(web.getStringExtra("url"), shadowOf(page).getLastLoadedUrl());
            assertEquals("false", shadowOf(page).getLastAdditionalHttpHeaders().get("TOKEN"));
            // The click is also reported to the server, and the newest report's title must match
            // the ad text on screen.
            waitFor(() -> server.adReports.size() > reports);
            assertEquals(text(screen, R.id.tv_ad), server.adReports.get(server.adReports.size() - 1).get("title").getAsString());
        }
    }

    @Test
    public void backFromAPushOpensTheMainScreen() throws Exception {
        // push 1 marks a screen opened from a push, and its back button starts MainActivity. With
        // push 0 the back button starts nothing and only finishes the screen.
        Activity screen = open(109, "1");
        screen.findViewById(R.id.toolbar_back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen = open(109, "0");
        screen.findViewById(R.id.toolbar_back).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedPictureDownloadIsShown() throws Exception {
        // The screen's basePresenter is read by reflection to call downloadPic directly on a path
        // under the server that the test expects to fail. The failure must surface as the
        // download-failed toast.
        ContentPresenter presenter = ReflectionHelpers.getField(open(110, "0"), "basePresenter");
        presenter.downloadPic(server.url() + "no/such.png");
        waitFor(() -> "图片下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
