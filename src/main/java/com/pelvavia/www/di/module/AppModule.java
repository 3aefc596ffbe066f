/*
 * Binds the network layer for the app graph: RetrofitHelper serves as the HttpHelper, and one
 * DataHelper wraps it, each made once per component.
 */
package com.pelvavia.www.di.module;

import com.pelvavia.www.model.DataHelper;
import com.pelvavia.www.model.http.HttpHelper;
import com.pelvavia.www.model.http.RetrofitHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {

    @Provides
    @Singleton
    HttpHelper provideHttpHelper(RetrofitHelper retrofitHelper) {
        return retrofitHelper;
    }

    @Provides
    @Singleton
    DataHelper provideDataHelper(HttpHelper httpHelper) {
        return new DataHelper(httpHelper);
    }
}
