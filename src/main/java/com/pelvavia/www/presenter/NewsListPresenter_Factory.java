/*
 * Supplies NewsListPresenter instances through dagger's Factory interface. get() and
 * newNewsListPresenter() each build a fresh presenter, while create() always returns the one
 * shared, stateless factory.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class NewsListPresenter_Factory implements Factory<NewsListPresenter> {
  private static final NewsListPresenter_Factory INSTANCE = new NewsListPresenter_Factory();

  @Override
  public NewsListPresenter get() {
    return new NewsListPresenter();
  }

  public static NewsListPresenter_Factory create() {
    return INSTANCE;
  }

  public static NewsListPresenter newNewsListPresenter() {
    return new NewsListPresenter();
  }
}
