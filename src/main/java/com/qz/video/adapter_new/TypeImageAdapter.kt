/*
 * Shows a grid of avatar entries. Type 0 items are images; every other type shows an add tile. At
 * most one item is marked at a time through selectedId, where -1 means none. toggleSelection and
 * clearSelection change selectedId and then redraw every row with notifyDataSetChanged. convert
 * reads selectedId to show the check mark and to decide whether the delete control appears, and
 * auditStatus picks the status text.
 */
package com.qz.video.adapter_new

import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.common.util.LogUtils
import com.qz.video.bean.TypeImageInfo
import com.rose.lily.R

import kotlin.jvm.JvmField

/**
 * 头像列表适配器
 */
class TypeImageAdapter(data: MutableList<TypeImageInfo>)
    : MyBaseQuickAdapter<TypeImageInfo, BaseViewHolder>(R.layout.item_tpye_img, data) {

    @JvmField
    var selectedId: Int = -1

    fun clearSelection() {
        selectedId = -1
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: TypeImageInfo) {
        LogUtils.debug("TypeImageAdapter", "type=$item")
        if (item.type == 0) {
            var url :String? = null
            item.avatarUrl?.let {
                url = if(!it.contains("http"))"file://$it" else it
            }
            LogUtils.debug("TypeImageAdapter", "url=$url")
            helper.getView<View>(R.id.layout).visibility = View.VISIBLE
            helper.getView<View>(R.id.add_layout).visibility = View.GONE
            Glide.with(helper.getView<ImageView>(R.id.img).context)
                    .load(url)
                    .into(helper.getView<ImageView>(R.id.img))
        } else {
            helper.getView<View>(R.id.layout).visibility = View.GONE
            helper.getView<View>(R.id.add_layout).visibility = View.VISIBLE
        }
        if (item.id == selectedId) {
            helper.getView<View>(R.id.ck).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.ck).visibility = View.GONE
        }
        helper.getView<View>(R.id.info).visibility = View.VISIBLE
        // Status 0 shows head_type_in and hides delete. Status 1 shows avatar_used only for the
        // active item, and hides delete when the item is active or selected. Any other status
        // shows head_type_no and allows delete.
        when (item.auditStatus) {
            0 -> {
                helper.setText(R.id.info, context.getString(R.string.head_type_in))
                helper.getView<View>(R.id.delete).visibility = View.GONE
            }
            1 -> {
                helper.getView<View>(R.id.info).visibility = if (item.active) View.VISIBLE else View.GONE
                helper.setText(R.id.info, context.getString(R.string.avatar_used))
                helper.getView<View>(R.id.delete).visibility = if (item.id == selectedId || item.active) View.GONE else View.VISIBLE
            }
            else -> {
                helper.setText(R.id.info, context.getString(R.string.head_type_no))
                helper.getView<View>(R.id.delete).visibility = View.VISIBLE
            }
        }
    }

    fun getSelectedId(): Int {
        return selectedId
    }

    fun hasAddItem(): Boolean {
        // True when at least one non-null entry has type 1, the add tile.
        return data.count {
            it != null && it.type == 1
        } > 0
    }

    fun toggleSelection(id: Int) {
        // Calling it with the current id clears the selection. With selectedId 5,
        // toggleSelection(5) gives -1 and toggleSelection(7) gives 7.
        selectedId = if (selectedId == id) {
            -1
        } else {
            id
        }
        notifyDataSetChanged()
    }
}
