/*
 * Checks the settings, text size, profile, more-info and withdrawal screens under Robolectric,
 * reading each result both from the views and from the logged-in `StubServer.User`. The test
 * instance registers on the default EventBus before each test and unregisters after, so `posted`
 * holds the SizeMessage texts sent during that test, in order. `toastAfter` clears the last toast,
 * runs a click and returns the toast that click produced. `profile`, `pick` and `tixian` open or
 * drive a screen in the way the app does and wait until the server's data is shown. Each test logs
 * a user in first, because every screen reads or writes that user's data.
 */
package com.pelvavia.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.bean.SizeMessage;
import com.pelvavia.www.model.bean.UserBean;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.ui.activity.AboutUsActivity;
import com.pelvavia.www.ui.activity.ChangBindActivity;
import com.pelvavia.www.ui.activity.ContentActivity;
import com.pelvavia.www.ui.activity.FeedBackActivity;
import com.pelvavia.www.ui.activity.MoreActivity;
import com.pelvavia.www.ui.activity.SettingActivity;
import com.pelvavia.www.ui.activity.TextSizeActivity;
import com.pelvavia.www.ui.activity.TixianActivity;
import com.pelvavia.www.ui.activity.UserInfoActivity;
import com.pelvavia.www.ui.activity.WebActivity;
import com.pelvavia.www.utils.SPUtils;
import com.pelvavia.www.wheel.WheelView;

import io.reactivex.subscribers.TestSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Settings, text size, the profile, more info and withdrawals, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends StubTest {

    /**
     * JUnit creates a new instance for each test, so this list starts empty every time and never
     * needs clearing.
     */
    private final List<String> posted = new ArrayList<>();

    /**
     * This subscriber uses EventBus's default thread mode, so it runs on the thread that posts the
     * message.
     */
    @Subscribe
    public void onSize(SizeMessage message) {
        posted.add(message.getMessage());
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        // The default EventBus is shared by the whole process; without unregistering, this
        // instance would keep receiving messages during later tests.
        EventBus.getDefault().unregister(this);
    }

    /**
     * `getNextStartedActivity` gives null when nothing was started, so this then fails with a
     * NullPointerException rather than returning a name.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String toastAfter(Runnable click) throws Exception {
        // Resetting first means a toast left over from an earlier step cannot be taken as this
        // click's result.
        ShadowToast.reset();
        click.run();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void logoutEndsTheLoginAndSettingsOpensItsScreens() throws Exception {
        StubServer.User user = login("15910000001");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each row is paired with the screen at the same index in `screens`.
        int[] rows = {R.id.rl_textSize, R.id.rl_aboutUs, R.id.rl_feed, R.id.rl_yinsi};
        Class<?>[] screens = {TextSizeActivity.class, AboutUsActivity.class, FeedBackActivity.class, WebActivity.class};
        for (int i = 0; i < rows.length; i++) {
            setting.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next(setting));
        }
        // Logging out clears the token on the server and in SPUtils, posts "logout" and finishes
        // the screen.
        setting.findViewById(R.id.tv_out).performClick();
        waitFor(setting::isFinishing);
        assertNull(user.token);
        assertEquals("", SPUtils.get(setting, "token", ""));
        assertTrue(posted.contains("logout"));
    }

    @Test
    public void textSizeIsSavedAndPosted() throws Exception {
        StubServer.User user = login("15910000002");
        TextSizeActivity size = Robolectric.buildActivity(TextSizeActivity.class).setup().get();
        size.findViewById(R.id.tv_3).performClick();
        // `getTextSize` is in pixels, so dividing by `scaledDensity` gives sp; at a density of 1.5
        // a size of 33 px reads as 22 sp.
        float density = size.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(22, ((TextView) size.findViewById(R.id.tv_content1)).getTextSize() / density, 0.01);
        // Confirming saves fontsize "3" on the server, finishes the screen and posts "3" as the
        // only message.
        assertEquals("字体设置成功", toastAfter(() -> size.findViewById(R.id.tv_confirm).performClick()));
        assertEquals("3", user.profile.get("fontsize"));
        assertTrue(size.isFinishing());
        assertEquals("[3]", posted.toString());

        // An article opened afterwards shows its text at the chosen 22 sp as well, once its
        // content has arrived.
        ContentActivity article = Robolectric.buildActivity(ContentActivity.class,
                new Intent().putExtra("content_id", "101").putExtra("push", "0")).setup().get();
        TextView text = article.findViewById(R.id.tv_content);
        waitFor(() -> text.getText().length() > 0);
        assertEquals(22, text.getTextSize() / density, 0.01);
    }

    /** Opens the profile as the me tab does, with the user info the server gives. */
    private UserInfoActivity profile(String phone) throws Exception {
        // The user info is fetched through the app's data helper, as the me tab does;
        // `values().get(0)` needs the request to have succeeded, not just terminated.
        TestSubscriber<UserBean> info = MyApplication.getAppComponent().getDataHelper()
                .getUserInfo(new RequestBody<String>("{}")).compose(MyRxUtils.<UserBean>handResult()).test();
        waitFor(info::isTerminated);
        Intent intent = new Intent().putExtra("info", info.values().get(0).getUserInfo());
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        TextView tel = activity.findViewById(R.id.tv_bandPhone);
        // Waiting for the bound phone shows that the screen has finished filling in from the
        // server's data.
        waitFor(() -> phone.equals(tel.getText().toString()));
        return activity;
    }

    @Test
    public void profileShowsBoundAccountsAndSavesSex() throws Exception {
        StubServer.User user = login("15910000003");
        // Setting an account id and a WeChat name makes the profile show the bound WeChat account.
        user.aid = 3;
        user.wxname = "微信三号";
        user.profile.put("birthday", "1990-05-06");
        UserInfoActivity activity = profile("15910000003");
        assertEquals("微信三号", ((TextView) activity.findViewById(R.id.tv_bandWx)).getText().toString());

        activity.findViewById(R.id.rl_sex).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picking list item 1 saves sex "2" and shows "女", and the birthday set on the server is
        // displayed unchanged.
        assertEquals("设置成功", toastAfter(() -> items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1)));
        assertEquals("2", user.profile.get("sex"));
        assertEquals("女", ((TextView) activity.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals("1990-05-06", ((TextView) activity.findViewById(R.id.tv_birthday)).getText().toString());

        // A granted permission result opens the system picker through ACTION_PICK.
        activity.onRequestPermissionsResult(0, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void theShownBirthdayIsSavedAndABoundPhoneShowsItsReward() throws Exception {
        StubServer.User user = login("15910000004");
        UserInfoActivity activity = profile("15910000004");
        activity.findViewById(R.id.rl_age).performClick();
        AlertDialog calendar = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the calendar without changing it saves the shown date in yyyy-MM-dd form, and
        // the same text appears in the birthday row.
        assertEquals("设置成功", toastAfter(() -> calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertTrue(user.profile.get("birthday").matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(user.profile.get("birthday"), ((TextView) activity.findViewById(R.id.tv_birthday)).getText().toString());

        activity.findViewById(R.id.rl_bind_phone).performClick();
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangBindActivity.class.getName(), bind.getComponent().getClassName());
        // An OK result from the binding screen with 20 coins shows a "+20" reward dialog and puts
        // the new phone in the row.
        shadowOf(activity).receiveResult(bind, Activity.RESULT_OK,
                new Intent().putExtra("coin", 20).putExtra("user_name", "15910000044"));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("+20", ((TextView) reward.findViewById(R.id.tv_status_coin)).getText().toString());
        assertEquals("15910000044", ((TextView) activity.findViewById(R.id.tv_bandPhone)).getText().toString());
    }

    /** Turns the wheels of the dialog that the row opens, then confirms. */
    private static void pick(Activity activity, int row, int first, int second) {
        activity.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheel)).setCurrentItem(first);
        if (second >= 0) {
            ((WheelView) dialog.findViewById(R.id.wheel1)).setCurrentItem(second);
        }
        dialog.findViewById(R.id.tv1).performClick();
    }

    @Test
    public void moreSavesJobEducationAndArea() throws Exception {
        StubServer.User user = login("15910000005");
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // By the asserts below, these wheel positions pick "产品经理", "大学本科" and "广东 深圳"; the wait
        // counts the three saved fields.
        pick(more, R.id.rl, 1, 3);
        pick(more, R.id.rl1, 4, -1);
        pick(more, R.id.rl_diqu, 2, 1);
        waitFor(() -> user.profile.size() == 3);
        assertEquals("产品经理", user.profile.get("pro"));
        assertEquals("大学本科", user.profile.get("edu"));
        assertEquals("广东 深圳", user.profile.get("area"));

        // A fresh screen shows the saved values, so they are read back from the server rather than
        // kept in the old activity.
        MoreActivity again = Robolectric.buildActivity(MoreActivity.class).setup().get();
        TextView area = again.findViewById(R.id.tv2);
        waitFor(() -> "广东 深圳".equals(area.getText().toString()));
        assertEquals("产品经理", ((TextView) again.findViewById(R.id.tv)).getText().toString());
    }

    /**
     * The coin count is shown with thousands separators, e.g. 100000 as "100,000"; the final idle
     * lays out the withdrawal options.
     */
    private static TixianActivity tixian(String coins) throws Exception {
        TixianActivity tixian = Robolectric.buildActivity(TixianActivity.class).setup().get();
        TextView coin = tixian.findViewById(R.id.tv);
        waitFor(() -> coins.equals(coin.getText().toString()));
        shadowOf(Looper.getMainLooper()).idle();
        return tixian;
    }

    @Test
    public void withdrawalTakesCoins() throws Exception {
        StubServer.User user = login("15910000006");
        user.coin = 100000;
        user.aid = 6;
        user.wxname = "微信六号";
        // The option at index 2 costs 100,000 coins for 10 yuan, so picking it takes the whole
        // balance.
        TixianActivity tixian = tixian("100,000");
        assertEquals("微信六号", ((TextView) tixian.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView options = tixian.findViewById(R.id.recyclerview);
        options.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提现申请已提交", toastAfter(() -> tixian.findViewById(R.id.tv4).performClick()));
        assertEquals(0, user.coin);
        JsonObject withdrawal = user.withdrawals.get(0);
        // The request is recorded with money 10 and status 1.
        assertEquals(10, withdrawal.get("money").getAsInt());
        assertEquals(1, withdrawal.get("status").getAsInt());
        TextView coin = tixian.findViewById(R.id.tv);
        waitFor(() -> "0".equals(coin.getText().toString()));
        shadowOf(Looper.getMainLooper()).idle();
        // With no coins left, the refreshed screen shows two options, and the price shown drops to
        // 50,000.
        assertEquals(2, options.getAdapter().getItemCount());
        assertEquals("50,000", ((TextView) tixian.findViewById(R.id.tv3)).getText().toString());
    }

    @Test
    public void withdrawalNeedsAnAccountAndEnoughCoins() throws Exception {
        StubServer.User user = login("15910000007");
        user.coin = 50000;
        TixianActivity unbound = tixian("50,000");
        // With no account id, submitting only gives the toast "您还未绑定微信".
        assertEquals("您还未绑定微信", toastAfter(() -> unbound.findViewById(R.id.tv4).performClick()));

        user.aid = 7;
        TixianActivity tixian = tixian("50,000");
        RecyclerView options = tixian.findViewById(R.id.recyclerview);
        options.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The option at index 2 costs 100,000, twice the 50,000 held, so submitting is refused
        // with "金币不足", and the coins and withdrawal records stay unchanged.
        assertEquals("100,000", ((TextView) tixian.findViewById(R.id.tv3)).getText().toString());
        assertEquals("金币不足", toastAfter(() -> tixian.findViewById(R.id.tv4).performClick()));
        assertEquals(50000, user.coin);
        assertTrue(user.withdrawals.isEmpty());
    }
}
