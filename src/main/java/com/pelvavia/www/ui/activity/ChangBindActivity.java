/*
 * Reuses BindActivity's whole flow and result, replacing only the toolbar title after the parent's
 * initView has set it.
 */
package com.pelvavia.www.ui.activity;

import android.widget.TextView;

import com.pelvavia.www.R;

/**
 * 更换绑定手机页面：与绑定手机页面相同，只有标题不同
 */
public class ChangBindActivity extends BindActivity {

    @Override
    protected void initView() {
        super.initView();
        TextView mTitle = findViewById(R.id.toolbar_title);
        mTitle.setText("更换手机号");
    }
}
