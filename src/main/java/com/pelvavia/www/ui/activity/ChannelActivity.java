package com.pelvavia.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.ChannelContract;
import com.pelvavia.www.model.bean.ChannelBean;
import com.pelvavia.www.presenter.ChannelPresenter;

/**
 * 频道管理页面
 */
public class ChannelActivity extends BaseMvpActivity<ChannelPresenter> implements ChannelContract.IView {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_channel;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        TextView mTitle = findViewById(R.id.toolbar_title);
        mTitle.setText("频道管理");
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
    public void setChannel(ChannelBean result) {
    }
}
