/*
 * Puts a MorePresenter into a MoreActivity: injectMembers takes an instance from the provider and
 * hands it to the base class's injector, which sets the basePresenter field that MoreActivity uses
 * throughout.
 */
package com.pelvavia.www.ui.activity;

import com.pelvavia.www.base.BaseMvpActivity_MembersInjector;
import com.pelvavia.www.presenter.MorePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreActivity_MembersInjector implements MembersInjector<MoreActivity> {
  private final Provider<MorePresenter> basePresenterProvider;

  public MoreActivity_MembersInjector(Provider<MorePresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<MoreActivity> create(
      Provider<MorePresenter> basePresenterProvider) {
    return new MoreActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(MoreActivity instance) {
    // get() is called on each injection, so whether activities share a presenter depends on the
    // provider.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
