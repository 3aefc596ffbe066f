/*
 * Dagger Factory for TwoPresenter. create() returns the shared INSTANCE, and get() and
 * newTwoPresenter() each build a fresh presenter.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class TwoPresenter_Factory implements Factory<TwoPresenter> {
  private static final TwoPresenter_Factory INSTANCE = new TwoPresenter_Factory();

  @Override public TwoPresenter get() {
    return new TwoPresenter();
  }

  public static TwoPresenter_Factory create() {
    return INSTANCE;
  }

  public static TwoPresenter newTwoPresenter() {
    return new TwoPresenter();
  }
}
