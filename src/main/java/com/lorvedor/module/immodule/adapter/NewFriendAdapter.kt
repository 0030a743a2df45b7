package com.lorvedor.module.immodule.adapter

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.immodule.bean.InteractiveNotificationItemResponse
import com.rose.lily.R

/**
 * The "new friends" notifications: who followed me, with a follow-back box that is checked when I
 * follow them (isfollow not 0). A tap on the box is reported as a child click.
 */
class NewFriendAdapter :
    BaseQuickAdapter<InteractiveNotificationItemResponse, BaseViewHolder>(R.layout.item_message_follow) {

    init {
        addChildClickViewIds(R.id.msg_follow_cb)
    }

    override fun convert(holder: BaseViewHolder, item: InteractiveNotificationItemResponse) {
        holder.setText(R.id.msg_title_tv, item.content?.newFriendData?.name ?: "")
        holder.getView<CheckBox>(R.id.msg_follow_cb).isChecked = item.isfollow != 0
    }
}
