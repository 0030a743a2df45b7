package com.qz.video.utils;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.lorvedor.sdk.network.EVBaseNetworkClient;

import app.chat.invite.AppPreferences;

/**
 * Where the one-to-one matching searches from: the device's last position, else the position
 * cached by the last request that sent one ("cache_location", "latitude,longitude"); without
 * either both coordinates are null and the server matches without a place.
 */
public final class SoloMatchManager {

    private SoloMatchManager() {
    }

    public static final class SoloMatchState {
        public final Double longitude;
        public final Double latitude;

        SoloMatchState(Double longitude, Double latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }

    public static SoloMatchState getState() {
        Context context = EVBaseNetworkClient.getAppContext();
        Location location = ShareUtils.getLastLocation(context);
        if (location != null) {
            return new SoloMatchState(location.getLongitude(), location.getLatitude());
        }
        String cached = AppPreferences.getInstance(context).getString("cache_location");
        if (!TextUtils.isEmpty(cached)) {
            String[] parts = cached.split(",");
            if (parts.length == 2) {
                try {
                    return new SoloMatchState(Double.parseDouble(parts[1]), Double.parseDouble(parts[0]));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return new SoloMatchState(null, null);
    }
}
