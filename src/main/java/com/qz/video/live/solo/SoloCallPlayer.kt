package com.qz.video.live.solo

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager

/** Rings while a one-to-one call comes in: the device's ringtone, until stop. */
class SoloCallPlayer {
    private var ringtone: Ringtone? = null

    fun play(context: Context?) {
        if (context == null || ringtone?.isPlaying == true) {
            return
        }
        ringtone = RingtoneManager.getRingtone(context.applicationContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
        ringtone?.play()
    }

    fun stop() {
        ringtone?.stop()
        ringtone = null
        paused = false
    }

    private var paused = false

    /** Silences a ringing call while the screen is away; resume rings again. */
    fun pause() {
        if (ringtone?.isPlaying == true) {
            ringtone?.stop()
            paused = true
        }
    }

    fun resume() {
        if (paused) {
            paused = false
            ringtone?.play()
        }
    }
}
