package com.pelvavia.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.BindContract;
import com.pelvavia.www.model.bean.LoginBean;
import com.pelvavia.www.presenter.BindPresenter;

/**
 * 绑定手机页面
 */
public class BindActivity extends BaseMvpActivity<BindPresenter> implements BindContract.IView {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bind;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        TextView mTitle = findViewById(R.id.toolbar_title);
        mTitle.setText("绑定手机");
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
    public void setBind(LoginBean result) {
    }

    @Override
    public void setCode(String result) {
    }
}
