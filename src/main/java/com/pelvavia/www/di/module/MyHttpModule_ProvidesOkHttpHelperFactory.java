package com.pelvavia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class MyHttpModule_ProvidesOkHttpHelperFactory
    implements Factory<OkHttpClient.Builder> {
  private final HttpModule module;

  public MyHttpModule_ProvidesOkHttpHelperFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return Preconditions.checkNotNull(
        module.providesOkHttpHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyHttpModule_ProvidesOkHttpHelperFactory create(HttpModule module) {
    return new MyHttpModule_ProvidesOkHttpHelperFactory(module);
  }

  public static OkHttpClient.Builder proxyProvidesOkHttpHelper(HttpModule instance) {
    return Preconditions.checkNotNull(
        instance.providesOkHttpHelper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
