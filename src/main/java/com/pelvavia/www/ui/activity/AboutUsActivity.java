/*
 * Shows the about screen: the toolbar title, and the app name followed by " v" and the installed
 * versionName; back closes the screen.
 */
package com.pelvavia.www.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseActivity;

/**
 * 关于我们页面
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        super.initView();
        TextView mTitle = findViewById(R.id.toolbar_title);
        mTitle.setText("关于我们");
        TextView mVersion = findViewById(R.id.tv_version);
        try {
            // The app's own package is looked up with no flags; if the lookup throws
            // NameNotFoundException, the line falls back to the name alone.
            mVersion.setText(getString(R.string.app_name) + " v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            mVersion.setText(R.string.app_name);
        }
        setOnClick(R.id.toolbar_back);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
        }
    }
}
