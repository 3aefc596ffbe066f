/*
 * Empty Dagger module; it adds no bindings to the components that list it.
 */
package com.pelvavia.www.di.module;

import dagger.Module;

@Module
public class ActivityModule {
}
