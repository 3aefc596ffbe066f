/*
 * Tests the me tab as MainActivity hosts it, against the stub server. The activity is built once
 * per test and kept in main. open switches the tab host to tab 2 and back to 3, then stores that
 * fragment's root view in tab, which text, click, ticker and assertOpens all read. So open must
 * run before those helpers, and again after server state changes for the tab to show them. With a
 * user, open first waits until the server has marked the user as opened and the gift as taken,
 * then waits for the coin ticker to fill.
 */
package com.pelvavia.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.model.bean.UserBean;
import com.pelvavia.www.ui.activity.FeedBackActivity;
import com.pelvavia.www.ui.activity.HalfPageActivity;
import com.pelvavia.www.ui.activity.LoginActivity;
import com.pelvavia.www.ui.activity.MyCommentActivity;
import com.pelvavia.www.ui.activity.PackageActivity;
import com.pelvavia.www.ui.activity.SettingActivity;
import com.pelvavia.www.ui.activity.TixianActivity;
import com.pelvavia.www.ui.activity.UserInfoActivity;
import com.pelvavia.www.ui.activity.WebActivity;
import com.robinhood.ticker.TickerView;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * The me tab: the user's info and coins, the banner and its click reports, and the entries it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends StubTest {

    /**
     * Null at the start of each test, because JUnit makes a new instance per test. The first open
     * builds it and later opens reuse it.
     */
    private MainActivity main;
    /**
     * Root view of the me fragment, replaced on every open, so views read through it belong to the
     * latest one.
     */
    private View tab;

    /** Opens the tab as MainActivity hosts it, with a logged-in user's info. */
    private void open(StubServer.User user) throws Exception {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        if (user != null) {
            // Waits until the server has set both openedOn and giftTaken for this user, so the tab
            // does not read the user before those requests are done.
            waitFor(() -> user.openedOn != null && user.giftTaken);
        }
        // TabHost ignores a switch to the tab already current, so going to tab 2 first makes the
        // switch to tab 3 a real one even on a repeated open.
        main.mFragmentTabHost.setCurrentTab(2);
        main.mFragmentTabHost.setCurrentTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up by its tag, which is the tab's label.
        tab = main.getSupportFragmentManager().findFragmentByTag("我的").getView();
        if (user != null) {
            // The ticker stays empty until the user's coins arrive, so an empty ticker means the
            // tab has not loaded this user yet.
            waitFor(() -> ticker().length() > 0);
        }
    }

    private String ticker() {
        return ((TickerView) tab.findViewById(R.id.tv4)).getText();
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        tab.findViewById(id).performClick();
    }

    /** Clicks the view (none for 0) and checks the screen it opened. */
    private Intent assertOpens(int id, Class<?> screen, String extra, Object value) {
        // id 0 means the start was already set off before the call, as after a click whose start
        // the caller has waited for.
        if (id != 0) {
            click(id);
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // A null value skips the extra check, so only the opened class is compared.
        if (value != null) {
            assertEquals(value, next.getExtras().get(extra));
        }
        return next;
    }

    @Test
    public void loggedOutTheEntriesOpenLogin() throws Exception {
        open(null);
        // As a guest the name label, tv1 and the ticker all show their defaults. Each entry in the
        // loop then starts LoginActivity instead of its own screen.
        assertEquals("未登录", text(R.id.name));
        assertEquals("0", text(R.id.tv1));
        assertEquals("0", ticker());
        for (int id : new int[]{R.id.iv_head, R.id.iv_setting, R.id.rl, R.id.tv_package, R.id.iv_treasure}) {
            assertOpens(id, LoginActivity.class, null, null);
        }
    }

    @Test
    public void showsTheUserAndTheCoinsGained() throws Exception {
        StubServer.User user = login("15300000001");
        user.profile.put("name", "小明");
        // The ticker shows 12500 although 12390 were earned here, so the account holds 110 more
        // coins from elsewhere. tv1 shows 1.25 for those 12500 at 10000 coins a unit, and 90
        // seconds of reading today shows as 1.5.
        user.earn(12390);
        user.readSeconds.put(LocalDate.now().toString(), 90);
        open(user);
        assertEquals("小明", text(R.id.name));
        assertEquals("我的邀请码:" + user.mycode, text(R.id.tv_invite_code));
        assertEquals("1.25", text(R.id.tv1));
        assertEquals("12500", ticker());
        assertEquals("1.5", text(R.id.tv7));
        assertEquals("签到", text(R.id.tv_sign));

        // Earning 5 and running a refresh makes tv_num show the 5 gained and makes cardView
        // visible.
        user.earn(5);
        // what the spinner calls when a pull ends
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(tab, "mListener")).onRefresh();
        waitFor(() -> text(R.id.tv_num).equals("+5金币"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.cardView).getVisibility());
        // In this test the treasure switches the tab host to tab 2.
        click(R.id.iv_treasure);
        assertEquals(2, main.mFragmentTabHost.getCurrentTab());
    }

    @Test
    public void theTreasureFollowsTheSignIn() throws Exception {
        StubServer.User user = login("15300000002");
        open(user);
        // A fresh user who has not signed in today gets a dialog with a tv view from the treasure.
        click(R.id.iv_treasure);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv));

        // Marking today as signed and reopening with null skips the user waits, since the user is
        // already loaded. The countdown then shows, the sign label is invisible, and the treasure
        // opens the invite page.
        user.signedOn = LocalDate.now().toString();
        open(null);
        waitFor(() -> tab.findViewById(R.id.tv_countDown).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.tv_sign).getVisibility());
        assertOpens(R.id.iv_treasure, WebActivity.class, "url", "https://service.example/appweb//member/yaoqing");
    }

    @Test
    public void theBannerShowsAndReportsItsClicks() throws Exception {
        open(login("15300000003"));
        // The banner's first child is its ViewPager. The server serves two banner items, so its
        // adapter counts 2.
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        assertEquals(2, pages.getAdapter().getCount());
        int reports = server.adReports.size();
        // Clicking the first page posts an ad report whose aid is 1 and whose adtype is self.
        pages.getChildAt(0).performClick();
        waitFor(() -> server.adReports.size() > reports);
        assertEquals("1", server.adReports.get(reports).get("aid").getAsString());
        assertEquals("self", server.adReports.get(reports).get("adtype").getAsString());
    }

    @Test
    public void theEntriesOpenTheirScreens() throws Exception {
        StubServer.User user = login("15300000004");
        open(user);
        Intent info = assertOpens(R.id.iv_head, UserInfoActivity.class, null, null);
        // iv_head passes the user info as a serializable extra. No name was set here, so its name
        // equals the phone.
        assertEquals("15300000004", ((UserBean.UserInfoBean) info.getSerializableExtra("info")).getName());
        assertOpens(R.id.iv_setting, SettingActivity.class, null, null);
        // The four entries open HalfPageActivity with types 1 to 4 in this order, the history,
        // collections, messages and withdrawal records that ListsTest covers.
        int[] halfPages = {R.id.rl, R.id.rl1, R.id.iv_msg, R.id.tv_red};
        for (int i = 0; i < halfPages.length; i++) {
            assertOpens(halfPages[i], HalfPageActivity.class, "type", i + 1);
        }
        assertOpens(R.id.rl2, MyCommentActivity.class, null, null);
        assertOpens(R.id.rl3, WebActivity.class, "url", "https://service.example/appweb/member/questionList");
        assertOpens(R.id.rl4, FeedBackActivity.class, null, null);
        assertOpens(R.id.tv_package, PackageActivity.class, null, null);
        assertOpens(R.id.group, WebActivity.class, "url", "https://service.example/appweb/member/mypackage");
        assertOpens(R.id.tv_invite, WebActivity.class, "url", "https://service.example/appweb//member/yaoqing");
        // Tapping the invite code copies it to the system clipboard wrapped in #@ and @#.
        click(R.id.tv_invite_code);
        ClipboardManager clipboard = (ClipboardManager) MyApplication.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#@" + user.mycode + "@#", clipboard.getText().toString());

        // tv_duihuan follows wxGz like the wallet's withdraw, and its start is waited for. With
        // false it opens WebActivity with a url; with true it opens TixianActivity and no url is
        // checked.
        for (boolean wxGz : new boolean[]{false, true}) {
            user.wxGz = wxGz;
            click(R.id.tv_duihuan);
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            assertOpens(0, wxGz ? TixianActivity.class : WebActivity.class, "url", wxGz ? null : "https://service.example/appweb//member/wxqr");
        }
    }
}
