/*
 * Dagger members injector for SplashActivity: it holds a SplashPresenter provider and, on
 * injectMembers, takes one presenter from it and gives it to the base-class injector for the
 * activity. SplashActivity calls this through its activity component in initInject, which must
 * happen before initData calls basePresenter.loadData.
 */
package com.pelvavia.www.ui.activity;

import com.pelvavia.www.base.BaseMvpActivity_MembersInjector;
import com.pelvavia.www.presenter.SplashPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> basePresenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> basePresenterProvider) {
    return new SplashActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
