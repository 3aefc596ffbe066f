/*
 * Injects a WebBridgetActivity for Dagger: each injectMembers call takes one WebBridgePresenter
 * from the stored provider and passes it to the base MVP activity's presenter injection.
 */
package com.pelvavia.www.ui.activity;

import com.pelvavia.www.base.BaseMvpActivity_MembersInjector;
import com.pelvavia.www.presenter.WebBridgePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebBridgetActivity_MembersInjector
    implements MembersInjector<WebBridgetActivity> {
  private final Provider<WebBridgePresenter> basePresenterProvider;

  public WebBridgetActivity_MembersInjector(Provider<WebBridgePresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<WebBridgetActivity> create(
      Provider<WebBridgePresenter> basePresenterProvider) {
    return new WebBridgetActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(WebBridgetActivity instance) {
    // get() runs once per injection, so whether activities share a presenter depends on the
    // provider's scope.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
