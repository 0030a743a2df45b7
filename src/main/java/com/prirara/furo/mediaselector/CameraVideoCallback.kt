/*
 * Passes the first item of a recorded video result, converted through MediaConverter, to the
 * listener; an empty or null list calls nothing, and so does cancel.
 */
package com.prirara.furo.mediaselector

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.prirara.furo.mediaselector.model.LocalMedia2

internal class CameraVideoCallback(
    private val listener: (LocalMedia2) -> Unit,
) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: MutableList<LocalMedia>?) {
        result?.firstOrNull()
            ?.let { listener(MediaConverter.toMediaItem(it)) }
    }

    override fun onCancel() {
    }
}
