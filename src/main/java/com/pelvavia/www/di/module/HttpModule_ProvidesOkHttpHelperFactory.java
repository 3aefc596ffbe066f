/*
 * Dagger factory for OkHttpClient.Builder. get() calls HttpModule.providesOkHttpHelper, which
 * takes no inputs, and null-checks the result, throwing NullPointerException with the message if
 * it is null. create is used for wiring, and the static proxy calls the module directly on a given
 * instance.
 */
package com.pelvavia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class HttpModule_ProvidesOkHttpHelperFactory
    implements Factory<OkHttpClient.Builder> {
  private final HttpModule module;

  public HttpModule_ProvidesOkHttpHelperFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return Preconditions.checkNotNull(
        module.providesOkHttpHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvidesOkHttpHelperFactory create(HttpModule module) {
    return new HttpModule_ProvidesOkHttpHelperFactory(module);
  }

  public static OkHttpClient.Builder proxyProvidesOkHttpHelper(HttpModule instance) {
    return Preconditions.checkNotNull(
        instance.providesOkHttpHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
