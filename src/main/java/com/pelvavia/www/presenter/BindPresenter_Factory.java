/*
 * Dagger factory for BindPresenter: create returns one shared factory instance, and get and
 * newBindPresenter each build a new presenter with no arguments.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class BindPresenter_Factory implements Factory<BindPresenter> {
  private static final BindPresenter_Factory INSTANCE = new BindPresenter_Factory();

  @Override
  public BindPresenter get() {
    return new BindPresenter();
  }

  public static BindPresenter_Factory create() {
    return INSTANCE;
  }

  public static BindPresenter newBindPresenter() {
    return new BindPresenter();
  }
}
