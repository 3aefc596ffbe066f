/*
 * Gives fragments the same presenter handling as BaseMvpActivity, but tied to the view's life
 * rather than the fragment's. onCreateView inflates the root; onViewCreated injects and attaches
 * the presenter, runs init, then onLazyInitView; onDestroyView detaches it. Loading calls do
 * nothing here, tips go to a toast, and isLogin checks for a saved token.
 */
package com.pelvavia.www.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvavia.www.di.component.DaggerFragmentComponent;
import com.pelvavia.www.di.component.FragmentComponent;
import com.pelvavia.www.di.module.FragmentModule;
import com.pelvavia.www.ui.activity.LoginActivity;
import com.pelvavia.www.utils.SPUtils;
import com.pelvavia.www.utils.ToastUtils;

/**
 * A page with a presenter: its view comes from layoutRes, then initInject hands it a presenter,
 * which is attached, and init builds the page (isInit is then true).
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements BaseView, View.OnClickListener {

    protected P basePresenter;
    protected boolean isInit;
    private View mRootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(layoutRes(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs on every view creation, so a view rebuilt after onDestroyView detached
        // the presenter gets one attached again.
        initInject();
        basePresenter.attachView(this);
        init();
        // isInit is set only after init returns, so code inside init still sees false.
        isInit = true;
        onLazyInitView(savedInstanceState);
    }

    protected abstract int layoutRes();

    protected abstract void initInject();

    protected void init() {
    }

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    protected FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .fragmentModule(new FragmentModule())
                .build();
    }

    protected <T extends View> T findViewById(int id) {
        // Searches the inflated root, so it works only after onCreateView has run.
        return mRootView.findViewById(id);
    }

    protected void setOnClick(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
    }

    protected boolean isLogin() {
        // Logged in means a non-empty token is stored in shared preferences.
        return !TextUtils.isEmpty((String) SPUtils.get(getContext(), "token", ""));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showWxLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showTipMsg(String msg) {
        ToastUtils.showTipMsg(msg);
    }

    @Override
    public void goLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onDestroyView() {
        // Detaches with the view, not the fragment, so answers stop reaching views that are gone
        // even while the fragment object lives on.
        basePresenter.detachView();
        super.onDestroyView();
    }
}
