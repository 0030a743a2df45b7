/*
 * Stand-in for the kongqw network monitor's annotation (not served here): marks the method of a
 * registered object that is called with the new NetworkState when the network changes.
 */
package com.kongqw.network.monitor.interfaces;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetworkMonitor {
}
