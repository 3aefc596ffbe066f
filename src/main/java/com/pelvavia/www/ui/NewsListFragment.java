package com.pelvavia.www.ui;

import android.os.Bundle;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpFragment;
import com.pelvavia.www.contract.NewsListContract;
import com.pelvavia.www.model.bean.ADBean;
import com.pelvavia.www.model.bean.GuangBean;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.model.bean.NewsListBean;
import com.pelvavia.www.presenter.NewsListPresenter;

import java.util.List;

/**
 * One home tab: the news list of one channel; isShow is its index in HomeFragment's page helpers.
 */
public class NewsListFragment extends BaseMvpFragment<NewsListPresenter> implements NewsListContract.IView {

    private String mCate_id;
    private int mIsShow;

    @Override
    protected int layoutRes() {
        return R.layout.fragment_recycler;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void init() {
        super.init();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCate_id = bundle.getString("flag");
            mIsShow = bundle.getInt("isShow");
        }
    }

    public static NewsListFragment newInstance(String cate, int isshow) {
        Bundle bundle = new Bundle();
        bundle.putString("flag", cate);
        bundle.putInt("isShow", isshow);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setData(NewsListBean result) {
    }

    @Override
    public void setTestData(List<NewTestBean> result) {
    }

    @Override
    public void setAdData(List<ADBean> result) {
    }

    @Override
    public void setGuang(GuangBean result) {
    }

    @Override
    public void setInvite(String result) {
    }

    @Override
    public void setReport(String result) {
    }
}
