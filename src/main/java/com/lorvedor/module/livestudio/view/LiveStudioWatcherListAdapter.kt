/*
 * Binds each WatcherInfo to a row whose root view must be a WatcherHeadImageContainer; convert
 * casts the row's root to that type and passes the item to it.
 */
package com.lorvedor.module.livestudio.view

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.sdk.viewlibrary.interfaces.WatcherInfo

class LiveStudioWatcherListAdapter :
    BaseQuickAdapter<WatcherInfo, BaseViewHolder>(R.layout.item_live_studio_watcher_list) {

    override fun convert(holder: BaseViewHolder, item: WatcherInfo) {
        val headImageContainer = holder.itemView as WatcherHeadImageContainer
        headImageContainer.bindWatcher(item)
    }

}
