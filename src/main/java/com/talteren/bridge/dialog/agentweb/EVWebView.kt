/*
 * Shows a web page under a toolbar inside this layout, using AgentWeb on top of a jsbridge
 * BridgeWebView, and sets the height of the frame that holds it. load creates the BridgeWebView
 * and AgentWeb once. It installs a WebViewClient that offers each navigation to UrlRouter first
 * and then to the bridge client, and a chrome client that sends the page title to the toolbar. A
 * file-chooser request from the page is stored as a pending callback while a MediaSelectDialog
 * lets the user take a photo or pick an image. The chosen file's Uri, or null when nothing usable
 * comes back, is then passed to that callback, which is cleared. setTransparent only has an effect
 * when called before load.
 */
package com.talteren.bridge.dialog.agentweb

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.CommonHelper
import com.brivatix.common.util.LogUtils
import com.brivatix.ui.dialog.BasicDialog
import com.brivatix.ui.dialog.MediaSelectDialog
import com.brivatix.ui.view.CustomToolBar
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.databinding.ViewEvWebViewBinding
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.prirara.furo.mediaselector.MediaSelector
import com.prirara.furo.mediaselector.model.LocalMedia2
import sdk.network.host.config.UrlHost
import java.io.File

class EVWebView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * Inflated and attached to this view at construction, so frameLayout, frameLayoutWeb and
     * customToolBar already exist when init sets the height.
     */
    private val binding = ViewEvWebViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only by load. The navigation overrides and showVideoSelect read it, so they depend on
     * load having run.
     */
    private var activity: FragmentActivity? = null
    private var transparent = false
    /**
     * Read on every overridden navigation, so setHalfPay also changes navigations made after load.
     */
    private var halfPay = false
    /**
     * Pending single-Uri callback from the older openFileChooser entry points. onMediaSelected
     * fills fileCallbacks in preference to this one.
     */
    private var fileCallback: ValueCallback<Uri>? = null

    /**
     * 选择中关闭对话框时不取消文件回调
     */
    private var selectingVideo = false
    private var fileCallbacks: ValueCallback<Array<Uri>>? = null
    var mAgentWeb: AgentWeb? = null
    var mBridgeWebView: BridgeWebView? = null
    /**
     * Built once with the view, so this same instance is the one handed to AgentWeb in load.
     */
    private var chromeClient: WebChromeClient = ChromeClient()
    /**
     * Called from load after ensureBridgeWebView, so the wrapped BridgeWebViewClient holds the
     * created view rather than null.
     */
    private fun getWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            private val errorReporter = BridgeWebViewClient(mBridgeWebView)
            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
            }

            /**
             * Page start and finish are forwarded so the bridge client sees each page load.
             */
            override fun onPageFinished(view: WebView, url: String?) {
                errorReporter.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // Stored before forwarding, so the webViewJs check in load sees the new page as
                // soon as it starts loading.
                pageUrl = url
                errorReporter.onPageStarted(view, url, favicon)
            }

            /**
             * The description and errorCode getters of WebResourceError need API 23. The error is
             * only logged after the default handling.
             */
            @RequiresApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                LogUtils.info(
                    WebLogTag.tag(),
                    "onReceivedError:" + error?.description + " code:" + error?.errorCode + ", url: " + request?.url
                )
            }

            /**
             * 如果返回值是true时则url由框架中断执行，false则继续加载
             */
            override fun shouldOverrideUrlLoading(webView: WebView, url: String?): Boolean {
                LogUtils.debug(WebLogTag.tag(), "url= $url")
                // A true result from UrlRouter ends the navigation here. Otherwise the bridge
                // client's own override decides whether the WebView loads the URL.
                return if (UrlRouter.handleUrl(
                        activity!!,
                        "$url",
                        halfPay
                    )
                ) true else errorReporter.shouldOverrideUrlLoading(
                    webView,
                    "$url"
                )
            }

            override fun shouldOverrideUrlLoading(
                webView: WebView,
                webResourceRequest: WebResourceRequest?
            ): Boolean {
                LogUtils.debug(WebLogTag.tag(), "url= " + webResourceRequest?.url)
                // A null request turns into the text "null", which is still passed to UrlRouter
                // and the bridge client.
                val url = "${webResourceRequest?.url}"

                return if (UrlRouter.handleUrl(activity!!, url, halfPay)) true
                else errorReporter.shouldOverrideUrlLoading(
                    webView,
                    url
                )
            }
        }
    }

    inner class ChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            // The toolbar takes titleColor as it is at this moment, so setTitleColor only affects
            // titles received afterwards.
            this@EVWebView.title = title
            this@EVWebView.customToolBar.setTitle(this@EVWebView.title, titleColor)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Returning true tells the WebView that this code will answer the callback. It stays
            // stored until a media result or a cancel arrives.
            fileCallbacks = filePathCallback
            showVideoSelect()
            return true
        }

        override fun openFileChooser(uploadMsg: ValueCallback<Uri>?) {
            // Both older overloads store the single-Uri callback and open the same dialog.
            fileCallback = uploadMsg
            showVideoSelect()
        }

        override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
            fileCallback = uploadMsg
            showVideoSelect()
        }
    }

    /**
     * Null media means the user chose nothing, so every pending callback gets null and is cleared,
     * letting the page open a new chooser later.
     */
    private fun onMediaSelected(localMedia: LocalMedia2?) {
        if (localMedia == null) {
            if (fileCallbacks != null) {
                fileCallbacks?.onReceiveValue(null)
                fileCallbacks = null
            }

            if (fileCallback != null) {
                fileCallback?.onReceiveValue(null)
                fileCallback = null
            }
            return
        }

        // If the media cannot be resolved to a file path, the pending callbacks are cancelled
        // instead of receiving a Uri.
        val picturePath = MediaSelector.resolveFilePath(
            EVBaseNetworkClient.appContext, localMedia.localMediaPath
        ) ?: return cancelFileCallbacks()

        val uri = Uri.fromFile(
            File
                (picturePath)
        )
        val uris = arrayOf<Uri>(uri)
        // Only one pending callback receives the file, and the array form is tried first. Clearing
        // it afterwards stops a second answer.
        if (fileCallbacks != null) {
            fileCallbacks!!.onReceiveValue(uris)
            fileCallbacks = null
        } else if (fileCallback != null) {
            fileCallback?.onReceiveValue(uri)
            fileCallback = null
        }
    }

    /**
     * 设置透明背景
     */
    private fun setViewTouMing(view: View?) {
        if (view != null) {
            // 设置视图背景颜色透明
            view.setBackgroundColor(Color.TRANSPARENT)
        }
        if (view != null) {
            // 设置视图背景颜色透明
            view.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Answers each pending callback with null and clears it. This is the same result as picking
     * nothing.
     */
    private fun cancelFileCallbacks() {
        if (fileCallbacks != null) {
            fileCallbacks!!.onReceiveValue(null)
            fileCallbacks = null
        }
        if (fileCallback != null) {
            fileCallback?.onReceiveValue(null)
            fileCallback = null
        }
    }

    private fun showVideoSelect() {
        // Without an activity no dialog opens and the pending callback stays stored.
        if (activity == null) return
        val manager = activity!!.supportFragmentManager ?: return
        MediaSelectDialog(manager).setCloseListener {
            // If the dialog closes before a choice was made, the callbacks are cancelled. The flag
            // is reset on every close, so the next dialog starts fresh.
            if (!selectingVideo) {
                cancelFileCallbacks()
            }
            selectingVideo = false
        }.setPhotographAndLocalImg({ baseObjectBasicDialog: BasicDialog ->
            selectingVideo = true
            baseObjectBasicDialog.dismissIfShowing()
            MediaSelector.takePhoto(
                activity!!
            ) { localMedia: LocalMedia2 ->
                onMediaSelected(localMedia)
                baseObjectBasicDialog.dismissIfShowing()
            }
        }) { baseObjectBasicDialog: BasicDialog ->
            selectingVideo = true
            baseObjectBasicDialog.dismissIfShowing()
            // A null or empty list cancels the callbacks. Otherwise only the first item is
            // delivered.
            MediaSelector.selectImages(
                activity!!,
                1, false,
                true
            ) { mediaList ->
                if (mediaList == null || mediaList.size == 0) {
                    cancelFileCallbacks()
                } else onMediaSelected(
                    mediaList[0]
                )
            }
        }
    }

    /**
     * Updated by the chrome client as titles arrive. url is the last value passed to load.
     */
    var title: String? = ""
        private set
    var url = ""
        private set

    /** The page the view shows now (its main frame), as it started loading. */
    @Volatile
    private var pageUrl: String? = null
    private var titleColor = Color.BLACK

    /**
     * Every new view starts at half the screen height until a height setter is called.
     */
    init {
        setHeightPercent(0.5f)
    }


    fun load(activity: FragmentActivity, url: String): EVWebView {
        LogUtils.info(WebLogTag.tag(), "访问：$url")
        this.url = url
        this.activity = activity
        ensureBridgeWebView(activity)
        if (mAgentWeb == null) {
            // Built only on the first load. Later calls reuse it, add the JS object again and load
            // the new url through the loadUrl below.
            mAgentWeb = AgentWeb.with(activity)
                .setAgentWebParent(
                    binding.frameLayoutWeb,
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                )
                .closeIndicator()
                .setAgentWebWebSettings(AbsAgentWebSettings.getInstance())
                .setWebViewClient(getWebViewClient())
                .setWebChromeClient(chromeClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebView(mBridgeWebView)
                .createAgentWeb()
                .ready()
                .go(url)
        }
        // The lambda reads pageUrl each time it is called, so the check follows the page currently
        // shown, not the url given to load.
        mAgentWeb?.jsInterfaceHolder?.addJavaObject(
            "webViewJs", DeviceInfoJsInterface { UrlHost.isAppUrl(context, pageUrl) }
        )
        // 使用应用模块提供的UA
        val service = AutoService.loadAppModuleService()
        // The user agent is replaced only when an app module service is found; otherwise the
        // WebView default stays.
        if (service != null)
            mBridgeWebView?.settings?.userAgentString = service.getUA()

        // transparent is read only here, so it must be set before load.
        if (transparent) {
            val webView = mAgentWeb?.webCreator?.webView
            setViewTouMing(webView)
            val webLayout = mAgentWeb?.webCreator?.webParentLayout
            setViewTouMing(webLayout)
        }
        // Loads url again now that the user agent and the webViewJs object are in place; go(url)
        // above ran before either was set.
        mAgentWeb?.webCreator?.webView?.loadUrl(url)
        return this
    }

    val customToolBar: CustomToolBar
        get() = binding.customToolBar

    /**
     * Creates the view at most once. Calling it before registerHandlers gives handlers a view to
     * register on before load.
     */
    fun ensureBridgeWebView(activity: FragmentActivity): EVWebView {
        if (mBridgeWebView == null) {
            mBridgeWebView = BridgeWebView(activity)
        }
        return this
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }


    /**
     * Before load mAgentWeb is null, so this and the pause and resume calls do nothing.
     */
    fun destroyWeb() {
        if (mAgentWeb != null) {
            mAgentWeb!!.webLifeCycle?.onDestroy()
        }
    }

    fun pauseWeb() {
        if (mAgentWeb != null) {
            mAgentWeb!!.webLifeCycle?.onPause()
        }
    }

    fun resumeWeb() {
        if (mAgentWeb != null) {
            mAgentWeb!!.webLifeCycle?.onResume()
        }
    }

    /**
     * 注册H5调用方法
     */
    fun registerHandlers(
        vararg pairs: Pair<String, BridgeHandler>
    ) {
        // Needs mBridgeWebView from load or ensureBridgeWebView; while it is null, each
        // registration is skipped. The reload below lets the current page run with the new
        // handlers.
        for (pair in pairs) {
            mBridgeWebView?.registerHandler(pair.first, pair.second)
        }
        mAgentWeb?.webCreator?.webView?.loadUrl(url)
    }

    /**
     * 设置网页高度
     */
    fun setHeightDp(heightDp: Int) {
        val customScale = context.resources.displayMetrics.density
        // Rounds to the nearest pixel: 100 dp at density 2.75 gives 275.5, which becomes 275.
        val heightPx = (heightDp * customScale + 0.5f).toInt()
        val params = binding.frameLayout.layoutParams
        params.height = heightPx
        binding.frameLayout.layoutParams = params

    }

    private var heightPercent = 0.5f
    fun setHeightPercent(percent: Float) {
        // Out-of-range values are clamped: -0.3 becomes 0.1, giving 200 px on a 2000 px screen,
        // and 1.4 becomes 1. A value of 1 means MATCH_PARENT rather than the screen height.
        if (0f >= percent) {
            heightPercent = 0.1f
        } else if (1f < percent) {
            heightPercent = 1f
        } else {
            heightPercent = percent
        }
        val mScreenHeight: Int = CommonHelper.getScreenHeight(EVBaseNetworkClient.appContext)
        val params = binding.frameLayout.layoutParams
        if (heightPercent >= 1f)
            params.height = FrameLayout.LayoutParams.MATCH_PARENT
        else
            params.height = (mScreenHeight * heightPercent).toInt()
        binding.frameLayout.layoutParams = params

    }

    /**
     * 设置网页高度
     */
    fun setHeightPixels(height: Int) {
        // The height is taken in pixels as given, with no density scaling or clamping.
        val params = binding.frameLayout.layoutParams
        params.height = height
        binding.frameLayout.layoutParams = params

    }

    fun setTitleColor(@ColorInt color: Int) {
        titleColor = color
    }

    /**
     * Returns this so calls can be chained before load.
     */
    fun setHalfPay(isHalfPay: Boolean): EVWebView {
        halfPay = isHalfPay
        return this
    }

    fun setTransparent(iSTransparent: Boolean): EVWebView {
        transparent = iSTransparent
        return this
    }
}
