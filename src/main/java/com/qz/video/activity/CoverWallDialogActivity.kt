/*
 * Shows a bottom-anchored dialog-style screen with a grid of the user's approved cover images, so
 * that one can be picked as the selected cover or a new one added. initView sizes the window to
 * half the screen height and binds the adapter to the shared coverWalls list. When the adapter is
 * empty, onStart asks the presenter for covers. The list comes back through showCoverWalls, which
 * filters it, appends the "add cover" entry, caches the list and restores the highlighted
 * selection. Tapping the add entry opens ChangeCoverWallActivity, and its result triggers another
 * load.
 */
package com.qz.video.activity

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.common.util.JsonUtils
import com.talteren.network.bean.CoverWall
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.qz.video.adapter.CoverWallDialogAdapter
import com.qz.video.app.YZBApplication
import com.qz.video.base.mvp.AbsMvpBaseActivity
import com.qz.video.mvp.activity.ChangeCoverWallActivity
import com.qz.video.utils.JumpUtils
import com.rose.lily.R
import app.cover.cache.CoverWallCacheUtils
import app.main.module.mvp.view.CoverWallView
import app.presenter.rank.CoverWallPresenter
import com.github.mzule.activityrouter.annotation.Router

@Router("user/CoverWallDialogActivity")
class CoverWallDialogActivity : AbsMvpBaseActivity<CoverWallView, CoverWallPresenter>(),
    CoverWallView {
    /**
     * Created in initView, so it is null before then, and every use goes through safe calls.
     */
    private var adapter: CoverWallDialogAdapter? = null
    private var videoId: String? = ""

    private val spanCount = 2
    private val faceImageName = "faceImage.jpg"
    /**
     * Type value that marks the "add cover" entry. Items with this type open the upload screen
     * instead of becoming the selected cover.
     */
    private val itemType = 1
    private val coverWalls: MutableList<CoverWall> = ArrayList()

    // Appends the "add cover" entry once
    private fun addAddItem() {
        // The hasAddItem check stops repeated loads from appending a second add entry. Nothing is
        // added while the adapter does not exist yet.
        if (adapter != null && !adapter!!.hasAddItem()) {
            val coverWall = CoverWall(itemType)
            adapter?.addData(coverWall)
        }
    }

    private fun showAttractiveTip(view: View) {
        val jumpBuilder = JumpUtils.JumpBuilder.create()
            .setTitle("什么样的封面更吸引人")
            .setSize(14)
            .setExtra(CoverWallCacheUtils.getOverwallInfoUrl())
        JumpUtils.jump(YZBApplication.getInstance(), jumpBuilder)
    }

    override fun initView() {
        val intent: Intent? = getIntent()
        videoId = intent?.getStringExtra("vid")
        val attributes: WindowManager.LayoutParams? = this@CoverWallDialogActivity?.getWindow()?.getAttributes()
        // For example, a 2000 px tall screen gives a 1000 px window, full width and pinned to the
        // bottom edge.
        attributes?.height = resources.displayMetrics.heightPixels * 5 / 10
        attributes?.width = resources.displayMetrics.widthPixels
        attributes?.gravity = Gravity.BOTTOM
        this@CoverWallDialogActivity.getWindow()?.setAttributes(attributes)
        this@CoverWallDialogActivity.getWindow()?.setBackgroundDrawableResource(R.drawable.shape_top_left_right_corner_radius_8)
        setFinishOnTouchOutside(true)
        adapter = CoverWallDialogAdapter(coverWalls)
        val recyclerView = findViewById<RecyclerView>(R.id.recycleradd)
        recyclerView?.layoutManager = GridLayoutManager(this, 3)
        recyclerView?.adapter = adapter
    }

    override fun initStatusBar() {
        super.initStatusBar()
        initImmersionBar()
    }


    override fun initListener() {
        findViewById<LinearLayout>(R.id.detaillayout).setOnClickListener {
            showAttractiveTip(it)
        }
        adapter?.addChildClickViewIds(R.id.delete)

        // The add entry starts request 1234, which onActivityResult answers with a reload whatever
        // the result code is. Any other item stores its id as the selected cover and closes the
        // dialog.
        adapter?.setOnItemClickListener { _, _, position ->
            if (adapter?.getItem(position)?.type == itemType) {
                startActivityForResult(Intent(this, ChangeCoverWallActivity::class.java), 1234)
            } else {
                CoverWallCacheUtils.saveSelectCoverId(adapter?.getItem(position)!!.id)
                CoverWallCacheUtils.saveSelectCoverId(adapter?.getItem(position)!!.id)
                finish()
            }
        }

    }


    override fun setTheme(resid: Int) {
        super.setTheme(R.style.AppTheme_NoActionBar)
    }


    fun initImmersionBar() { //设置共同沉浸式样式
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.white).statusBarDarkFont(true)
            .init()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coverwall_dialog
    }

    override fun onStart() {
        super.onStart()
        // Loads only while the adapter holds nothing, so coming back to the screen does not
        // refetch. After any load, the appended add entry keeps the size at one or more.
        if (adapter?.data != null && adapter?.data!!.size == 0) {
            getCoverWall()
        }
    }

    override fun showCoverWalls(list: List<CoverWall>?) {
        // With a null list the current items stay in place, and only the add entry is appended if
        // it is missing.
        if (list != null) {
            adapter?.clear()

            // Only items with auditStatus 1 are shown, and all others are dropped before display.
            var filteredList = list.filter {
                it.auditStatus == 1
            }
            adapter?.addData(filteredList)
        }
        addAddItem()
        CoverWallCacheUtils.saveCoverWallList(adapter!!.data)
        // Copy the list into the bridge module's cover wall type through JSON
        val s = JsonUtils.toJson(adapter!!.data)
        val type = object : TypeToken<ArrayList<com.talteren.network.bean.CoverWall>>() {}.type
        CoverWallCacheUtils.saveCoverWallList(
            JsonUtils.fromJson(s, type) as List<com.talteren.network.bean.CoverWall>)
        val currentSelectId = CoverWallCacheUtils.getSelectCoverId()
        // Highlights the first item whose id matches the cached selection. If none matches,
        // selectedPosition is left unchanged.
        for ((i, coverWall) in adapter!!.data.withIndex()) {
            if (coverWall.id != currentSelectId) {
                continue
            }
            adapter?.selectedPosition = i
            break
        }
    }

    private fun getCoverWall() {
        presenter.loadCoverWall()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1234) {
            getCoverWall()
        }
    }

}
