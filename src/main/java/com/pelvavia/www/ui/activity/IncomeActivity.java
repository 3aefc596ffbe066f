package com.pelvavia.www.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.IncomeContract;
import com.pelvavia.www.model.bean.IncomeBean;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.presenter.IncomePresenter;

/**
 * 实现功能：晒收入
 */
public class IncomeActivity extends BaseMvpActivity<IncomePresenter> implements IncomeContract.IView {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_income;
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
    public void setData(IncomeBean result) {
    }

    @Override
    public void setTaskbean(TaskBean result) {
    }

    @Override
    public void setDownload(Bitmap result) {
    }
}
