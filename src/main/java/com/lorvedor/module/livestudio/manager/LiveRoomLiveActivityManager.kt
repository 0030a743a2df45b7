/*
 * Drives the activity pages of the live room's pager component. The init block wires click
 * handlers and LiveData observers, and onRoomEntered later supplies the video id and anchor name
 * and starts the per-room loads. Rank, anniversary and hourly-hot pages are filled from repository
 * calls or from view-model LiveData, and each page's applyBinding callback passes a listener that
 * drops the page when the server has nothing to show. Shared fields (anchor name, vid, last hot
 * timestamp, last hot degree, countdown disposable) let later pushes update the same views, and
 * onDestroy runs on ON_DESTROY only if this object has been added as a lifecycle observer.
 */
package com.lorvedor.module.livestudio.manager

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.api.activity.ActivityRepository
import com.lorvedor.module.livestudio.bean.activity.HourHotEntity
import com.lorvedor.module.livestudio.callback.StreamerActionListener
import com.lorvedor.module.livestudio.databinding.ViewLuxuryRankWeekBinding
import com.lorvedor.module.livestudio.dialog.ContinuousDeliveryDialog
import com.lorvedor.module.livestudio.dialog.FansTaskDialog
import com.lorvedor.module.livestudio.dialog.InsufficientCoinDialog
import com.lorvedor.module.livestudio.model.GiftModel
import com.lorvedor.module.livestudio.model.LiveViewPagerViewModel
import com.lorvedor.module.livestudio.util.TimeFormatter
import com.lorvedor.module.livestudio.util.redirectIfGuest
import com.lorvedor.module.livestudio.view.banner.ImagePageView
import com.lorvedor.module.livestudio.view.banner.BannerItem
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent
import com.lorvedor.module.livestudio.view.banner.LuxuryRankWeekView
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.extension.loadImageUrl
import com.lorvedor.sdk.viewlibrary.extension.loadImageWithPlaceholder
import com.brivatix.commen.util.ClickThrottle
import com.brivatix.common.util.ToastUtil
import com.brivatix.common.util.DelaySchedulerUtil
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.AppConfig
import com.talteren.network.AppResources
import com.talteren.network.bean.GiftWeeklyEntity
import com.talteren.network.bean.studio.LiveActivityEntity
import com.talteren.network.bean.studio.WishInfo
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import rx.base.common.observer.callback.CountDownObserver
import com.brivatix.ui.view.ImageLoader

/**
 * 该类负责处理直播间的活动
 */
class LiveRoomLiveActivityManager(
    private val fragmentManager: FragmentManager,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner,
    private val mLiveActivityContainer: LiveViewPagerComponent,
    private val isRecording: Boolean,
    private var giftSendView: View? = null
) :
    LifecycleObserver {
    /**
     * Set only by onRoomEntered and read when the lucky gift is sent, so it stays null for any
     * gift sent before a room is entered.
     */
    var vid: String? = null
        private set
    /**
     * ViewModelProvider returns the same instance for the same owner and class, so this shares
     * state with other code using that owner; it is created on first access.
     */
    private val giftModel by lazy { ViewModelProvider(viewModelStoreOwner).get(GiftModel::class.java) }
    private val viewPagerViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(LiveViewPagerViewModel::class.java)
    }
    /**
     * Built lazily on first tap and then reused; it gets 2 when recording and 1 otherwise, and its
     * callback clicks giftSendView, which does nothing while that view is null.
     */
    private val fansTaskDialog by lazy {
        FansTaskDialog(fragmentManager, if (isRecording) 2 else 1) {
            giftSendView?.performClick()
        }
    }

    /**
     * 热度进度条的数值
     */
    private var hotDegree = 0
    /**
     * 上一次时间戳
     */
    private var timeStamp: Long = 0L

    /**
     * Taken from the container view; the dialogs below are shown only when this context is a
     * FragmentActivity.
     */
    private val context = mLiveActivityContainer.context

    val anchorName
        get() = mAnchorName

    /**
     * Null until onRoomEntered; the refresh handlers pass it as is, and initAnnualActivityData
     * returns early on null or empty.
     */
    private var mAnchorName: String? = null

    /**
     * Null until setGiftSendCallback is called, so the dialog's show and dismiss callbacks do
     * nothing before then.
     */
    private var giftSendCallback: StreamerActionListener? = null

    /**
     * These page views are read from the container once at construction, so the container must
     * already hold them.
     */
    private val annualActivityView = mLiveActivityContainer.annualActivityView
    private val luckyGiftView = mLiveActivityContainer.luckyGiftView
    private val weekRankContainer = mLiveActivityContainer.weekRankContainer
    private val hotHourRankView = mLiveActivityContainer.hotHourRankView
    private val wishContainer = mLiveActivityContainer.wishContainer
    val fansView = mLiveActivityContainer.fansView
    private val weekLuxuryRankViewContainer = mLiveActivityContainer.weekLuxuryRankViewContainer

    /**
     * Holds only the fans-task countdown subscription; cancelCountdown disposes it and clears it.
     */
    private var disposable: Disposable? = null

    init {


        // Re-runs the anniversary request with the anchor name current at click time.
        annualActivityView.viewBinding.refreshImage.setOnClickListener { v ->
            initAnnualActivityData(anchorName)
        }

        // The lucky-gift icon is loaded once here; a null picture becomes an empty string and a
        // missing gift type leaves the icon unset.
        AppResources.instance.giftTypeFive?.let {
            luckyGiftView.dataBinding.ivIconLuckyGiftToSend.loadImage(it.pic ?: "")
        }
        // Checks run in order: guest redirect first, then the fast-click throttle, then the
        // dialog; any check that fails ends the tap.
        luckyGiftView.dataBinding.ivConsecutiveSend.setOnClickListener {
            if (redirectIfGuest(context)) {
                return@setOnClickListener
            }
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // Nothing opens when the context is not a FragmentActivity or when no type-five gift
            // is configured.
            if (context is FragmentActivity) {
                val five = AppResources.instance.giftTypeFive
                five?.let { bean ->
                    ContinuousDeliveryDialog(context,
                        dialogDismissCallback = {
                            giftSendCallback?.onStop()
                        },
                        dialogShowCallback = {
                            giftSendCallback?.onStart()
                        },
                        numberCallback = { giftCount ->
                            giftModel.sendGift(
                                bean.id.toString(),
                                giftCount.toString(),
                                this.vid,
                                anchorName,
                                "",
                                {

                                },
                                {
                                    // A failure whose message equals the fixed insufficient-coin
                                    // text opens InsufficientCoinDialog; any other message is
                                    // shown as a toast. The success callback is empty.
                                    if (TextUtils.equals(it, "金币不足")) {
                                        InsufficientCoinDialog(context).show()
                                    } else {
                                        ToastUtil.show(context, it)
                                    }
                                })
                        }).show()

                }
            }
        }
        // Both refresh buttons only call loadGifts; the new data reaches the pages through the
        // LiveData observers below.
        weekRankContainer.dataBinding.refreshImage.setOnClickListener {
            viewPagerViewModel.loadGifts(anchorName)
        }
        weekLuxuryRankViewContainer.dataBinding.luxuryRefreshImage.setOnClickListener {
            viewPagerViewModel.loadGifts(anchorName)
        }
        // Default label for the fans entry; the countdown replaces it with the remaining time and
        // restores it when the countdown ends or fails.
        fansView.setImage(R.drawable.icon_fans_task_bg)
        fansView.setText(context.resources.getString(R.string.fans_task))
        fansView.setOnClickListener {
            if (redirectIfGuest(context)) {
                return@setOnClickListener
            }
            // The isAdded check keeps a second tap from showing the dialog again while it is
            // already added.
            if (!fansTaskDialog.isAdded) {
                fansTaskDialog.show()
            }
        }
        // Runs after the click handlers are set and before the observers are registered.
        mLiveActivityContainer.populatePages(isRecording)

        // Updates arrive only while lifecycleOwner is at least started. A null entity removes the
        // page through removeListener and then stops binding.
        viewPagerViewModel.typeOneGiftLiveData.observe(lifecycleOwner) { entity ->
            weekRankContainer.applyBinding { viewBinding, removeListener -> // 请求的数据为空的时候，移除view
                entity ?: removeListener?.onRemove()
                entity ?: return@applyBinding
                // A rankScore of 0 hides the rank block and shows a text instead. The text depends
                // on whether the anchor name equals the logged-in user's name, so the anchor sees
                // a different message from viewers.
                if (entity.rankScore == 0) {
                    this.weekRankContainer.setRankVisibility(View.GONE)
                    viewBinding.noRankText.visibility = View.VISIBLE
                    if (TextUtils.equals(this.anchorName, UserSession.getUserName())) {
                        viewBinding.noRankText.setText(R.string.not_in_tank_list)
                    } else {
                        viewBinding.noRankText.setText(R.string.recorder_not_in_rank)
                    }
                } else {
                    viewBinding.noRankText.visibility = View.GONE
                    this.weekRankContainer.setRankVisibility(View.VISIBLE)
                }
                viewBinding.giftImage.loadImageUrl(entity.giftIcon)
                // Score and gap values go through the number_count format string; the rank
                // position is shown as a plain number.
                viewBinding.giftNumberText.text = context.getString(R.string.number_count,entity.rankScore)
                viewBinding.currentNumberText.text = entity.currentRank.toString()
                viewBinding.fromFirstText.text = context.getString(R.string.number_count,entity.compareFirst)
                viewBinding.fromPreviousText.text = context.getString(R.string.number_count,entity.comparePrev)
                viewBinding.toNextText.text = context.getString(R.string.number_count,entity.compareNext)
            }
        }
        // Luxury ranking follows the same pattern: a null entity drops the page, otherwise
        // bindLuxuryRank fills it, with a null anchor name passed as an empty string.
        viewPagerViewModel.typeTwoGiftLiveData.observe(lifecycleOwner) { entity ->
            getLuxuryRankView().applyBinding { dataBinding, removeListener ->
                if (entity == null) {
                    removeListener?.onRemove()
                    return@applyBinding
                }
                bindLuxuryRank(entity, anchorName.orEmpty(), dataBinding)

            }
        }
    }

    /**
     * Returns the same container view held in weekLuxuryRankViewContainer.
     */
    fun getLuxuryRankView(): LuxuryRankWeekView {
        return weekLuxuryRankViewContainer
    }

    /**
     * 初始化年度活动数据
     */
    private fun initAnnualActivityData(name: String?) {
        // With no anchor name no request is sent and the page keeps whatever it showed before.
        if (TextUtils.isEmpty(name)) {
            return
        }
        // The request is sent from inside the applyBinding callback, so the binding and the remove
        // listener are in scope when the response arrives.
        annualActivityView.applyBinding { viewBinding, listener ->
            val params = ArrayMap<String, String>().apply {
                put("name", name)
            }
            // The anchor is passed under the key "name".
            val anniversary = ActivityRepository.getAnniversary(params)
            // Errors are ignored, and the page keeps its earlier content.
            DelaySchedulerUtil.applySchedulers(anniversary)
                .subscribeBy(onError = {}, onNext = { response ->
                    val result = response.data
                    result ?: kotlin.run {
                        // A response with no data leaves the page untouched.
                        return@subscribeBy
                    }
                    if (!result.show) {
                        // When the server marks the activity as not shown, the page is removed
                        // through onRemoved.
                        listener?.onRemoved()
                        return@subscribeBy
                    }
                    viewBinding.smallImage.loadImageUrl(result.entrancePic)
                    if (result.detail != null) {
                        // Each poll value is followed by the unit text, so currentPoll 120 with
                        // unit "pts" shows "120pts".
                        result.detail.let {
                            viewBinding.currentDescText.text = it.desc
                            viewBinding.titleName.text = result.name
                            viewBinding.currentRankText.text = it.currentRank.toString()
                            viewBinding.currentText.text = "${it.currentPoll}${it.unit}"
                            viewBinding.fromFirstText.text = "${it.pollToFirst}${it.unit}"
                            viewBinding.fromPreviousText.text = "${it.pollToBefore}${it.unit}"
                            viewBinding.toNextText.text = "${it.pollToAfter}${it.unit}"
                            // A currentRank of 0 means the anchor is not ranked: the rank layout
                            // is hidden and the no-data text is shown.
                            if (it.currentRank == 0) {
                                viewBinding.rankLayout.visibility = View.GONE
                                viewBinding.notDataText.visibility = View.VISIBLE
                            } else {
                                viewBinding.rankLayout.visibility = View.VISIBLE
                                viewBinding.notDataText.visibility = View.GONE
                            }
                        }
                    } else {
                        // A missing detail is shown the same way as an unranked anchor.
                        viewBinding.rankLayout.visibility = View.GONE
                        viewBinding.notDataText.visibility = View.VISIBLE
                    }
                    Glide.with(context).asBitmap().load(result.spreadPic)
                        .into(object : CustomTarget<Bitmap>() {
                            // The loaded bitmap is wrapped with the context's resources so it
                            // scales for the screen density, then set as the page background.
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                viewBinding.activityContent.background =
                                    BitmapDrawable(context.resources, resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {

                            }
                        })
                })
        }
    }

    /**
     * 初始化热榜
     * @param name 主播名称
     */
    private fun initHotHourRankView(name: String?, isRecording: Boolean) {
        // Like the anniversary page, this does nothing without an anchor name.
        if (TextUtils.isEmpty(name)) {
            return
        }
        hotHourRankView.applyBinding { viewBinding, removeListener ->

            val params = ArrayMap<String, String>().apply {
                // The anchor is passed under the key "anchorName".
                put("anchorName", name)
            }
            val hourHotApi = ActivityRepository.getHourHot(params)
            DelaySchedulerUtil.applySchedulers(hourHotApi)
                .subscribeBy(onError = {}, onNext = { entity ->
                    if (entity.showAnchorGapInfo == 0) {
                        // A showAnchorGapInfo of 0 drops the page. Returning here also leaves
                        // timeStamp unchanged. Otherwise the response timestamp is stored first,
                        // so refreshHotHourRank ignores pushes that are not newer than it.
                        removeListener?.onRemove()
                        return@subscribeBy
                    }
                    timeStamp = entity.timeStamp
                    if (entity.rankIndex > 0) {
                        // A rankIndex above 0 shows the position plus the gaps to the previous and
                        // next anchors. Otherwise the block shows the gap needed to enter the
                        // ranking, and the next-gap views are made INVISIBLE so the layout keeps
                        // their space.
                        viewBinding.tvCurrentRank.text = entity.rankIndex.toString()
                        viewBinding.tvToBack.text = entity.gapPrevious.toString()
                        viewBinding.tvToNext.text = entity.gapNext.toString()
                        viewBinding.tvToBackTitle.text = context.getString(R.string.above_diff)
                        viewBinding.tvToNext.visibility = View.VISIBLE
                        viewBinding.tvToNextTitle.visibility = View.VISIBLE
                    } else {

                        viewBinding.tvToBack.text = entity.gapForRank.toString()
                        viewBinding.tvToBackTitle.text = context.getString(R.string.need_in_rank)
                        viewBinding.tvCurrentRank.text = context.getString(R.string.not_target_in_rank)
                        viewBinding.tvToNext.visibility = View.INVISIBLE
                        viewBinding.tvToNextTitle.visibility = View.INVISIBLE
                    }
                    viewBinding.btnHelp.text =
                        context.getString(if (isRecording) R.string.see_in_rank else R.string.to_help)
                    entity.anchor?.logoUrl?.let {
                        // The same image serves as placeholder and error image; a missing anchor
                        // or logo leaves the avatar unchanged.
                        viewBinding.ivUserAvatar.loadImageWithPlaceholder(
                            it,
                            R.mipmap.somebody,
                            R.mipmap.somebody
                        )
                    }
                    hotHourRankView.setToGiveUp {
                        // Each response sets this handler again. It opens hourRankUrl in a bottom
                        // web dialog at 70% height with the session id and anchor name, and does
                        // nothing when no URL is configured.
                        val style = AppConfig.hourRankUrl
                        style ?: return@setToGiveUp
                        if (context is FragmentActivity) {
                            val supportFragmentManager =
                                context.supportFragmentManager
                            WebViewBottomDialog.Builder(supportFragmentManager)
                                .setUrl(style)
                                .addParam("sessionid", UserSession.getSessionId())
                                .addParam("anchor_name", name)
                                .setHeightPercent(0.7f)
                                .build().show()
                        }
                    }
                })
        }
    }


    /**
     * Stores name and vid before loading, because the click handlers and observers read them
     * later. The isRecording argument here is used only for the hot-rank button label.
     */
    fun onRoomEntered(vid: String?, name: String?, isRecording: Boolean) {
        this.mAnchorName = name
        this.vid = vid
        // 初始化周年活动图标
        initAnnualActivityData(name)
        viewPagerViewModel.loadGifts(name)
        initHotHourRankView(name, isRecording)

    }

    /**
     * 奖池爆发
     * @param explosion 是否爆发
     * @param hotDegree 爆发的进度
     */
    fun refreshAwardBurst(explosion: Boolean, hotDegree: Int) {
        // A degree of 100 or more, or an explosion, shows the bursting text and full progress and
        // stores 100. Otherwise, a drop below the stored value resets the bar first. For example,
        // a stored 80 followed by 30 resets the bar, shows "30%", then sets progress to 30.
        luckyGiftView.applyBinding {
            if (hotDegree >= 100 || explosion) {
                it.tvFigureHotDegree.setText(R.string.in_award_bursting)
                it.ivHotDegreeProgress.setProgress(100)
                this.hotDegree = 100
            } else if (hotDegree < 100 || hotDegree >= 0) {
                if (this.hotDegree > hotDegree) {
                    it.ivHotDegreeProgress.resetProgress()
                }
                it.tvFigureHotDegree.text = "$hotDegree%"
                this.hotDegree = hotDegree
                it.ivHotDegreeProgress.setProgress(hotDegree.toLong())
            }
        }

    }

    /**
     * 简易版小时榜接口
     */
    fun refreshHotHourRank(entity: HourHotEntity) {
        // Only a strictly newer timestamp updates the page: with 1000 stored, pushes stamped 999
        // or 1000 are ignored. Unlike the initial load, this path never removes the page.
        if (timeStamp < entity.timeStamp) {
            timeStamp = entity.timeStamp
            hotHourRankView.applyBinding { viewBinding, remove ->
                if (entity.rankIndex > 0) {
                    viewBinding.tvCurrentRank.text = entity.rankIndex.toString()
                    viewBinding.tvToBack.text = entity.gapPrevious.toString()
                    viewBinding.tvToNext.text = entity.gapNext.toString()
                    viewBinding.tvToBackTitle.text = context.getString(R.string.above_diff)
                    viewBinding.tvToNext.visibility = View.VISIBLE
                    viewBinding.tvToNextTitle.visibility = View.VISIBLE
                } else {
                    viewBinding.tvToBack.text = entity.gapForRank.toString()
                    viewBinding.tvToBackTitle.text = context.getString(R.string.need_in_rank)
                    viewBinding.tvCurrentRank.text = context.getString(R.string.not_target_in_rank)
                    viewBinding.tvToNext.visibility = View.INVISIBLE
                    viewBinding.tvToNextTitle.visibility = View.INVISIBLE
                }
                // Push updates load the avatar through ImageLoader.loadAvatar rather than the
                // placeholder call used on first load.
                entity.anchor?.let {
                    ImageLoader.loadAvatar(viewBinding.ivUserAvatar, it.logoUrl)
                }

            }


        }
    }


    /**
     * Fills the luxury page with the same rules as the weekly rank observer: a zero score hides
     * the rank block and picks the no-rank text by comparing name with the logged-in user.
     */
    fun bindLuxuryRank(
        result: GiftWeeklyEntity,
        name: String,
        dataBinding: ViewLuxuryRankWeekBinding
    ) {
        if (result.rankScore == 0) {
            weekLuxuryRankViewContainer.setLuxuryVisibility(View.GONE)
            dataBinding.luxuryNoRankText.visibility = View.VISIBLE
            if (TextUtils.equals(name, UserSession.getUserName())) {
                dataBinding.luxuryNoRankText.setText(R.string.not_in_tank_list)
            } else {
                dataBinding.luxuryNoRankText.setText(R.string.recorder_not_in_rank)
            }
        } else {
            dataBinding.luxuryNoRankText.visibility = View.GONE
            weekLuxuryRankViewContainer.setLuxuryVisibility(View.VISIBLE)
        }
        dataBinding.luxuryGiftImage.loadImageUrl(result.giftIcon)
        dataBinding.luxuryGiftNumberText.text = context.getString(R.string.number_count,result.rankScore)
        dataBinding.luxuryCurrentNumberText.text = result.currentRank.toString()
        dataBinding.luxuryFromFirstText.text = context.getString(R.string.number_count,result.compareFirst)
        dataBinding.luxuryFromPreviousText.text = context.getString(R.string.number_count,result.comparePrev)
        dataBinding.luxuryToNextText.text = context.getString(R.string.number_count,result.compareNext)

    }

    /**
     * 处理直播处理下播逻辑
     */
    fun onLivingChanged(isLiving: Boolean) {
        this.mLiveActivityContainer ?: return
        // The fans entry is shown while the room is live and hidden otherwise.
        if (isLiving) {
            mLiveActivityContainer.showFansView()
        } else {
            mLiveActivityContainer.hideFansView()
        }
    }


    /**
     *
     * @param taskExpireAt Long 任务结束的时间戳（毫秒）
     */
    fun startFansTaskCountdown(taskExpireAt: Long) {
        // Non-positive expiry times are ignored. Any running countdown is cancelled first, so only
        // one updates the views.
        if (taskExpireAt > 0) {
            cancelCountdown()
            // 计算要倒计时的时间
            val countDown = (taskExpireAt - System.currentTimeMillis()) / 1000

            // Whole seconds come from integer division, so an expiry 90500 ms from now counts down
            // from 90. Each emitted value is formatted by TimeFormatter.
            DelaySchedulerUtil.countDown(countDown)
                .subscribe(object : CountDownObserver<Long>() {
                    // Completion and error both restore the default label in the entry and the
                    // dialog and mark the task as not started.
                    override fun onComplete() {
                        super.onComplete()
                        fansView.setText(context.resources.getString(R.string.fans_task))
                        fansTaskDialog.setCountDown(context.resources.getString(R.string.fans_task))
                        fansTaskDialog.setStarted(false)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        fansView.setText(context.resources.getString(R.string.fans_task))
                        fansTaskDialog.setCountDown(context.resources.getString(R.string.fans_task))
                        fansTaskDialog.setStarted(false)
                    }

                    // The disposable is kept so cancelCountdown and onDestroy can stop the
                    // countdown early.
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposable = d
                        fansTaskDialog.setStarted(true)
                    }

                    // The entry shows a prefixed remaining time, and the dialog shows the
                    // fans_task text followed by the same time.
                    override fun onNext(value: Long) {
                        super.onNext(value)
                        val time = TimeFormatter.formatDuration(value.toInt())
                        fansView.setText("任务$time")
                        fansTaskDialog.setCountDown(context.resources.getString(R.string.fans_task) + time)
                    }
                })
        }
    }

    /**
     * 更新心愿值
     * @param wishInfo WishInfo
     */
    fun updateWish(wishInfo: WishInfo?) {
        // Passes the wish info, including null, straight to the wish container.
        wishContainer.setWish(wishInfo)
    }

    /**
     * Stops the countdown before resetting the container, so no tick writes to views that are
     * being reset.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy() {
        cancelCountdown()
        mLiveActivityContainer.reset()
    }

    /**
     * 添加 H5 活动
     */
    fun appendH5Activities(liveActivityBottom: List<LiveActivityEntity>?) {
        // The container hands over its current page list, and the lambda returns whether any page
        // was added. An activity is added only when no existing page has a type equal to its h5
        // value, so repeated calls with the same list add nothing new.
        mLiveActivityContainer.setH5 { livePagerInterfaceList: ArrayList<BannerItem> ->
            var isHandled = false
            // the pages are views, which do not serialise: only the activities are logged
            LogUtils.d("tetetet", JsonUtils.toJson(liveActivityBottom) + "       " + livePagerInterfaceList.size)
            // A null list adds nothing, and the lambda returns false.
            if (liveActivityBottom != null) {
                for (liveActivityEntity in liveActivityBottom) {
                    val isContain =
                        livePagerInterfaceList.any { TextUtils.equals(liveActivityEntity.h5, it.type) }
                    if (!isContain) {
                        isHandled = true
                        livePagerInterfaceList.add(ImagePageView(context).apply {
                            title = liveActivityEntity.title
                            url = liveActivityEntity.h5
                            // Without a thumbnail the page has no image set.
                            liveActivityEntity.thumb?.let {
                                setImageUrl(it)
                            }
                            setOnClickListener {
                                // The guest check comes first. The dialog is then opened with the
                                // page's url and the anchor name read at click time, not at
                                // creation.
                                if (redirectIfGuest(it.context)) {
                                    return@setOnClickListener
                                }
                                if (context is FragmentActivity) {
                                    url?.let {
                                        val supportFragmentManager =
                                            (context as FragmentActivity).supportFragmentManager
                                        WebViewBottomDialog.Builder(supportFragmentManager)
                                            .setUrl(it)
                                            .addParam(
                                                "sessionid",
                                                UserSession.getSessionId()
                                            )
                                            .addParam("anchor_name", anchorName)
                                            .setHeightPercent(0.7f)
                                            .build().show()
                                    }
                                }

                            }
                        })

                    }

                }
            }

            isHandled
        }
    }


    /**
     * Stored for the continuous-send dialog, which calls onStart when it shows and onStop when it
     * is dismissed.
     */
    fun setGiftSendCallback(giftSendCallback: StreamerActionListener) {
        this.giftSendCallback = giftSendCallback
    }

    /**
     * Disposes only a subscription that is still live and then clears the field; calling it with
     * no countdown running does nothing.
     */
    private fun cancelCountdown() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
            disposable = null
        }
    }
}
