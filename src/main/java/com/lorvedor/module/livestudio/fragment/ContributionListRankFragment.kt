/*
 * Shows one contribution rank list for the rank given by type, filled and refreshed through
 * RankModel. The first resume, pull-to-refresh and the online filter each ask the model for a page
 * using name, type, offset, count and onlineOnly. Results come back through contributionList,
 * which is tied to the view lifecycle, or through fansLoadMore, which is observed forever. Both
 * paths replace the adapter's members, record the rank fields and post type on the
 * "contribution_list" bus. A spike tap requests spike info, whose dialog either shows a recharge
 * tip or submits the spike; a successful result clears the filter and calls spikeChangeUnit.
 */
package com.lorvedor.module.livestudio.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.ContributionListRankAdapter
import com.lorvedor.module.livestudio.bean.message.ContributionListResponse
import com.lorvedor.module.livestudio.bean.message.ContributionMember
import com.lorvedor.module.livestudio.bean.message.ContributionMemberUser
import com.lorvedor.module.livestudio.bean.message.FansLoadMoreBean
import com.lorvedor.module.livestudio.bean.message.SpikeContributionInfo
import com.lorvedor.module.livestudio.bean.message.SpikeResponse
import com.lorvedor.module.livestudio.dialog.InsufficientCoinDialog
import com.lorvedor.module.livestudio.dialog.SpikeContributionDialog
import com.lorvedor.module.livestudio.dialog.SpikeSuccessDialog
import com.lorvedor.module.livestudio.model.RankModel
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.module.livestudio.util.fromHtml
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.commen.util.NumberUtil
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils
import com.brivatix.ui.view.RefreshView
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.livedata.LiveDataBusX
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.api.RefreshLayout

import java.lang.reflect.Type
import java.util.ArrayList

/**
 * type, name and vid go into every model request; count is the page size; name is also compared
 * with the logged-in user's name when a row is clicked; spikeChangeUnit runs after a spike
 * succeeds.
 */
class ContributionListRankFragment(
    @LayoutRes contentLayoutId: Int,
    private val type: String,
    private val count: Int,
    private val vid: String,
    private val name: String,
    private val spikeChangeUnit: () -> Unit
) : Fragment(contentLayoutId) {
    /** The framework's restore; a restored page goes with the restored list that holds it. */
    constructor() : this(0, "", 0, "", "", {})

    /**
     * Start index of the next request: it is reset to 0 by refresh and the filter, and load-more
     * advances it by count, so with count 20 two load-mores ask from 40.
     */
    var offset = 0
    /**
     * Only applyOnlineFilter changes this, and every list request sends it.
     */
    var onlineOnly = false
        private set

    /**
     * These three are copied from the latest first-page response; the fansLoadMore path falls back
     * to 0 and null when its bean is missing.
     */
    var rank: Int = 0
    var rankScore: Int = 0
    var rankDesc: String? = null

    /**
     * Lazy, so ViewModelProvider is reached only once the fragment is in use; the model is scoped
     * to this fragment.
     */
    private val rankModel by lazy { ViewModelProvider(this).get(RankModel::class.java) }

    private val contributionListLoadMoreBeanObserver by lazy { ContributionListLoadMoreBeanObserver() }

    private val spikeContributionInfoObserver by lazy { SpikeContributionInfoObserver() }

    private val spikeResponseObserver by lazy { SpikeResponseObserver() }

    lateinit var contributionListRankAdapter: ContributionListRankAdapter

    /**
     * Makes onResume start the first load once and not on later resumes.
     */
    private var needsInitialLoad = true

    private fun onRefresh(it: RefreshLayout) {
        offset = 0
        rankModel.loadContributionList(name, type, offset, count, onlineOnly)
    }

    private fun onLoadMore(it: RefreshLayout) {
        offset += count
        rankModel.loadContributionList(name, type, offset, count, onlineOnly)
    }

    /**
     * Replaces rather than appends: the adapter list is cleared, then refilled from users.list,
     * and stays empty when that list is null.
     */
    private fun onContributionLoaded(response: ContributionListResponse) {
        rank = response.rank
        rankScore = response.rankScore
        rankDesc = response.rankDesc
        contributionListRankAdapter.members.clear()
        response.users?.list?.let {
            contributionListRankAdapter.members.addAll(it)
        }
        contributionListRankAdapter.notifyDataSetChanged()
        requireView().findViewById<RefreshView>(R.id.smart_refresh_layout).finishRefresh()

        LiveDataBusX.getInstance().with("contribution_list", String::class.java).value = type

        // Load-more is turned off after each result, so only refresh and the filter fetch again.
        requireView().findViewById<RefreshView>(R.id.smart_refresh_layout).setEnableLoadMore(false)

        //不足50人时，从缓存用户列表末尾起，用各项等级均为0的用户补足
        if (contributionListRankAdapter.members.size < 50 && !LiveStudioParams2.shareText.isNullOrEmpty()) {
            LogUtils.log("qjList", LiveStudioParams2.shareText)
            val sharee = LiveStudioParams2.shareText
            // Gson needs the full generic type at runtime, which the anonymous TypeToken subclass
            // keeps.
            val type: Type = object : TypeToken<ArrayList<LiveStudioUserInfo?>?>() {}.type
            val userinfolist = JsonUtils.fromJson<ArrayList<LiveStudioUserInfo?>>(sharee, type)

            // A null or empty parse result skips padding and the second notify.
            if (userinfolist != null && userinfolist.size != 0) {
                for (userInfo in userinfolist.asReversed()) {
                    // Null entries are skipped, and each of lvl, vlvl, vcc, gt and nl must parse
                    // to 0 or below; for example, 45 members and a cache ending in 7 such users
                    // add 5 of them, taken from the cache's end.
                    if (userInfo != null && NumberUtil.parseInt(userInfo.lvl) <= 0 && NumberUtil.parseInt(userInfo.vlvl) <= 0 && NumberUtil.parseInt(userInfo.vcc) <= 0 && NumberUtil.parseInt(userInfo.gt) <= 0 && NumberUtil.parseInt(userInfo.nl) <= 0) {
                        // Only avatar, name and nickname come from the cache; every other field is
                        // zero, false or an empty string.
                        contributionListRankAdapter.members.add(
                            ContributionMember(
                                false,
                                0,
                                ContributionMemberUser(0, 0, 0, "", 0, 0, userInfo.avatar, userInfo.name, userInfo.nickname, 0, false, 0, 0),
                                0
                            )
                        )
                        // The check follows the add, so padding stops at exactly 50; a list that
                        // already holds 50 never enters this block.
                        if (contributionListRankAdapter.members.size >= 50) {
                            break
                        }
                    }
                }
                contributionListRankAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Sets the flag and the adapter's spikeEnabled to the same value, hides zxgzInfo and reloads
     * from offset 0.
     */
    fun applyOnlineFilter(enabled: Boolean) {
        onlineOnly = enabled
        contributionListRankAdapter.spikeEnabled = enabled
        offset = 0
        requireView().findViewById<TextView>(R.id.zxgzInfo).visibility = View.GONE
        rankModel.loadContributionList(name, type, offset, count, onlineOnly)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // These three observers outlive the view, so onDestroy removes them and the load-more
        // observer checks the view before touching it.
        rankModel.fansLoadMore.observeForever(contributionListLoadMoreBeanObserver)

        rankModel.spikeInfo.observeForever(spikeContributionInfoObserver)

        rankModel.spikeResult.observeForever(spikeResponseObserver)

        // The adapter must exist before any observer fires, since all of them read
        // contributionListRankAdapter. The first callback takes a row position and asks for spike
        // info for that user's name, or an empty name when the user is null; the answer arrives
        // through spikeInfo.
        contributionListRankAdapter = ContributionListRankAdapter(type, {
            val user = contributionListRankAdapter.members[it].user
            rankModel.loadSpikeInfo(user?.name ?: "", type, name, vid)
        }, {
            // Clicks do nothing for the anchor themself or when adminFlag is set; otherwise they
            // open the user center.
            when {
                //主播是自己
                UserSession.getUserName() == name -> {

                }
                //自己是管理员或者超管
                LiveStudioParams2.adminFlag -> {

                }
                else -> {
                    //查看用户信息
                    val user = contributionListRankAdapter.members[it].user
                    // Comparing with false also rules out a null user, because null == false is
                    // false.
                    if (user?.stealth == false) {
                        user.name?.let { name ->
                            context?.let { it1 -> AutoService.loadAppModuleService()?.startUserCenterActivity(it1, name) }
                        }
                    }
                }
            }
        })

        requireView().findViewById<RecyclerView>(R.id.recycler_view).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = contributionListRankAdapter
        }

        requireView().findViewById<RefreshView>(R.id.smart_refresh_layout).setEnableRefresh(true)
        requireView().findViewById<RefreshView>(R.id.smart_refresh_layout).setOnRefreshListener {
            onRefresh(it)
        }
        requireView().findViewById<RefreshView>(R.id.smart_refresh_layout).setOnLoadMoreListener {
            onLoadMore(it)
        }

        // Bound to viewLifecycleOwner, so delivery stops once the view is destroyed.
        rankModel.contributionList.observe(viewLifecycleOwner) { response ->
            onContributionLoaded(response)
        }
    }

    /**
     * Only a start of 0 replaces the data; any other start just disables load-more and updates the
     * empty layout.
     */
    inner class ContributionListLoadMoreBeanObserver : Observer<FansLoadMoreBean<ContributionListResponse>> {

        @SuppressLint("NotifyDataSetChanged")
        override fun onChanged(t: FansLoadMoreBean<ContributionListResponse>) {
            //刷新
            if (t.start == 0) {
                rank = t.bean?.rank ?: 0
                rankScore = t.bean?.rankScore ?: 0
                rankDesc = t.bean?.rankDesc

                //清空数据
                contributionListRankAdapter.members.clear()
                if (t.bean?.users?.list != null) {
                    contributionListRankAdapter.members.addAll(t.bean?.users!!.list!!)
                }
                contributionListRankAdapter.notifyDataSetChanged()
                // Uses safe calls because this forever observer can fire after the view is gone.
                view?.findViewById<RefreshView>(R.id.smart_refresh_layout)?.finishRefresh()

                LiveDataBusX.getInstance().with("contribution_list", String::class.java).value = type
            }
            // Without a view, nothing below may run, since requireView would throw.
            if (view == null) return

            requireView().findViewById<RefreshView>(R.id.smart_refresh_layout).setEnableLoadMore(false)
            if (contributionListRankAdapter.members.size == 0) {
                requireView().findViewById<ConstraintLayout>(R.id.list_empty_layout).visibility = View.VISIBLE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.list_empty_layout).visibility = View.GONE
            }
        }
    }

    inner class SpikeContributionInfoObserver : Observer<SpikeContributionInfo> {
        override fun onChanged(t: SpikeContributionInfo) {
            // Both amounts are parsed as Long before being compared.
            val needEcoin = NumberUtil.parseLong(t.needEcoin)
            val currentEcoin = NumberUtil.parseLong(t.currentEcoin)
            val spikeContributionDialog = SpikeContributionDialog(
                requireContext(),
                needEcoin,
                currentEcoin,
                t.anchorNickname ?: "",
                type
            ) { money ->
                if (needEcoin > currentEcoin) {
                    val tip = fromHtml(getString(R.string.you_need_recharge) + "<font color='#ff3f81'>" + (needEcoin - currentEcoin) + "</font>" + getString(R.string.coin))
                    InsufficientCoinDialog(requireContext()).setTip(tip).show()
                } else {
                    // The second argument is always "0", and a missing rankName is sent as an
                    // empty string.
                    rankModel.submitSpike(
                        money.toString(),
                        "0",
                        vid,
                        type,
                        t.rankName ?: "",
                        name
                    )
                }
            }

            spikeContributionDialog.show()
        }
    }

    inner class SpikeResponseObserver : Observer<SpikeResponse> {
        override fun onChanged(t: SpikeResponse) {
            // Only result 1 shows the dialog; every other result is ignored.
            if (t.result == 1) {
                val spikeSuccessDialog = SpikeSuccessDialog(requireContext()) {
                    // Clears the online filter, which reloads the first page, before notifying the
                    // owner.
                    applyOnlineFilter(false)
                    spikeChangeUnit()
                }
                spikeSuccessDialog.show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removal is needed because observeForever keeps each observer, and with it this fragment,
        // referenced by the model.
        rankModel.fansLoadMore.removeObserver(contributionListLoadMoreBeanObserver)
        rankModel.spikeInfo.removeObserver(spikeContributionInfoObserver)
        rankModel.spikeResult.removeObserver(spikeResponseObserver)
    }

    override fun onResume() {
        super.onResume()

        if (needsInitialLoad) {
            // Cleared before loading so that later resumes skip the load.
            needsInitialLoad = false
            rankModel.loadContributionList(name, type, offset, count, onlineOnly)
        }
        // zxgzInfo is hidden on every resume, not only the first.
        requireView().findViewById<TextView>(R.id.zxgzInfo).visibility = View.GONE
    }
}
