/*
 * Supplies IncomePresenter objects: create() always returns one shared factory instance, and get()
 * and newIncomePresenter() each call the presenter's no-argument constructor to build a new one.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class IncomePresenter_Factory implements Factory<IncomePresenter> {
  private static final IncomePresenter_Factory INSTANCE = new IncomePresenter_Factory();

  @Override
  public IncomePresenter get() {
    return new IncomePresenter();
  }

  public static IncomePresenter_Factory create() {
    return INSTANCE;
  }

  public static IncomePresenter newIncomePresenter() {
    return new IncomePresenter();
  }
}
