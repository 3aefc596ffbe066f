/*
 * Shows the user's coins and money beside a picture to share. initView starts two presenter
 * requests: the income figures, answered in setData, and the picture download, answered in
 * setDownload. Sharing is allowed only once the picture has arrived. It shares the bitmap and then
 * asks the presenter to record the share; the TaskBean reply shows the reward or the server's
 * message.
 */
package com.pelvavia.www.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.IncomeContract;
import com.pelvavia.www.model.bean.IncomeBean;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.presenter.IncomePresenter;
import com.pelvavia.www.utils.ShareUtil;

/**
 * 实现功能：晒收入
 */
public class IncomeActivity extends BaseMvpActivity<IncomePresenter> implements IncomeContract.IView {
    private TextView mTvCoin;
    private TextView mTvMoney;
    private ImageView mIvShare;
    /**
     * Null until setDownload runs; onClick checks it before sharing.
     */
    private Bitmap mBitmap;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_income;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mTvCoin = findViewById(R.id.tv_coin);
        mTvMoney = findViewById(R.id.tv_money);
        mIvShare = findViewById(R.id.iv_share);
        setOnClick(R.id.toolbar_back, R.id.tv_share);
        basePresenter.income("shareMoney");
        basePresenter.download();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_share:
                // Tapping share before the picture arrives only shows a wait message.
                if (mBitmap == null) {
                    showTipMsg("图片加载中");
                    return;
                }
                ShareUtil.shareUrl(mBitmap, null, this);
                // The reward request is sent as soon as shareUrl returns. It does not wait for the
                // share to finish.
                basePresenter.shareMoney();
                break;
        }
    }

    @Override
    public void setData(IncomeBean result) {
        mTvCoin.setText(String.valueOf(result.getCoin()));
        // Money is shown with the yuan unit appended, for example 1.5 becomes "1.5元".
        mTvMoney.setText(result.getMoney() + "元");
    }

    @Override
    public void setTaskbean(TaskBean result) {
        // Status "ok" shows the coins earned. Any other status shows the server's msg.
        if ("ok".equals(result.getStatus())) {
            showTipMsg("晒收入奖励 +" + result.getCoin() + "金币");
        } else {
            showTipMsg(result.getMsg());
        }
    }

    @Override
    public void setDownload(final Bitmap result) {
        // The download may finish off the main thread. The field write and the view update are
        // posted to the UI thread, where onClick also reads mBitmap.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBitmap = result;
                mIvShare.setImageBitmap(result);
            }
        });
    }
}
