/*
 * Shows a full-width bottom dialog with a captured image, the user's nickname and id, a QR code
 * for shareUrl, and a grid of share targets. The init block builds the candidate targets, filters
 * them through applyShareConfig and hands the result to ShareSelectionAdapter. Each holder's click
 * either copies the link or calls shareScreenshot. shareScreenshot snapshots layout_share_content
 * into a bitmap, writes it as a JPEG on an io thread, then shares that file path on the main
 * thread. Dismissing the dialog also finishes the host activity.
 */
package com.qz.video.activity_new.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.qz.video.utils.BottomSheetUtils
import com.qz.video.utils.FileConstants
import com.qz.video.utils.QrCodeUtils
import com.qz.video.utils.ShareUtils
import com.rose.lily.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import common.core.base.observer.BaseObserver
import lib.core.share.content.ShareContent
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * The constructor is private, so instances come only from the companion show, which passes its
 * name argument as userId.
 */
class ShareScreenCaptureDialog private constructor(val activity: Activity, private val userId: String, private val nickName: String, private val imagePath: String, val shareUrl: String
) : Dialog(activity, R.style.Translucent_NoTitle_Dialog) {
    init {
        setContentView(R.layout.dialog_share_screen_capture)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val dialogWindow = window

        dialogWindow?.let {
            it.setWindowAnimations(R.style.BottomInOutAnimation)

            val lp = it.attributes

            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            // The window is the display height minus the status bar height. For example, a 2340 px
            // display with a 72 px status bar gives a 2268 px window, filling the screen below the
            // status bar.
            lp.height = context.resources.displayMetrics.heightPixels - ShareUtils.getStatusBarHeight(context)

            it.attributes = lp
        }

        // Glide loads imagePath asynchronously, so the rest of the setup does not wait for the
        // image.
        Glide.with(context).load(imagePath).into(findViewById<ImageView>(R.id.image_view))

        // Candidates are added in a fixed order, which becomes the grid order. The copy-link entry
        // is added unconditionally and always comes last.
        val shareIconList = ArrayList<ShareData>()
        if (!TextUtils.isEmpty("YOUR_WECHAT_APP_ID")) {
            shareIconList.add(ShareData(context.getString(R.string.weixin), R.drawable.ic_wechat, "weixin", 1, false))
            shareIconList.add(ShareData(context.getString(R.string.weixin_circle), R.drawable.ic_wechat_circle, "weixin_circle", 4, false))
        }

        if (!TextUtils.isEmpty("")) {
            shareIconList.add(ShareData(context.getString(R.string.weibo), R.drawable.ic_wei_bo, "weibo", 7, false))
        }

        if (!TextUtils.isEmpty("")) {
            shareIconList.add(ShareData(context.getString(R.string.qq), R.drawable.ic_qq, "qq", 5, false))
            shareIconList.add(ShareData(context.getString(R.string.qq_zone), R.drawable.ic_qq_zone, "qq_zone", 6, false))
        }

        shareIconList.add(ShareData("复制链接", R.mipmap.ic_share_copy_link_url, "", 8, false))
        val targetIconList = ArrayList<ShareData>()

        // If the config marks at least one icon, only the marked icons are shown. If the config is
        // empty or matches nothing, every candidate is shown. For example, a config listing types
        // 1 and 8 yields a grid of WeChat and copy link.
        if (applyShareConfig(shareIconList)) {
            for (item in shareIconList) {
                if (item.isTarget) {
                    targetIconList.add(item)
                }
            }
        } else {
            targetIconList += shareIconList
        }

        with(findViewById<RecyclerView>(R.id.recycler_view)) {
            // The grid has five columns, so a sixth target wraps onto a second row.
            layoutManager = GridLayoutManager(context, 5)
        }

        with(findViewById<RecyclerView>(R.id.recycler_view)) {
            setHasFixedSize(true)
        }

        with(findViewById<RecyclerView>(R.id.recycler_view)) {
            adapter = ShareSelectionAdapter(targetIconList)
        }

        findViewById<TextView>(R.id.tv_nickname).text = nickName
        findViewById<TextView>(R.id.tv_id).text = userId
        // The QR code encodes shareUrl as a 64dp square, converted to this device's pixels.
        findViewById<ImageView>(R.id.iv_qr_code).setImageBitmap(QrCodeUtils.createQrCode(shareUrl, ShareUtils.dp2px(context, 64f), ShareUtils.dp2px(context, 64f)))
    }

    /**
     * It is an inner class so its holders can reach the dialog's dismiss, shareUrl and
     * shareScreenshot.
     */
    inner class ShareSelectionAdapter(private val adapterItemList: List<ShareData>) :
            RecyclerView.Adapter<ShareSelectionHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareSelectionHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_share_icon_adapter, parent, false)
            return ShareSelectionHolder(view)
        }

        override fun getItemCount(): Int {
            return adapterItemList.size
        }

        override fun onBindViewHolder(holder: ShareSelectionHolder, position: Int) {
            holder.bind(adapterItemList[position])
        }
    }

    inner class ShareSelectionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: ShareData) {
            itemView.findViewById<AppCompatImageView>(R.id.share_icon_image_view).setImageResource(item.drawableResId)
            // Despite its name, stringResId holds display text rather than a resource id, and
            // applyShareConfig may have replaced it with a config title.
            itemView.findViewById<AppCompatTextView>(R.id.share_icon_name).text = item.stringResId

            itemView.setOnClickListener { v ->
                if (item.type == 8) {
                    dismiss()
                    ShareUtils.copyText(v.context, shareUrl)
                } else {
                    shareScreenshot(item)
                }
            }
        }
    }

    private fun shareScreenshot(shareData: ShareData) {
        // The snapshot is taken on the main thread before any background work starts. The drawing
        // cache is enabled only for that capture and is turned off again right after.
        findViewById<LinearLayout>(R.id.layout_share_content).isDrawingCacheEnabled = true
        findViewById<LinearLayout>(R.id.layout_share_content).drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        val bitmap = Bitmap.createBitmap(findViewById<LinearLayout>(R.id.layout_share_content).drawingCache)
        findViewById<LinearLayout>(R.id.layout_share_content).destroyDrawingCache()
        findViewById<LinearLayout>(R.id.layout_share_content).isDrawingCacheEnabled = false

        Observable.create<String> { emitter ->
            var bos: BufferedOutputStream? = null
            try {
                // The timestamp gives each capture its own file name under the cache path. The
                // JPEG is written at quality 100.
                val imagePath = FileConstants.cachePath + File.separator + "tmp_screenshot_" + System.currentTimeMillis() + ".jpg"
                bos = BufferedOutputStream(FileOutputStream(imagePath))
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                // Only a FileNotFoundException is routed to onError. On success, the path travels
                // to the main-thread observer below.
                emitter.onNext(imagePath)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                emitter.onError(e)
            } finally {
                bos?.close()
            }
        }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<String>() {
                    override fun onNext(path: String) {
                        // The title is the app name plus a fixed suffix, and the platform key
                        // comes from the tapped ShareData. Dismissing afterwards ends the activity
                        // as well.
                        ShareUtils.share(activity, shareData.sharePlatform, ShareContent(path, "${context.getString(R.string.app_name)}直播分享", shareUrl), "app")
                        dismiss()
                    }
                })
    }

    override fun dismiss() {
        super.dismiss()
        // Closing the dialog also finishes the host activity, so that screen ends with it.
        activity.finish()
    }

    /**
     * Each instance is one grid entry. Its type is matched against config entries, and isTarget
     * starts false until applyShareConfig marks it.
     */
    data class ShareData(
            var stringResId: String,
            @DrawableRes
            val drawableResId: Int,
            val sharePlatform: String,
            val type: Int,
            var isTarget: Boolean
    )

    // Marks the icons enabled by the share config, applying its titles; returns whether any icon matched.
    private fun applyShareConfig(iconList: MutableList<ShareData>): Boolean {
        /**
         * A missing or empty config returns false, which tells init to show every candidate.
         */
        val configShareList = BottomSheetUtils.getShareList(context)
        if (configShareList == null || configShareList.size == 0) {
            return false
        }
        var hasTarget = false
        /**
         * Each icon is compared with every config entry. If several entries share a type, the last
         * one with a non-empty title decides the label.
         */
        for (i in 0..iconList.size - 1) {
            for (targetItem in configShareList) {
                if (iconList[i].type == targetItem.type) {
                    hasTarget = true
                    iconList[i].isTarget = true
                    if (!TextUtils.isEmpty(targetItem.title)) {
                        iconList[i].stringResId = targetItem.title
                    }
                }
            }
        }
        return hasTarget
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, name: String, nickName: String, path: String, url: String) {
            ShareScreenCaptureDialog(activity, name, nickName, path, url).show()
        }
    }
}
