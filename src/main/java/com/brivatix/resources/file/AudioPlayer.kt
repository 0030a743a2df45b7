/*
 * Plays short sound files through one shared MediaPlayer, so starting a new sound stops and resets
 * whatever was playing.
 */
package com.brivatix.resources.file

import android.media.MediaPlayer

/**
 * 音效播放器
 */
object AudioPlayer {
    private var mediaPlayer: MediaPlayer = MediaPlayer()
    private val TAG = AudioPlayer::class.java.simpleName

    private fun onPrepared(player : MediaPlayer) {
        // Playback begins from the prepared callback registered in play, not directly after
        // prepare.
        mediaPlayer.start()
    }

    private fun onCompletion(player : MediaPlayer) {
        mediaPlayer.stop()
    }

    private fun onError(player : MediaPlayer, what : Int, extra : Int) : Boolean {
        // Returning true marks the error as handled, so the completion callback is not triggered.
        return true
    }

    fun play(filePath: String) {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
        mediaPlayer.reset()
        mediaPlayer.setDataSource(filePath)
        mediaPlayer.isLooping = false
        mediaPlayer.setOnPreparedListener { MediaPlayer -> onPrepared(MediaPlayer) }
        mediaPlayer.setOnCompletionListener { MediaPlayer -> onCompletion(MediaPlayer) }
        mediaPlayer.setOnErrorListener { MediaPlayer, what, extra -> onError(MediaPlayer, what, extra) }
        mediaPlayer.prepare()
    }

}
