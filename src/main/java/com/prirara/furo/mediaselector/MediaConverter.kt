/*
 * Maps the picture library's LocalMedia to the app's LocalMedia2, keeping one path plus width,
 * height, mime type and duration; the list form applies the same mapping item by item.
 */
package com.prirara.furo.mediaselector

import com.luck.picture.lib.entity.LocalMedia
import com.prirara.furo.mediaselector.model.LocalMedia2

object MediaConverter {
    /**
     * Every callback adapter goes through here. For example, an item with no androidQToPath and a
     * cutPath from cropping yields the cutPath even when path is also set. Fields such as id,
     * size, file name and compressPath are not carried over.
     */
    fun toMediaItem(localMedia: LocalMedia): LocalMedia2 {
        // dump of the media fields; the strings are built but not used
        "┃ localMedia.id = ${localMedia.id}"
        "┃ localMedia.path = ${localMedia.path}"
        "┃ localMedia.realPath = ${localMedia.realPath}"
        "┃ localMedia.originalPath = ${localMedia.originalPath}"
        "┃ localMedia.compressPath = ${localMedia.compressPath}"
        "┃ localMedia.cutPath = ${localMedia.cutPath}"
        "┃ localMedia.androidQToPath = ${localMedia.androidQToPath}"
        "┃ localMedia.duration = ${localMedia.duration}"
        "┃ localMedia.isChecked = ${localMedia.isChecked}"
        "┃ localMedia.isCut = ${localMedia.isCut}"
        "┃ localMedia.position = ${localMedia.position}"
        "┃ localMedia.num = ${localMedia.num}"
        "┃ localMedia.mimeType = ${localMedia.mimeType}"
        "┃ localMedia.chooseModel = ${localMedia.chooseModel}"
        "┃ localMedia.isCompressed = ${localMedia.isCompressed}"
        "┃ localMedia.width = ${localMedia.width}"
        "┃ localMedia.height = ${localMedia.height}"
        "┃ localMedia.size = ${localMedia.size}"
        "┃ localMedia.isOriginal = ${localMedia.isOriginal}"
        "┃ localMedia.fileName = ${localMedia.fileName}"
        "┃ localMedia.parentFolderName = ${localMedia.parentFolderName}"
        "┃ localMedia.orientation = ${localMedia.orientation}"
        "┃ localMedia.loadLongImageStatus = ${localMedia.loadLongImageStatus}"
        "┃ localMedia.isLongImage = ${localMedia.isLongImage}"
        "┃ localMedia.bucketId = ${localMedia.bucketId}"
        "┃ localMedia.isMaxSelectEnabledMask = ${localMedia.isMaxSelectEnabledMask}"
        // 优先返回 AndroidQToPath
        val path = localMedia.androidQToPath ?: localMedia.cutPath ?: localMedia.path ?: ""
        // The path falls back from androidQToPath to cutPath (the crop) to path to an empty string,
        // so LocalMedia2 never gets a null path. A missing mime type becomes image/jpeg, for videos
        // too.
        return LocalMedia2(
            path,
            localMedia.width,
            localMedia.height,
            localMedia.mimeType ?: "image/jpeg",
            localMedia.duration
        )
    }

    /**
     * A null list gives an empty ArrayList rather than null, so the list callbacks never forward
     * null from a result; input order is kept.
     */
    fun toMediaItems(localMedia: MutableList<LocalMedia>?): ArrayList<LocalMedia2> {
        val images = ArrayList<LocalMedia2>()
        localMedia?.forEach { images.add(toMediaItem(it)) }
        return images
    }
}
