/*
 * Supplies RetrofitHelper instances to Dagger. Each get asks the HttpApi provider again and builds
 * a new helper, so nothing is cached here.
 */
package com.pelvavia.www.model.http;

import com.pelvavia.www.model.http.api.HttpApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitHelper_Factory implements Factory<RetrofitHelper> {
  private final Provider<HttpApi> httpApiProvider;

  public RetrofitHelper_Factory(Provider<HttpApi> httpApiProvider) {
    this.httpApiProvider = httpApiProvider;
  }

  @Override
  public RetrofitHelper get() {
    return new RetrofitHelper(httpApiProvider.get());
  }

  public static RetrofitHelper_Factory create(Provider<HttpApi> httpApiProvider) {
    return new RetrofitHelper_Factory(httpApiProvider);
  }

  /** Proxies {@link RetrofitHelper#RetrofitHelper(HttpApi)}. */
  public static RetrofitHelper newRetrofitHelper(HttpApi service) {
    // Builds a helper from a ready HttpApi without going through a provider.
    return new RetrofitHelper(service);
  }
}
