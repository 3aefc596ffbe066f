/*
 * Implements AppComponent by chaining providers from HttpModule and AppModule into a single
 * DataHelper. initialize links them in dependency order: OkHttpClient.Builder to OkHttpClient,
 * that client plus a Retrofit.Builder to Retrofit, Retrofit to HttpApi, HttpApi to a
 * RetrofitHelper factory, that to HttpHelper, and HttpHelper to DataHelper. Every provider except
 * the RetrofitHelper factory is wrapped in DoubleCheck, so its value is made lazily on first get()
 * and then reused for the life of this component instance.
 */
package com.pelvavia.www.di.component;

import com.pelvavia.www.di.module.AppModule;
import com.pelvavia.www.di.module.AppModule_ProvideDataHelperFactory;
import com.pelvavia.www.di.module.AppModule_ProvideHttpHelperFactory;
import com.pelvavia.www.di.module.HttpModule;
import com.pelvavia.www.di.module.HttpModule_ProvideApiFactory;
import com.pelvavia.www.di.module.HttpModule_ProvideClientFactory;
import com.pelvavia.www.di.module.HttpModule_ProvidesApiRetrofitFactory;
import com.pelvavia.www.di.module.HttpModule_ProvidesOkHttpHelperFactory;
import com.pelvavia.www.di.module.HttpModule_ProvidesRetrofitBuilderFactory;
import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.http.HttpHelper;
import com.pelvavia.www.model.http.RetrofitHelper_Factory;
import com.pelvavia.www.model.http.api.HttpApi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
    private Provider<OkHttpClient.Builder> providesOkHttpHelperProvider;
    private Provider<OkHttpClient> provideClientProvider;
    private Provider<Retrofit.Builder> providesRetrofitBuilderProvider;
    private Provider<Retrofit> providesApiRetrofitProvider;
    private Provider<HttpApi> provideApiProvider;
    private RetrofitHelper_Factory retrofitHelperProvider;
    private Provider<HttpHelper> provideHttpHelperProvider;
    private Provider<DataHelper> provideDataHelperProvider;

    private DaggerAppComponent(DaggerAppComponent.Builder builder) {
        this.initialize(builder);
    }

    public static DaggerAppComponent.Builder builder() {
        return new DaggerAppComponent.Builder();
    }

    /**
     * Each create call receives provider fields assigned on earlier lines, so moving a line above
     * the one that sets its dependency would hand it a null field.
     */
    private void initialize(final DaggerAppComponent.Builder builder) {
        this.providesRetrofitBuilderProvider = DoubleCheck.provider(HttpModule_ProvidesRetrofitBuilderFactory.create(builder.httpModule));
        this.providesOkHttpHelperProvider = DoubleCheck.provider(HttpModule_ProvidesOkHttpHelperFactory.create(builder.httpModule));
        this.provideClientProvider = DoubleCheck.provider(HttpModule_ProvideClientFactory.create(builder.httpModule, this.providesOkHttpHelperProvider));
        this.providesApiRetrofitProvider = DoubleCheck.provider(HttpModule_ProvidesApiRetrofitFactory.create(builder.httpModule, this.providesRetrofitBuilderProvider, this.provideClientProvider));
        this.provideApiProvider = DoubleCheck.provider(HttpModule_ProvideApiFactory.create(builder.httpModule, this.providesApiRetrofitProvider));
        // Not wrapped in DoubleCheck; its get() runs when the cached HttpHelper provider first
        // builds its value.
        this.retrofitHelperProvider = RetrofitHelper_Factory.create(this.provideApiProvider);
        this.provideHttpHelperProvider = DoubleCheck.provider(AppModule_ProvideHttpHelperFactory.create(builder.appModule, this.retrofitHelperProvider));
        this.provideDataHelperProvider = DoubleCheck.provider(AppModule_ProvideDataHelperFactory.create(builder.appModule, this.provideHttpHelperProvider));
    }

    @Override
    public DataHelper getDataHelper() {
        // The first call builds the whole chain down to OkHttpClient; later calls return the same
        // DataHelper.
        return this.provideDataHelperProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;
        private HttpModule httpModule;

        private Builder() {
        }

        public DaggerAppComponent.Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public DaggerAppComponent.Builder httpModule(HttpModule httpModule) {
            this.httpModule = Preconditions.checkNotNull(httpModule);
            return this;
        }

        /**
         * HttpModule falls back to a no-argument instance when not supplied, but AppModule has no
         * default and must be passed, or IllegalStateException is thrown.
         */
        public AppComponent build() {
            if (this.httpModule == null) {
                this.httpModule = new HttpModule();
            }

            if (this.appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerAppComponent(this);
            }
        }
    }
}
