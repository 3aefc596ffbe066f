/*
 * Dagger factory for BindWxPresenter: create hands out one shared factory instance, while get and
 * newBindWxPresenter each construct a fresh presenter.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class BindWxPresenter_Factory implements Factory<BindWxPresenter> {
  private static final BindWxPresenter_Factory INSTANCE = new BindWxPresenter_Factory();

  @Override
  public BindWxPresenter get() {
    return new BindWxPresenter();
  }

  public static BindWxPresenter_Factory create() {
    return INSTANCE;
  }

  public static BindWxPresenter newBindWxPresenter() {
    return new BindWxPresenter();
  }
}
