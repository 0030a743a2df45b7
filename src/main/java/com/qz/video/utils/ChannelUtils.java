package com.qz.video.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvedor.sdk.network.EVBaseNetworkClient;

import java.util.Arrays;
import java.util.List;

/**
 * The distribution channel of this build, read from the manifest's UMENG_CHANNEL meta-data
 * ("qz" without one), and the features that depend on it.
 */
public final class ChannelUtils {

    public static final String DEFAULT_CHANNEL = "qz";
    /** App stores update the app themselves, so the in-app update check is hidden there. */
    private static final List<String> STORE_CHANNELS = Arrays.asList("huawei", "xiaomi", "oppo", "vivo", "google");

    private static String channel;

    private ChannelUtils() {
    }

    public static void init(Context context) {
        channel = readChannel(context);
    }

    public static String getChannel(Context context) {
        if (channel == null && context != null) {
            channel = readChannel(context);
        }
        return channel != null ? channel : DEFAULT_CHANNEL;
    }

    private static String readChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta != null ? meta.get("UMENG_CHANNEL") : null;
            return value != null ? value.toString() : DEFAULT_CHANNEL;
        } catch (PackageManager.NameNotFoundException e) {
            return DEFAULT_CHANNEL;
        }
    }

    private static String current() {
        return channel != null ? channel : DEFAULT_CHANNEL;
    }

    public static boolean shouldHideUpdateCheck(Context context) {
        return STORE_CHANNELS.contains(getChannel(context));
    }

    /** The build downloaded from the website, not from a store. */
    public static boolean isQzWebsite() {
        return "website".equals(current());
    }

    public static boolean isWishEnabled() {
        return true;
    }

    public static boolean isVideoFloatSupported() {
        return true;
    }

    /** The first-recharge gift is offered in every channel but the stores'. */
    public static boolean isChannelEnabled() {
        return !STORE_CHANNELS.contains(current());
    }

    /** Store builds hide the VIP entry of the "me" page. */
    public static boolean isVipHidden() {
        return STORE_CHANNELS.contains(current());
    }

    /** Whether the home page opens on the recommend tab rather than the default one. */
    public static boolean preferRecommendTab() {
        return false;
    }

    /** Whether the signed-in user, as AppLocalConfig stored it, has a VIP level. */
    public static boolean isVipUser() {
        String json = EVBaseNetworkClient.getAppContext()
                .getSharedPreferences("app_local_config", Context.MODE_PRIVATE)
                .getString("SP_KEY_USER_JSON", null);
        if (json == null || json.isEmpty()) return false;
        try {
            JsonObject user = JsonParser.parseString(json).getAsJsonObject();
            JsonElement vipLevel = user.get("vipLevel");
            return vipLevel != null && !vipLevel.isJsonNull()
                    && com.brivatix.common.util.NumberUtils.toInt(vipLevel.getAsString()) > 0;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
