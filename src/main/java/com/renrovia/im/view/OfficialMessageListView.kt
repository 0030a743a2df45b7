/*
 * Shows a vertical list of message groups loaded from MessageCenterRepository, each row with a
 * title and an icon that Glide loads. The host calls onParentCreate and onParentResume to reload
 * and onParentDestroy to drop an unfinished load. Each load disposes of the one before it, so a
 * late reply from an older request never overwrites a newer list. A tap looks up the group at the
 * tapped adapter position and passes it to the listener, if one is set.
 */
package com.renrovia.im.view

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.rose.lily.R
import com.talteren.network.bean.message.MessageCenterGroupItemEntity
import com.talteren.network.repository.MessageCenterRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The official message groups (secretary, new friends, trends ...) shown above the chat list.
 * They are loaded when the parent is created and again on each resume; a tap goes to the
 * listener set with [setOfficialMessageItemClickListener].
 *
 * @param useInLiveStudio true inside the live room's chat dialog.
 */
@SuppressLint("ViewConstructor")
class OfficialMessageListView(context: Context, val useInLiveStudio: Boolean) : RecyclerView(context) {

    private var itemClickListener: GroupItemListener? = null
    /**
     * The load in flight; disposing of it keeps its reply from reaching the adapter.
     */
    private var disposable: Disposable? = null

    private val groupAdapter = object :
        BaseQuickAdapter<MessageCenterGroupItemEntity, BaseViewHolder>(R.layout.item_message_group) {
        override fun convert(holder: BaseViewHolder, item: MessageCenterGroupItemEntity) {
            // A null title becomes empty text, so a reused row does not keep the previous group's
            // title.
            holder.setText(R.id.msg_title_tv, item.title ?: "")
            Glide.with(holder.itemView).load(item.icon).into(holder.getView<ImageView>(R.id.msg_logo_iv))
        }
    }

    init {
        // Height wraps the rows, so the view takes only the space its groups need.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutManager = LinearLayoutManager(context)
        adapter = groupAdapter
        groupAdapter.setOnItemClickListener { _, _, position ->
            itemClickListener?.onGroupItemClick(groupAdapter.getItem(position))
        }
    }

    fun setOfficialMessageItemClickListener(listener: GroupItemListener?) {
        itemClickListener = listener
    }

    fun onParentCreate() {
        loadGroups()
    }

    fun onParentResume() {
        loadGroups()
    }

    fun onParentDestroy() {
        disposable?.dispose()
    }

    private fun loadGroups() {
        disposable?.dispose()
        disposable = MessageCenterRepository.getMessageGroups()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ groupAdapter.setList(it.groups) }, { it.printStackTrace() })
    }
}
