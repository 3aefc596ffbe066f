/*
 * Dagger members injector for SearchActivity: injectMembers takes a presenter from the provider
 * given to the constructor or to create, and passes it with the activity to
 * BaseMvpActivity_MembersInjector.injectBasePresenter, which supplies the basePresenter the
 * activity uses for keyword loading and searches.
 */
package com.pelvavia.www.ui.activity;

import com.pelvavia.www.base.BaseMvpActivity_MembersInjector;
import com.pelvavia.www.presenter.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenter> basePresenterProvider;

  public SearchActivity_MembersInjector(Provider<SearchPresenter> basePresenterProvider) {  
    this.basePresenterProvider = basePresenterProvider;
  }

  public static MembersInjector<SearchActivity> create(Provider<SearchPresenter> basePresenterProvider) {  
      return new SearchActivity_MembersInjector(basePresenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {  
    BaseMvpActivity_MembersInjector.injectBasePresenter(instance, basePresenterProvider.get());
  }
}
