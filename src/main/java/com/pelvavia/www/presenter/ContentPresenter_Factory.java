/*
 * Dagger factory for ContentPresenter: create returns a single shared factory instance, and get
 * and newContentPresenter each construct a new presenter with no arguments.
 */
package com.pelvavia.www.presenter;

import dagger.internal.Factory;

public final class ContentPresenter_Factory implements Factory<ContentPresenter> {
  private static final ContentPresenter_Factory INSTANCE = new ContentPresenter_Factory();

  @Override
  public ContentPresenter get() {
    return new ContentPresenter();
  }

  public static ContentPresenter_Factory create() {
    return INSTANCE;
  }

  public static ContentPresenter newContentPresenter() {
    return new ContentPresenter();
  }
}
