/*
 * mCurrent indexes into the ArrayWheelAdapter, and mOffset is the drag distance in pixels not yet
 * turned into an index change, kept within half a row either way. onTouchEvent adds the finger
 * movement to mOffset and steps mCurrent through setCurrentItem, which clamps the index and tells
 * the listeners; onDraw then paints the rows around mCurrent shifted by mOffset. Lifting the
 * finger drops the leftover offset, so the wheel snaps to the current row.
 */
package com.pelvavia.www.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelvavia.www.wheel.wheeladapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the current item sits in the middle row between two lines, its neighbours
 * above and below. Dragging by one row height moves the current item by one.
 */
public class WheelView extends View {
    private ArrayWheelAdapter mAdapter;
    private int mCurrent;
    /**
     * Number of rows shown: it sets the measured height and how many neighbours onDraw paints.
     */
    private int mVisible = 5;
    private float mOffset, mLastY;
    private final int mItemHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> mListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // One row is 40 dp; density 2 gives 80 px rows and a height of 400 px for the default five
        // rows.
        mItemHeight = (int) (40 * density);
        mPaint.setTextSize(16 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setStrokeWidth(density);
    }

    public void setViewAdapter(ArrayWheelAdapter adapter) {
        mAdapter = adapter;
        // Keeps the index inside the new adapter; with no items, count - 1 is -1 and the max
        // brings the index to 0. No listener is told.
        mCurrent = Math.max(0, Math.min(mCurrent, count() - 1));
        invalidate();
    }

    public void setVisibleItems(int count) {
        mVisible = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurrent;
    }

    public void setCurrentItem(int index) {
        // Clamped to 0..count-1, so a request out of range selects the nearest end.
        index = Math.max(0, Math.min(index, count() - 1));
        if (index != mCurrent) {
            int old = mCurrent;
            mCurrent = index;
            // Iterates over a copy, so a listener may add listeners while it is being called.
            for (OnWheelChangedListener listener : new ArrayList<>(mListeners)) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted width is three row heights; resolveSize lets an exact or at-most spec win.
        setMeasuredDimension(resolveSize(mItemHeight * 3, widthMeasureSpec),
                resolveSize(mItemHeight * mVisible, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        float half = mItemHeight / 2f;
        mPaint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, center - half, getWidth(), center - half, mPaint);
        canvas.drawLine(0, center + half, getWidth(), center + half, mPaint);
        // One row more than half the visible count on each side, so the row coming in during a
        // drag is already drawn; 5 visible gives i from -3 to 3.
        int reach = mVisible / 2 + 1;
        for (int i = -reach; i <= reach; i++) {
            int index = mCurrent + i;
            if (index < 0 || index >= count()) {
                continue;
            }
            mPaint.setColor(i == 0 ? 0xFF222222 : 0xFF999999);
            // drawText takes a baseline, so subtracting half of descent + ascent puts the text's
            // vertical middle on the row centre.
            float y = center + i * mItemHeight + mOffset - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mAdapter.getItemText(index).toString(), getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // With 80 px rows, a 100 px move down makes the offset 100, which passes 40, so
                // the index drops by one and the offset becomes 20.
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // Finger down brings earlier items to the middle, finger up later ones.
                while (mOffset > mItemHeight / 2f && mCurrent > 0) {
                    mOffset -= mItemHeight;
                    setCurrentItem(mCurrent - 1);
                }
                while (mOffset < -mItemHeight / 2f && mCurrent < count() - 1) {
                    mOffset += mItemHeight;
                    setCurrentItem(mCurrent + 1);
                }
                // At the first or last item the loops stop, and this clamp holds the offset to
                // half a row, so the wheel can't be dragged past its ends.
                mOffset = Math.max(-mItemHeight / 2f, Math.min(mItemHeight / 2f, mOffset));
                break;
            default:
                // Up, cancel or any other action ends the drag and drops the leftover offset.
                mOffset = 0;
                break;
        }
        invalidate();
        return true;
    }
}
