/*
 * Defines an error view that supplies its View, switches its visibility, and reports retry taps
 * through a nested callback.
 */
package com.pelvavia.www.loadingpage;

import android.content.Context;
import android.view.View;

public interface INetErrorView {
    View getView(Context context);

    void show();

    void hide();


    void setRetryClickListener(OnRetryClickListener listener);
    interface OnRetryClickListener{
        void onRetryClicked();
    }
}
