/*
 * Reads the three preset beauty levels from preferences, passing 80, 40 and 30 as the defaults,
 * and returns them in the order named below.
 */
package com.qz.video.live.beauty.defaults;

import app.chat.invite.AppPreferences;

public class BeautyDefaults {

    /**
     * 获取预设美颜数值
     *
     * @return [磨皮, 美白， 红润]
     */
    public static int[] getDefaultValues(AppPreferences prefs) {
        int[] defaultValue = new int[]{
                prefs.getInt("key_beauty_simple_skin", 80),
                prefs.getInt("key_beauty_simple_white", 40),
                prefs.getInt("key_beauty_simple_red", 30),
        };
        return defaultValue;
    }

}
