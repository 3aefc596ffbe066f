/*
 * Each test drives the real activities under Robolectric: type writes into an EditText, tap clicks
 * a view and waits for the toast that follows, and the answers come from the stub server held in
 * server. Results are checked three ways: the toast text, the values the app saved through
 * SPUtils, and the server's own user records. wxLogin plays WeChat's part by handing a
 * SendAuth.Resp to WXEntryActivity.onResp, which leaves it in the static resp for the login screen
 * that is built next.
 */
package com.pelvavia.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.model.bean.BandAccBean;
import com.pelvavia.www.model.bean.SizeMessage;
import com.pelvavia.www.ui.activity.BindActivity;
import com.pelvavia.www.ui.activity.BindWxActivity;
import com.pelvavia.www.ui.activity.ChangBindActivity;
import com.pelvavia.www.ui.activity.LoginActivity;
import com.pelvavia.www.utils.SPUtils;
import com.pelvavia.www.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Login by SMS code (registering an unknown number), WeChat login, binding and changing the phone,
 * and binding the withdrawal account, through their screens against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends StubTest {

    /**
     * Messages posted through EventBus while the test is registered, in order of arrival.
     */
    private final List<String> posted = new ArrayList<>();

    @Subscribe
    public void onSize(SizeMessage message) {
        posted.add(message.getMessage());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and returns the tip that the screen then shows. */
    private static String tap(Activity activity, int id) throws Exception {
        // Reset first, so a toast left from an earlier step isn't taken for this click's answer;
        // waitFor then waits for the first toast after the click, which may come from a network
        // callback.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types the number and asks for its SMS code, then types the code the server kept. */
    private void enterCode(Activity activity, String phone) throws Exception {
        type(activity, R.id.et_phone, phone);
        assertEquals("验证码已发送", tap(activity, R.id.tv_code));
        // The code is read back from the stub server, the only place that knows what was sent.
        type(activity, R.id.et_code, server.smsCode(phone));
    }

    private static Object saved(String key) {
        // Reads with an empty-string default, so "" in an assertion means the key was never saved
        // or was cleared.
        return SPUtils.get(MyApplication.mContext, key, "");
    }

    /** WeChat answers WXEntryActivity as the user consents, and the login screen then logs in. */
    private StubServer.User wxLogin(String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The response is delivered before LoginActivity exists, so the login depends on it
        // staying in the static field.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(login::isFinishing);
        // An empty user_name marks a WeChat-only login with no phone yet; the saved openid then
        // finds the server's user.
        assertEquals("", saved("user_name"));
        return server.wxUser((String) saved("openid"));
    }

    @Test
    public void knownNumberLogsInWithItsCode() throws Exception {
        // Logging in first makes the number known to the server; clearing the preferences
        // afterwards makes the screen log in from scratch.
        StubServer.User user = login("15500000002");
        String oldToken = user.token;
        SPUtils.clear(MyApplication.mContext);
        EventBus.getDefault().register(this);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        enterCode(login, "15500000002");
        assertEquals("登录成功", tap(login, R.id.tv_login));
        EventBus.getDefault().unregister(this);
        // A second login must issue a new token, so the one from the first login can't match.
        assertNotEquals(oldToken, user.token);
        assertEquals(user.token, saved("token"));
        assertEquals(String.valueOf(user.expireIn), saved("expire_in"));
        assertEquals("15500000002", saved("user_name"));
        assertEquals(user.password, saved("user_passwd"));
        // Exactly one "login" message must have been posted during the login.
        assertEquals("[login]", posted.toString());
        assertTrue(login.isFinishing());
    }

    @Test
    public void unknownNumberRegistersWithItsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        enterCode(login, "15500000003");
        assertEquals("登录成功", tap(login, R.id.tv_login));
        assertEquals(server.user("15500000003").token, saved("token"));
    }

    @Test
    public void wrongInputIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the phone field empty, the code button is refused before any code is sent.
        assertEquals("手机号码错误,或者手机号码为空", tap(login, R.id.tv_code));
        enterCode(login, "15500000004");
        // A wrong code must neither create the user nor save a token.
        type(login, R.id.et_code, "1");
        assertEquals("短信验证码错误", tap(login, R.id.tv_login));
        assertNull(server.user("15500000004"));
        assertEquals("", saved("token"));

        login("15500000005");
        BindWxActivity bindWx = Robolectric.buildActivity(BindWxActivity.class).setup().get();
        type(bindWx, R.id.et_name, "张三");
        type(bindWx, R.id.et_idcard, "110101199001011234");
        // A user who logged in only by phone has no WeChat login, so binding the account is
        // refused and aid stays 0.
        assertEquals("请先用微信登录", tap(bindWx, R.id.tv_bind));
        assertEquals(0, server.user("15500000005").aid);
    }

    @Test
    public void weChatMissingIsTold() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("您还未安装微信客户端", tap(login, R.id.tv_wx));
    }

    @Test
    public void bindPhoneGivesTheReward() throws Exception {
        StubServer.User user = wxLogin("155-wx-1");
        BindActivity bind = Robolectric.buildActivity(BindActivity.class).setup().get();
        enterCode(bind, "15500000006");
        assertEquals("绑定成功", tap(bind, R.id.tv_bind));
        // assertSame: the phone is bound to the same server record that the WeChat login made, not
        // to a new user.
        assertSame(user, server.user("15500000006"));
        Intent result = shadowOf(bind).getResultIntent();
        // The coin in the result must match the bindPhone value in the server's data.
        assertEquals(server.data().get("bindPhone").getAsInt(), result.getIntExtra("coin", 0));
        assertEquals("15500000006", result.getStringExtra("user_name"));
        assertEquals("15500000006", saved("user_name"));
    }

    @Test
    public void changePhoneMovesTheAccount() throws Exception {
        // The first login only makes that number exist, so that changing to it is refused below.
        login("15500000009");
        StubServer.User user = login("15500000007");
        Intent intent = new Intent(MyApplication.mContext, ChangBindActivity.class).putExtra("num", "0");
        ChangBindActivity change = Robolectric.buildActivity(ChangBindActivity.class, intent).setup().get();
        enterCode(change, "15500000009");
        assertEquals("账号已存在,无法重新注册", tap(change, R.id.tv_bind));
        enterCode(change, "15500000008");
        assertEquals("绑定成功", tap(change, R.id.tv_bind));
        // The record moves: the same object under the new number, nothing under the old one.
        assertSame(user, server.user("15500000008"));
        assertNull(server.user("15500000007"));
        // Changing the phone pays no coin; the default of -1 makes a missing extra fail.
        assertEquals(0, shadowOf(change).getResultIntent().getIntExtra("coin", -1));
        assertEquals("15500000008", saved("user_name"));
    }

    @Test
    public void bindAccountReturnsIt() throws Exception {
        StubServer.User user = wxLogin("155-wx-2");
        BindWxActivity bindWx = Robolectric.buildActivity(BindWxActivity.class).setup().get();
        type(bindWx, R.id.et_name, "李四");
        type(bindWx, R.id.et_idcard, "110101199001011234");
        assertEquals("绑定成功", tap(bindWx, R.id.tv_bind));
        BandAccBean.UserAccountBean account = (BandAccBean.UserAccountBean)
                shadowOf(bindWx).getResultIntent().getSerializableExtra("result");
        assertNotEquals(0, account.getAid());
        // The aid must be set and must match what the server stored for this WeChat user.
        assertEquals(user.aid, account.getAid());
        assertEquals("李四", account.getWxname());
    }
}
