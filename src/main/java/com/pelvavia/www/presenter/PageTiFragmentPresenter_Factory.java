/*
 * Supplies PageTiFragmentPresenter instances through dagger's Factory interface. get() and
 * newPageTiFragmentPresenter() each build a new presenter, while create() returns the single
 * shared factory object.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class PageTiFragmentPresenter_Factory implements Factory<PageTiFragmentPresenter> {
  private static final PageTiFragmentPresenter_Factory INSTANCE = new PageTiFragmentPresenter_Factory();

  @Override
  public PageTiFragmentPresenter get() {
    return new PageTiFragmentPresenter();
  }

  public static PageTiFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static PageTiFragmentPresenter newPageTiFragmentPresenter() {
    return new PageTiFragmentPresenter();
  }
}
