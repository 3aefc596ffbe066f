/*
 * Profile screen that shows the name, avatar, sex and birthday passed in the "info" extra, plus
 * the phone number and account binding that InfoPresenter.getBandInfo delivers to setBandData.
 * Taps on the avatar or name only show a message; sex and birthday are picked in dialogs and sent
 * through basePresenter.user, and setData commits the picked values when it is called back.
 * Binding a phone or an account goes through other activities started for result, and
 * onActivityResult reads their replies under request codes 938 and 937. The class also supplies
 * its own OkHttpClient, which logs full bodies and adds HttpModule.TokenInterceptor.
 */
package com.pelvavia.www.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.InfoContract;
import com.pelvavia.www.di.module.HttpModule;
import com.pelvavia.www.model.bean.BandAccBean;
import com.pelvavia.www.model.bean.BandInfoBean;
import com.pelvavia.www.model.bean.UserBean;
import com.pelvavia.www.presenter.InfoPresenter;
import com.pelvavia.www.utils.CropImageUtils;
import com.pelvavia.www.utils.GlideUtil;
import com.pelvavia.www.utils.SPUtils;
import com.pelvavia.www.utils.TimeUtil;
import com.pelvavia.www.utils.ToastUtils;
import com.pelvavia.www.view.MStatusDialog;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class UserInfoActivity extends BaseMvpActivity<InfoPresenter> implements InfoContract.IView {
    private ImageView mIv_head;
    private TextView mTv_name, mTv_sex, mTv_birthday, mTv_bandPhone, mTv_bandWx;
    /**
     * Birthday text in yyyy-MM-dd form; each pick overwrites it, and setData shows it.
     */
    private String mDates;
    private String mTel;
    private ProgressBar mProgressBar;
    private String mNewName;
    private UserBean.UserInfoBean mInfo;
    /**
     * mSex is the saved value and mChoseSex the pick sent to the server; setData copies mChoseSex
     * into mSex.
     */
    private int mSex, mChoseSex;
    private static final String TAG = UserInfoActivity.class.getSimpleName();
    /**
     * Bound account id. A value of 0 lets rl_bind_wx open BindWxActivity.
     */
    private int mAid;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_SDCARD = 0;

    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mProgressBar = findViewById(R.id.progressBar);
        // Fixed at 40 here; nothing else in this class changes it.
        mProgressBar.setProgress(40);

        mTv_bandPhone = findViewById(R.id.tv_bandPhone);
        mTv_bandWx = findViewById(R.id.tv_bandWx);

    }

    @Override
    protected void initData() {
        super.initData();
        ((TextView) findViewById(R.id.toolbar_title)).setText("完善个人资料");
        // The "info" extra is required, because the lines below and the rl_more click read mInfo
        // without a null check.
        mInfo = (UserBean.UserInfoBean) getIntent().getSerializableExtra("info");
        mTv_sex = findViewById(R.id.tv_sex);
        mTv_birthday = findViewById(R.id.tv_birthday);
        mTv_name = findViewById(R.id.tv_name);
        mIv_head = findViewById(R.id.iv_head);
        GlideUtil.loadCircleImage(this, mInfo.getHead_img(), mIv_head);
        mTv_name.setText(mInfo.getName());
        mTv_birthday.setText(mInfo.getBirthday());
        mDates = mInfo.getBirthday();
        mSex = mInfo.getSex();
        mChoseSex = mSex;
        // Sex 1 shows the first label; any other value shows the second.
        mTv_sex.setText(mSex == 1 ? "男" : "女");
        setOnClick(new int[]{R.id.rl_bind_phone, R.id.rl_bind_wx, R.id.ed_userInfo, R.id.rl_name, R.id.rl_sex, R.id.rl_age, R.id.rl_more, R.id.toolbar_back, R.id.bg_tv, R.id.bg_iv});
        // The reply fills the phone and account rows through setBandData.
        basePresenter.getBandInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bg_iv:
            // Taps on these two ids are consumed with no action.
            case R.id.bg_tv:
                break;
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.ed_userInfo:
                showTipMsg("第三方账号登录，不可修改头像");
                break;
            case R.id.rl_name:
                showTipMsg("第三方账号登录，不可修改昵称");
                break;
            case R.id.rl_sex:
                showSexDialog();
                break;
            case R.id.rl_bind_phone:
                // With no stored user_name, BindActivity opens; otherwise ChangBindActivity opens
                // with num "0". Both use request code 938, and onActivityResult reads the coin and
                // user_name extras they return.
                String user_name = (String) SPUtils.get(this, "user_name", "");
                if ("".equals(user_name)) {
                    Intent intent = new Intent(this, BindActivity.class);
                    startActivityForResult(intent, 938);
                } else {
                    Intent intent = new Intent(this, ChangBindActivity.class);
                    intent.putExtra("num", "0");
                    startActivityForResult(intent, 938);
                }
                break;
            case R.id.rl_bind_wx:
                if (mAid == 0) {
                    Intent intent = new Intent(this, BindWxActivity.class);
                    startActivityForResult(intent, 937);
                }
                break;
            case R.id.rl_age:
                showBirthdayDialog();
                break;
            case R.id.rl_more:
                Intent intent = new Intent(this, MoreActivity.class);
                // Passes three profile fields from mInfo on to MoreActivity.
                intent.putExtra("pro", mInfo.getPro());
                intent.putExtra("edu", mInfo.getEdu());
                intent.putExtra("area", mInfo.getArea());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void showBirthdayDialog() {
        CalendarView calendarView = new CalendarView(this);

        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView months are zero-based, so 1 is added and both parts are
                // zero-padded; for example, year 1990, month 2, day 5 gives "1990-03-05".
                mDates = year + "-" + (month + 1 < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher).setView(calendarView).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The day shown as picked in the calendar, today until another is tapped, is sent
                // when the user confirms.
                mDates = TimeUtil.getFormatTimeFromTimestamp(calendarView.getDate() / 1000 + "", "yyyy-MM-dd");
                // The save result reaches setData, which then shows mDates.
                basePresenter.user("savebirthday", "birthday", mDates);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        builder.show();

    }

    private void showSexDialog() {
        String[] items = new String[]{"男", "女"};
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setSingleChoiceItems(items, mSex - 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The label changes at once, before the save completes; index 0 or 1 maps
                        // back to sex 1 or 2.
                        mTv_sex.setText(items[which]);
                        mChoseSex = which + 1;
                        basePresenter.user("savesex", "sex", "" + mChoseSex);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SDCARD:
                // The album opens only when the first result is a grant; a denial or an empty
                // result does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 读取SD卡成功
                    CropImageUtils.getInstance().openAlbum(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setData(String s) {
        ToastUtils.showTipMsg(s);
        // Every successful save commits both mChoseSex to mSex and mDates to the birthday text;
        // the one not saved still holds the shown value.
        mSex = mChoseSex;
        mTv_birthday.setText(mDates);
    }

    @Override
    public void setBandData(BandInfoBean bandInfoBean) {
        // mAid is replaced by the server value, even when it is zero. The account name is shown
        // only for a nonzero id, while the phone is always shown.
        mAid = bandInfoBean.getUserAccount().getAid();
        if (mAid != 0) {
            mTv_bandWx.setText(bandInfoBean.getUserAccount().getWxname());
        }
        mTel = bandInfoBean.getTel();
        mTv_bandPhone.setText(mTel);
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        //日志显示级别
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        //新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("zcb", "OkHttp====Message:" + message);
            }
        });
        loggingInterceptor.setLevel(level);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added, so the logger sees
        // each request before TokenInterceptor does and each response after it.
        builder.addInterceptor(loggingInterceptor);

        builder.addInterceptor(new HttpModule.TokenInterceptor());
        return builder.build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("onActivityResult", "onActivityResult: " + requestCode + "," + resultCode);
        // Only requests 937 and 938 with non-null data are handled; the result code is not
        // checked.
        if (requestCode == 937 && data != null) {//绑定微信
            BandAccBean.UserAccountBean result = (BandAccBean.UserAccountBean) data.getSerializableExtra("result");

            // mAid takes the returned id even when it is zero; the label changes only for a
            // nonzero id.
            mAid = result.getAid();
            if (mAid != 0) {
                mTv_bandWx.setText(result.getWxname());
            }
        } else if (requestCode == 938 && data != null) {
            // A missing extra gives a coin value of 0.
            int coin = data.getIntExtra("coin", 0);
            String user_name = data.getStringExtra("user_name");
            // A coin value of 0 shows no reward dialog.
            if (coin != 0) {
                new MStatusDialog(this, "绑定手机奖励", "+" + coin).show("绑定手机奖励", null, 2000);
            }
            // The returned user_name replaces the phone row text.
            mTv_bandPhone.setText(user_name);
        }
    }
}
