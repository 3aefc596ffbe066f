/*
 * Adds presenter handling, a reusable progress dialog and a route to login on top of BaseActivity.
 * The subclass's initInject must set basePresenter through the component from
 * getActivityComponent. The presenter is attached before BaseActivity builds the layout, and
 * onDestroy dismisses the dialog and detaches the presenter.
 */
package com.pelvavia.www.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelvavia.www.di.component.ActivityComponent;
import com.pelvavia.www.di.component.DaggerActivityComponent;
import com.pelvavia.www.di.module.ActivityModule;
import com.pelvavia.www.ui.activity.LoginActivity;
import com.pelvavia.www.utils.ToastUtils;

import okhttp3.OkHttpClient;

/**
 * A screen with a presenter: initInject hands it one through the activity component, and it is
 * attached before the layout is built and detached when the screen goes.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    protected P basePresenter;
    private ProgressDialog mLoading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initInject must fill basePresenter here, since attachView on a null presenter would
        // throw. Attaching before super.onCreate lets initView and initData use it.
        initInject();
        basePresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    protected abstract void initInject();

    protected ActivityComponent getActivityComponent() {
        // Builds a new component on every call, backed by the single application component.
        return DaggerActivityComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule())
                .build();
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused for later calls.
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
        }
        mLoading.show();
    }

    @Override
    public void showWxLoading() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    public void showTipMsg(String msg) {
        ToastUtils.showTipMsg(msg);
    }

    @Override
    public void goLogin(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets any context, not only an activity, start the login screen.
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public OkHttpClient getOkHttpClient() {
        return new OkHttpClient();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        basePresenter.detachView();
        super.onDestroy();
    }
}
