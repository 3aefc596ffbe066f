/*
 * Drives the profile tab of the main screen: it wires click handlers to the account, wallet,
 * message and invite entries, asks the presenter for the user record whenever the tab becomes
 * visible or is pulled to refresh, and renders the reply in setUserInfo. setUserInfo also compares
 * the new daily coin count with the one already on screen. A rise pops a card showing the gain,
 * shrinks it, then flies an image of it along a curve to the wallet area before the counter
 * updates. Banner records from the presenter feed a clickable carousel that reports clicks and
 * opens links in a browser. Fields set from the last user record, such as mTodaySgin and
 * mReadtime, decide what a tap on the treasure icon does.
 */
package com.pelvavia.www.ui.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvavia.www.MainActivity;
import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpFragment;
import com.pelvavia.www.base.MyApplication;
import com.pelvavia.www.contract.MeContract;
import com.pelvavia.www.model.bean.IsGzBean;
import com.pelvavia.www.model.bean.SelfGuangBean;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.model.bean.UserBean;
import com.pelvavia.www.presenter.MePresenter;
import com.pelvavia.www.ui.activity.FeedBackActivity;
import com.pelvavia.www.ui.activity.HalfPageActivity;
import com.pelvavia.www.ui.activity.LoginActivity;
import com.pelvavia.www.ui.activity.MyCommentActivity;
import com.pelvavia.www.ui.activity.PackageActivity;
import com.pelvavia.www.ui.activity.SettingActivity;
import com.pelvavia.www.ui.activity.TixianActivity;
import com.pelvavia.www.ui.activity.UserInfoActivity;
import com.pelvavia.www.ui.activity.WebActivity;
import com.pelvavia.www.utils.AppUtil;
import com.pelvavia.www.utils.GlideBannerImageLoader;
import com.pelvavia.www.utils.GlideUtil;
import com.pelvavia.www.utils.SPUtils;
import com.pelvavia.www.utils.ScreenUtils;
import com.pelvavia.www.view.CountDownTextView;
import com.pelvavia.www.view.MStatusDialog;
import com.robinhood.ticker.TickerView;
import com.uniplay.adsdk.AdBannerListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements the presenter's view callbacks (setUserInfo, setBanner, setTask, setIsGz) and a
 * banner ad listener whose callbacks are left empty.
 */
public class FourFragment extends BaseMvpFragment<MePresenter> implements MeContract.IView, AdBannerListener {

    private static final String TAG = FourFragment.class.getSimpleName();

    /**
     * Invite code from the last user record, shown in the invite label and copied to the clipboard
     * on tap.
     */
    private String mInviteCode;
    private TextView mTv_totleCoin;
    private TextView mTv_money;
    private TextView mTv_name;
    private RelativeLayout mRl_root;
    private CardView mCardView;
    private ImageView mIv_head;
    private TextView mTv_invite;
    private TextView mTv_new;
    private int mCoin;
    /**
     * Divisor that turns raw coins into the displayed total. It starts at 1 so the logged-out path
     * in onVisible divides by a non-zero value before any user record has arrived.
     */
    private int mRate = 1;
    private TickerView mTv_todayCoin;
    /**
     * Today's coin count from the latest user record. When it grew, the ticker only receives it
     * after the fly animation ends.
     */
    private int mTodaycoin;
    /**
     * Gain over the count previously shown, printed on the pop-up card as +N金币.
     */
    private int mNewCoin;
    private TextView mTv_today_readTime;
    /**
     * Today's read time as received. setUserInfo shows it divided by 60. Zero makes the treasure
     * tap show the prompt dialog instead of switching tab.
     */
    private int mReadtime;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private List<String> imgs = new ArrayList<>();
    private Banner mBanner;
    private View mViewG;
    private PathMeasure mPathMeasure;
    /**
     * Reused buffer that getPosTan fills with the x,y point on the fly path on each animation
     * frame.
     */
    private float[] mCurrentPosition = new float[2];
    private CountDownTextView mCountDownTextView;
    private UserBean.UserInfoBean myInfo;
    /**
     * Whether the user has signed in today, taken from the sign part of the user record. It picks
     * the treasure icon's look and its tap action.
     */
    private boolean mTodaySgin;
    private boolean mBox;
    private TextView mTv_sign;
    private ImageView mIv_treasure;
    private AlertDialog mAlertDialog;
    private MainActivity mActivity;
    public static final String COL = "member/collectList";
    public static final String HIS = "member/readList";
    public static final String COM = "member/commentList";
    public static final String QUE = "member/questionList";
    public static final String ANS = "member/feedback";
    public static final String PACKAGE = "member/mypackage";
    public static final String DUIHUAN = "tixian/index";
    public static final String RED = "tixian/tixianlist";
    public static final String GONG = "/member/concern";
    public static final String MYMSG = "/member/notices";
    /**
     * Banner records kept in the same order as imgs, so a carousel click position indexes both.
     */
    private List<SelfGuangBean> ShowBanner = new ArrayList<>();

    @Override
    protected int layoutRes() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * Also called from onVisible when basePresenter is still null. Casts the host to MainActivity,
     * so the fragment must sit inside that activity or the cast throws.
     */
    @Override
    protected void init() {
        super.init();
        Log.d(TAG, "init: ");
        mActivity = (MainActivity) getActivity();
        setView();
    }

    /**
     * Looks up every view and installs the listeners. It must run before setUserInfo or onVisible
     * touch the view fields, which stay null until then.
     */
    private void setView() {
        mTv_sign = (TextView) findViewById(R.id.tv_sign);
        // These ids are handled by the onClick switch below.
        setOnClick(R.id.iv_setting, R.id.rl, R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4, R.id.tv_duihuan,
                R.id.tv_red, R.id.tv_package, R.id.iv_msg, R.id.tv_invite, R.id.iv_head, R.id.iv_treasure,
                R.id.group, R.id.group1, R.id.tv1, R.id.tv2, R.id.tv4, R.id.tv5, R.id.tv_invite_code
                , R.id.rl_root);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scroll);

        mBanner = (Banner) findViewById(R.id.banner);
        mBanner.setImageLoader(new GlideBannerImageLoader());
        // Rounds the carousel corners with a 14dp outline clip. The helper does nothing below
        // Lollipop.
        setClipViewCornerRadius(mBanner, ScreenUtils.dip2px(getActivity(), 14));
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes ShowBanner, which setBanner fills in the same order as the
                // image list.
                SelfGuangBean guangBean = ShowBanner.get(position);

                // Reports the click with the banner's area, id and title, the device IP and the
                // host's dx/dy values before trying to open the link.
                basePresenter.report(guangBean.getArea(), AppUtil.getIPAddress(mActivity), mActivity.dx, mActivity.dy, System.currentTimeMillis(), guangBean.getId(), "self", guangBean.getTitle());
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(guangBean.getUrl());
                    intent.setDataAndType(content_url, "text/html");
                    intent.addCategory("android.intent.category.BROWSABLE");
                    // Starts the browser intent only if some activity can handle it. Any exception
                    // from parsing or starting is only printed.
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.new_end));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no stored token the spinner stops at once. Otherwise it keeps spinning
                // until setUserInfo clears it.
                String token = (String) SPUtils.get(getContext(), "token", "");
                if (token.equals("")) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    basePresenter.getUserInfo(token);
                }
            }
        });
        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (mSwipeRefreshLayout != null) {
                        // Pull-to-refresh is enabled only while the scroll view is at the very
                        // top, so a downward drag inside the page scrolls instead of refreshing.
                        mSwipeRefreshLayout.setEnabled(scrollView.getScrollY() == 0);
                    }
                }
            });
        }

        mTv_name = (TextView) findViewById(R.id.name);
        mIv_head = (ImageView) findViewById(R.id.iv_head);
        mTv_invite = (TextView) findViewById(R.id.tv_invite_code);
        mTv_money = (TextView) findViewById(R.id.tv);
        mCardView = (CardView) findViewById(R.id.cardView);
        mRl_root = (RelativeLayout) findViewById(R.id.rl_root);
        mTv_new = (TextView) findViewById(R.id.tv_num);
        mTv_totleCoin = (TextView) findViewById(R.id.tv1);
        mTv_todayCoin = (TickerView) findViewById(R.id.tv4);
        mTv_today_readTime = (TextView) findViewById(R.id.tv7);
        mViewG = findViewById(R.id.group1);
        mIv_treasure = (ImageView) findViewById(R.id.iv_treasure);
        mCountDownTextView = (CountDownTextView) findViewById(R.id.tv_countDown);

        String token = (String) SPUtils.get(getContext(), "token", "");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group:
                Intent intent = new Intent();
                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("url", "https://service.example/appweb/member/mypackage");
                skip(intent);
                break;
            case R.id.group1:
                intent = new Intent();
                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("url", "https://service.example/appweb/member/mypackage");
                skip(intent);
                break;
            case R.id.tv1:
            case R.id.tv2:
            case R.id.tv4:
            case R.id.tv5:
            case R.id.tv_package:
                intent = new Intent();
                intent.setClass(getActivity(), PackageActivity.class);
                skip(intent);
                break;

            case R.id.tv_duihuan:
                // The answer arrives asynchronously in setIsGz, which chooses between the withdraw
                // screen and a QR page.
                basePresenter.isGz();
                break;

            case R.id.rl2:
                intent = new Intent();
                intent.setClass(getActivity(), MyCommentActivity.class);
                skip(intent);
                break;
            case R.id.rl3:
                intent = new Intent();
                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("url", "https://service.example/appweb/member/questionList");
                skip(intent);
                break;

            case R.id.rl:
                intent = new Intent();
                intent.setClass(getActivity(), HalfPageActivity.class);
                // The type extra tells the HalfPageActivity entries apart: 1 and 2 for these rows,
                // 3 for iv_msg, 4 for tv_red.
                intent.putExtra("type", 1);
                skip(intent);
                break;
            case R.id.rl1:
                intent = new Intent();
                intent.setClass(getActivity(), HalfPageActivity.class);
                intent.putExtra("type", 2);
                skip(intent);
                break;

            case R.id.iv_msg:
                intent = new Intent();
                intent.setClass(getActivity(), HalfPageActivity.class);
                intent.putExtra("type", 3);
                skip(intent);
                break;

            case R.id.iv_head:

                String token = (String) SPUtils.get(getActivity(), "token", "");
                if (token.equals("")) {
                    intent = new Intent();
                    intent.setClass(getContext(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                intent = new Intent(getContext(), UserInfoActivity.class);
                // Passes the last loaded user record, which is still null if no setUserInfo call
                // has happened yet.
                intent.putExtra("info", myInfo);
                startActivity(intent);

                break;
            case R.id.iv_treasure:
                // When logged in: if signed in today, open the invite page. If not signed in and
                // read time is zero, show the prompt dialog. Otherwise switch the host's tab host
                // to index 2.
                if (isLogin()) {
                    if (mTodaySgin) {
                        intent = new Intent();
                        intent.setClass(getActivity(), WebActivity.class);
                        intent.putExtra("url", "https://service.example/appweb//member/yaoqing");
                        skip(intent);
                    } else {
                        if (mReadtime == 0) {
                            showQiandaoPre();
                            return;
                        } else {
                            mActivity.mFragmentTabHost.setCurrentTab(2);
                        }
                    }
                } else {
                    goLogin(getActivity());
                }

                break;
            case R.id.rl_root:
                break;
            case R.id.tv_invite_code:
                if (isLogin()) {
                    ClipboardManager myClipboard;
                    myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The code is wrapped between #@ and @# markers before it is copied.
                    myClipboard.setText("#@" + mInviteCode + "@#");
                    showTipMsg("剪贴板已获得邀请码");
                } else {
                    goLogin(getActivity());

                }
                break;
            case R.id.tv_invite:
                intent = new Intent();
                intent.setClass(getActivity(), WebActivity.class);
                intent.putExtra("url", "https://service.example/appweb//member/yaoqing");
                skip(intent);

                break;

            case R.id.tv_red:
                intent = new Intent();
                intent.setClass(getActivity(), HalfPageActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("", 4);
                skip(intent);
                break;
            case R.id.rl4:
                intent = new Intent();
                intent.setClass(getActivity(), FeedBackActivity.class);
                skip(intent);
                break;

            case R.id.iv_setting:
                // Reads the token straight from MyApplication's shared preferences. An empty
                // string counts as logged out and opens login instead of settings.
                String token1 = MyApplication.mSharedPreferences.getString("token", "");
                if (token1.equals("")) {
                    intent = new Intent();
                    intent.setClass(getContext(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), SettingActivity.class));

                }

                break;
            default:
                break;
        }
    }

    /**
     * The content view is set after show(), because AlertDialog installs its own layout when first
     * shown and would replace one set earlier. The dialog's button switches the host to tab 0 and
     * closes it.
     */
    private void showQiandaoPre() {
        mAlertDialog = new AlertDialog.Builder(getActivity(), R.style.alert_dialog).create();
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        window.setContentView(R.layout.dialog_qiandao_pre);
        window.findViewById(R.id.tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.mFragmentTabHost.setCurrentTab(0);
                mAlertDialog.dismiss();
            }
        });

    }

    /**
     * Starts the intent only when logged in. Otherwise goLogin takes over and the given intent is
     * dropped.
     */
    private void skip(Intent intent) {
        if (isLogin()) {
            startActivity(intent);
        } else {
            goLogin(getActivity());

        }
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdShow(Object o) {

    }

    @Override
    public void onAdError(String s) {

    }

    /**
     * Flies a 100x100 px copy of the coin card from the card's centre to a point a quarter across
     * the bottom edge of mViewG. A one-second quadratic curve is traced through PathMeasure.
     */
    private void addGoodToCar(Bitmap bitmap) {
        final ImageView mIvGoods = new ImageView(getActivity());
        mIvGoods.setImageDrawable(new BitmapDrawable(bitmap));
        int mImgaeW = 100;
        int mImageH = 100;
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mImgaeW, mImageH);
        // Added with no layout rules, so the copy sits at the root's top-left. The translations
        // set below therefore equal its position within the root.
        mRl_root.addView(mIvGoods, params);


        // Window coordinates of root, card and target are turned into root-relative ones by
        // subtracting the root's location.
        int[] mRootLocation = new int[2];
        mRl_root.getLocationInWindow(mRootLocation);
        int[] mStartLocation = new int[2];
        mCardView.getLocationInWindow(mStartLocation);
        int[] mEndLocation = new int[2];
        mViewG.getLocationInWindow(mEndLocation);

        float mStartX = mStartLocation[0] - mRootLocation[0] + mCardView.getWidth() / 2;
        float mStartY = mStartLocation[1] - mRootLocation[1] + mCardView.getHeight() / 2;
        float mEndX = mEndLocation[0] - mRootLocation[0] + mViewG.getWidth() / 4;
        float mEndY = mEndLocation[1] - mRootLocation[1] + mViewG.getHeight();
        // The control point sits at mid x and at the start height, so the path leaves horizontally
        // and bends toward the end. For example, start (300,200) and end (100,600) give control
        // (200,200).
        float mControlX = (mStartX + mEndX) / 2;
        float mControlY = mStartY;

        Path path = new Path();
        path.moveTo(mStartX, mStartY);
        path.quadTo(mControlX, mControlY, mEndX, mEndY);
        mPathMeasure = new PathMeasure(path, false);
        // Animates the distance along the path from 0 to its full length over 1000 ms. The linear
        // interpolator gives constant speed along the curve.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float mLen = (float) valueAnimator.getAnimatedValue();
                // Writes the point at that distance into mCurrentPosition. No tangent is
                // requested.
                mPathMeasure.getPosTan(mLen, mCurrentPosition, null);
                mIvGoods.setTranslationX(mCurrentPosition[0]);
                mIvGoods.setTranslationY(mCurrentPosition[1]);

            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

                // Hides the real card while its copy flies.
                mCardView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Removes the temporary copy, and only now shows the new daily total in the
                // ticker.
                mRl_root.removeView(mIvGoods);

                mTv_todayCoin.setText(mTodaycoin + "");


            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.start();
        mCardView.setVisibility(View.INVISIBLE);

    }

    @Override
    public void setUserInfo(UserBean userBean) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Banners are requested after every user record, so the carousel refreshes together with
        // the profile.
        basePresenter.banner();
        myInfo = userBean.getUserInfo();
        mTv_name.setText(myInfo.getName() + "");
        GlideUtil.loadCircleImage(getContext(), myInfo.getHead_img() + "", mIv_head);
        mInviteCode = myInfo.getMycode();
        mTv_invite.setText("我的邀请码:" + mInviteCode);
        mCoin = userBean.getCoin();
        mRate = userBean.getRate();
        mTodaycoin = userBean.getTodaycoin();
        // Total shown is coin / rate, rounded to 2 places half-up. BigDecimal.valueOf rounds the
        // decimal the double prints as, so 201 / 200 shows as 1.01. doubleValue() plus string
        // concatenation also drops trailing zeros: 12.50 shows as "12.5".
        double total = (double) mCoin / (double) mRate;
        double roundedTotal = BigDecimal.valueOf(total).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        mReadtime = userBean.getReadtime();
        // Read time is divided by 60 and rounded to two places half-up: 90 becomes 1.5, 100
        // becomes 1.67.
        double roundedReadTime = new BigDecimal(mReadtime / 60d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        mTv_today_readTime.setText(roundedReadTime + "");

        mTv_totleCoin.setText(roundedTotal + "");
        // An empty ticker means first load, so the count is shown directly. Otherwise the ticker
        // must hold an integer, the previous count. For example, shown 30 and new 50 give +20金币,
        // and the ticker keeps 30 until the fly ends. After onVisible's logged-out reset to 0, any
        // positive count animates.
        if ("".equals(mTv_todayCoin.getText().toString().trim())) {
            mTv_todayCoin.setText(mTodaycoin + "");
        } else {
            int coinAfterRead = Integer.parseInt(mTv_todayCoin.getText().toString().trim());
            if (mTodaycoin > coinAfterRead) {
                mCardView.setVisibility(View.VISIBLE);
                mNewCoin = mTodaycoin - coinAfterRead;
                mTv_new.setText("+" + mNewCoin + "金币");
                show();

            } else {
                // An equal or lower count is written straight away, with no animation.
                mTv_todayCoin.setText(mTodaycoin + "");
            }
        }


        UserBean.SignBean signBean = userBean.getSign();
        mTodaySgin = signBean.isTodaySgin();
        mBox = signBean.isBox();
        int boxTime = signBean.getBoxTime();
        // Signed in today: hide the sign label, start the countdown from boxTime with seconds as
        // its interval unit and 可领取 as its normal text, and choose the active or inactive treasure
        // image from mBox.
        if (mTodaySgin) {
            mCountDownTextView.setVisibility(View.VISIBLE);
            mTv_sign.setVisibility(View.INVISIBLE);
            mCountDownTextView.startCountDown(boxTime);
            mCountDownTextView
                    .setNormalText("可领取")
                    .setCountDownText("", "")
                    .setCountDownClickable(false)
                    .setShowFormatTime(true)
                    .setIntervalUnit(TimeUnit.SECONDS)
                    .setOnCountDownStartListener(new CountDownTextView.OnCountDownStartListener() {
                        @Override
                        public void onStart() {

                        }
                    }).setOnCountDownTickListener(new CountDownTextView.OnCountDownTickListener() {
                @Override
                public void onTick(long millisUntilFinished) {

                }
            }).setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                @Override
                public void onFinish() {

                }
            });

            if (mBox) {
                Glide.with(this).load(R.drawable.ic_treasure_active).into(mIv_treasure);
            } else {
                Glide.with(this).load(R.drawable.ic_treasure_negative).into(mIv_treasure);

            }

        } else {
            // Not signed in today: show the 签到 label over the sign-in background on the treasure
            // icon and hide the countdown.
            mTv_sign.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.ic_signin_bg).into(mIv_treasure);
            mCountDownTextView.setVisibility(View.INVISIBLE);
            mTv_sign.setText("签到");
        }


    }

    /**
     * After a one-second start offset, shrinks the card to 30% around its centre over two seconds,
     * and the scale is not kept. On end it hands an image of the card to addGoodToCar, so pop,
     * shrink and fly together take about four seconds.
     */
    private void show() {
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation animation = new ScaleAnimation(1f, 0.3f, 1f, 0.3F, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(2000);
        animationSet.addAnimation(animation);
        animationSet.setFillAfter(false);
        animationSet.setStartOffset(1000);
        mCardView.startAnimation(animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int[] location = new int[2];
                mCardView.getLocationInWindow(location);
                Log.d("location", location[0] + "  " + location[1]);
                mCardView.setVisibility(View.INVISIBLE);
                // Hides the card and passes its drawing-cache bitmap on to the fly animation.
                addGoodToCar(convertViewToBitmap(mCardView));

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Shows a dialog with the coin layout, setting the content after show() as showQiandaoPre
     * does.
     */
    private void showNewDialog() {
        Dialog dialog = new AlertDialog.Builder(getActivity(), R.style.alert_dialog_me).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_coin_me_layout);

    }

    @Override
    public void setBanner(List<SelfGuangBean> datalist) {
        Log.d(TAG, "setBanner: " + datalist.size());
        if (datalist.size() == 0) {
            mBanner.setVisibility(View.GONE);
        } else {
            mBanner.setVisibility(View.VISIBLE);

            imgs.clear();
            ShowBanner.clear();
            ShowBanner.addAll(datalist);
            for (int i = 0; i < datalist.size(); i++) {
                imgs.add(datalist.get(i).getImglist().get(0));
            }
            mBanner.setImages(imgs);
            mBanner.start();
        }


    }

    @Override
    public void setTask(TaskBean taskBean) {
        // Status "ok" shows a 1.5-second reward dialog with the coin amount and switches the
        // treasure icon to its inactive image. Any other status shows the bean's message.
        if ("ok".equals(taskBean.getStatus())) {
            MStatusDialog mStatusDialog = new MStatusDialog(getActivity(), "签到奖励", "+" + taskBean.getCoin());
            mStatusDialog.show("签到奖励", null, 1500);
            Glide.with(getActivity()).load(R.drawable.ic_treasure_negative).into(mIv_treasure);

        } else {
            showTipMsg(taskBean.getMsg());
        }
    }

    @Override
    public void setIsGz(IsGzBean bean) {
        if (bean.isWxGz()) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), TixianActivity.class);
            skip(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), WebActivity.class);
            intent.putExtra("url", "https://service.example/appweb//member/wxqr");
            startActivity(intent);
        }
    }

    private boolean isUserVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The comparison has to happen before super stores the new hint.
        boolean isChanged = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (!isResumed()) {
            return;
        }

        if (!isChanged) {
            return;
        }

        if (getUserVisibleHint()) {
            onVisible();
        } else
            onInvisible();
    }

    /**
     * Shared by the three visibility triggers. It fetches the user record when logged in, or
     * resets the labels to logged-out placeholders.
     */
    private void onVisible() {
        Log.d(TAG, "setUserVisibleHint: " + isUserVisible);
        isUserVisible = true;
        Log.d(TAG, "onVisible: 可见");
        String token = (String) SPUtils.get(getContext(), "token", "");
        // A null presenter runs init here so the view fields used below exist.
        if (basePresenter == null) {
            Log.d(TAG, "onVisible: init()");
            init();
        }

        if (isLogin()) {
            Log.d("next", "onVisible: ");
            basePresenter.getUserInfo(token);
        } else {
            // Logged out: name, coin totals and read time get placeholder values, and the avatar
            // loads with an empty path.
            mTv_name.setText("未登录");
            mTv_totleCoin.setText("0");
            mTv_todayCoin.setText("0");
            double total = (double) 0 / (double) mRate;
            Log.d(TAG, "onVisible: " + total);
            double roundedTotal = new BigDecimal(total).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            mTv_today_readTime.setText("0");
            GlideUtil.loadCircleImage(getContext(), "", mIv_head);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }

    }

    private void initStatusBar() {
    }

    private void onInvisible() {

    }


    /**
     * Fires onVisible only when the fragment is both the current page and not hidden. The user
     * record is therefore refetched on each return to this screen, for example from
     * UserInfoActivity.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden())
            onVisible();
    }

    @Override
    public void onPause() {
        // Mirrors onResume with the same visible-and-not-hidden check.
        super.onPause();
        if (getUserVisibleHint() && !isHidden())
            onInvisible();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Enables and builds the view's drawing cache and returns the cached bitmap. The cache is left
     * enabled afterwards.
     */
    public Bitmap convertViewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setClipViewCornerRadius(View view, final int radius) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        if (view == null) {
            return;
        }
        if (radius <= 0) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

}
