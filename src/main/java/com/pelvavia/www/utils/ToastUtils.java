/*
 * Shows a short toast with the given text, using the application context held in
 * MyApplication.mContext, so it can be called without an activity.
 */
package com.pelvavia.www.utils;

import android.widget.Toast;

import com.pelvavia.www.base.MyApplication;

public class ToastUtils {

    public static void showTipMsg(String msg) {
        Toast.makeText(MyApplication.mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
