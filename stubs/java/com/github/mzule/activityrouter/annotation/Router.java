/*
 * Stand-in for ActivityRouter's @Router annotation (com.github.mzule.activityrouter, not served
 * here): names the scheme URL paths ("host/path", ":name" segments capture a value) that open the
 * annotated activity; transfer entries "from=>to" rename a URL parameter to the extra the activity reads.
 * Kept at run time, because Routers reads it from the app's activities.
 */
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {
    String[] value();

    String[] transfer() default {};
}
