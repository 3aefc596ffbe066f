package com.pelvavia.www.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.pelvavia.www.StubTest;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.MeContract;
import com.pelvavia.www.model.bean.IsGzBean;
import com.pelvavia.www.model.bean.SelfGuangBean;
import com.pelvavia.www.model.bean.SizeMessage;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.model.bean.UserBean;
import com.pelvavia.www.presenter.MePresenter;
import com.pelvavia.www.presenter.MePresenter_Factory;
import com.pelvavia.www.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The model layer through the chain the app builds: a presenter, the DataHelper of
 * MyApplication's AppComponent, Retrofit, the interceptors and the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelLayerTest extends StubTest {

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
        volatile boolean loggedOut;

        @Subscribe
        public void onMessage(SizeMessage message) {
            loggedOut |= "logout".equals(message.getMessage());
        }
    }

    @Test
    public void expiredTokenIsRenewed() throws Exception {
        StubServer.User user = login("13800000001");
        SPUtils.put(MyApplication.mContext, "expire_in", "1");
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
        user.banned = true;
        LogoutListener listener = new LogoutListener();
        EventBus.getDefault().register(listener);
        MeView view = new MeView();
        MePresenter presenter = MePresenter_Factory.newMePresenter();
        presenter.attachView(view);
        presenter.getUserInfo("");
        waitFor(() -> !view.tips.isEmpty());
        EventBus.getDefault().unregister(listener);
        assertEquals("账号已被封禁,无法登陆", view.tips.get(0));
        assertTrue(listener.loggedOut);
        assertEquals("", SPUtils.get(MyApplication.mContext, "token", ""));
    }
}
