/*
 * Stand-in for the kongqw network monitor's state (not served here): no network, Wi-Fi, or a
 * mobile (cellular) network.
 */
package com.kongqw.network.monitor.enums;

public enum NetworkState {
    NONE, WIFI, CELLULAR
}
