/*
 * Shows a bottom sheet of tasks for one anchor, set up through Builder with a mode flag, an anchor
 * id and a callback for the mall link. Showing the sheet calls autoRefresh, whose listener,
 * attached in onViewCreated, calls loadData with the anchor id. In anchor mode it fetches task
 * info (balance, mall link and list); otherwise it fetches the task list for that id. Results
 * replace the adapter's data on the main thread, and the latest subscription is kept so dismissing
 * can dispose it.
 */
package com.lorvedor.module.livestudio.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lorvedor.module.livestudio.databinding.DialogAnchorTaskBinding
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.CommonHelper
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.network.bean.AnchorTaskEntity
import com.talteren.network.bean.AnchorTaskItemEntity
import com.talteren.network.repository.AnchorTaskRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 任务收益——大弹框
 *
 */
class AnchorTaskDialog private constructor(private val builder: Builder) :
    BaseBottomDialog(builder.getFragmentManager()), OnItemChildClickListener {
    /**
     * The dialog keeps this same instance and reads it on every refresh, so a setter called after
     * build still takes effect.
     */
    class Builder(private val fragmentManager: FragmentManager) {
        /**
         * False by default, which selects viewer mode: the list-only request, and status text
         * instead of buttons.
         */
        private var anchor: Boolean = false
        /**
         * Must be non-empty in both modes or the dialog dismisses itself; only viewer mode sends
         * it to the server.
         */
        private var anchorId: String? = null
        //金币商城跳转
        private var listener: ((url: String) -> Unit)? = null
        fun build(): AnchorTaskDialog {
            return AnchorTaskDialog(this)
        }

        fun getAnchorId(): String? {
            return anchorId
        }

        fun getFragmentManager(): FragmentManager {
            return fragmentManager
        }

        fun getListener(): ((url: String) -> Unit)? {
            return listener
        }

        fun setAnchor(isAnchor: Boolean): Builder {
            anchor = isAnchor
            return this
        }

        fun isAnchor(): Boolean {
            return anchor
        }

        fun setAnchorId(id: String?): Builder {
            anchorId = id
            return this
        }

        fun setListener(listener: (url: String) -> Unit): Builder {
            this.listener = listener
            return this
        }
    }

    /**
     * Holds only the subscription from the most recent loadData call; each refresh overwrites it.
     */
    private var disposable: Disposable? = null
    private lateinit var adapter: AnchorTaskListAdapter
    /**
     * Set in onCreateView; onShown and every observer callback use it, so they rely on the view
     * already existing.
     */
    private lateinit var binding: DialogAnchorTaskBinding

    /**
     * The anchorName argument is used only in viewer mode; the anchor-mode request takes no id.
     */
    private fun loadData(anchorName: String) {
        if (builder.isAnchor()) {
            AnchorTaskRepository.getTaskInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<AnchorTaskEntity, Any>() {
                    override fun onFinish() {
                        super.onFinish()
                        // The refresh indicator is stopped here, not in onSuccess.
                        binding.refreshView.finishRefresh()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposable = d
                    }

                    // Failures change nothing here, so the list keeps whatever it showed before.
                    override fun onFail(response: FailResponse<Any>?) {}
                    override fun onOtherError(e: Throwable) {

                    }

                    @SuppressLint("SetTextI18n")
                    override fun onSuccess(t: AnchorTaskEntity) {
                        // The balance label is made visible only when gcoin is present; otherwise
                        // its visibility is left as the layout sets it.
                        t.gcoin?.let {
                            binding.tvBalance.setVisibility(View.VISIBLE)
                            binding.tvBalance.setText(it)
                        }
                        // The mall entry appears only with a URL; a click passes that URL to the
                        // Builder's listener and does nothing if none was set.
                        t.anchorMallUrl?.let { anchorMallUrl ->
                            binding.tvMall.setVisibility(View.VISIBLE)
                            binding.tvMall.setOnClickListener {
                                builder.getListener()?.invoke(anchorMallUrl)
                            }
                        }
                        // Replaces the whole list rather than appending.
                        adapter.setNewInstance(t.taskList)
                    }
                })
        } else {
            AnchorTaskRepository.getTaskList(anchorName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<ArrayList<AnchorTaskItemEntity>, Any>() {
                    override fun onFinish() {
                        super.onFinish()
                        binding.refreshView.finishRefresh()
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposable = d
                    }

                    override fun onFail(response: FailResponse<Any>?) {}
                    override fun onOtherError(e: Throwable) {

                    }

                    override fun onSuccess(t: ArrayList<AnchorTaskItemEntity>) {
                        adapter.setNewInstance(t)
                    }
                })
        }
    }

    /**
     * Child clicks are registered only on btn_status in anchor mode, and a disabled button takes
     * no click, so in practice only status 1 rows reach here; each shows a 领取 toast and nothing
     * else.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.getItem(position)
        ToastUtil.show(EVBaseNetworkClient.getContext(), "领取")
    }

    override fun configureWindow(window: Window) {
        val params = window.attributes?.apply {
            // Bottom plus end gravity, so the full-height landscape sheet sits against the end
            // edge.
            gravity = Gravity.BOTTOM or Gravity.END
        }
        with(CommonHelper) {
            // Portrait: full width, 505dp tall. Landscape: full height, as wide as in portrait.
            if (!isLandscape(requireActivity())) {
                params?.width = MATCH_PARENT
                params?.height = dp2px(requireActivity(), 505)
            } else {
                params?.width = getLandscapeWidth(requireContext())
                params?.height = MATCH_PARENT
            }
        }
        // Assigning the attributes back is what makes the window apply the new size and gravity.
        window.attributes = params
    }

    override fun onDismissed() {
        super.onDismissed()
        // Disposes only a still-active subscription; a dismiss before any request leaves
        // disposable null and skips this.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }

    override fun onShown() {
        super.onShown()
        // Fires the refresh listener set in onViewCreated, which makes the first request; if
        // onViewCreated returned early, no listener exists and nothing loads.
        binding.refreshView.autoRefresh()
    }

    /**
     * A light dim behind the sheet.
     */
    override fun getDimAmount(): Float = 0.1f

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAnchorTaskBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = if (builder.isAnchor()) "主播任务" else "TA的任务"
        // The mode is fixed when the adapter is built, and it decides whether rows show a claim
        // button or plain status text.
        adapter = AnchorTaskListAdapter(builder.isAnchor())
        adapter.setOnItemChildClickListener(this)
        // Pull-to-refresh reloads the whole list; load-more is off, so there is no paging.
        binding.refreshView.setEnableRefresh(true)
        binding.refreshView.setEnableLoadMore(false)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = this@AnchorTaskDialog.adapter
        }
        // Checked before the refresh listener is attached, so an empty id leaves no way to load
        // and the dialog dismisses itself instead.
        if (builder.getAnchorId().isNullOrEmpty()) {
            ToastUtil.show(EVBaseNetworkClient.getContext(), "主播易播号为不能为空")
            dismiss()
            return
        }
        // The balance and mall group is shown only to the anchor.
        binding.groupAnchor.setVisibility(if (builder.isAnchor()) View.VISIBLE else View.GONE)
        binding.refreshView.setOnRefreshListener {
            // The check above already rules out an empty id; let only satisfies nullability.
            builder.getAnchorId()?.let { anchorId -> loadData(anchorId) }
        }
    }
}
