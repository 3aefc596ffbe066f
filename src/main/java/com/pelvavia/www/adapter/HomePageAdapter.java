/*
 * Supplies a ViewPager with pages, reading each page's fragment and title fields from a
 * HomeFragmentPage list by position. The constructor keeps the caller's list reference in place of
 * the empty list created at the field, so getCount follows later changes to that list's size.
 */
package com.pelvavia.www.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelvavia.www.ui.HomeFragmentPage;

import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends FragmentStatePagerAdapter {
    private List<HomeFragmentPage> mShowItems = new ArrayList<HomeFragmentPage>();

    public HomePageAdapter(FragmentManager fm,List<HomeFragmentPage> showItems) {
        super(fm);
        this.mShowItems=showItems;
    }

    @Override
    public Fragment getItem(int position) {
        return mShowItems.get(position).fragment;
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
