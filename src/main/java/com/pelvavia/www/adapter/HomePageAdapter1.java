/*
 * Supplies a ViewPager with pages from a HomeFragmentPage list, reading each entry's fragment and
 * title by position. getItem narrows its return type by casting, so every entry must hold a
 * VideoListFragment or getItem throws ClassCastException. The constructor keeps the caller's list
 * reference, so getCount tracks its current size.
 */
package com.pelvavia.www.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelvavia.www.ui.HomeFragmentPage;
import com.pelvavia.www.ui.fragment.VideoListFragment;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter1 extends FragmentStatePagerAdapter {
    private List<HomeFragmentPage> mShowItems = new ArrayList<>();

    public HomePageAdapter1(FragmentManager fm, List<HomeFragmentPage> showItems) {
        super(fm);
        this.mShowItems=showItems;
    }

    @Override
    public VideoListFragment getItem(int position) {
        return (VideoListFragment) mShowItems.get(position).fragment;
    }

    @Override
    public int getCount() {
        return mShowItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mShowItems.get(position).title;
    }
}
