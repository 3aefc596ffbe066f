/*
 * Dagger members injector for TextSizeActivity: it stores a TSizePresenter provider, and
 * injectMembers takes one presenter from it and hands it to the base-class injector for the
 * activity. initInject triggers it through the activity component, and it must run before
 * tv_confirm calls basePresenter.editSize.
 */
package com.pelvavia.www.ui.activity;

import com.pelvavia.www.base.BaseMvpActivity_MembersInjector;
import com.pelvavia.www.presenter.TSizePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextSizeActivity_MembersInjector implements MembersInjector<TextSizeActivity> {
  private final Provider<TSizePresenter> basePresenterProvider;

  public TextSizeActivity_MembersInjector(Provider<TSizePresenter> basePresenterProvider) {
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<TextSizeActivity> create(
      Provider<TSizePresenter> basePresenterProvider) {
    return new TextSizeActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(TextSizeActivity instance) {
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
