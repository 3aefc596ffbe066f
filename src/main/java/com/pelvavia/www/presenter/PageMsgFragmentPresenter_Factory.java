/*
 * Supplies PageMsgFragmentPresenter instances through dagger's Factory interface. get() and
 * newPageMsgFragmentPresenter() each create a new presenter, while create() always hands back the
 * single static factory instance.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class PageMsgFragmentPresenter_Factory implements Factory<PageMsgFragmentPresenter> {
  private static final PageMsgFragmentPresenter_Factory INSTANCE = new PageMsgFragmentPresenter_Factory();

  @Override
  public PageMsgFragmentPresenter get() {
    return new PageMsgFragmentPresenter();
  }

  public static PageMsgFragmentPresenter_Factory create() {
    return INSTANCE;
  }

  public static PageMsgFragmentPresenter newPageMsgFragmentPresenter() {
    return new PageMsgFragmentPresenter();
  }
}
