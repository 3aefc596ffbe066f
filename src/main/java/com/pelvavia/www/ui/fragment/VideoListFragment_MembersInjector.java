/*
 * Injects the presenter into a VideoListFragment through Dagger. create wraps a presenter
 * Provider, and each injectMembers call takes a presenter from it and hands it to the base
 * fragment's injector.
 */
package com.pelvavia.www.ui.fragment;

import com.pelvavia.www.base.BaseMvpFragment_MembersInjector;
import com.pelvavia.www.presenter.VideoListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoListFragment_MembersInjector implements MembersInjector<VideoListFragment>{

  private final Provider<VideoListPresenter> basePresenterProvider;
  

  public VideoListFragment_MembersInjector(Provider<VideoListPresenter> basePresenterProvider
      ) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<VideoListFragment> create(Provider<VideoListPresenter> basePresenterProvider
      ) {
    return new VideoListFragment_MembersInjector(basePresenterProvider);
  }


  @Override
  public void injectMembers(VideoListFragment instance) {
    BaseMvpFragment_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
