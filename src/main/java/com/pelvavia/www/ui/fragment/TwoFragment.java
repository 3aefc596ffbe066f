/*
 * Hosts a scrollable tab bar over a ViewPager of video list pages, one page per channel in the
 * user's channel list returned by the server. init sizes a status-bar spacer, wires the channel
 * and search buttons, checks connectivity and asks the presenter for the channels. setData or
 * setChannel then rebuilds every page, along with a parallel PageHelper list, from scratch. When a
 * token is saved, the channel button opens a channel dialog. On dismissal the new id list goes to
 * the presenter, but only if it differs from the list captured when the dialog opened.
 */
package com.pelvavia.www.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.pelvavia.www.MainActivity;
import com.pelvavia.www.R;
import com.pelvavia.www.adapter.HomePageAdapter1;
import com.pelvavia.www.adapter.PageHelper;
import com.pelvavia.www.base.BaseMvpFragment;
import com.pelvavia.www.contract.TwoContract;
import com.pelvavia.www.loadingpage.INetErrorView;
import com.pelvavia.www.loadingpage.NetStateLayout;
import com.pelvavia.www.model.bean.ChannelBean;
import com.pelvavia.www.presenter.TwoPresenter;
import com.pelvavia.www.ui.HomeFragmentPage;
import com.pelvavia.www.ui.activity.LoginActivity;
import com.pelvavia.www.ui.activity.SearchActivity;
import com.pelvavia.www.utils.AppUtil;
import com.pelvavia.www.utils.SPUtils;
import com.pelvavia.www.utils.ScreenUtils;
import com.pelvavia.www.view.ChannelDialog;

import java.util.ArrayList;
import java.util.List;

public class TwoFragment extends BaseMvpFragment<TwoPresenter> implements TwoContract.IView {
    private List<HomeFragmentPage> mShowItems = new ArrayList<>();
    /**
     * mMyChannel and mOtherChannel are filled only by setData or setChannel. mMyChannel stays null
     * until the first response, and the channel button checks for that.
     */
    private List<ChannelBean.MyChannelBean> mMyChannel;
    private List<ChannelBean.OtherChannelBean> mOtherChannel;
    private ViewPager mViewPager;
    private NetStateLayout mNetStateLayout;
    private XTabLayout mXTabLayout;
    /**
     * String form of the channel id list taken when the dialog opens, for example "[3, 7, 12]". It
     * is compared with the dialog's list on dismissal.
     */
    private String mOld;
    private MainActivity mActivity;
    /**
     * Public and also returned by getPageHelperList. After each rebuild its size and order follow
     * mShowItems.
     */
    public ArrayList<PageHelper> pageHelperList = new ArrayList<>();


    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void init() {
        super.init();
        mActivity = (MainActivity) getActivity();
        View fillStatusBarView = findViewById(R.id.fillStatusBarView);
        mNetStateLayout = findViewById(R.id.net_state_layout);
        // Retry repeats the connectivity check and then requests the channels again, the same two
        // steps that end init.
        mNetStateLayout.setOnRetryClickListener(new INetErrorView.OnRetryClickListener() {
            @Override
            public void onRetryClicked() {
                isNetConn();
                basePresenter.getVideoCate();
            }
        });

        // The cast requires the spacer's parent in fragment_two to be a LinearLayout, otherwise it
        // throws ClassCastException. The spacer's height is then set to the status bar height.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fillStatusBarView.getLayoutParams();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = ScreenUtils.getStatusHeight(getActivity());
        fillStatusBarView.setLayoutParams(lp);
        // setView finds the tab bar and pager before the request below, because its response uses
        // both.
        setView();
        isNetConn();
        basePresenter.getVideoCate();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("resume", "onResume: Twofragment");
    }

    private void setView() {
        mXTabLayout = findViewById(R.id.tabLayout);
        mXTabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
        mViewPager = findViewById(R.id.viewPager_two);
        setOnClick(new int[]{R.id.iv_channel, R.id.iv_search});
    }

    @Override
    public void setData(ChannelBean channelBean) {
        // Sets state 3, the same state isNetConn chooses when the network is reachable, so a
        // successful response overrides whatever the earlier check set.
        mNetStateLayout.setContentState(3);
        mMyChannel = channelBean.getMyChannel();
        mOtherChannel = channelBean.getOtherChannel();
        int size = mMyChannel.size();//得到全部标题的长度
        // pageHelperList stays index-aligned with mShowItems: one PageHelper per channel, each
        // starting hidden.
        mShowItems.clear();
        pageHelperList.clear();
        for (int i = 0; i < size; i++) {
            // The channel id is passed as a string ("" + 12 gives "12") together with the page
            // index.
            VideoListFragment fragment = VideoListFragment.newInstance("" + mMyChannel.get(i).getId(), i);
            mShowItems.add(new HomeFragmentPage(fragment, mMyChannel.get(i).getName()));
            PageHelper pageHelper=new PageHelper();
            pageHelper.setShow(false);
            pageHelperList.add(pageHelper);
        }

        Log.d("TAG", "setData: " + mShowItems.size());
        // A new adapter is built on each call, so the previous pages are replaced rather than
        // merged. The pages are this fragment's children, kept and restored with it.
        HomePageAdapter1 homePageAdapter = new HomePageAdapter1(getChildFragmentManager(), mShowItems);

        mViewPager.setAdapter(homePageAdapter);

        // Tabs are linked after the new adapter is set, so they are built from the rebuilt pages.
        mXTabLayout.setupWithViewPager(mViewPager);

        homePageAdapter.notifyDataSetChanged();


    }

    @Override
    public void setChannel(ChannelBean channelBean) {
        // Rebuilds the pages the same way setData does, but leaves the state layout unchanged and
        // makes no extra notifyDataSetChanged call.
        mMyChannel = channelBean.getMyChannel();
        mOtherChannel = channelBean.getOtherChannel();
        int size = mMyChannel.size();//得到全部标题的长度
        mShowItems.clear();
        pageHelperList.clear();
        for (int i = 0; i < size; i++) {
            VideoListFragment fragment = VideoListFragment.newInstance("" + mMyChannel.get(i).getId(), i);
            mShowItems.add(new HomeFragmentPage(fragment, mMyChannel.get(i).getName()));
            PageHelper pageHelper=new PageHelper();
            pageHelper.setShow(false);
            pageHelperList.add(pageHelper);
        }

        Log.d("TAG", "setData: " + mShowItems.size());
        HomePageAdapter1 homePageAdapter = new HomePageAdapter1(getChildFragmentManager(), mShowItems);
        mViewPager.setAdapter(homePageAdapter);
        mXTabLayout.setupWithViewPager(mViewPager);

    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_two;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_channel:
                String token = (String) SPUtils.get(getActivity(), "token", "");
                // An empty saved token sends the user to login instead of opening the channel
                // dialog, which waits for the server's channels.
                if ("".equals(token)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else if (mMyChannel != null) {
                    // Picking an item jumps the pager to that position, which matches the page
                    // index because the pages follow mMyChannel order.
                    showDialog(new ChannelDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            mViewPager.setCurrentItem(position);
                        }
                    }, mMyChannel);
                    // mOld is built after show() returns and before the user can dismiss the
                    // dialog, so the dismiss listener compares against the order at opening.
                    List<Integer> list = new ArrayList<>();
                    for (int i = 0; i < mMyChannel.size(); i++) {
                        list.add(mMyChannel.get(i).getId());
                    }
                    mOld = list.toString();
                    Log.d("old", "drag end" + mOld);
                }
                break;
            case R.id.iv_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Passes "v" as ctype, the same value editChannel is given when channels change.
                intent.putExtra("ctype", "v");
                startActivity(intent);
                break;
        }
    }

    /**
     * The parameter shadows the field of the same name, while the other channels come from the
     * field. The dismiss listener is attached after the dialog is shown.
     */
    private ChannelDialog showDialog(ChannelDialog.SelectDialogListener listener, List<ChannelBean.MyChannelBean> mMyChannel) {
        ChannelDialog dialog = new ChannelDialog(getActivity(), R.style.transparentFrameWindowStyle, listener, mMyChannel, mOtherChannel);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog2) {
                String newList = dialog.getNewList();
                // Equal strings mean nothing changed and nothing is sent. Otherwise substring
                // drops the first and last characters, so a bracketed list such as "[7, 3, 12]"
                // goes out as "7, 3, 12".
                if (mOld.equals(newList)) {
                } else {
                    basePresenter.editChannel("v", newList.substring(1, newList.length() - 1));
                }
            }
        });
        return dialog;
    }

    //判断网络状态
    public void isNetConn() {
        // State 1 when no network is reachable, otherwise 3. Both init and retry run this before
        // requesting channels.
        if (!AppUtil.isNetworkReachable(getContext())) {
            mNetStateLayout.setContentState(1);
        } else {
            mNetStateLayout.setContentState(3);
        }
    }

    public ArrayList<PageHelper> getPageHelperList(){
        return pageHelperList;
    }
}
