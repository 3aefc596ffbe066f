package com.pelvavia.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.ListContract;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.model.bean.SelfGuangBean;
import com.pelvavia.www.presenter.ListPresenter;

import java.util.List;

/**
 * 可分享文章列表页面
 */
public class ListActivity extends BaseMvpActivity<ListPresenter> implements ListContract.IView {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_list;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        TextView mTitle = findViewById(R.id.toolbar_title);
        mTitle.setText("分享赚金币");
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
    public void setHotList(List<NewTestBean> result) {
    }

    @Override
    public void setAd(List<SelfGuangBean> result) {
    }
}
