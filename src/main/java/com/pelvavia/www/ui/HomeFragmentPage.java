/*
 * Plain holder that pairs a pager tab's fragment with its title; both public fields can be
 * reassigned freely.
 */
package com.pelvavia.www.ui;

import android.support.v4.app.Fragment;

/**
 * One pager tab: its fragment and its title.
 */
public class HomeFragmentPage {
    public Fragment fragment;
    public String title;

    public HomeFragmentPage(Fragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }
}
