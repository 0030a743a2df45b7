/*
 * Opens a live studio for an anchor whose name comes from the launch intent. On resume it polls
 * StudioRepository.getEmptyStudio every five seconds, and on the first success it adds a
 * LiveStudioFragment built either from the returned vid or from the anchor name. The fragmentAdded
 * flag stops further polling and prevents a second fragment from being added. The disposable field
 * holds the current subscription, which disposeRequest cancels before each new poll, after a
 * success and in onDestroy. A failure either closes the activity or schedules a fresh poll five
 * seconds later. The stored vid is handed to the fragment on finish and on destroy.
 */
package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lorvedor.module.livestudio.LiveStudioParams
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.callback.StreamUrlListener
import com.lorvedor.module.livestudio.databinding.ActivityUserLiveStudioBinding
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.commen.util.LogHelper
import com.brivatix.common.util.ToastUtil
import com.talteren.network.bean.studio.EmptyStudioEntity
import com.talteren.network.repository.StudioRepository
import com.kongqw.network.monitor.util.NetworkStateUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class UserLiveStudioActivity : BaseRoomActivity() {

    companion object Launcher {

        private const val EXTRA_USER_NAME = "EXTRA_USER_NAME"

        private val TAG = UserLiveStudioActivity::class.java.simpleName

        @JvmStatic
        fun start(activity: Activity, userName: String?) {
            val intent = Intent(activity, UserLiveStudioActivity::class.java)
            intent.putExtra(EXTRA_USER_NAME, userName)
            activity.startActivity(intent)
        }
    }

    private lateinit var mViewBinding: ActivityUserLiveStudioBinding
    private var disposable: Disposable? = null
    private lateinit var mUserName: String
    private var fragmentAdded = false
    private var vid: String? = null
    private var fragment: LiveStudioFragment? = null

    /**
     * Reads the params from the fragment, so the value stays null until showLiveStudio has added
     * one.
     */
    override val studioParams: LiveStudioParams?
        get() = fragment?.getLiveStudioParams()

    override fun finish() {
        // Passes the last vid to the fragment before finishing; vid stays null if no studio
        // response has arrived.
        fragment?.onCoverUrl(vid = vid)
        super.finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityUserLiveStudioBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        val userName = intent.getStringExtra(EXTRA_USER_NAME)
        // Only a non-null, non-empty name is stored; any other value shows a toast and finishes
        // the activity.
        if (userName?.isNotEmpty() == true) {
            this.mUserName = userName
        } else {
            ToastUtil.showToast(applicationContext, "主播易播号为null")
            finishAfterTransition()
        }
    }

    override fun onDestroy() {
        // Cancels any pending poll before the fragment receives the vid.
        disposeRequest()
        (this.fragment as? StreamUrlListener)?.onCoverUrl(vid)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but requestUserStudio returns at once after a fragment has been
        // added, so coming back to the screen does not start polling again.
        requestUserStudio()
    }

    private fun requestUserStudio() {
        if (fragmentAdded) {
            return
        }
        // Disposing first keeps at most one interval subscription alive, because both resumes and
        // retries re-enter this method.
        disposeRequest()
        // The activity toasts and closes only when it is offline and not already finishing; in
        // every other case polling starts.
        if (!NetworkStateUtils.hasNetworkCapability(this) && !isFinishing) {
            ToastUtil.showResToast(this, R.string.network_error_please_check_network_status)
            finish()
            return
        }
        // Polls the anchor's studio every 5 seconds until a studio fragment is shown
        Observable.interval(0, 5, TimeUnit.SECONDS).take(java.lang.Long.MAX_VALUE).subscribeOn(Schedulers.io())
            .flatMap { fetchUserStudio(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<EmptyStudioEntity, Any>() {

                // Every successful tick goes to showLiveStudio, which ignores it once a fragment
                // exists.
                override fun onSuccess(t: EmptyStudioEntity) {
                    showLiveStudio(t)
                }

                override fun onFail(response: FailResponse<Any>?) {
                    LogHelper.log(TAG, "error:" + response?.message)
                    // Only code 19300 closes the activity; other failures show the server
                    // message and poll again after 5 seconds.
                    if (response?.code == "19300") {
                        ToastUtil.showToast(applicationContext, "用户不存在")
                        finish()
                    } else {
                        ToastUtil.showToast(applicationContext, response?.message)
                        scheduleRetry()
                    }
                }

                // Errors outside the normal response path also trigger a retry after five seconds
                // instead of closing the activity.
                override fun onOtherError(e: Throwable) {
                    e.printStackTrace()
                    scheduleRetry()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Keeps the handle so that disposeRequest can stop this interval later.
                    disposable = d
                }
            })
    }

    /**
     * The tick index is unused, so every poll sends the same request for mUserName.
     */
    private fun fetchUserStudio(tick: Long) =
        StudioRepository.getEmptyStudio(mUserName)

    private fun disposeRequest() {
        // A null or already-disposed handle is skipped, so this method can be called repeatedly
        // from resume, success and destroy.
        disposable?.takeIf { !it.isDisposed }?.dispose()
    }

    private fun scheduleRetry() {
        mViewBinding.root.postDelayed({
            // The delayed task is not removed on destroy, so this check stops it from restarting
            // polling on a closed activity.
            if (!isFinishing && !isDestroyed) {
                requestUserStudio()
            }
        }, TimeUnit.SECONDS.toMillis(5))
    }

    private fun showLiveStudio(emptyStudioEntity: EmptyStudioEntity) {
        // This guard stops a second success from adding another fragment, for example one from a
        // retry scheduled before the first fragment was added.
        if (fragmentAdded) {
            return
        }
        disposeRequest()
        val vid: String? = emptyStudioEntity.vid
        this.vid = vid
        val living: Boolean = emptyStudioEntity.living
        // Example: living true with vid "v1" opens the fragment by video id; living false, or a
        // null or empty vid, opens it by mUserName instead.
        val fragment = if (living && !vid.isNullOrEmpty()) {
            LiveStudioFragment.newInstance(toVideoId = vid?:"")
        } else {
            LiveStudioFragment.newInstanceByAnchor(hostName = mUserName)
        }
        this.fragment = fragment
        supportFragmentManager.beginTransaction().add(mViewBinding.frameLayout.id, fragment)
            .commit()
        // Once this flag is set, both this method and requestUserStudio return early.
        fragmentAdded = true
        (this.fragment as? StreamUrlListener)?.onPushUrl(vid)
    }

    override fun setupLiveView() {
    }

    override fun releaseResources() {
    }

}
