/*
 * Shows one paged list of HisBean items, whose kind comes from the "ctype" and "type" arguments
 * set by newInstance. init builds the adapter and requests page 1. Each load-more request asks the
 * presenter for the next page. setData appends each result to mShowItem and stops paging when a
 * page holds fewer than 10 items. Tapping an item opens VideoActivity for ctype 2 or
 * ContentActivity for ctype 1. An empty result shows a placeholder whose button opens the main
 * screen.
 */
package com.pelvavia.www.ui.fragment;

import android.content.Intent;
import android.net.Uri;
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
import com.pelvavia.www.contract.PageFragmentContract;
import com.pelvavia.www.model.bean.HisBean;
import com.pelvavia.www.presenter.PageFragmentPresenter;
import com.pelvavia.www.ui.activity.ContentActivity;
import com.pelvavia.www.ui.activity.VideoActivity;
import com.pelvavia.www.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class PageFragment extends BaseMvpFragment<PageFragmentPresenter> implements PageFragmentContract.IView{
    private int mCtype;
    private int mType;
    /**
     * Starts at 1; the pre-increment in the load-more listener makes the second request ask for
     * page 2, the third for page 3.
     */
    private int page = 1;
    private RecyclerView mRecyclerView;
    private List<HisBean> mShowItem = new ArrayList<>();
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
        // Requires the Bundle built by newInstance; both keys are read as ints.
        mCtype = getArguments().getInt("ctype");
        mType = getArguments().getInt("type");

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.mContext, LinearLayoutManager.VERTICAL, false));
        mAdapter = new BaseQuickAdapter<HisBean, BaseViewHolder>(R.layout.item_page, mShowItem) {
            @Override
            protected void convert(BaseViewHolder helper, HisBean data) {

                helper.setText(R.id.tv_title, data.getTitle());
                GlideUtil.loadImg(getContext(), (ImageView) helper.getView(R.id.iv), data.getPic());
                helper.setText(R.id.tv, data.getNick_name());
                helper.setText(R.id.tv2, data.getRead_num()+"阅读");
                View imageView = helper.getView(R.id.iv1);
                // ctype 1 hides iv1 on every row; any other ctype shows it.
                if (mCtype == 1) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);

                }
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                basePresenter.getData(mCtype, ++page, mType);

            }
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HisBean item = (HisBean) adapter.getItem(position);
                // ids are sent as strings via + "". Item clicks are ignored for ctype values other
                // than 1 and 2.
                if (mCtype==2){
                    Intent intent = new Intent();
                    intent.putExtra("content_id", item.getId() + "");
                    intent.putExtra("push", "0");
                    intent.putExtra("video", item.getVideo());
                    intent.setClass(getContext(), VideoActivity.class);
                    startActivity(intent);

                } else if (mCtype==1){
                    Intent intent = new Intent();
                    intent.putExtra("content_id", item.getId() + "");
                    intent.putExtra("push", "0");
                    intent.setClass(getContext(), ContentActivity.class);
                    startActivity(intent);

                }
            }
        });

        // Built once and reused by setData and dele.
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_emp_his, null);
        ImageView iv = (ImageView) mEmptyView.findViewById(R.id.iv);
        TextView tv = (TextView) mEmptyView.findViewById(R.id.tv);
        TextView tv1 = (TextView) mEmptyView.findViewById(R.id.tv1);
        // type 1 shows the no-browsing-history image and text; any other type shows the
        // no-favourites version.
        if (mType==1){
            GlideUtil.loadImgNormal(getContext(), iv, R.drawable.ic_norecord);
            tv.setText("您还没有浏览任何内容");
        } else {
            GlideUtil.loadImgNormal(getContext(), iv, R.drawable.ic_nocollect);
            tv.setText("您还没有任何收藏");
        }
        // Passing this works because the fragment overrides onClick below.
        tv1.setOnClickListener(this);

        basePresenter.getData(mCtype, page, mType);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv1:// 去浏览
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("huo://pelvavia:8888/main?page="+(mCtype-1))));
                break;
        }
    }

    public static PageFragment newInstance(int ctype, int type) {
        PageFragment pageFragment = new PageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ctype", ctype);
        bundle.putInt("type", type);
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    public void setData(List<HisBean> list) {
        Log.d("PageFragment", "setData: "+list.size());
        // The empty view is attached only when a page comes back with no items.
        if (list.size()==0){
            mAdapter.setEmptyView(mEmptyView);
        }
        // Results accumulate across pages in mShowItem, and that whole list is handed to the
        // adapter each time.
        mShowItem.addAll(list);
        mAdapter.setNewData(mShowItem);
        // A page size of 10 is assumed. A page of 10 calls loadMoreComplete so scrolling can ask
        // again, while a page of 7 calls loadMoreEnd and stops. If the last page holds exactly 10,
        // one more request returns 0 and ends paging.
        if (list.size()<10){
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Clears the shown items and shows the placeholder; the page counter is left as it is.
     */
    public void dele(){
        mShowItem.clear();
        mAdapter.setEmptyView(mEmptyView);
        mAdapter.setNewData(mShowItem);
    }
}
