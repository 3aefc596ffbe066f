/*
 * Supplies ListPresenter objects: create() always returns one shared factory instance, and get()
 * and newListPresenter() each construct a new presenter through the no-argument constructor.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class ListPresenter_Factory implements Factory<ListPresenter> {
  private static final ListPresenter_Factory INSTANCE = new ListPresenter_Factory();

  @Override
  public ListPresenter get() {
    return new ListPresenter();
  }

  public static ListPresenter_Factory create() {
    return INSTANCE;
  }

  public static ListPresenter newListPresenter() {
    return new ListPresenter();
  }
}
