/*
 * Dagger members injector for PackageActivity: injectMembers takes a presenter from the provider
 * given to the constructor or to create, and passes it with the activity to
 * BaseMvpActivity_MembersInjector.injectBasePresenter, which supplies the basePresenter the
 * activity uses for its loads and clicks.
 */
package com.pelvavia.www.ui.activity;

import com.pelvavia.www.base.BaseMvpActivity_MembersInjector;
import com.pelvavia.www.presenter.PackagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PackageActivity_MembersInjector implements MembersInjector<PackageActivity> {
  private final Provider<PackagePresenter> basePresenterProvider;

  public PackageActivity_MembersInjector(Provider<PackagePresenter> basePresenterProvider) {  
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<PackageActivity> create(Provider<PackagePresenter> basePresenterProvider) {  
      return new PackageActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(PackageActivity instance) {  
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
