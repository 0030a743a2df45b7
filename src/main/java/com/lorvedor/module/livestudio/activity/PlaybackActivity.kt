/*
 * Watcher screen for a recorded video. It checks the vid extra, adds a PlaybackFragment into the
 * layout frame and reads studioParams back from that fragment. A null or empty vid shows a toast
 * and closes the screen with finishAfterTransition instead. The fragment receives onPushUrl with
 * the vid after creation and onCoverUrl when the activity is destroyed.
 */
package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.lorvedor.module.livestudio.LiveStudioParams
import com.lorvedor.module.livestudio.callback.StreamUrlListener
import com.lorvedor.module.livestudio.databinding.ActivityPlaybackBinding
import com.lorvedor.module.livestudio.fragment.studio.PlaybackFragment
import com.brivatix.common.util.ToastUtil

/**
 * File-private, so only start in this file writes the extra that onCreate reads.
 */
private const val EXTRA_VID = "EXTRA_VID"

class PlaybackActivity : BaseWatcherActivity() {

    private var playbackFragment: PlaybackFragment? = null

    private lateinit var vid: String

    private lateinit var viewBinding : ActivityPlaybackBinding

    override fun setupLiveView() {}

    override fun releaseResources() {}

    override val studioParams: LiveStudioParams?
        get() = playbackFragment?.getLiveStudioParams()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityPlaybackBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        val videoId = intent.getStringExtra(EXTRA_VID)
        if (TextUtils.isEmpty(videoId)) {
            ToastUtil.show(
                applicationContext,
                "vid 为 null"
            )
            finishAfterTransition()
            return
        }

        // The assertion holds because isEmpty returned false, which also rules out null.
        vid = videoId!!
        playbackFragment = PlaybackFragment.newInstance(videoId)
        supportFragmentManager.beginTransaction().add(viewBinding.frameLayout.id ,
            playbackFragment!!).commit()
        (playbackFragment as? StreamUrlListener)?.onPushUrl(vid)
    }

    override fun onDestroy() {
        (playbackFragment as? StreamUrlListener)?.onCoverUrl(vid)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, vid: String?) {
            val intent = Intent(activity, PlaybackActivity::class.java)
            intent.putExtra(EXTRA_VID, vid)
            activity.startActivity(intent)
        }
    }

}
