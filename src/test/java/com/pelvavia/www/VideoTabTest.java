/*
 * Tests the video tab, MainActivity's second tab. open selects the tab and waits for its channel
 * tabs through NewsTabTest's helpers. list waits for the first channel's RecyclerView inside the
 * ViewPager to fill, and click taps an item and returns the activity it started. The stub server
 * supplies the channels, a first page of seven videos and an ad, and an empty second page. It also
 * records ad reports and a user's saved channels, which the tests read back. Two tests point the
 * base URL at an unreachable port to check the tab without the server.
 */
package com.pelvavia.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.di.module.HttpModule;
import com.pelvavia.www.ui.activity.LoginActivity;
import com.pelvavia.www.ui.activity.SearchActivity;
import com.pelvavia.www.ui.activity.StaticWebActivity;
import com.pelvavia.www.ui.activity.VideoActivity;
import com.pelvavia.www.ui.fragment.TwoFragment;
import com.pelvavia.www.ui.fragment.VideoListFragment;
import com.pelvavia.www.utils.SPUtils;
import com.pelvavia.www.view.ChannelDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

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
 * The video tab: its channels, a channel's videos and their pages, opening a video, ad reports,
 * editing the channels, search and login.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest extends StubTest {

    private MainActivity main;

    private TwoFragment open() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mFragmentTabHost.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        TwoFragment two = (TwoFragment) main.getSupportFragmentManager().findFragmentByTag("twoFragment");
        // Waits until NewsTabTest.tabs reports at least one channel tab.
        waitFor(() -> NewsTabTest.tabs(two).size() > 0);
        return two;
    }

    /** The first channel's videos, once they have arrived. */
    private static RecyclerView list(TwoFragment two) throws Exception {
        ViewPager pager = two.getView().findViewById(R.id.viewPager_two);
        waitFor(() -> {
            // findViewById returns the first RecyclerView under the pager; more than one item
            // means data has arrived.
            RecyclerView list = pager.findViewById(R.id.recyclerview);
            return list != null && list.getAdapter().getItemCount() > 1;
        });
        return pager.findViewById(R.id.recyclerview);
    }

    private Intent click(RecyclerView list, int position) {
        NewsTabTest.click(list, position);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void channelsAndTheirVideosWhichEndOnAShortPage() throws Exception {
        TwoFragment two = open();
        assertEquals("[推荐, 搞笑, 影视, 音乐]", NewsTabTest.tabs(two).toString());
        RecyclerView list = list(two);
        // Seven videos and an ad; the footer asks for page 2, which is empty and ends paging.
        list.scrollToPosition(8);
        // Waits for the load-more request to finish; the empty page 2 leaves the count at 9.
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        // One more idle makes sure nothing posted afterwards changes the count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, list.getAdapter().getItemCount());
    }

    @Test
    public void aRefreshAsksForWhatIsNewerThanTheFirstVideo() throws Exception {
        RecyclerView list = list(open());
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called the way a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Set by hand because calling the listener directly does not start the spinner; the test
        // then waits for the app to stop it.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        // The server has nothing newer than the first video, so the toast appears and the list
        // keeps its 9 items.
        assertEquals("没有新数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(9, list.getAdapter().getItemCount());
    }

    @Test
    public void aRefreshDuringLoadMoreStopsItsSpinner() throws Exception {
        RecyclerView list = list(open());
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        // Starts a load-more and, while it is pending, a refresh; the wait fails unless the
        // refresh's spinner still stops.
        ReflectionHelpers.<BaseQuickAdapter.RequestLoadMoreListener>getField(list.getAdapter(), "mRequestLoadMoreListener").onLoadMoreRequested();
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void thePagesComeBackWithTheRecreatedTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().mFragmentTabHost.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        list((TwoFragment) controller.get().getSupportFragmentManager().findFragmentByTag("twoFragment"));
        // Recreating rebuilds the tab from saved state; the pages must come back with their 9
        // items.
        controller.recreate();
        main = controller.get();
        TwoFragment two = (TwoFragment) main.getSupportFragmentManager().findFragmentByTag("twoFragment");
        assertEquals(9, list(two).getAdapter().getItemCount());
        // No VideoListFragment may sit in the activity's own fragment manager after recreation.
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            assertFalse(fragment instanceof VideoListFragment);
        }
    }

    @Test
    public void aVideoOpensAndAnAdIsReported() throws Exception {
        RecyclerView list = list(open());
        // Position 0 is video 201, whose file URL is built from the server's address and which is
        // sent with push 0.
        Intent video = click(list, 0);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("201", video.getStringExtra("content_id"));
        assertEquals(server.url() + "video/201.mp4", video.getStringExtra("video"));
        assertEquals("0", video.getStringExtra("push"));
        int reports = server.adReports.size();
        // Position 3 is the ad; opening it must also send a report with area video_list and adtype
        // self.
        Intent ad = click(list, 3);
        assertEquals(StaticWebActivity.class.getName(), ad.getComponent().getClassName());
        waitFor(() -> server.adReports.size() > reports);
        assertEquals("video_list", server.adReports.get(reports).get("area").getAsString());
        assertEquals("self", server.adReports.get(reports).get("adtype").getAsString());
    }

    @Test
    public void editingTheChannelsKeepsThemOnTheServer() throws Exception {
        StubServer.User user = login("15100000001");
        TwoFragment two = open();
        // For a logged-in user, the channel button opens ChannelDialog.
        two.getView().findViewById(R.id.iv_channel).performClick();
        ChannelDialog dialog = (ChannelDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView mine = dialog.findViewById(R.id.rv_channel_mine);
        // Edit mode must be on before a tap on a channel removes it from the user's list.
        dialog.findViewById(R.id.tv_channel_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        mine.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Dismissing the dialog applies the change: the first channel leaves the tabs and the
        // server stores the rest.
        dialog.dismiss();
        waitFor(() -> NewsTabTest.tabs(two).size() == 3);
        assertEquals("[搞笑, 影视, 音乐]", NewsTabTest.tabs(two).toString());
        assertEquals(Arrays.asList(12, 13, 14), user.channels.get("v"));
        // The news channels stay as they were.
        assertEquals(null, user.channels.get("a"));
    }

    @Test
    public void theChannelButtonWaitsForTheServersChannels() throws Exception {
        // Any stored token makes the app treat the user as logged in, so the button takes the path
        // that needs the server's channels, which never arrive.
        SPUtils.put(MyApplication.mContext, "token", "offline");
        HttpModule.setBaseUrl("http://127.0.0.1:9/v1/");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mFragmentTabHost.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentByTag("twoFragment").getView().findViewById(R.id.iv_channel).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ChannelDialog);
    }

    @Test
    public void searchAndChannelsNeedingLogin() throws Exception {
        // Without a login the channel button leads to LoginActivity, while search opens directly
        // with the v content type.
        TwoFragment two = open();
        two.getView().findViewById(R.id.iv_channel).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        two.getView().findViewById(R.id.iv_search).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("v", search.getStringExtra("ctype"));
    }
}
