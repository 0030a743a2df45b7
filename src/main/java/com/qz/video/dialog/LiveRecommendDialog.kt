/*
 * Shows a bottom dialog that lists recommended users in a two-column grid. Instances come from
 * Builder, which carries two optional callbacks: one receives the tapped user entity, the other
 * receives this dialog when the exit button is pressed. search stores a keyword, shows the dialog
 * and starts the request. A successful response replaces the adapter's data, and the loading view
 * is hidden when the request finishes. The back button only dismisses; the exit button leaves
 * closing to its callback.
 */
package com.qz.video.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.NumberUtils
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.view.GlideRecyclerView
import com.brivatix.ui.view.ImageLoader
import com.brivatix.ui.view.LoadingView
import com.talteren.network.bean.RecommendUserEntity
import com.talteren.network.live.LiveRecommendProvider
import com.qz.video.app.YZBApplication
import com.rose.lily.R
import java.util.ArrayList

/**
 * The constructor is private, so dialogs are created only through Builder.build.
 */
class LiveRecommendDialog private constructor(
    manager: FragmentManager,
    private val itemClickListener: ((entity: RecommendUserEntity) -> Unit)?,
    private val exitClickListener: ((dialog: LiveRecommendDialog) -> Unit)?
) : BaseBottomDialog(manager),
    OnItemClickListener {

    /**
     * Created together with the dialog, so a response can fill it even before onViewCreated
     * attaches it to the RecyclerView.
     */
    private val adapter = LiveRecommendDialogAdapter()

    /**
     * Set by search and sent with each request; it stays null when search is given null.
     */
    private var keyword: String? = null

    class Builder(private val fragmentManager: FragmentManager) {

        private var itemClickListener: ((entity: RecommendUserEntity) -> Unit)? = null

        private var exitClickListener: ((dialog: LiveRecommendDialog) -> Unit)? = null

        fun setItemClickListener(listener: ((entity: RecommendUserEntity) -> Unit)?): Builder {
            itemClickListener = listener
            return this
        }

        fun setExitClickListener(listener: ((dialog: LiveRecommendDialog) -> Unit)?): Builder {
            exitClickListener = listener
            return this
        }

        /**
         * Any listener that was never set stays null, and the matching click then does nothing.
         */
        fun build(): LiveRecommendDialog {
            return LiveRecommendDialog(fragmentManager, itemClickListener, exitClickListener)
        }
    }

    /**
     * The non-cancel settings are applied in onStart because the Dialog exists by then.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.dialog_live_recommend, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView()
            .findViewById<GlideRecyclerView>(R.id.recycler_view)
            ?.run {
                setHasFixedSize(true)
                layoutManager = GridLayoutManager(requireContext().applicationContext, 2)
                // The qualified name is needed because, inside run, a bare adapter would refer to
                // the RecyclerView's own adapter property.
                adapter = this@LiveRecommendDialog.adapter
            }

        // The dialog itself is the item click listener, so taps are handled in onItemClick below.
        adapter
            .setOnItemClickListener(this)

        requireView().findViewById<AppCompatButton>(R.id.btn_back_living_room)
            ?.setOnClickListener(this::onBackLivingRoomClicked)

        requireView().findViewById<AppCompatButton>(R.id.btn_exit_living_room)
            ?.setOnClickListener(this::onExitLivingRoomClicked)
    }

    private fun loadRecommendUsers() {

        // The view may not exist yet when this runs right after the dialog is shown
        this.view?.findViewById<LoadingView>(R.id.loading_view)?.visibility = View.VISIBLE

        LiveRecommendProvider
            .getRecommendUsers(YZBApplication.getInstance(), keyword)
            .subscribe(object : ResponseObserver<ArrayList<RecommendUserEntity>, Any>() {

                // setNewData replaces the whole list, so each search shows only its own results.
                override fun onSuccess(t: ArrayList<RecommendUserEntity>) {
                    adapter.setNewData(t)
                }

                // The response may be null, in which case a null message is passed to the toast.
                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil.show(YZBApplication.getInstance(), response?.message)
                }

                // Runs after the request ends. The loading view is looked up again because the
                // dialog's view may be gone by then.
                override fun onFinish() {

                    super.onFinish()

                    this@LiveRecommendDialog.view
                        ?.findViewById<LoadingView>(R.id.loading_view)
                        ?.visibility = View.GONE
                }

                // Errors outside the normal fail path print their stack trace and show a fixed
                // toast message.
                override fun onOtherError(throwable: Throwable) {
                    throwable.printStackTrace()
                    ToastUtil.show(
                        YZBApplication.getInstance(),
                        "获取异常，请稍后重试。"
                    )
                }

            })
    }

    private fun onBackLivingRoomClicked(view: View) = dismiss()

    /**
     * Does not dismiss the dialog; the callback receives the dialog and decides whether to close
     * it.
     */
    private fun onExitLivingRoomClicked(view: View) = exitClickListener?.invoke(this)

    /**
     * Reads the item from this dialog's own adapter. When getItem yields null for the position, no
     * callback is invoked.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        this.adapter.getItem(position)?.let { itemClickListener?.invoke(it) }
    }

    open class LiveRecommendDialogAdapter :
        BaseQuickAdapter<RecommendUserEntity, BaseViewHolder>(R.layout.item_live_recommend_dialog_list,
            null) {
        /**
         * Binds one grid cell. A user counts as live when item.live is not null. Because cells are
         * recycled, every live-dependent view has its state set on both branches, so nothing left
         * over from an earlier item stays visible.
         */
        override fun convert(helper: BaseViewHolder, item: RecommendUserEntity) {

            //用户头像
            helper.getView<AppCompatImageView>(R.id.iv_cover)?.apply {
                ImageLoader.loadImageWithOptions(this, item.avatar)
            }

            //是否显示直播
            val isLive = item.live != null

            //直播中标志
            helper.getView<AppCompatImageView>(R.id.iv_living)?.apply {
                if (isLive) {
                    visibility = View.VISIBLE
                    ImageLoader.loadResource(this, R.drawable.gif_living)
                } else {
                    visibility = View.GONE
                }
            }

            //直播背景层
            helper.getView<ConstraintLayout>(R.id.live_recommend_bg)?.apply {
                visibility = if (isLive) View.VISIBLE else View.GONE
            }

            //直播观众人数
            helper.getView<AppCompatTextView>(R.id.tv_watch_count)?.apply {
                // When live, the viewer count shows the value returned by NumberUtils.parseCount;
                // otherwise a fixed not-live text is shown.
                text = if (isLive) {
                    NumberUtils.parseCount(item.live?.watchingCount).toString()
                } else {
                    "暂未开播"
                }
            }

            //用户昵称
            helper.getView<AppCompatTextView>(R.id.tv_nickname)?.apply {
                text = item.nickname
            }
        }
    }

    /**
     * Each call overwrites the keyword, shows the dialog again and starts a new request for that
     * keyword.
     */
    fun search(name: String?) {
        this.keyword = name
        super.showDialog()
        loadRecommendUsers()
    }

    companion object {

        private val TAG = LiveRecommendDialog::class.java.simpleName
    }
}
