package com.pelvavia.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.di.module.HttpModule;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.ui.activity.BindActivity;
import com.pelvavia.www.ui.activity.BindWxActivity;
import com.pelvavia.www.ui.activity.HudongActivity;
import com.pelvavia.www.ui.activity.ListActivity;
import com.pelvavia.www.ui.activity.PackageActivity;
import com.pelvavia.www.ui.activity.WebActivity;
import com.pelvavia.www.ui.fragment.ThreeFragment;
import com.pelvavia.www.utils.SPUtils;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * The tasks tab: its page hands tasks to the app, which asks the server and shows the reward.
 */
@RunWith(RobolectricTestRunner.class)
public class TasksTabTest extends StubTest {

    /**
     * Kept so tests can pause and resume the activity, which fires its resume handling.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private WebView web;

    /** Opens the tab as MainActivity hosts it, once its sign-in info has come. */
    private ThreeFragment open(StubServer.User user) throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.mFragmentTabHost.setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        ThreeFragment tab = (ThreeFragment) main.getSupportFragmentManager().findFragmentByTag("任务");
        // mView is read by reflection; also waiting for openedOn and giftTaken keeps startup's
        // reward dialogs from being taken for a task's answer.
        waitFor(() -> ReflectionHelpers.getField(tab, "mView") != null && user.openedOn != null && user.giftTaken);
        web = tab.getView().findViewById(R.id.web);
        return tab;
    }

    /** What the page sends the app. */
    private void page(String type, String target) {
        // The prompt's message carries the request; the JsPromptResult callback is a no-op because
        // nothing here reads the page's reply.
        shadowOf(web).getWebChromeClient().onJsPrompt(web, "", "js://webview?type=" + type + "&target=" + target,
                "", new JsPromptResult(result -> { }));
    }

    /** Waits for the answer's dialog or tip; a view of the latest dialog. */
    private static TextView answer(Runnable action, int id) throws Exception {
        // Counts are taken before the action so the wait notices only new output.
        int dialogs = ShadowDialog.getShownDialogs().size();
        int toasts = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowDialog.getShownDialogs().size() > dialogs || ShadowToast.shownToastCount() > toasts);
        // Returns null when the reply was only a toast or no dialog holds the id; callers pass id
        // 0 when they only want the wait.
        return shown(id);
    }

    private static <T extends View> T shown(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog back, so an older dialog with the same view id is passed
        // over.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i).findViewById(id);
            }
        }
        return null;
    }

    private void assertHandsOn(String type, String target, Class<?> screen, String extra, Object value) {
        page(type, target);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // A null extra name skips the extras check for screens opened without one.
        if (extra != null) {
            assertEquals(value, next.getExtras().get(extra));
        }
    }

    @Test
    public void signsInOnceADayAndKeepsTheStreak() throws Exception {
        StubServer.User user = login("15200000001");
        // Sixty seconds read today plus a sign-in yesterday with streak 1 set up a continuing
        // streak: one sign-in pays 20 coins and raises the streak to 2.
        user.readSeconds.put(LocalDate.now().toString(), 60);
        user.signedOn = LocalDate.now().minusDays(1).toString();
        user.streak = 1;
        open(user);
        int coin = user.coin;
        assertEquals("+20金币", answer(() -> page("task", "18"), R.id.tv_status_coin).getText().toString());
        assertEquals("请收下您今天的20金币签到奖励", ((TextView) shown(R.id.tv_num)).getText().toString());
        assertEquals(coin + 20, user.coin);
        assertEquals(2, user.streak);

        // Signing in again on the same day shows the dialog without its coin line and pays
        // nothing.
        assertEquals(View.GONE, answer(() -> page("task", "18"), R.id.tv_num).getVisibility());
        assertEquals(coin + 20, user.coin);
    }

    @Test
    public void signedInEarlierShowsNoCoinsAndTheInviteDialogOpensNothingOnClose() throws Exception {
        StubServer.User user = login("15200000009");
        user.signedOn = LocalDate.now().toString();
        open(user);
        assertEquals(View.GONE, answer(() -> page("task", "18"), R.id.tv_num).getVisibility());
        // Closing the sign-in dialog opens the interaction list, while closing the invite dialog
        // from task 16 must open nothing.
        shown(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HudongActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        page("task", "16");
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aSignInAnswerBeforeTheSignInInfoShowsNoDialog() throws Exception {
        // Port 9 on the loopback address makes every request fail, so the sign-in info never
        // arrives.
        HttpModule.setBaseUrl("http://127.0.0.1:9/v1/");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mFragmentTabHost.setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        ThreeFragment tab = (ThreeFragment) main.getSupportFragmentManager().findFragmentByTag("任务");
        // The task id is set by reflection because no page request set it; a done answer must then
        // show no dialog.
        ReflectionHelpers.setField(tab, "taskId", 43);
        tab.setTask(new Gson().fromJson("{\"status\":\"done\"}", TaskBean.class));
        assertNull(shown(R.id.tv_num));
    }

    @Test
    public void theSignInPictureIsSharedForCoins() throws Exception {
        StubServer.User user = login("15200000008");
        user.readSeconds.put(LocalDate.now().toString(), 60);
        ThreeFragment tab = open(user);
        answer(() -> page("task", "18"), 0);
        // Waits until the tab has prepared the picture before share is tapped.
        waitFor(() -> ReflectionHelpers.getField(tab, "canShare"));
        shown(R.id.ll).performClick();
        // The started intent is a chooser whose wrapped intent shares a PNG.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        int coin = user.coin;
        // Coming back from the share, through a pause and resume, is what claims the 20-coin share
        // reward.
        assertEquals("+20金币", answer(() -> controller.pause().resume(), R.id.tv_status_coin).getText().toString());
        assertEquals(coin + 20, user.coin);
    }

    @Test
    public void signInWaitsUntilTheUserHasRead() throws Exception {
        StubServer.User user = login("15200000002");
        open(user);
        // Without any reading time, the dialog's tv sends the user to the first tab and no sign-in
        // is recorded.
        answer(() -> page("task", "18"), R.id.tv).performClick();
        assertEquals(0, main.mFragmentTabHost.getCurrentTab());
        assertEquals(null, user.signedOn);
    }

    @Test
    public void aTaskGivesItsCoinsOnceADay() throws Exception {
        StubServer.User user = login("15200000003");
        open(user);
        int coin = user.coin;
        // Task 1 pays 30 coins the first time; the second request gets a toast and no coins.
        assertEquals("+30", answer(() -> page("task", "1"), R.id.tv_status_coin).getText().toString());
        assertEquals(coin + 30, user.coin);
        answer(() -> page("task", "1"), 0);
        assertEquals("已领取过该奖励", ShadowToast.getTextOfLatestToast());
        assertEquals(coin + 30, user.coin);
    }

    @Test
    public void anInviteCodeGivesCoinsOnceAndNotForOnesOwn() throws Exception {
        StubServer.User inviter = login("15200000005");
        StubServer.User user = login("15200000004");
        open(user);
        // The user's own code is refused with a toast and pays nothing.
        invite(user.mycode);
        assertEquals("邀请码错误", ShadowToast.getTextOfLatestToast());
        int coin = user.coin;
        // The inviter's code pays 100 coins once; entering it a second time is refused.
        assertEquals("100金币", invite(inviter.mycode).getText().toString());
        assertEquals(coin + 100, user.coin);
        invite(inviter.mycode);
        assertEquals("已填写过邀请码", ShadowToast.getTextOfLatestToast());
        assertEquals(coin + 100, user.coin);
    }

    private TextView invite(String code) throws Exception {
        // Opens the invite dialog, fills its field and taps iv; the result is null when the reply
        // is only a toast.
        page("task", "16");
        ((EditText) shown(R.id.ed)).setText(code);
        return answer(() -> shown(R.id.iv).performClick(), R.id.tv_num);
    }

    @Test
    public void anExpiredTokenIsRefreshedAndThePageLoadsWithTheNewOne() throws Exception {
        StubServer.User user = login("15200000006");
        open(user);
        String old = user.token;
        // An expire_in of 1 lies far in the past in seconds, so the next resume must renew the
        // token.
        SPUtils.put(MyApplication.mContext, "expire_in", "1");
        controller.pause().resume();
        // other requests of the app may renew the token too (MyTokenInterceptor), so any new one will do
        waitFor(() -> !old.equals(shadowOf(web).getLastAdditionalHttpHeaders().get("TOKEN")));
        // The stored expiry, in epoch seconds, must now lie in the future.
        assertTrue(Long.parseLong((String) SPUtils.get(MyApplication.mContext, "expire_in", "")) > System.currentTimeMillis() / 1000);
    }

    @Test
    public void thePageHandsOnItsEntries() throws Exception {
        open(login("15200000007"));
        // Each type and target pair must start the named screen, with the url or type extra
        // checked where one is given.
        assertHandsOn("task", "13", PackageActivity.class, null, null);
        assertHandsOn("task", "2", WebActivity.class, "url", "https://server.example/appweb//member/yaoqing");
        assertHandsOn("task", "8", WebActivity.class, "url", "https://server.example/appweb//member/yaoqing?hx=1");
        assertHandsOn("task", "-1", HudongActivity.class, "type", "qd_after");
        assertHandsOn("task", "5", BindActivity.class, null, null);
        assertHandsOn("app", "account", BindWxActivity.class, null, null);
        page("task", "19");
        // Task 19 opens a dialog whose ll leads to ListActivity.
        shown(R.id.ll).performClick();
        assertEquals(ListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        page("task", "3");
        // Task 3 switches to the first tab instead of starting a screen.
        assertEquals(0, main.mFragmentTabHost.getCurrentTab());
        // Links load in the page; what names no task or screen here is passed over.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.com/rules"));
        page("task", "x");
        page("app", "x");
        for (String message : new String[]{"hello", "js://webview?target=1"}) {
            shadowOf(web).getWebChromeClient().onJsPrompt(web, "", message, "", new JsPromptResult(result -> { }));
        }
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
