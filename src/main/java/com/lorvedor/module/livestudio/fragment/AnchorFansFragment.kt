/*
 * Fills the fans-group panel of a live room. It requests the group's options for the current live
 * id, shows the anchor image, hosts a FansListFragment, and sends taps to the member-list callback
 * or the rename screen. Results arrive through FansOptionsResponseObserver, which is registered
 * with observeForever in onActivityCreated and removed in onDestroy. The observer fills the stats,
 * the level icon and up to three avatars, and it stores fid, which gates renaming.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.FansOptionsResponse
import com.lorvedor.module.livestudio.model.FansGuardModel
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.module.livestudio.util.LiveUtils
import com.lorvedor.module.livestudio.view.PileLayout
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.auto_service.AutoService

class AnchorFansFragment(
    @LayoutRes contentLayoutId: Int,
    private val dismiss: () -> Unit,
    private val memberListUnit: (Boolean) -> Unit
) : Fragment(contentLayoutId) {
    /** The framework's restore; a restored tab goes with the restored panel that holds it. */
    constructor() : this(0, {}, {})

    /**
     * Stays 0 until a response sets it, and while it is 0 the group name cannot be renamed.
     */
    private var fid = 0

    private val fansGuardModel by lazy {
        ViewModelProvider(this@AnchorFansFragment).get(FansGuardModel::class.java)
    }

    private val fansOptionsObserver by lazy {
        FansOptionsResponseObserver()
    }

    /**
     * Both the list icon and the member count open the member list, passing true.
     */
    private fun onFansListClick(view: View?) {
        memberListUnit(true)
    }

    private fun onFansMemberClick(view: View?) {

        memberListUnit(true)
    }

    private fun onGroupNameClick(view: View?) {
        // While fid is still 0, for example before the first response or when the response carries
        // 0, only a toast is shown.
        if (fid == 0) {
            ToastUtil.showToast(EVBaseNetworkClient.getContext(), getString(R.string.cannot_rename))
            return
        }

        context?.apply {
            // The rename screen opens with the group name currently displayed.
            AutoService.loadAppModuleService()?.starRenameFansActivity(this, requireView().findViewById<AppCompatTextView>(R.id.tv_fans_group_name).text.toString())
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // observeForever is not tied to this fragment's lifecycle, so onDestroy has to remove the
        // same observer instance, which the lazy field keeps.
        fansGuardModel.fansOptions.observeForever(fansOptionsObserver)
        // A missing live id is sent as an empty string.
        fansGuardModel.loadFansOptions(LiveStudioParams2.liveId ?: "")

        // The image is loaded from LiveStudioParams2.roomTitle and cropped to a circle, falling
        // back to R.drawable.somebody on error.
        Glide.with(requireContext())
            .load(LiveStudioParams2.roomTitle)
            .apply(RequestOptions.circleCropTransform())
            .error(
                R.drawable.somebody
            ).into(requireView().findViewById<ImageView>(R.id.ic_anchor_logo))

        requireView().findViewById<AppCompatImageView>(R.id.fans_list_image).setOnClickListener { onFansListClick(it) }
        requireView().findViewById<AppCompatTextView>(R.id.tv_fans_member).setOnClickListener { onFansMemberClick(it) }
        requireView().findViewById<AppCompatTextView>(R.id.tv_fans_group_name).setOnClickListener { onGroupNameClick(it) }

        // The list is added through childFragmentManager into fragment_layout, so it lives and
        // ends with this fragment.
        val fansListFragment = FansListFragment(R.layout.live_studio_fragment_fans_list, false, { })
        childFragmentManager.beginTransaction()
            .add(R.id.fragment_layout, fansListFragment)
            .show(fansListFragment)
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        fansGuardModel.fansOptions.removeObserver(fansOptionsObserver)
    }

    inner class FansOptionsResponseObserver : Observer<FansOptionsResponse> {
        override fun onChanged(t: FansOptionsResponse) {

            requireView().findViewById<AppCompatTextView>(R.id.tv_month_exp).text = t.thisMonthExp.toString()
            requireView().findViewById<AppCompatTextView>(R.id.tv_month_rank).text = t.thisMonthRank.toString()
            requireView().findViewById<AppCompatTextView>(R.id.tv_fans_member).text = t.totalMembers.toString()
            requireView().findViewById<AppCompatTextView>(R.id.tv_fans_group_name).text = t.name ?: ""

            requireView().findViewById<AppCompatImageView>(R.id.ic_fans_level).setImageResource(LiveUtils.getFanLevelIcon(t.level))

            fid = t.fid

            t.memberList?.run {
                this.list?.run {
                    //amount最大显示三个头像
                    val memberList: ArrayList<String> = ArrayList<String>()
                    // At most three avatars are shown: with 5 members only indexes 0 to 2 are
                    // read, with 2 members both are, and an empty list adds nothing.
                    var amount = 3
                    if (this.size < amount) {
                        amount = this.size
                    }
                    if (amount > 0) {
                        for (i in 0 until amount) {
                            // A stealth member gets the marker "secret" instead of a logo URL.
                            if (this[i].stealth) {
                                //是否为隐藏的
                                memberList.add("secret")
                            } else {
                                // A null logo becomes an empty string, which keeps one entry for
                                // each member shown.
                                memberList.add(this[i].logoUrl ?: "")
                            }
                        }
                    }

                    // 反转头像顺序
                    memberList.reverse()
                    // After the reversal, members [a, b, c] reach the pile as [c, b, a]. A null
                    // memberList or list leaves the previous avatars in place.
                    requireView().findViewById<PileLayout>(R.id.guard_list).setViews(memberList)
                }
            }
        }
    }
}
