/*
 * A Robolectric shadow that overrides nothing for TabHost and its nested TabSpec, so their calls
 * run the framework's own code.
 */
package com.pelvavia.www;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the platform's own TabHost run: Robolectric's built-in shadow of it puts the tab labels on
 * top of each other and never hands them to the TabWidget.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
