/*
 * Supplies TwoFragment with its presenter by taking one from the provider and passing it to the
 * base-fragment injection helper.
 */
package com.pelvavia.www.ui.fragment;

import com.pelvavia.www.base.BaseMvpFragment_MembersInjector;
import com.pelvavia.www.presenter.TwoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TwoFragment_MembersInjector implements MembersInjector<TwoFragment> {
  private final Provider<TwoPresenter> basePresenterProvider;

  public TwoFragment_MembersInjector(Provider<TwoPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<TwoFragment> create(
      Provider<TwoPresenter> basePresenterProvider) {
    return new TwoFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(TwoFragment instance) {
    // Calls get() once per injection; whether that yields a new presenter depends on the provider.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
