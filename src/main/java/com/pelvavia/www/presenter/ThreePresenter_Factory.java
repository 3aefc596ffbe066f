/*
 * Supplies ThreePresenter instances through dagger's Factory interface. get() and
 * newThreePresenter() each construct a new presenter, while create() returns the single shared
 * factory.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class ThreePresenter_Factory implements Factory<ThreePresenter> {
  private static final ThreePresenter_Factory INSTANCE = new ThreePresenter_Factory();

  @Override
  public ThreePresenter get() {
    return new ThreePresenter();
  }

  public static ThreePresenter_Factory create() {
    return INSTANCE;
  }

  public static ThreePresenter newThreePresenter() {
    return new ThreePresenter();
  }
}
