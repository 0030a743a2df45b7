package com.brivatix.live.beauty.effect.core.v4

import android.content.Context
import java.io.File

/**
 * Paths of the beauty effect resources in the app's files folder: the effect models, the licence,
 * the composer (beauty and reshape) nodes, filters and stickers. Directory paths that names are
 * appended to end with a separator.
 */
class ResourceHelper(private val context: Context) {

    private val root: File
        get() = File(context.filesDir, "resource")

    val composePath: String
        get() = File(root, "ComposeMakeup.bundle/ComposeMakeup").path + File.separator

    val filterPath: String
        get() = File(root, "FilterResource.bundle/Filter").path + File.separator

    val modelDir: String
        get() = File(root, "ModelResource.bundle").path

    val licensePath: String
        get() = File(root, "LicenseBag.bundle/license.licbag").path

    fun getFilterPath(name: String): String = filterPath + name

    fun getStickerPath(name: String): String = File(root, "StickerResource.bundle").path + File.separator + name
}
