package com.pelvavia.www.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.di.module.HttpModule;
import com.pelvavia.www.model.bean.ChannelBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules of the utils that the app's screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    private static ChannelBean.MyChannelBean channel(int id, String name) {
        return new Gson().fromJson("{\"id\":" + id + ",\"name\":\"" + name + "\"}", ChannelBean.MyChannelBean.class);
    }

    private static List<String> names(List<ChannelBean.MyChannelBean> channels) {
        List<String> names = new ArrayList<>();
        for (ChannelBean.MyChannelBean c : channels) {
            names.add(c.getId() + ":" + c.getName());
        }
        return names;
    }

    @Test
    public void channelTablesKeepWhatHomeFragmentSaves() {
        SQLiteDB db = SQLiteDB.getInstance(MyApplication.mContext);
        assertFalse(db.HaveData());
        assertFalse(db.HaveLoginData());

        // setData saves each channel in both tables, in the server's order
        for (ChannelBean.MyChannelBean c : new ChannelBean.MyChannelBean[]{channel(3, "推荐"), channel(7, "体育"), channel(12, "科技")}) {
            db.addCate(c, "cate");
            db.addCate(c, "loginCate");
        }
        assertTrue(db.HaveData());
        assertTrue(db.HaveLoginData());
        db.initIsShow("cate");
        assertEquals("[3:推荐, 7:体育, 12:科技]", names(db.getUsers("cate")).toString());

        // saving a channel id again replaces it rather than adding a second tab
        db.addCate(channel(7, "体育"), "cate");
        assertEquals(3, db.getUsers("cate").size());

        // setLoginData empties the login table and refills it; the guest table is untouched
        db.empty("loginCate");
        assertFalse(db.HaveLoginData());
        db.addCate(channel(12, "科技"), "loginCate");
        db.addCate(channel(5, "财经"), "loginCate");
        assertEquals("[12:科技, 5:财经]", names(db.getUsers("loginCate")).toString());
        assertEquals(3, db.getUsers("cate").size());
        assertTrue(db.HaveData());
    }

    @Test
    public void shareUrlsGoToTheServerSettingWithTheUsersToken() {
        HttpModule.setBaseUrl("http://127.0.0.1:8123/v1/");
        SPUtils.put(MyApplication.mContext, "token", "tok1");
        assertEquals("http://127.0.0.1:8123/appweb/share?type=qianDao&token=tok1", ShareUtil.getUrl("qianDao"));

        // logged out: the token is "false", as in the app's requests
        SPUtils.put(MyApplication.mContext, "token", "");
        assertEquals("http://127.0.0.1:8123/appweb/share?type=qdQrcode&token=false", ShareUtil.getUrl("qdQrcode"));
    }

    @Test
    public void commentTimeIsServerSecondsInThePhonesZone() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
            assertEquals("08-12 12:30", TimeUtil.getFormatTimeFromTimestamp("1565584200", "MM-dd HH:mm"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
