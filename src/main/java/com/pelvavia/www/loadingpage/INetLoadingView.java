/*
 * Defines a loading view that supplies its View and switches its visibility.
 */
package com.pelvavia.www.loadingpage;

import android.content.Context;
import android.view.View;

public interface INetLoadingView {
    View getView(Context context);

    void show();

    void hide();

}
