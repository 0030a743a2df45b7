/*
 * Binds one personal image per grid cell: cover thumbnail and watch count, plus, on the owner's
 * own page, a status label and the watch-more view. For other viewers both of these are hidden.
 */
package com.qz.video.adapter_new

import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatCheckedTextView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.talteren.network.bean.PersonalImageEntity
import com.rose.lily.R

import com.brivatix.ui.view.ImageLoader

class UserPageImagesAdapter(private val mySelf: Boolean) : MyBaseQuickAdapter<PersonalImageEntity, BaseViewHolder>(R.layout.item_user_image_new_version, mutableListOf<PersonalImageEntity>()) {
    override fun convert(holder: BaseViewHolder, entity: PersonalImageEntity) {
        super.convert(holder, entity)
        val imageView = holder.getView<View>(R.id.iv_image_thumb) as ImageView
        val coverThumb = entity.coverThumb
        // A null coverThumb is passed to the loader as an empty string.
        ImageLoader.loadImage(imageView, coverThumb ?: "")
        holder.setText(R.id.image_watch_count, entity.watchCount.toString())
        val checkedTextView: CheckedTextView = holder.getView<AppCompatCheckedTextView>(R.id.image_checking)
        if (mySelf) {
            checkedTextView.visibility = View.VISIBLE
            holder.getView<View>(R.id.image_watch_more).visibility = View.VISIBLE
            // The show flag takes priority: a shown image is checked and gets its fixed text
            // whatever its auditStatus, and only unshown images are unchecked and labelled from
            // auditStatus 0, 1 or 2.
            if (entity.show) {
                checkedTextView.isChecked = true
                checkedTextView.text = "默认"
            } else {
                checkedTextView.isChecked = false
                if (entity.auditStatus == 0) {
                    checkedTextView.text = "审核中"
                } else if (entity.auditStatus == 1) {
                    checkedTextView.text = "已通过"
                } else if (entity.auditStatus == 2) {
                    checkedTextView.text = "未通过"
                }
            }
        } else {
            checkedTextView.visibility = View.GONE
            holder.getView<View>(R.id.image_watch_more).visibility = View.GONE
        }
    }

}
