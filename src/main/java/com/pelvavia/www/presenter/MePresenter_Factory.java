/*
 * Supplies MePresenter objects: create() always returns one shared factory instance, and get() and
 * newMePresenter() each build a new presenter with its no-argument constructor.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class MePresenter_Factory implements Factory<MePresenter> {
  private static final MePresenter_Factory INSTANCE = new MePresenter_Factory();

  @Override
  public MePresenter get() {
    return new MePresenter();
  }

  public static MePresenter_Factory create() {
    return INSTANCE;
  }

  public static MePresenter newMePresenter() {
    return new MePresenter();
  }
}
