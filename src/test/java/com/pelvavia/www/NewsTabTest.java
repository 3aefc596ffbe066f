/*
 * Drives MainActivity under Robolectric against the stub server and checks the news tab from both
 * sides: what the views show, and what the server recorded in `server.adReports` and in each
 * `StubServer.User`. `open()` builds a fresh activity into the shared `main` field and returns the
 * fragment tagged "新闻" once it has tabs. `list()`, `click` and `tap` then read and drive the first
 * page's RecyclerView, while `tabs` and `cached` turn the tab strip and the SQLite channel tables
 * into comparable "[a, b]" strings. Tests that need a user call `login` before `open()`, so the
 * activity starts with that token.
 */
package com.pelvavia.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.gson.Gson;
import com.joomob.listener.OnFeedListener;
import com.joomob.widget.MonitorView;
import com.pelvavia.www.adapter.MultiDelegateAdapter;
import com.pelvavia.www.adapter.MultiDelegateAdapterVideo;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.di.module.HttpModule;
import com.pelvavia.www.model.bean.AdEntity;
import com.pelvavia.www.model.bean.ChannelBean;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.model.bean.SizeMessage;
import com.pelvavia.www.ui.HomeFragment;
import com.pelvavia.www.ui.NewsListFragment;
import com.pelvavia.www.ui.activity.ContentActivity;
import com.pelvavia.www.ui.activity.LoginActivity;
import com.pelvavia.www.ui.activity.StaticWebActivity;
import com.pelvavia.www.utils.SPUtils;
import com.pelvavia.www.utils.SQLiteDB;
import com.pelvavia.www.view.ChannelDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The news tab: channels from the server and the phone's cache, a channel's list and its pages,
 * opening an item or an ad, editing the channels, the hourly reward, login and logout, invite codes.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest extends StubTest {

    /**
     * The activity under test, replaced each time a test builds one; `list()` looks its views up
     * here, so it must be set first.
     */
    private MainActivity main;

    /**
     * `setup()` runs create, start and resume, but the channels may still be loading, so the
     * fragment is returned only once at least one tab is present.
     */
    private HomeFragment open() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("新闻");
        waitFor(() -> tabs(home).size() > 0);
        return home;
    }

    @Test
    public void thePagesComeBackWithTheRecreatedTab() throws Exception {
        // The controller is kept so the same activity can be recreated, as on a configuration
        // change.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Waiting for the first page here means the recreation happens with a loaded list, not
        // halfway through the first load.
        list();
        controller.recreate();
        main = controller.get();
        assertTrue(list().getAdapter().getItemCount() > 1);
        // `getFragments()` lists only the activity's own fragments, so this checks that no
        // NewsListFragment sits in the activity's fragment manager after the recreation.
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertFalse(fragment instanceof NewsListFragment);
        }
    }

    /**
     * Reads the tab labels in on-screen order; the tests compare them with `toString()`, e.g.
     * "[推荐, 热点, 科技, 体育]".
     */
    static List<String> tabs(android.support.v4.app.Fragment tab) {
        XTabLayout tabLayout = tab.getView().findViewById(R.id.tabLayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            names.add(tabLayout.getTabAt(i).getText().toString());
        }
        return names;
    }

    /**
     * Gives the channel names stored in the given table in the same "[a, b]" form as
     * `tabs(...).toString()`, so a cache and the tab strip can be compared as strings.
     */
    private static String cached(String table) {
        List<String> names = new ArrayList<>();
        for (ChannelBean.MyChannelBean channel : SQLiteDB.getInstance(MyApplication.mContext).getChannels(table)) {
            names.add(channel.getName());
        }
        return names.toString();
    }

    /** The first page's list, once it has arrived. */
    private RecyclerView list() throws Exception {
        // The RecyclerView belongs to a page that appears after setup, so its existence is waited
        // for before its adapter is read.
        waitFor(() -> main.findViewById(R.id.recyclerview) != null);
        RecyclerView list = main.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    /**
     * Scrolling and then idling the main looper lets the layout pass bind the row; without it,
     * `findViewHolderForAdapterPosition` gives null for a row that is not laid out.
     */
    static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** A tap on a row's child, as the touch listener of the list sees it. */
    private static void tap(RecyclerView list, View child) {
        // The point is taken relative to the list and moved one pixel inside the child, e.g. a
        // child at screen y 340 in a list at y 100 gives y 241; the DOWN and UP pair at the same
        // point reaches touch listeners, which `performClick` would bypass.
        int[] at = new int[2];
        int[] listAt = new int[2];
        child.getLocationOnScreen(at);
        list.getLocationOnScreen(listAt);
        float x = at[0] - listAt[0] + 1;
        float y = at[1] - listAt[1] + 1;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void channelsAreShownAndCached() throws Exception {
        // The first build shows the server's four channels and writes them to the "cate" table.
        assertEquals("[推荐, 热点, 科技, 体育]", tabs(open()).toString());
        assertEquals("[推荐, 热点, 科技, 体育]", cached("cate"));
        // There is no wait after this second build, so its tabs must already be there once setup
        // returns.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment again = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("新闻");
        assertEquals("[推荐, 热点, 科技, 体育]", tabs(again).toString());
    }

    @Test
    public void listAndItsNextPageEndingOnAShortPage() throws Exception {
        open();
        // The first page has ten articles, so the count of 12 includes the ad row and the footer.
        RecyclerView list = list();
        // Ten articles and an ad, and the load-more footer.
        assertEquals(12, list.getAdapter().getItemCount());
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertEquals("早高峰地铁新增三趟加开列车", title.getText().toString());
        // Showing the footer at position 11 asks for the next page, which adds five rows, for 17
        // in total.
        list.scrollToPosition(11);
        waitFor(() -> list.getAdapter().getItemCount() == 17);
        // After the short page, showing the last row again, idling, sleeping and idling once more
        // gives any further request time to arrive, yet the count stays at 17.
        list.scrollToPosition(16);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(17, list.getAdapter().getItemCount());
    }

    @Test
    public void anItemOpensItsArticleAndAnAdIsReported() throws Exception {
        open();
        RecyclerView list = list();
        // Row 0 is an article: it opens ContentActivity with its id in "content_id" and "push" set
        // to "0".
        click(list, 0);
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("content_id"));
        assertEquals("0", article.getStringExtra("push"));
        // The number of reports before the click is recorded, so only the report this click causes
        // is inspected.
        int reports = server.adReports.size();
        // Row 3 is the ad: it opens StaticWebActivity at the ad's URL and reports aid 2 under the
        // area "article_list".
        click(list, 3);
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(StaticWebActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals(server.url() + "ad/2", ad.getStringExtra("url"));
        waitFor(() -> server.adReports.size() > reports);
        assertEquals("2", server.adReports.get(reports).get("aid").getAsString());
        assertEquals("article_list", server.adReports.get(reports).get("area").getAsString());
    }

    @Test
    public void anAdClickIsReportedUnderItsRowsArea() throws Exception {
        // A one-element array lets the anonymous MonitorView store the listener that binding
        // installs, so the test can fire a click itself.
        OnFeedListener[] listener = new OnFeedListener[1];
        AdEntity ad = new AdEntity();
        ad.setAdView(new MonitorView(MyApplication.mContext) {
            @Override
            public void setOnFeedListener(OnFeedListener set) {
                listener[0] = set;
            }
        });
        // Showtype 11 is also the view type passed to `createViewHolder`, so the row is bound as
        // an ad row with its own area "search_list".
        NewTestBean row = new Gson().fromJson("{\"showtype\":11,\"aid\":7,\"area\":\"search_list\"}", NewTestBean.class);
        row.setTest(ad);
        MultiDelegateAdapter adapter = new MultiDelegateAdapter(new ArrayList<>(Arrays.asList(row)));
        adapter.bindViewHolder(adapter.createViewHolder(new FrameLayout(MyApplication.mContext), 11), 0);
        int reports = server.adReports.size();
        listener[0].onFeedClick(true, ad);
        waitFor(() -> server.adReports.size() > reports);
        assertEquals("search_list", server.adReports.get(reports).get("area").getAsString());

        // The same AdEntity is bound again in the video adapter, which replaces the captured
        // listener; this second click's report is expected at index `reports + 1` with area
        // "video_list".
        NewTestBean video = new Gson().fromJson("{\"showtype\":10,\"aid\":8,\"area\":\"video_list\"}", NewTestBean.class);
        video.setTest(ad);
        MultiDelegateAdapterVideo videos = new MultiDelegateAdapterVideo(new ArrayList<>(Arrays.asList(video)));
        videos.bindViewHolder(videos.createViewHolder(new FrameLayout(MyApplication.mContext), 10), 0);
        listener[0].onFeedClick(true, ad);
        waitFor(() -> server.adReports.size() > reports + 1);
        assertEquals("video_list", server.adReports.get(reports + 1).get("area").getAsString());
    }

    @Test
    public void theChannelButtonWaitsForTheServersChannels() throws Exception {
        // With a token set and HttpModule pointed at an address other than the stub server's, the
        // channel request does not succeed, and the channel button clicked right after setup must
        // not open a ChannelDialog.
        SPUtils.put(MyApplication.mContext, "token", "offline");
        HttpModule.setBaseUrl("http://127.0.0.1:9/v1/");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getSupportFragmentManager().findFragmentByTag("新闻").getView().findViewById(R.id.iv_channel).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ChannelDialog);
    }

    @Test
    public void editingTheChannelsKeepsThemOnTheServer() throws Exception {
        // Logging in before `open()` makes the channels belong to the user, so the cache used is
        // "loginCate" and the server keeps the ids under key "a".
        StubServer.User user = login("15000000001");
        HomeFragment home = open();
        home.getView().findViewById(R.id.iv_channel).performClick();
        ChannelDialog dialog = (ChannelDialog) ShadowDialog.getLatestDialog();
        RecyclerView other = dialog.findViewById(R.id.rv_channel_other);
        // Idling lays out the dialog's RecyclerView; a click on the first channel of the other
        // list then adds it to the user's list.
        shadowOf(Looper.getMainLooper()).idle();
        other.findViewHolderForAdapterPosition(0).itemView.performClick();
        dialog.dismiss();
        // Dismissing the dialog saves the list: 财经 is added as the fifth tab, and the server holds
        // the ids 1 to 5.
        waitFor(() -> tabs(home).size() == 5);
        assertEquals("[推荐, 热点, 科技, 体育, 财经]", tabs(home).toString());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), user.channels.get("a"));
        assertEquals("[推荐, 热点, 科技, 体育, 财经]", cached("loginCate"));
        // An unchanged list sends nothing.
        home.getView().findViewById(R.id.iv_channel).performClick();
        // Removing the saved entry before dismissing means that any save request would put it
        // back, so a null after the sleep and idle shows that nothing was sent.
        user.channels.remove("a");
        ShadowDialog.getLatestDialog().dismiss();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(user.channels.get("a"));
    }

    @Test
    public void theHourlyRewardPaysOncePerHourAndOffersArticlesToShare() throws Exception {
        StubServer.User user = login("15000000002");
        // Article 105 is put in the user's history, and the share link checked later carries
        // "cid=105".
        user.history.add(105);
        HomeFragment home = open();
        // The coin count is read before the tap, so the reward is checked as a difference of
        // exactly 20.
        int coin = user.coin;
        home.getView().findViewById(R.id.rl_timing).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_shiduan) != null);
        Dialog shared = ShadowDialog.getLatestDialog();
        assertEquals(coin + 20, user.coin);
        assertEquals("+20金币", ((TextView) shared.findViewById(R.id.tv_shiduan)).getText().toString());
        RecyclerView articles = shared.findViewById(R.id.recyclerview);
        // The reward dialog offers three articles to share.
        assertEquals(3, articles.getAdapter().getItemCount());
        // The countdown to the next whole hour runs.
        assertTrue(((TextView) home.getView().findViewById(R.id.tv_timing)).getText().toString().matches("[0-9:]+"));
        // Sharing one of them hands its link to the app the user picks.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "chat.example";
        app.activityInfo.name = "chat.example.Share";
        app.nonLocalizedLabel = "Chat";
        // The app picker lists apps that resolve a plain-text ACTION_SEND; this one entry gives it
        // a row at index 0, and its class is where the share intent must go.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), app);
        // The share button answers through the list's touch listener, so it is reached with `tap`
        // rather than `performClick`.
        tap(articles, articles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_share));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        ListView apps = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(apps).performItemClick(0);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals("chat.example.Share", share.getComponent().getClassName());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("cid=105"));
        // While the countdown runs a tap only says so.
        home.getView().findViewById(R.id.rl_timing).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_shiduan) == null);
        // Idling lets any reward request that the second tap might send complete before the coins
        // are checked again; they must still be up only 20.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(coin + 20, user.coin);
    }

    @Test
    public void aGuestIsOfferedTheGiftAndSentToLoginSearchOrTheHotList() throws Exception {
        HomeFragment home = open();
        // A second after the channels, the version that init/config gave is read.
        waitFor(() -> main.getVersion() != null);
        // Advancing the clock by one second runs the delayed step that shows the gift dialog;
        // tapping its image sends the guest to LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // For a guest the gift button stays visible.
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.iv_pack).getVisibility());
        String[] opened = new String[4];
        int[] ids = {R.id.iv_channel, R.id.iv_pack, R.id.ed, R.id.iv_icon};
        // Each of the four views is clicked in turn, and the screen it started is recorded with
        // its "ctype" extra; a missing extra appears as "null" in the string.
        for (int i = 0; i < ids.length; i++) {
            home.getView().findViewById(ids[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            opened[i] = next.getComponent().getShortClassName() + next.getStringExtra("ctype");
        }
        // The channel and gift buttons send a guest to login, the search box opens search with
        // ctype "a", and the icon opens the hot list.
        assertEquals("[.ui.activity.LoginActivitynull, .ui.activity.LoginActivitynull, .ui.activity.SearchActivitya, "
                + ".ui.activity.ListActivitynull]", Arrays.toString(opened));
    }

    @Test
    public void leavingWithinASecondOfTheChannelsDropsTheVersionCheck() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("新闻");
        // Once the version is known, the one-second delay has started.
        waitFor(() -> tabs(home).size() > 0 && main.getVersion() != null);
        // Destroying before the clock moves on means the delayed version step must not show a
        // dialog on the dead activity.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginAndLogoutRebuildTheChannels() throws Exception {
        HomeFragment home = open();
        // The user logs in after the guest tabs are shown, so the rebuild is driven only by the
        // "login" event posted below.
        StubServer.User user = login("15000000003");
        user.channels.put("a", Arrays.asList(3, 2));
        EventBus.getDefault().post(new SizeMessage("login"));
        waitFor(() -> tabs(home).size() == 2);
        // The tabs follow the order the server gives, 3 then 2, not the ids' order; the gift
        // button is hidden for a user.
        assertEquals("[科技, 热点]", tabs(home).toString());
        assertEquals(View.GONE, home.getView().findViewById(R.id.iv_pack).getVisibility());
        // The token is emptied before "logout" is posted, so the rebuild finds no login; the
        // default tabs return without waiting, which shows they come from data already held.
        SPUtils.put(MyApplication.mContext, "token", "");
        EventBus.getDefault().post(new SizeMessage("logout"));
        assertEquals("[推荐, 热点, 科技, 体育]", tabs(home).toString());
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.iv_pack).getVisibility());
    }

    @Test
    public void aCopiedInviteCodeIsSentOnceAndOnlyAnotherUsersCounts() throws Exception {
        StubServer.User inviter = login("15000000004");
        ClipboardManager clipboard = (ClipboardManager) MyApplication.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the inviter's own code between "#@" and "@#" markers, and `open()`
        // reads it at start.
        clipboard.setText("#@" + inviter.mycode + "@#");
        open();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // A user's own code is refused with the toast "邀请码无效", and the server records no inviter.
        assertEquals("邀请码无效", ShadowToast.getTextOfLatestToast());
        assertNull(inviter.invitedBy);
        StubServer.User user = login("15000000005");
        clipboard.setText("#@" + inviter.mycode + "@#");
        // The second user opens the app with the same code; the server then records the inviter's
        // phone for them, and the app empties the clipboard so the code is not sent again.
        open();
        waitFor(() -> inviter.phone.equals(user.invitedBy));
        assertEquals("", clipboard.getText().toString());
    }
}
