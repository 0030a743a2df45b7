/*
 * Bottom sheet that shows a row of share targets and, on a tap, either runs a per-target callback
 * or shares the matching ShareViewContent through the share service that AutoService finds. A
 * Builder collects the FragmentManager, contents and share types; build() hands it to the dialog,
 * which reads it in onViewCreated and on every click. For content with imgType 1 or 2, the image
 * is first written to a local file on a background thread while a loading dialog shows. Closing
 * that loading dialog also closes the sheet. Copy-link copies the content's webUrl instead of
 * sharing.
 */
package com.talteren.bridge.dialog

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.CommonHelper
import com.brivatix.common.util.FileLocalCacheManager
import com.brivatix.common.util.LogUtils
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.view.LoadingDialog
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.databinding.DialogShareViewBinding
import com.talteren.bridge.view.ShareItemListener
import com.talteren.bridge.view.ShareType
import com.talteren.bridge.view.ShareType.*
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ShareViewDialog() : BaseBottomDialog(null) {

    /**
     * Set only by the Builder constructor; the no-argument constructor leaves it unset, which
     * onCreate checks.
     */
    private lateinit var builder: Builder

    /**
     * Used by Builder.build(); passes the builder's FragmentManager to the base dialog.
     */
    constructor(builder: Builder) : this() {
        this.builder = builder
        setFragmentManager(builder.fragmentManager)
    }

    /**
     * Per-target overrides: when the one for the tapped type is non-null, onShareClick passes it
     * this dialog and skips content lookup and sharing.
     */
    private var wechatCallback: ((ShareViewDialog) -> Unit)? = null
    private var wechatPopularizeCallback: ((ShareViewDialog) -> Unit)? = null
    private var wechatMomentsCallback: ((ShareViewDialog) -> Unit)? = null
    private var wechatMomentsPopularizeCallback: ((ShareViewDialog) -> Unit)? = null

    private var qqCallback: ((ShareViewDialog) -> Unit)? = null
    private var qqZoneCallback: ((ShareViewDialog) -> Unit)? = null
    private var weiboCallback: ((ShareViewDialog) -> Unit)? = null
    private var copyLinkCallback: ((ShareViewDialog) -> Unit)? = null

    lateinit var loading: LoadingDialog
    private lateinit var viewBinding: DialogShareViewBinding
    /**
     * Subscription of the current image preparation; onDismissed disposes it so no result reaches
     * a closed dialog.
     */
    private var disposable: Disposable? = null

    override fun onDismissed() {
        super.onDismissed()
        disposable?.dispose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here and not at construction, because requireContext() throws until the fragment
        // is attached.
        loading = LoadingDialog(requireContext())
        // Recreated by the framework after a rotation or process death: the builder is gone, so it closes.
        if (!::builder.isInitialized) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        viewBinding = DialogShareViewBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.shareView.setIShareListener(shareListener)
        // With no types given, the six types from setDefaultShareTypes are used: WECHAT,
        // WECHAT_MOMENTS, QQ, QQ_ZONE, WEI_BO, COPY_LINK_URL.
        if (builder.shareTypes.isNullOrEmpty() && !builder.isDefaultShareTypes) {
            builder.setDefaultShareTypes()
        }
        if (builder.shareTypes != null)
            // The view gets a copy of the array, not the builder's own one.
            viewBinding.shareView.setShareTypes(*builder.shareTypes!!.copyOf())
        // Every close of the loading dialog, including those in onComplete and onError below, also
        // closes the share sheet.
        loading.setOnDismissListener {
            dismissIfShowing()
        }
    }

    /**
     * Picks the first content whose shareTypes contains the type, else the first content with null
     * or empty shareTypes as a catch-all, else null. Example: with contents [A(types=[QQ]),
     * B(types=null)], QQ gets A and WECHAT gets B; without B, WECHAT gets null.
     */
    private fun findContentByShareType(shareType: ShareType): ShareViewContent? {
        var content: ShareViewContent? = null
        if (!builder.contents.isNullOrEmpty()) {
            content = builder.contents!!.find {
                (it.shareTypes?.indexOf(shareType)?:-1) >= 0
            } ?: builder.contents!!.find { it.shareTypes.isNullOrEmpty() }
        }
        LogUtils.log("getShareViewContentByShareType", "${content?.toString()}   ${builder.contents?.size}")
        return content
    }

    private val shareListener = object : ShareItemListener {
        override fun onShareClick(shareType: ShareType) {
            when (shareType) {
                // A set callback wins and returns early; otherwise control falls through to the
                // content-based share below.
                WECHAT -> if (wechatCallback != null) { wechatCallback?.invoke(this@ShareViewDialog); return }
                WECHAT_POPULARIZE -> if (wechatPopularizeCallback != null) { wechatPopularizeCallback?.invoke(this@ShareViewDialog); return }
                WECHAT_MOMENTS -> if (wechatMomentsCallback != null) { wechatMomentsCallback?.invoke(this@ShareViewDialog); return }
                WECHAT_MOMENTS_POPULARIZE -> if (wechatMomentsPopularizeCallback != null) { wechatMomentsPopularizeCallback?.invoke(this@ShareViewDialog); return }
                QQ -> if (qqCallback != null) { qqCallback?.invoke(this@ShareViewDialog); return }
                QQ_ZONE -> if (qqZoneCallback != null) { qqZoneCallback?.invoke(this@ShareViewDialog); return }
                WEI_BO -> if (weiboCallback != null) { weiboCallback?.invoke(this@ShareViewDialog); return }
                COPY_LINK_URL -> if (copyLinkCallback != null) { copyLinkCallback?.invoke(this@ShareViewDialog); return }
                else -> {}
            }
            // With no matching content the tap is ignored and the sheet stays open.
            val content = findContentByShareType(shareType)
            if (content != null) {
                // Copy link uses only webUrl, ignores imgType, and closes the sheet right after
                // the toast.
                if (shareType == COPY_LINK_URL) {
                    CommonHelper.copyToClipboard(EVBaseNetworkClient.context, content.webUrl)
                    ToastUtil.showToast(EVBaseNetworkClient.context, "已复制")
                    dismissIfShowing()
                } else {
                    // Only imgType 1, 2 and 3 are handled; any other value leaves the tap without
                    // effect.
                    when (content.imgType) {
                        // shared without loading an image first
                        3 -> {
                            doShare(shareType, content)
                        }
                        // 1: image from resources, 2: image from a path or url
                        1, 2 -> {
                            // The file work runs on a new thread and its single value comes back
                            // on the main thread; for type 1, imgResources must be non-null
                            // because it is force-unwrapped.
                            Observable.create<String> {
                                if (content.imgType == 2)
                                    it.onNext(FileLocalCacheManager.downloadImage(EVBaseNetworkClient.context, content.imgUrlOrFilePath, null))
                                else it.onNext(FileLocalCacheManager.saveBitmap(EVBaseNetworkClient.context,
                                        null, BitmapFactory.decodeResource(EVBaseNetworkClient.context.resources,
                                        content.imgResources!!)))
                                it.onComplete()
                            }.subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : Observer<String> {
                                        override fun onSubscribe(d: Disposable) {
                                            // Showing the loading dialog when work starts makes it
                                            // block further taps until the work ends.
                                            disposable = d
                                            loading.showWithText("处理中...")
                                        }

                                        override fun onNext(s: String) {
                                            if (s != "") {
                                                // This changes the content object itself: the local
                                                // path overwrites imgUrlOrFilePath for any later use
                                                // of this content.
                                                content.imgUrlOrFilePath = s
                                                doShare(shareType, content)
                                            } else {
                                                // An empty result only shows a toast; the sheet then
                                                // closes through onComplete.
                                                ToastUtil.showToast(EVBaseNetworkClient.context, "未获取到图片")
                                            }
                                        }

                                        override fun onError(e: Throwable) {
                                            // Error and completion both close the loading dialog,
                                            // and through its dismiss listener the sheet too; an
                                            // error shows no message.
                                            loading.dismiss()
                                        }

                                        override fun onComplete() {
                                            loading.dismiss()
                                        }
                                    })
                        }
                    }
                }
            }
        }
    }
    /**
     * isShareImg chooses an image share or a link share with the same arguments. If no share
     * service is registered, loadShareService returns null and nothing is shared; activity may be
     * null once the fragment is detached.
     */
    private fun doShare(shareType: ShareType, mShareViewContent: ShareViewContent) {
        if(mShareViewContent.isShareImg){
            AutoService.loadShareService()?.shareImg(activity, mShareViewContent.title, mShareViewContent.content, mShareViewContent.imgUrlOrFilePath, mShareViewContent.webUrl, shareType)
        }else {
            AutoService.loadShareService()?.shareUrl(activity, mShareViewContent.title, mShareViewContent.content, mShareViewContent.imgUrlOrFilePath, mShareViewContent.webUrl, shareType)
        }
    }

    /**
     * Only code in the same module can create a Builder. Setters return the builder for chaining,
     * and its fields are read-only from outside.
     */
    class Builder internal constructor(val fragmentManager: FragmentManager) {
        var contents: Array<out ShareViewContent>? = null
            private set
        var shareTypes: Array<out ShareType>? = null
            private set
        var isDefaultShareTypes = false
            private set

        fun setShareTypes(vararg mShareType: ShareType): Builder {
            shareTypes = mShareType
            return this
        }

        /**
         * Replaces any types set earlier with the six defaults.
         */
        fun setDefaultShareTypes(): Builder {
            isDefaultShareTypes = false
            return setShareTypes(WECHAT, WECHAT_MOMENTS, QQ, QQ_ZONE, WEI_BO, COPY_LINK_URL)
        }

        fun setContents(vararg mShareViewContent: ShareViewContent): Builder {
            contents = mShareViewContent
            return this
        }

        fun build(): ShareViewDialog {
            return ShareViewDialog(this)
        }
    }
}
