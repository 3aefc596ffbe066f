/*
 * Launch screen that starts usage statistics, then decides how long to stay based on what the
 * presenter loads. initView arms a 3-second fallback that opens MainActivity, and initData asks
 * the presenter for launch settings. setData then reports GPU info and either shows a third-party
 * splash ad, shows a self-hosted image with a 5-second skippable countdown, or just leaves the
 * fallback running. The ad listener callbacks cancel the fallback once an ad is shown or clicked,
 * and they leave for MainActivity when the ad is dismissed or fails.
 */
package com.pelvavia.www.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.pelvavia.www.MainActivity;
import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.SplashContract;
import com.pelvavia.www.model.bean.SpBean;
import com.pelvavia.www.presenter.SplashPresenter;
import com.pelvavia.www.utils.GlideUtil;
import com.pelvavia.www.utils.MyGLSurfaceView;
import com.mcxiaoke.packer.helper.PackerNg;
import com.uniplay.adsdk.SplashAdListener;
import com.uniplay.adsdk.SplashAdView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 实现功能：启动页，SDK初始化
 *
 */
public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashContract.IView, SplashAdListener {
    private final static String TAG = "SplashActivity";
    private ViewGroup mContainer;
    private TextView mTv_skip;
    /**
     * Only ever false here; it is read just for logging.
     */
    public boolean canIntent = false;
    private Timer mTimer;
    private TimerTask mTask;
    private SplashAdView mSplashAdView;
    private TextView mTv_skip1;
    private int recLen = 5;
    private Handler mHandler;
    private finishRunnable mFinishRunnable;
    /**
     * Becomes true once the ad SDK has taken over (shown, clicked, dismissed or failed);
     * finishRunnable then does nothing, so the ad callbacks decide when to leave.
     */
    boolean canFinish;
    private CountDownTimer mCountDownTimer;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        super.initData();
         basePresenter.loadData();
        Log.d(TAG, "initData: ");
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        Log.d(TAG, "initView: "+canIntent);

        /** 设置渠道号 **/
        StatService.setAppChannel(this, PackerNg.getChannel(SplashActivity.this),
                    true);
        /** 开始统计 **/
        StatService.start(SplashActivity.this);

         mContainer = this.findViewById(R.id.splash_container);
        mTv_skip = findViewById(R.id.tv_skip);
        setOnClick(new int[]{R.id.tv_skip});

      // The fallback is armed before any data arrives, so the app still reaches MainActivity after
      // 3000 ms if the presenter never calls setData.
      runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHandler = new Handler(Looper.getMainLooper());
                mFinishRunnable = new finishRunnable();
                mHandler.postDelayed(mFinishRunnable, 3000);
            }
        });


    }

    @Override
    public void setData(SpBean spBean) {
        String sdktype = spBean.getSdktype();
        String appid = spBean.getAppid();
            // 通过1x1的GLSurfaceView获取GPU信息并上报
            MyGLSurfaceView glSurfaceView = new MyGLSurfaceView(this);
            // The surface is attached at 1x1 pixel so it is part of the layout without being
            // visible, and its GPU string is passed straight to the presenter.
            addContentView(glSurfaceView, new ViewGroup.LayoutParams(1, 1));
            String gpu = glSurfaceView.getGpu();
            basePresenter.phoneInfo(gpu);


        // sdktype picks the splash source: the first value builds a SplashAdView in mContainer
        // with the returned appid, "self" shows the returned image, and any other value only waits
        // out the fallback.
        if (sdktype.equals("juliang")) {

            mSplashAdView = new SplashAdView(this, mContainer, appid,this);
            // This posts another 3000 ms runnable and replaces mFinishRunnable, so the ad
            // callbacks only remove this newer one; the earlier one stays posted but does nothing
            // once canFinish is set or the activity is finishing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mHandler = new Handler(Looper.getMainLooper());
                    mFinishRunnable = new finishRunnable();
                    mHandler.postDelayed(mFinishRunnable, 3000);
                }
            });
        } else if (sdktype.equals("self")) {
            mTv_skip.setVisibility(View.VISIBLE);
            ImageView imageView = new ImageView(this);
            GlideUtil.loadImgWhite(this, imageView, spBean.getImg());
            mContainer.removeAllViews();
            mContainer.addView(imageView);
            // Removes the pending fallback so the 5-second countdown alone decides when to leave.
            mHandler.removeCallbacks(mFinishRunnable);
            mCountDownTimer = new CountDownTimer(5000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division of the remaining milliseconds, so 3400 ms left shows
                    // "跳转(3)".
                    mTv_skip.setText("跳转(" + millisUntilFinished / 1000 + ")");
                }

                @Override
                public void onFinish() {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }
            };
            mCountDownTimer.start();
            // Tapping the image cancels the countdown and opens the SpBean url in
            // StaticWebActivity with type 6 instead of MainActivity.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(TAG, "onClick: imageView");
                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this, StaticWebActivity.class);
                    intent.putExtra("url", spBean.getUrl());
                    intent.putExtra("type", 6);
                    mCountDownTimer.cancel();
                    startActivity(intent);
                    finish();
                }
            });

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mHandler = new Handler(Looper.getMainLooper());
                    mFinishRunnable = new finishRunnable();
                    mHandler.postDelayed(mFinishRunnable, 3000);
                }
            });
        }

    }

    /**
     * Fallback exit: opens MainActivity only if nothing has finished the activity yet and no ad
     * has taken over, so running more than once is harmless because the first run calls finish.
     */
    class finishRunnable implements Runnable {
        @Override
        public void run() {
            if (!isFinishing() && !canFinish) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case  R.id.tv_skip:
                // The countdown exists only on the "self" path, hence the null check; cancelling
                // it stops onFinish from launching MainActivity a second time.
                if (mCountDownTimer != null) mCountDownTimer.cancel();
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
                break;

        }

    }

    @Override
    protected void onDestroy() {
         Log.d(TAG, "onDestroy: "+canIntent);
        // Same guard on destroy, so a pending countdown cannot start MainActivity after the splash
        // is gone.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        super.onDestroy();
    }


    @Override
    public void onSplashAdShow() {
        Log.d(TAG, "onSplashAdShow:");
        // Removing the pending fallback and setting canFinish keeps the screen on the ad instead
        // of jumping to MainActivity after 3 seconds.
        if (mHandler != null && mFinishRunnable != null) {
            mHandler.removeCallbacks(mFinishRunnable);
        }

        this.canFinish = true;
    }

    @Override
    public void onSplashAdClick() {
        if (mHandler != null && mFinishRunnable != null) {
            mHandler.removeCallbacks(mFinishRunnable);
        }
        canFinish = true;

    }

    @Override
    public void onSplashAdFailed(String s) {
        Log.d(TAG, "onSplashAdFailed:" + s);
        // canFinish is set before leaving so any fallback still queued becomes a no-op.
        canFinish = true;
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onSplashAdDismiss() {
        Log.d(TAG, "onSplashAdDismiss");
        canFinish = true;
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
}
