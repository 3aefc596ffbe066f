/*
 * Supplies PagePresenter instances through dagger's Factory interface. get() and
 * newPagePresenter() construct a new presenter on every call, and create() returns the one shared
 * factory.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class PagePresenter_Factory implements Factory<PagePresenter> {
  private static final PagePresenter_Factory INSTANCE = new PagePresenter_Factory();

  @Override
  public PagePresenter get() {
    return new PagePresenter();
  }

  public static PagePresenter_Factory create() {
    return INSTANCE;
  }

  public static PagePresenter newPagePresenter() {
    return new PagePresenter();
  }
}
