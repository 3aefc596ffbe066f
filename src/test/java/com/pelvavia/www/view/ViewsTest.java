/*
 * Robolectric tests of the app's custom views: CountDownTextView, ChannelDialog, NetStateLayout
 * and WheelView. Time-driven behaviour is tested by advancing the paused main looper's clock with
 * idle. Listeners append strings to the shared events list, and each test compares its toString()
 * to check both the callbacks and their order.
 */
package com.pelvavia.www.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvavia.www.R;
import com.pelvavia.www.loadingpage.INetErrorView;
import com.pelvavia.www.loadingpage.NetStateLayout;
import com.pelvavia.www.model.bean.ChannelBean;
import com.pelvavia.www.wheel.OnWheelChangedListener;
import com.pelvavia.www.wheel.WheelView;
import com.pelvavia.www.wheel.wheeladapter.ArrayWheelAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private Activity activity;
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // A fresh, resumed Activity for each test gives the views a context and a window for
        // setContentView.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle(long seconds) {
        // Runs the main-looper tasks falling due within the next seconds and advances the clock;
        // idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private CountDownTextView countDown() {
        CountDownTextView tv = new CountDownTextView(activity);
        // Shared setup: normal text 领取, not clickable while counting, counts given in seconds, and
        // start and finish recorded.
        tv.setNormalText("领取").setCountDownClickable(false).setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(() -> events.add("start"))
                .setOnCountDownFinishListener(() -> events.add("finish"));
        return tv;
    }

    @Test
    public void countDownShowsTimeLeftThenNormalText() {
        CountDownTextView tv = countDown();
        // The tick listener receives the time left in milliseconds.
        tv.setOnCountDownTickListener(left -> events.add("tick " + left));
        tv.setClickable(true);
        // 3601 s is over an hour, so the text is hh:mm:ss. The view turns unclickable on start
        // even though setClickable(true) was just called.
        tv.startCountDown(3601);
        assertEquals("01:00:01", tv.getText().toString());
        assertFalse(tv.isClickable());
        idle(1);
        assertEquals("01:00:00", tv.getText().toString());
        idle(1);
        // Below an hour the hours field is dropped: 3599 s shows 59:59.
        assertEquals("59:59", tv.getText().toString());
        // The first tick comes at once with the full time, then one per second: 3601000, 3600000,
        // 3599000.
        assertEquals("[start, tick 3601000, tick 3600000, tick 3599000]", events.toString());
        events.clear();
        // 3599 more seconds reach the end. The last tick is 1000, no tick of 0 comes before
        // finish, and clickability is restored.
        idle(3599);
        assertEquals("领取", tv.getText().toString());
        assertTrue(tv.isClickable());
        assertEquals("finish", events.get(events.size() - 1));
        assertEquals("tick 1000", events.get(events.size() - 2));
    }

    @Test
    public void countDownPlainCountWithPrefixAndNoTimeFinishesAtOnce() {
        CountDownTextView tv = countDown();
        tv.startCountDown(90);
        // Set after the start, the prefix, suffix and plain-count setting redraw the running text
        // at once: 90 s unformatted shows 还剩90秒.
        tv.setCountDownText("还剩", "秒").setShowFormatTime(false);
        assertEquals("还剩90秒", tv.getText().toString());
        // A new normal text set mid-count leaves the count on screen; it is shown only when the
        // count ends.
        tv.setNormalText("可领取");
        assertEquals("还剩90秒", tv.getText().toString());
        idle(90);
        assertEquals("可领取", tv.getText().toString());

        events.clear();
        // A count of 0 reports start and finish together, with no tick, and shows the normal text
        // right away.
        tv.startCountDown(0);
        assertEquals("[start, finish]", events.toString());
        assertEquals("可领取", tv.getText().toString());
    }

    @Test
    public void closeKeptCountDownGoesOnInAViewWithTheSameId() {
        // With close-keep on, the count follows the view id: a later view with id 42 takes over
        // the 600 s count of this one, which is never attached.
        CountDownTextView tv = countDown().setCloseKeepCountDown(true);
        tv.setId(42);
        tv.startCountDown(600);
        CountDownTextView again = countDown().setCloseKeepCountDown(true);
        again.setId(42);
        // Until it is attached, the new view shows its normal text.
        assertEquals("领取", again.getText().toString());
        activity.setContentView(again);
        idle(0);
        // Either 10:00 or 09:59 is accepted, depending on whether a second has passed since the
        // first view started.
        assertTrue(again.getText().toString().matches("10:00|09:59"));
        idle(600);
        assertEquals("领取", again.getText().toString());
        // Once the kept count has finished, a new view with the same id shows its normal text and
        // does not start counting.
        CountDownTextView third = countDown().setCloseKeepCountDown(true);
        third.setId(42);
        activity.setContentView(third);
        idle(0);
        assertEquals("领取", third.getText().toString());
    }

    private ChannelDialog channelDialog(List<ChannelBean.MyChannelBean> mine) {
        // Gson's lenient parsing accepts the unquoted names and single quotes; this gives my
        // channels 1 to 3 and one other channel, 4.
        ChannelBean bean = new Gson().fromJson("{myChannel:[{id:1,name:'推荐'},{id:2,name:'科技'},"
                + "{id:3,name:'体育'}],otherChannel:[{id:4,name:'财经'}]}", ChannelBean.class);
        mine.addAll(bean.getMyChannel());
        ChannelDialog dialog = new ChannelDialog(activity, R.style.transparentFrameWindowStyle,
                (view, pos) -> events.add(pos + " " + ((TextView) view).getText()), mine, bean.getOtherChannel());
        dialog.show();
        // Idling lets the dialog's lists lay out, so that view holders exist for the clicks.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void click(ChannelDialog dialog, int list, int pos) {
        RecyclerView rv = (RecyclerView) dialog.findViewById(list);
        // findViewHolderForAdapterPosition returns null until a layout pass has run, hence the
        // idle before the lookup; the idle after runs work the click posts.
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void channelDialogReportsTappedChannelAndCloses() {
        ChannelDialog dialog = channelDialog(new ArrayList<>());
        // Tapping 财经 in the other list moves it to the end of mine, at index 3, and reports
        // nothing.
        click(dialog, R.id.rv_channel_other, 0);
        click(dialog, R.id.rv_channel_mine, 3);
        assertEquals("[3 财经]", events.toString());
        // Tapping a channel of mine is reported and closes the dialog; getNewList gives the ids of
        // mine in order, now 1 to 4.
        assertFalse(dialog.isShowing());
        assertEquals("[1, 2, 3, 4]", dialog.getNewList());
    }

    @Test
    public void netStateLayoutShowsOneStateAndRetries() {
        NetStateLayout layout = new NetStateLayout(activity);
        View content = new View(activity);
        layout.addView(content);
        layout.setOnRetryClickListener(new INetErrorView.OnRetryClickListener() {
            @Override
            public void onRetryClicked() {
                events.add("retry");
            }
        });
        // State 1 hides the content (child 0) and shows one of the two views that follow it. The
        // loop takes the visible one as the error view and the hidden one as loading.
        layout.setContentState(1);
        assertEquals(View.GONE, content.getVisibility());
        View error = null, loading = null;
        for (int i = 1; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                error = child;
            } else {
                loading = child;
            }
        }
        // A click on the error view reaches the retry listener.
        error.performClick();
        assertEquals("[retry]", events.toString());
        // State 2 shows only the loading view, and state 3 only the content.
        layout.setContentState(2);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.GONE, content.getVisibility());
        layout.setContentState(3);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }

    private static void drag(View view, float dy) {
        // Down, move by dy pixels and up, all stamped with the same time at x 10.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }

    @Test
    public void wheelReportsEachChangeOfItsCurrentItem() {
        WheelView wheel = new WheelView(activity);
        new FrameLayout(activity).addView(wheel);
        wheel.setViewAdapter(new ArrayWheelAdapter<>(activity, new String[]{"a", "b", "c", "d"}));
        wheel.setVisibleItems(3);
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                events.add(oldValue + ">" + newValue);
            }
        });
        // Setting the same item twice reports only once. 9 is past the last index and is taken as
        // 3, so the events are 0>2 then 2>3.
        wheel.setCurrentItem(2);
        wheel.setCurrentItem(2);
        wheel.setCurrentItem(9);
        assertEquals("[0>2, 2>3]", events.toString());
        events.clear();
        // One row is taken as 40 dp in pixels. A downward drag of 1.6 rows moves the current item
        // from 3 to 1 and reports each step.
        float row = 40 * activity.getResources().getDisplayMetrics().density;
        drag(wheel, row * 1.6f);
        assertEquals("[3>2, 2>1]", events.toString());
        // A drag of 0.4 row back changes nothing. A drag of ten rows down stops at the first item
        // with one more change, 1>0.
        drag(wheel, -row * 0.4f);
        drag(wheel, row * 10);
        assertEquals(0, wheel.getCurrentItem());
        assertEquals("[3>2, 2>1, 1>0]", events.toString());
        wheel.setCurrentItem(3);
        // The current item 3 is out of range for a one-item adapter and becomes 0.
        wheel.setViewAdapter(new ArrayWheelAdapter<>(activity, new String[]{"x"}));
        assertEquals(0, wheel.getCurrentItem());
    }
}
