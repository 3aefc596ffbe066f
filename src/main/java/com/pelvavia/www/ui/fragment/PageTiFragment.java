/*
 * Shows a paged, vertically scrolling list of withdrawal records, filtered by the integer "type"
 * argument and fetched through the injected presenter. init maps the type to a filter string,
 * builds the adapter over the shared mShowItem list and requests page 1. The presenter answers
 * through setData, which appends the rows and tells the adapter whether more pages remain. Each
 * load-more request raises page before asking for the next one.
 */
package com.pelvavia.www.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpFragment;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.PageTiFragmentContract;
import com.pelvavia.www.model.bean.MyTiBean;
import com.pelvavia.www.presenter.PageTiFragmentPresenter;
import com.pelvavia.www.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class PageTiFragment extends BaseMvpFragment<PageTiFragmentPresenter> implements PageTiFragmentContract.IView {

    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private int mType;
    private BaseQuickAdapter mAdapter;
    /**
     * Last page requested. It starts at 1 and only ever grows.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter. setData appends to it, so rows from every loaded page
     * accumulate here.
     */
    private List<MyTiBean> mShowItem = new ArrayList<>();
    /**
     * Stays "" when type is not 1, 2 or 3, and that empty string is then what getData receives.
     */
    private String ctype = "";
    private int mCtype;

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
        // getInt returns 0 when "type" was never put, as happens if the fragment is built without
        // newInstance.
        mType = bundle.getInt("type");
        switch (mType) {
            case 1:
                ctype = "all";
                break;
            case 2:
                ctype = "had";
                break;
            case 3:
                ctype = "wait";
                break;
        }

        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<MyTiBean, BaseViewHolder>(R.layout.item_page_tixian, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, MyTiBean item) {
                String state = "";
                String state2 = "";
                // Status codes 1 to 5 pick a review label and a second label. Code 2 sets only the
                // first label, and any other code leaves both empty.
                switch (item.getStatus()) {
                    case 1:
                        state = "待审核";
                        state2 = "提现中";
                        break;
                    case 2:
                        state = "审核通过";
                        break;
                    case 3:
                        state = "审核拒绝";
                        state2 = "已退回";
                        break;
                    case 4:
                        state = "提现完成";
                        state2 = "已到账";
                        break;
                    case 5:
                        state = "提现取消";
                        state2 = "已退回";
                        break;
                }
                double money = item.getMoney();
                helper
                        .setText(R.id.tv_title, item.getCreate_time())
                        .setText(R.id.tv_state, state)
                        .setText(R.id.tv1, "微信" + (int) money + "红包")
                        .setText(R.id.tv2, "-" + item.getRate() + "金币")
                        .setText(R.id.tv3, "总计" + (int) money + "￥")
                        .setText(R.id.tv4, state2);

            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pre-increment: page is 1 after the first load, so the first load-more asks for
                // page 2.
                basePresenter.getData(ctype, ++page);
            }
        }, mRecyclerView);
        // The empty view is prepared here but attached only when a response brings no rows.
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_emp_his, null);
        ImageView emptyImg = mEmptyView.findViewById(R.id.iv);
        TextView emptyTv1 = mEmptyView.findViewById(R.id.tv);
        TextView emptyTv2 = mEmptyView.findViewById(R.id.tv1);
        emptyTv2.setVisibility(View.GONE);
        GlideUtil.loadImgNormal(getContext(), emptyImg, R.drawable.ic_pig);
        emptyTv1.setText("您还没有提现金额，微信永久1元提现，快去提现吧~");

        basePresenter.getData(ctype, page);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
        }
    }

    /**
     * Stores type in the arguments so init can read it back; 1, 2 and 3 select "all", "had" and
     * "wait".
     */
    public static PageTiFragment newInstance(int type) {
        PageTiFragment fragment = new PageTiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setData(List<MyTiBean> list) {
        Log.d("PageFragment", "setData: " + list.size());
        // An empty response installs the empty view on the adapter, and nothing in this class
        // removes it again.
        if (list.size() == 0) {
            mAdapter.setEmptyView(mEmptyView);
        }
        mShowItem.addAll(list);
        mAdapter.setNewData(mShowItem);
        // A page with fewer than 10 rows is treated as the last one. For example, 7 rows call
        // loadMoreEnd and stop further requests, while exactly 10 rows call loadMoreComplete so
        // that scrolling can trigger the next page.
        if (list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }
}
