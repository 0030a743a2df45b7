package com.qz.video.adapter_new.youshou

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.talteren.network.bean.PersonalListEntity
import com.github.mzule.activityrouter.router.Routers
import com.qz.video.activity.CashInActivityEx
import com.qz.video.activity.FreeFlowWebViewActivity
import com.qz.video.activity.NobleCenterActivity
import com.qz.video.activity_new.MyFansGroupActivity
import com.qz.video.activity_new.activity.message.InviteFriendsActivity
import com.qz.video.activity_new.activity.message.UserGuardActivity
import com.qz.video.activity_new.activity.profit.MyProfitNewActivity
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter
import com.qz.video.adapter.base_adapter.ItemViewDelegate
import com.qz.video.im.ChatRoomListActivity
import com.qz.video.utils.EventTracker
import com.qz.video.utils.DialogUtils
import com.qz.video.utils.JumpUtils
import app.chat.invite.AppPreferences
import com.rose.lily.R

class PersonalOptionAdapter(context: Context, private val fragment: Fragment) :
    CommonBaseRvAdapter<PersonalListEntity>(context) {

    /**
     * The checks run in a fixed order and the first match wins: title for message, fans group and
     * VIP; url for cash-in and profit; title for free flow; type 100 or 101; then the url prefix.
     * An entry that matches none and has a null url or another prefix does nothing.
     */
    private fun handleItemClick(model: PersonalListEntity) {
        val url = model.getUrl()
        val title = model.getTitle()
        val redirect = model.getRedirect()
        val isShare = model.isIs_share()
        // TextUtils.equals returns false when only one side is null, so a null title falls through
        // to the next check instead of throwing.
        if (TextUtils.equals(
                title,
                context.getString(R.string.tab_title_message)
            )
        ) {
            // 消息中心
            context.startActivity(Intent(context, ChatRoomListActivity::class.java))
        } else if (TextUtils.equals(title, context.getString(R.string.fans_group))) {
            // 粉丝团
            context.startActivity(Intent(context, MyFansGroupActivity::class.java))
        } else if (TextUtils.equals(title, context.getString(R.string.vip_center))) {
            // VIP中心
            context.startActivity(Intent(context, NobleCenterActivity::class.java))
        } else if (TextUtils.equals(model.url, context.getString(R.string.e_coin_cash_in))) {
            EventTracker.onEvent("nav_left_cach_in")
            context.startActivity(Intent(context, CashInActivityEx::class.java))
        } else if (TextUtils.equals(model.url, context.getString(R.string.my_profit))) {
            EventTracker.onEvent("nav_left_profile")
            // 我的收益
            context.startActivity(Intent(context, MyProfitNewActivity::class.java))
        } else if (TextUtils.equals(model.title, context.getString(R.string.free_flow))) {
            // 免流量
            val intent = Intent(context, FreeFlowWebViewActivity::class.java)
            intent.putExtra("extra_free_flow_url", model.url)
            // Starting through the fragment with request code 7021 delivers the result to that
            // fragment's onActivityResult; the free-flow url travels as extra_free_flow_url.
            fragment.startActivityForResult(intent, 7021)
        } else if (model.type == 100) {
            // 守护
            context.startActivity(Intent(context, UserGuardActivity::class.java))
        } else if (model.type == 101) {
            // 邀请好友
            EventTracker.onEvent("message_friends_search_btn")
            context.startActivity(Intent(context, InviteFriendsActivity::class.java))
        } else {
            // 加载内链
            if (url != null && url.startsWith("oupai://")) {
                val intent =
                    Routers.resolve(context, url)
                intent.putExtra("extra_title", title)
                context.startActivity(intent)
            } else if (url != null && (url.startsWith("http") || url.startsWith("https") || url.startsWith(
                    "www.")
            )
            ) {
                // 加载外链
                if (TextUtils.equals(
                        AppPreferences.getInstance().getString("key_param_phone_bind"),
                        "0"
                    ) && TextUtils.equals(
                        title, context
                            .getString(R.string.attestation_name)
                    )
                ) {
                    // This dialog opens only when the stored key_param_phone_bind value equals "0"
                    // and the title is the attestation entry; it receives the fragment's activity,
                    // 111 and the url.
                    DialogUtils.showBindPhoneDialog(
                        fragment.requireActivity(),
                        111,
                        url
                    )
                } else {
                    // Every other web link goes through JumpUtils with the url, the entry's
                    // is_share flag, type 14 and the title.
                    JumpUtils.jump(
                        context,
                        JumpUtils.JumpBuilder.create()
                            .setUrl(
                                url
                            ).setShare(isShare)
                            .setType(14)
                            .setTitle(title)
                    )
                }
            }
        }
    }

    /**
     * The position is ignored, so every row gets a delegate with the same layout and binding.
     */
    override fun createItemDelegate(position: Int): ItemViewDelegate<PersonalListEntity> {
        return object : ItemViewDelegate<PersonalListEntity> {
            override fun getLayoutId(): Int {
                return R.layout.layout_youshou_home_mine_custom_option_item
            }

            override fun bindData(
                holder: CommonBaseRVHolder<PersonalListEntity>?,
                t: PersonalListEntity?,
                position: Int
            ) {
                // A null item binds nothing and sets no click listener.
                if (null == t) {
                    return
                }
                holder?.setImageUrl(R.id.iv_icon, t.getThumb());
                holder?.setText(R.id.tv_name, t.getTitle())
                if (TextUtils.equals(
                        t.getTitle(),
                        context.getString(R.string.tab_title_message)
                    )
                ) {
                    // Both branches set the dot on every bind, so a recycled row never keeps
                    // another entry's dot; for example, 3 unread on the message entry shows it and
                    // 0 hides it.
                    if (t.getUnRead() > 0) {
                        holder?.setVisibility(
                            R.id.view_shape,
                            View.VISIBLE
                        );
                    } else {
                        holder?.setVisibility(R.id.view_shape, View.GONE)
                    }
                } else {
                    holder?.setVisibility(R.id.view_shape, View.GONE)
                }
                // The listener captures this bind's item and replaces any listener left on a
                // recycled row.
                holder?.itemView?.setOnClickListener(View.OnClickListener { v: View? ->
                    handleItemClick(
                        t
                    )
                })
            }

            /**
             * Nothing is released when a row is recycled.
             */
            override fun recycleView(holder: CommonBaseRVHolder<PersonalListEntity>?) {

            }
        }
    }
}
