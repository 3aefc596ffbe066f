// A stand-in of the Joomob ad SDK for running the app here: the view an ad shows in.
package com.joomob.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.joomob.listener.OnFeedListener;

public class MonitorView extends FrameLayout {

    public MonitorView(Context context) {
        super(context);
    }

    /** No ad shows in this stand-in, so the listener is never called. */
    public void setOnFeedListener(OnFeedListener listener) {
    }
}
