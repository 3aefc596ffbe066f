package com.pelvavia.www.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.PageContract;
import com.pelvavia.www.presenter.PagePresenter;

/**
 * 我的页面的二级页面：int extra "type" 为 1 浏览历史、2 我的收藏、3 我的消息、4 提现记录
 */
public class HalfPageActivity extends BaseMvpActivity<PagePresenter> implements PageContract.IView {

    private int mType;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_half_page;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mType = getIntent().getIntExtra("type", 0);
        TextView mTitle = findViewById(R.id.toolbar_title);
        switch (mType) {
            case 1:
                mTitle.setText("浏览历史");
                break;
            case 2:
                mTitle.setText("我的收藏");
                break;
            case 3:
                mTitle.setText("我的消息");
                break;
            case 4:
                mTitle.setText("提现记录");
                break;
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

    @Override
    public void setDele(String hisBean) {
    }
}
