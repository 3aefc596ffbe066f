/*
 * Depends on nothing but the HttpModule instance, so create takes only the module and get() needs
 * no other provider. The Retrofit.Builder it yields is later passed into providesApiRetrofit and
 * configured there.
 */
package com.pelvavia.www.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Dagger factory that supplies the Retrofit.Builder from HttpModule. Each get() calls the module
 * method again, so nothing is cached here.
 */
public final class HttpModule_ProvidesRetrofitBuilderFactory
    implements Factory<Retrofit.Builder> {
  /**
   * Every builder comes from this module's providesRetrofitBuilder; the module is fixed at
   * construction.
   */
  private final HttpModule module;

  public HttpModule_ProvidesRetrofitBuilderFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    // A null from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.providesRetrofitBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The only input is the module, so the component can build this factory as soon as it has its
   * HttpModule.
   */
  public static HttpModule_ProvidesRetrofitBuilderFactory create(HttpModule module) {
    return new HttpModule_ProvidesRetrofitBuilderFactory(module);
  }

  /**
   * Static path for callers that already hold a module instance, with the same null check as
   * get().
   */
  public static Retrofit.Builder proxyProvidesRetrofitBuilder(HttpModule instance) {
    return Preconditions.checkNotNull(
        instance.providesRetrofitBuilder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
