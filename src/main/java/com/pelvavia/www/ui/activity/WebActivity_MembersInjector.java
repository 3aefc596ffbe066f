/*
 * Dagger members injector for WebActivity. It holds a WebPresenter provider and, on each
 * injectMembers call, gives the provided presenter to the BaseMvpActivity injector to set the
 * inherited presenter field.
 */
package com.pelvavia.www.ui.activity;

import com.pelvavia.www.base.BaseMvpActivity_MembersInjector;
import com.pelvavia.www.presenter.WebPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<WebPresenter> basePresenterProvider;

  public WebActivity_MembersInjector(Provider<WebPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<WebActivity> create(Provider<WebPresenter> basePresenterProvider) {
    return new WebActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(WebActivity instance) {
    // A new get() on each call means the provider's scope alone decides whether the presenter
    // instance is reused.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
