/*
 * Opens each list screen under Robolectric and checks its rows and the screens a row opens. Tests
 * seed the stub server's per-user state first, such as history, collections, withdrawals,
 * comments, earnings and the follow flag, right after login and before the screen opens. rows is
 * the common gate: it waits until the wanted position exists, is not the adapter's empty view, and
 * has a bound holder. Only after that do text and clickRow index holders directly, since they
 * throw on an unbound position. HalfPageActivity hosts several lists in a ViewPager, and page
 * selects one and waits for its fragment view before returning that page's list.
 */
package com.pelvavia.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pelvavia.www.adapter.HomePageAdapter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.ui.activity.ChannelActivity;
import com.pelvavia.www.ui.activity.ContentActivity;
import com.pelvavia.www.ui.activity.HalfPageActivity;
import com.pelvavia.www.ui.activity.ListActivity;
import com.pelvavia.www.ui.activity.MyCommentActivity;
import com.pelvavia.www.ui.activity.PackageActivity;
import com.pelvavia.www.ui.activity.SearchActivity;
import com.pelvavia.www.ui.activity.TixianActivity;
import com.pelvavia.www.ui.activity.VideoActivity;
import com.pelvavia.www.ui.activity.WebActivity;

import java.time.LocalDate;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * The lists: the hot list, search, history, collections, messages, withdrawal records, my
 * comments, the wallet and the channels, each against the stub server's state.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest extends StubTest {

    /**
     * Sets the intent's component to the requested class, so callers pass a bare Intent holding
     * only extras, and setup() brings the activity up to visible.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(MyApplication.mContext, type)).setup().get();
    }

    /**
     * Looks the list up under a fragment's root view, for lists inside ViewPager pages.
     */
    private static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Waits until the list has at least n rows (header included), shows row n - 1 and returns the list. */
    private static RecyclerView rows(RecyclerView list, int n) throws Exception {
        // Each check returns false so the wait retries. The count check keeps position n - 1 in
        // range, and the EMPTY_VIEW check rejects the placeholder a BaseQuickAdapter shows when it
        // has no data. Scrolling and then asking for the holder lays the row out, so n counts the
        // leading item too.
        waitFor(() -> {
            if (list.getAdapter().getItemCount() < n || list.getAdapter().getItemViewType(n - 1) == BaseQuickAdapter.EMPTY_VIEW) {
                return false;
            }
            list.scrollToPosition(n - 1);
            return list.findViewHolderForAdapterPosition(n - 1) != null;
        });
        return list;
    }

    /**
     * Throws when the position has no bound holder, so callers go through rows first.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * The started intent is consumed, so the next call sees only what the next click starts. It is
     * null if the click started nothing.
     */
    private static Intent clickRow(Activity activity, RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Every list opens detail screens with push 0, the value for which ContentTest shows the back
     * button only finishes.
     */
    private static void assertOpened(Intent intent, Class<?> type, String contentId) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertEquals(contentId, intent.getStringExtra("content_id"));
        assertEquals("0", intent.getStringExtra("push"));
    }

    /** The list of page i of a HalfPageActivity. */
    private static RecyclerView page(HalfPageActivity activity, int i) throws Exception {
        // Selecting the page makes the pager create its fragment. The wait is needed even for page
        // 0, because the list can only be found once the fragment has a view.
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(i);
        waitFor(() -> ((HomePageAdapter) pager.getAdapter()).getItem(i).getView() != null);
        return list(((HomePageAdapter) pager.getAdapter()).getItem(i).getView(), R.id.recyclerview);
    }

    @Test
    public void hotListPagesShowsItsAdAndOpensAnArticle() throws Exception {
        ListActivity activity = open(ListActivity.class, new Intent());
        // At least one real row is needed before row 0 can be read and clicked, and the ad image
        // is waited for separately.
        RecyclerView list = rows(list(activity, R.id.recyclerview), 1);
        waitFor(() -> activity.findViewById(R.id.iv_ad).getVisibility() == View.VISIBLE);
        assertEquals("分享赚20金币/位", text(list, 0, R.id.tv_share_coin));
        Intent intent = clickRow(activity, list, 0);
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0", intent.getStringExtra("push"));
        // Reaching position 10 is enough for the list to load another page, which shows as the
        // count passing 11.
        rows(list, 11);
        waitFor(() -> list.getAdapter().getItemCount() > 11);
    }

    @Test
    public void searchShowsHotKeywordsOpensAResultAndKeepsItsHistory() throws Exception {
        // ctype a selects articles, which is why a result opens ContentActivity.
        SearchActivity activity = open(SearchActivity.class, new Intent().putExtra("ctype", "a"));
        // Hot keywords fill recyclerview1. The box hint and keyword 1 are fixed by the server's
        // seeded data.
        RecyclerView hot = rows(list(activity, R.id.recyclerview1), 5);
        EditText ed = activity.findViewById(R.id.ed);
        assertEquals("手机", ed.getHint().toString());
        assertEquals("地铁", text(hot, 1, R.id.tv));
        // Tapping a keyword runs the search and fills recyclerview, and the first result is the
        // article 101.
        hot.findViewHolderForAdapterPosition(1).itemView.performClick();
        RecyclerView results = rows(list(activity, R.id.recyclerview), 1);
        assertEquals("早高峰地铁新增三趟加开列车", text(results, 0, R.id.tv_title));
        assertOpened(clickRow(activity, results, 0), ContentActivity.class, "101");
        // Calls the adapter's load-more listener by reflection, so the next-page request for this
        // search runs without scrolling.
        ReflectionHelpers.<BaseQuickAdapter.RequestLoadMoreListener>getField(results.getAdapter(), "mRequestLoadMoreListener").onLoadMoreRequested();

        // Typing a word and tapping tv_search adds a second entry to the search history.
        ed.setText("夜景");
        activity.findViewById(R.id.tv_search).performClick();
        assertEquals("手机拍照夜景模式全解析", text(rows(results, 1), 0, R.id.tv_title));
        RecyclerView history = rows(list(activity, R.id.recyclerview2), 2);
        // The order of the two history entries is not fixed, so subway holds the index of the
        // tapped keyword's entry and the other entry must be the typed word.
        int subway = text(history, 0, R.id.tv).equals("地铁") ? 0 : 1;
        assertEquals("夜景", text(history, 1 - subway, R.id.tv));
        // iv on the keyword's entry deletes only that entry, leaving one row that holds the typed
        // word.
        history.findViewHolderForAdapterPosition(subway).itemView.findViewById(R.id.iv).performClick();
        waitFor(() -> history.getAdapter().getItemCount() == 1);
        assertEquals("夜景", text(rows(history, 1), 0, R.id.tv));
    }

    @Test
    public void emptySearchTakesTheHintAndNoMatchShowsTheEmptyPage() throws Exception {
        SearchActivity activity = open(SearchActivity.class, new Intent().putExtra("ctype", "a"));
        rows(list(activity, R.id.recyclerview1), 1);
        EditText ed = activity.findViewById(R.id.ed);
        ed.requestFocus();
        // With nothing typed, the search uses the hint as its keyword. That gives at least two
        // results, the second being a known title.
        activity.findViewById(R.id.tv_search).performClick();
        RecyclerView results = rows(list(activity, R.id.recyclerview), 2);
        assertEquals("手机拍照夜景模式全解析", text(results, 1, R.id.tv_title));

        ed.setText("没有这个词");
        activity.findViewById(R.id.tv_search).performClick();
        // A word with no match leaves the adapter showing its empty view at position 0.
        waitFor(() -> results.getAdapter().getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW);
    }

    @Test
    public void historyOpensAnArticleAndIsCleared() throws Exception {
        StubServer.User user = login("15800000001");
        // History seeded as 103, 201, 101. Type 1 is history, and page 0 lists only the articles:
        // 103 first, then 101 at row 1.
        user.history.addAll(Arrays.asList(103, 201, 101));
        HalfPageActivity activity = open(HalfPageActivity.class, new Intent().putExtra("type", 1));
        RecyclerView articles = rows(page(activity, 0), 2);
        assertEquals("新款国产手机发布，续航提升三成", text(articles, 0, R.id.tv_title));
        assertOpened(clickRow(activity, articles, 1), ContentActivity.class, "101");

        // tv_clear removes only the articles. The video 201 stays in the user's history, and the
        // article page falls back to its empty view.
        activity.findViewById(R.id.tv_clear).performClick();
        waitFor(() -> user.history.size() == 1);
        assertEquals(Arrays.asList(201), user.history);
        waitFor(() -> articles.getAdapter().getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW);
    }

    @Test
    public void collectedVideoOpensTheVideoScreen() throws Exception {
        StubServer.User user = login("15800000002");
        user.collected.add(203);
        // Type 2 is collections, and page 1 holds the videos. The collected 203 opens
        // VideoActivity with a video url on the stub server.
        HalfPageActivity activity = open(HalfPageActivity.class, new Intent().putExtra("type", 2));
        assertEquals("我的收藏", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView videos = rows(page(activity, 1), 1);
        assertEquals("经典电影片段回顾", text(videos, 0, R.id.tv_title));
        Intent intent = clickRow(activity, videos, 0);
        assertOpened(intent, VideoActivity.class, "203");
        assertTrue(intent.getStringExtra("video").startsWith(server.url()));
    }

    @Test
    public void messagesAreListed() throws Exception {
        login("15800000003");
        // Type 3 is messages, and page 0 lists them starting with a seeded title.
        HalfPageActivity activity = open(HalfPageActivity.class, new Intent().putExtra("type", 3));
        RecyclerView messages = rows(page(activity, 0), 2);
        assertEquals("欢迎加入", text(messages, 0, R.id.tv_title));
    }

    /**
     * money also supplies the single day digit of create_time, so money 1 and 2 give different
     * days, and money must stay between 1 and 9 to keep the date valid.
     */
    private static JsonObject withdrawal(int money, int status) {
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("money", money);
        withdrawal.addProperty("status", status);
        withdrawal.addProperty("create_time", "2026-12-0" + money + " 10:00:00");
        return withdrawal;
    }

    @Test
    public void withdrawalRecordsByTab() throws Exception {
        StubServer.User user = login("15800000004");
        // Two records: money 2 with status 1, and money 1 with status 4. Type 4 is withdrawal
        // records, split by state across three pages.
        user.withdrawals.addAll(Arrays.asList(withdrawal(2, 1), withdrawal(1, 4)));
        HalfPageActivity activity = open(HalfPageActivity.class, new Intent().putExtra("type", 4));
        RecyclerView all = rows(page(activity, 0), 2);
        assertEquals("待审核", text(all, 0, R.id.tv_state));
        // Page 0 lists both, with the money 2 record first, its amount shown as 20000 coins spent.
        // One unit of money is therefore 10000 coins.
        assertEquals("-20000金币", text(all, 0, R.id.tv2));
        RecyclerView had = rows(page(activity, 1), 1);
        // Page 1 holds one item beyond the record itself, so exactly one record, the status 4 one,
        // has that state. Page 2 holds the status 1 record, whose tv1 names the amount 2.
        assertEquals(1, had.getAdapter().getItemCount() - 1);
        assertEquals("提现完成", text(had, 0, R.id.tv_state));
        RecyclerView waiting = rows(page(activity, 2), 1);
        assertEquals("微信2红包", text(waiting, 0, R.id.tv1));
    }

    /**
     * Adds a comment straight into the server's list under the user's phone, stamped with the
     * current time in seconds. The id also forms the text, so each row names its comment. The same
     * object is returned so a test can later check that it was removed.
     */
    private JsonObject comment(StubServer.User user, String id, int contentId) {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", id);
        comment.addProperty("content_id", contentId);
        comment.addProperty("phone", user.phone);
        comment.addProperty("comment", "评论" + id);
        comment.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        server.comments.add(comment);
        return comment;
    }

    @Test
    public void myCommentsOpenTheirItemAndOneIsDeleted() throws Exception {
        StubServer.User user = login("15800000005");
        comment(user, "15800000005-1", 101);
        JsonObject second = comment(user, "15800000005-2", 101);
        // The last comment added, on the video 202, is listed first and so opens VideoActivity.
        JsonObject latest = comment(user, "15800000005-3", 202);
        MyCommentActivity activity = open(MyCommentActivity.class, new Intent());
        RecyclerView list = rows(list(activity, R.id.recycler_view), 2);
        assertEquals("评论15800000005-3", text(list, 0, R.id.tv_num));
        assertOpened(clickRow(activity, list, 0), VideoActivity.class, "202");

        // No wait separates the two taps, so row 1 is expected to still be the second comment.
        // Afterwards both it and the latest must be gone from the server, leaving the first on
        // top.
        tapDelete(list, 0);
        tapDelete(list, 1);
        waitFor(() -> !server.comments.contains(latest) && !server.comments.contains(second));
        waitFor(() -> "评论15800000005-1".equals(text(list, 0, R.id.tv_num)));
    }

    /**
     * Taps iv_del through the list's own touch handling instead of performClick, sending down then
     * up at the icon's centre in list coordinates. For example, the icon at 300 and the list at
     * 100 with an icon width of 40 gives x = 200 + 20 = 220.
     */
    private static void tapDelete(RecyclerView list, int row) {
        View del = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_del);
        int[] listAt = new int[2];
        int[] at = new int[2];
        list.getLocationOnScreen(listAt);
        del.getLocationOnScreen(at);
        float x = at[0] - listAt[0] + del.getWidth() / 2f;
        float y = at[1] - listAt[1] + del.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void noCommentsShowTheEmptyPage() throws Exception {
        login("15800000006");
        MyCommentActivity activity = open(MyCommentActivity.class, new Intent());
        RecyclerView list = list(activity, R.id.recycler_view);
        // A user with no comments gets a single item: the adapter's empty view.
        waitFor(() -> list.getAdapter().getItemCount() == 1
                && list.getAdapter().getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW);
    }

    @Test
    public void walletShowsTheCoinsAndWithdrawGoesByTheFollow() throws Exception {
        StubServer.User user = login("15800000007");
        // Earnings of 50 are recorded on an earlier day, and coin is raised by hand to match, then
        // earn adds 30 more. tv shows the total of 80, and tv1 shows 30, what was earned today.
        user.earned.put("2026-01-01", 50);
        user.coin += 50;
        user.earn(30);
        PackageActivity activity = open(PackageActivity.class, new Intent());
        RecyclerView list = rows(list(activity, R.id.recyclerview), 2);
        assertEquals("80", ((TextView) activity.findViewById(R.id.tv)).getText().toString());
        assertEquals("30", ((TextView) activity.findViewById(R.id.tv1)).getText().toString());
        assertEquals("晒收入赚20金币", ((TextView) activity.findViewById(R.id.tv_income_coin)).getText().toString());
        View withdraw = activity.findViewById(R.id.tv_tixian);
        // Rows 1 and 2 are today's entry, dated today, and the earlier 50. Position 0 is the
        // leading item.
        rows(list, 3);
        assertEquals(LocalDate.now().toString(), text(list, 1, R.id.tv3));
        assertEquals("50金币", text(list, 2, R.id.tv1));

        // The start does not happen within the click, so it is waited for. With the follow flag
        // false, withdraw opens WebActivity, and once wxGz is true it opens TixianActivity.
        withdraw.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        user.wxGz = true;
        withdraw.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(TixianActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void channelsOfTheUser() throws Exception {
        login("15800000008");
        // ctype v selects the video channels. ry_my lists the user's channels, at least four of
        // them, and ry_other lists the rest.
        ChannelActivity activity = open(ChannelActivity.class, new Intent().putExtra("ctype", "v"));
        RecyclerView mine = rows(list(activity, R.id.ry_my), 4);
        assertEquals("影视", text(mine, 2, R.id.tv));
        RecyclerView other = rows(list(activity, R.id.ry_other), 1);
        assertEquals("游戏", text(other, 0, R.id.tv));
    }
}
