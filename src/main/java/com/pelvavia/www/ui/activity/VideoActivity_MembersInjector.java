/*
 * Dagger members injector for VideoActivity. Each injectMembers call takes a value from the
 * VideoPresenter provider and passes it to the shared BaseMvpActivity injector, which fills the
 * presenter field the activity inherits.
 */
package com.pelvavia.www.ui.activity;

import com.pelvavia.www.base.BaseMvpActivity_MembersInjector;
import com.pelvavia.www.presenter.VideoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoActivity_MembersInjector implements MembersInjector<VideoActivity> {
  private final Provider<VideoPresenter> basePresenterProvider;

  public VideoActivity_MembersInjector(Provider<VideoPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<VideoActivity> create(Provider<VideoPresenter> basePresenterProvider) {
    return new VideoActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(VideoActivity instance) {
    // The provider is asked on every injection, so whether two activities share one presenter
    // depends on how that provider is scoped.
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
