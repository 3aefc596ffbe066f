/*
 * Implements FragmentComponent by giving each listed fragment its presenter through
 * BaseMvpFragment_MembersInjector, the fragment counterpart of the activity injection. Each public
 * inject forwards to a private helper that requests a presenter from its factory with no arguments
 * and stores it in the fragment's base presenter field; no presenter is held on this class.
 * Builder requires an AppComponent, and build throws without one.
 */
package com.pelvavia.www.di.component;

import com.pelvavia.www.base.BaseMvpFragment_MembersInjector;
import com.pelvavia.www.di.module.FragmentModule;
import com.pelvavia.www.presenter.HomePresenter_Factory;
import com.pelvavia.www.presenter.MePresenter_Factory;
import com.pelvavia.www.presenter.NewsListPresenter_Factory;
import com.pelvavia.www.presenter.PageFragmentPresenter_Factory;
import com.pelvavia.www.presenter.PageMsgFragmentPresenter_Factory;
import com.pelvavia.www.presenter.PageTiFragmentPresenter_Factory;
import com.pelvavia.www.presenter.ThreePresenter_Factory;
import com.pelvavia.www.presenter.TwoPresenter_Factory;
import com.pelvavia.www.presenter.VideoListPresenter_Factory;
import com.pelvavia.www.ui.HomeFragment;
import com.pelvavia.www.ui.NewsListFragment;
import com.pelvavia.www.ui.fragment.FourFragment;
import com.pelvavia.www.ui.fragment.PageFragment;
import com.pelvavia.www.ui.fragment.PageMsgFragment;
import com.pelvavia.www.ui.fragment.PageTiFragment;
import com.pelvavia.www.ui.fragment.ThreeFragment;
import com.pelvavia.www.ui.fragment.TwoFragment;
import com.pelvavia.www.ui.fragment.VideoListFragment;

import dagger.internal.Preconditions;

public final class DaggerFragmentComponent implements FragmentComponent {
    private DaggerFragmentComponent(DaggerFragmentComponent.Builder builder) {
    }

    public static DaggerFragmentComponent.Builder builder() {
        return new DaggerFragmentComponent.Builder();
    }

    /**
     * The overload used follows the fragment's static type; the helper's returned instance is
     * dropped.
     */
    @Override
    public void inject(HomeFragment homeFragment) {
        this.injectHomeFragment(homeFragment);
    }

    @Override
    public void inject(NewsListFragment newsListFragment) {
        this.injectNewsListFragment(newsListFragment);
    }

    @Override
    public void inject(TwoFragment twoFragment) {
        this.injectTwoFragment(twoFragment);
    }

    @Override
    public void inject(VideoListFragment videoListFragment) {
        this.injectVideoListFragment(videoListFragment);
    }

    @Override
    public void inject(FourFragment fourFragment) {
        this.injectFourFragment(fourFragment);
    }

    @Override
    public void inject(ThreeFragment threeFragment) {
        this.injectThreeFragment(threeFragment);
    }

    @Override
    public void inject(PageFragment pageFragment) {
        this.injectPageFragment(pageFragment);
    }

    @Override
    public void inject(PageMsgFragment pageMsgFragment) {
        this.injectPageMsgFragment(pageMsgFragment);
    }

    @Override
    public void inject(PageTiFragment pageTiFragment) {
        this.injectPageTiFragment(pageTiFragment);
    }

    /**
     * HomeFragment and NewsListFragment come from the ui package, unlike the ui.fragment classes
     * below, but are injected the same way.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
        BaseMvpFragment_MembersInjector.injectBasePresenter(instance, HomePresenter_Factory.newHomePresenter());
        return instance;
    }

    private NewsListFragment injectNewsListFragment(NewsListFragment instance) {
        BaseMvpFragment_MembersInjector.injectBasePresenter(instance, NewsListPresenter_Factory.newNewsListPresenter());
        return instance;
    }

    /**
     * TwoFragment and ThreeFragment take TwoPresenter and ThreePresenter.
     */
    private TwoFragment injectTwoFragment(TwoFragment instance) {
        BaseMvpFragment_MembersInjector.injectBasePresenter(instance, TwoPresenter_Factory.newTwoPresenter());
        return instance;
    }

    /**
     * VideoListFragment gets VideoListPresenter, separate from VideoPresenter in the activity
     * component.
     */
    private VideoListFragment injectVideoListFragment(VideoListFragment instance) {
        BaseMvpFragment_MembersInjector.injectBasePresenter(instance, VideoListPresenter_Factory.newVideoListPresenter());
        return instance;
    }

    /**
     * FourFragment is paired with MePresenter, so its pairing cannot be found by name.
     */
    private FourFragment injectFourFragment(FourFragment instance) {
        BaseMvpFragment_MembersInjector.injectBasePresenter(instance, MePresenter_Factory.newMePresenter());
        return instance;
    }

    private ThreeFragment injectThreeFragment(ThreeFragment instance) {
        BaseMvpFragment_MembersInjector.injectBasePresenter(instance, ThreePresenter_Factory.newThreePresenter());
        return instance;
    }

    /**
     * PageFragment, PageMsgFragment and PageTiFragment each get their own presenter type from
     * their own factory.
     */
    private PageFragment injectPageFragment(PageFragment instance) {
        BaseMvpFragment_MembersInjector.injectBasePresenter(instance, PageFragmentPresenter_Factory.newPageFragmentPresenter());
        return instance;
    }

    private PageMsgFragment injectPageMsgFragment(PageMsgFragment instance) {
        BaseMvpFragment_MembersInjector.injectBasePresenter(instance, PageMsgFragmentPresenter_Factory.newPageMsgFragmentPresenter());
        return instance;
    }

    /**
     * Requested on each call like the rest, so a repeated inject replaces the field.
     */
    private PageTiFragment injectPageTiFragment(PageTiFragment instance) {
        BaseMvpFragment_MembersInjector.injectBasePresenter(instance, PageTiFragmentPresenter_Factory.newPageTiFragmentPresenter());
        return instance;
    }

    /**
     * Collects the AppComponent dependency, the only required input.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Rejects a null module and returns the same builder for chaining.
         */
        @Deprecated
        public DaggerFragmentComponent.Builder fragmentModule(FragmentModule fragmentModule) {
            Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        /**
         * A null argument fails here through checkNotNull rather than later at build.
         */
        public DaggerFragmentComponent.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException naming AppComponent when appComponent() was never called;
         * otherwise returns a new component on each call.
         */
        public FragmentComponent build() {
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerFragmentComponent(this);
            }
        }
    }
}
