/*
 * Shows two four-column grids of channel names, my channels and other channels. initView builds
 * both grids empty through channels, initData asks ChannelPresenter for the channels, and
 * setChannel fills both lists at once. Names are only shown; no taps or reordering are handled.
 */
package com.pelvavia.www.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.ChannelContract;
import com.pelvavia.www.model.bean.ChannelBean;
import com.pelvavia.www.presenter.ChannelPresenter;

import java.util.ArrayList;

/**
 * 频道管理页面：String extra "ctype"（a 文章、v 视频）的我的频道和更多频道
 */
public class ChannelActivity extends BaseMvpActivity<ChannelPresenter> implements ChannelContract.IView {

    private BaseQuickAdapter mMyAdapter;
    private BaseQuickAdapter mOtherAdapter;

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
        mMyAdapter = channels(R.id.ry_my);
        mOtherAdapter = channels(R.id.ry_other);
    }

    /**
     * Builds one grid in the given RecyclerView with item_hot cells showing each channel's name.
     * It starts empty so the screen draws before the reply arrives.
     */
    private BaseQuickAdapter channels(int id) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        BaseQuickAdapter adapter = new BaseQuickAdapter<ChannelBean.MyChannelBean, BaseViewHolder>(R.layout.item_hot, new ArrayList<ChannelBean.MyChannelBean>()) {
            @Override
            protected void convert(BaseViewHolder helper, ChannelBean.MyChannelBean item) {
                helper.setText(R.id.tv, item.getName());
            }
        };
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing "ctype" extra is passed on as null.
        basePresenter.getChannel(getIntent().getStringExtra("ctype"));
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
        // setNewData replaces each grid's list with the bean's list, e.g. 5 of my channels fill
        // two rows of four.
        mMyAdapter.setNewData(result.getMyChannel());
        mOtherAdapter.setNewData(result.getOtherChannel());
    }
}
