/*
 * Wraps an effects RenderManager for a live-stream camera and keeps each beauty, reshape, filter
 * and sticker setting both applied to the renderer and stored through ByteDanceBeautyConfig. Each
 * public update method writes the new value to the config first and then pushes it to the
 * renderer, so later reads of the config match what is being rendered. initDefaultArgs replays the
 * stored state in a fixed order: it rebuilds the saved node set from stored intensities, loads the
 * composer packages, pushes each node's value, and then restores the sticker and the filter. The
 * list getters build fresh UI lists from the same config, and getFilters and getStickers scan
 * resource directories on disk to find what is available.
 */
package com.brivatix.live.beauty

import app.res.EVLiveClient
import com.bytedance.labcv.effectsdk.BytedEffectConstants
import com.bytedance.labcv.effectsdk.RenderManager
import com.brivatix.live.beauty.bean.BeautyByteDanceEntity
import com.brivatix.live.beauty.bean.FilterEntity
import com.brivatix.live.beauty.bean.StickerEntity
import com.brivatix.live.beauty.effect.core.v4.ResourceHelper
import com.brivatix.live.beauty.effect.model.ComposerNode
import com.brivatix.live.beauty.enums.ComposeNodeType
import com.brivatix.live.beauty.util.ByteDanceBeautyConfig
import com.brivatix.live.util.DebugLogger
import com.rose.lily.R
import java.io.File

/**
 * Each instance owns its own render manager and resource helper; subclasses reach both through the
 * protected fields and restore the renderer state by calling initDefaultArgs.
 */
open class BaseByteDanceBeauty {

    /**
     * Every renderer change made in this class, for composer nodes, stickers and filters alike,
     * goes through this single instance, so all of them act on one render state.
     */
    protected val mRenderManager = RenderManager()

    /**
     * Resolved from the EVLiveClient context when the object is constructed.
     */
    protected val mResourceHelper = ResourceHelper(EVLiveClient.getContext())

    /**
     * Only initDefaultSetComposerNode fills this set and only initDefaultArgs reads it; as a
     * HashSet it does not iterate in insertion order, so nodes are replayed to the renderer in no
     * fixed sequence.
     */
    private val mSavedComposerNodes = HashSet<ComposerNode>()

    /**
     * Copies id, node and key from the enum constant and takes the value from the intensity
     * currently stored in the config, so the node carries the last value passed to
     * updateComposeNode(type, value) for that type.
     */
    private fun getSavedComposerNode(composeNodeType: ComposeNodeType): ComposerNode {
        return ComposerNode(
            composeNodeType.id,
            composeNodeType.node,
            composeNodeType.key,
            ByteDanceBeautyConfig.getBeautyIntensity(composeNodeType)
        )
    }

    /**
     * Loads the three composer packages into the renderer by full path; the result is true only
     * when setComposerNodes returns 0.
     */
    private fun initComposeNodes(): Boolean {
        val beautynodeList = arrayOf("beauty_Android_live", "reshape_live", "beauty_4Items")
        val path = mResourceHelper.composePath
        val nodes = arrayOfNulls<String>(beautynodeList.size)
        // Each entry is composePath with the package name appended directly and no separator
        // added, so index 1 becomes composePath followed by reshape_live.
        for (i in nodes.indices) {
            nodes[i] = path + beautynodeList[i]
        }
        // 0 means the nodes were set successfully
        return mRenderManager.setComposerNodes(nodes) == 0
    }

    /**
     * Rebuilds the saved node set from scratch with 3 beauty nodes, 16 reshape nodes and 6
     * micro-reshape nodes, 25 in all, the same types that the two list getters expose.
     */
    private fun initDefaultSetComposerNode() {
        mSavedComposerNodes.run {
            // Clearing first means a repeated call starts from an empty set instead of mixing in
            // nodes built during an earlier call with older intensities.
            clear()

            // 美颜
            add(getSavedComposerNode(ComposeNodeType.SMOOTH))
            add(getSavedComposerNode(ComposeNodeType.WHITEN))
            add(getSavedComposerNode(ComposeNodeType.SHARPEN))

            // 美型
            add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_OVERALL))
            add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_CUT_FACE))
            add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_FACE))
            add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_EYE))
            add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_ROTATE_EYE))
            add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_ZOOM_CHEEKBONE))
            add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_ZOOM_JAWBONE))
            add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_NOSE))
            add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_MOV_NOSE))
            add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_CHIN))
            add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_FOREHEAD))
            add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_ZOOM_MOUTH))
            add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_MOUTH_CORNER))
            add(getSavedComposerNode(ComposeNodeType.INTERNAL_EYE_SPACING))
            add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_EYE_MOVE))
            add(getSavedComposerNode(ComposeNodeType.INTERNAL_DEFORM_MOV_MOUTH))

            // 微整形
            add(getSavedComposerNode(ComposeNodeType.BEF_BEAUTY_BRIGHTEN_EYE))
            add(getSavedComposerNode(ComposeNodeType.BEF_BEAUTY_REMOVE_POUCH))
            add(getSavedComposerNode(ComposeNodeType.BEF_BEAUTY_SMILES_FOLDS))
            add(getSavedComposerNode(ComposeNodeType.BEF_BEAUTY_WHITEN_TEETH))
            add(getSavedComposerNode(ComposeNodeType.BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE))
            add(getSavedComposerNode(ComposeNodeType.BEF_BEAUTY_EYE_PLUMP))
        }

    }

    /**
     * Pushes one node's key and value to the renderer, addressing the package as composePath plus
     * the node's package name; the return code of updateComposerNodes is only written to the log.
     */
    private fun updateComposeNode(composerNode: ComposerNode) {
        val path = mResourceHelper.composePath + composerNode.node
        val updateComposerNodes =
            mRenderManager.updateComposerNodes(path, composerNode.key, composerNode.value)

        DebugLogger.logError(
            TAG,
            "updateComposeNode path = $path  composerNode.key = ${composerNode.key}  composerNode.value = ${composerNode.value}  updateComposerNodes = $updateComposerNodes"
        )
    }

    /**
     * 美颜
     */
    fun getBeautyComposeNodes1(): ArrayList<BeautyByteDanceEntity> {
        // Each call builds a new list from the current config intensities, so it reflects any
        // update made since the last call; each entry pairs a normal and a checked drawable with
        // the enum's title.
        val list = ArrayList<BeautyByteDanceEntity>()

        // 磨皮
        with(ComposeNodeType.SMOOTH) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_smooth_normal,
                    R.drawable.ic_bd_beauty_smooth_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 美白
        with(ComposeNodeType.WHITEN) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_whiten_normal,
                    R.drawable.ic_bd_beauty_whiten_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 锐化
        with(ComposeNodeType.SHARPEN) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_sharpen_normal,
                    R.drawable.ic_bd_beauty_sharpen_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // The list always holds exactly these three entries in this order: smooth, whiten,
        // sharpen.
        return list
    }

    /**
     * 美型、微整形
     */
    fun getBeautyComposeNodes2(): ArrayList<BeautyByteDanceEntity> {
        // Same pattern as getBeautyComposeNodes1 over 22 types: the 16 reshape types followed by
        // the 6 micro-reshape types, matching those added by initDefaultSetComposerNode.
        val list = ArrayList<BeautyByteDanceEntity>()

        // 整体
        with(ComposeNodeType.INTERNAL_DEFORM_OVERALL) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_internal_deform_overall_normal,
                    R.drawable.ic_bd_beauty_internal_deform_overall_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 瘦脸
        with(ComposeNodeType.INTERNAL_DEFORM_CUT_FACE) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_internal_deform_cut_face_normal,
                    R.drawable.ic_bd_beauty_internal_deform_cut_face_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 脸型
        with(ComposeNodeType.INTERNAL_DEFORM_FACE) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_internal_deform_face_normal,
                    R.drawable.ic_bd_beauty_internal_deform_face_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 大眼
        with(ComposeNodeType.INTERNAL_DEFORM_EYE) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_internal_deform_eye_normal,
                    R.drawable.ic_bd_beauty_internal_deform_eye_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 眼睛角度
        with(ComposeNodeType.INTERNAL_DEFORM_ROTATE_EYE) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_internal_deform_rotate_eye_normal,
                    R.drawable.ic_bd_beauty_internal_deform_rotate_eye_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 瘦颧骨
        with(ComposeNodeType.INTERNAL_DEFORM_ZOOM_CHEEKBONE) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_internal_deform_zoom_cheekbone_normal,
                    R.drawable.ic_bd_beauty_internal_deform_zoom_cheekbone_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 瘦下颌骨
        with(ComposeNodeType.INTERNAL_DEFORM_ZOOM_JAWBONE) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_internal_deform_zoom_jawbone_normal,
                    R.drawable.ic_bd_beauty_internal_deform_zoom_jawbone_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 鼻子
        with(ComposeNodeType.INTERNAL_DEFORM_NOSE) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_internal_deform_nose_normal,
                    R.drawable.ic_bd_beauty_internal_deform_nose_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 鼻子位置
        with(ComposeNodeType.INTERNAL_DEFORM_MOV_NOSE) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_internal_deform_mov_nose_normal,
                    R.drawable.ic_bd_beauty_internal_deform_mov_nose_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 下巴
        with(ComposeNodeType.INTERNAL_DEFORM_CHIN) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_internal_deform_chin_normal,
                    R.drawable.ic_bd_beauty_internal_deform_chin_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 额头
        with(ComposeNodeType.INTERNAL_DEFORM_FOREHEAD) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_internal_deform_forehead_normal,
                    R.drawable.ic_bd_beauty_internal_deform_forehead_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 嘴型
        with(ComposeNodeType.INTERNAL_DEFORM_ZOOM_MOUTH) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_internal_deform_zoom_mouth_normal,
                    R.drawable.ic_bd_beauty_internal_deform_zoom_mouth_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 嘴角
        with(ComposeNodeType.INTERNAL_DEFORM_MOUTH_CORNER) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_internal_deform_mouth_corner_normal,
                    R.drawable.ic_bd_beauty_internal_deform_mouth_corner_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 眼间距
        with(ComposeNodeType.INTERNAL_EYE_SPACING) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_internal_eye_spacing_normal,
                    R.drawable.ic_bd_beauty_internal_eye_spacing_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 眼睛位置
        with(ComposeNodeType.INTERNAL_DEFORM_EYE_MOVE) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_internal_deform_eye_move_normal,
                    R.drawable.ic_bd_beauty_internal_deform_eye_move_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 嘴巴位置
        with(ComposeNodeType.INTERNAL_DEFORM_MOV_MOUTH) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_internal_deform_mov_mouth_normal,
                    R.drawable.ic_bd_beauty_internal_deform_mov_mouth_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 亮眼
        with(ComposeNodeType.BEF_BEAUTY_BRIGHTEN_EYE) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_bef_beauty_brighten_eye_normal,
                    R.drawable.ic_bd_beauty_bef_beauty_brighten_eye_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 去眼袋
        with(ComposeNodeType.BEF_BEAUTY_REMOVE_POUCH) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_bef_beauty_remove_pouch_normal,
                    R.drawable.ic_bd_beauty_bef_beauty_remove_pouch_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 法令纹
        with(ComposeNodeType.BEF_BEAUTY_SMILES_FOLDS) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_bef_beauty_smiles_folds_normal,
                    R.drawable.ic_bd_beauty_bef_beauty_smiles_folds_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 白牙
        with(ComposeNodeType.BEF_BEAUTY_WHITEN_TEETH) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_bef_beauty_whiten_teeth_normal,
                    R.drawable.ic_bd_beauty_bef_beauty_whiten_teeth_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 双眼皮
        with(ComposeNodeType.BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_bef_beauty_eye_single_to_double_normal,
                    R.drawable.ic_bd_beauty_bef_beauty_eye_single_to_double_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // 眼睛饱满度
        with(ComposeNodeType.BEF_BEAUTY_EYE_PLUMP) {
            list.add(
                BeautyByteDanceEntity(
                    R.drawable.ic_bd_beauty_bef_beauty_eye_plump_normal,
                    R.drawable.ic_bd_beauty_bef_beauty_eye_plump_checked,
                    title,
                    ByteDanceBeautyConfig.getBeautyIntensity(this),
                    this
                )
            )
        }

        // Entries come back in the same order as the types are added in
        // initDefaultSetComposerNode.
        return list
    }

    /**
     * Returns a new list with one FilterEntity per subdirectory of the filter root; plain files
     * are skipped, and when listFiles returns null, for a missing root or an I/O error, the lambda
     * never runs and the list stays empty.
     */
    fun getFilters() = ArrayList<FilterEntity>().apply {
        // 获取filter资源目录
        val filterPath = mResourceHelper.filterPath

        DebugLogger.logError(TAG, "filterPath = $filterPath")

        // apply returns the File itself rather than the listing, so filterFile is the root
        // directory and the last log prints its path; the array from listFiles is thrown away and
        // the filter lambda acts only as a loop over the entries.
        val filterFile = File(filterPath).apply {
            listFiles { dir, name ->
                DebugLogger.logError(TAG, "listFiles isDirectory = $isDirectory  name = $name")

                // A directory whose name matches neither case below keeps the default icon and a
                // null title.
                var imageId = R.drawable.ic_bd_beauty_filter_normal
                var title: String? = null
                // The isDirectory in the log above belongs to the apply receiver, the filter root,
                // so each entry is checked here through File(dir, name).
                if (File(dir, name).isDirectory) {
                    when (name) {
                        // 清透
                        "Filter_01_38" -> {
                            imageId = R.drawable.ic_bd_beauty_filter_qingtou
                            title = "清透"
                        }

                        // 柔白
                        "Filter_02_14" -> {
                            imageId = R.drawable.ic_bd_beauty_filter_roubai
                            title = "柔白"
                        }
                    }

                    // The stored path is built through the resource helper from the directory
                    // name, and the checked flag below is true only when this string equals the
                    // stored filter path exactly.
                    val path = mResourceHelper.getFilterPath(name)

                    val checked = (path == ByteDanceBeautyConfig.getFilterPath())

                    // The intensity is looked up by this path, so each filter keeps its own stored
                    // value and a filter never given one gets whatever the config returns for an
                    // unknown path.
                    val filterIntensity = ByteDanceBeautyConfig.getFilterIntensity(path)

                    add(
                        FilterEntity(
                            checked,
                            path,
                            title,
                            R.drawable.ic_bd_beauty_filter_normal,
                            imageId,
                            filterIntensity
                        )
                    )
                }
                // The return value only decides what goes into the discarded array; listFiles
                // visits every entry either way, in the order the file system returns them.
                true
            }
        }

        DebugLogger.logError(TAG, "filterFile = $filterFile")
    }

    /**
     * Mirrors getFilters over the stickers subdirectory: one StickerEntity per subdirectory, a
     * null icon and null title for names not matched below, and an empty list when the directory
     * cannot be listed.
     */
    fun getStickers() = ArrayList<StickerEntity>().apply {
        // 获取sticker资源目录
        val stickerPath = mResourceHelper.getStickerPath("stickers")

        DebugLogger.logError(TAG, "stickerPath = $stickerPath")

        val stickerFile = File(stickerPath).apply {
            listFiles { dir, name ->
                DebugLogger.logError(TAG, "listFiles isDirectory = $isDirectory  name = $name")

                if (File(dir, name).isDirectory) {
                    var imageId: Int? = null
                    var title: String? = null
                    when (name) {
                        "zhutouzhuer" -> {
                            imageId = R.drawable.icon_zhutouzhuer
                            title = "猪头猪耳"
                        }

                        "heimaoyanjing" -> {
                            imageId = R.drawable.icon_heimaoyanjing
                            title = "黑猫眼镜"
                        }

                        "leisituer" -> {
                            imageId = R.drawable.icon_leisituer
                            title = "蕾丝兔耳"
                        }

                        "wochaotian" -> {
                            imageId = R.drawable.icon_wochaotian
                            title = "我超甜"
                        }

                        "jijiantuer" -> {
                            imageId = R.drawable.icon_jijiantuer
                            title = "极简兔耳"
                        }
                    }

                    // The entry path goes through the same helper as the root, with the directory
                    // name after the stickers prefix, so a directory named heimaoyanjing yields
                    // getStickerPath of stickers/heimaoyanjing.
                    val path = mResourceHelper.getStickerPath(String.format("stickers/%s", name))

                    // Only the sticker whose path equals the stored one exactly is marked checked;
                    // when the stored path is null, none are.
                    val checked = path == ByteDanceBeautyConfig.getStickerPath()

                    add(StickerEntity(checked, path, title, imageId))
                }
                // As in getFilters, the returned flag only fills the discarded array and does not
                // stop or shorten the scan.
                true
            }
        }

        // stickerFile is the stickers root itself, since apply returns its receiver.
        DebugLogger.logError(TAG, "stickerFile = $stickerFile")
    }

    /**
     * Restores the whole renderer state from the config: the saved set is rebuilt first so it
     * carries current intensities, and the package set is loaded before any per-node value is
     * pushed into it.
     */
    protected fun initDefaultArgs() {
        initDefaultSetComposerNode()
        initComposeNodes()

        // Each saved node goes through the private overload, which does not write back to the
        // config, so replaying stored values leaves the config unchanged.
        mSavedComposerNodes.forEach { updateComposeNode(it) }
        updateSticker(ByteDanceBeautyConfig.getStickerPath())
        // The intensity is looked up under the stored filter path and passed explicitly, so the
        // restored filter gets its stored strength rather than the 0f default of updateFilter.
        updateFilter(
            ByteDanceBeautyConfig.getFilterPath(),
            ByteDanceBeautyConfig.getFilterIntensity(ByteDanceBeautyConfig.getFilterPath())
        )
    }

    /**
     * Stores the path before applying it; because intensity defaults to 0f, a call such as
     * updateFilter(p) stores 0 for p, so a later getFilterIntensity(p) returns 0 and any earlier
     * value for p is replaced.
     */
    fun updateFilter(filterPath: String?, intensity: Float = 0f) {
        DebugLogger.logError(TAG, "更新滤镜  updateFilter($filterPath, $intensity)")

        ByteDanceBeautyConfig.setFilterPath(filterPath)

        mRenderManager.setFilter(filterPath)

        // A null path is still stored and passed to setFilter, but no intensity is stored or
        // pushed for it.
        if (null != filterPath) {
            ByteDanceBeautyConfig.updateFilterIntensity(filterPath, intensity)

            // Filter strength is set apart from setFilter, through the renderer's intensity call
            // keyed by the filter intensity type id.
            mRenderManager.updateIntensity(BytedEffectConstants.IntensityType.Filter.id, intensity)
        }
    }

    /**
     * Stores the path first so getStickers marks the matching entry as checked, then hands it to
     * the renderer; null is stored and passed on unchanged.
     */
    fun updateSticker(stickerPath: String?) {
        DebugLogger.logError(TAG, "更新贴纸  updateSticker($stickerPath)")

        ByteDanceBeautyConfig.setStickerPath(stickerPath)

        mRenderManager.setSticker(stickerPath)
    }

    /**
     * Entry point for UI changes: the value goes into the config first, so the list getters,
     * getSavedComposerNode and the next initDefaultArgs all see it, and is then pushed to the
     * renderer. mSavedComposerNodes is left as it is and only picks up the value when
     * initDefaultArgs rebuilds it.
     */
    fun updateComposeNode(composeNodeType: ComposeNodeType, value: Float) {
        ByteDanceBeautyConfig.updateBeautyIntensity(composeNodeType, value)

        val composerNode = ComposerNode(
            composeNodeType.id,
            composeNodeType.node,
            composeNodeType.key,
            value
        )

        updateComposeNode(composerNode)
    }

    companion object {
        /**
         * The class literal is fixed here, so subclasses also log under the base class's simple
         * name rather than their own.
         */
        private val TAG: String = BaseByteDanceBeauty::class.java.simpleName
    }
}
