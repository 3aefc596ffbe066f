// A small replacement of BaseRecyclerViewAdapterHelper 2.x: names a MotionEvent action for logs.
package com.chad.library.adapter.base.util;

import android.view.MotionEvent;

public class TouchEventUtil {
    public static String getTouchAction(int actionId) {
        return MotionEvent.actionToString(actionId);
    }
}
