/*
 * Sets up process-wide statics when the app starts: the application context, the shared
 * preferences file named by SPUtils, and the one dependency graph that every screen builds its
 * component from.
 */
package com.pelvavia.www.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.pelvavia.www.di.component.AppComponent;
import com.pelvavia.www.di.component.DaggerAppComponent;
import com.pelvavia.www.di.module.AppModule;
import com.pelvavia.www.di.module.HttpModule;
import com.pelvavia.www.utils.SPUtils;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs. Constant reads it in its static initializer, so Constant must not
     * be loaded before the application has started.
     */
    public static Context mContext;
    public static SharedPreferences mSharedPreferences;
    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mSharedPreferences = getSharedPreferences(SPUtils.FILE_NAME, Context.MODE_PRIVATE);
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule())
                .httpModule(new HttpModule())
                .build();
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
