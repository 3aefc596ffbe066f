/*
 * The constructor builds the whole dialog: no title bar, a transparent window background, and the
 * title and coin texts set once. show(msg, icon, millis) may replace the message and icon, shows
 * the dialog, and posts a dismiss to the main looper to run after millis milliseconds.
 */
package com.pelvavia.www.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavia.www.R;

/**
 * A short status toast in a dialog: the coins won, a message and an optional icon. It closes by
 * itself after the time given to show.
 */
public class MStatusDialog extends Dialog {
    private final TextView mMsg;
    private final ImageView mIcon;

    public MStatusDialog(Context context, String title, String coin) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_status_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        mMsg = (TextView) findViewById(R.id.tv_status_msg);
        mIcon = (ImageView) findViewById(R.id.iv_status_icon);
        mMsg.setText(title);
        ((TextView) findViewById(R.id.tv_status_coin)).setText(coin);
    }

    public void show(String msg, Drawable icon, long millis) {
        // A null message keeps the title from the constructor; a null icon leaves the icon view as
        // the layout set it.
        if (msg != null) {
            mMsg.setText(msg);
        }
        if (icon != null) {
            mIcon.setImageDrawable(icon);
            mIcon.setVisibility(View.VISIBLE);
        }
        show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips dismiss if the dialog was already closed before the delay ran out.
                if (isShowing()) {
                    dismiss();
                }
            }
        }, millis);
    }
}
