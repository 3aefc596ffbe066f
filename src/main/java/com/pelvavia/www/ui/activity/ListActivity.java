/*
 * Paged article list with one ad image at the top. initData requests page 1 and the ads. The
 * load-more listener raises page and requests the next page. setHotList appends into mShowItem,
 * which is also the adapter's backing list, and uses a page size of 10 to decide when loading
 * ends. Tapping an article opens ContentActivity with its id, and tapping the ad opens its URL
 * with the system's viewer.
 */
package com.pelvavia.www.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.ListContract;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.model.bean.SelfGuangBean;
import com.pelvavia.www.presenter.ListPresenter;
import com.pelvavia.www.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 可分享文章列表页面：推荐频道的热门文章，按页加载，顶部一条广告
 */
public class ListActivity extends BaseMvpActivity<ListPresenter> implements ListContract.IView {

    /** 推荐 channel: every article. */
    private static final int CATE_ALL = 1;
    /**
     * Last page requested. It starts at 1 for initData and rises by one before each load-more
     * request.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter, so item-click positions index straight into it.
     */
    private List<NewTestBean> mShowItem = new ArrayList<>();
    private BaseQuickAdapter mAdapter;
    private ImageView mIvAd;
    /**
     * Stays null until setAd receives a non-empty list.
     */
    private SelfGuangBean mAd;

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
        setOnClick(R.id.toolbar_back, R.id.iv_ad);
        mIvAd = findViewById(R.id.iv_ad);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter = new BaseQuickAdapter<NewTestBean, BaseViewHolder>(R.layout.item_shiduan, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, NewTestBean item) {
                GlideUtil.loadImg(ListActivity.this, (ImageView) helper.getView(R.id.iv), item.getPic());
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_share_coin, "分享赚" + item.getCoin() + "金币/位");
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The pre-increment means the first load-more sends page 2 and the next one sends
                // 3.
                basePresenter.hotList(CATE_ALL, "all", ++page);
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ListActivity.this, ContentActivity.class);
                // The id is turned into a string by concatenation because the extra is read as a
                // string.
                intent.putExtra("content_id", mShowItem.get(position).getId() + "");
                intent.putExtra("push", "0");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        basePresenter.hotList(CATE_ALL, "all", page);
        basePresenter.getAd();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.iv_ad:
                // ACTION_VIEW lets the system choose an app that can open the ad's URL.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mAd.getUrl())));
                break;
        }
    }

    @Override
    public void setHotList(List<NewTestBean> result) {
        // New rows are appended to the shared list, then the adapter is refreshed with that same
        // list.
        mShowItem.addAll(result);
        mAdapter.setNewData(mShowItem);
        // A page of fewer than 10 rows counts as the last. For example, 7 rows ends loading and
        // exactly 10 keeps load-more on, so a final full page needs one more request that returns
        // fewer rows.
        if (result.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void setAd(List<SelfGuangBean> result) {
        // An empty list leaves the ad hidden. Only the first ad, and its first image, is used.
        if (result.size() > 0) {
            mAd = result.get(0);
            mIvAd.setVisibility(View.VISIBLE);
            GlideUtil.loadImg(this, mIvAd, mAd.getImglist().get(0));
        }
    }
}
