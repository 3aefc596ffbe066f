/*
 * Screen measures in pixels: the dp conversion is handed to AppUtil, and the status bar height is
 * read from the system's dimension resource.
 */
package com.pelvavia.www.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

public class ScreenUtils {

    public static int dip2px(Context context, float dp) {
        return AppUtil.dip2px(context, dp);
    }

    /**
     * The status bar's height in pixels, 0 when the system names none.
     */
    public static int getStatusHeight(Activity activity) {
        Resources res = activity.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when there is no such resource.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
