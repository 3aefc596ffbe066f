/*
 * Dagger factory for FeedPresenter: create returns one shared factory instance, and get and
 * newFeedPresenter each build a fresh presenter with no arguments.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class FeedPresenter_Factory implements Factory<FeedPresenter> {
  private static final FeedPresenter_Factory INSTANCE = new FeedPresenter_Factory();

  @Override
  public FeedPresenter get() {
    return new FeedPresenter();
  }

  public static FeedPresenter_Factory create() {
    return INSTANCE;
  }

  public static FeedPresenter newFeedPresenter() {
    return new FeedPresenter();
  }
}
