// A stand-in of Baidu's StatService analytics for running the app here: it records nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void setAppChannel(Context context, String channel, boolean withCustom) {
    }

    /**
     * Empty here, whereas Baidu's StatService starts collecting statistics.
     */
    public static void start(Context context) {
    }
}
