/*
 * Dagger members injector for SettingActivity: it keeps a provider of SettingPresenter, and each
 * injectMembers call takes one presenter from it and passes it to the base-class injector, which
 * places it in the activity. SettingActivity runs this from initInject through
 * getActivityComponent().inject(this), before basePresenter is used.
 */
package com.pelvavia.www.ui.activity;

import com.pelvavia.www.base.BaseMvpActivity_MembersInjector;
import com.pelvavia.www.presenter.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SettingPresenter> basePresenterProvider;

  public SettingActivity_MembersInjector(Provider<SettingPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SettingPresenter> basePresenterProvider) {
    return new SettingActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
