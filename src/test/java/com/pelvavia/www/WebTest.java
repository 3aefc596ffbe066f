package com.pelvavia.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.bean.UserBean;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.ui.activity.AboutUsActivity;
import com.pelvavia.www.ui.activity.FeedBackActivity;
import com.pelvavia.www.ui.activity.HudongActivity;
import com.pelvavia.www.ui.activity.IncomeActivity;
import com.pelvavia.www.ui.activity.PackageActivity;
import com.pelvavia.www.ui.activity.SettingActivity;
import com.pelvavia.www.ui.activity.StaticWebActivity;
import com.pelvavia.www.ui.activity.TixianActivity;
import com.pelvavia.www.ui.activity.WebActivity;
import com.pelvavia.www.ui.activity.WebBridgetActivity;
import com.pelvavia.www.utils.SPUtils;

import io.reactivex.subscribers.TestSubscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/**
 * Web pages and their hooks, the bridge's handlers, income, feedback, about and the interaction list.
 */
@RunWith(RobolectricTestRunner.class)
public class WebTest extends StubTest {

    private static <T extends Activity> T open(Class<T> type, String url) {
        // Every web screen here reads its page from the url extra.
        return Robolectric.buildActivity(type, new Intent().putExtra("url", url)).setup().get();
    }

    /** What a page does with prompt("js://webview?..."). */
    private static void prompt(WebView web, String query) {
        shadowOf(web).getWebChromeClient().onJsPrompt(web, "", "js://webview?" + query, "",
                new JsPromptResult(result -> { }));
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // Consumes the recorded start, so successive calls check the starts in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void invitePageLoadsWithTokenAndPaysTheInviteCodeTask() throws Exception {
        // The first user only supplies an invite code, read back through the app's own user-info
        // call.
        login("15700000001");
        TestSubscriber<UserBean> info = MyApplication.getAppComponent().getDataHelper()
                .getUserInfo(new RequestBody<String>("{}")).compose(MyRxUtils.<UserBean>handResult()).test();
        waitFor(() -> info.isTerminated());
        String code = info.values().get(0).getUserInfo().getMycode();
        // Logging in the second user replaces the stored session, so the page loads with this
        // user's token.
        StubServer.User user = login("15700000002");
        int coin = user.coin;
        WebActivity page = open(WebActivity.class, "https://server.example/appweb//member/yaoqing?hx=1");
        WebView web = page.findViewById(R.id.web);
        assertEquals("https://server.example/appweb//member/yaoqing?hx=1", shadowOf(web).getLastLoadedUrl());
        assertEquals(user.token, shadowOf(web).getLastAdditionalHttpHeaders().get("TOKEN"));

        // The shareCode task sends the first user's code; the answer arrives as JavaScript, and
        // the toast names the coins gained.
        prompt(web, "type=task&target=shareCode&code=" + code);
        waitFor(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
        assertEquals("+" + (user.coin - coin) + "金币", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("appResult(\"task\",{\"status\":\"ok\""));
    }

    @Test
    public void expiredTokenIsRenewedBeforeThePageLoads() throws Exception {
        StubServer.User user = login("15700000003");
        String old = user.token;
        // An expire_in of 1 is long past, so the screen must renew the token before it loads and
        // then send the new one.
        SPUtils.put(MyApplication.mContext, "expire_in", "1");
        WebView web = open(WebActivity.class, "https://service.example/appweb/member/mypackage").findViewById(R.id.web);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(!old.equals(user.token));
        assertEquals(user.token, shadowOf(web).getLastAdditionalHttpHeaders().get("TOKEN"));
    }

    @Test
    public void walletPageShowsIncomeWithdrawsAndOpensWithdrawalByFollowing() throws Exception {
        StubServer.User user = login("15700000004");
        // 25000 coins show as 2.50, a rate of 10000 coins per unit, and aid 41 matches the account
        // used below.
        user.coin = 25000;
        user.aid = 41;
        WebActivity page = open(WebActivity.class, "https://service.example/appweb/member/mypackage");
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web));
        prompt((WebView) page.findViewById(R.id.web), "type=income&target=shareMoney");
        waitFor(() -> web.getLastEvaluatedJavascript() != null);
        assertEquals("appResult(\"income\",{\"coin\":25000,\"money\":\"2.50\"})", web.getLastEvaluatedJavascript());

        // Withdrawing 2 takes 20000 coins and leaves 5000; a further 1 needs 10000, so the server
        // answers with 金币不足.
        prompt((WebView) page.findViewById(R.id.web), "type=tixian&target=1&aid=41&money=2");
        waitFor(() -> web.getLastEvaluatedJavascript().startsWith("appResult(\"tixian\""));
        assertEquals(1, user.withdrawals.size());
        assertEquals(5000, user.coin);
        assertEquals(2, user.withdrawals.get(0).get("money").getAsInt());
        prompt((WebView) page.findViewById(R.id.web), "type=tixian&target=1&aid=41&money=1");
        waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));

        // Without wxGz the account request loads the wxqr page in the same WebView; once wxGz is
        // set, it opens TixianActivity.
        prompt((WebView) page.findViewById(R.id.web), "type=account");
        waitFor(() -> web.getLastLoadedUrl().endsWith("/member/wxqr"));
        assertEquals("https://service.example/appweb/member/wxqr", web.getLastLoadedUrl());
        user.wxGz = true;
        prompt((WebView) page.findViewById(R.id.web), "type=account");
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        next(page, TixianActivity.class);
    }

    @Test
    public void bridgeHandlersWithdrawAndOpenScreens() throws Exception {
        WebView guest = open(WebBridgetActivity.class, "https://service.example/appweb/member/tixian").findViewById(R.id.webView);
        // Before login the header is the string false instead of a token.
        assertEquals("false", shadowOf(guest).getLastAdditionalHttpHeaders().get("TOKEN"));
        StubServer.User user = login("15700000005");
        user.coin = 10000;
        user.aid = 42;
        WebBridgetActivity page = open(WebBridgetActivity.class, "https://service.example/appweb/member/tixian");
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView));
        assertEquals(user.token, web.getLastAdditionalHttpHeaders().get("TOKEN"));
        // NativeBridge is the object the page sees; its methods are called by reflection, as the
        // page would call them.
        Object bridge = web.getJavascriptInterface("NativeBridge");
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);

        // Withdrawing 1 with 10000 coins leaves 0, and the reply script calls goToTixianList.
        send.invoke(bridge, "tixian", "{\"aid\":\"42\",\"money\":\"1\",\"type\":\"1\"}", "");
        waitFor(() -> web.getLastEvaluatedJavascript() != null && web.getLastEvaluatedJavascript().contains("goToTixianList"));
        assertEquals(0, user.coin);
        Method reply = bridge.getClass().getMethod("reply", String.class, String.class);
        reply.setAccessible(true);
        // Replying to callback n0 with a URL opens that URL in a new WebBridgetActivity.
        reply.invoke(bridge, "n0", "https://service.example/appweb/member/txlist");
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("https://service.example/appweb/member/txlist", next(page, WebBridgetActivity.class).getStringExtra("url"));

        send.invoke(bridge, "goToNative", "{\"url\":\"feedback\"}", "");
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        next(page, FeedBackActivity.class);
        // An unknown native target must start nothing, while goToWeb hands the URL to an outside
        // viewer with ACTION_VIEW.
        send.invoke(bridge, "goToNative", "{\"url\":\"nothing\"}", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        send.invoke(bridge, "goToWeb", "{\"url\":\"https://other.example/page\"}", "");
        waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent away = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, away.getAction());
        assertEquals("https://other.example/page", away.getDataString());
    }

    @Test
    public void incomeShowsCoinsAndSharesThePictureForAReward() throws Exception {
        StubServer.User user = login("15700000006");
        user.coin = 30000;
        PackageActivity wallet = Robolectric.buildActivity(PackageActivity.class).setup().get();
        wallet.findViewById(R.id.ll).performClick();
        // The wallet's ll starts IncomeActivity, which is then built from that same intent.
        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class, next(wallet, IncomeActivity.class)).setup().get();
        ImageView picture = income.findViewById(R.id.iv_share);
        // Waits for both the share picture and the money text, since they come from separate
        // answers.
        waitFor(() -> picture.getDrawable() != null && ((TextView) income.findViewById(R.id.tv_money)).length() > 0);
        assertEquals("30000", ((TextView) income.findViewById(R.id.tv_coin)).getText().toString());
        // 30000 coins show as 3.00元 at the same 10000-coin rate.
        assertEquals("3.00元", ((TextView) income.findViewById(R.id.tv_money)).getText().toString());

        // Sharing starts a chooser and claims a reward whose amount the toast states.
        income.findViewById(R.id.tv_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(income).getNextStartedActivity().getAction());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("晒收入奖励 +" + (user.coin - 30000) + "金币", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSentWithPhoneAndPictureAndAnEmptyOneRefused() throws Exception {
        login("15700000007");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_feed).performClick();
        FeedBackActivity feed = Robolectric.buildActivity(FeedBackActivity.class, next(setting, FeedBackActivity.class)).setup().get();
        int sent = server.feedbacks.size();
        // Submitting with nothing filled in is refused with a toast and sends nothing.
        feed.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "参数为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sent, server.feedbacks.size());

        File png = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Only the four bytes that open a PNG are written; the server must receive them
            // base64-encoded.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        feed.findViewById(R.id.iv_pic).performClick();
        Intent pick = shadowOf(feed).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The pick is answered with the temp file's URI, as if the user had chosen it.
        shadowOf(feed).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ((EditText) feed.findViewById(R.id.et_content)).setText("字太小");
        ((EditText) feed.findViewById(R.id.et_phone)).setText("15700000007");
        feed.findViewById(R.id.tv_submit).performClick();
        // A successful send finishes the screen.
        waitFor(() -> feed.isFinishing());
        assertEquals("字太小", server.feedbacks.get(sent).get("content").getAsString());
        assertEquals("15700000007", server.feedbacks.get(sent).get("tel").getAsString());
        assertEquals("iVBORw==", server.feedbacks.get(sent).get("pic").getAsString());
    }

    @Test
    public void aboutUsOpensFromSettings() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_aboutUs).performClick();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next(setting, AboutUsActivity.class)).setup().get();
        assertEquals("pelvavia v1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void interactionListShowsThePicturesOfItsType() throws Exception {
        HudongActivity hudong = Robolectric.buildActivity(HudongActivity.class,
                new Intent().putExtra("type", "qd_after")).setup().get();
        RecyclerView.Adapter adapter = ((RecyclerView) hudong.findViewById(R.id.rv)).getAdapter();
        // The qd_after type yields two pictures, whose URLs are built from the server's address.
        waitFor(() -> adapter.getItemCount() == 2);
        assertEquals(server.url() + "img/hudong_after1.png", ((com.chad.library.adapter.base.BaseQuickAdapter) adapter).getItem(0));
    }

    @Test
    public void staticPageLoadsAndItsLinksLeaveForTheApp() {
        ActivityController<StaticWebActivity> controller = Robolectric.buildActivity(StaticWebActivity.class,
                new Intent().putExtra("url", "https://www.example.com/")).setup();
        StaticWebActivity page = controller.get();
        WebView web = page.findViewById(R.id.web);
        assertEquals("https://www.example.com/", shadowOf(web).getLastLoadedUrl());
        // A link with the app's own scheme leaves the page as a started intent that carries the
        // link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "huo://pelvavia:8888/main?page=2");
        assertEquals("huo://pelvavia:8888/main?page=2", shadowOf(page).getNextStartedActivity().getDataString());
        // An ordinary link stays in the page; after a pause and resume it is the last URL loaded.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/next");
        controller.pause().resume();
        assertEquals("https://www.example.com/next", shadowOf(web).getLastLoadedUrl());
        // Keys other than back must not close the page.
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());
        // The toolbar's back button returns to MainActivity and finishes the page.
        page.findViewById(R.id.toolbar_back).performClick();
        next(page, MainActivity.class);
        assertTrue(page.isFinishing());
    }
}
