package com.pelvavia.www.presenter;

import dagger.internal.Factory;

/**
 * Stateless Dagger factory with one shared instance; get() returns a new presenter every time.
 */
public final class InfoPresenter_Factory implements Factory<InfoPresenter> {
  private static final InfoPresenter_Factory INSTANCE = new InfoPresenter_Factory();

  @Override
  public InfoPresenter get() {
    return new InfoPresenter();
  }

  public static InfoPresenter_Factory create() {
    return INSTANCE;
  }

  public static InfoPresenter newInfoPresenter() {
    return new InfoPresenter();
  }
}
