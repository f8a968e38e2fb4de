/*
 * Stand-in for MVPArms' @ActivityScope (com.jess.arms.di.scope.ActivityScope): one instance per
 * activity or fragment component.
 */
package com.jess.arms.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
