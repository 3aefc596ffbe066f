/*
 * Supplies ThreeFragment with its presenter by taking one from the provider and passing it to the
 * base-fragment injection helper.
 */
package com.pelvavia.www.ui.fragment;

import com.pelvavia.www.base.BaseMvpFragment_MembersInjector;
import com.pelvavia.www.presenter.ThreePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreeFragment_MembersInjector implements MembersInjector<ThreeFragment> {
  private final Provider<ThreePresenter> basePresenterProvider;

  public ThreeFragment_MembersInjector(Provider<ThreePresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<ThreeFragment> create(
      Provider<ThreePresenter> basePresenterProvider) {
    return new ThreeFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(ThreeFragment instance) {
    // Calls get() once per injection; whether that yields a new presenter depends on the provider.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
