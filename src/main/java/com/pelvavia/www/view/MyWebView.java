/*
 * WebView that passes the value of getContentHeight from onDraw to a listener set by the caller,
 * which is used up after one report.
 */
package com.pelvavia.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {
    private MyWebViewHeightListener onMyWebViewHeightListener = null;

    public MyWebView(Context context) {
        this(context, null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Reports the content height once, on the first draw after a listener is set
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Calling the setter again re-arms the listener for the next draw, and passing null
        // disarms it.
        if (onMyWebViewHeightListener != null) {
            onMyWebViewHeightListener.onMyWebViewHeightListener(getContentHeight());
            onMyWebViewHeightListener = null;
        }
    }

    public void setOnMyWebViewHeightListener(MyWebViewHeightListener onMyWebViewHeightListener) {
        this.onMyWebViewHeightListener = onMyWebViewHeightListener;
    }

    public interface MyWebViewHeightListener {
        void onMyWebViewHeightListener(int height);
    }
}
