/*
 * Dagger members injector for TixianActivity. It holds a Provider of TixianPresenter, and each
 * injectMembers call takes one presenter from it and passes that presenter, with the activity, to
 * BaseMvpActivity_MembersInjector.injectBasePresenter.
 */
package com.pelvavia.www.ui.activity;

import com.pelvavia.www.base.BaseMvpActivity_MembersInjector;
import com.pelvavia.www.presenter.TixianPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TixianActivity_MembersInjector implements MembersInjector<TixianActivity> {
  private final Provider<TixianPresenter> basePresenterProvider;

  public TixianActivity_MembersInjector(Provider<TixianPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<TixianActivity> create(
      Provider<TixianPresenter> basePresenterProvider) {
    return new TixianActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(TixianActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
