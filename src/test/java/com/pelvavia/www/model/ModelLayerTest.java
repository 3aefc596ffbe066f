/*
 * Drives MePresenter's user-info request down to the stub server and checks how the token handling
 * behaves around it: renewal of an expired token, logout of a banned account, a token with no
 * stored expiry, a renewal with &, = and + in the body, and a refused token. Tests set up state in
 * two places before the call: SharedPreferences ("token", "expire_in") and the server's User
 * record that login returns. Results arrive asynchronously, so each test polls with waitFor before
 * asserting.
 */
package com.pelvavia.www.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pelvavia.www.StubTest;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.MeContract;
import com.pelvavia.www.di.module.HttpModule;
import com.pelvavia.www.model.bean.IsGzBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.bean.SelfGuangBean;
import com.pelvavia.www.model.bean.SizeMessage;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.model.bean.UserBean;
import com.pelvavia.www.model.http.HttpCode;
import com.pelvavia.www.model.http.MyTokenIn;
import com.pelvavia.www.model.http.ProtocolHttp;
import com.pelvavia.www.presenter.MePresenter;
import com.pelvavia.www.presenter.MePresenter_Factory;
import com.pelvavia.www.utils.GsonUtil;
import com.pelvavia.www.utils.SPUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The model layer through the chain the app builds: a presenter, the DataHelper of
 * MyApplication's AppComponent, Retrofit, the interceptors and the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelLayerTest extends StubTest {

    /**
     * Keeps the user the presenter delivers so a test can wait for it to be non-null; the other
     * screen callbacks are ignored, and tips come from RecordingView.
     */
    private static class MeView extends RecordingView implements MeContract.IView {
        UserBean user;

        @Override
        public void setUserInfo(UserBean result) {
            user = result;
        }

        @Override
        public void setTask(TaskBean result) {
        }

        @Override
        public void setBanner(List<SelfGuangBean> ad) {
        }

        @Override
        public void setIsGz(IsGzBean ad) {
        }
    }

    public static class LogoutListener {
        /**
         * volatile because EventBus may write the flag on whatever thread posts the message, while
         * waitFor reads it from the test thread.
         */
        volatile boolean loggedOut;

        @Subscribe
        public void onMessage(SizeMessage message) {
            // |= keeps the flag true once a "logout" message has come, whatever other messages
            // follow it.
            loggedOut |= "logout".equals(message.getMessage());
        }
    }

    @Test
    public void expiredTokenIsRenewed() throws Exception {
        StubServer.User user = login("13800000001");
        // A stored expire_in of "1" makes the call renew the token first, as the asserts show: the
        // server's token for this user changes, and the new token and expiry are written back to
        // SharedPreferences.
        SPUtils.put(MyApplication.mContext, "expire_in", "1");
        // Kept to prove afterwards that the server issued a different token.
        String oldToken = user.token;
        MeView view = new MeView();
        MePresenter presenter = MePresenter_Factory.newMePresenter();
        presenter.attachView(view);
        presenter.getUserInfo("");
        waitFor(() -> view.user != null);
        assertEquals("13800000001", view.user.getUserInfo().getName());
        assertNotEquals(oldToken, user.token);
        assertEquals(user.token, SPUtils.get(MyApplication.mContext, "token", ""));
        assertEquals(String.valueOf(user.expireIn), SPUtils.get(MyApplication.mContext, "expire_in", ""));
    }

    @Test
    public void bannedAccountIsLoggedOut() throws Exception {
        StubServer.User user = login("13800000002");
        // The ban is set on the server's record after login, so the stored token is still the
        // current one when the user-info call is answered.
        user.banned = true;
        LogoutListener listener = new LogoutListener();
        // Registered before the call so the logout message cannot be posted before anyone listens.
        EventBus.getDefault().register(listener);
        MeView view = new MeView();
        MePresenter presenter = MePresenter_Factory.newMePresenter();
        presenter.attachView(view);
        presenter.getUserInfo("");
        waitFor(() -> !view.tips.isEmpty());
        // Unregistered before asserting, so the default EventBus does not keep this listener into
        // later tests when an assert fails.
        EventBus.getDefault().unregister(listener);
        assertEquals("账号已被封禁,无法登陆", view.tips.get(0));
        assertTrue(listener.loggedOut);
        // The logout also clears the stored token to an empty string.
        assertEquals("", SPUtils.get(MyApplication.mContext, "token", ""));
    }

    @Test
    public void bannedAccountWithAnExpiredTokenIsLoggedOut() throws Exception {
        // With both an expired token and a ban, the test expects the logout message and a toast
        // with the ban text rather than a tip on the view.
        login("13800000005").banned = true;
        SPUtils.put(MyApplication.mContext, "expire_in", "1");
        LogoutListener listener = new LogoutListener();
        EventBus.getDefault().register(listener);
        MePresenter presenter = MePresenter_Factory.newMePresenter();
        presenter.attachView(new MeView());
        presenter.getUserInfo("");
        waitFor(() -> listener.loggedOut);
        EventBus.getDefault().unregister(listener);
        // The toast is awaited as well, as it may appear only after the logout message is posted.
        waitFor(() -> "账号已被封禁".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The envelope code of a signed user info call with the stored token, through this client. */
    private String userInfoCode(OkHttpClient client, String body) throws IOException {
        // Sets the app's device value to the same "test" that the DEVICE header below carries.
        HttpModule.setMY_DEVICE("test");
        // okhttp3.RequestBody is spelled out because the imported RequestBody is the app's
        // envelope bean, which Gson serialises around the given body string.
        Request request = new Request.Builder().url(server.url() + "v1/" + ProtocolHttp.USERINFO)
                .header("DEVICE", "test").header("APPTYPE", "Android").post(okhttp3.RequestBody.create(
                        MediaType.parse("application/json"), new Gson().toJson(new RequestBody<String>(body)))).build();
        // try-with-resources closes the response after its "code" field is read, releasing the
        // client's connection.
        try (Response response = client.newCall(request).execute()) {
            return GsonUtil.getFieldValue(response.body().string(), "code");
        }
    }

    @Test
    public void aTokenWithNoStoredExpiryIsSent() throws Exception {
        login("13800000003");
        // Removes the key outright rather than storing an empty value, so the path where no expiry
        // is stored at all is exercised; commit writes it before the presenter runs.
        MyApplication.mContext.getSharedPreferences(SPUtils.FILE_NAME, 0).edit().remove("expire_in").commit();
        MeView view = new MeView();
        MePresenter presenter = MePresenter_Factory.newMePresenter();
        presenter.attachView(view);
        presenter.getUserInfo("");
        waitFor(() -> view.user != null);
        // A bare client holding only TokenInterceptor must also send the stored token and get
        // SUCCESS.
        assertEquals(HttpCode.SUCCESS, userInfoCode(new OkHttpClient.Builder().addInterceptor(new HttpModule.TokenInterceptor()).build(), "{}"));
    }

    @Test
    public void aRenewedTokenResendsTextWithAmpersandsAndPluses() throws Exception {
        StubServer.User user = login("13800000004");
        String oldToken = user.token;
        SPUtils.put(MyApplication.mContext, "expire_in", "1");
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new HttpModule.TokenInterceptor()).build();
        // The body holds &, = and +; the request sent after the renewal must still be accepted,
        // and the server's token must have changed.
        assertEquals(HttpCode.SUCCESS, userInfoCode(client, "{\"note\":\"a&b=c+d\"}"));
        assertNotEquals(oldToken, user.token);
    }

    @Test
    public void aRefusedTokenIsSentOnceMore() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // MyTokenIn is an application interceptor and the counter a network interceptor, so the
        // counter sees every request MyTokenIn sends on, repeats included.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new MyTokenIn()).addNetworkInterceptor(chain -> {
            calls.incrementAndGet();
            return chain.proceed(chain.request());
        }).build();
        // No login is made here. The asserts expect TOKEN_ERR after exactly two network sends:
        // MyTokenIn repeats a refused request once and then passes the refusal on.
        assertEquals(HttpCode.TOKEN_ERR, userInfoCode(client, "{}"));
        assertEquals(2, calls.get());
    }
}
