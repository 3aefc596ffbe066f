/*
 * Dagger factory for WebPresenter: a stateless singleton whose get and newWebPresenter each build
 * a new presenter.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class WebPresenter_Factory implements Factory<WebPresenter> {
  private static final WebPresenter_Factory INSTANCE = new WebPresenter_Factory();

  @Override
  public WebPresenter get() {
    return new WebPresenter();
  }

  public static WebPresenter_Factory create() {
    return INSTANCE;
  }

  public static WebPresenter newWebPresenter() {
    return new WebPresenter();
  }
}
