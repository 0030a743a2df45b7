/*
 * A bottom dialog that shows a web page in a bridge web view and acts on messages posted under the
 * names of its bridge handlers. Builder collects the URL, query parameters, height and toolbar
 * options, and the dialog reads that same Builder at each step of its lifecycle. onCreateView
 * sizes and styles the web view, then onViewCreated builds the final URL, loads it, registers nine
 * named handlers and observes LiveDataBusX channels with matching names. Those observers close the
 * dialog, share, show prize or recharge dialogs, open other screens, or save a poster. onDestroy
 * releases the web view and the ImmersionBar setup.
 */
package com.talteren.bridge.dialog.agentweb

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.CommonHelper
import com.brivatix.common.util.FileLocalCacheManager
import com.brivatix.common.util.ImageSaver
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils
import com.brivatix.commen.util.LogTags
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.R
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.databinding.DialogWebViewBottomBinding
import com.talteren.bridge.dialog.agentweb.bridgehandler.ClosePopupBridgeHandler
import com.talteren.bridge.dialog.agentweb.bridgehandler.DeviceInfoBridgeHandler
import com.talteren.bridge.dialog.agentweb.bridgehandler.GiftBridgeHandler
import com.talteren.bridge.dialog.agentweb.bridgehandler.LotterySuccessBridgeHandler
import com.talteren.bridge.dialog.agentweb.bridgehandler.LotteryTicketBridgeHandler
import com.talteren.bridge.dialog.agentweb.bridgehandler.RechargeBridgeHandler
import com.talteren.bridge.dialog.agentweb.bridgehandler.SavePosterBridgeHandler
import com.talteren.bridge.dialog.agentweb.bridgehandler.ThirdPartyShareBridgeHandler
import com.talteren.bridge.dialog.agentweb.bridgehandler.WatchBridgeHandler
import com.talteren.bridge.dialog.agentweb.webshare.WebShareEntity
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.pay.RechargePayDialog
import com.talteren.bridge.utils.BitmapUtils
import com.talteren.bridge.utils.ShareUtils
import com.talteren.bridge.view.ShareType
import com.talteren.network.bean.PrizeData
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The constructor is private, so instances come only from Builder.build(). The Builder is kept for
 * the dialog's whole life, and buildUrl writes the sessionid into its params map.
 */
class WebViewBottomDialog private constructor(
    private val builder: Builder
) : BaseBottomDialog(builder.fragmentManager) {

    /**
     * Assigned in onCreateView. Any use before that, including onDestroy when no view was ever
     * created, throws.
     */
    private lateinit var mViewBinding: DialogWebViewBottomBinding

    /**
     * A white bar gets dark status bar font so the icons stay visible, and every other colour gets
     * light font. For example, R.color.white gives dark font and brg_web_title_bar_6 gives light
     * font. Both branches also hide the navigation bar.
     */
    private fun setStatusBarTone(@ColorRes statusBarTone: Int) {
        if (statusBarTone == R.color.white) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init()
        } else {
            ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init()
        }
    }

    /**
     * Called only from onCreateView, and only when the toolbar is on and heightPercent is exactly
     * 1f. Types 6, 7 and 9 paint the toolbar in their own colour, while 8 paints it plain white.
     * All four switch to a white back icon and a white title. Types 5 and 10, and every other
     * value, only set dark status bar font. The Builder default of -1 falls into else.
     */
    private fun applySpecialType(specialType: Int) {
        LogUtils.log("specialType", "specialType=${specialType}")
        when (specialType) {
            5 -> setStatusBarTone(R.color.white)
            6 -> {
                val titleBarColor = R.color.brg_web_title_bar_6
                setStatusBarTone(titleBarColor)
                mViewBinding.webView.customToolBar.setLeftButtonImg(R.drawable.ic_tool_bar_back_white)
                mViewBinding.webView.customToolBar.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), titleBarColor)
                )
                mViewBinding.webView.setTitleColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
            7 -> {
                val titleBarColor = R.color.brg_web_title_bar_7
                setStatusBarTone(titleBarColor)
                mViewBinding.webView.customToolBar.setLeftButtonImg(R.drawable.ic_tool_bar_back_white)
                mViewBinding.webView.customToolBar.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), titleBarColor)
                )
                mViewBinding.webView.setTitleColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
            8 -> {
                val titleBarColor = R.color.brg_web_title_bar_8
                setStatusBarTone(titleBarColor)
                mViewBinding.webView.customToolBar.setLeftButtonImg(R.drawable.ic_tool_bar_back_white)
                mViewBinding.webView.customToolBar.setBackgroundColor(Color.WHITE)
                mViewBinding.webView.setTitleColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
            9 -> {
                val titleBarColor = R.color.brg_web_title_bar_9
                setStatusBarTone(titleBarColor)
                mViewBinding.webView.customToolBar.setLeftButtonImg(R.drawable.ic_tool_bar_back_white)
                mViewBinding.webView.customToolBar.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), titleBarColor)
                )
                mViewBinding.webView.setTitleColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
            10 -> setStatusBarTone(R.color.white)
            else -> setStatusBarTone(R.color.white)
        }
    }

    /**
     * Invalid JSON or a missing data object ends the call with no feedback. The branches are
     * checked in order, so platform 6 copies the link and wins over any data.type. Type 1 shares a
     * cached image found by user id, and type 3 shares the app logo saved to cache. Anything else
     * downloads posterUrl and stamps a QR code of the link onto it. Types 1 and 3 call the share
     * service from AutoService, and nothing happens when that service is null.
     */
    private fun handleShare(shareParams: String) {
        val entity = JsonUtils.fromJson(shareParams, WebShareEntity::class.java)
            ?: return
        val platform = entity.platform
        val data = entity.data ?: return

        when {
            platform == 6 -> {
                // Needs the dialog to be attached to an activity, because activity is cast
                // directly. The toast reports a successful copy.
                CommonHelper.copyToClipboard(activity as Activity, data.link)
                ToastUtil.showToast(
                    EVBaseNetworkClient.context,
                    "复制成功"
                )
            }
            data.type == 1 -> {
                val userId = UserSession.userId
                // The cache lookup runs on a new thread, and the result comes back on the main
                // thread, where requireActivity is called.
                Observable.create<String> { emitter ->
                    // 通用从缓存图片分享
                    val cachePath =
                        FileLocalCacheManager.getCachedPath(
                            EVBaseNetworkClient.context,
                            userId
                        )
                    // userId is read on the calling thread before subscribing, so the background
                    // lambda uses that captured value.
                    emitter.onNext(cachePath)
                    emitter.onComplete()
                }.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<String> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(t: String) {
                            AutoService.loadShareService()?.shareUrl(
                                requireActivity(),
                                data.title ?: "",
                                data.detail ?: "",
                                t,
                                data.link ?: "",
                                entity.shareType
                            )
                        }

                        override fun onError(e: Throwable) {

                        }

                        override fun onComplete() {

                        }

                    })
            }
            data.type == 3 -> {
                // 本地分享图片
                val localBitmap = BitmapFactory.decodeResource(resources, R.drawable.app_logo)
                // The file is saved under the fixed name app_logo, so each type-3 share writes the
                // same cache name again.
                Observable.create<String> { emitter ->

                    // 通用从本地资源图片分享
                    val cachePath = FileLocalCacheManager.saveBitmap(
                        EVBaseNetworkClient.context,
                        "app_logo",
                        localBitmap
                    )
                    emitter.onNext(cachePath)
                    emitter.onComplete()
                }.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<String> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(t: String) {
                            AutoService.loadShareService()?.shareUrl(
                                requireActivity(),
                                data.title ?: "",
                                data.detail ?: "",
                                t,
                                data.link ?: "",
                                entity.shareType
                            )
                        }

                        override fun onError(e: Throwable) {

                        }

                        override fun onComplete() {

                        }

                    })
            }
            else -> {
                // RxJava's create catches anything thrown in this lambda and routes it to onError.
                // That covers a null or malformed posterUrl, network failures and save errors.
                Observable.create<String> { emitter ->
                    // 根据 data 的 posterUrl 里面的图片 和 二维码 生成一张图片返回
                    val url = URL(data.posterUrl)
                    val conn: HttpURLConnection =
                        url.openConnection() as HttpURLConnection
                    conn.doInput = true
                    conn.connect()
                    // The finally block disconnects the connection even when decoding throws, and
                    // use closes the input stream.
                    val srcBitmap = try {
                        conn.getInputStream().use { BitmapFactory.decodeStream(it) }
                    } finally {
                        conn.disconnect()
                    }
                    // A null or zero-sized bitmap is reported as an error. return@create leaves
                    // the lambda without emitting a value.
                    if (srcBitmap == null || srcBitmap.width <= 0 || srcBitmap.height <= 0) {
                        emitter.onError(IllegalStateException("poster decode failed"))
                        return@create
                    }
                    // The QR square is placed at fixed fractions of the poster size. For a
                    // 1000x1600 poster, the width is 340, the left edge is 336 (336.67 truncated)
                    // and the top is 1006, giving Rect(336, 1006, 676, 1346).
                    val qrWidth = (srcBitmap.width * 0.34f).toInt()
                    val qrLeft = (srcBitmap.width * 0.33666667f).toInt()
                    val qrTop = (srcBitmap.height * 0.62880564f).toInt()
                    val qrBitmap =
                        BitmapUtils.createQrCode(
                            data.link,
                            qrWidth, qrWidth
                        )
                    val overlayBitmap = BitmapUtils.overlay(
                        srcBitmap,
                        qrBitmap,
                        Rect(qrLeft, qrTop, qrLeft + qrWidth, qrTop + qrWidth)
                    )
                    val cachePath =
                        FileLocalCacheManager.saveBitmap(
                            EVBaseNetworkClient.context,
                            "app_logo_posters",
                            overlayBitmap
                        )
                    // Only the saved file path crosses to the main thread. That is why the three
                    // bitmaps can be recycled right after it is emitted.
                    emitter.onNext(cachePath)
                    srcBitmap.recycle()
                    qrBitmap.recycle()
                    overlayBitmap.recycle()
                    emitter.onComplete()
                }.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<String> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(t: String) {
                            // The result arrives later on the main thread, and shareImage calls
                            // requireContext. Returning early skips sharing once the dialog is no
                            // longer added.
                            if (!isAdded) return
                            shareImage(entity.shareType, t)
                        }

                        // Download, decode, QR, overlay and save failures all end here with a
                        // share-failed toast.
                        override fun onError(e: Throwable) {
                            ToastUtil.showToast(EVBaseNetworkClient.context, "分享失败")
                        }

                        override fun onComplete() {

                        }

                    })
            }
        }
    }

    /**
     * Returns the page URL with every Builder param added to its query, keeping any fragment at
     * the end. For example, page/p?a=1#top with {sessionid=S} gives page/p?a=1&sessionid=S#top,
     * and page/p gives page/p?sessionid=S. The params come from a HashMap, so their order after
     * the first is not fixed. Any exception returns null, which onViewCreated treats the same as
     * an empty URL.
     */
    private fun buildUrl(): String? {
        // no page: nothing to add the session to (the dialog says so and closes)
        if (builder.url.isNullOrEmpty()) return null
        var finalUrl: String? = builder.url
        try {
            // 添加公共参数
            val uri = Uri.parse(builder.url)
            finalUrl = builder.url?.substringBefore('#')
            // A caller-supplied sessionid is left alone. The added value is stored in the Builder,
            // so later calls do not append it twice, and a null session id becomes an empty
            // string.
            if (!builder.params.containsKey("sessionid")) {
                builder.addParam("sessionid", UserSession.sessionId)
            }
            // The separator depends on whether the URL already has query parameters. If it does,
            // every param gets '&'. If not, the first gets '?' and the rest get '&'. Keys and
            // values are percent-encoded with Uri.encode.
            val paramSet = uri.queryParameterNames
            if (paramSet != null && paramSet.isNotEmpty()) {
                for ((key, value) in builder.params) {
                    finalUrl += String.format("&%s=%s", Uri.encode(key), Uri.encode(value))
                }
            } else {
                for ((index, value) in builder.params.entries.withIndex()) {
                    finalUrl += String.format(
                        if (index == 0) "?%s=%s" else "&%s=%s",
                        Uri.encode(value.key),
                        Uri.encode(value.value)
                    )
                }
            }
            uri.encodedFragment?.let { finalUrl += "#$it" }
        } catch (e: Exception) {
            finalUrl = null
            e.printStackTrace()
        }
        return finalUrl
    }

    /**
     * The window is anchored bottom-end with full height. Tablets use the screen width from
     * CommonHelper, and phones use MATCH_PARENT. The transparent background means only the
     * layout's own content is drawn.
     */
    override fun configureWindow(window: Window) {
        val attributes = window.attributes
        attributes.gravity = Gravity.BOTTOM or Gravity.END
        if (CommonHelper.isTablet(requireActivity())) {
            attributes.width = CommonHelper.getScreenWidth(requireContext())
        } else {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * A dim amount of zero leaves the screen behind the dialog undarkened.
     */
    override fun getDimAmount(): Float? = 0f


    /**
     * A null path is ignored. Otherwise the image is handed to ShareUtils for the given share
     * type.
     */
    fun shareImage(type: ShareType, imPath: String?) {
        imPath?.let {
            ShareUtils.shareImage(requireContext(), imPath, type)
        }
    }

    /**
     * The onDismiss callback runs after every call to this method. That includes the empty-URL
     * path and taps on clRoot.
     */
    override fun dismiss() {
        super.dismiss()
        builder.onDismiss?.invoke()
    }

    /**
     * On tablets the web view always gets full height, and the Builder height options are ignored.
     * On phones, each non-null option (percent, then dp, then pixels) is applied in that order.
     * With the toolbar on, it gets a white background and a back button that closes the dialog.
     * Without it, the toolbar is hidden.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogWebViewBottomBinding.inflate(inflater)
        if (CommonHelper.isTablet(requireActivity())) {
            mViewBinding.webView.setHeightPercent(1f)
        } else {
            builder.heightPercent?.let {
                mViewBinding.webView.setHeightPercent(it)
            }
            builder.heightDp?.let {
                mViewBinding.webView.setHeightDp(it)
            }
            builder.heightPixels?.let {
                mViewBinding.webView.setHeightPixels(it)
            }
        }
        if (builder.isToolBarEnabled) {
            mViewBinding.webView.customToolBar.visibility = View.VISIBLE
            mViewBinding.webView.customToolBar.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            mViewBinding.webView.customToolBar.setOnLeftButtonClickListener {
                dismissIfShowing()
            }
        } else {
            mViewBinding.webView.customToolBar.visibility = View.GONE
        }

        // The share text sends the page's current URL and title to the activity share dialog. It
        // does nothing while the web view has no URL.
        if (builder.isRightTextEnabled) {
            mViewBinding.webView.customToolBar.getRightTextView().text = "分享"
            mViewBinding.webView.customToolBar.setOnRightTextViewEnable(true)
            mViewBinding.webView.customToolBar.setOnRightTextClickListener {
                val webView = mViewBinding.webView
                val webUrl: String? = webView.url
                if (webUrl != null) {
                    ShareUtils.showActivityShareDialog(
                        parentFragmentManager,
                        webView.title, webUrl
                    )
                }
            }
        }
        // Special styling needs the toolbar and a heightPercent of exactly 1f. A null
        // heightPercent never matches, and on tablets this check still reads the Builder value.
        if (builder.isToolBarEnabled && builder.heightPercent == 1f) {
            applySpecialType(builder.specialType)
        }

        return mViewBinding.root
    }

    /**
     * The web view is destroyed before super.onDestroy.
     */
    override fun onDestroy() {
        mViewBinding.webView.destroyWeb()
        ImmersionBar.destroy(this)
        super.onDestroy()
    }

    /**
     * A tap on clRoot closes the dialog. The URL is built here, after onCreateView, so the binding
     * already exists when the page is loaded.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewBinding.clRoot.setOnClickListener {
            dismiss()
        }
        // 添加公共参数
        val finalUrl = buildUrl()

        LogUtils.logInfo(LogTags.tag, "context = $context  activity = $activity  finalUrl = $finalUrl")
        // A null or empty URL shows a "url is empty" toast and closes the dialog. The bus
        // observers below are still registered in that case.
        if (finalUrl.isNullOrEmpty()) {
            ToastUtil.showToast(context?.applicationContext, "url为空")
            dismiss()
        } else {
            // setHalfPay receives isHideStatusBar and setTransparent receives isCloseOnTap. Nine
            // handlers are then registered by name, and most of those names reappear as bus
            // channels below.
            mViewBinding.webView.ensureBridgeWebView(requireActivity())
                .setHalfPay(builder.isHideStatusBar)
                .setTransparent(builder.isCloseOnTap)
                .load(requireActivity(), finalUrl)
                .registerHandlers(
                    "closePopup" to ClosePopupBridgeHandler(),
                    "thirdpartyShareSupportivePlatforms" to DeviceInfoBridgeHandler(),
                    "thirdpartyShare" to ThirdPartyShareBridgeHandler(),
                    "sendPresents" to GiftBridgeHandler(),
                    "onLotterySuccess" to LotterySuccessBridgeHandler(),
                    "pushToRecharge" to RechargeBridgeHandler(),
                    "getLotteryTicket" to LotteryTicketBridgeHandler(),
                    "watch" to WatchBridgeHandler(),
                    "downloadSharePoster" to SavePosterBridgeHandler()
                )
        }
        // Set whether or not the toolbar is on, so the back button always closes the dialog.
        mViewBinding.webView.customToolBar.setOnLeftButtonClickListener {
            dismissIfShowing()
        }
        // Each observer is registered with this dialog as its owner. sendClosePopup posts to this
        // channel, and any open dialog that observes it closes.
        LiveDataBusX.getInstance().with("closePopup", String::class.java).observe(this) {
            dismissIfShowing()
        }
        LiveDataBusX.getInstance().with("thirdpartyShare", String::class.java).observe(this) {
            handleShare(it)
        }
        LiveDataBusX.getInstance().with("onLotterySuccess", String::class.java).observe(this) {
            // Unparseable prize JSON gives null and shows nothing. A valid prize opens the live
            // studio service's success dialog on the parent FragmentManager.
            JsonUtils.fromJson(it, PrizeData::class.java)?.let {
                AutoService.loadLiveStudioService()?.showPrizeSuccessDialog(
                    parentFragmentManager,
                    it
                )
            }
        }
        // A lottery ticket event only closes the dialog.
        LiveDataBusX.getInstance().with("getLotteryTicket", String::class.java).observe(this) {
            dismissIfShowing()
        }
        LiveDataBusX.getInstance().with("pushToRecharge", String::class.java).observe(this) {
            openRechargeDialog(this, it)
        }
        // Type "1" opens the live watcher and closes the dialog. Types "2" to "4" open app module
        // screens and leave the dialog open. A missing service returns from the observer lambda,
        // and any other type is ignored.
        LiveDataBusX.getInstance().with("watch", WatchBridgeHandler.WatchInfo::class.java)
            .observe(this) {
                when (it.type) {
                    "1" -> {
                        val service = AutoService.loadLiveStudioService()
                        service?.startLiveStudioWatcherLiveType(requireActivity(), it.id)
                        dismiss()
                    }
                    "2" -> {
                        val service = AutoService.loadAppModuleService() ?: return@observe
                        service.startYZBTikTokOnlyDetailActivity(requireActivity(), it.id)
                    }
                    "3" -> {
                        val service = AutoService.loadAppModuleService() ?: return@observe
                        service.startTrendsDetailActivity(
                            requireActivity(),
                            it.id,
                            2,
                            UserSession.token()
                        )
                    }
                    "4" -> {
                        val service = AutoService.loadAppModuleService() ?: return@observe
                        service.startPlaybackActivity(requireActivity(), it.id)
                    }
                }
            }
        // Glide downloads the poster to a file. The listener decodes it, scales it to posterWidth
        // by posterHeight, stamps a QR of shareUrl with side codeSize at codeX, codeY, and saves
        // the result to the gallery. A failed download does nothing and shows no message.
        LiveDataBusX.getInstance().with(
            "downloadSharePoster",
            SavePosterBridgeHandler.SavePosterEntity::class.java
        ).observe(this) {
            // 下载图片 并且保存到相册
            Glide.with(view.context)
                .downloadOnly()
                .load(it.posterUrl)
                .listener(object : RequestListener<File> {
                    override fun onResourceReady(
                        resource: File?,
                        model: Any?,
                        target: Target<File>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The toast announces that saving has started.
                        if (resource != null) {
                            ToastUtil.showToast(
                                            EVBaseNetworkClient.context,
                                            "开始保存图片..."
                                        )
                            // These start as null so the finally block recycles only the bitmaps
                            // actually created before any exception.
                            var srcBitmap: Bitmap? = null
                            var scaleBitmap: Bitmap? = null
                            var qrBitmap2: Bitmap? = null
                            var overlayBitmap: Bitmap? = null
                            try {
                                srcBitmap = BitmapFactory.decodeFile(resource.absolutePath)
                                scaleBitmap =
                                    Bitmap.createScaledBitmap(
                                        srcBitmap, it.posterWidth.toInt(), it.posterHeight.toInt(),
                                        false
                                    )
                                qrBitmap2 = BitmapUtils.createQrCode(
                                    it.shareUrl,
                                    it.codeSize.toInt(), it.codeSize.toInt()
                                )
                                overlayBitmap = BitmapUtils.overlay(
                                    scaleBitmap,
                                    qrBitmap2,
                                    Rect(
                                        it.codeX.toInt(), it.codeY.toInt(),
                                        it.codeX.toInt() + it.codeSize.toInt(),
                                        it.codeY.toInt() + it.codeSize.toInt()
                                    )
                                )
                                // Using the current milliseconds gives each saved poster its own
                                // file name.
                                val imgName = "web_poster_" + System.currentTimeMillis() + ".png"
                                ImageSaver.saveImage(
                                    view.context,
                                    imgName,
                                    overlayBitmap, "image/jpeg"
                                )
                            } finally {
                                overlayBitmap?.recycle()
                                scaleBitmap?.recycle()
                                qrBitmap2?.recycle()
                                srcBitmap?.recycle()
                            }
                        }
                        // Returning false leaves the result unconsumed, so Glide goes on to notify
                        // its target as usual.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<File>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide handle the failure as usual, and no message
                        // is shown.
                        return false
                    }
                }).submit()

        }
    }

    companion object {

        /**
         * Posts an empty string to the closePopup channel, so any dialog observing it calls
         * dismissIfShowing.
         */
        @JvmStatic
        fun sendClosePopup() {
            LiveDataBusX.getInstance().with("closePopup", String::class.java).setValue("")
        }

        /**
         * Shows a RechargePayDialog on the dialog's parent FragmentManager.
         */
        private fun openRechargeDialog(dialog: WebViewBottomDialog, message: String) {
            RechargePayDialog(dialog.parentFragmentManager)
                .showDialog()
        }
    }

    /**
     * Every option is readable but set only through these methods, except params, which is a
     * public mutable map. The height options start as null, specialType as -1 and the flags as
     * false.
     */
    class Builder(
        val fragmentManager: FragmentManager
    ) {
        var url: String? = null
            private set
        val params: HashMap<String, String> = HashMap()
        var heightPercent: Float? = null
            private set
        var heightDp: Int? = null
            private set
        var specialType = -1
            private set
        var heightPixels: Int? = null
            private set
        var isToolBarEnabled = false
            private set
        var isRightTextEnabled = false
            private set
        var isCloseOnTap = false
            private set
        var onDismiss: (() -> Unit)? = null
            private set
        var isHideStatusBar: Boolean = false
            private set

        fun setUrl(url: String): Builder {
            this.url = url
            return this
        }

        /**
         * A null value is stored as an empty string. Adding the same key again replaces the
         * earlier value.
         */
        fun addParam(key: String, value: String?): Builder {
            params[key] = value ?: ""
            return this
        }

        /**
         * Each call makes a new dialog that shares this Builder. A sessionid that buildUrl adds
         * for one dialog is therefore seen by the others.
         */
        fun build(): WebViewBottomDialog {
            return WebViewBottomDialog(this)
        }

        fun setHeightPercent(heightPercent: Float): Builder {
            this.heightPercent = heightPercent
            return this
        }

        fun setHeightPixels(heightPixels: Int): Builder {
            this.heightPixels = heightPixels
            return this
        }

        fun enableToolBar(): Builder {
            isToolBarEnabled = true
            return this
        }
    }
}
