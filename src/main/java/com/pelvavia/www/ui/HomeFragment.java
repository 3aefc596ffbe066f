/*
 * Builds the home screen's channel tabs, runs an hourly coin reward countdown with its dialogs,
 * and checks for an app update one second after the first channel load. At start, init fills the
 * pager from the local SQLite cache ("loginCate" when logged in, "cate" otherwise) and asks the
 * presenter for channels. The setData, setLoginData and setChannelData callbacks and the EventBus
 * login/logout handler then rebuild mShowItems and pageHelperList in step and swap in a new pager
 * adapter. For updates, finishRunnable either shows a promo dialog or starts DownApk on a
 * background thread. DownApk saves the APK, checks that its package and signatures match the
 * installed app, and posts the install dialog. installApk checks the file once more before handing
 * it to the system installer.
 */
package com.pelvavia.www.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.pelvavia.www.MainActivity;
import com.pelvavia.www.R;
import com.pelvavia.www.adapter.HomePageAdapter;
import com.pelvavia.www.adapter.PageHelper;
import com.pelvavia.www.base.BaseMvpFragment;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.HomeContract;
import com.pelvavia.www.loadingpage.INetErrorView;
import com.pelvavia.www.loadingpage.NetStateLayout;
import com.pelvavia.www.model.bean.ChannelBean;
import com.pelvavia.www.model.bean.InitBean;
import com.pelvavia.www.model.bean.NewTestBean;
import com.pelvavia.www.model.bean.ShareBean;
import com.pelvavia.www.model.bean.SizeMessage;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.presenter.HomePresenter;
import com.pelvavia.www.ui.activity.ListActivity;
import com.pelvavia.www.ui.activity.LoginActivity;
import com.pelvavia.www.ui.activity.SearchActivity;
import com.pelvavia.www.utils.AppUtil;
import com.pelvavia.www.utils.GlideUtil;
import com.pelvavia.www.utils.PackageUtil;
import com.pelvavia.www.utils.SQLiteDB;
import com.pelvavia.www.utils.ScreenUtils;
import com.pelvavia.www.utils.ShareUtil;
import com.pelvavia.www.view.ChannelDialog;
import com.pelvavia.www.view.CountDownTextView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.IView {
    private static final String TAG = HomeFragment.class.getSimpleName();
    private View mTv_tip;
    private ImageView mIv,mIv_pack;
    private CountDownTextView mTv_timing;
    private MainActivity mActivity;
    private File mApkFile;
    /**
     * Channels currently shown to the user, kept in server order. Null until the first server
     * response arrives, which is why the channel button does nothing before then.
     */
    public List<ChannelBean.MyChannelBean> mListMyChannelBean;
    private List<ChannelBean.OtherChannelBean> mOtherChannel;
    private XTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Holds one PageHelper per page, index-aligned with mShowItems. Every rebuild clears both
     * lists and refills them together, so the same position in each refers to the same page.
     */
    public ArrayList<PageHelper> pageHelperList = new ArrayList<>();
    private List<HomeFragmentPage> mShowItems = new ArrayList<>();
    /**
     * True when the "cate" cache already held channels at init. In that case init has already
     * built the pages, and setData leaves the pager alone.
     */
    private boolean mHasChannels;
    private Handler mHandler;
    private int mVersionCode;
    private AlertDialog mAlertDialog;
    private Window mWindow;
    private InitBean.ConfigBean.AndroidNewVersionBean mVersion;
    private int mCurrentItem;
    private String mOld;
    private SQLiteDB mInstance;
    private int curTab = 0;
    /**
     * Whether the timed reward can be claimed now. It is cleared when a claim succeeds or a
     * countdown starts, and set again when the countdown finishes. A tap on the timer either
     * claims or shows the "not yet" dialog depending on it.
     */
    private boolean mCanReceive = true;
    /**
     * mPicUrl and mTitle come from the share item last tapped in the reward dialog and are read
     * later in setShareUrl. mDowUrl and mContent come from the server version info.
     */
    private String mPicUrl,mDowUrl,mContent,mTitle,tableName;
    /**
     * mUpgrade equal to 1 makes the update dialog non-cancelable. mNewVersionCode is compared with
     * mVersionCode and also names the downloaded APK file.
     */
    private int mUpgrade,mNewVersionCode;
    private NetStateLayout mNetStateLayout;
    private boolean mHasLoginChannels;
    private List<String> mTips;
    /**
     * Backing list handed to the reward dialog's adapter. It is cleared and refilled in place
     * rather than replaced.
     */
    private List<NewTestBean> ShownewTestBeans = new ArrayList<>();
    /**
     * Coins for the timed reward, taken from the last successful task response and printed in the
     * reward dialog header.
     */
    private int shiduan_coin;
    private BaseQuickAdapter mAdapter;
    private boolean isFirst=true;
    private HomePageAdapter mHomePageAdapter;
    private HomeFragmentPage mHomeFragmentPage;

    @Override
    protected int layoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
        // The cast means this fragment can only be hosted by MainActivity; another host would
        // throw ClassCastException here.
        mActivity = (MainActivity) getActivity();

    }

    @Override
    public void setData(ChannelBean channelBean) {
        // First channel response from the server. It also hands the tip strings to MainActivity
        // and schedules the version check.
        Log.d(TAG, "setData: "+channelBean.toString());
        // Uses the same content state that isNetConn sets when the network is reachable.
        mNetStateLayout.setContentState(3);
        mListMyChannelBean = channelBean.getMyChannel();
        mOtherChannel = channelBean.getOtherChannel();
        // The cast needs the runtime list from getTips to be an ArrayList; otherwise it throws
        // ClassCastException.
        mActivity.tips = (ArrayList<String>) channelBean.getTips();
        mTabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        // Pages are built here only when no cached channels existed at init. Each channel is also
        // written to both cache tables, so a later login or logout can rebuild from either table.
        if (!mHasChannels) {
            Log.d(TAG, "mb: "+mHasChannels);
            for (int i = 0; i < mListMyChannelBean.size(); i++) {
                NewsListFragment newsListFragment = NewsListFragment.newInstance(mListMyChannelBean.get(i).getId() + "",i);
                mShowItems.add(new HomeFragmentPage(newsListFragment, mListMyChannelBean.get(i).getName()));
                PageHelper pageHelper = new PageHelper();
                pageHelper.setShow(false);
                pageHelperList.add(pageHelper);
                mInstance.addCate(channelBean.getMyChannel().get(i), "cate");
                mInstance.addCate(channelBean.getMyChannel().get(i), "loginCate");


            }
            Log.d("TAG", "setData: " + mShowItems.size());
            HomePageAdapter homePageAdapter = new HomePageAdapter(getChildFragmentManager(), mShowItems);
            mViewPager.setAdapter(homePageAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
        }
        // Every call posts one more delayed finishRunnable on the main looper. It runs after 1000
        // ms and reads the version info that MainActivity holds by then.
        mVersionCode = PackageUtil.getVersionCode(mActivity, mActivity.getPackageName());
        mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new finishRunnable(), 1000);

    }

    @Override
    public void setLoginData(ChannelBean channelBean) {
        List<ChannelBean.MyChannelBean> myChannel = channelBean.getMyChannel();
        mListMyChannelBean = channelBean.getMyChannel();
        mOtherChannel = channelBean.getOtherChannel();
        mShowItems.clear();
        pageHelperList.clear();
        mInstance.empty("loginCate");
        for (int i = 0; i < myChannel.size(); i++) {
            NewsListFragment newsListFragment = NewsListFragment.newInstance(myChannel.get(i).getId() + "",i);
            mShowItems.add(new HomeFragmentPage(newsListFragment, myChannel.get(i).getName()));
            PageHelper pageHelper = new PageHelper();
            pageHelper.setShow(false);
            pageHelperList.add(pageHelper);
            mInstance.addCate(myChannel.get(i), "loginCate");

        }
        Log.d("TAG", "setData: " + mShowItems.size());
        // A fresh adapter on the child fragment manager is set each time, and setupWithViewPager
        // rebinds the tab strip to it.
        HomePageAdapter homePageAdapter = new HomePageAdapter(getChildFragmentManager(), mShowItems);
        mViewPager.setAdapter(homePageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    public void setChannelData(ChannelBean channelBean) {
        List<ChannelBean.MyChannelBean> myChannel = channelBean.getMyChannel();
        mListMyChannelBean = channelBean.getMyChannel();
        mOtherChannel = channelBean.getOtherChannel();
        mShowItems.clear();
        pageHelperList.clear();
        mInstance.empty("loginCate");
        for (int i = 0; i < myChannel.size(); i++) {
            NewsListFragment newsListFragment = NewsListFragment.newInstance(myChannel.get(i).getId() + "",i);
            mShowItems.add(new HomeFragmentPage(newsListFragment, myChannel.get(i).getName()));
            pageHelperList.add(new PageHelper());
            mInstance.addCate(myChannel.get(i), "loginCate");

        }
        Log.d("TAG", "setData: " + mShowItems.size());
        HomePageAdapter homePageAdapter = new HomePageAdapter(getChildFragmentManager(), mShowItems);
        mViewPager.setAdapter(homePageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    public void setTask(TaskBean taskBean) {
        mTv_timing.setVisibility(View.VISIBLE);
        if ("ok".equals(taskBean.getStatus())) {
            mCanReceive = false;
            basePresenter.getShiduan();
            shiduan_coin = taskBean.getCoin();
            //距离下一个整点的剩余秒数
            long timeStamp = System.currentTimeMillis() / 1000 % 3600;
            // Example: epoch seconds 1000 give 1000 % 3600 = 1000, so the countdown starts at 2600
            // seconds. At exactly the top of the hour the remainder is 0 and the countdown lasts
            // the full 3600.
            mTv_timing.startCountDown(3600 - timeStamp);
        }else {
            showShiDuan();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostEventBus(SizeMessage sizeMessage) {
        if ("logout".equals(sizeMessage.getMessage())) {
            Log.d(TAG, "onPostEventBus: ");
            loadShow();
            reChannel("cate");
        } else if ("login".equals(sizeMessage.getMessage())) {
            mIv_pack.setVisibility(View.GONE);
            basePresenter.getContentCate(true);

        }
    }

    private void reChannel(String tableName) {
        // initIsShow runs before getChannels on the same table, as in init.
        mInstance.initIsShow(tableName);
        List<ChannelBean.MyChannelBean> channels = mInstance.getChannels(tableName);
        mShowItems.clear();
        pageHelperList.clear();
        for (int i = 0; i < channels.size(); i++) {
            NewsListFragment newsListFragment = NewsListFragment.newInstance(channels.get(i).getId() + "",i);
            mShowItems.add(new HomeFragmentPage(newsListFragment, channels.get(i).getName()));
            pageHelperList.add(new PageHelper());

        }
        Log.d("TAG", "setData: " + mShowItems.size());
        HomePageAdapter homePageAdapter = new HomePageAdapter(getChildFragmentManager(), mShowItems);
        mViewPager.setAdapter(homePageAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    public void setInvite(String url) {

    }

    @Override
    public void setShiDuan(List<NewTestBean> newTestBeans) {
        Log.d(TAG, "setShiDuan: "+newTestBeans.size());
        show();
        ShownewTestBeans.clear();
        ShownewTestBeans.addAll(newTestBeans);
        mAdapter.setNewData(ShownewTestBeans);
    }

    @Override
    protected void init() {
        super.init();
        Log.d(TAG, "init: ");
        // Registers for the login/logout SizeMessage events handled in onPostEventBus. The
        // "remote" argument is only logged.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null){
            String remote = (String) arguments.get("remote");
            Log.d(TAG, "init: "+remote);
        }
        mNetStateLayout = (NetStateLayout) findViewById(R.id.net_state_layout);
        // Retry rechecks reachability, which switches the content state, and then requests the
        // channels again.
        mNetStateLayout.setOnRetryClickListener(new INetErrorView.OnRetryClickListener() {
            @Override
            public void onRetryClicked() {
                isNetConn();
                basePresenter.getContentCate(false);
            }
        });
        View fillStatusBarView = findViewById(R.id.fillStatusBarView);
        // Sets the filler view's height to the status bar height so the content below starts under
        // it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fillStatusBarView.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = ScreenUtils.getStatusHeight(getActivity());
        fillStatusBarView.setLayoutParams(layoutParams);
        // setView must come before the cache rebuild below, because it binds mTabLayout and
        // mViewPager.
        setView();
        isNetConn();
        basePresenter.getContentCate(false);
        String connectWifiSsid = AppUtil.getConnectWifiSsid();
        Log.d(TAG, "connectWifiSsid: "+connectWifiSsid);

        // Whether "cate" and "loginCate" hold rows decides whether pages are built from the cache
        // now or wait for setData.
        mInstance = SQLiteDB.getInstance(getContext());
        mHasChannels = mInstance.HaveData();
        mHasLoginChannels = mInstance.HaveLoginData();
        mTabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        if (mHasChannels) {
            Log.d(TAG, "mb: "+mHasChannels);
            if (isLogin()) {
                tableName = "loginCate";
            }else {
                tableName = "cate";
            }

            // initIsShow is called on the chosen table before its channels are read. Each channel
            // becomes one NewsListFragment, given its id as a string and its tab position.
            mInstance.initIsShow(tableName);
            List<ChannelBean.MyChannelBean> channels = mInstance.getChannels(tableName);
            Log.d(TAG, "mb: "+channels.size());
            for (int i = 0; i < channels.size(); i++) {
                NewsListFragment newsListFragment = NewsListFragment.newInstance(channels.get(i).getId() + "",i);
                mShowItems.add(new HomeFragmentPage(newsListFragment, channels.get(i).getName()));
                PageHelper pageHelper = new PageHelper();
                pageHelper.setShow(false);
                pageHelperList.add(pageHelper);
            }
            Log.d("TAG", "setData: " + mShowItems.size());
            mHomePageAdapter = new HomePageAdapter(getChildFragmentManager(), mShowItems);
            mViewPager.setAdapter(mHomePageAdapter);
            mTabLayout.setupWithViewPager(mViewPager);
        }


    }




    private void setView() {
        // Binds the header views and configures the reward countdown. The start listener clears
        // mCanReceive; the finish listener sets it again and hides the timer. The ids passed to
        // setOnClick are the ones handled in onClick.
        Log.d("resume", "onResume:setView " + TAG);
        mTabLayout = (XTabLayout) findViewById(R.id.tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTv_timing = (CountDownTextView) findViewById(R.id.tv_timing);
        mIv_pack = (ImageView) findViewById(R.id.iv_pack);
        mIv = (ImageView) findViewById(R.id.iv);
        if (isLogin()) {
            // The timer is shown for logged-in users. Otherwise it first appears in setTask.
            mTv_timing.setVisibility(View.VISIBLE);
        }

        GlideUtil.loadGif(getContext(),mIv,R.drawable.ic_countdown_active);
        mTv_timing.setNormalText("领取")
                .setCountDownText("", "")
                .setCloseKeepCountDown(true)
                .setCountDownClickable(false)
                .setShowFormatTime(true)
                .setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownStartListener(new CountDownTextView.OnCountDownStartListener() {
                    @Override
                    public void onStart() {
                        mCanReceive = false;
                    }
                })
                .setOnCountDownTickListener(new CountDownTextView.OnCountDownTickListener() {
                    @Override
                    public void onTick(long leftTime) {

                    }
                })
                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                        mCanReceive = true;
                        mTv_timing.setVisibility(View.GONE);
                    }
                });
        setOnClick(R.id.iv_channel, R.id.ed,R.id.rl_timing,R.id.iv_pack,R.id.iv_icon);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_channel:
                if (isLogin()) {
                    // Until the server's channels have come there is no list to edit.
                    if (mListMyChannelBean == null) {
                        break;
                    }
                    // The dialog listener jumps the pager to the tapped channel position.
                    showDialog(new ChannelDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(View view, int pos) {
                            mViewPager.setCurrentItem(pos);

                        }

                    }, mListMyChannelBean);
                    // Records the current channel ids in List.toString form, for example "[3, 7,
                    // 12]". The dismiss handler in showDialog compares against this value, and it
                    // is set before any dismiss can occur because dismissal only happens later on
                    // the main thread.
                    ArrayList<Integer> list = new ArrayList<>();
                    for (int i = 0; i < mListMyChannelBean.size(); i++) {
                        list.add(mListMyChannelBean.get(i).getId());
                    }

                    mOld = list.toString();
                    Log.d(TAG, "drag end" + mOld);
                }else {
                    goLogin(getContext());
                }

                break;
            case R.id.iv_icon:
                startActivity(new Intent(mActivity, ListActivity.class));

                break;
            case R.id.ed:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("ctype","a");
                startActivity(intent);
                break;
            case R.id.rl_timing:
              // Claims the timed reward when allowed; otherwise shows the "not yet" dialog.
              if (mCanReceive) {
                  basePresenter.task("timeAward");
              }else {
                  showShiDuan();
              }
                break;
            case R.id.iv_pack:
                if (!isLogin()) {
                    startActivity(new Intent(mActivity,LoginActivity.class));
                }
                break;
        }
    }

    private void show() {
        // Opens the reward dialog listing shareable items. Each call creates a new adapter and
        // assigns it to mAdapter, which setShiDuan then fills.
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.alert_dialog).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_new_shiduan_home);
        TextView tv_shiduan = (TextView) window.findViewById(R.id.tv_shiduan);
        tv_shiduan.setText("+"+shiduan_coin+"金币");
        RecyclerView recyclerview = (RecyclerView) window.findViewById(R.id.recyclerview);
        // The layout manager uses the application context rather than the activity.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.mContext, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        mAdapter = new BaseQuickAdapter<NewTestBean,BaseViewHolder>(R.layout.item_shiduan,ShownewTestBeans) {
            @Override
            protected void convert(BaseViewHolder helper, NewTestBean item) {
                ImageView iv = (ImageView) helper.getView(R.id.iv);
                GlideUtil.loadImg(mActivity,iv,item.getPic());
                //标题
                helper.setText(R.id.tv_title,item.getTitle());
                //分享
                helper.addOnClickListener(R.id.tv_share);
                //分享奖励金币
                helper.setText(R.id.tv_share_coin,"分享赚"+item.getCoin()+"金币/位");

            }
        };
        recyclerview.setAdapter(mAdapter);
        recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // A share tap saves the item's picture and title for setShareUrl, requests the
                // item's share URL by its id, and closes the dialog.
                if (view.getId() == R.id.tv_share) {
                    Log.d(TAG, "onItemChildClick: ");

                    mPicUrl = ShownewTestBeans.get(position).getPic();
                    mTitle = ShownewTestBeans.get(position).getTitle();
                    basePresenter.getShare("1","1",ShownewTestBeans.get(position).getId()+"");
                    alertDialog.dismiss();
                }
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        window.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // "More" opens the full list and closes the dialog.
        window.findViewById(R.id.ll_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mActivity,ListActivity.class));
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void setShareUrl(ShareBean shareBean) {
        if ("ok".equals(shareBean.getStatus())) {
            Glide.with(this)
                    .asBitmap()
                    .load(mPicUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            mActivity.shareTo(shareBean.getUrl(), bitmap, ShareUtil.loadApps(), mTitle);
                        }
                    });
        }
    }


    /**
     * Runs on the main looper one second after the first channel load, unless the fragment is
     * destroyed first. It reads the version info that MainActivity holds at that moment and does
     * nothing if it is still null.
     */
    class finishRunnable implements Runnable
    {
        @Override
        public void run() {
            // Logged-out users get the promo image dialog, whose dismissal runs the update check.
            // Logged-in users start the download at once when the server code is higher; for
            // example, installed 5 and server 6 starts it, while 6 and 6 does nothing.
            InitBean.ConfigBean.AndroidNewVersionBean version = mActivity.getVersion();
            if (version != null ) {
                mNewVersionCode = version.getVersion();
                mDowUrl = version.getDowUrl();
                mContent = version.getContent();
                mUpgrade = version.getUpgrade();
                Log.d(TAG, "isLogin: "+mNewVersionCode);
                if (!isLogin()) {
                    showImageDialog();
                }else {
                    if (mNewVersionCode > mVersionCode) {
                        downApk(mContent, mDowUrl);
                    }
                }

            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    private void showShiDuan() {
        // Shown when the reward is not yet claimable. It shares mAlertDialog and mWindow with
        // showImageDialog, so opening either replaces the other's reference.
        mAlertDialog = new AlertDialog.Builder(getActivity(), R.style.alert_dialog).create();
        mAlertDialog.show();
        mWindow = mAlertDialog.getWindow();
        mWindow.setContentView(R.layout.dialog_red_home);
        TextView tv = (TextView) mWindow.findViewById(R.id.tv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
    }

    private void showImageDialog() {
        // Promo dialog for logged-out users. Dialog.cancel also dismisses the dialog, so the
        // dismiss listener runs after both the image tap and the close button.
        mAlertDialog = new AlertDialog.Builder(getActivity(), R.style.alert_dialog).create();
        mAlertDialog.show();
        mWindow = mAlertDialog.getWindow();
        mWindow.setContentView(R.layout.dialog_image_red);
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // Runs on any dismissal: starts the download if the server version is newer, then
                // shows the login red-packet icon.
                if (mNewVersionCode > mVersionCode) {
                    downApk(mContent, mDowUrl);
                }
                loadShow();

            }
        });
        ImageView iv = (ImageView) mWindow.findViewById(R.id.iv);
        ImageView ivClose = (ImageView) mWindow.findViewById(R.id.iv_close);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: 点击了新手红包");
                // Cancelling before starting LoginActivity still runs the dismiss listener above.
                mAlertDialog.cancel();
                startActivity(new Intent(mActivity, LoginActivity.class));
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mAlertDialog.dismiss();

            }
        });
    }

    /**
     * Shows the animated login red-packet icon in the header.
     */
    private void loadShow() {
        Log.d(TAG, "loadShow: ");
        mIv_pack.setVisibility(View.VISIBLE);
        GlideUtil.loadGif(getContext(),mIv_pack,R.drawable.icon_tip_login_redbong);
    }

    private ChannelDialog showDialog(ChannelDialog.SelectDialogListener listener, List<ChannelBean.MyChannelBean> list) {
        // Opens the channel editor with the user's and the other channels. On dismiss the edited
        // order is sent to the presenter only when it changed.
        ChannelDialog dialog = new ChannelDialog(getActivity(), R.style.transparentFrameWindowStyle,
                listener, list, mOtherChannel);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog2) {

                //获取到拖动排序之后的集合
                String newList = dialog.getNewList();
                // The check only finds "no change" when getNewList returns the same List.toString
                // form that onClick stored in mOld.
                if (mOld.equals(newList)) {
                    return;
                }
                // An empty selection is sent as the value -100 rather than an empty list.
                if (newList.equals("[]")) {
                    newList = "[-100]";
                }
                // Strips the brackets: "[3, 7]" becomes "3, 7", and "[-100]" becomes "-100".
                newList = newList.substring(1, newList.length() - 1);
                Log.d(TAG, "onDismiss: " + newList);

                basePresenter.newChannel("channelEdit", newList);
            }
        });
        return dialog;
    }

    public void isNetConn() {
        // Content state 1 when the network is unreachable, 3 otherwise.
        if (!AppUtil.isNetworkReachable(getContext())) {
            mNetStateLayout.setContentState(1);
        }else {
            mNetStateLayout.setContentState(3);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
        // The version check posted after the first channel load needs this fragment's activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Glide's clearMemory must be called on the main thread, so it is skipped on any other
        // thread.
        if (Util.isOnMainThread()) {
            Glide.get(getContext()).clearMemory();
        }
    }


    private void downApk(final String message, final String apkUrl) {
        // Each call starts a new thread.
        new Thread(new DownApk(message, apkUrl)).start();
    }

    private void showUpdataDialog(String mContent, String mData, int mIsForce) {
        // A mIsForce of 1 makes the dialog non-cancelable, so download is the only way out. The
        // button installs whatever file DownApk last assigned to mApkFile.
        final AlertDialog dialog = new AlertDialog.Builder(getContext(),R.style.alert_dialog).create();
        if (mIsForce == 1) {
            dialog.setCancelable(false);
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_updata);
        TextView tv_des = (TextView) window.findViewById(R.id.tv_des);
        tv_des.setText(mContent);
        window.findViewById(R.id.tv_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                installApk(mApkFile);
            }
        });
    }

    private boolean isSignedUpdate(File apkFile) {
        // Returns true only when the file exists, parses as an archive of this same package,
        // carries at least one signature, and its signature array equals the installed app's.
        // Arrays.equals compares element by element and is order-sensitive. Any parse failure or a
        // missing installed package gives false.
        if (apkFile == null || !apkFile.isFile()) {
            return false;
        }
        PackageManager pm = mActivity.getPackageManager();
        String packageName = mActivity.getPackageName();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !packageName.equals(archive.packageName) || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(File apkFile) {
        // The file is checked again at install time, so a file that changed after DownApk's check
        // is deleted instead of installed.
        if (!isSignedUpdate(apkFile)) {
            Log.d(TAG, "installApk: signature mismatch");
            if (apkFile != null) {
                apkFile.delete();
            }
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(getContext(), "com.pelvavia.www.fileprovider", apkFile);
        } else {
            data = Uri.fromFile(apkFile);
        }
        Log.d(TAG, "installApk: " + data);
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Lets other code read the per-page PageHelpers; the live list is returned.
     */
    public ArrayList<PageHelper> getPageHelperList() {
        return pageHelperList;
    }

    public class DownApk implements Runnable {

        private String mDesc;
        private String mApkUrl;

        public DownApk(String mDesc, String mApkUrl) {
            this.mDesc = mDesc;
            this.mApkUrl = mApkUrl;
        }

        @Override
        public void run() {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // The request runs before the existing-file check, so a reused file still opens
                // the response body, which is then closed without being read.
                Response response = new OkHttpClient().newCall(new Request.Builder().get().url(mApkUrl).build()).execute();
                is = response.body().byteStream();
                Log.d("maxProgress", response.body().contentLength() + "");
                // Saved in the external storage root under the version code; for example, version
                // 6 gives "huocheng6.apk". A file already there is reused only if it passes the
                // signature check; otherwise it is deleted and downloaded again.
                mApkFile = new File(Environment.getExternalStorageDirectory(), "huocheng" + mNewVersionCode + ".apk");
                if (mApkFile.exists() && isSignedUpdate(mApkFile)) {
                    Log.d(TAG, "run: 存在文件");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showUpdataDialog(mDesc, mApkUrl,mUpgrade);

                        }
                    });
                } else {
                    if (mApkFile.exists()) {
                        mApkFile.delete();
                    }
                    fos = new FileOutputStream(mApkFile);
                    int len = 0;
                    int total = 0;
                    byte[] buf = new byte[1024];
                    // Copies the body in 1024-byte chunks. total is used only for logging.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        total += len;
                        Log.d("down", total + "");
                    }
                    fos.flush();
                    // An error body or a corrupted download does not parse as a signed archive of
                    // this package, so it is deleted and no dialog is shown. The finally block
                    // still closes the streams.
                    if (!isSignedUpdate(mApkFile)) {
                        Log.d(TAG, "run: signature mismatch");
                        mApkFile.delete();
                        return;
                    }
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showUpdataDialog(mDesc, mApkUrl,mUpgrade);
                        }
                    });
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeIo(is, fos);
            }
        }

        private void closeIo(Closeable... closeables) {
            // Closes each non-null stream and logs a failure, so one failed close does not stop
            // the others.
            for (int i = 0; i < closeables.length; i++) {
                if (closeables[i] != null) {
                    try {
                        closeables[i].close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }


    }



}
