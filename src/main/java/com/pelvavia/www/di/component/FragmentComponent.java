/*
 * Dagger component interface for the app's fragments. It takes shared bindings from AppComponent,
 * uses FragmentModule, and has one inject overload for each fragment class whose @Inject members
 * it fills.
 */
package com.pelvavia.www.di.component;

import com.pelvavia.www.di.module.FragmentModule;
import com.pelvavia.www.di.scope.FragmentScope;
import com.pelvavia.www.ui.HomeFragment;
import com.pelvavia.www.ui.NewsListFragment;
import com.pelvavia.www.ui.fragment.FourFragment;
import com.pelvavia.www.ui.fragment.PageFragment;
import com.pelvavia.www.ui.fragment.PageMsgFragment;
import com.pelvavia.www.ui.fragment.PageTiFragment;
import com.pelvavia.www.ui.fragment.ThreeFragment;
import com.pelvavia.www.ui.fragment.TwoFragment;
import com.pelvavia.www.ui.fragment.VideoListFragment;

import dagger.Component;

@FragmentScope
@Component(dependencies = AppComponent.class,modules = FragmentModule.class)
public interface FragmentComponent {
    /**
     * Overloads are chosen by the compile-time type of the argument, so each fragment must be
     * passed as its own class to get its members injected.
     */
    void inject(NewsListFragment fragment);
    void  inject(VideoListFragment fragment);
    void  inject(HomeFragment fragment);
    void  inject(TwoFragment fragment);
    void  inject(ThreeFragment fragment);
    void  inject(FourFragment fragment);
    void  inject(PageFragment fragment);
    void  inject(PageTiFragment fragment);
    void  inject(PageMsgFragment fragment);


}
