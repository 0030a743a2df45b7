package com.qz.video.utils

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log

/**
 * The sound of the gift animation in front: [load] prepares a gift's sound, [play] starts it
 * once (when it is ready, or as soon as it is), [release] stops and frees it.
 */
class SoundManager private constructor() {

    private var player: MediaPlayer? = null
    private var prepared = false
    private var playRequested = false
    private var started = false

    @Synchronized
    fun load(url: String) {
        release()
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        try {
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            )
            mediaPlayer.setOnPreparedListener { onPrepared(it) }
            mediaPlayer.setOnCompletionListener { release() }
            mediaPlayer.setDataSource(url)
            mediaPlayer.prepareAsync()
        } catch (e: Exception) {
            Log.w(TAG, "cannot load $url", e)
            release()
        }
    }

    @Synchronized
    private fun onPrepared(mediaPlayer: MediaPlayer) {
        if (mediaPlayer !== player) return
        prepared = true
        if (playRequested) start()
    }

    /** Starts the loaded sound; later calls for the same sound do nothing. */
    @Synchronized
    fun play() {
        if (player == null || started) return
        if (prepared) start() else playRequested = true
    }

    private fun start() {
        started = true
        playRequested = false
        player?.start()
    }

    @Synchronized
    fun release() {
        player?.let {
            try {
                it.release()
            } catch (e: Exception) {
                Log.w(TAG, "release", e)
            }
        }
        player = null
        prepared = false
        playRequested = false
        started = false
    }

    companion object {
        private const val TAG = "SoundManager"
        private val instance = SoundManager()

        @JvmStatic
        fun getInstance(): SoundManager = instance
    }
}
