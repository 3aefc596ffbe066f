/*
 * Application-wide singleton component built from AppModule and HttpModule; DataHelper is the only
 * binding it exposes to dependent components.
 */
package com.pelvavia.www.di.component;

import com.pelvavia.www.di.module.AppModule;
import com.pelvavia.www.di.module.HttpModule;
import com.pelvavia.www.model.DataHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

    DataHelper getDataHelper();

}
