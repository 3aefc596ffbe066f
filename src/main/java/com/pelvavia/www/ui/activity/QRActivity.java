/*
 * Shows a screen with only a toolbar title and two controls, the toolbar back button and the
 * iv_cha view; a tap on either one closes the screen, and it loads no data.
 */
package com.pelvavia.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseActivity;

public class QRActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void initView() {
        TextView mToolbarTitle = findViewById(R.id.toolbar_title);
        View mIvBack = findViewById(R.id.toolbar_back);
        View mIvCha = findViewById(R.id.iv_cha);
        // iv_cha is made visible here so it can act as a second close control next to the back
        // button.
        mIvCha.setVisibility(View.VISIBLE);
        mIvBack.setOnClickListener(this);
        mIvCha.setOnClickListener(this);
        mToolbarTitle.setText("邀请攻略");

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_qr;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.iv_cha:
                finish();
                break;
        }
    }
}
