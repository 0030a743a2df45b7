/*
 * Watcher room for a live stream. It is started with a vid and an optional compensation string,
 * hosts a LiveStudioFragment in frame_layout and reads its studioParams back from that fragment.
 * The fragment receives onPushUrl with the vid right after it is added, and onCoverUrl with the
 * same vid in finish and again in onDestroy. The base hooks setupLiveView and releaseResources do
 * nothing here.
 */
package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorvedor.module.livestudio.LiveStudioParams
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.callback.StreamUrlListener
import com.lorvedor.module.livestudio.databinding.ActivityLiveStudioWatcherBinding
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment

class LiveStudioWatcherActivity : BaseWatcherActivity() {

    private lateinit var viewBinding : ActivityLiveStudioWatcherBinding

    private lateinit var vid: String

    /**
     * Null when the room is started through start; otherwise passed to the fragment unchanged.
     */
    private var compensationPriceDifference: String? = null
    private var studioFragment: LiveStudioFragment? = null

    override fun setupLiveView() {}

    override fun releaseResources() {}

    /**
     * Null until onCreate creates the fragment; in that state handleBackInPortrait finishes
     * instead of opening a float window.
     */
    override val studioParams: LiveStudioParams?
        get() = studioFragment?.getLiveStudioParams()

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityLiveStudioWatcherBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // A missing vid finishes the activity and returns before the field or the fragment is set.
        val vid = intent.getStringExtra(EXTRA_LIVE_VID) ?: let {
            finish()
            return
        }
        this.vid = vid
        compensationPriceDifference = intent.getStringExtra(EXTRA_COMPENSATION_PRICE_DIFFERENCE)
        studioFragment = LiveStudioFragment.newInstance(
            vid,
            compensationPriceDifference
        )
        // commit runs asynchronously, so the onPushUrl call below reaches the fragment instance
        // directly, possibly before it is attached.
        supportFragmentManager.beginTransaction()
         .add(R.id.frame_layout, studioFragment!!).commit()

        (studioFragment as? StreamUrlListener)?.onPushUrl(vid)
    }

    override fun onDestroy() {
        (studioFragment as? StreamUrlListener)?.onCoverUrl(vid)
        super.onDestroy()
    }

    override fun finish() {
        studioFragment?.onCoverUrl(vid)
        super.finish()
    }

    companion object {

        private const val EXTRA_LIVE_VID = "EXTRA_LIVE_VID"
        private const val EXTRA_COMPENSATION_PRICE_DIFFERENCE = "EXTRA_COMPENSATION_PRICE_DIFFERENCE"

        @JvmStatic
        fun start(activity: Context, vid: String) {
            val intent = Intent(activity, LiveStudioWatcherActivity::class.java)
                .putExtra(EXTRA_LIVE_VID, vid)
            // from outside an activity (a push tap's receiver) the room opens in a task of its own
            if (activity !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            activity.startActivity(intent)
        }

        @JvmStatic
        fun startWithCompensation(activity: Context, vid: String, compensation: String?, transition: Boolean) {
            val intent = Intent(activity, LiveStudioWatcherActivity::class.java)
            intent.putExtra(
                EXTRA_LIVE_VID,
                vid
            )
            intent.putExtra(
                EXTRA_COMPENSATION_PRICE_DIFFERENCE,
                compensation
            )
            // A non-Activity context cannot start an activity without the new-task flag.
            if (activity !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)

            if (transition) {
                (activity as? Activity)?.overridePendingTransition(R.anim.activity_center_in, 0)
            }
        }
    }

}
