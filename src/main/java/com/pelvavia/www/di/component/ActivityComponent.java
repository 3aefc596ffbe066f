/*
 * Declares the activity-scoped component that gives each listed activity its presenter through a
 * matching inject overload. It depends on AppComponent, so whatever AppComponent exposes (here
 * only DataHelper) is reachable from it, and ActivityModule adds its own bindings.
 * DaggerActivityComponent implements every overload: it is built with an AppComponent, and then
 * the overload for the activity's type is called.
 */
package com.pelvavia.www.di.component;

import com.pelvavia.www.MainActivity;
import com.pelvavia.www.di.module.ActivityModule;
import com.pelvavia.www.di.scope.ActivityScope;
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

import dagger.Component;

/**
 * ActivityScope must differ from AppComponent's Singleton because this component depends on it; a
 * binding tagged ActivityScope lives as long as one built component.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class})
public interface ActivityComponent {

    // Overloads resolve on the argument's static type, so a subclass of a listed activity binds to
    // its parent's overload and gets only the parent's injection.
    void inject(MainActivity mainActivity);

    void inject(SplashActivity splashActivity);

    void inject(LoginActivity loginActivity);

    // Only the ContentActivity type decides which overload is used; the parameter name has no
    // effect.
    void inject(ContentActivity articleDetailActivity);

    void inject(SettingActivity settingActivity);

    void inject(VideoActivity videoActivity);

    void inject(UserInfoActivity userInfoActivity);

    void inject(BindActivity bindActivity);

    void inject(ChannelActivity channelActivity);

    void inject(SearchActivity searchActivity);

    void inject(BindWxActivity bindWxActivity);

    void inject(TextSizeActivity textSizeActivity);

    void inject(WebActivity webActivity);

    void inject(FeedBackActivity feedBackActivity);

    void inject(MoreActivity moreActivity);

    void inject(IncomeActivity incomeActivity);

    void inject(ListActivity listActivity);

    void inject(WebBridgetActivity webBridgetActivity);

    void inject(HalfPageActivity halfPageActivity);

    void inject(MyCommentActivity myCommentActivity);

    void inject(PackageActivity packageActivity);

    void inject(TixianActivity tixianActivity);

    void inject(HudongActivity hudongActivity);
}
