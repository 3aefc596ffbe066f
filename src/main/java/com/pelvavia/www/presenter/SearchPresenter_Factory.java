/*
 * Supplies SearchPresenter instances through dagger's Factory interface. get() and
 * newSearchPresenter() construct a new presenter each time, and create() returns the one static
 * factory.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private static final SearchPresenter_Factory INSTANCE = new SearchPresenter_Factory();

  @Override
  public SearchPresenter get() {
    return new SearchPresenter();
  }

  public static SearchPresenter_Factory create() {
    return INSTANCE;
  }

  public static SearchPresenter newSearchPresenter() {
    return new SearchPresenter();
  }
}
