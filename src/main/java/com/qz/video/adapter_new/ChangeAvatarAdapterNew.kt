/*
 * Shows avatar choices with at most one selected, tracked by id in selectedId, where -1 means
 * none. Each change rebinds all rows so that only the matching row shows its check mark.
 */
package com.qz.video.adapter_new

import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qz.video.bean.TypeImageInfo
import com.rose.lily.R
import kotlin.jvm.JvmField

class ChangeAvatarAdapterNew(data: List<TypeImageInfo>) :
    MyBaseQuickAdapter<TypeImageInfo, BaseViewHolder>(
        R.layout.change_avatar_item,
        data
    ) {
    @JvmField
    var selectedId = -1

    override fun convert(helper: BaseViewHolder, item: TypeImageInfo) {
        Glide.with(helper.getView<View>(R.id.image).context)
            .load(item.avatarUrl)
            .into(helper.getView<ImageView>(R.id.image))
        if (item.id == selectedId) {
            helper.getView<View>(R.id.check)
                .setVisibility(View.VISIBLE)
        } else {
            helper.getView<View>(R.id.check)
                .setVisibility(View.GONE)
        }
    }

    fun clearSelection() {
        selectedId = -1
        notifyDataSetChanged()
    }

    fun getCheckedId(): Int {
        return selectedId
    }

    /**
     * Toggling the selected id clears it, and any other id replaces it: with 5 selected, toggle(5)
     * gives -1 and toggle(3) gives 3.
     */
    fun toggleSelectedId(id: Int) {
        selectedId = if (this.selectedId == id) {
            -1
        } else {
            id
        }
        notifyDataSetChanged()
    }
}
