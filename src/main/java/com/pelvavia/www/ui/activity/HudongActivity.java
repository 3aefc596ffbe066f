package com.pelvavia.www.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.HudongContract;
import com.pelvavia.www.presenter.HudongPresenter;

import java.util.ArrayList;

/**
 * 实现功能：互动活动
 */
public class HudongActivity extends BaseMvpActivity<HudongPresenter> implements HudongContract.IView {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_hudong;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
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

    @Override
    public void setAd(ArrayList<String> result) {
    }
}
