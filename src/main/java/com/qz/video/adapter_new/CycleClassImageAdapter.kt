/*
 * Shows a list of image URLs as rounded thumbnails, capped at three rows whatever the size of the
 * list.
 */
package com.qz.video.adapter_new

import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.tools.ScreenUtils
import com.rose.lily.R
import com.brivatix.ui.view.ImageLoader

class CycleClassImageAdapter(data:List<String>):MyBaseQuickAdapter<String?,BaseViewHolder>(R.layout.item_cycle_class_image,data) {

    // Shows at most three images
    override fun getItemCount(): Int {
        // Caps the count at three, so only positions 0 to 2 are ever bound and later URLs are
        // never displayed.
        return if(data.size<=3)data.size else 3
    }

    override fun convert(helper: BaseViewHolder, item: String?) {

        helper.run {
                    // A null URL is passed to the loader as an empty string.
                    ImageLoader
                    .loadRoundedImage(getView<ImageView>(R.id.iv_cycle),ScreenUtils.dip2px(context,5f),item ?: "")

        }

    }


}
