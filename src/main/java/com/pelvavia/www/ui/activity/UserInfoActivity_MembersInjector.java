/*
 * Dagger members injector for UserInfoActivity. It holds a Provider of InfoPresenter, and each
 * injectMembers call takes one presenter from it and passes that presenter, with the activity, to
 * BaseMvpActivity_MembersInjector.injectBasePresenter.
 */
package com.pelvavia.www.ui.activity;

import com.pelvavia.www.base.BaseMvpActivity_MembersInjector;
import com.pelvavia.www.presenter.InfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
  private final Provider<InfoPresenter> basePresenterProvider;

  public UserInfoActivity_MembersInjector(Provider<InfoPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<UserInfoActivity> create(
      Provider<InfoPresenter> basePresenterProvider) {
    return new UserInfoActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
