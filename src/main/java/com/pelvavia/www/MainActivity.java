/*
 * Runs a four-tab screen on a TabHost. The tabs hold blank placeholder views, and the real pages
 * are fragments that showTab swaps inside realtabcontent. By the time initView runs, the presenter
 * is attached. initView builds the tabs and picks the starting one from the intent. initData asks
 * the presenter for config and, when a token is saved, for the open-app task and new-user gift;
 * the answers come back through setData, setTask and setNewGift. Touch-down positions are recorded
 * for every gesture, and shareTo offers a list of the given apps.
 */
package com.pelvavia.www;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.MainContract;
import com.pelvavia.www.model.bean.InitBean;
import com.pelvavia.www.model.bean.NewTask;
import com.pelvavia.www.model.bean.TaskBean;
import com.pelvavia.www.presenter.MainPresenter;
import com.pelvavia.www.ui.HomeFragment;
import com.pelvavia.www.ui.fragment.FourFragment;
import com.pelvavia.www.ui.fragment.ThreeFragment;
import com.pelvavia.www.ui.fragment.TwoFragment;
import com.pelvavia.www.utils.SPUtils;
import com.pelvavia.www.view.MStatusDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: the news, video, tasks and me tabs. huo://pelvavia:8888/main?page=N opens tab N.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.IView {

    /**
     * Fragment tags: index i of TAGS, TABS and the titles in initView must describe the same tab,
     * and showTab finds fragments by these tags, never by the shown titles.
     */
    private static final String[] TAGS = {"新闻", "twoFragment", "任务", "我的"};
    private static final Class[] TABS = {HomeFragment.class, TwoFragment.class, ThreeFragment.class, FourFragment.class};
    public TabHost mFragmentTabHost;
    public ArrayList<String> tips = new ArrayList<>();
    // Where the user last touched the screen, sent with the ad reports.
    public Float dx = 0f;
    public Float dy = 0f;
    private InitBean.ConfigBean.AndroidNewVersionBean mVersion;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        mFragmentTabHost = findViewById(android.R.id.tabhost);
        // setup must run before addTab because this TabHost is found by id rather than provided by
        // a TabActivity.
        mFragmentTabHost.setup();
        String[] titles = {"新闻", "视频", "任务", "我的"};
        for (int i = 0; i < TABS.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
            // The content factory only gives TabHost a blank view; the visible page is the
            // fragment that showTab places in realtabcontent.
            mFragmentTabHost.addTab(mFragmentTabHost.newTabSpec(TAGS[i]).setIndicator(tab)
                    .setContent(tag -> new View(this)));
        }
        // The page query is applied before the change listener exists, so the tab switches made
        // during setup, including addTab selecting tab 0, never call showTab, and the single call
        // below adds the starting fragment once. If the listener were set first, page=2 would run
        // showTab for the selection and again here before the first transaction commits, and
        // findFragmentByTag would not yet see the fragment just added.
        selectTab(getIntent());
        mFragmentTabHost.setOnTabChangedListener(this::showTab);
        showTab(mFragmentTabHost.getCurrentTabTag());
    }

    /** Shows the tab's fragment and hides the others, which keep their views (see onHiddenChanged). */
    private void showTab(String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Walks every tag. The selected tab's fragment is created on first visit and only shown
        // after that; every other existing fragment is hidden, and tabs never opened have no
        // fragment and are skipped. Example: a first visit to tab 2 adds a ThreeFragment under
        // "任务" and hides HomeFragment.
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAGS[i]);
            if (!TAGS[i].equals(tag)) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            } else if (fragment == null) {
                // Fragment.instantiate builds the class through its no-argument constructor, so
                // each tab fragment needs one.
                transaction.add(R.id.realtabcontent, Fragment.instantiate(this, TABS[i].getName()), tag);
            } else {
                transaction.show(fragment);
            }
        }
        // commit runs later on the main thread, so findFragmentByTag only sees a newly added
        // fragment once this transaction has executed.
        transaction.commit();
    }

    @Override
    protected void initData() {
        // The presenter is attached by now, because BaseMvpActivity attaches it before
        // BaseActivity.onCreate calls initView and initData.
        basePresenter.loadData();
        // task and getNewGift run only when a non-empty token is saved; loadData runs in every
        // case.
        if (!TextUtils.isEmpty((String) SPUtils.get(this, "token", ""))) {
            basePresenter.task();
            basePresenter.getNewGift();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent sent to the running screen goes through the same page query; setCurrentTab
        // then fires the change listener, which runs showTab.
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null && uri.getQueryParameter("page") != null) {
            // TabHost ignores an index outside 0 to 3 and does nothing when the index is already
            // the current tab.
            mFragmentTabHost.setCurrentTab(Integer.parseInt(uri.getQueryParameter("page")));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is recorded, so dx and dy hold where the current gesture started, not
        // where it moved. They are set before the event reaches any child view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            dx = ev.getRawX();
            dy = ev.getRawY();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The newest version that init/config announced, or null before it answered.
     */
    public InitBean.ConfigBean.AndroidNewVersionBean getVersion() {
        return mVersion;
    }

    @Override
    public void setData(InitBean result) {
        // Keeps only the version part of the config; getVersion hands it to callers.
        mVersion = result.getConfig().getAndroidNewVersion();
    }

    @Override
    public void setNewGift(NewTask result) {
        // The dialog appears only for a positive coin count; a gift of 0 shows nothing.
        if (result.getCoin() > 0) {
            new MStatusDialog(this, "新人福利", "+" + result.getCoin()).show("新人福利", null, 1500);
        }
    }

    @Override
    public void setTask(TaskBean result) {
        // Comparing with "ok" first means a null status simply shows nothing.
        if ("ok".equals(result.getStatus())) {
            new MStatusDialog(this, "打开APP奖励", "+" + result.getCoin()).show("打开APP奖励", null, 1500);
        }
    }

    /**
     * Lets the user pick one of the apps and hands it the title and the link.
     */
    public void shareTo(final String url, Bitmap bmp, final List<ResolveInfo> apps, final String title) {
        // Labels are built in the same order as apps, so the dialog's index which maps straight
        // back to apps.get(which). An empty list gives a dialog with no items.
        String[] names = new String[apps.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = apps.get(i).loadLabel(getPackageManager()).toString();
        }
        new AlertDialog.Builder(this).setTitle("分享到").setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityInfo app = apps.get(which).activityInfo;
                // setClassName sends the intent straight to the picked activity, with no system
                // chooser. The text joins title and link with a space: title "A" and url "b" give
                // "A b".
                startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .setClassName(app.packageName, app.name)
                        .putExtra(Intent.EXTRA_SUBJECT, title)
                        .putExtra(Intent.EXTRA_TEXT, title + " " + url));
            }
        }).show();
    }
}
