/*
 * Shows one user's published trends as a paged list with load-more, and starts the publish flow
 * after a certification check. The user id comes from the "data" argument; initView builds the
 * adapter and wires listeners, and refresh resets the nextPage/lastTid cursor before loadDynamics
 * fetches a page. Each response advances that cursor, so loads run in order from a reset. Deletion
 * results go to DeleteDynamicObserver, and like and reply changes arrive as DynamicUpdateEvent
 * while the fragment is registered on the EventBus.
 */
package com.qz.video.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.response.BaseResponse
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.ActionCustomDialog
import com.gartelor.tree.databinding.FragmentUserPageDynamicBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.network.AppConfig
import com.talteren.network.bean.UserCertificationResultEntity
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.talteren.network.repository.appgw.AppgwRepository
import com.qz.video.activity_new.activity.userInfo.PulishDynamicActivity
import com.qz.video.adapter_new.UserPageDynamicAdapter
import com.qz.video.app.YZBApplication
import com.qz.video.bean.FindEntity
import com.talteren.network.bean.PageBean
import com.qz.video.mvp.event.DynamicUpdateEvent
import com.qz.video.utils.DialogUtils
import com.rose.lily.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.chat.service.LotusApi
import app.network.observer.PhoneRegisterObserver
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserPageDynamicFragment :
    BaseFragment<BaseViewModel, FragmentUserPageDynamicBinding>() {

    companion object Factory {
        /**
         * The id stored here becomes userId in initView; a null id makes every load a no-op.
         */
        fun newInstance(data: String?) = UserPageDynamicFragment().apply {
            arguments = Bundle().apply { putString("data", data) }
        }
    }

    private lateinit var mAdapter: UserPageDynamicAdapter
    /**
     * True only when the viewed id is non-null and equals the session user's id; handed to the
     * adapter once, at creation.
     */
    private var isSelf = false
    /**
     * Page cursor sent to searchFind, taken from each response's next and set back to 0 by
     * refresh.
     */
    private var nextPage = 0
    /**
     * Sent alongside nextPage; 0 after a reset, otherwise the tid of the list's last item.
     */
    private var lastTid = 0
    private var dialog: Dialog? = null
    private var currentUserId: String? = null
    private var userId: String? = ""


    private fun showBindPhoneDialog() {
        // Built on first need and reused, so repeated phone-missing failures show the same dialog.
        if (dialog == null) {
            dialog =
                DialogUtils.createBindPhoneDialog(requireActivity(), 111, currentUserId)
        }
        dialog?.show()
    }


    //检查是否进行了实名认证
    private fun checkCertification() {
        // The request runs on io and its result is handled on the main thread; a success with a
        // certified result opens PulishDynamicActivity, and any other success shows the real-name
        // dialog.
        AppgwRepository.isUserCertified()
            .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(object : Observer<BaseResponse<UserCertificationResultEntity>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(jsonResult: BaseResponse<UserCertificationResultEntity>) {
                    if (jsonResult.isSuccess) {
                        val data = jsonResult.data
                        if (data == null || !data.isCert()) {
                            DialogUtils.showRealNameDialog(requireActivity()).show()
                        } else {
                            val intent = Intent(requireContext(), PulishDynamicActivity::class.java)
                            startActivity(intent)
                        }
                    } else {
                        // Only the phone-missing code leads to phone binding; the waiting code and
                        // every other failure show the same real-name dialog.
                        if ("E_USER_PHONE_NOT_EXISTS" == jsonResult.code) { //手机号不存在，需要绑定手机号
                            showBindPhoneDialog()
                        } else if ("E_REAL_NAME_AUTHENTICATION_WAITING" == jsonResult.code) {
                            DialogUtils.showRealNameDialog(requireActivity()).show()
                        } else { //开启认证弹窗，点击进行认证
                            DialogUtils.showRealNameDialog(requireActivity()).show()
                        }
                    }
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {

                }
            })
    }


    private fun loadDynamics() {
        // The local copy lets the var property be smart-cast; a null id skips the request
        // entirely.
        val userId = userId
        if (userId != null) {
            // A negative next from an earlier response is clamped to 0 before the request.
            if (nextPage <= 0) {
                nextPage = 0
            }
            LotusApi.searchFind(nextPage, userId, lastTid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : PhoneRegisterObserver<PageBean<FindEntity>, Any>() {
                    // Example: after a reset the request is (0, userId, 0); a reply with start 0,
                    // next 20 and 20 items clears the list, adds them, keeps load-more on and sets
                    // lastTid to the 20th item's tid, so the next load sends 20 and that tid.
                    override fun onSuccess(pageBean: PageBean<FindEntity>) {
                        binding.refreshView.finishLoadMore()
                        nextPage = pageBean.next
                        // A first page replaces whatever is shown and turns back on load-more that
                        // an earlier last page switched off.
                        if (pageBean.start <= 0) {
                            mAdapter.clear()
                            binding.refreshView.setEnableLoadMore(true)
                        }
                        mAdapter.addData(pageBean.list ?: emptyList())
                        // A next of 0 or less marks the last page, so further load-more gestures
                        // stop.
                        if (pageBean.next <= 0) {
                            binding.refreshView.setEnableLoadMore(false)
                        }
                        if (mAdapter.data.size == 0) {
                            mAdapter.setEmptyView(R.layout.item_recycler_user_center_empty)
                        }
                        if (mAdapter.data.size > 0) {
                            lastTid = mAdapter.getItem(mAdapter.data.size - 1).tid
                        }
                    }
                })
        }
    }

    /**
     * Called by load-more, so despite its name it fetches the following page without resetting the
     * cursor.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadDynamics()
    }

    private fun onItemChildClick(
        quickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The item is read by the position captured when the menu opened; the list is not changed
        // here, only DeleteDynamicObserver handles the reply.
        if (view.id == R.id.iv_more) {
            ActionCustomDialog.Builder(childFragmentManager)
                .addAction("删除") { dialog ->
                    LotusApi.deleteTrend(mAdapter.getItem(position).tid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DeleteDynamicObserver())
                    dialog.dismissIfShowing()
                }
                .build()
                .showDialog()
        }
    }


    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so a repeated initView checks
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        currentUserId = AppConfig.userCertUrl
        userId = arguments?.getString("data")
        isSelf = userId != null && userId == UserSession.userId
        mAdapter = UserPageDynamicAdapter(isSelf)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        refresh()
        binding.refreshView.setOnLoadMoreListener { refreshLayout ->
            onRefresh(refreshLayout)
        }
        // Pull-to-refresh is off; load-more is the only gesture that loads.
        binding.refreshView.setEnableRefresh(false)

        mAdapter.addChildClickViewIds(
            R.id.iv_more
        )
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(dynamicUpdateEvent: DynamicUpdateEvent) {
        // Runs only when the list has more items than the event's position, then updates the first
        // item whose tid matches and redraws just that row.
        if (mAdapter.data.size > dynamicUpdateEvent.position) {
            for ((index, findEntity) in mAdapter.data.withIndex()) {
                if (findEntity.tid == dynamicUpdateEvent.tid) {
                    findEntity.setLiked(dynamicUpdateEvent.liked)
                    findEntity.setLikes(dynamicUpdateEvent.likes)
                    findEntity.setReplies(dynamicUpdateEvent.replies)
                    mAdapter.notifyItemChanged(index)
                    break
                }
            }
        }
    }

    fun publishDynamic() {
        // While live mode is on, publishing stops with a toast and no certification request is
        // made.
        if (YZBApplication.getInstance().isLiveModeEnabled()) {
            ToastUtil.showToast(
                requireContext(),
                getString(R.string.solo_waiting_upload_file_error)
            )
            return
        }
        checkCertification()
    }

    // a tab the pager shows later is resumed only then: it loads on its first showing
    override fun onLazyLoad() = refresh()

    fun refresh() {
        // When not resumed nothing happens; otherwise both cursors reset together so the request
        // starts from the beginning.
        if (isResumed) {
            nextPage = 0
            lastTid = 0
            loadDynamics()
        }
    }
}
