/*
 * Time is kept as an end point on the elapsedRealtime clock (mEnd), and the mTick runnable on a
 * main-thread handler recomputes what is left on each run, so delays in the handler never add up.
 * start sets the end, switches clickability and runs the first tick at once; finish puts back the
 * earlier clickability and the normal text. Saved end times use wall-clock time instead, because
 * elapsedRealtime counts from boot, and onAttachedToWindow turns a saved end back into a running
 * count. The setters return this for chaining and, through refresh, redraw a running count at
 * once.
 */
package com.pelvavia.www.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Counts down in a TextView: prefix + time left + suffix, one update per interval unit, then the
 * normal text again. With closeKeepCountDown the end time is saved under the view id, so a view
 * with the same id picks the countdown up after the screen or the app was closed.
 */
public class CountDownTextView extends TextView {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mNormalText = "", mPrefix = "", mSuffix = "";
    /**
     * mWasClickable holds the clickability from before the countdown so that finish can put it
     * back.
     */
    private boolean mCloseKeep, mCountDownClickable = true, mShowFormatTime = true, mWasClickable;
    private TimeUnit mUnit = TimeUnit.SECONDS;
    /**
     * End of the running count, in SystemClock.elapsedRealtime milliseconds.
     */
    private long mEnd;
    private boolean mCounting;
    private OnCountDownStartListener mStartListener;
    private OnCountDownTickListener mTickListener;
    private OnCountDownFinishListener mFinishListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long left = mEnd - SystemClock.elapsedRealtime();
            if (left <= 0) {
                finish();
                return;
            }
            showLeft(left);
            if (mTickListener != null) {
                mTickListener.onTick(left);
            }
            // With seconds as the unit and 2500 ms left, the delay is 2499 % 1000 + 1 = 500 ms,
            // landing at 2000 ms, which shows 2; from exactly 2000 ms the delay is a full 1000 ms.
            long unit = mUnit.toMillis(1);
            // Next update when the shown count drops by one.
            mHandler.postDelayed(this, (left - 1) % unit + 1);
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts counting down from time, given in the interval unit. */
    public void startCountDown(long time) {
        // The timer runs on elapsedRealtime while the saved end is wall-clock time, because
        // onAttachedToWindow compares it with currentTimeMillis, possibly after a reboot.
        start(mUnit.toMillis(time));
        // Saved only if close-keep is on when the count starts; the key comes from the view id, so
        // views without an id share one key.
        if (mCloseKeep) {
            prefs().edit().putLong(key(), System.currentTimeMillis() + mUnit.toMillis(time)).apply();
        }
    }

    private void start(long millis) {
        // Only the first start saves clickability; a restart during a count would otherwise save
        // the countdown's own setting.
        if (!mCounting) {
            mWasClickable = isClickable();
        }
        mCounting = true;
        mEnd = SystemClock.elapsedRealtime() + millis;
        setClickable(mCountDownClickable);
        if (mStartListener != null) {
            mStartListener.onStart();
        }
        // Removing first keeps at most one pending tick when start is called during a count.
        mHandler.removeCallbacks(mTick);
        // Runs synchronously, so the text is updated before start returns; with millis of 0 or
        // less it goes straight to finish.
        mTick.run();
    }

    private void finish() {
        mHandler.removeCallbacks(mTick);
        mCounting = false;
        setClickable(mWasClickable);
        setText(mNormalText);
        if (mCloseKeep) {
            prefs().edit().remove(key()).apply();
        }
        if (mFinishListener != null) {
            mFinishListener.onFinish();
        }
    }

    private void showLeft(long left) {
        long unit = mUnit.toMillis(1);
        // Rounds up, so 1 ms left still shows 1 and 0 never shows while counting; 1500 ms in
        // seconds shows 2.
        long count = (left + unit - 1) / unit;
        String time;
        if (mShowFormatTime) {
            // Formatting always works in seconds: a minute unit with count 90 gives 5400 s, shown
            // as 01:30:00; under an hour it is mm:ss.
            long s = mUnit.toSeconds(count);
            time = s >= 3600
                    ? String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                    : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
        } else {
            time = String.valueOf(count);
        }
        setText(mPrefix + time + mSuffix);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences("CountDownTextView", Context.MODE_PRIVATE);
    }

    private String key() {
        return "end_" + getId();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A running count only needs its tick back, which detaching removed; the time left is
        // still right because mEnd is absolute.
        if (mCounting) {
            mHandler.removeCallbacks(mTick);
            mTick.run();
        } else if (mCloseKeep) {
            // A missing key yields 0, so left is negative and nothing starts; an end already in
            // the past does nothing either.
            long left = prefs().getLong(key(), 0) - System.currentTimeMillis();
            if (left > 0) {
                // start does not write the saved end again; only startCountDown writes it.
                start(left);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks while the view is detached; mCounting stays true, and onAttachedToWindow
        // relies on that.
        mHandler.removeCallbacks(mTick);
    }

    public CountDownTextView setNormalText(String text) {
        mNormalText = text;
        // While counting, the text is only stored and appears when the count finishes.
        if (!mCounting) {
            setText(text);
        }
        return this;
    }

    public CountDownTextView setCountDownText(String prefix, String suffix) {
        mPrefix = prefix;
        mSuffix = suffix;
        return refresh();
    }

    public CountDownTextView setCloseKeepCountDown(boolean keep) {
        mCloseKeep = keep;
        return this;
    }

    public CountDownTextView setCountDownClickable(boolean clickable) {
        mCountDownClickable = clickable;
        if (mCounting) {
            setClickable(clickable);
        }
        return this;
    }

    public CountDownTextView setShowFormatTime(boolean format) {
        mShowFormatTime = format;
        return refresh();
    }

    public CountDownTextView setIntervalUnit(TimeUnit unit) {
        mUnit = unit;
        return refresh();
    }

    /**
     * Redraws a running count right away after a format, unit or text change; when idle it does
     * nothing.
     */
    private CountDownTextView refresh() {
        if (mCounting) {
            showLeft(mEnd - SystemClock.elapsedRealtime());
        }
        return this;
    }

    public CountDownTextView setOnCountDownStartListener(OnCountDownStartListener listener) {
        mStartListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownTickListener(OnCountDownTickListener listener) {
        mTickListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        mFinishListener = listener;
        return this;
    }

    public interface OnCountDownStartListener {
        void onStart();
    }

    public interface OnCountDownTickListener {
        /** leftTime: milliseconds until the end. */
        void onTick(long leftTime);
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }
}
