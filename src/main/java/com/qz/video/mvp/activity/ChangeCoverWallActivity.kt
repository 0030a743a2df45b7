/*
 * Lets the user manage a small wall of cover images shown in a grid. Covers are loaded through the
 * presenter, added from the gallery and uploaded one file at a time, or deleted by id. addInfoOper
 * keeps a trailing placeholder entry of type 1 that opens the picker, depending on the entry count
 * and the adapter's hasVideoCover(). Run it after every change to the list. Tapping a real cover,
 * or loading the list, shows that cover rounded in the large preview image.
 */
package com.qz.video.mvp.activity

import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.talteren.network.bean.CoverWall
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.qz.video.adapter.recycler.CoverWallAdapter
import com.qz.video.app.YZBApplication
import com.qz.video.base.mvp.AbsMvpBaseActivity
import com.qz.video.mvp.util.image.GlideImageLoader
import com.qz.video.utils.ImageEngineFactory
import com.qz.video.utils.JumpUtils
import com.brivatix.common.util.LogUtils
import com.qz.video.utils.ShareUtils
import com.rose.lily.R
import androidx.recyclerview.widget.RecyclerView

import app.cover.cache.CoverWallCacheUtils
import app.presenter.rank.CoverWallPresenter
import app.main.module.mvp.view.CoverWallView

import java.io.File

class ChangeCoverWallActivity : AbsMvpBaseActivity<CoverWallView, CoverWallPresenter>(),
    CoverWallView {

    private var coverAdapter: CoverWallAdapter? = null
    private val coverWalls = mutableListOf<CoverWall>()
    /**
     * The number of real covers allowed. The placeholder can make the adapter hold one more entry
     * than this.
     */
    private val maxCoverCount = 3
    /**
     * These getters call findViewById on every access rather than caching the view.
     */
    private val recycleradd: RecyclerView get() = findViewById(R.id.recycleradd)
    private val detaillayout: View get() = findViewById(R.id.detaillayout)
    private val image: ImageView get() = findViewById(R.id.image)

    override fun getLayoutId(): Int {
        return R.layout.activity_change_coverwall
    }

    fun initWindowStyle() {
        setStatusBarColor(R.color.white)
        setLightStatusBar()
    }

    protected fun setStatusBarColor(@ColorRes color: Int) {
        // The status bar colour can only be set on API 21 and above. Older devices keep the
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, color)
        }
    }

    fun setLightStatusBar() {
        // A light status bar (API 23+) gives dark icons, so they stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (window != null) {
                window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    override fun initView() {
        coverAdapter = CoverWallAdapter(coverWalls)
        // Five covers per row.
        recycleradd.layoutManager = GridLayoutManager(this, 5)
        recycleradd.adapter = coverAdapter
    }

    override fun initStatusBar() {
        super.initStatusBar()
        initWindowStyle()
    }

    override fun initListener() {
        detaillayout.setOnClickListener { showCoverHint(it) }
        coverAdapter?.apply {
            addChildClickViewIds(R.id.delete)
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.delete) {
                    deleteCover(position)
                }
            }
            setOnItemClickListener { adapter, view, position ->
                if (coverAdapter?.getItem(position)?.type == 1) {
                    pickCoverImages()
                } else {
                    val auditStatus = coverAdapter?.data?.get(position)?.auditStatus
                    LogUtils.d("ChangeAvatar", "getAuditStatus=" + auditStatus)
                    coverAdapter?.getItem(position)?.cover?.also {
                        GlideImageLoader.loadRoundedUrl(
                            image, ShareUtils.dpToPx(this@ChangeCoverWallActivity.context, 5f), it
                        )

                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Fetches only while the adapter is empty, so returning to the activity does not reload a
        // list that is already shown.
        if (coverAdapter?.data?.size == 0) {
            loadCoverList()
        }
    }

    private fun pickCoverImages() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage()).imageEngine(ImageEngineFactory.create())
            .selectionMode(PictureConfig.MULTIPLE)
            .maxSelectNum(maxCoverCount - (coverAdapter!!.data.size - 1)).isCompress(true)
            .synOrAsy(false).isEnableCrop(true).circleDimmedLayer(false).withAspectRatio(1, 1)
            .freeStyleCropEnabled(true).hideBottomControls(true).minimumCompressSize(100)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>) {
                    if (result.isNotEmpty()) {
                        result.forEachIndexed { index, localMedia ->
                            val coverWall = CoverWall(result[index].compressPath)
                            coverAdapter?.apply {
                                // Inserts at size - 1, just before the trailing placeholder, so
                                // the placeholder stays last.
                                data?.size?.minus(1)?.also {
                                    addData(it, coverWall)
                                }
                            }
                            // The placeholder is re-checked after each insert, not once after the
                            // whole batch.
                            addInfoOper()
                            // Each picked image is uploaded separately, using its compressed file.
                            presenter.uploadCover(this@ChangeCoverWallActivity, File(result[index].compressPath))
                        }
                    }
                }

                override fun onCancel() {
                }
            })
    }

    private fun loadCoverList() {
        presenter.loadCoverWall()
    }

    override fun showCoverWalls(coverWalls: MutableList<CoverWall>?) {
        // A null server list leaves the current entries as they are. A non-null one replaces them
        // all.
        coverWalls?.also {
            coverAdapter?.clear()
            coverAdapter?.addData(it)
        }

        addInfoOper()

        // Shows the first active cover in the preview. The break stops at the first match.
        for (cover in coverAdapter?.data!!) {
            if (cover.active) {
                cover.cover?.also {
                    GlideImageLoader.loadRoundedUrl(
                        image, ShareUtils.dpToPx(context, 5f), it
                    )

                }
                break
            }
        }

    }

    private fun addInfoOper() {
        LogUtils.d("addInfoOper", "addInfoOper ${coverAdapter}?.noAddInfo()")
        val coverSize = coverAdapter?.data?.size ?: 0
        // Appends a placeholder when there are fewer than maxCoverCount entries and
        // hasVideoCover() is false.
        if (coverSize < maxCoverCount && coverAdapter?.hasVideoCover()?.not() == true) {
            coverAdapter?.addData(CoverWall(1))
        }

        val size = (coverAdapter?.data?.size ?: 0)
        // With hasVideoCover() true and at least maxCoverCount + 1 entries (for example 4), the
        // last entry is removed.
        if (size >= maxCoverCount + 1 && coverAdapter?.hasVideoCover() == true) {
            coverAdapter?.removeAt(coverAdapter!!.data.size - 1)
        }
    }

    private fun deleteCover(position: Int) {
        coverAdapter?.getItem(position)?.also {
            // The server delete is sent by id, and the entry is then removed from the list right
            // away without waiting for the result.
            presenter.deleteCover(it.id)
        }

        coverAdapter?.removeAt(position)
        addInfoOper()
    }

    private fun showCoverHint(view: View) {
        // Opens the hint page, whose address comes from CoverWallCacheUtils, in font size 14.
        JumpUtils.jump(
            YZBApplication.getInstance(),
            JumpUtils.JumpBuilder.create().setTitle("什么样的封面更吸引人").setSize(14)
                .setExtra(CoverWallCacheUtils.getOverwallInfoUrl())
        )
    }
}
