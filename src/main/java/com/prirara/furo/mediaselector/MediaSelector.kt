/*
 * Opens the picture library's gallery or camera for images or videos and delivers the results as
 * LocalMedia2. Each public picker starts from buildPictureModel's shared settings, adds its own
 * options, and ends with forResult and one of the callback adapters, which convert items through
 * MediaConverter. resolveFilePath stands apart and turns a content URI string into a file path
 * through the media store.
 */
package com.prirara.furo.mediaselector

import com.qz.video.utils.ImageEngineFactory
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.prirara.furo.mediaselector.model.LocalMedia2

object MediaSelector {

    /**
     * Chooses whether buildPictureModel opens the gallery picker or the camera.
     */
    enum class SelectorOpenMode {
        GALLERY, CAMERA
    }

    /**
     * Common base for every picker: portrait orientation, a four-column grid, the app's image
     * engine, WeChat style, and Android Q path transform, whose androidQToPath MediaConverter
     * prefers when present.
     */
    private fun buildPictureModel(
        activity: Activity?,
        openMode: SelectorOpenMode,
        mimeType: Int
    ): PictureSelectionModel {
        val model = PictureSelector.create(activity)
        val pictureSelectionModel = when (openMode) {
            SelectorOpenMode.GALLERY -> model.openGallery(mimeType)
            SelectorOpenMode.CAMERA -> model.openCamera(mimeType)
        }
        return pictureSelectionModel
            .imageEngine(ImageEngineFactory.create())
            .isWeChatStyle(true)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .isAndroidQTransform(true)
            .imageSpanCount(4)
            .isMaxSelectEnabledMask(true)
            .isAutomaticTitleRecyclerTop(true)
    }

    /** not support SAF */
    fun resolveFilePath(context: Context, content: String): String? {
        // The check is a substring test, so a plain file path such as /sdcard/a.jpg comes back
        // unchanged.
        if (!content.contains("content")) return content

        val uri = Uri.parse(content)
        var projection = arrayOf(MediaStore.Images.Media.DATA)
        var cursor: Cursor? = null
        try {
            // The query may return null, and that path ends in a null result through the
            // moveToFirst check.
            cursor = context.contentResolver.query(uri, projection, null, null, null)
            val storyIndex = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            // An empty cursor also gives null; otherwise the DATA value of the first row is
            // returned.
            if (cursor?.moveToFirst() != true) return null
            return storyIndex?.let { cursor?.getString(it) }
        } finally {
            // Closes the cursor on every exit, including the early returns and an exception from
            // getColumnIndexOrThrow.
            cursor?.close()
        }
    }

    /**
     * Compresses with minimumCompressSize 100 in synchronous mode and does no cropping;
     * ImageListCallback reports a cancel as null.
     */
    fun selectImages(
        activity: Activity,
        maxSelectNum: Int,
        isShowCameraResId: Boolean,
        isPreviewImage: Boolean,
        listener: (ArrayList<LocalMedia2>?) -> Unit
    ) {
        // Counts at or below PictureConfig.SINGLE choose single mode, and larger counts choose
        // multiple mode; maxSelectNum is passed on only in multiple mode.
        val selectionMode =
            if (PictureConfig.SINGLE >= maxSelectNum) PictureConfig.SINGLE else PictureConfig.MULTIPLE
        buildPictureModel(activity, SelectorOpenMode.GALLERY, PictureMimeType.ofImage()).also {
            if (selectionMode == PictureConfig.MULTIPLE) {
                it.maxSelectNum(maxSelectNum)
            }
        }.selectionMode(selectionMode)
            .isPreviewImage(isPreviewImage)
            .isSingleDirectReturn(isPreviewImage.not())
            .isCamera(isShowCameraResId)
            .isCompress(true) // 是否压缩图片
            .isEnableCrop(false)// 是否裁剪
            .minimumCompressSize(100)
            .synOrAsy(false)
            .forResult(ImageListCallback(listener))
    }

    /**
     * Uses the same single or multiple logic as selectImages, with free-style cropping on and no
     * minimum compress size or sync setting; a cancel is silent.
     */
    fun selectCroppedImages(
        activity: Activity,
        maxSelectNum: Int,
        isShowCameraResId: Boolean,
        isPreviewImage: Boolean,
        listener: (ArrayList<LocalMedia2>?) -> Unit
    ) {
        val selectionMode =
            if (PictureConfig.SINGLE >= maxSelectNum) PictureConfig.SINGLE else PictureConfig.MULTIPLE
        buildPictureModel(activity, SelectorOpenMode.GALLERY, PictureMimeType.ofImage()).also {
            if (selectionMode == PictureConfig.MULTIPLE) {
                it.maxSelectNum(maxSelectNum)
            }
        }.selectionMode(selectionMode)
            .isPreviewImage(isPreviewImage)
            .isSingleDirectReturn(isPreviewImage.not())
            .isCamera(isShowCameraResId)
            .isCompress(true)
            .isEnableCrop(true)
            .freeStyleCropEnabled(true)
            .forResult(CroppedImageListCallback(listener))
    }

    /**
     * Always single selection within the given second bounds; VideoResultCallback reports only the
     * first item.
     */
    fun selectVideos(
        activity: Activity,
        videoMinSecond: Int,
        videoMaxSecond: Int,
        isShowCameraResId: Boolean,
        isPreviewVideo: Boolean,
        listener: (LocalMedia2) -> Unit
    ) {
        buildPictureModel(activity, SelectorOpenMode.GALLERY, PictureMimeType.ofVideo())
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(isPreviewVideo.not())
            .isCamera(isShowCameraResId)
            .videoMinSecond(videoMinSecond)
            .videoMaxSecond(videoMaxSecond)
            .isPreviewVideo(isPreviewVideo)
            .forResult(VideoResultCallback(listener))
    }

    /**
     * Opens the camera directly with the same compression settings as selectImages and no
     * cropping.
     */
    fun takePhoto(activity: Activity, listener: (LocalMedia2) -> Unit) {
        buildPictureModel(activity, SelectorOpenMode.CAMERA, PictureMimeType.ofImage())
            .isEnableCrop(false)// 是否裁剪
            .isCompress(true) // 是否压缩图片
            .minimumCompressSize(100)
            .synOrAsy(false)
            .forResult(CameraImageCallback(listener))
    }

    /**
     * Records within the given duration bounds; CameraVideoCallback reports the first item and
     * ignores a cancel.
     */
    fun recordVideo(
        activity: Activity,
        videoMinSecond: Int,
        videoMaxSecond: Int,
        isPreviewVideo: Boolean,
        listener: (LocalMedia2) -> Unit
    ) {
        buildPictureModel(activity, SelectorOpenMode.CAMERA, PictureMimeType.ofVideo())
            .videoMinSecond(videoMinSecond)
            .videoMaxSecond(videoMaxSecond)
            .isPreviewVideo(isPreviewVideo)
            .forResult(CameraVideoCallback(listener))
    }
}
