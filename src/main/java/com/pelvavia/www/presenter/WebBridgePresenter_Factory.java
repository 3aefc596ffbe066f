/*
 * Dagger Factory for WebBridgePresenter. create() always returns the one INSTANCE, while get() and
 * newWebBridgePresenter() each build a separate new presenter.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class WebBridgePresenter_Factory implements Factory<WebBridgePresenter> {
  private static final WebBridgePresenter_Factory INSTANCE = new WebBridgePresenter_Factory();

  @Override public WebBridgePresenter get() {
    return new WebBridgePresenter();
  }

  public static WebBridgePresenter_Factory create() {
    return INSTANCE;
  }

  public static WebBridgePresenter newWebBridgePresenter() {
    return new WebBridgePresenter();
  }
}
