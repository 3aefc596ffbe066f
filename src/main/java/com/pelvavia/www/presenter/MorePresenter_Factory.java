/*
 * Supplies MorePresenter objects: create() always returns one shared factory instance, and get()
 * and newMorePresenter() each build a new presenter with its no-argument constructor.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class MorePresenter_Factory implements Factory<MorePresenter> {
  private static final MorePresenter_Factory INSTANCE = new MorePresenter_Factory();

  @Override
  public MorePresenter get() {
    return new MorePresenter();
  }

  public static MorePresenter_Factory create() {
    return INSTANCE;
  }

  public static MorePresenter newMorePresenter() {
    return new MorePresenter();
  }
}
