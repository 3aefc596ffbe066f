/*
 * Dagger component for SplashActivity, built on AppComponent and ActivityModule; its single inject
 * call fills the activity's injected members.
 */
package com.pelvavia.www.di.component;

import com.pelvavia.www.di.module.ActivityModule;
import com.pelvavia.www.di.scope.ActivityScope;
import com.pelvavia.www.ui.activity.SplashActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface SplashComponent {
  void inject(SplashActivity splashActivity);
}
