/*
 * Puts a looping VideoView under a cover ImageView in one frame. play shows the cover and starts
 * the video; the prepared callback keeps the MediaPlayer, turns looping on, applies the stored
 * mute and hides the cover. pause saves the playback position and resume returns to it, while
 * release stops playback and clears both the player and the saved position.
 */
package com.brivatix.ui.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView
import com.bumptech.glide.Glide

/**
 * Plays an anchor's show-time video in a loop, with its cover on top until the first frame.
 * It can be muted, paused, resumed and released with the screen.
 */
class ShowTimeVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val videoView = VideoView(context)
    private val coverView = ImageView(context)
    private var mediaPlayer: MediaPlayer? = null
    private var muted = false
    private var position = 0

    init {
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        coverView.scaleType = ImageView.ScaleType.CENTER_CROP
        // The cover is added after the video, so it draws above it until the prepared callback
        // hides it.
        addView(coverView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        videoView.setOnPreparedListener { player ->
            mediaPlayer = player
            player.isLooping = true
            // A mute set before preparation is kept in muted and applied here, once a player
            // exists.
            applyVolume()
            coverView.visibility = View.GONE
        }
    }

    fun play(url: String?, cover: String?) {
        if (!cover.isNullOrEmpty()) {
            Glide.with(this).load(cover).into(coverView)
        }
        coverView.visibility = View.VISIBLE
        // With no url the cover stays visible and nothing plays.
        if (url.isNullOrEmpty()) return
        videoView.setVideoURI(Uri.parse(url))
        videoView.start()
    }

    fun setMuted(muted: Boolean) {
        this.muted = muted
        applyVolume()
    }

    private fun applyVolume() {
        val volume = if (muted) 0f else 1f
        try {
            // Before preparation or after release, mediaPlayer is null and no volume is set.
            mediaPlayer?.setVolume(volume, volume)
        } catch (e: IllegalStateException) {
            // the player was released meanwhile
        }
    }

    fun pause() {
        if (videoView.isPlaying) {
            // Only a playing video saves its position, so a second pause keeps the first position.
            position = videoView.currentPosition
            videoView.pause()
        }
    }

    fun resume() {
        // After release the position is 0, so resume starts from the beginning.
        videoView.seekTo(position)
        videoView.start()
    }

    fun release() {
        videoView.stopPlayback()
        mediaPlayer = null
        position = 0
    }
}
