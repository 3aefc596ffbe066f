/*
 * Shared setup for the Robolectric tests. Each test gets a fresh StubServer, whose URL becomes the
 * app's base URL, and a polling wait that lets main-looper work and network answers arrive. A
 * login helper goes through the app's own code and register calls, then stores the session under
 * the keys the app reads.
 */
package com.pelvavia.www;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.di.module.HttpModule;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.bean.LoginBean;
import com.pelvavia.www.model.bean.RequestBody;
import com.pelvavia.www.model.http.MyRxUtils;
import com.pelvavia.www.utils.SPUtils;

import io.reactivex.subscribers.TestSubscriber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * What the tests share: the stub server, with the app's server setting pointed at it before the
 * app builds its HTTP chain, and a wait that runs the main looper until the answer has arrived.
 */
public abstract class StubTest {

    protected StubServer server;

    @Before
    public void pointAppAtStubServer() throws IOException {
        // A new server for each test, so users and reports never carry over between tests.
        server = StubServer.start();
        // Must run before any activity is built, since the app reads the base URL when it builds
        // its HTTP chain; every path sits under v1/.
        HttpModule.setBaseUrl(server.url() + "v1/");
        // FileProvider keeps the first test's folders, but each test gets new ones
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Ten seconds from now; once that passes, the assert below fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs callbacks posted to the main thread, which is where answers from the app's
            // background requests are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            // A short sleep lets background threads and the server make progress between checks.
            Thread.sleep(10);
        }
    }

    /** Registers a number with the SMS code the server keeps, and keeps what a login keeps. */
    protected StubServer.User login(String phone) throws Exception {
        DataHelper dataHelper = MyApplication.getAppComponent().getDataHelper();
        // The code request must finish first, because the server only holds an SMS code for the
        // number after it.
        TestSubscriber<String> code = dataHelper.getCode(new RequestBody<String>("{\"user_name\":\"" + phone + "\"}"))
                .compose(MyRxUtils.<String>handResult()).test();
        waitFor(() -> code.isTerminated());
        // Registers with the exact code the server kept for this number, so the registration is
        // accepted.
        TestSubscriber<LoginBean> login = dataHelper.register(new RequestBody<String>(
                "{\"user_name\":\"" + phone + "\",\"code\":\"" + server.smsCode(phone) + "\"}"))
                .compose(MyRxUtils.<LoginBean>handResult()).test();
        waitFor(() -> login.isTerminated());
        StubServer.User user = server.user(phone);
        // These keys are what the app reads as a logged-in session; expire_in is stored as the
        // string of the server's value.
        SPUtils.put(MyApplication.mContext, "token", user.token);
        SPUtils.put(MyApplication.mContext, "expire_in", String.valueOf(user.expireIn));
        SPUtils.put(MyApplication.mContext, "user_name", phone);
        SPUtils.put(MyApplication.mContext, "user_passwd", user.password);
        return user;
    }

    /** A screen that records what the presenter and MySubscriber show it. */
    public static class RecordingView implements BaseView {
        /**
         * Tips in the order they were shown; the other callbacks do nothing.
         */
        public final List<String> tips = new ArrayList<>();

        @Override
        public void showLoading() {
        }

        @Override
        public void showWxLoading() {
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void showTipMsg(String msg) {
            tips.add(msg);
        }

        @Override
        public void goLogin(Context context) {
        }
    }
}
