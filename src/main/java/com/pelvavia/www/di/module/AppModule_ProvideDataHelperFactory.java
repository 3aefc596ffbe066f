/*
 * Dagger factory that turns AppModule.provideDataHelper into a Factory<DataHelper>. Each get()
 * first pulls an HttpHelper from its provider and then calls the module method with it. A null
 * result becomes a NullPointerException with the given message rather than an injected null.
 * create builds an instance for the component, and the static proxy makes the same call with
 * values the caller already holds.
 */
package com.pelvavia.www.di.module;

import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.http.HttpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDataHelperFactory implements Factory<DataHelper> {
  private final AppModule module;

  private final Provider<HttpHelper> httpHelperProvider;

  public AppModule_ProvideDataHelperFactory(
      AppModule module, Provider<HttpHelper> httpHelperProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public DataHelper get() {
    return Preconditions.checkNotNull(
        module.provideDataHelper(httpHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideDataHelperFactory create(
      AppModule module, Provider<HttpHelper> httpHelperProvider) {
    return new AppModule_ProvideDataHelperFactory(module, httpHelperProvider);
  }

  public static DataHelper proxyProvideDataHelper(AppModule instance, HttpHelper httpHelper) {
    return Preconditions.checkNotNull(
        instance.provideDataHelper(httpHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
