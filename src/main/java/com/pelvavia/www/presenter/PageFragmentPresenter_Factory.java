/*
 * Supplies PageFragmentPresenter instances through dagger's Factory interface. get() and
 * newPageFragmentPresenter() both construct a new presenter each call, and create() returns the
 * one shared factory.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class PageFragmentPresenter_Factory implements Factory<PageFragmentPresenter> {
  private static final PageFragmentPresenter_Factory INSTANCE = new PageFragmentPresenter_Factory();

  @Override
  public PageFragmentPresenter get() {
    return new PageFragmentPresenter();
  }

  public static PageFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static PageFragmentPresenter newPageFragmentPresenter() {
    return new PageFragmentPresenter();
  }
}
