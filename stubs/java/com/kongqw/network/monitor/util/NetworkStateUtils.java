/*
 * Stand-in for the kongqw network monitor's helper (not served here): whether the active network
 * can reach the internet, and which kind of network it is.
 */
package com.kongqw.network.monitor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.kongqw.network.monitor.enums.NetworkState;

public class NetworkStateUtils {

    public static boolean hasNetworkCapability(Context context) {
        return getNetworkState(context) != NetworkState.NONE;
    }

    public static NetworkState getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager == null ? null : manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return NetworkState.NONE;
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return NetworkState.WIFI;
        }
        return NetworkState.CELLULAR;
    }
}
