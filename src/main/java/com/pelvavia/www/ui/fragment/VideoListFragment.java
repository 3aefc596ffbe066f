/*
 * Shows one category's videos as a paged list with feed ads mixed in, loading each batch through
 * the presenter. init reads the category id and page index from the arguments, sets up the list
 * and its listeners, and asks for the first page unless the parent's PageHelper for this index is
 * already marked shown. The presenter answers in setTestData, which copies the batch into turn,
 * lets AdSDK replace entries at configured positions with ads, and passes the result to showData.
 * showData merges the batch into mShowItem according to mcurrentState. mcurrentState lets only one
 * refresh or load-more run at a time. The PageHelper, shared with the parent TwoFragment, keeps
 * the last_id sent with each request and the shown flag.
 */
package com.pelvavia.www.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvavia.www.MainActivity;
import com.pelvavia.www.R;
import com.pelvavia.www.adapter.MultiDelegateAdapterVideo;
import com.pelvavia.www.adapter.PageHelper;
import com.pelvavia.www.base.BaseMvpFragment;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.VideoListContract;
import com.pelvavia.www.loadingpage.INetErrorView;
import com.pelvavia.www.loadingpage.NetStateLayout;
import com.pelvavia.www.model.bean.AdEntity;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.model.bean.NewsListBean;
import com.pelvavia.www.presenter.VideoListPresenter;
import com.pelvavia.www.ui.activity.StaticWebActivity;
import com.pelvavia.www.ui.activity.VideoActivity;
import com.pelvavia.www.utils.AdSDK;
import com.pelvavia.www.utils.AppUtil;
import com.pelvavia.www.utils.ToastUtils;
import com.joomob.feed.LooadFeed;
import com.joomob.imp.JMobFeedAd;

import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends BaseMvpFragment<VideoListPresenter> implements VideoListContract.IView {
    private static final String TAG = "VideoListFragment";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View mTagView;
    //当前分类的id
    private String mCate_id;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    /**
     * Starts at 1 and is raised just before each load-more request; a refresh sends -1 instead and
     * leaves this counter as it is.
     */
    private int page=1;//当前页码，用于加载更多
    private TextView mTextView;
    private LooadFeed mLooadFeed;
    private String AdType;
    private MainActivity mActivity;
    /**
     * Index into the parent's PageHelper list, taken from the "isShow" argument.
     */
    private int mIsShow;
    private ArrayList<PageHelper> mPageHelpers;
    private MultiDelegateAdapterVideo mMultiDelegateAdapterVideo;
    private NetStateLayout mNetStateLayout;
    /**
     * Batch size before ads go in; ads replace entries with set, so the length stays the same, and
     * 0 means the server sent nothing.
     */
    private int mNo_ad_zize;
    /**
     * NONE is idle or the first load, LOADING is a pull-to-refresh, MORE is a load-more; the state
     * also picks the ad area and the merge rule in showData.
     */
    private enum LOADSTATE{
        NONE,LOADING,MORE
    };
    private LOADSTATE mcurrentState=LOADSTATE.NONE;
    /**
     * The adapter is built around this list and gets it back through setNewData, so click
     * positions index it directly.
     */
    private List<NewTestBean> mShowItem=new ArrayList<>();
    //本次请求到的数据，广告插入其中
    private ArrayList<NewTestBean> turn=new ArrayList<>();

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
        // Requires the host to be a MainActivity; its dx and dy are read when an ad click is
        // reported.
        mActivity = (MainActivity) getActivity();
    }

    @Override
    protected void init() {
        super.init();
        Bundle bundle = getArguments();//newInstance中传入的参数
        if (bundle != null) {
            mCate_id = bundle.getString("flag");
            mIsShow = bundle.getInt("isShow");
        }
        Log.d(TAG, "init()"+mCate_id+"   "+mIsShow);
        mNetStateLayout = (NetStateLayout) findViewById(R.id.net_state_layout);
        // Same content state that showData sets once data is shown.
        mNetStateLayout.setContentState(3);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        mTextView = (TextView) findViewById(R.id.tv_num);
        mTagView = findViewById(R.id.ll);
        //分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(
                getContext(), R.drawable.shape_divider));
        mRecyclerView.addItemDecoration(itemDecoration);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(MyApplication.mContext,LinearLayoutManager.VERTICAL,false));

        mMultiDelegateAdapterVideo = new MultiDelegateAdapterVideo(mShowItem);
        mRecyclerView.setAdapter(mMultiDelegateAdapterVideo);
        //下拉刷新。。。
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh that starts while another load is running is dropped, and its spinner
                // stopped. showData sets the state back to NONE.
                if (mcurrentState==LOADSTATE.NONE){
                    mcurrentState=LOADSTATE.LOADING;
                    // Page -1 marks a refresh request; the presenter also gets the stored last_id
                    // with it.
                    getData(-1);
                }else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        //条目的监听事件
        mMultiDelegateAdapterVideo.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mShowItem, which is the adapter's own data list.
                NewTestBean newTestBean = mShowItem.get(position);
                switch (newTestBean.getShowtype()){
                    case -1:

                        break;
                    case 20:
                        //广告上报
                        basePresenter.report(newTestBean.getArea(),
                                AppUtil.getIPAddress(mActivity), mActivity.dx,
                                mActivity.dy, System.currentTimeMillis(),
                                newTestBean.getAid(),"self",newTestBean.getTitle());
                        Intent intent = new Intent();
                        intent.setClass(mActivity, StaticWebActivity.class);
                        intent.putExtra("url", newTestBean.getUrl());
                        startActivity(intent);
                        break;
                    case 3:
                            int content_id = newTestBean.getId();
                            Intent intent1 = new Intent();
                            // The content id is sent as a String.
                            intent1.putExtra("content_id",""+content_id);
                            intent1.putExtra("video", newTestBean.getVideo());
                            intent1.putExtra("push", "0");//是否是推送过来的内容
                            intent1.setClass(getContext(), VideoActivity.class);
                            startActivity(intent1);

                        break;
                }
            }
        });
        //加载更多、、、、、
        mMultiDelegateAdapterVideo.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more that arrives while another load is running is ignored and page is
                // not raised.
                if (mcurrentState==LOADSTATE.NONE){
                    mcurrentState=LOADSTATE.MORE;
                    page++;
                    getData(page);
                }
            }
        });
        //异常页面的重试
        mNetStateLayout.setOnRetryClickListener(new INetErrorView.OnRetryClickListener() {
            @Override
            public void onRetryClicked() {
                // Sets the content state from the network check, then asks again for the current
                // page.
                isNetConn();
                getData(page);
            }
        });
        FragmentManager fm =getFragmentManager();
        fm.beginTransaction();
        // The page is a child of the TwoFragment that holds the pager. mIsShow indexes its
        // PageHelper list, which a page restored with a re-created tab comes before: it gets a
        // helper of its own until the channels come again.
        TwoFragment twoFragment = (TwoFragment) getParentFragment();
        mPageHelpers = twoFragment.getPageHelperList();
        while (mPageHelpers.size() <= mIsShow) {
            mPageHelpers.add(new PageHelper());
        }
       // setTestData marks the helper as shown when any response arrives, so a page at an index
       // that has already received data does not ask again on init.
       if (!mPageHelpers.get(mIsShow).isShow()){
           isNetConn();
           getData(page);
       }

    }

    //获取数据
    private void getData( int pageNum) {
        // Passes the category, the page (or -1 for a refresh) and the helper's last_id; the
        // presenter answers through setTestData.
        basePresenter.getTestList(mCate_id,pageNum,
                mPageHelpers.get(mIsShow).getLast_id());
    }

    //创建实例
    public static VideoListFragment newInstance(String cate,int isshow) {
        Bundle bundle = new Bundle();
        bundle.putString("flag", cate);
        bundle.putInt("isShow",isshow);
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_video_list;
    }



    @Override
    public void setTestData(List<NewTestBean> newTestBeans) {
        Log.d(TAG, "setTestData: "+newTestBeans.size());
        turn.clear();
        turn.addAll(newTestBeans);
        mNo_ad_zize=newTestBeans.size();
        mPageHelpers.get(mIsShow).setShow(true);
        if (mcurrentState==LOADSTATE.NONE){
            AdType = "video_list";
        }else if (mcurrentState==LOADSTATE.LOADING){
            AdType = "video_pull_refresh_list";
        }else if (mcurrentState==LOADSTATE.MORE){
            AdType = "video_list";
        }
        // With no ad config for the area, the batch is shown unchanged.
        if (AdSDK.adHashMap.get(AdType) != null) {
            // The index is a comma-separated list of positions, and the i-th ad goes to the i-th
            // position. For index "2,7" and a batch of 5, the first ad replaces turn[2]. The
            // second is skipped because 7 is not below 5, and any ad past the list's length is
            // dropped.
            final String[] split = AdSDK.adHashMap.get(AdType).getIndex().split(",");
            final int aid = AdSDK.adHashMap.get(AdType).getAid();
                AdSDK.getAreaAd(mActivity, AdType, new AdSDK.juLiangAdCallback() {
                    @Override
                    public void onLoad(List<JMobFeedAd> listData, boolean isLasy) {
                        if (listData != null) {
                            for (int i = 0; i < listData.size(); i++) {
                                JMobFeedAd jMobFeedAd = listData.get(i);
                                NewTestBean homeItemBean = new NewTestBean();
                                AdEntity jmadobj = new AdEntity();
                                jmadobj.setAdUrls(jMobFeedAd.getAdUrls());
                                jmadobj.setAdUrl(jMobFeedAd.getAdUrl());
                                jmadobj.setAdTitle(jMobFeedAd.getAdTitle());
                                jmadobj.setAdView(jMobFeedAd.getAdView());
                                homeItemBean.setShowtype(10);
                                homeItemBean.setTest(jmadobj);
                                homeItemBean.setAid(aid);
                                Log.d("FeedVideoListActivity", "adtype:" + listData.get(i).getAdType());
                                //广告位置超出本次数据范围时跳过
                                if (i < split.length && Integer.parseInt(split[i]) < turn.size()) {
                                    turn.set(Integer.parseInt(split[i]), homeItemBean);
                                }
                            }

                        }
                        // The batch is shown whether or not ads came back; noArea below does the
                        // same.
                        showData(turn, mNo_ad_zize);
                    }
                    @Override
                    public void noArea() {
                        showData(turn, mNo_ad_zize);
                    }
                });
        }else {
            showData(turn, mNo_ad_zize);
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        Log.d(TAG, "onLazyInitView: "+isInit);
    }

    @Override
    public void setData(NewsListBean newsListBean) {

    }

    @Override
    public void setReport(String isSuccess) {
    }

    /**
     * 根据有无网络切换页面状态
     */
    public void isNetConn() {
        // Content state 1 when the network is unreachable, otherwise 2.
        if (!AppUtil.isNetworkReachable(getContext())) {
            mNetStateLayout.setContentState(1);
        } else {
            mNetStateLayout.setContentState(2);
        }
    }

    /**
     * count is the item count before ads. Zero means the server returned nothing.
     */
    private void showData(ArrayList<NewTestBean> newTestBeans, int count) {
        // Refresh: stop the spinner, put any new items in front of the old ones, and go back to
        // NONE.
        if (mcurrentState==LOADSTATE.LOADING){
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (count!=0){
                // A refresh puts the new batch at the top. last_id becomes the id of its first
                // video, passing over ads placed before it.
                mShowItem.addAll(0,newTestBeans);
                mPageHelpers.get(mIsShow).setLast_id(firstId(newTestBeans));
            }else {
                // An empty refresh keeps the current list and only shows a tip.
                ToastUtils.showTipMsg("没有新数据了");
            }
            mcurrentState=LOADSTATE.NONE;
            mNetStateLayout.setContentState(3);
            // The list is handed back to the adapter so it redraws from mShowItem.
            mMultiDelegateAdapterVideo.setNewData(mShowItem);
        }else if (mcurrentState==LOADSTATE.MORE){
            mShowItem.addAll(newTestBeans);
            mNetStateLayout.setContentState(3);
            mMultiDelegateAdapterVideo.setNewData(mShowItem);
            // The check uses the batch size with ads. A batch of 8 calls loadMoreEnd and stops
            // further load-more requests; a batch of 10 or more calls loadMoreComplete so the next
            // one can fire.
            if (newTestBeans.size() < 10){
                mMultiDelegateAdapterVideo.loadMoreEnd();
            }else {
                mMultiDelegateAdapterVideo.loadMoreComplete();
            }
            mcurrentState=LOADSTATE.NONE;
        }else {
            if (count!=0){
                mShowItem.addAll(newTestBeans);
                mPageHelpers.get(mIsShow).setLast_id(firstId(newTestBeans));
            }
            mNetStateLayout.setContentState(3);
            mMultiDelegateAdapterVideo.setNewData(mShowItem);
        }

    }

    /**
     * The id of the batch's first item that is not a placed ad (showtype 10), which has no content
     * id; the stored last_id when ads fill the batch.
     */
    private String firstId(List<NewTestBean> newTestBeans) {
        // For [ad, id 42, id 41] this returns "42"; if every item is an ad, the stored last_id is
        // kept.
        for (NewTestBean newTestBean : newTestBeans) {
            if (newTestBean.getShowtype() != 10) {
                return "" + newTestBean.getId();
            }
        }
        return mPageHelpers.get(mIsShow).getLast_id();
    }
}
