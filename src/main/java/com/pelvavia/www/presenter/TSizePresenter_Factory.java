/*
 * Supplies TSizePresenter instances through dagger's Factory interface. get() and
 * newTSizePresenter() build a new presenter on each call, while create() always returns the one
 * shared factory.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class TSizePresenter_Factory implements Factory<TSizePresenter> {
  private static final TSizePresenter_Factory INSTANCE = new TSizePresenter_Factory();

  @Override
  public TSizePresenter get() {
    return new TSizePresenter();
  }

  public static TSizePresenter_Factory create() {
    return INSTANCE;
  }

  public static TSizePresenter newTSizePresenter() {
    return new TSizePresenter();
  }
}
