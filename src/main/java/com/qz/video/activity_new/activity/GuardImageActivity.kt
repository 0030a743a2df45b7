/*
 * Lists the guard images of the anchor named in the anchor_name extra in a three-column grid, and
 * lets the user pick one or reset to the default. Two tabs toggle hideLevelOne and reload.
 * requestData sends the anchor name and that flag to LotusApi.getGuardImage, then fills the
 * adapter and the set-default button from the result. Tapping an image or the set-default button
 * calls submitHideImage, which reloads the list and posts an event on success and shows a toast on
 * failure.
 */
package com.qz.video.activity_new.activity

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.service.LotusApi
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.qz.video.activity_new.base.BaseRefreshListActivity
import com.qz.video.activity_new.item.GuardImageRvAdapter
import com.qz.video.activity_new.view.FullyGridLayoutManager
import com.qz.video.bean.eventbus.EventBusMessage
import com.qz.video.bean.guard.GuardImageInfo
import com.qz.video.bean.guard.Images
import com.rose.lily.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class GuardImageActivity : BaseRefreshListActivity() {
    /**
     * Set in initAdapter; the safe call in onSuccess skips setList while it is still null.
     */
    private var imageAdapter: GuardImageRvAdapter? = null
    private var anchorName: String? = null
    /**
     * False on the first tab and true on the second. It is sent with every request and also
     * decides whether level labels are blanked in onSuccess.
     */
    private var hideLevelOne: Boolean = false

    override fun initViews() {
        super.initViews()
        setTitleRes(R.string.guard_image_manager)
        anchorName = intent.getStringExtra("anchor_name")

        // The button's text doubles as its state: setDefaultImage compares it with already_set
        // before submitting anything.
        findViewById<TextView>(R.id.tv_set_default).setOnClickListener {
            setDefaultImage()
        }

        findViewById<LinearLayout>(R.id.ll_tab_hold).setOnClickListener {
            findViewById<View>(R.id.view_line_bottom).visibility = View.VISIBLE
            findViewById<View>(R.id.view_line_bottom2).visibility = View.GONE
            findViewById<TextView>(R.id.tv_hot_text).setTextColor(resources.getColor(R.color.color_3))
            findViewById<TextView>(R.id.tv_update_grade).setTextColor(resources.getColor(R.color.color_9))
            hideLevelOne = false
            loadData()
        }

        findViewById<LinearLayout>(R.id.ll_tab_update_grade).setOnClickListener {
            hideLevelOne = true
            loadData()
            findViewById<View>(R.id.view_line_bottom).visibility = View.GONE
            findViewById<View>(R.id.view_line_bottom2).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_hot_text).setTextColor(resources.getColor(R.color.color_9))
            findViewById<TextView>(R.id.tv_update_grade).setTextColor(resources.getColor(R.color.color_3))
        }
    }

    /**
     * The request carries no page index, so every call fetches the whole list. isRefresh only
     * tells finishLoading and onLoadFailed which indicator to stop.
     */
    override fun requestData(isRefresh: Boolean, pageIndex: Int) {
        LotusApi.getGuardImage(anchorName, hideLevelOne)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<GuardImageInfo, Any>() {
                override fun onSuccess(t: GuardImageInfo?) {
                    // The response can arrive after the activity has started finishing; in that
                    // case its views are left alone.
                    if (isFinishing) {
                        return
                    }
                    finishLoading(isRefresh)
                    if (t != null) {
                        // isHideImage switches the button between the already-set look and the
                        // set-default look, and setDefaultImage later reads that text back.
                        if (t.isHideImage) {
                            findViewById<TextView>(R.id.tv_set_default).setText(R.string.already_set)
                            findViewById<TextView>(R.id.tv_set_default).setBackgroundResource(R.drawable.shape_guard_already_set_bg)
                        } else {
                            findViewById<TextView>(R.id.tv_set_default).setText(R.string.set_default)
                            findViewById<TextView>(R.id.tv_set_default).setBackgroundResource(R.drawable.shape_task_red_bg)
                        }

                        // On the second tab, any image whose levelRange equals the fixed label in
                        // the check below gets an empty string instead. This changes t.images in
                        // place before the adapter receives it.
                        if (hideLevelOne) {
                            val images: MutableList<Images> = t.images
                            for (images1 in images) {
                                if (TextUtils.equals("1级", images1.levelRange)) {
                                    images1.levelRange = ""
                                }
                            }
                        }
                        imageAdapter?.setList(t.images)
                    }
                }

                override fun onFail(failResponse: FailResponse<Any>?) {
                }

                override fun onFinish() {
                    super.onFinish()
                    // finishLoading runs here as well as in onSuccess, so one successful response
                    // calls it twice.
                    finishLoading(isRefresh)
                }

                override fun onOtherError(e: Throwable) {
                    onLoadFailed(isRefresh)
                }
            })
    }

    override fun initAdapter(recyclerView: RecyclerView) {
        // Each image click passes the adapter's string straight to submitHideImage.
        imageAdapter = GuardImageRvAdapter(this) {
            submitHideImage(it)
        }
        // Load-more is turned off below because one response holds the whole list.
        val gridLayoutManager = FullyGridLayoutManager(this, 3)
        gridLayoutManager.orientation = LinearLayoutManager.VERTICAL
        this.recyclerView.isNestedScrollingEnabled = false
        this.recyclerView.layoutManager = gridLayoutManager
        this.recyclerView.setHasFixedSize(true)
        this.recyclerView.isFocusable = false
        this.recyclerView.adapter = imageAdapter
        refreshLayout.setEnableLoadMore(false)
    }

    private fun setDefaultImage() {

        // Returns early when the button already shows already_set, so a second tap sends no
        // request.
        if (resources.getString(R.string.already_set) == findViewById<TextView>(R.id.tv_set_default).text.toString()) {
            return
        }
        // The set-default button always submits the fixed id "0", while an image tap submits the
        // adapter's string.
        submitHideImage("0")
    }

    private fun submitHideImage(img_id: String) {
        showLoading("", true, true)
        LotusApi.updateImageAnchor(img_id, anchorName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onSuccess(t: Any) {
                    // Reloading fetches the new isHideImage state, so the button text is updated
                    // from the server's reply and not set locally.
                    loadData()
                    // Notify subscribers that the guard image was updated
                    EventBus.getDefault().post(EventBusMessage(43))
                }

                override fun onOtherError(e: Throwable) {
                    showSubmitFailed(null)
                }

                override fun onFail(failResponse: FailResponse<Any>?) {
                    showSubmitFailed(failResponse?.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    // The loading dialog is dismissed only while the activity is not finishing.
                    if (!isFinishing) {
                        dismissLoading()
                    }
                }
            })
    }

    private fun showSubmitFailed(message: String?) {
        if (isFinishing) {
            return
        }
        // A null or empty server message is replaced by update_failed_please_retry. onOtherError
        // always passes null, so network errors always show that string.
        val text = if (message.isNullOrEmpty()) getString(R.string.update_failed_please_retry) else message
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_guard_image_layout
    }
}
