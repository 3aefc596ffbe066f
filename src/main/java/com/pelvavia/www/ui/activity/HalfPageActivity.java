/*
 * Shows one of four lists in a ViewPager, chosen by the int extra "type" in initView. Each type
 * fills mPages with fragments and tab titles before the adapter is built from that list, so the
 * pages must exist before setAdapter. The clear button asks the presenter to delete for the shown
 * tab. setDele is the presenter's reply and tells that tab's PageFragment to update itself.
 */
package com.pelvavia.www.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.pelvavia.www.R;
import com.pelvavia.www.adapter.HomePageAdapter;
import com.pelvavia.www.base.BaseMvpActivity;
import com.pelvavia.www.contract.PageContract;
import com.pelvavia.www.presenter.PagePresenter;
import com.pelvavia.www.ui.HomeFragmentPage;
import com.pelvavia.www.ui.fragment.PageFragment;
import com.pelvavia.www.ui.fragment.PageMsgFragment;
import com.pelvavia.www.ui.fragment.PageTiFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面的二级页面：int extra "type" 为 1 浏览历史、2 我的收藏（文章、视频两页），3 我的消息、4 提现记录（全部、已到账、审核中三页）
 */
public class HalfPageActivity extends BaseMvpActivity<PagePresenter> implements PageContract.IView {

    /**
     * 0 when the extra is missing; then no case matches, mPages stays empty and the pager shows
     * nothing.
     */
    private int mType;
    private ViewPager mViewPager;
    /**
     * List order is tab order and pager index; onClick and setDele both look pages up by the
     * pager's current index.
     */
    private List<HomeFragmentPage> mPages = new ArrayList<>();

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_half_page;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mType = getIntent().getIntExtra("type", 0);
        TextView mTitle = findViewById(R.id.toolbar_title);
        XTabLayout tabLayout = findViewById(R.id.tabLayout);
        switch (mType) {
            case 1:
                mTitle.setText("浏览历史");
                // Only the history list offers clearing.
                findViewById(R.id.tv_clear).setVisibility(View.VISIBLE);
                addPages();
                break;
            case 2:
                mTitle.setText("我的收藏");
                addPages();
                break;
            case 3:
                mTitle.setText("我的消息");
                mPages.add(new HomeFragmentPage(new PageMsgFragment(), "消息"));
                // A single page needs no tab strip, so it is hidden.
                tabLayout.setVisibility(View.GONE);
                break;
            case 4:
                mTitle.setText("提现记录");
                // The number given to each page is its tab position plus one: 1, 2 and 3 for the
                // three tabs.
                mPages.add(new HomeFragmentPage(PageTiFragment.newInstance(1), "全部"));
                mPages.add(new HomeFragmentPage(PageTiFragment.newInstance(2), "已到账"));
                mPages.add(new HomeFragmentPage(PageTiFragment.newInstance(3), "审核中"));
                break;
        }
        mViewPager = findViewById(R.id.viewPager);
        // Every page is kept: a page built again would add its rows a second time.
        mViewPager.setOffscreenPageLimit(2);
        // The adapter is built from mPages once, so pages added after this line would not appear.
        mViewPager.setAdapter(new HomePageAdapter(getSupportFragmentManager(), mPages));
        // The tabs are built from the pager's adapter, one per entry of mPages.
        tabLayout.setupWithViewPager(mViewPager);
        setOnClick(R.id.toolbar_back, R.id.tv_clear);
    }

    /** Articles (ctype 1) and videos (ctype 2) of the history or the collections. */
    private void addPages() {
        mPages.add(new HomeFragmentPage(PageFragment.newInstance(1, mType), "文章"));
        mPages.add(new HomeFragmentPage(PageFragment.newInstance(2, mType), "视频"));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_clear:
                // Pager index 0 sends 1 (articles) and index 1 sends 2 (videos), matching the
                // ctype each page received in addPages.
                basePresenter.dele(mViewPager.getCurrentItem() + 1);
                break;
        }
    }

    /**
     * msg is not used. The cast holds for the history list, the only one showing the clear button,
     * because addPages fills it with PageFragment pages.
     */
    @Override
    public void setDele(String msg) {
        ((PageFragment) mPages.get(mViewPager.getCurrentItem()).fragment).dele();
    }
}
