/*
 * Dagger Factory for TixianPresenter. create() always returns the one stateless INSTANCE, while
 * get() and newTixianPresenter() each build a new presenter.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class TixianPresenter_Factory implements Factory<TixianPresenter> {
  private static final TixianPresenter_Factory INSTANCE = new TixianPresenter_Factory();

  @Override public TixianPresenter get() {
    return new TixianPresenter();
  }

  public static TixianPresenter_Factory create() {
    return INSTANCE;
  }

  public static TixianPresenter newTixianPresenter() {
    return new TixianPresenter();
  }
}
