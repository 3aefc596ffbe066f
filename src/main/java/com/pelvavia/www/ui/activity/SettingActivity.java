/*
 * Settings screen: initView titles the toolbar, shows the installed version name and registers the
 * clickable ids, and onClick routes each id to its screen. Logout is a round trip: tv_out asks the
 * injected presenter to log out, and the presenter's callback setout then broadcasts a "logout"
 * SizeMessage over EventBus, clears stored preferences, drops the static response held by
 * WXEntryActivity and closes the page.
 */
package com.pelvavia.www.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.pelvavia.www.R;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.SettingContract;
import com.pelvavia.www.model.bean.SizeMessage;
import com.pelvavia.www.presenter.SettingPresenter;
import com.pelvavia.www.utils.SPUtils;
import com.pelvavia.www.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 实现功能：设置页面
 */

public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingContract.IView{


    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();

        toolBar();

        // The version comes from this app's own package info, so versionName "1.2" shows as "v
        // 1.2"; if the lookup throws NameNotFoundException the label keeps its layout text.
        PackageManager packageManager=getPackageManager();
        try {
            PackageInfo packageInfo =packageManager.getPackageInfo(getPackageName(),0);
           String  version = packageInfo.versionName;
            TextView mTvV=findViewById(R.id.tv_v_code);
            mTvV.setText("v "+version);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Only ids listed here reach onClick, so a new row must be added both to this array and to
        // the switch below.
        setOnClick(new int[]{
                R.id.tv_out,R.id.rl_textSize,R.id.rl_aboutUs,R.id.rl_feed,R.id.rl_more,R.id.toolbar_back,R.id.rl_yinsi
        });
    }

    //设置标题
    private void toolBar() {
         TextView mTitle = findViewById(R.id.toolbar_title);
        mTitle.setText("设置");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.toolbar_back:
                finish();
                break;
            case  R.id.rl_textSize:
                startActivity(new Intent(this,TextSizeActivity.class));
                break;
            case R.id.rl_aboutUs:
                startActivity(new Intent(this,AboutUsActivity.class));
                break;
            case R.id.rl_feed:
                startActivity(new Intent(this,FeedBackActivity.class));
                break;
            //隐私
            case R.id.rl_yinsi:
                // The privacy page is shown in WebActivity, which receives the page address under
                // the "url" extra.
                Intent intent=new Intent();
                intent.setClass(this,WebActivity.class);
                intent.putExtra("url","https://app.example/appweb//member/licence");
                skip(intent);
                break;
            case R.id.rl_more:

                break;
            //退出登录
            case R.id.tv_out:
                basePresenter.logout();
                break;
        }
    }

    private void skip(Intent intent) {
        startActivity(intent);
    }


    @Override
    public void setout(String msg) {
        // The "logout" text is what lets subscribers tell this event apart, since TextSizeActivity
        // posts the same SizeMessage type carrying font levels.
        EventBus.getDefault().post(new SizeMessage("logout"));

        // Preferences are cleared and WXEntryActivity.resp is nulled before finish, so no stored
        // session data or cached response outlives the logout.
        SPUtils.clear(this);
        WXEntryActivity.resp=null;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("setting","onDestroy: setting");
    }
}
