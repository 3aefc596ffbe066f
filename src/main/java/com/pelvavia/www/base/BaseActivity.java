/*
 * Base for every screen. onCreate fixes the order: layout, then views, then data. A shared
 * preferences handle is taken from the application.
 */
package com.pelvavia.www.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Sets the screen's layout, then runs initView and initData; setOnClick sends the given views'
 * clicks to onClick.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read from MyApplication when the activity is constructed, which is after
     * Application.onCreate has set it.
     */
    protected SharedPreferences mSharedPreferences = MyApplication.mSharedPreferences;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that findViewById in initView finds its views.
        setContentView(getLayoutId(savedInstanceState));
        initView();
        initData();
    }

    protected abstract int getLayoutId(Bundle savedInstanceState);

    protected void initView() {
    }

    protected void initData() {
    }

    protected void setOnClick(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
    }

    protected void myFinish() {
        finish();
    }
}
