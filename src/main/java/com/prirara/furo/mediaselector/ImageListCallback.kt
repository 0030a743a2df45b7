/*
 * Converts a gallery image selection to a LocalMedia2 list for the listener.
 */
package com.prirara.furo.mediaselector

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.prirara.furo.mediaselector.model.LocalMedia2

internal class ImageListCallback(
    private val listener: (ArrayList<LocalMedia2>?) -> Unit,
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>?) {
        val images = MediaConverter.toMediaItems(result)
        listener(images)
    }

    override fun onCancel() {
        // Null marks a cancel, because onResult always passes a list, which is empty when the
        // library gives null.
        listener(null)
    }
}
