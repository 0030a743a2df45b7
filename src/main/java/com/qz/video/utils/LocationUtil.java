/*
 * Builds a LocationInfo from the network client's latitude and longitude strings. When both of
 * those parse to 0, it falls back to the cached "lat,lng" preference.
 */
package com.qz.video.utils;

import android.text.TextUtils;

import com.lorvedor.sdk.network.EVBaseNetworkClient;

import app.chat.invite.AppPreferences;

/**
 * The device position for the nearby lists: the last known position, else the one cached with
 * the last request that had it ("cache_location", "lat,lng"), else 0/0.
 */
public final class LocationUtil {

    public static class LocationInfo {
        public final double longitude;
        public final double latitude;

        public LocationInfo(double longitude, double latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }

    private LocationUtil() {
    }

    public static LocationInfo getLocation() {
        double latitude = parse(EVBaseNetworkClient.getLatitude());
        double longitude = parse(EVBaseNetworkClient.getLongitude());
        // Only an exact 0/0 counts as having no position; null, empty or unparseable values also
        // come out as 0 and lead to the cache.
        if (latitude == 0 && longitude == 0) {
            String cached = AppPreferences.getInstance(EVBaseNetworkClient.getContext()).getString("cache_location");
            // Latitude comes first in the cache, so "31.2,121.5" gives latitude 31.2 and longitude
            // 121.5.
            if (!TextUtils.isEmpty(cached) && cached.contains(",")) {
                String[] parts = cached.split(",");
                latitude = parse(parts[0]);
                longitude = parse(parts[1]);
            }
        }
        // The constructor takes longitude first, the reverse of the cache order.
        return new LocationInfo(longitude, latitude);
    }

    /**
     * Null, blank or non-numeric text gives 0, since the NullPointerException or
     * NumberFormatException is caught.
     */
    private static double parse(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
