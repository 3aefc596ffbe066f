/*
 * Shows one channel's news in a paged, pull-to-refresh list inside HomeFragment. init reads the
 * channel id and tab index, wires refresh, load-more and retry to getData, and loads page 1 only
 * when the tab's PageHelper is not yet marked shown. getData records the requested page before
 * asking NewsListPresenter. setTestData then uses that page to replace or append, and marks the
 * PageHelper shown.
 */
package com.pelvavia.www.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvavia.www.MainActivity;
import com.pelvavia.www.R;
import com.pelvavia.www.adapter.MultiDelegateAdapter;
import com.pelvavia.www.adapter.PageHelper;
import com.pelvavia.www.base.BaseMvpFragment;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.NewsListContract;
import com.pelvavia.www.loadingpage.INetErrorView;
import com.pelvavia.www.loadingpage.NetStateLayout;
import com.pelvavia.www.model.bean.ADBean;
import com.pelvavia.www.model.bean.GuangBean;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.model.bean.NewsListBean;
import com.pelvavia.www.presenter.NewsListPresenter;
import com.pelvavia.www.ui.activity.ContentActivity;
import com.pelvavia.www.ui.activity.StaticWebActivity;
import com.pelvavia.www.utils.AppUtil;
import com.pelvavia.www.view.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One home tab: the news list of one channel; isShow is its index in HomeFragment's page helpers.
 */
public class NewsListFragment extends BaseMvpFragment<NewsListPresenter> implements NewsListContract.IView {

    /**
     * Channel id from the "flag" argument, sent with every list request.
     */
    private String mCate_id;
    private int mIsShow;
    /**
     * The page last requested, set by getData before the reply arrives, so setTestData and retry
     * both refer to it.
     */
    private int page = 1;
    private MainActivity mActivity;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private NetStateLayout mNetStateLayout;
    private MultiDelegateAdapter mAdapter;
    private ArrayList<PageHelper> mPageHelpers;
    /**
     * Backing list of mAdapter: items are changed in place and the same list is handed back
     * through setNewData.
     */
    private List<NewTestBean> mShowItem = new ArrayList<>();

    @Override
    protected int layoutRes() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
        // The host must be MainActivity; its dx and dy go into the ad report.
        mActivity = (MainActivity) getActivity();
    }

    @Override
    protected void init() {
        super.init();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCate_id = bundle.getString("flag");
            mIsShow = bundle.getInt("isShow");
        }
        mNetStateLayout = findViewById(R.id.net_state_layout);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_divider));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new MultiDelegateAdapter(mShowItem);
        mAdapter.setLoadMoreView(new MyLoadMoreView(1));
        recyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(1);
            }
        });
        // Load more asks for the next page, and getData moves page forward at once, e.g. from 2 to
        // 3 before the reply.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(page + 1);
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewTestBean item = mShowItem.get(position);
                Intent intent = new Intent();
                // Items with showtype 20 are reported with MainActivity's dx and dy and opened as
                // a web page by url. All others open the article screen by id, with push "0" so
                // that closing it does not start MainActivity.
                if (item.getShowtype() == 20) {
                    basePresenter.report(item.getArea(), AppUtil.getIPAddress(mActivity), mActivity.dx,
                            mActivity.dy, System.currentTimeMillis(), item.getAid(), "self", item.getTitle());
                    intent.setClass(mActivity, StaticWebActivity.class);
                    intent.putExtra("url", item.getUrl());
                } else {
                    intent.setClass(mActivity, ContentActivity.class);
                    intent.putExtra("content_id", "" + item.getId());
                    intent.putExtra("push", "0");
                }
                startActivity(intent);
            }
        });
        mNetStateLayout.setOnRetryClickListener(new INetErrorView.OnRetryClickListener() {
            @Override
            public void onRetryClicked() {
                // Retry refreshes the network state first, then asks again for the page that
                // failed, since page already holds it.
                isNetConn();
                getData(page);
            }
        });
        // The pages are children of HomeFragment, kept and restored with it.
        mPageHelpers = ((HomeFragment) getParentFragment()).getPageHelperList();
        // Each tab loads its first page once: a tab whose helper an earlier setTestData already
        // marked shown skips the request here.
        if (!mPageHelpers.get(mIsShow).isShow()) {
            isNetConn();
            getData(1);
        }
        // Only the tab at index 0 checks for an invite code, and only when the user is logged in.
        if (mIsShow == 0 && isLogin()) {
            readInviteCode();
        }
    }

    /** A friend's invite code that the me tab copied ("#@code@#") is sent once, then cleared. */
    private void readInviteCode() {
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clip the text matched is empty. Otherwise the greedy group takes everything
        // between the first "#@" and the last "@#", e.g. "join #@A1B2@# now" gives "A1B2".
        Matcher matcher = Pattern.compile("#@(.+)@#").matcher(clipboard.hasPrimaryClip() ? "" + clipboard.getText() : "");
        if (matcher.find()) {
            // The clipboard is emptied before the request, so the same code is not read again when
            // the tab is next built.
            clipboard.setText("");
            basePresenter.inviteCode(matcher.group(1));
        }
    }

    private void getData(int pageNum) {
        page = pageNum;
        basePresenter.getTestList(mCate_id, pageNum);
    }

    public void isNetConn() {
        // The reachability check picks content state 2 when the network is reachable and 1
        // otherwise.
        mNetStateLayout.setContentState(AppUtil.isNetworkReachable(getContext()) ? 2 : 1);
    }

    /**
     * Stores the channel id under "flag" and the PageHelper index under "isShow", the keys init
     * reads back.
     */
    public static NewsListFragment newInstance(String cate, int isshow) {
        Bundle bundle = new Bundle();
        bundle.putString("flag", cate);
        bundle.putInt("isShow", isshow);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Page 1 (the first load or a refresh) replaces the list; a shorter page ends paging. */
    @Override
    public void setTestData(List<NewTestBean> result) {
        mPageHelpers.get(mIsShow).setShow(true);
        // Page 1 covers the first load, pull-to-refresh and a retry of page 1. Only then is the
        // list cleared and the refresh spinner stopped.
        if (page == 1) {
            mShowItem.clear();
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mShowItem.addAll(result);
        mNetStateLayout.setContentState(3);
        mAdapter.setNewData(mShowItem);
        // Pages hold 10 items: 7 items ends loading, while exactly 10 keeps it open, so a full
        // last page costs one more request that returns fewer.
        if (result.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * These results belong to NewsListContract.IView, but this tab shows none of them.
     */
    @Override
    public void setData(NewsListBean result) {
    }

    @Override
    public void setAdData(List<ADBean> result) {
    }

    @Override
    public void setGuang(GuangBean result) {
    }

    @Override
    public void setInvite(String result) {
        showTipMsg(result);
    }

    @Override
    public void setReport(String result) {
    }
}
