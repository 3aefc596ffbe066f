/*
 * Dagger members injector for PageFragment. Each injectMembers call takes a PageFragmentPresenter
 * from the provider and passes it to the BaseMvpFragment injector, which fills the presenter field
 * inherited by the fragment.
 */
package com.pelvavia.www.ui.fragment;

import com.pelvavia.www.base.BaseMvpFragment_MembersInjector;
import com.pelvavia.www.presenter.PageFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageFragment_MembersInjector implements MembersInjector<PageFragment> {
  private final Provider<PageFragmentPresenter> basePresenterProvider;

  public PageFragment_MembersInjector(Provider<PageFragmentPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<PageFragment> create(
      Provider<PageFragmentPresenter> basePresenterProvider) {
    return new PageFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(PageFragment instance) {
    // get() runs on every injection, so whether fragments share a presenter is decided by the
    // provider's scope.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
