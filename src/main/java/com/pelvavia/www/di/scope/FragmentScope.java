/*
 * Declares FragmentScope, a javax.inject scope annotation kept at runtime.
 */
package com.pelvavia.www.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
