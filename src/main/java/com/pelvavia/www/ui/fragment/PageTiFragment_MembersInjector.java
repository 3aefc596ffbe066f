/*
 * Supplies PageTiFragment with its presenter by taking one from the provider and handing it to the
 * base-fragment injection helper.
 */
package com.pelvavia.www.ui.fragment;

import com.pelvavia.www.base.BaseMvpFragment_MembersInjector;
import com.pelvavia.www.presenter.PageTiFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageTiFragment_MembersInjector implements MembersInjector<PageTiFragment> {
  private final Provider<PageTiFragmentPresenter> basePresenterProvider;

  public PageTiFragment_MembersInjector(
      Provider<PageTiFragmentPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<PageTiFragment> create(
      Provider<PageTiFragmentPresenter> basePresenterProvider) {
    return new PageTiFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(PageTiFragment instance) {
    // Calls get() once per injection; whether that yields a fresh presenter depends on the
    // provider.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
