/*
 * Shows a bottom-end dialog with a three-column grid of guard images for a target id, loaded from
 * LotusApi in one of two modes chosen by the tabs. Every load, whether from showForId, a tab
 * click, pull-to-refresh or a successful image change, goes through reload and loadImages. Each
 * response fills the adapter and the default button, then onFinish calls onLoadComplete to end the
 * refresh and pick the grid, empty or network-error view. The networkError flag carries a
 * transport error from onOtherError into that completion step. Picking an image or the default
 * sends updateImageAnchor, then reloads and posts EventBus message 43.
 */
package com.qz.video.activity_new.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.RefreshView
import com.qz.video.activity_new.item.GuardImageRvAdapter
import com.qz.video.activity_new.view.FullyGridLayoutManager
import com.qz.video.bean.eventbus.EventBusMessage
import com.qz.video.bean.guard.GuardImageInfo
import com.qz.video.view_new.EmptyLayout
import com.rose.lily.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.chat.service.LotusApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

@SuppressLint("CheckResult")
class GuardImageDialog(context: Context) : Dialog(context, R.style.NoTitle_Dialog), OnRefreshListener {
    private var adapter: GuardImageRvAdapter? = null
    /**
     * Set only by setNetworkError and cleared at the end of every onLoadComplete, so it describes
     * just the load in progress.
     */
    private var networkError = false
    private val emptyImageRes = R.drawable.ic_default_empty
    private val emptyTextRes = R.string.empty_no_data_title
    private val mContext: Context

    /**
     * Null until showForId runs; loads and updates send whatever value it holds.
     */
    private var targetId: String? = null
    /**
     * False lists the hold tab's images and true the update-grade tab's; read by loadImages when
     * the request is built.
     */
    private var updateGradeMode = false

    init {
        setContentView(R.layout.dialog_guard_image_layout)
        mContext = context
        initViews()
    }

    private fun initViews() {
        val window = window
        if (window != null) {
            val params = window.attributes
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.width = mContext.resources.displayMetrics.heightPixels
            window.setGravity(Gravity.END or Gravity.BOTTOM)
            window.attributes = params
        }
        findViewById<TextView>(R.id.tv_set_default).setOnClickListener {
            // While the button shows the already_set text, which loadImages writes when the server
            // reports the image hidden, a click does nothing; otherwise it sends "0" as the image
            // id.
            if (mContext.getString(R.string.already_set) != findViewById<TextView>(R.id.tv_set_default).getText().toString()) {
                setGuardImage("0")
            }
        }
        // Each image the adapter reports as chosen goes straight to setGuardImage with its id.
        adapter = GuardImageRvAdapter(mContext) { img_id -> setGuardImage(img_id) }
        val mLayoutManager = FullyGridLayoutManager(mContext, 3)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        findViewById<TextView>(R.id.tv_set_default).setOnClickListener {
            if (mContext.getString(R.string.already_set) != findViewById<TextView>(R.id.tv_set_default).getText().toString()) {
                setGuardImage("0")
            }
        }
        findViewById<LinearLayout>(R.id.ll_tab_hold).setOnClickListener {
            findViewById<View>(R.id.view_line_bottom).setVisibility(View.VISIBLE)
            findViewById<View>(R.id.view_line_bottom2).setVisibility(View.GONE)
            findViewById<TextView>(R.id.tv_hot_text)
                    .setTextColor(mContext.resources.getColor(R.color.color_3))
            findViewById<TextView>(R.id.tv_update_grade)
                    .setTextColor(mContext.resources.getColor(R.color.color_9))
            // The flag must be set before reload, because loadImages reads it when it builds the
            // request.
            updateGradeMode = false
            reload()
        }
        findViewById<LinearLayout>(R.id.ll_tab_update_grade).setOnClickListener {
            // Set before reload so the request asks for update-grade images; the tab styling below
            // only changes views.
            updateGradeMode = true
            reload()
            findViewById<View>(R.id.view_line_bottom).setVisibility(View.GONE)
            findViewById<View>(R.id.view_line_bottom2).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.tv_hot_text)
                    .setTextColor(mContext.resources.getColor(R.color.color_9))
            findViewById<TextView>(R.id.tv_update_grade)
                    .setTextColor(mContext.resources.getColor(R.color.color_3))
        }
        findViewById<AppCompatImageView>(R.id.iv_common_back).setOnClickListener { dismiss() }
        findViewById<RecyclerView>(R.id.recycler_view).setNestedScrollingEnabled(false)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_view).isFocusable = false
        findViewById<RefreshView>(R.id.smart_refresh_layout).setEnableRefresh(true)
        // Load-more is disabled two lines below, so only pull-to-refresh starts a load through
        // onRefresh.
        findViewById<RefreshView>(R.id.smart_refresh_layout).setEnableLoadMoreWhenContentNotFull(true)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<RefreshView>(R.id.smart_refresh_layout).setEnableLoadMore(false)
        findViewById<RefreshView>(R.id.smart_refresh_layout).setOnRefreshListener(this)
    }

    /**
     * The parameter is sent as the image id, and "0" is the value the default button sends.
     */
    private fun setGuardImage(imageUrl: String) {
        LotusApi.updateImageAnchor(imageUrl, targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {

                override fun onFinish() {
                    super.onFinish()
                }

                // Failures are dropped: no reload, no message and the button text is left
                // unchanged.
                override fun onFail(response: FailResponse<Any>?) {}
                override fun onOtherError(e: Throwable) {}
                override fun onSuccess(t: Any) {
                    // Reloading refreshes the button state and grid, and the EventBus post tells
                    // other subscribers the image changed.
                    reload()
                    EventBus.getDefault().post(EventBusMessage(43))
                }
            })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        reload()
    }

    private fun reload() {
        // Always passes false, so each completion ends a refresh, not a load-more, and
        // re-evaluates the grid, empty and error views.
        loadImages(false)
    }

    private fun loadImages(hadItems: Boolean) {
        LotusApi.getGuardImage(targetId, updateGradeMode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<GuardImageInfo, Any>() {
                    override fun onFinish() {
                        super.onFinish()
                        // The flag from onOtherError is read here, so the error view shows only if
                        // that callback runs before this one.
                        onLoadComplete(hadItems)
                    }

                    override fun onFail(response: FailResponse<Any>?) {}
                    override fun onOtherError(e: Throwable) {
                        setNetworkError()
                    }

                    override fun onSuccess(guardImageInfo: GuardImageInfo?) {
                        // A result that arrives after dismissal is dropped without touching the
                        // views or the adapter.
                        if (!isShowing) {
                            return
                        }
                        if (guardImageInfo != null) {
                            // A hidden image means the default is active, so the button reads
                            // already_set and later clicks on it are ignored.
                            if (guardImageInfo.isHideImage()) {
                                findViewById<TextView>(R.id.tv_set_default).setText(R.string.already_set)
                                findViewById<TextView>(R.id.tv_set_default).setBackgroundResource(R.drawable.shape_guard_already_set_bg)
                            } else {
                                findViewById<TextView>(R.id.tv_set_default).setText(R.string.set_default)
                                findViewById<TextView>(R.id.tv_set_default).setBackgroundResource(R.drawable.shape_task_red_bg)
                            }
                            // In upgrade mode the first level carries no level label
                            if (updateGradeMode) {
                                for (image in guardImageInfo.getImages()) {
                                    // Only an exact text match is blanked; every other levelRange
                                    // is kept as sent.
                                    if (TextUtils.equals("1级", image.levelRange)) {
                                        image.levelRange = ""
                                    }
                                }
                            }
                            // The whole list is replaced, not appended, which fits the single-page
                            // refresh-only setup.
                            adapter?.setList(guardImageInfo.getImages())
                        }
                    }
                })
    }

    protected fun showNetworkError() {
        findViewById<RecyclerView>(R.id.recycler_view).setVisibility(View.GONE)
        findViewById<EmptyLayout>(R.id.empty_layout).showEmpty(R.drawable.ic_default_empty, mContext.getString(R.string.Network_error))
    }

    protected fun onLoadComplete(loadMore: Boolean) {
        // With the dialog hidden no view is touched, but the error flag is still reset so it
        // cannot leak into a later load.
        if (!isShowing) {
            networkError = false
            return
        }
        if (!loadMore) {
            findViewById<RefreshView>(R.id.smart_refresh_layout)?.finishRefresh()
        } else {
            findViewById<RefreshView>(R.id.smart_refresh_layout)?.finishLoadMore()
        }
        if (!loadMore) {
            // The adapter count decides the view: for example, 6 items shows the grid, while 0
            // items shows the network error if onOtherError fired and the empty view otherwise.
            if ((findViewById<RecyclerView>(R.id.recycler_view).adapter?.getItemCount()
                    ?: 0) > 0) {
                findViewById<RefreshView>(R.id.smart_refresh_layout)?.setVisibility(View.VISIBLE)
                findViewById<RecyclerView>(R.id.recycler_view)?.setVisibility(View.VISIBLE)
                findViewById<EmptyLayout>(R.id.empty_layout)?.hide()
            } else if (networkError) {
                showNetworkError()
            } else {
                showEmpty()
            }
        }
        // The flag is cleared after each completed load, so one error affects only the next
        // result. An early return while hidden also clears it.
        networkError = false
    }

    protected fun setNetworkError() {
        networkError = true
    }

    fun showForId(targetId: String?) {
        // The id is stored before reload so the request uses it. When called on the main thread,
        // results are delivered on the main thread after show has run, so the isShowing checks
        // pass.
        this.targetId = targetId
        reload()
        show()
    }

    protected fun showEmpty() {
        findViewById<RecyclerView>(R.id.recycler_view)?.setVisibility(View.GONE)
        findViewById<EmptyLayout>(R.id.empty_layout)?.showEmpty(emptyImageRes, mContext.getString(emptyTextRes))
    }
}
