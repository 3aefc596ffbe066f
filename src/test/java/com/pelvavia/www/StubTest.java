package com.pelvavia.www;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pelvavia.www.base.BaseView;
import com.pelvavia.www.di.module.HttpModule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;

import stubserver.StubServer;

/**
 * What the tests share: the stub server, with the app's server setting pointed at it before the
 * app builds its HTTP chain, and a wait that runs the main looper until the answer has arrived.
 */
public abstract class StubTest {

    protected StubServer server;

    @Before
    public void pointAppAtStubServer() throws IOException {
        server = StubServer.start();
        HttpModule.setBaseUrl(server.url() + "v1/");
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A screen that records what the presenter and MySubscriber show it. */
    public static class RecordingView implements BaseView {
        public final List<String> tips = new ArrayList<>();
        public boolean sentToLogin;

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
            sentToLogin = true;
        }
    }
}
