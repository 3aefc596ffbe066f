// A stand-in of the Joomob ad SDK for running the app here: the view an ad shows in.
package com.joomob.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.joomob.listener.OnFeedListener;

public class MonitorView extends FrameLayout {

    private OnFeedListener mListener;

    public MonitorView(Context context) {
        super(context);
    }

    public void setOnFeedListener(OnFeedListener listener) {
        mListener = listener;
    }
}
