/*
 * Lets the user search content through a two-page pager: page 0 holds the keywords from setHotKey
 * and the search history, and page 1 holds the results. Every search path (keyboard search action,
 * search button, keyword tap, history tap, load-more) sets keywords and calls getSearchData.
 * getSearchData records the keyword in the history set, stores that set in shared preferences
 * under "his", asks the presenter for the current page and moves the pager to page 1. The
 * presenter answers in setData, which may swap two entries for ads before showData appends them to
 * mShowItem. The fields page, keywords and mShowItem are the state all these paths share.
 */
package com.pelvavia.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArraySet;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvavia.www.R;
import com.pelvavia.www.adapter.MultiDelegateAdapter;
import com.pelvavia.www.adapter.MyViewPagerAdapter;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.SearchContract;
import com.pelvavia.www.loadingpage.NetStateLayout;
import com.pelvavia.www.model.bean.AdEntity;
import com.pelvavia.www.model.bean.KeyBean;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.presenter.SearchPresenter;
import com.pelvavia.www.utils.AppUtil;
import com.pelvavia.www.view.CustomViewPager;
import com.joomob.builder.FeedSlot;
import com.joomob.feed.LooadFeed;
import com.joomob.imp.JMobFeedAd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements SearchContract.IView {

    /**
     * History keywords as a set, so a repeated search is kept once; this set is what gets written
     * back to shared preferences.
     */
    private Set<String> mStringSet = new HashSet<>();
    /**
     * Ordered list shown by the history adapter; it is refilled from mStringSet, so its order is
     * the set's iteration order, not the order of searches.
     */
    private ArrayList<String> mHistory;
    private RecyclerView mRy_his;
    private BaseQuickAdapter mAdapter;
    private RecyclerView mRy_hot;
    private EditText mEd;
    private CustomViewPager mVp;
    private String keywords;
    /**
     * Set once keywords arrive in setHotKey; only then does the search button fall back to the
     * hint when the box is empty.
     */
    private boolean hasHint = false;
    private Set<String> historySet = new ArraySet<>();
    /**
     * Result page sent to the presenter; paging starts at 0, and each new search resets it to 0.
     */
    private int page = 0;
    /**
     * Results shown on page 1; new pages are appended here, and a new search or leaving page 1
     * clears it.
     */
    private ArrayList<NewTestBean> mShowItem = new ArrayList<>();
    private List<KeyBean.ListBean> mHotKey = new ArrayList<>();
    private RecyclerView mRyResult;
    private BaseQuickAdapter mAdapterHis;
    private MultiDelegateAdapter mMultiDelegateAdapter;
    /**
     * Content type taken from the launching intent and sent unchanged with every search.
     */
    private String mCtype;
    private NetStateLayout mNetStateLayout;
    private LooadFeed mLooadFeed;

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the keyword list is fetched at start; no results are requested until a search.
        basePresenter.hotKey();
    }

    @Override
    protected void initView() {
        super.initView();
        mCtype = getIntent().getStringExtra("ctype");

        ArrayList<View> viewList = new ArrayList<>();

        // mVp is still null at this point, so both pages are inflated without a parent.
        View mSearchView1 = View.inflate(this, R.layout.search_view1, mVp);
        viewList.add(mSearchView1);
        View mSearchView2 = View.inflate(this, R.layout.search_view2, mVp);
        mNetStateLayout = mSearchView2.findViewById(R.id.net_state_layout);
        mRyResult = mSearchView2.findViewById(R.id.recyclerview);
        viewList.add(mSearchView2);

        mVp = findViewById(R.id.viewPager);
        mVp.setAdapter(new MyViewPagerAdapter(viewList));

        View mIvBack = findViewById(R.id.iv_back);
        mEd = findViewById(R.id.ed);
        mEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.d("mEd", "onEditorAction: ");
                    String trim = v.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        // An empty box takes the hint, which setHotKey sets to the first keyword,
                        // and the hint is also written into the box.
                        v.setText(v.getHint().toString().trim());
                        keywords = v.getHint().toString().trim();
                    } else {
                        keywords = trim;
                    }
                    // Earlier results are cleared and paging starts again; otherwise showData would
                    // append the new results after them.
                    mShowItem.clear();
                    page = 0;
                    isNetConn();

                    getSearchData();
                    closeKeyboard();
                }
                return false;
            }
        });
        TextView mTvSearch = findViewById(R.id.tv_search);
        setOnClick(R.id.iv_back,R.id.tv_search);

        mRy_hot = mSearchView1.findViewById(R.id.recyclerview1);
        mRy_hot.setNestedScrollingEnabled(false);

        // Keywords are laid out in two columns.
        mRy_hot.setLayoutManager(new GridLayoutManager(this,2));
        mRy_hot.setAdapter(mAdapter = new BaseQuickAdapter<KeyBean.ListBean, BaseViewHolder>(R.layout.item_hot,mHotKey) {
            @Override
            protected void convert(BaseViewHolder helper, KeyBean.ListBean item) {
                helper.setText(R.id.tv,item.getKeywords());
            }
        });

        // A tapped keyword is put in the box and searched through getSearchData, which also adds
        // it to the history.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyBean.ListBean item = (KeyBean.ListBean) adapter.getItem(position);
                keywords = item.getKeywords();
                mEd.setText(keywords);
                getSearchData();
            }
        });

        // Work on a copy: the set returned by SharedPreferences must not be modified
        mStringSet = new HashSet<>(mSharedPreferences.getStringSet("his", new ArraySet<String>()));
        mHistory = new ArrayList<>(mStringSet);
        mRy_his = mSearchView1.findViewById(R.id.recyclerview2);
        mRy_his.setNestedScrollingEnabled(false);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.shape_line_divider));
        mRy_his.addItemDecoration(itemDecoration);
        mRy_his.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        mRy_his.setAdapter(mAdapterHis = new BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_his,mHistory) {

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv, item);
                // Registering both child views sends their taps to the child listener below, which
                // tells a search from a delete by view id.
                helper.addOnClickListener(R.id.tv);
                helper.addOnClickListener(R.id.iv);
            }
        });

        mAdapterHis.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv:
                        // The shown list is refilled from the set and the keyword read by position.
                        mHistory.clear();
                        mHistory.addAll(mStringSet);
                        keywords = mHistory.get(position);

                        mEd.setText(keywords);
                        getSearchData();

                        break;
                    case R.id.iv:
                        // Deleting removes the entry from the set, the stored history and the list.
                        mStringSet.remove(mHistory.get(position));
                        mSharedPreferences.edit().putStringSet("his", mStringSet).apply();
                        mHistory.remove(position);
                        mAdapterHis.notifyDataSetChanged();
                        break;
                }
            }
        });

        mAdapterHis.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // The same divider instance is reused for the result list.
        mRyResult.addItemDecoration(itemDecoration);
        mRyResult.setLayoutManager(new LinearLayoutManager(MyApplication.mContext, LinearLayoutManager.VERTICAL, false));
        mMultiDelegateAdapter = new MultiDelegateAdapter(mShowItem);
        // The empty layout is placed in the result list's parent and shows when the adapter has no
        // rows.
        mMultiDelegateAdapter.setEmptyView(R.layout.search_empty, (ViewGroup) mRyResult.getParent());
        mRyResult.setAdapter(mMultiDelegateAdapter);

        // Load-more asks for the next page of the same keywords; showData appends it and decides
        // whether paging ends.
        mMultiDelegateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getSearchData();
            }
        });


        mMultiDelegateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped item in ContentActivity, passing its id as a string and "0" for
                // push.
                int id = ((NewTestBean) mMultiDelegateAdapter.getItem(position)).getId();
                ((NewTestBean) mMultiDelegateAdapter.getItem(position)).getShowtype();
                Intent intent = new Intent();
                intent.putExtra("content_id",(id)+"");
                intent.putExtra("push","0");
                intent.setClass(SearchActivity.this, ContentActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_back:
                goFinish();
                break;
            case R.id.tv_search:
                // Typed text wins; with an empty box the hint is used only after keywords have
                // arrived (hasHint), and if the text is still empty no request is sent and the
                // keyboard stays open.
                keywords = mEd.getText().toString().trim();
                Log.d("keywords", "onClick: "+keywords);
                if (TextUtils.isEmpty(keywords)&&hasHint){
                    keywords = mEd.getHint().toString().trim();
                }
                Log.d("keywords", "onClick: "+keywords);
                if (TextUtils.isEmpty(keywords)) {
                    break;
                }
                mShowItem.clear();
                page = 0;
                // isNetConn sets the state layout from network reachability before the request
                // goes out.
                isNetConn();
                getSearchData();
                closeKeyboard();
                break;
        }
    }

    private void getSearchData() {
        // Each request, load-more included, adds the keyword to the set and stores the whole set
        // under "his" with apply, which writes in the background; a keyword already in the set is
        // not added twice.
        mStringSet.add(keywords);
        mSharedPreferences.edit().putStringSet("his", mStringSet).apply();
        basePresenter.search(mCtype,keywords,page);
        // Moving to page 1 here means every search path shows the results page, even while its
        // request is still running.
        mVp.setCurrentItem(1);

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    public void setData(final List<NewTestBean> newsListBean) {
        // The history list is refreshed only when results arrive, so a new keyword shows on page 0
        // after its first response.
        mHistory.clear();
        mHistory.addAll(mStringSet);
        mAdapterHis.notifyDataSetChanged();
        // Fewer than 10 results skip the ads and go straight to showData, which also ends paging.
        if (newsListBean.size()<10){
            showData(newsListBean);
        }else {
            //用广告替换集合中的部分条目；
            FeedSlot feedSlot= new FeedSlot.Builder(this, getString(R.string.appid_1902270002))
                    .setAdCount(2)
                    .setImageAcceptedSize(640, 320)
                    .build();
            //加载实例
            if (mLooadFeed != null){
                mLooadFeed =null;
            }
            // A new loader is created for every full page of results.
            mLooadFeed = new LooadFeed();
            //加载广告
            mLooadFeed.initLoad(feedSlot,new LooadFeed.LooadFeedListener() {
                @Override
                public void onFail(String text) {
                    Log.d("mLooadFeed", "onFail: "+text);
                    // If the ads fail, the page is shown unchanged.
                    showData(newsListBean);
                }

                @Override
                public void onSuccess(List<JMobFeedAd> adList) {
                    Log.d("mLooadFeed", "onSuccess: "+adList.size());
                    for (int i = 0; i < adList.size(); i++) {
                        JMobFeedAd jMobFeedAd = adList.get(i);
                        NewTestBean entity = new NewTestBean();
                        AdEntity bean = new AdEntity();
                        bean.setAdUrls(jMobFeedAd.getAdUrls());
                        bean.setAdUrl(jMobFeedAd.getAdUrl());
                        bean.setAdTitle(jMobFeedAd.getAdTitle());
                        bean.setAdView(jMobFeedAd.getAdView());
                        // Ad type 1 gets showtype 11, any other type gets 10.
                        if (jMobFeedAd.getAdType()==1){
                            entity.setShowtype(11);
                        }else {
                            entity.setShowtype(10);
                        }
                        entity.setTest(bean);
                        Log.d("FeedVideoListActivity", "adtype:" + adList.get(i).getAdType());
                        // Ads overwrite entries instead of being inserted: ad i lands at (i + 1) *
                        // 2, so two ads over 10 results replace positions 2 and 4 and the list
                        // keeps 10 entries, which leaves the size check in showData unchanged.
                        newsListBean.set((i + 1) * 2,entity);
                    }
                    showData(newsListBean);
                }
            });
        }
    }

    private void showData(List<NewTestBean> newsListBean) {
        // Appends to the shared result list and hands the same list back to the adapter, so
        // earlier pages stay above the new one.
        mShowItem.addAll(newsListBean);
        // The state layout is set to 3 once results are in, after isNetConn set 1 or 2 before the
        // request.
        mNetStateLayout.setContentState(3);
        mMultiDelegateAdapter.setNewData(mShowItem);

        // Same 10-item rule as in setData: a short page ends paging, and a full one lets load-more
        // request the next page.
        if (newsListBean.size() < 10 ){
            mMultiDelegateAdapter.loadMoreEnd();
        }else mMultiDelegateAdapter.loadMoreComplete();
    }

    @Override
    public void setHotKey(KeyBean keyBean) {
        hasHint=true;
        List<KeyBean.ListBean> list = keyBean.getList();
        // The first keyword becomes the box hint, which the empty-box fallbacks of both search
        // paths use.
        mEd.setHint(list.get(0).getKeywords());
        // Keywords are appended to the existing list rather than replacing it.
        mHotKey .addAll(list);
        mAdapter.setNewData(mHotKey);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to goFinish and is not passed on, so on page 1 it returns to page 0 instead of
        // closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            goFinish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goFinish() {
        // On page 0 the screen closes. On page 1 the results are dropped, paging starts again and
        // the pager returns to page 0.
        if (mVp.getCurrentItem()==0){
            myFinish();
        }else if (mVp.getCurrentItem()==1){
            mRyResult.removeAllViews();
            mVp.setCurrentItem(0,true);
            mShowItem.clear();
            mMultiDelegateAdapter.notifyDataSetChanged();
            page = 0;
        }
    }


    /**
     * Sets the state layout to 1 when the network is not reachable and to 2 when it is.
     */
    public void isNetConn() {
        if (!AppUtil.isNetworkReachable(this)) {
            mNetStateLayout.setContentState(1);
        } else {
            mNetStateLayout.setContentState(2);
        }
    }

    public void closeKeyboard (){
        InputMethodManager systemService = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard from the window of the focused view, and only while the input
        // method is active.
        if (systemService.isActive()){
            systemService.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),0);
        }
    }
}
