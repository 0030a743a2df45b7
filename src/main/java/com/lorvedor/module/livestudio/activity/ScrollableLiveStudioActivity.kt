/*
 * Hosts a vertically paged feed of live rooms that starts from one room passed in the launch
 * intent and appends more rooms as the user nears the end. onCreate seeds the adapter with that
 * room, then VideoListViewModel delivers lists into the adapter's buffer and
 * preloadNextVideoIfNeeded moves buffered rooms into pages or asks for more. The nextVideoLoading
 * flag, set in loadNextVideo2 and cleared by the model's finish event, allows only one list
 * request at a time. On each page change, the previous fragment is told its vid before the new
 * fragment and vid take over.
 */
package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.LiveStudioParams
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.bean.LiveScrollBean
import com.lorvedor.module.livestudio.callback.LiveStateListener
import com.lorvedor.module.livestudio.databinding.ActivityScrollableLiveStudioBinding
import com.lorvedor.module.livestudio.fragment.studio.BaseStudioFragment
import com.lorvedor.module.livestudio.model.VideoListViewModel
import com.lorvedor.module.livestudio.model.VideoVidViewModel
import com.brivatix.common.util.ToastUtil
import com.brivatix.common.util.LogUtils
import com.qz.video.utils.NetworkUtil
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.network.response.VideoInfo

class ScrollableLiveStudioActivity : BaseWatcherActivity(), LiveStateListener {
    private lateinit var viewBinding: ActivityScrollableLiveStudioBinding

    private val videoListViewModel: VideoListViewModel by lazy {
        ViewModelProvider(this)[VideoListViewModel::class.java]
    }

    private lateinit var adapter: ScrollableLiveStudioAdapter
    private lateinit var videoSource: LiveStudioManager.VideoSource

    private val pageChangeListener = PageChangeListener()

    private var studioFragment: BaseStudioFragment? = null

    /**
     * Id of the room on the selected page; onPageSelected reassigns it and uses the old value
     * first.
     */
    private var vid: String? = null
      set(value) {
          field = value
      }

    private var currentPosition = 0
    /**
     * Read from the "extra_video_horizontal" extra; 1 puts the screen in landscape at start.
     */
    private var horizontalFlag: Int = 0

    /**
     * Runs on each finishEvent from the list model, so loadNextVideo2 can send a new request.
     */
    private fun clearNextVideoLoading(aBoolean: Any?) = run { nextVideoLoading = false }

    /**
     * Counts pages from the current one to the end; with 5 items on page 4, fill is 1. Only when
     * fewer than 2 remain is the buffer drained into pages, and more rooms are requested only if
     * fillFromBuffer reports true.
     */
    private fun preloadNextVideoIfNeeded() {
        val fill = adapter.itemCount-(viewBinding.verticalViewPager.mViewPager2?.currentItem?:0)
        if (fill<2&&adapter.fillFromBuffer(vid))  loadNextVideo2()
    }

    /**
     * The event text is not read; the screen orientation simply flips from whichever one is
     * current.
     */
    private fun onScreenOrientationChanged(event: String) {
        val orientation = resources.configuration.orientation
        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                setPortraitOrientation()
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                setLandscapeOrientation()
            }

        }
    }

    /**
     * Both observers are tied to this activity's lifecycle, so they stop when it is destroyed.
     */
    private fun observeViewModels() {
        videoListViewModel.videos.observe(this, this::onVideoListChanged)
        videoListViewModel.finishEvent.observe(this, this::clearNextVideoLoading)
    }

    /**
     * 处理视频列表变化事件
     * @param videos 视频列表
     */
    private fun onVideoListChanged(videos: ArrayList<VideoInfo>) {
        // New rooms wait in the buffer; while the user is past the first page,
        // preloadNextVideoIfNeeded moves them into pages on a later page change.
        adapter.appendToBuffer(videos)

        // On the first page no page change may come, so the buffer is drained here.
        if (currentPosition == 0) {
            adapter.fillFromBuffer(vid)
        }
    }


    /**
     * Stays true from a request until finishEvent arrives; a second call in between returns
     * without loading.
     */
    private var nextVideoLoading = false
    fun loadNextVideo2() {
        LogUtils.d(TAG, "loadNextVideo()")

        // 避免重复加载
        if (nextVideoLoading) return

        LogUtils.d(TAG, "loadNextVideo  isNextVideoLoading = $nextVideoLoading")
        nextVideoLoading = true

        // The category id defaults to 0 when the intent has no such extra.
        videoListViewModel.loadVideos(videoSource, intent.getLongExtra("extra_video_category_id", 0L))
    }

    override fun finish() {
        // Called on finish and again in onDestroy, each time with the vid of the selected page.
        studioFragment?.onCoverUrl(vid)
        super.finish()
    }

    override fun onStateChanged(isScrollable: Boolean) {
        viewBinding.verticalViewPager.setScrollable(isScrollable)
    }

    override fun setupLiveView() {
    }

    override fun releaseResources() {
    }

    /**
     * Null until onPageSelected has stored a fragment.
     */
    override val studioParams: LiveStudioParams? get() = studioFragment?.getLiveStudioParams()


    /**
     * Paging is locked in landscape and unlocked in portrait, so an orientation change never
     * leaves a page swipe enabled in landscape.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                onStateChanged(false)
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                onStateChanged(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityScrollableLiveStudioBinding.inflate(this.layoutInflater)
        setContentView(viewBinding.root)

        // Without a non-empty vid or a studio type, the activity closes before the adapter or
        // observers are set up.
        val vid = intent.getStringExtra("EXTRA_VID")?.takeIf { it.isNotEmpty() } ?: run {
            finishAfterTransition()
            return
        }
        val studioType =
            intent.getSerializableExtra("EXTRA_STUDIO_TYPE") as? ScrollableLiveStudioAdapter.StudioType
                ?: run {
                    finishAfterTransition()
                    return
                }
        this.vid = vid
        this.horizontalFlag = intent.getIntExtra("extra_video_horizontal", 0)
        // a room opened without a list to page through (start) pages through the recommended lives
        this.videoSource =
            intent.getSerializableExtra("extra_video_source") as? LiveStudioManager.VideoSource ?: LiveStudioManager.VideoSource.RECOMMEND
        adapter = ScrollableLiveStudioAdapter(this)
        viewBinding.verticalViewPager.setAdapter(adapter)
        // Keeps one page on each side of the current one alive.
        viewBinding.verticalViewPager.mViewPager2?.offscreenPageLimit = 1
        viewBinding.verticalViewPager.mViewPager2?.registerOnPageChangeCallback(pageChangeListener)
        viewBinding.verticalViewPager.mViewPager2?.setCurrentItem(0)
        // The feed starts with only the launched room; the rest arrive later through the buffer.
        adapter.setSingleBean(LiveScrollBean(vid, studioType))
        // Offline, a toast is shown and the activity closes before any observers are registered.
        if (NetworkUtil.isConnected(this) || isFinishing) {
            preloadNextVideoIfNeeded()
        } else {
            ToastUtil.show(applicationContext, R.string.network_error_please_check_network_status)
            finish()
            return
        }
        // Observers are registered after the first preload, so lists requested there reach
        // onVideoListChanged once they arrive.
        observeViewModels()
              if( horizontalFlag==1){
                  setLandscapeOrientation()
              }


        // Each "LIVE_SCREEN_CHANGE" message rotates the screen, and this goes on for as long as
        // the activity lives.
        LiveDataBusX.getInstance().with("LIVE_SCREEN_CHANGE", String::class.java)
            .observe(this) { event ->
                onScreenOrientationChanged(event)

            }

        // 初始化VideoVidViewModel
        videoVidViewModel = ViewModelProvider(this)[VideoVidViewModel::class.java]
        (videoVidViewModel as VideoVidViewModel).startPolling(null) { validVids ->
            adapter.removeVids(validVids)
        }
    }

    /**
     * Mirrors finish, so the current fragment gets the vid even when the activity is destroyed
     * without finish.
     */
    override fun onDestroy() {
        studioFragment?.onCoverUrl(vid)
        super.onDestroy()
    }
    
    /**
     * Assigned in onCreate, which also starts its polling; its callback passes vids to
     * adapter.removeVids.
     */
    private var videoVidViewModel: VideoVidViewModel? = null

    inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {


        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }

        /**
         * The order matters: the outgoing fragment receives the old vid before studioFragment and
         * vid are replaced. Then the incoming fragment gets its own vid, and the preload check
         * runs against the new position.
         */
        override fun onPageSelected(position: Int) {
            this@ScrollableLiveStudioActivity.currentPosition = position
            LogUtils.i("OnPageChangeCallback", "onPageSelected $position  ${vid}   ${adapter.getVid(position)}" )
            studioFragment?.onPlayUrl(vid)

            studioFragment = adapter.getFragmentAt(position)
            vid = adapter.getVid(position)
            studioFragment?.onPushUrl(vid)
            preloadNextVideoIfNeeded()
        }

    }


    companion object {

        private val TAG = ScrollableLiveStudioActivity::class.java.simpleName

        /**
         * Launches without a video source or category, so onCreate pages through the default
         * source with category 0.
         */
        @JvmOverloads
        @JvmStatic
        fun start(
            activity: Activity, vid: String, studioType: ScrollableLiveStudioAdapter.StudioType
        ) {
            activity.startActivity(Intent(activity, ScrollableLiveStudioActivity::class.java).putExtra("EXTRA_VID", vid).putExtra("EXTRA_STUDIO_TYPE", studioType))
        }
        /**
         * Like start, but also sets the list source and category that later list requests use.
         */
        @JvmOverloads
        @JvmStatic
        fun startWithSource(
            activity: Activity, vid: String, studioType: ScrollableLiveStudioAdapter.StudioType, videoSource: LiveStudioManager.VideoSource, currentCategoryId: Long?
        ) {
            activity.startActivity(Intent(activity, ScrollableLiveStudioActivity::class.java).putExtra("EXTRA_VID", vid).putExtra("EXTRA_STUDIO_TYPE", studioType).putExtra("extra_video_source", videoSource).putExtra(
                "extra_video_category_id", currentCategoryId
            ))
        }
        /**
         * Like startWithSource, with isHorizontal added; a value of 1 opens the room in landscape.
         */
        @JvmStatic
        fun startWithHorizontal(
            activity: Activity, vid: String, studioType: ScrollableLiveStudioAdapter.StudioType, videoSource: LiveStudioManager.VideoSource, currentCategoryId: Long?, isHorizontal: Int
        ) {
            activity.startActivity(Intent(activity, ScrollableLiveStudioActivity::class.java).putExtra("EXTRA_VID", vid).putExtra("EXTRA_STUDIO_TYPE", studioType).putExtra("extra_video_source", videoSource).putExtra(
                "extra_video_category_id", currentCategoryId
            ).putExtra(
                "extra_video_horizontal", isHorizontal
            ))
        }
    }
}
