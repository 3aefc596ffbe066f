/*
 * Load-more footer for the adapter library that takes its loading, failure and end views from one
 * layout, with type choosing which end view is used.
 */
package com.pelvavia.www.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.pelvavia.www.R;

public class MyLoadMoreView extends LoadMoreView {
    private int type;

    public MyLoadMoreView(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.loadmore_layout;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        // Only type 2 selects the package end view; 1 and any other value fall back to the default
        // end view.
        if(1 == type) {
            return R.id.load_more_load_end_view;
        }else if(2==type){
            return R.id.load_more_load_end_view_package;
        }else{
            return R.id.load_more_load_end_view;
        }

    }
}
