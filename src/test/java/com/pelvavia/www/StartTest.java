/*
 * Drives the app's start in Robolectric against the stub server from StubTest. Each splash test
 * writes an ad type into the server's data, builds SplashActivity and waits for its phone report.
 * It then moves the main looper's clock to check when MainActivity is started and how often. The
 * main-screen tests log a user in through StubTest.login, build MainActivity and read the server's
 * user record for coins. The link and tab tests look at MainActivity's tab host and fragment tags
 * directly.
 */
package com.pelvavia.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.ui.activity.SplashActivity;
import com.pelvavia.www.ui.activity.StaticWebActivity;
import com.pelvavia.www.ui.fragment.ThreeFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The start: each splash path ends on the main screen, which loads the app's settings, gives a
 * logged-in user the open-app reward and the new-user gift, and opens the tab that a link names.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends StubTest {

    /** Opens the splash with the given ad type and waits until it has the server's answer. */
    private SplashActivity splash(String sdktype) throws Exception {
        // The type is written into the server's splash answer before the activity exists, because
        // the activity asks for it during setup.
        server.data().getAsJsonObject("splash").addProperty("sdktype", sdktype);
        // Counting reports first makes the wait below end on this activity's report, not on one
        // left by an earlier splash in the same test.
        int reports = server.phoneReports.size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> server.phoneReports.size() > reports);
        return splash;
    }

    private static void assertMainStarted(SplashActivity splash) {
        // getNextStartedActivity consumes the recorded intent, so a later null check sees only
        // starts made after this point.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void juliangGoesToMainWhenNoAdComes() throws Exception {
        SplashActivity splash = splash("juliang");
        // With juliang and no ad delivered, one idle of the pending main-looper work is enough to
        // reach the main screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertMainStarted(splash);
    }

    @Test
    public void selfCountsDownToItsEndAndStartsMainOnce() throws Exception {
        SplashActivity splash = splash("self");
        TextView skip = splash.findViewById(R.id.tv_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        waitFor(() -> skip.getText().toString().startsWith("跳转("));
        // Strips every non-digit, so a label like 跳转(5) gives 5.
        int seconds = Integer.parseInt(skip.getText().toString().replaceAll("\\D", ""));
        // After 3.5 s the label must read three less, e.g. 5 becomes 2, which shows one tick per
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("跳转(" + (seconds - 3) + ")", skip.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // 1.6 s more brings the total to 5.1 s, past the end of the count, so main must have
        // started by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertMainStarted(splash);
        // Five more seconds must start nothing, which proves the countdown does not start main a
        // second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void selfSkipOrPictureLeavesOnceAndNothingStartsMainLater() throws Exception {
        SplashActivity skipped = splash("self");
        skipped.findViewById(R.id.tv_skip).performClick();
        assertMainStarted(skipped);
        // A second splash in the same test; tapping its picture, the container's first child,
        // opens the ad page instead of main.
        SplashActivity tapped = splash("self");
        ((ViewGroup) tapped.findViewById(R.id.splash_container)).getChildAt(0).performClick();
        assertEquals(StaticWebActivity.class.getName(),
                shadowOf(tapped).getNextStartedActivity().getComponent().getClassName());
        // Six seconds outlasts both countdowns, so neither splash may start main after it was left
        // by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(skipped).getNextStartedActivity());
        assertNull(shadowOf(tapped).getNextStartedActivity());
    }

    @Test
    public void otherTypeGoesToMainAfterThreeSeconds() throws Exception {
        SplashActivity splash = splash("none");
        // Nothing may start before 2.9 s and main must have started by 3.1 s, which brackets a
        // three-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertMainStarted(splash);
    }

    @Test
    public void mainLoadsSettingsAndGivesTheNewUserGiftOnce() throws Exception {
        StubServer.User user = login("13900000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for all three results of startup: the settings have loaded, and the server has
        // marked the gift taken and recorded the open.
        waitFor(() -> main.getVersion() != null && user.giftTaken && user.openedOn != null);
        // Runs the dialogs posted by those answers before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.getVersion().getVersion());
        // 110 is the 100-coin gift plus the 10-coin open reward, each shown in its own dialog.
        assertEquals(110, user.coin);
        List<String> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown.add(((TextView) dialog.findViewById(R.id.tv_status_coin)).getText().toString());
        }
        assertTrue(shown.toString(), shown.contains("+100") && shown.contains("+10"));

        // A second MainActivity for the same user loads the settings again but must add no coins.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> again.getVersion() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(110, user.coin);
    }

    @Test
    public void linkOpensItsTab() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("huo://pelvavia:8888/main?page=2"));
        link.setPackage(MyApplication.mContext.getPackageName());
        // The link must resolve to MainActivity through the manifest before the same intent is
        // handed to it.
        assertEquals(MainActivity.class.getName(),
                MyApplication.mContext.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // page=2 selects the third tab, whose fragment is tagged 任务.
        assertEquals(2, main.mFragmentTabHost.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("任务") instanceof ThreeFragment);
    }

    @Test
    public void tabsAreHiddenAndShownAgain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment news = main.getSupportFragmentManager().findFragmentByTag("新闻");
        main.mFragmentTabHost.setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Switching away hides the news fragment but keeps its view instead of destroying it.
        assertTrue(news.isHidden() && news.getView() != null);
        main.mFragmentTabHost.setCurrentTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Coming back reuses the same instance and hides the tasks fragment in turn.
        assertSame(news, main.getSupportFragmentManager().findFragmentByTag("新闻"));
        assertTrue(!news.isHidden() && main.getSupportFragmentManager().findFragmentByTag("任务").isHidden());
    }
}
