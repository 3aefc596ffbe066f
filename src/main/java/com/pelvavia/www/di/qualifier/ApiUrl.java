/*
 * Marks a javax.inject qualifier, kept at runtime, that tells apart injected bindings of one type.
 */
package com.pelvavia.www.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ApiUrl{
}
