/*
 * Supplies HudongPresenter objects to Dagger: create() always returns the one shared factory
 * instance, while get() and newHudongPresenter() each build a new presenter per call.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class HudongPresenter_Factory implements Factory<HudongPresenter> {
  private static final HudongPresenter_Factory INSTANCE = new HudongPresenter_Factory();

  @Override
  public HudongPresenter get() {
    return new HudongPresenter();
  }

  public static HudongPresenter_Factory create() {
    return INSTANCE;
  }

  public static HudongPresenter newHudongPresenter() {
    return new HudongPresenter();
  }
}
