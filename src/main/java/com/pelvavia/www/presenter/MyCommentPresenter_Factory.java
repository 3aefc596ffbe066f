/*
 * Supplies MyCommentPresenter objects to Dagger: create() always returns one shared factory
 * instance, and get() and newMyCommentPresenter() each build a new presenter through its
 * no-argument constructor.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class MyCommentPresenter_Factory implements Factory<MyCommentPresenter> {
  private static final MyCommentPresenter_Factory INSTANCE = new MyCommentPresenter_Factory();

  @Override
  public MyCommentPresenter get() {
    return new MyCommentPresenter();
  }

  public static MyCommentPresenter_Factory create() {
    return INSTANCE;
  }

  public static MyCommentPresenter newMyCommentPresenter() {
    return new MyCommentPresenter();
  }
}
