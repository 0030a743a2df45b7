package com.talteren.network.util

import android.content.Context
import android.content.SharedPreferences
import com.lorvedor.sdk.network.EVBaseNetworkClient

/** Folder (under the files directory) of the frame-by-frame gift animations, one folder per gift id. */
fun getFrameGiftDir(): String = "frame_gift"

/** Folder of the frame animations of the special (top priority) gifts. */
fun getSpecialFrameGiftDir(): String = "frame_gift_special"

/** The gift sounds: gift id (as text) to the sound's url. */
fun getGiftSoundPreferences(): SharedPreferences =
    EVBaseNetworkClient.getContext().getSharedPreferences("gift_sound", Context.MODE_PRIVATE)
