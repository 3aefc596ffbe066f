/*
 * Shows the user's system notices in a vertical list and fetches them from the presenter one page
 * at a time. init sets up the adapter over mShowItem, the load-more listener and the empty view,
 * then asks for page 1. Each answer comes back to setData, which appends it to mShowItem and tells
 * the adapter whether more pages may follow. page is the only paging state, and it only grows.
 */
package com.pelvavia.www.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpFragment;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.PageMsgFragmentContract;
import com.pelvavia.www.model.bean.MyMsgBean;
import com.pelvavia.www.presenter.PageMsgFragmentPresenter;
import com.pelvavia.www.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息列表：系统通知，按页加载
 */
public class PageMsgFragment extends BaseMvpFragment<PageMsgFragmentPresenter> implements PageMsgFragmentContract.IView {

    /** 系统通知 */
    private static final int TYPE_NOTICE = 1;
    /**
     * The page last asked for. The first request uses 1, and each load-more request raises it
     * before sending, so the second request asks for page 2.
     */
    private int page = 1;
    /**
     * The list the adapter is built over and refreshed with. setData only appends to it, so the
     * items of every loaded page stay in order.
     */
    private List<MyMsgBean> mShowItem = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    private View mEmptyView;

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
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter = new BaseQuickAdapter<MyMsgBean, BaseViewHolder>(R.layout.item_msg, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, MyMsgBean item) {
                helper.setText(R.id.tv_title, item.getTitle())
                        .setText(R.id.tv, item.getContent())
                        .setText(R.id.tv2, item.getCreate_time());
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                basePresenter.getData(TYPE_NOTICE, ++page);
            }
        }, recyclerView);
        // Built before the first request so it is ready when setData gets an empty answer. It is
        // inflated with no parent, so it takes no layout params from one.
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_emp_his, null);
        GlideUtil.loadImgNormal(getContext(), (ImageView) mEmptyView.findViewById(R.id.iv), R.drawable.ic_norecord);
        ((TextView) mEmptyView.findViewById(R.id.tv)).setText("您还没有任何消息");
        mEmptyView.findViewById(R.id.tv1).setVisibility(View.GONE);
        basePresenter.getData(TYPE_NOTICE, page);
    }

    @Override
    public void setData(List<MyMsgBean> result) {
        // An empty answer on any page sets the empty view.
        if (result.size() == 0) {
            mAdapter.setEmptyView(mEmptyView);
        }
        mShowItem.addAll(result);
        mAdapter.setNewData(mShowItem);
        // Ten items count as a full page. An answer of 10 keeps load-more on for another request,
        // while an answer of 7 ends it and the list stops asking.
        if (result.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
