/*
 * Wraps Glide loads into ImageViews with the app's placeholder rules. Each method starts its own
 * request tied to the given context or activity, and nothing is shared between them except the
 * fixed GREY colour.
 */
package com.pelvavia.www.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loads: network pictures show a grey (or white) box until they arrive, avatars are cut
 * round and show a grey circle when missing.
 */
public class GlideUtil {

    private static final int GREY = Color.parseColor("#E5E5E5");

    public static void loadImg(Context context, ImageView iv, String url) {
        // Grey shows both while loading and when the load fails, so a broken link leaves a grey
        // box rather than nothing.
        Glide.with(context).load(url)
                .apply(RequestOptions.placeholderOf(new ColorDrawable(GREY)).error(new ColorDrawable(GREY)))
                .into(iv);
    }

    public static void loadImgWhite(Activity activity, ImageView iv, String url) {
        Glide.with(activity).load(url)
                .apply(RequestOptions.placeholderOf(new ColorDrawable(Color.WHITE)))
                .into(iv);
    }

    public static void loadCircleImage(Context context, String url, ImageView iv) {
        // One circle drawable serves as both placeholder and error, matching the round crop the
        // loaded image gets.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(GREY);
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(circle).error(circle))
                .into(iv);
    }

    public static void loadImgNormal(Context context, ImageView iv, int resId) {
        // Loads a bundled drawable with no placeholder or transform, for fixed pictures such as
        // the empty-list icon.
        Glide.with(context).load(resId).into(iv);
    }

    /**
     * Glide plays a GIF resource as an animation and shows any other drawable as it is.
     */
    public static void loadGif(Context context, ImageView iv, int resId) {
        loadImgNormal(context, iv, resId);
    }
}
