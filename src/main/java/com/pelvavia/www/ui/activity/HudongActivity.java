/*
 * Shows a vertical list of images. initView builds an adapter over an empty list, then asks the
 * presenter for the images of the string extra "type". setAd is the presenter's reply and replaces
 * the adapter data with the returned image URLs. Each row loads its URL through GlideUtil.
 */
package com.pelvavia.www.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.HudongContract;
import com.pelvavia.www.presenter.HudongPresenter;
import com.pelvavia.www.utils.GlideUtil;

import java.util.ArrayList;

/**
 * 实现功能：互动活动，显示 extra "type" 的活动图片
 */
public class HudongActivity extends BaseMvpActivity<HudongPresenter> implements HudongContract.IView {
    /**
     * Assigned inside initView before the presenter request is made, so the setAd reply finds the
     * adapter in place.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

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
        RecyclerView mRecyclerView = findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty, so nothing is shown until setAd delivers data.
        mRecyclerView.setAdapter(mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hudong, new ArrayList<String>()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                GlideUtil.loadImg(HudongActivity.this, (ImageView) helper.getView(R.id.iv), item);
            }
        });
        // getStringExtra gives null when the extra is absent, and that null is passed on as is.
        basePresenter.adAc(getIntent().getStringExtra("type"));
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
        // setNewData replaces the rows rather than appending, so a second reply discards the
        // first.
        mAdapter.setNewData(result);
    }
}
