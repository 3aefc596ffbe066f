/*
 * Implements ActivityComponent by sending each public inject overload to a private helper, which
 * sets the activity's base presenter field through BaseMvpActivity_MembersInjector. Each presenter
 * is requested from its factory with no arguments at injection time, and no field on this class
 * holds one, so every inject call stores whatever the factory returns on that call. The component
 * keeps no state; Builder only insists on an AppComponent before construction. Callers go
 * builder(), appComponent(...), build(), then inject with the activity.
 */
package com.pelvavia.www.di.component;

import com.pelvavia.www.MainActivity;
import com.pelvavia.www.base.BaseMvpActivity_MembersInjector;
import com.pelvavia.www.di.module.ActivityModule;
import com.pelvavia.www.presenter.BindPresenter_Factory;
import com.pelvavia.www.presenter.BindWxPresenter_Factory;
import com.pelvavia.www.presenter.ChannelPresenter_Factory;
import com.pelvavia.www.presenter.ContentPresenter_Factory;
import com.pelvavia.www.presenter.FeedPresenter_Factory;
import com.pelvavia.www.presenter.HudongPresenter_Factory;
import com.pelvavia.www.presenter.IncomePresenter_Factory;
import com.pelvavia.www.presenter.InfoPresenter_Factory;
import com.pelvavia.www.presenter.ListPresenter_Factory;
import com.pelvavia.www.presenter.LoginPresenter_Factory;
import com.pelvavia.www.presenter.MainPresenter_Factory;
import com.pelvavia.www.presenter.MorePresenter_Factory;
import com.pelvavia.www.presenter.MyCommentPresenter_Factory;
import com.pelvavia.www.presenter.PackagePresenter_Factory;
import com.pelvavia.www.presenter.PagePresenter_Factory;
import com.pelvavia.www.presenter.SearchPresenter_Factory;
import com.pelvavia.www.presenter.SettingPresenter_Factory;
import com.pelvavia.www.presenter.SplashPresenter_Factory;
import com.pelvavia.www.presenter.TSizePresenter_Factory;
import com.pelvavia.www.presenter.TixianPresenter_Factory;
import com.pelvavia.www.presenter.VideoPresenter_Factory;
import com.pelvavia.www.presenter.WebBridgePresenter_Factory;
import com.pelvavia.www.presenter.WebPresenter_Factory;
import com.pelvavia.www.ui.activity.BindActivity;
import com.pelvavia.www.ui.activity.BindWxActivity;
import com.pelvavia.www.ui.activity.ChannelActivity;
import com.pelvavia.www.ui.activity.ContentActivity;
import com.pelvavia.www.ui.activity.FeedBackActivity;
import com.pelvavia.www.ui.activity.HalfPageActivity;
import com.pelvavia.www.ui.activity.HudongActivity;
import com.pelvavia.www.ui.activity.IncomeActivity;
import com.pelvavia.www.ui.activity.ListActivity;
import com.pelvavia.www.ui.activity.LoginActivity;
import com.pelvavia.www.ui.activity.MoreActivity;
import com.pelvavia.www.ui.activity.MyCommentActivity;
import com.pelvavia.www.ui.activity.PackageActivity;
import com.pelvavia.www.ui.activity.SearchActivity;
import com.pelvavia.www.ui.activity.SettingActivity;
import com.pelvavia.www.ui.activity.SplashActivity;
import com.pelvavia.www.ui.activity.TextSizeActivity;
import com.pelvavia.www.ui.activity.TixianActivity;
import com.pelvavia.www.ui.activity.UserInfoActivity;
import com.pelvavia.www.ui.activity.VideoActivity;
import com.pelvavia.www.ui.activity.WebActivity;
import com.pelvavia.www.ui.activity.WebBridgetActivity;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
    /**
     * Copies nothing from the builder, because every injection below needs only a no-argument
     * factory call.
     */
    private DaggerActivityComponent(DaggerActivityComponent.Builder builder) {
    }

    /**
     * The returned builder must receive appComponent before build, or build throws.
     */
    public static DaggerActivityComponent.Builder builder() {
        return new DaggerActivityComponent.Builder();
    }

    /**
     * Each public overload forwards to its private helper and discards the instance the helper
     * returns.
     */
    @Override
    public void inject(MainActivity mainActivity) {
        this.injectMainActivity(mainActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
        this.injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        this.injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(ContentActivity articleDetailActivity) {
        this.injectContentActivity(articleDetailActivity);
    }

    @Override
    public void inject(SettingActivity settingActivity) {
        this.injectSettingActivity(settingActivity);
    }

    @Override
    public void inject(VideoActivity videoActivity) {
        this.injectVideoActivity(videoActivity);
    }

    @Override
    public void inject(UserInfoActivity userInfoActivity) {
        this.injectUserInfoActivity(userInfoActivity);
    }

    @Override
    public void inject(BindActivity bindActivity) {
        this.injectBindActivity(bindActivity);
    }

    @Override
    public void inject(ChannelActivity channelActivity) {
        this.injectChannelActivity(channelActivity);
    }

    @Override
    public void inject(SearchActivity searchActivity) {
        this.injectSearchActivity(searchActivity);
    }

    @Override
    public void inject(BindWxActivity bindWxActivity) {
        this.injectBindWxActivity(bindWxActivity);
    }

    @Override
    public void inject(TextSizeActivity textSizeActivity) {
        this.injectTextSizeActivity(textSizeActivity);
    }

    @Override
    public void inject(WebActivity webActivity) {
        this.injectWebActivity(webActivity);
    }

    @Override
    public void inject(FeedBackActivity feedBackActivity) {
        this.injectFeedBackActivity(feedBackActivity);
    }

    @Override
    public void inject(MoreActivity moreActivity) {
        this.injectMoreActivity(moreActivity);
    }

    @Override
    public void inject(IncomeActivity incomeActivity) {
        this.injectIncomeActivity(incomeActivity);
    }

    @Override
    public void inject(ListActivity listActivity) {
        this.injectListActivity(listActivity);
    }

    @Override
    public void inject(WebBridgetActivity webBridgetActivity) {
        this.injectWebBridgetActivity(webBridgetActivity);
    }

    @Override
    public void inject(HalfPageActivity halfPageActivity) {
        this.injectHalfPageActivity(halfPageActivity);
    }

    @Override
    public void inject(MyCommentActivity myCommentActivity) {
        this.injectMyCommentActivity(myCommentActivity);
    }

    @Override
    public void inject(PackageActivity packageActivity) {
        this.injectPackageActivity(packageActivity);
    }

    @Override
    public void inject(TixianActivity tixianActivity) {
        this.injectTixianActivity(tixianActivity);
    }

    @Override
    public void inject(HudongActivity hudongActivity) {
        this.injectHudongActivity(hudongActivity);
    }

    /**
     * Stores the presenter in the field that BaseMvpActivity_MembersInjector manages; returning
     * the instance allows chaining, though inject ignores it.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, MainPresenter_Factory.newMainPresenter());
        return instance;
    }

    /**
     * As in every helper here, the presenter is requested from the factory on each call, so
     * injecting the same activity twice replaces the field.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, SplashPresenter_Factory.newSplashPresenter());
        return instance;
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, LoginPresenter_Factory.newLoginPresenter());
        return instance;
    }

    /**
     * The ContentActivity overload above lands here, whatever its parameter name.
     */
    private ContentActivity injectContentActivity(ContentActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, ContentPresenter_Factory.newContentPresenter());
        return instance;
    }

    private SettingActivity injectSettingActivity(SettingActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, SettingPresenter_Factory.newSettingPresenter());
        return instance;
    }

    private VideoActivity injectVideoActivity(VideoActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, VideoPresenter_Factory.newVideoPresenter());
        return instance;
    }

    /**
     * UserInfoActivity is paired with InfoPresenter, not a presenter named after the activity, so
     * renaming either class means updating this line.
     */
    private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, InfoPresenter_Factory.newInfoPresenter());
        return instance;
    }

    /**
     * BindActivity and BindWxActivity below get separate presenters from separate factories.
     */
    private BindActivity injectBindActivity(BindActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, BindPresenter_Factory.newBindPresenter());
        return instance;
    }

    private ChannelActivity injectChannelActivity(ChannelActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, ChannelPresenter_Factory.newChannelPresenter());
        return instance;
    }

    private SearchActivity injectSearchActivity(SearchActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, SearchPresenter_Factory.newSearchPresenter());
        return instance;
    }

    private BindWxActivity injectBindWxActivity(BindWxActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, BindWxPresenter_Factory.newBindWxPresenter());
        return instance;
    }

    /**
     * TextSizeActivity takes TSizePresenter; the names do not line up, so look up the pairing
     * here, not by name.
     */
    private TextSizeActivity injectTextSizeActivity(TextSizeActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, TSizePresenter_Factory.newTSizePresenter());
        return instance;
    }

    private WebActivity injectWebActivity(WebActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, WebPresenter_Factory.newWebPresenter());
        return instance;
    }

    /**
     * FeedBackActivity is paired with FeedPresenter.
     */
    private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, FeedPresenter_Factory.newFeedPresenter());
        return instance;
    }

    private MoreActivity injectMoreActivity(MoreActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, MorePresenter_Factory.newMorePresenter());
        return instance;
    }

    /**
     * IncomeActivity and TixianActivity below each get their own presenter type.
     */
    private IncomeActivity injectIncomeActivity(IncomeActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, IncomePresenter_Factory.newIncomePresenter());
        return instance;
    }

    private ListActivity injectListActivity(ListActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, ListPresenter_Factory.newListPresenter());
        return instance;
    }

    /**
     * The activity class is spelled WebBridgetActivity while its presenter is WebBridgePresenter;
     * both spellings must be kept as they are for the types to resolve.
     */
    private WebBridgetActivity injectWebBridgetActivity(WebBridgetActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, WebBridgePresenter_Factory.newWebBridgePresenter());
        return instance;
    }

    /**
     * HalfPageActivity is paired with PagePresenter, distinct from PageFragmentPresenter used by
     * the fragment component.
     */
    private HalfPageActivity injectHalfPageActivity(HalfPageActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, PagePresenter_Factory.newPagePresenter());
        return instance;
    }

    private MyCommentActivity injectMyCommentActivity(MyCommentActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, MyCommentPresenter_Factory.newMyCommentPresenter());
        return instance;
    }

    private PackageActivity injectPackageActivity(PackageActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, PackagePresenter_Factory.newPackagePresenter());
        return instance;
    }

    private TixianActivity injectTixianActivity(TixianActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, TixianPresenter_Factory.newTixianPresenter());
        return instance;
    }

    /**
     * Last helper; a new activity needs an overload in ActivityComponent, a forwarding method
     * above and a helper like this one.
     */
    private HudongActivity injectHudongActivity(HudongActivity instance) {
        BaseMvpActivity_MembersInjector.injectBasePresenter(instance, HudongPresenter_Factory.newHudongPresenter());
        return instance;
    }

    /**
     * Collects the AppComponent dependency, the only required input.
     */
    public static final class Builder {
        /**
         * Set only through appComponent(); build() refuses to proceed while it is null.
         */
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Rejects a null module and returns the same builder for chaining.
         */
        @Deprecated
        public DaggerActivityComponent.Builder activityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException on null, so a null AppComponent
         * fails here rather than at build.
         */
        public DaggerActivityComponent.Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Without a prior appComponent() call this throws IllegalStateException naming
         * AppComponent; otherwise each call returns a new, independent component.
         */
        public ActivityComponent build() {
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerActivityComponent(this);
            }
        }
    }
}
