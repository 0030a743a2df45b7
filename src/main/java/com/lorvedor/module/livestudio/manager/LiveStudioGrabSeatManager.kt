/*
 * Shows a horizontal row of contribution-rank seats for the current anchor and lets the viewer pay
 * to take one. bindAnchor stores the anchor name and vid, sets visibility and loads the rank list
 * through BenchRepository into the adapter. Tapping a seat fetches its surpass info and opens
 * SeatGrabDialog. From the dialog, confirming either taps the gift button, opens recharge or sends
 * a grab request, and a successful grab reloads the rank. Row visibility needs both the stored
 * grabSeatVisible flag and the flag passed to updateVisibility. Seat clicks do nothing until a
 * non-empty anchor name is bound.
 */
package com.lorvedor.module.livestudio.manager

import android.text.TextUtils
import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.adapter.GrabSeatAdapter
import com.lorvedor.module.livestudio.api.bench.BenchRepository
import com.qz.video.mvp.bean.ContributorListBean
import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioViewsBinding
import com.lorvedor.module.livestudio.view.SeatGrabDialog
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.DelaySchedulerUtil
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.pay.RechargeLauncher
import io.reactivex.rxkotlin.subscribeBy

/**
 * 直播间抢座位的类
 * [LiveStudioGrabSeatManager] 接口只要如下职责：
 * 1. 根据前后台传送过来的数据，对直播间贡献榜座位进行显示和隐藏
 */
class LiveStudioGrabSeatManager(
        private val recyclerView: RecyclerView,
        private val activity: FragmentActivity,
        private val binding: IncludeLiveStudioViewsBinding?,
        private val isRecording: Boolean
) : LifecycleObserver {

    /**
     * Stored gate that updateVisibility ANDs with its argument, so outside callers cannot show the
     * row while this is false.
     */
    private var grabSeatVisible: Boolean = false
    private var anchorName: String? = null
    /**
     * The adapter receives both callbacks as function references. Seat taps go through
     * handleSeatItemClick, which first loads surpass info before any dialog opens.
     */
    private val grabSeatAdapter = GrabSeatAdapter(::showFightSeatDialog, ::handleSeatItemClick)
    private var vid: String? = null

    //region Bean

    /**
     * RecyclerView 某个座位被点击，
     */
    private fun handleSeatItemClick(seatBean: ContributorListBean) {
        // 网络获取座位的挑战信息
        getContributorSurpassInfo(seatBean)
    }

    /**
     * 获取要进入的座位的信息
     * @param seatBean Adapter item 中的数据，网络请求完成之后，在回调中用到
     */
    private fun getContributorSurpassInfo(seatBean: ContributorListBean) {
        // Returns silently, with no request and no dialog, when no anchor is bound or the tapped
        // seat has no user name.
        if (anchorName.isNullOrEmpty()
                || seatBean.user == null
                || TextUtils.isEmpty(seatBean.user.name)) {
            return
        }

        val optsMap: MutableMap<String, String> = ArrayMap()
        optsMap["anchorName"] = anchorName.orEmpty()
        optsMap["rankName"] = seatBean.user.name
        optsMap["type"] = "DAY"
        // Errors are swallowed, so a failed lookup simply opens no dialog.
        DelaySchedulerUtil.applySchedulers(BenchRepository.getSurpassInfo(optsMap))
                .subscribeBy(
                        onError = { }
                ) {
                    // A needEcoin of 0 shows the "already seated" text with the button hidden and
                    // no surpass entity. Any other amount passes the entity so the dialog can
                    // offer the grab.
                    if (it.needEcoin == 0L) {
                        showFightSeatDialog(seatBean, null, "你已在座位上", true)
                    } else {
                        showFightSeatDialog(seatBean, it, null, false)
                    }
                }
    }

    /**
     * 抢座
     */
    private fun grabSeat(infoEntity: SurpassInfoEntity, name: String?) {
        val optsMap: MutableMap<String, String> = ArrayMap()
        optsMap["anchorName"] = anchorName.orEmpty()
        optsMap["rankName"] = name.orEmpty()
        // Sends the amount quoted by the surpass lookup. For example, a needEcoin of 500 becomes
        // "500".
        optsMap["ecoin"] = infoEntity.needEcoin.toString()
        optsMap["seat"] = "1"
        optsMap["type"] = "DAY"
        // vid is sent only when bindAnchor received a non-null value.
        vid?.let {
            optsMap["vid"] = it
        }
        DelaySchedulerUtil.applySchedulers(BenchRepository.grabSeat(optsMap))
                .subscribeBy(
                        onError = { ToastUtil.show(EVBaseNetworkClient.getAppContext(), "抱歉，抢座失败！") }
                ) {
                    // Only a result of 1 counts as success. Any other result, and any network
                    // error, shows the same failure toast.
                    if (it.result == 1) {
                        ToastUtil.show(EVBaseNetworkClient.getAppContext(), "恭喜你，抢座成功！")
                        // Reloads the seats so the newly taken one is displayed.
                        refreshContributionRank()
                    } else {
                        ToastUtil.show(EVBaseNetworkClient.getAppContext(), "抱歉，抢座失败！")
                    }
                }
    }

    /**
     * 刷新贡献榜
     */
    fun refreshContributionRank() {
        // anchorName is passed even when null. Errors are ignored, so the seats already shown stay
        // in place.
        DelaySchedulerUtil.applySchedulers(BenchRepository.getContributors(anchorName))
                .subscribeBy(
                        onError = { }
                ) {
                    // A null list leaves the adapter unchanged.
                    it.users.list?.let { listBean ->
                        updateContributors(listBean)
                    }
                }
    }

    /**
     * 显示抢座位的弹框
     */
    private fun showFightSeatDialog(seatBean: ContributorListBean, infoEntity: SurpassInfoEntity?,
                                    description: String?, isHideBtn: Boolean) {
        // Builds a new dialog on every call. The lambda runs when the user confirms in the dialog.
        SeatGrabDialog(activity).showSeat(isRecording, seatBean, infoEntity, description, isHideBtn
        ) { bean, infoEntity ->
            // 没有座位信息时，点击礼物按钮
            if (infoEntity == null) {
                // Does nothing when binding is null or the bottom bar has no gift button.
                binding?.liveStudioBottomBar?.giftButton?.performClick()
                return@showSeat
            }
            // 余额不足，跳转到充值页面
            if (infoEntity.needEcoin > infoEntity.currentEcoin) {
                RechargeLauncher.openRecharge(activity)
                return@showSeat
            }
            // 点击坐
            grabSeat(infoEntity, bean.user.name)
        }

    }
    //endregion

    //region 处理来自外界的数据
    /**
     * 设置抢座位是否可见
     */
    fun setGrabSeatVisible(visible: Boolean) {
        // Stored before calling updateVisibility, because that method reads the field back.
        grabSeatVisible = visible
        updateVisibility(grabSeatVisible)
    }

    /**
     * 绑定主播，抢座位要知道当前是给谁抢
     */
    fun bindAnchor(name: String?, vid: String?, grabSeatEnable: Boolean) {
        anchorName = name
        this.vid = vid
        // Runs after anchorName is assigned, so the refresh below queries the newly bound anchor.
        setGrabSeatVisible(grabSeatEnable)
        // 刷新座位信息
        refreshContributionRank()
    }

    /**
     * 贡献榜变了
     * 目前更新贡献榜的方法是调用接口来获取的
     */
    fun updateContributors(contributors: List<ContributorListBean>) {
        // A list longer than three is rejected rather than truncated. For example, 4 entries leave
        // the previous seats on screen, and an empty list is ignored in the same way.
        if (contributors.isNullOrEmpty() || contributors.size > 3) {
            return
        }
        grabSeatAdapter.replaceData(contributors)
    }

    /**
     * 让抢座位显示出来
     */
    fun updateVisibility(visible: Boolean) {
        // For example, after setGrabSeatVisible(false), a call to updateVisibility(true) still
        // leaves the row GONE.
        if (visible && (grabSeatVisible)) {
            recyclerView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.GONE
        }
    }
    //endregion

    //region 初始化
    init {
        recyclerView.setHasFixedSize(true)
        // Lays the seats out in a single left-to-right row.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = grabSeatAdapter

    }
    //endregion

}
