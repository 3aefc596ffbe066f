/*
 * Dagger members injector for FourFragment. It takes a MePresenter from its provider on each
 * injectMembers call and hands it to the BaseMvpFragment injector, which sets the fragment's
 * inherited presenter field.
 */
package com.pelvavia.www.ui.fragment;

import com.pelvavia.www.base.BaseMvpFragment_MembersInjector;
import com.pelvavia.www.presenter.MePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FourFragment_MembersInjector implements MembersInjector<FourFragment> {
  private final Provider<MePresenter> basePresenterProvider;

  public FourFragment_MembersInjector(Provider<MePresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<FourFragment> create(Provider<MePresenter> basePresenterProvider) {
    return new FourFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(FourFragment instance) {
    // The provider is queried per injection, so presenter reuse depends only on the provider's
    // scope.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
