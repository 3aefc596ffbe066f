package com.pelvavia.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.FeedContract;
import com.pelvavia.www.presenter.FeedPresenter;

/**
 * 意见反馈页面
 */
public class FeedBackActivity extends BaseMvpActivity<FeedPresenter> implements FeedContract.IView {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        TextView mTitle = findViewById(R.id.toolbar_title);
        mTitle.setText("意见反馈");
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
    public void setData(String result) {
    }
}
