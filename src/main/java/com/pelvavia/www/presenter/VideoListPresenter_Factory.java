package com.pelvavia.www.presenter;

import dagger.internal.Factory;

/**
 * Dagger Factory for VideoListPresenter. create() hands back the single INSTANCE, and get() and
 * newVideoListPresenter() each construct a new presenter.
 */
public final class VideoListPresenter_Factory implements Factory<VideoListPresenter> {
  private static final VideoListPresenter_Factory INSTANCE = new VideoListPresenter_Factory();

  @Override public VideoListPresenter get() {
    return new VideoListPresenter();
  }

  public static VideoListPresenter_Factory create() {
    return INSTANCE;
  }

  public static VideoListPresenter newVideoListPresenter() {
    return new VideoListPresenter();
  }
}
