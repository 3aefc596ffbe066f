package com.pelvavia.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.BindWxContract;
import com.pelvavia.www.model.bean.BandAccBean;
import com.pelvavia.www.presenter.BindWxPresenter;

/**
 * 绑定微信页面
 */
public class BindWxActivity extends BaseMvpActivity<BindWxPresenter> implements BindWxContract.IView {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bind_wx;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        TextView mTitle = findViewById(R.id.toolbar_title);
        mTitle.setText("绑定微信");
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
    public void setBind(BandAccBean result) {
    }
}
