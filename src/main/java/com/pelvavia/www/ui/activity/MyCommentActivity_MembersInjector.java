/*
 * Puts a MyCommentPresenter into a MyCommentActivity: injectMembers asks the provider for an
 * instance on each call and passes it to the base class's injector, which sets the basePresenter
 * field the activity uses for loading and deleting comments.
 */
package com.pelvavia.www.ui.activity;

import com.pelvavia.www.base.BaseMvpActivity_MembersInjector;
import com.pelvavia.www.presenter.MyCommentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCommentActivity_MembersInjector implements MembersInjector<MyCommentActivity> {
  private final Provider<MyCommentPresenter> basePresenterProvider;

  public MyCommentActivity_MembersInjector(Provider<MyCommentPresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<MyCommentActivity> create(
      Provider<MyCommentPresenter> basePresenterProvider) {
    return new MyCommentActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(MyCommentActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
