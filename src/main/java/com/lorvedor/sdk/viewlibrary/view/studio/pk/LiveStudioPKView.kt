/*
 * A composite PK panel for a live room. Construction inflates a battle view, a start animation
 * view and a one-way container into this layout. Callers fill in the anchor, type and timing
 * fields, then call playStartAnimation, which refreshes the children and reveals the battle or
 * one-way layout when the animation ends. They also call syncServerTime, which starts a one-second
 * Rx countdown that labels the main and penalty phases and posts delayed main-end and end
 * notifications to the PKStateListener on main-thread Handlers. Score, contribution, status and
 * result updates go straight to the children, and resetState and onDetachedFromWindow stop the
 * countdown and remove any pending notifications.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkBinding
import com.lorvedor.sdk.viewlibrary.view.PKOneWayViewContainer
import com.lorvedor.sdk.viewlibrary.view.studio.pk.bean.LiveStudioPKContributionUserEntity
import com.brivatix.commen.util.LogHelper
import com.brivatix.commen.util.LogTag
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * The binding is inflated with this view as parent, so the layout's views become children of this
 * ConstraintLayout, and init then reads the action attribute from attrs.
 */
class LiveStudioPKView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    // 视图绑定
    private val viewBinding = ViewLiveStudioPkBinding.inflate(LayoutInflater.from(context), this)
    // 核心组件缓存
    private val oneWayViewContainer = viewBinding.pkOneWayViews

    // PK状态管理
    var action: PKViewAction = PKViewAction.WATCHER
    /**
     * Holds the running interval subscription. startCountdown disposes the previous one before
     * replacing it, so at most one countdown drives the labels.
     */
    private var countdownDisposable: Disposable? = null

    // 主播信息缓存
    var leftAnchorAvatar: String? = null
    var rightAnchorAvatar: String? = null

    // PK时间管理
    var pkStartTime: Long = 0
    /**
     * All time fields are millisecond timestamps on the server clock, the same scale as the
     * serverTime passed to syncServerTime. pkGuessEndTime is read only for log output.
     */
    var pkGuessEndTime: Long = 0
    var pkMainEndTime: Long = 0
    /**
     * These are absolute times. syncServerTime turns the gap between pkDelayMainEndTime and
     * pkMainEndTime, and between pkDelayEndTime and pkEndTime, into the delays before the two
     * listener notifications.
     */
    var pkDelayMainEndTime: Long = 0
    var pkEndTime: Long = 0
    var pkDelayEndTime: Long = 0

    // PK类型，2 为单向PK
    var pkType : Int = 0

    // 猜竞猜夺宝分数
    var leftGuessScore : Int = 0
    var rightGuessScore : Int = 0

    /**
     * These helpers live inside the class, so they can read the private listener, handlers and
     * tasks of the view they are given. The countdown and the runnables reach those members
     * through them.
     */
    companion object {
        private fun notifyMainPkEnded(view: LiveStudioPKView) {
            // If no listener has been set, the notification is dropped.
            view.pkListener?.onMainPkEnded()
        }

        private fun notifyPkEnded(view: LiveStudioPKView) {
            view.pkListener?.onPkEnded()
        }

        private fun getMainTask(view: LiveStudioPKView): Runnable = view.delayMainEndTask

        private fun getMainHandler(view: LiveStudioPKView): Handler = view.mainHandler

        private fun getEndTask(view: LiveStudioPKView): Runnable = view.delayEndTask

        private fun getEndHandler(view: LiveStudioPKView): Handler = view.endHandler

        /**
         * Maps a tick index to the server time at the end of that second. With serverTime 100500,
         * index 0 gives 101500 and index 2 gives 103500.
         */
        private fun calculateCountdownTime(serverTime: Long, index: Long): Long {
            LogHelper.d(LogTag.tag(), "startCountdownTime = $index")
            return serverTime + ((index + 1) * 1000)
        }
    }

    private fun showBattleView() {
        if(pkType == 2){
            oneWayViewContainer.showScrollGuide()
        }else{
            viewBinding.liveStudioPkBattleView.apply {
                visibility = VISIBLE
                alpha = 0F
                animate().alpha(1F).setDuration(300).start()
            }
        }
    }

    /**
     * Drives the phase labels from a server timestamp rather than the device clock. The delay
     * arguments are durations in milliseconds, not absolute times.
     */
    private fun startCountdown(serverTime: Long, pkGuessEndTime: Long, pkMainEndTime: Long, delayMainEndTime: Long, pkEndTime: Long, delayEndTime: Long) {
        cancelCountdown()
        // This covers negative times, times at or past pkEndTime, and the case where pkEndTime is
        // still 0 after resetState (an empty range). All of them show the connecting label and
        // report onPkNotStarted instead of counting.
        if (serverTime !in 0L..<pkEndTime) {
            viewBinding.liveStudioPkBattleView.updateCountdown("连接中")
            pkListener?.onPkNotStarted()
            return
        }

        // The interval emits immediately and then once a second. The tick count is the remaining
        // whole seconds, truncated, so 120500 ms left gives 120 ticks. Ticks are observed on the
        // main thread because they touch views and post to Handlers.
        countdownDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
            .take((pkEndTime - serverTime) / 1000)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { calculateCountdownTime(serverTime,it)}
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { realTime ->
                    LogHelper.d(LogTag.tag(), "startCountdownTime  realTime = $realTime")
                    when (realTime) {
                        in 0L ..< pkMainEndTime -> {
                            // For example, with pkMainEndTime 160000 and realTime 101500, seconds
                            // is 58 and the label reads "PK59s". The +1 makes the label count down
                            // to 1 rather than 0.
                            val seconds = (pkMainEndTime - realTime) / 1000

                            val text = "PK${1 + seconds}s"
                            viewBinding.liveStudioPkBattleView.updateCountdown(text)
                            viewBinding.pkOneWayViews.setPkTime(text)
                            // Zero means less than a second of the main phase is left, as with
                            // realTime 159500. The main-end notification is then scheduled after
                            // the main delay, unless showPkResult removes it first.
                            if (seconds == 0L) {
                                getMainHandler(this).postDelayed(
                                    getMainTask(this),
                                    delayMainEndTime
                                )
                            }
                        }

                        in pkMainEndTime..<pkEndTime -> {
                            val seconds = (pkEndTime - realTime) / 1000
                            // Only a result of 0 gives the draw label. The values 1 and 2, any
                            // other value, and null (before showPkResult, or after updatePkStatus
                            // clears it) all give the penalty label.
                            val prefix = when (mPkResult) {
                                0 -> "平局"
                                1, 2 -> "惩罚"
                                else -> "惩罚"
                            }

                            val text = "${prefix}${1 + seconds}s"
                            viewBinding.liveStudioPkBattleView.updateCountdown(text)
                            viewBinding.pkOneWayViews.setPkTime(text)
                            // On the last sub-second of the penalty phase, onPkEnded is scheduled
                            // after the end delay. Only resetState or detachment removes it.
                            if (seconds == 0L) {
                                getEndHandler(this).postDelayed(
                                    getEndTask(this),
                                    delayEndTime
                                )
                            }
                        }
                    }
                    if (realTime < pkGuessEndTime) {
                        // The guess phase only affects logging here and changes no view.
                        LogHelper.d(LogTag.tag(),"startCountdownTime  竞猜倒计时 = ${(pkGuessEndTime - realTime)/1000}")
                    }else{
                        LogHelper.d(LogTag.tag(),"startCountdownTime  隐藏竞猜 realTime = $realTime  pkGuessEndTime = $pkGuessEndTime")
                    }
                },
                onError = {

                },
                onComplete = {

                }
            )
    }

    private fun cancelCountdown() {
        // Disposing stops further ticks, but it leaves already-posted Handler tasks in place.
        // Callers that need those gone remove them separately.
        if (countdownDisposable?.isDisposed == false) {
            countdownDisposable?.dispose()
        }
    }

    init {
        // Kotlin runs this block before the delay tasks, handlers and listener declared further
        // down are initialized, so code reached from here must not use them.
        initAttributes(context, attrs)
    }

    /**
     * Exposes internal child views so callers can drive them directly.
     */
    val mOneWayPKViewContainer: PKOneWayViewContainer get() = oneWayViewContainer
    val mViewBinding: ViewLiveStudioPkBinding get() = viewBinding
    val followOppositeAnchorView: AppCompatImageView
        get() = viewBinding.liveStudioPkBattleView.getFollowOppositeAnchorImageView()

    /**
     * The click forwarders below read the vids at click time, so values set after a listener is
     * registered are still passed.
     */
    var leftVid: String? = null
    var rightVid: String? = null
    var pkId: Int = 0
    private var revenge: Boolean = false
    var pkMode: Int = 0
    private var hidePk: Boolean = false
    var leftAnchorName: String? = null
    var leftAnchorNickname: String? = null
    var rightAnchorName: String? = null
    var rightAnchorNickname: String? = null

    /**
     * Null until showPkResult. It selects the penalty-phase label prefix and is cleared by
     * updatePkStatus and resetState.
     */
    var mPkResult: Int? = null

    fun setRevenge(revenge: Boolean) {
        this.revenge = revenge
    }

    fun setHidePk(hidePk: Boolean) {
        this.hidePk = hidePk
    }

    fun setIPKViewListener(listener: PKStateListener) {
        pkListener = listener
    }

    // 播放开始动画
    fun playStartAnimation(pkStatus: String?, completeListener: (() -> Unit)) {
        refreshViews()
        // The start animation receives the cached names, nicknames and avatars, so these fields
        // must be set before this call.
        viewBinding.liveStudioPkStartAnimationView.startPk(
            leftAnchorName, leftAnchorNickname, leftAnchorAvatar,
            rightAnchorName, rightAnchorNickname, rightAnchorAvatar
        ) {
            // The caller's callback runs before the battle or one-way layout is revealed.
            completeListener()
            showBattleView()
        }
    }

    // 显示PK结果
    fun showPkResult(
        pkResult: Int,
        leftWinsCount: Int,
        rightWinsCount: Int,
        punishMaxScore: Int,
        leftPunishScore: Int,
        rightPunishScore: Int,
    ) {
        // Once the result is known, any pending main-end notification is withdrawn, so
        // onMainPkEnded does not fire after it.
        mainHandler.removeCallbacks(delayMainEndTask)
        mPkResult = pkResult
        viewBinding.liveStudioPkBattleView.showPkResult(
            pkResult,
            leftWinsCount,
            rightWinsCount,
            punishMaxScore,
            leftPunishScore,
            rightPunishScore
        )
        // The one-way container gets only the result code, while the battle view also gets win
        // counts and penalty scores.
        oneWayViewContainer.setPkResult(pkResult)
    }

    fun resetBattleView() {
        viewBinding.liveStudioPkBattleView.clearPkResult()
    }

    // 更新PK模式
    fun updatePkMode(pkMode: Int) {
        // A mode of 0 selects the double layout and any other value the single layout. The stored
        // value is also passed to the contribution-list click listeners.
        this.pkMode = pkMode
        when (pkMode) {
            0 -> {
                viewBinding.liveStudioPkBattleView.showDoubleMode()
            }

            else -> {
                viewBinding.liveStudioPkBattleView.showSingleMode()
            }
        }
    }

    // 更新收益列表
    fun updateContributionLists(
        leftContributionUserList: ArrayList<LiveStudioPKContributionUserEntity>?,
        rightContributionUserList: ArrayList<LiveStudioPKContributionUserEntity>?
    ) {
        // Null lists are replaced with new empty lists, so the battle view always receives
        // non-null lists.
        viewBinding.liveStudioPkBattleView.showContributionLists(leftContributionUserList ?: ArrayList(), rightContributionUserList ?: ArrayList())
        // Only the left list feeds the one-way container's avatars, and a null or empty list
        // becomes an empty list.
        val avatars = leftContributionUserList?.takeIf { !it.isNullOrEmpty() } ?: emptyList()
        oneWayViewContainer.setContributorAvatars(avatars)
    }

    // 更新PK状态，状态不是 "5" 时清除PK结果
    fun updatePkStatus(status: String?) {
        // Any status other than "5", including null, drops the stored result.
        if ("5" != status)
            mPkResult = null
        viewBinding.liveStudioPkBattleView.updateStatus(status)
    }

    // 更新惩罚值
    fun updatePunishScores(leftPunishScore: Int?, rightPunishScore: Int?) {
        viewBinding.liveStudioPkBattleView.updatePunishProgress(leftPunishScore, rightPunishScore)
    }

    // 更新分数
    fun updateScores(leftScore: Int?, rightScore: Int?) {
        // Missing scores are shown as 0 in both the battle view and the one-way container.
        val left = leftScore ?: 0
        val right = rightScore ?: 0
        viewBinding.liveStudioPkBattleView.updateScores(left, right)
        oneWayViewContainer.setSupportScores(left, right)
    }

    // 重置状态
    fun resetState() {
        // Timers and pending notifications are stopped before the views are cleared, so no tick or
        // delayed task acts on a half-reset panel.
        cancelCountdown()
        mainHandler.removeCallbacks(delayMainEndTask)
        endHandler.removeCallbacks(delayEndTask)
        viewBinding.liveStudioPkBattleView.clearPkResult()
        oneWayViewContainer.resetView()
        viewBinding.liveStudioPkBattleView.setVisibility(GONE)
        viewBinding.liveStudioPkStartAnimationView.stopAnimation()

        // pkMode, the anchor names, the guess scores, action and the listener are not reset here
        // and keep their values.
        pkId = 0
        revenge = false
        pkStartTime = 0L
        pkGuessEndTime = 0L
        pkMainEndTime = 0L
        pkDelayMainEndTime = 0L
        pkEndTime = 0L
        pkDelayEndTime = 0L
        hidePk = false
        leftAnchorNickname = null
        leftAnchorAvatar = null
        rightAnchorNickname = null
        rightAnchorAvatar = null
        mPkResult = null

        leftVid = null
        rightVid = null
        // -1 is not the one-way type 2, so a later showBattleView fades in the battle view until
        // pkType is set again.
        pkType = -1
    }

    fun isHidePk(): Boolean = hidePk

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveStudioPKView)
        // The attribute defaults to 0. Only 1 selects ANCHOR, and every other value falls back to
        // WATCHER.
        val actionValue = typedArray.getInt(R.styleable.LiveStudioPKView_live_studio_pk_view_action, 0)
        action = when (actionValue) {
            0 -> PKViewAction.WATCHER
            1 -> PKViewAction.ANCHOR
            else -> PKViewAction.WATCHER
        }
        LogHelper.d(LogTag.tag(), "initAttribute action = $action")
        typedArray.recycle()
    }

    // 刷新所有视图
    fun refreshViews() {

        // Pushes the cached action, hidePk flag and anchor info into the battle view. Setters on
        // this class do not refresh views by themselves.
        viewBinding.liveStudioPkBattleView.bindPkInfo(
            action,
            hidePk,
            leftAnchorNickname,
            leftAnchorAvatar,
            rightAnchorNickname,
            rightAnchorAvatar
        )
        viewBinding.liveStudioPkBattleView.setPkState(action, pkMode)
        // Missing avatars are passed as empty strings, because the one-way container takes
        // non-null values here.
        oneWayViewContainer.setAnchorLogos(leftAnchorAvatar ?: "", rightAnchorAvatar ?: "")
        updateGuessScores(leftGuessScore, rightGuessScore)
    }

    fun updateGuessScores(leftScore: Int?, rightScore: Int?) {

    }

    // 延迟任务
    private val delayMainEndTask = Runnable { notifyMainPkEnded(this) }
    /**
     * The tasks are kept as fields so removeCallbacks can match the exact instances that were
     * posted.
     */
    private val delayEndTask = Runnable { notifyPkEnded(this) }

    // Handler实例
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Both handlers run on the main looper. Each removal call targets only its own task.
     */
    private val endHandler = Handler(Looper.getMainLooper())
    private var pkListener: PKStateListener? = null

    // 同步服务器时间
    fun syncServerTime(currentServerTime: Long) {
        // For example, pkDelayMainEndTime 163000 minus pkMainEndTime 160000 gives a 3000 ms delay
        // before onMainPkEnded.
        val mPKSynchronizeTime = pkDelayMainEndTime - pkMainEndTime
        val mPKSynchronizeEndTime = pkDelayEndTime - pkEndTime
        logPkTimeDetails(currentServerTime, mPKSynchronizeTime, mPKSynchronizeEndTime)
        // The stored time fields must be set before this call. A zero pkEndTime sends the
        // countdown to its not-started branch.
        startCountdown(currentServerTime,pkGuessEndTime, pkMainEndTime, mPKSynchronizeTime, pkEndTime, mPKSynchronizeEndTime)
    }

    // 输出时间详情日志
    private fun logPkTimeDetails(serverTime: Long, mainDelay: Long, endDelay: Long) {
        with(LogHelper) {
            c(LogTag.tag(), "kongqweeff\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
            c(LogTag.tag(), "kongqweeff┃ 服务器时间：$serverTime")
            c(LogTag.tag(), "kongqweeff┃ 手机时间：${System.currentTimeMillis()}")
            // Device time minus server time, so a positive value means the device clock is ahead.
            c(LogTag.tag(), "kongqweeff┃ 时间误差：${System.currentTimeMillis() - serverTime}")
            c(LogTag.tag(), "kongqweeff\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
            c(LogTag.tag(), "kongqweeff┃ pkStartTime = $pkStartTime")
            c(LogTag.tag(), "kongqweeff┃ pkGuessEndTime = $pkGuessEndTime")
            c(LogTag.tag(), "kongqweeff┃ pkMainEndTime = $pkMainEndTime")
            c(LogTag.tag(), "kongqweeff┃ pkDelayMainEndTime = $pkDelayMainEndTime")
            c(LogTag.tag(), "kongqweeff┃ pkEndTime = $pkEndTime")
            c(LogTag.tag(), "kongqweeff┃ pkDelayEndTime = $pkDelayEndTime")
            c(LogTag.tag(), "kongqweeff\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
            // Phase lengths in whole seconds. For example, pkStartTime 100000 and pkMainEndTime
            // 160000 log 60.
            c(LogTag.tag(), "kongqweeff┃ 竞猜时间：${(pkGuessEndTime - pkStartTime) / 1000}秒")
            c(LogTag.tag(), "kongqweeff┃ PK时间：${(pkMainEndTime - pkStartTime) / 1000}秒")
            c(LogTag.tag(), "kongqweeff┃ 惩罚时间：${(pkEndTime - pkMainEndTime) / 1000}秒")
            c(LogTag.tag(), "kongqweeff\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
            c(LogTag.tag(), "kongqweeff┃ 强制刷新PK结果延迟时间：$mainDelay")
            c(LogTag.tag(), "kongqweeff┃ 强制结束PK延迟时间：$endDelay")
            c(LogTag.tag(), "kongqweeff\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        }
    }

    // PK状态监听接口
    interface PKStateListener {
        /**
         * onMainPkEnded and onPkEnded fire from the delayed main-thread tasks, and onPkNotStarted
         * fires synchronously from the countdown's range check.
         */
        fun onMainPkEnded()
        fun onPkEnded()
        fun onPkNotStarted()
    }

    // 左侧主播信息
    fun setOnLeftAnchorInfoClickListener(listener: (String?) -> Unit) {
        // The wrapper passes leftVid as read at click time.
        viewBinding.liveStudioPkBattleView.setOnLeftAnchorInfoClickListener { listener(leftVid) }
    }

    // 左侧收益列表
    fun setLeftContributionListClickListener(listener: (String?, Int) -> Unit) {
        // Both the vid and the current pkMode are read when the list is tapped.
        viewBinding.liveStudioPkBattleView.setLeftContributionListClickListener { listener(leftVid, pkMode) }
    }

    // 右侧主播信息
    fun setOnRightAnchorInfoClickListener(listener: (String?) -> Unit) {
        viewBinding.liveStudioPkBattleView.setOnRightAnchorInfoClickListener { listener(rightVid) }
    }

    // 右侧收益列表
    fun setRightContributionListClickListener(listener: (String?, Int) -> Unit) {
        viewBinding.liveStudioPkBattleView.setRightContributionListClickListener { listener(rightVid, pkMode) }
    }

    // 点击对方主播昵称
    fun setOppositeAnchorNickNameClickListener(listener: (String?) -> Unit) {
        // The nickname click always reports the right-side vid.
        viewBinding.liveStudioPkBattleView.setOppositeAnchorNameClickListener { listener(rightVid) }
    }

    // 点击进入对方直播间
    fun setOnEnterRightLiveStudioClickListener(listener: (String?) -> Unit) {
        viewBinding.liveStudioPkBattleView.setOnEnterRightLiveStudioClickListener { listener(rightVid) }
    }

    // 点击PK规则
    fun setOnPkRuleClickListener(listener: () -> Unit) {
        viewBinding.liveStudioPkBattleView.setOnPkRuleClickListener { listener() }
    }

    // 切换PK模式
    fun setSwitchPKModeListener(listener: (Int) -> Unit) {
        viewBinding.liveStudioPkBattleView.setSwitchPKModeListener(listener)
    }

    // 竞猜：点击一方的分数，押注该方（主播名、头像）
    fun setGuessLeftBetsClickListener(listener: (String?, String?) -> Unit) {
        // The click listener is set directly on the tv_left child of the battle view, replacing
        // any listener already on it. Name and avatar are read at click time.
        viewBinding.liveStudioPkBattleView.findViewById<android.view.View>(R.id.tv_left).setOnClickListener { listener(leftAnchorName, leftAnchorAvatar) }
    }

    fun setGuessRightBetsClickListener(listener: (String?, String?) -> Unit) {
        viewBinding.liveStudioPkBattleView.findViewById<android.view.View>(R.id.tv_right).setOnClickListener { listener(rightAnchorName, rightAnchorAvatar) }
    }

    // 离开窗口时取消计时器
    override fun onDetachedFromWindow() {
        // Cancels the countdown and both pending tasks, so no listener notification or label
        // update is scheduled for a detached view.
        super.onDetachedFromWindow()
        cancelCountdown()
        mainHandler.removeCallbacks(delayMainEndTask)
        endHandler.removeCallbacks(delayEndTask)
    }

}
