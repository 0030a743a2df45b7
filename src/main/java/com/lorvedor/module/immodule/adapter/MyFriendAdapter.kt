/*
 * Binds each friend row, loading the avatar with Glide and showing a display name.
 */
package com.lorvedor.module.immodule.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.immodule.bean.GoodFriend
import com.rose.lily.R

/** The user's friends: round avatar and nickname. */
class MyFriendAdapter : BaseQuickAdapter<GoodFriend, BaseViewHolder>(R.layout.item_my_friend) {

    override fun convert(holder: BaseViewHolder, item: GoodFriend) {
        // Falls back to the account name only when the nickname is null. An empty nickname is
        // shown as it is.
        holder.setText(R.id.tv_friend_nickname, item.nickname ?: item.name)
        // Glide crops the avatar into a circle, and the request is tied to the adapter's context.
        Glide.with(context).load(item.avatar).apply(RequestOptions.circleCropTransform())
            .into(holder.getView<ImageView>(R.id.iv_friend_avatar))
    }
}
