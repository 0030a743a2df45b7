/*
 * Converts every item of a cropped image selection to LocalMedia2 and passes the list on; a null
 * result arrives as an empty list, and cancelling calls nothing.
 */
package com.prirara.furo.mediaselector

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.prirara.furo.mediaselector.model.LocalMedia2

internal class CroppedImageListCallback(
    private val listener: (ArrayList<LocalMedia2>?) -> Unit,
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>?) {
        val images = MediaConverter.toMediaItems(result)
        listener(images)
    }

    override fun onCancel() {
    }
}
