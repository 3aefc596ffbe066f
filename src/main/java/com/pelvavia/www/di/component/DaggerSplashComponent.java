/*
 * Dagger-generated implementation of SplashComponent. build() checks that an AppComponent was
 * supplied and returns a component whose inject() gives a SplashActivity its presenter. The
 * presenter comes from SplashPresenter_Factory.newSplashPresenter() and is set through
 * BaseMvpActivity_MembersInjector.injectBasePresenter. The Builder must be given appComponent(...)
 * before build(); activityModule(...) is optional and does nothing beyond a null check.
 */
package com.pelvavia.www.di.component;

import com.pelvavia.www.base.BaseMvpActivity_MembersInjector;
import com.pelvavia.www.di.module.ActivityModule;
import com.pelvavia.www.presenter.SplashPresenter_Factory;
import com.pelvavia.www.ui.activity.SplashActivity;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerSplashComponent implements SplashComponent {
  private DaggerSplashComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    // The activity returned by injectSplashActivity is ignored; the call only matters for the
    // fields it sets on the instance.
    injectSplashActivity(splashActivity);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseMvpActivity_MembersInjector
        .injectBasePresenter(instance, SplashPresenter_Factory.newSplashPresenter());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public SplashComponent build() {
      if (appComponent == null) {
        // Thrown when appComponent(...) was never called, so that call must come before build().
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. It is
     *     safe to remove this call.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // A null argument still fails here with NullPointerException, even though nothing is stored.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected right away with NullPointerException, not later at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
