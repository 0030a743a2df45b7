/*
 * Drives a three-seat contributor ranking row. It starts filled with placeholder seats,
 * replaceData2 overwrites them in place with real ranking entries, and onBindViewHolder draws each
 * seat and decides what a tap does. A tap either reports a message through itemClickCallback or
 * asks the host, through getContributionSurpassInfoCallback, what it takes to pass that seat's
 * holder. The Boolean passed with a message is true when the tapping user is already on the board
 * and blocked, and false for an empty seat.
 */
package com.lorvedor.module.livestudio.adapter

import android.text.TextUtils
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingAdapter
import com.lorvedor.module.livestudio.adapter.base.BaseViewBindingViewHolder
import com.qz.video.mvp.bean.ContributorListBean
import com.qz.video.mvp.bean.ContributorUser
import com.qz.video.mvp.bean.LiveBean
import com.lorvedor.module.livestudio.bean.message.SurpassInfoEntity
import com.lorvedor.module.livestudio.databinding.ItemGrabSeat2Binding
import com.lorvedor.module.livestudio.uihelper.ResourceIdResolver
import com.lorvedor.module.livestudio.util.redirectIfGuest
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.extension.loadFrame
import com.lorvedor.sdk.viewlibrary.extension.loadImage

class GrabSeatAdapter(
    private val itemClickCallback: (ContributorListBean, SurpassInfoEntity?, String, Boolean) -> Unit,
    private val getContributionSurpassInfoCallback: (
        ContributorListBean
    ) -> Unit
) :
    BaseViewBindingAdapter<ContributorListBean, ItemGrabSeat2Binding>(
        placeholderSeats(),
        ItemGrabSeat2Binding::class.java
    ) {
    companion object {
        /**
         * 先保持占位
         */
        private fun placeholderSeats(): ArrayList<ContributorListBean> {
            // Builds seats with index 1 to 3 and value -1L, mostly empty or zero user fields and a
            // fixed display text. The click handler reads -1L as an empty seat, so a real entry
            // carrying -1L would also be treated as empty.
            val seatList = ArrayList<ContributorListBean>(3)
            repeat(3) {
                seatList.add(
                    ContributorListBean(
                        it + 1,
                        -1L,
                        true,
                        ContributorUser(
                            "", "", "", "虚位以待", 0, 0, 0, 0, 0, false,
                            LiveBean("", 0), 0, 0, 0
                        )
                    )
                )
            }

            return seatList
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewBindingViewHolder<ItemGrabSeat2Binding>,
        position: Int
    ) {
        val context = holder.context
        val item = data[position]

        // Only ranks 1 to 3 get a rank frame, and it is resolved by name at runtime, so index 2
        // looks up the drawable named ic_list2.
        if (item.index in 1..3) {
            val listFlagDrawableId =
                ResourceIdResolver.resolveDrawableId(context.resources, context, "ic_list${item.index}")
            holder.binding.itemGrabSeatHeadFrame.loadFrame(listFlagDrawableId)
        }

        // Stealth wins over a set logo, so a hidden user shows the mystery image even when logoUrl
        // is present. Only an empty logoUrl falls back to the seat default.
        val logoOrDefault = if (item.user.stealth) {
            R.drawable.ic_mystery_man
        } else if (!TextUtils.isEmpty(item.user.logoUrl)) {
            item.user.logoUrl
        } else {
            R.drawable.ic_default_grab_seat
        }

        holder.binding.itemGrabSeatHead.loadImage(logoOrDefault, R.drawable.somebody, R.drawable.somebody)

        holder.itemView.setOnClickListener {
            if (context.redirectIfGuest()) {
                return@setOnClickListener
            }

            val userName = UserSession.getUserName()
            //判断当前人是否上榜?
            var me: ContributorListBean? = null
            // Scans every seat without breaking, so if two seats carry the session user's name,
            // the later one becomes me.
            for (bean in data) {
                if (TextUtils.equals(userName, bean.user.name)) {
                    me = bean
                }
            }
            if (me != null) {
                //说明在榜上
                if (TextUtils.equals(item.user.name, userName)) {
                    //抢的位置是自己就不处理
                    itemClickCallback.invoke(item, null, "你已经在座位上", true)
                    return@setOnClickListener
                } else {
                    //如果抢的位置不是自己
                    if (me.index < item.index) {
                        //判断当前用户是否排名比抢占的人高
                        itemClickCallback.invoke(item, null, "你已经是榜单第${when (me.index) {
                            1 -> "一"
                            2 -> "二"
                            3 -> "三"
                            else -> ""
                        }}名了！", true)
                        return@setOnClickListener
                    }
                }
            }


            if (item.value == -1L) {
                //处理点击空位置的情况
                itemClickCallback.invoke(item, null, "送送礼物就能上座哦", false)
                return@setOnClickListener
            }
            // Reached for an occupied seat held by someone else, when the user is off the board or
            // ranked below that seat.
            getContributionSurpassInfoCallback.invoke(item)
        }
    }

    /**
     * Writes the new entries over the same positions, so seats past the end of a shorter list keep
     * their old content, and an empty list leaves everything untouched. The new list must be no
     * longer than data, since writing a missing index throws.
     */
    fun replaceData2(newDataList: List<ContributorListBean>) {
        if (newDataList.isEmpty()) {
            return
        }
        newDataList.forEachIndexed { index, newBean ->
            data[index] = newBean
        }
        notifyDataSetChanged()
    }
}
