/*
 * Builds a loading view once, loads the loading drawable into its image with Glide, and then shows
 * or hides that one view.
 */
package com.pelvavia.www.loadingpage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelvavia.www.R;
import com.pelvavia.www.base.MyApplication;

public class SimpleNetLoadingView implements INetLoadingView {
    /**
     * Null until the first getView call, which inflates it; every later call returns this same
     * View.
     */
    private View mView;

    @Override
    public View getView(Context context) {
        // Glide is bound to the static MyApplication.mContext, not to the context argument, and
        // later context arguments are ignored once the view exists.
        if (mView == null) {
            mView = View.inflate(context, R.layout.common_shade_loading, null);
            ImageView view = (ImageView) mView.findViewById(R.id.iv_gif);
            Glide.with(MyApplication.mContext).load(R.drawable.loading).into(view);

        }

        return mView;
    }

    /**
     * Before getView has inflated the view, show and hide do nothing.
     */
    @Override
    public void hide() {
        if (mView != null) {
            mView.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        if (mView != null) {
            mView.setVisibility(View.VISIBLE);
        }
    }
}
