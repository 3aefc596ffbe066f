/*
 * Dagger members injector for PageMsgFragment. It keeps a PageMsgFragmentPresenter provider and,
 * whenever injectMembers is called, hands the provided presenter to the BaseMvpFragment injector
 * to set the fragment's inherited presenter field.
 */
package com.pelvavia.www.ui.fragment;

import com.pelvavia.www.base.BaseMvpFragment_MembersInjector;
import com.pelvavia.www.presenter.PageMsgFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PageMsgFragment_MembersInjector
    implements MembersInjector<PageMsgFragment> {
  private final Provider<PageMsgFragmentPresenter> basePresenterProvider;

  public PageMsgFragment_MembersInjector(
      Provider<PageMsgFragmentPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<PageMsgFragment> create(
      Provider<PageMsgFragmentPresenter> basePresenterProvider) {
    return new PageMsgFragment_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(PageMsgFragment instance) {
    // A fresh get() per call leaves any sharing of presenter instances to the provider's scope.
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
