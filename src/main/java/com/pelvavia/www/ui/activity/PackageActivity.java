/*
 * Shows a coin wallet: a header with coin totals, rate and money estimate sits above a paged list
 * of coin records. Loads go through basePresenter.getData(page), and the presenter answers in
 * setData. A withdraw tap goes through basePresenter.isGz(), and the answer arrives in setIsGz,
 * which picks the next screen. The field mcurrentState is the one gate shared by pull-to-refresh,
 * load-more and setData: a new request starts only from NONE, and setData returns it to NONE after
 * a LOADING or MORE response, so a refresh and a load-more never start on top of each other.
 */
package com.pelvavia.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.PackageContract;
import com.pelvavia.www.model.bean.IsGzBean;
import com.pelvavia.www.model.bean.PackageBean;
import com.pelvavia.www.presenter.PackagePresenter;
import com.pelvavia.www.utils.AppUtil;
import com.pelvavia.www.view.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class PackageActivity extends BaseMvpActivity<PackagePresenter> implements PackageContract.IView {

    /**
     * Page number sent to the presenter; it starts at 1, a refresh resets it to 1 and each
     * load-more adds one.
     */
    private int page = 1;
    /**
     * Starts as LOADING, so neither a swipe nor a load-more can start a request until the first
     * response has arrived.
     */
    private LOADSTATE mcurrentState = LOADSTATE.LOADING;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Backing list of the adapter; setData only clears or adds to this same list and passes it
     * back, so the adapter keeps showing it.
     */
    private List<PackageBean.CoinTaskBean> mShowItem = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    private TextView mTv_income;
    private TextView mTvTotal;
    private TextView mTvToday;
    private TextView mTvHistory;
    private TextView mTvRate;
    private TextView mTv_money;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();

        TextView mToolbarTitle = findViewById(R.id.toolbar_title);
        mToolbarTitle.setText("我的钱包");
        // The back button and the ll row send their taps to onClick below.
        setOnClick(R.id.toolbar_back, R.id.ll);

        mRecyclerView = findViewById(R.id.recyclerview);
        mSwipeRefreshLayout = findViewById(R.id.swipeRefresh);
        // This view belongs to the activity layout, not the list header, so it is looked up here
        // rather than in the header view.
        mTv_income = findViewById(R.id.tv_income_coin);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.new_end));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.mContext, LinearLayoutManager.VERTICAL, false));
        // Each row shows one record's title, its coin count with a suffix, and its creation time.
        mRecyclerView.setAdapter(mAdapter = new BaseQuickAdapter<PackageBean.CoinTaskBean, BaseViewHolder>(R.layout.item_package, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, PackageBean.CoinTaskBean item) {
                helper.setText(R.id.tv, item.getTitle());
                helper.setText(R.id.tv1, item.getCoin() + "金币");
                helper.setText(R.id.tv3, item.getCreate_time());
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe while another request is running starts no new load and stops the spinner.
                if (mcurrentState == LOADSTATE.NONE) {
                    mcurrentState = LOADSTATE.LOADING;
                    page = 1;
                    initData();
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        // Load-more starts only from NONE, which keeps it from overlapping a refresh or another
        // page; MORE tells setData to append and then end or complete paging.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (mcurrentState == LOADSTATE.NONE) {
                    mcurrentState = LOADSTATE.MORE;
                    page++;
                    initData();
                }
            }
        }, mRecyclerView);

        mAdapter.setLoadMoreView(new MyLoadMoreView(2));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_line_divider));
        mRecyclerView.addItemDecoration(itemDecoration);

        // The header is inflated with no parent and added to the adapter at the end, so the totals
        // written in setData appear above the first record and scroll with the list.
        View view = View.inflate(this, R.layout.layout_package_head,null);

        mTvTotal = view.findViewById(R.id.tv);
        mTvToday = view.findViewById(R.id.tv1);
        mTvHistory = view.findViewById(R.id.tv2);
        mTvRate = view.findViewById(R.id.tv3);
        mTv_money = view.findViewById(R.id.tv_money);
        View issueDoubt = view.findViewById(R.id.tv_tip);
        View mIncomeTixian = view.findViewById(R.id.tv_tixian);
        // Both header views use this activity as their listener, so their taps reach onClick
        // alongside the toolbar ones.
        issueDoubt.setOnClickListener(this);
        mIncomeTixian.setOnClickListener(this);

        mAdapter.setHeaderView(view);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll:
                intent.setClass(this,IncomeActivity.class);
                startActivity(intent);
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_tip:
                intent.setClass(this,WebActivity.class);
                intent.putExtra("url", "https://news-api.example/appweb/member/questionList");
                startActivity(intent);
                break;
            case R.id.tv_tixian:
                // Only asks the presenter; the screen to open is chosen in setIsGz once the answer
                // arrives.
                basePresenter.isGz();
                break;
        }
    }


    @Override
    protected void initData() {
        super.initData();
        basePresenter.getData(page);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_package;
    }

    /**
     * NONE means idle, LOADING marks a first load or a refresh, MORE marks a next-page load.
     */
    private enum LOADSTATE {
        NONE, LOADING, MORE
    }

    /**
     * How a response is used depends on mcurrentState. LOADING (also the first load from initData)
     * replaces the list, MORE appends a page, and NONE appends without touching the load-more state.
     */
    @Override
    public void setData(PackageBean bean) {

        // The header is rewritten from the totals in every response, load-more pages included.
        mTvTotal.setText(AppUtil.addComma(bean.getTotalcoin()+""));
        mTvToday.setText(AppUtil.addComma(bean.getTodaycoin()+""));
        mTvHistory.setText(AppUtil.addComma(bean.getHistorycoin()+""));
        mTvRate.setText(bean.getRate()+"金币=1元");
        mTv_money.setText("约"+bean.getTotalmoney()+"元");

        List<PackageBean.CoinTaskBean> coinTask = bean.getCoinTask();
        int morecoin = bean.getShareMoney();
        Log.d("shareMoney", "setData: "+morecoin);
        mTv_income.setText("晒收入赚"+morecoin+"金币");

        if (mcurrentState == LOADSTATE.LOADING) {
            mShowItem.clear();
            // Stops the spinner a swipe started; on the first load no spinner is running.
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            mShowItem.addAll(coinTask);
            mAdapter.setNewData(mShowItem);
            mcurrentState = LOADSTATE.NONE;
        } else if (mcurrentState == LOADSTATE.MORE) {
            mShowItem.addAll(coinTask);
            mAdapter.setNewData(mShowItem);
            // A page shorter than 10 records counts as the last: 7 records call loadMoreEnd and no
            // further page is requested, while exactly 10 call loadMoreComplete and the next
            // scroll to the end asks for page + 1.
            if (coinTask.size() < 10) {
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.loadMoreComplete();
            }
            mcurrentState = LOADSTATE.NONE;
        } else {
            mShowItem.addAll(coinTask);
            mAdapter.setNewData(mShowItem);
        }
    }

    @Override
    public void setIsGz(IsGzBean bean) {
        // When isWxGz is true the withdraw screen TixianActivity opens; otherwise WebActivity
        // opens a web page instead.
        if (bean.isWxGz()){
            Intent intent = new Intent();
            intent.setClass(this,TixianActivity.class);
            startActivity(intent);
        }else {
            Intent intent = new Intent();
            intent.setClass(this,WebActivity.class);
            intent.putExtra("url","https://news-api.example/appweb//member/wxqr");
            startActivity(intent);
        }
    }
}
