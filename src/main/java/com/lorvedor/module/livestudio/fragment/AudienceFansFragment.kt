/*
 * Runs the fans-group tab of the live room panel. On creation it requests the fans options for the
 * current live id, builds a three-column option grid and a horizontal strip of four privileges,
 * and waits for FansGuardModel to publish the response. The options observer fills the group
 * stats, the button text for the first option and up to three member avatars. Picking an option
 * swaps the free-gift privilege icon and updates the button, and tapping the button buys the
 * selected option, after which the purchase observer shows a success dialog and calls dismiss.
 */
package com.lorvedor.module.livestudio.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.FansOptionAdapter
import com.lorvedor.module.livestudio.adapter.FansPrivilegeAdapter
import com.lorvedor.module.livestudio.bean.message.Cost
import com.lorvedor.module.livestudio.bean.message.FansOptionsResponse
import com.lorvedor.module.livestudio.bean.message.FansPrivilege
import com.lorvedor.module.livestudio.dialog.OpenFansSuccessDialog
import com.lorvedor.module.livestudio.model.FansGuardModel
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.module.livestudio.util.LiveUtils
import com.lorvedor.module.livestudio.view.PileLayout

/**
 * dismiss closes the hosting panel after a purchase; memberListUnit is called with true from both
 * the list icon and the member count.
 */
class AudienceFansFragment(
        @LayoutRes contentLayoutId: Int,
        private val dismiss: () -> Unit,
        private val memberListUnit: (isFansMember: Boolean) -> Unit
) : Fragment(contentLayoutId) {
    /** The framework's restore; a restored tab goes with the restored panel that holds it. */
    constructor() : this(0, {}, {})

    /**
     * Scoped to this fragment, so the option load, the purchase and both observed LiveData share
     * this one instance.
     */
    private val fansGuardModel by lazy {
        ViewModelProvider(this)[FansGuardModel::class.java]
    }

    private val fansOptionsResponseObserver by lazy {
        FansOptionsResponseObserver()
    }

    private val openFansSuccessObserver by lazy {
        OpenGuardSuccessObserver()
    }

    private val fansPrivilegeAdapter by lazy {
        FansPrivilegeAdapter()
    }

    /**
     * The order comes from the four adds in onActivityCreated, and index 2 is the free-gift entry
     * that option clicks rewrite.
     */
    private val fansPrivileges = ArrayList<FansPrivilege>()


    /**
     * Assigned in onActivityCreated; the click handlers and both observers read it, so they rely
     * on that having run first.
     */
    lateinit var fansOptionAdapter: FansOptionAdapter

    ///////////////////////////////////////////////////////////////////////////
    // Click
    ///////////////////////////////////////////////////////////////////////////


    private fun onOpenFansClick(view: View) {
        // Does nothing until an options response has set costs; selectedPosition picks the entry
        // from that list.
        val cost = fansOptionAdapter.costs?.get(fansOptionAdapter.selectedPosition) ?: return

        LiveStudioParams2.apply {
            // The option type is sent as a string, and a missing live id or nickname becomes an
            // empty string; the outcome arrives through fansOpenResult.
            fansGuardModel.buyFansGroup(
                liveId ?: "",
                cost.type.toString(),
                nickName ?: ""
            )
        }
    }

    private fun onFansListClick(view: View) {
        // The list icon and the member count both open the member list with true.
        memberListUnit.invoke(true)
    }

    private fun onFansMemberClick(view: View) {
        memberListUnit.invoke(true)
    }


    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Neither observer is bound to a lifecycle; onDestroy removes both.
        fansGuardModel.fansOptions.observeForever(fansOptionsResponseObserver)
        fansGuardModel.fansOpenResult.observeForever(openFansSuccessObserver)

        LiveStudioParams2.apply {
            // The response reaches FansOptionsResponseObserver, which fills the adapter created
            // below.
            fansGuardModel.loadFansOptions(liveId ?: "")
        }

        // Options 0, 1 and 2 each set their own free-gift icon on privilege index 2, and any other
        // position keeps the current icon. For example, tapping position 1 sets
        // icon_life_free_gift, refreshes only item 2, then shows that option's expiry on the
        // button.
        fansOptionAdapter = FansOptionAdapter { position ->
            when (position) {
                0 -> {
                    fansPrivileges[2].resId = R.drawable.icon_silent_free_gift
                }
                1 -> {
                    fansPrivileges[2].resId = R.drawable.icon_life_free_gift
                }
                2 -> {
                    fansPrivileges[2].resId = R.drawable.icon_love_free_gift
                }
            }

            fansPrivilegeAdapter.notifyItemChanged(2)

            val cost = fansOptionAdapter.costs?.get(position)
            showCostInfo(cost)
        }

        view!!.let {
            it.findViewById<RecyclerView>(R.id.option_recycler).apply {
                // Three options per row.
                layoutManager = GridLayoutManager(requireContext(), 3)
                adapter = fansOptionAdapter
            }
        }

        fansPrivileges.add(
            FansPrivilege(
                R.string.exclusive_comment_flag,
                R.drawable.icon_fans_comment_flag
            )
        )

        fansPrivileges.add(
            FansPrivilege(
                R.string.special_data_card,
                R.drawable.icon_fans_data_card
            )
        )

        fansPrivileges.add(
            FansPrivilege(
                R.string.free_gift,
                R.drawable.icon_silent_free_gift
            )
        )

        fansPrivileges.add(
            FansPrivilege(
                R.string.exclusive_gift,
                R.drawable.icon_fans_exclusive_gift
            )
        )

        view!!.let {
            it.findViewById<RecyclerView>(R.id.recycler_view).apply {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)

                fansPrivilegeAdapter.privileges = fansPrivileges
                adapter = fansPrivilegeAdapter
            }

            // The anchor logo loads from roomTitle and falls back to the somebody drawable on
            // error.
            Glide.with(requireContext())
                .load(LiveStudioParams2.roomTitle)
                .error(R.drawable.somebody)
                .into(it.findViewById<ImageView>(R.id.ic_anchor_logo))
        }

        view!!.findViewById<AppCompatTextView>(R.id.btn_open_fans).apply {
            setOnClickListener(::onOpenFansClick)
        }

        view!!.findViewById<AppCompatImageView>(R.id.fans_list_image).apply {
            setOnClickListener(::onFansListClick)
        }

        view!!.findViewById<AppCompatTextView>(R.id.tv_fans_member).apply {
            setOnClickListener(::onFansMemberClick)
        }

    }

    /**
     * 展示选中粉丝选项的到期时间及开通按钮样式
     */
    private fun showCostInfo(cost: Cost?) {
        // A null cost leaves the button unchanged.
        cost?.let {
            // A non-zero expireAt means the option is already held. The button then shows the
            // renew text plus the formatted expiry in parentheses at normal weight, while zero
            // shows the join text in bold.
            if (it.expireAt != 0L) {
                val dateStr = String.format(requireContext().getString(R.string.expire_time), LiveUtils.formatDate(it.expireAt))
                "(${dateStr})".also { text ->
                    view!!.findViewById<AppCompatTextView>(R.id.btn_open_fans).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    LiveUtils.setColoredText(
                        requireContext(),
                        view?.findViewById<TextView>(R.id.btn_open_fans)!!,
                        requireContext().getString(R.string.at_once_xufei),
                        text,
                        R.color.white,
                        R.color.white,
                        1,
                        0
                    )
                }
            } else {
                view!!.findViewById<AppCompatTextView>(R.id.btn_open_fans).setText(R.string.join_fans)
                view!!.findViewById<AppCompatTextView>(R.id.btn_open_fans).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        fansGuardModel.fansOptions.removeObserver(fansOptionsResponseObserver)
        fansGuardModel.fansOpenResult.removeObserver(openFansSuccessObserver)
    }

    inner class FansOptionsResponseObserver : Observer<FansOptionsResponse> {
        override fun onChanged(t: FansOptionsResponse) {
            // observeForever can deliver while no view exists, and such an update is dropped.
            if (view == null) return
            // Replaces the option list as a whole; costs stays null until the first response.
            fansOptionAdapter.costs = t.costList
            fansOptionAdapter.notifyDataSetChanged()

            view!!.findViewById<AppCompatTextView>(R.id.tv_month_exp).text = t.thisMonthExp.toString()
            view!!.findViewById<AppCompatTextView>(R.id.tv_month_rank).text = t.thisMonthRank.toString()
            view!!.findViewById<AppCompatTextView>(R.id.tv_fans_member).text = t.totalMembers.toString()
            view!!.findViewById<TextView>(R.id.tv_mine_fans_exp).text = String.format(getString(R.string.my_fans_exp), t.totalExp)

            view!!.findViewById<AppCompatTextView>(R.id.tv_fans_group_name).text = t.name ?: ""
            view!!.findViewById<AppCompatImageView>(R.id.ic_fans_level).setImageResource(LiveUtils.getFanLevelIcon(t.level))

            // 默认展示第一个粉丝选项的信息
            showCostInfo(t.costList?.getOrNull(0))

            // 展示前三个粉丝成员的头像
            t.memberList?.let { pageBean ->
                pageBean.list?.apply {
                    val lst = ArrayList<String>()
                    // Caps the avatars at three. A list of 5 uses indices 0 to 2, a list of 2 uses
                    // 0 and 1, and an empty list passes an empty list to setViews; a member with
                    // no logo URL adds an empty string.
                    val max = if (size < 3) {
                        size
                    } else {
                        3
                    }

                    for (i in 0 until max) {
                        lst.add(get(i).logoUrl ?: "")
                    }
                    view!!.findViewById<PileLayout>(R.id.guard_list).setViews(lst)
                }
            }
        }
    }

    inner class OpenGuardSuccessObserver : Observer<Any> {
        override fun onChanged(t: Any?) {
            // The value emitted on fansOpenResult must be a Boolean for this cast.
            showOpenGuardSuccess(t as Boolean)
        }

        fun showOpenGuardSuccess(openFansSuccess: Boolean) {
            // The dialog is titled with the currently selected option's name, or an empty string
            // when costs is missing, together with the anchor id. dismiss() then closes the host
            // panel.
            OpenFansSuccessDialog(
                requireContext(), false,
                fansOptionAdapter.costs?.get(fansOptionAdapter.selectedPosition)?.name
                        ?: "",
                LiveStudioParams2.anchorId ?: ""
            ).show()
            dismiss()
        }
    }
}
