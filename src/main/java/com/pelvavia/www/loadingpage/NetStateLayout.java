/*
 * Wraps a page's own children in a FrameLayout and overlays a loading view and a tap-to-retry
 * error view, creating both the first time a state is set. setContentState then sets the
 * visibility of every child. A retry listener set earlier is kept until the error view exists. The
 * error view is a private TextView that forwards taps to that listener.
 */
package com.pelvavia.www.loadingpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds a page's content (the children from XML) and shows one state at a time:
 * 1 the network error view with retry, 2 the loading view, 3 the content.
 */
public class NetStateLayout extends FrameLayout {
    private INetLoadingView mLoadingView;
    private INetErrorView mErrorView;
    private View mLoading, mError;
    private INetErrorView.OnRetryClickListener mRetryListener;

    public NetStateLayout(Context context) {
        super(context);
    }

    public NetStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initStateViews() {
        // A non-null loading view marks that setup has run, so repeat calls return at once and the
        // overlays are added only once.
        if (mLoading != null) {
            return;
        }
        mLoadingView = new SimpleNetLoadingView();
        mErrorView = new ErrorView();
        mLoading = mLoadingView.getView(getContext());
        mError = mErrorView.getView(getContext());
        // Added after the XML children, so FrameLayout draws them on top of the content.
        addView(mLoading, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mError, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Passes on a listener set before the views existed; it may still be null.
        mErrorView.setRetryClickListener(mRetryListener);
    }

    public void setOnRetryClickListener(INetErrorView.OnRetryClickListener listener) {
        mRetryListener = listener;
        if (mErrorView != null) {
            mErrorView.setRetryClickListener(listener);
        }
    }

    public void setContentState(int state) {
        initStateViews();
        // Any child that is neither overlay counts as content and shows only for state 3. Example:
        // state 2 hides the content and the error view and shows loading; a value outside 1 to 3
        // hides all three.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mLoading && child != mError) {
                child.setVisibility(state == 3 ? VISIBLE : GONE);
            }
        }
        if (state == 1) {
            mErrorView.show();
        } else {
            mErrorView.hide();
        }
        if (state == 2) {
            mLoadingView.show();
        } else {
            mLoadingView.hide();
        }
    }

    /** A tap anywhere on the error page asks for a retry. */
    private static class ErrorView implements INetErrorView {
        private TextView mView;
        private OnRetryClickListener mListener;

        @Override
        public View getView(Context context) {
            // Built once. show and hide use mView directly, so getView must run first, which
            // initStateViews ensures.
            if (mView == null) {
                mView = new TextView(context);
                mView.setText("网络不给力，点击重试");
                mView.setTextColor(0xFF666666);
                mView.setTextSize(15);
                mView.setGravity(Gravity.CENTER);
                mView.setBackgroundColor(0xFFFFFFFF);
                mView.setVisibility(GONE);
                mView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap with no listener set does nothing.
                        if (mListener != null) {
                            mListener.onRetryClicked();
                        }
                    }
                });
            }
            return mView;
        }

        @Override
        public void show() {
            mView.setVisibility(VISIBLE);
        }

        @Override
        public void hide() {
            mView.setVisibility(GONE);
        }

        @Override
        public void setRetryClickListener(OnRetryClickListener listener) {
            mListener = listener;
        }
    }
}
