/*
 * Each constant ties a stable id to a composer node directory and the intensity key inside it.
 * ByteDanceBeautyConfig saves intensities under "node_" plus the key, so renaming a key loses the
 * value saved for it. Constants that share a directory drive the same resource and differ only by
 * key.
 */
package com.brivatix.live.beauty.enums

/**
 * The beauty and reshape composer nodes of the ByteDance effect engine: the node's resource
 * directory, the key of its intensity inside it, and the title shown in the beauty panel.
 */
enum class ComposeNodeType(val id: Int, val node: String, val key: String, val title: String) {
    /**
     * The first three keys are plain words inside beauty_Android_lite. SMOOTH, for example, is
     * saved as "node_smooth".
     */
    SMOOTH(1, "beauty_Android_lite", "smooth", "磨皮"),
    WHITEN(2, "beauty_Android_lite", "whiten", "美白"),
    SHARPEN(3, "beauty_Android_lite", "sharp", "锐化"),
    /**
     * Ids 4 to 19 all point at reshape_lite; only the key changes per face part.
     */
    INTERNAL_DEFORM_OVERALL(4, "reshape_lite", "Internal_Deform_Overall", "整体"),
    INTERNAL_DEFORM_CUT_FACE(5, "reshape_lite", "Internal_Deform_CutFace", "瘦脸"),
    INTERNAL_DEFORM_FACE(6, "reshape_lite", "Internal_Deform_Face", "脸型"),
    INTERNAL_DEFORM_EYE(7, "reshape_lite", "Internal_Deform_Eye", "大眼"),
    INTERNAL_DEFORM_ROTATE_EYE(8, "reshape_lite", "Internal_Deform_RotateEye", "眼睛角度"),
    INTERNAL_DEFORM_ZOOM_CHEEKBONE(9, "reshape_lite", "Internal_Deform_Zoom_Cheekbone", "瘦颧骨"),
    INTERNAL_DEFORM_ZOOM_JAWBONE(10, "reshape_lite", "Internal_Deform_Zoom_Jawbone", "瘦下颌骨"),
    INTERNAL_DEFORM_NOSE(11, "reshape_lite", "Internal_Deform_Nose", "鼻子"),
    INTERNAL_DEFORM_MOV_NOSE(12, "reshape_lite", "Internal_Deform_MovNose", "鼻子位置"),
    INTERNAL_DEFORM_CHIN(13, "reshape_lite", "Internal_Deform_Chin", "下巴"),
    INTERNAL_DEFORM_FOREHEAD(14, "reshape_lite", "Internal_Deform_Forehead", "额头"),
    INTERNAL_DEFORM_ZOOM_MOUTH(15, "reshape_lite", "Internal_Deform_ZoomMouth", "嘴型"),
    INTERNAL_DEFORM_MOUTH_CORNER(16, "reshape_lite", "Internal_Deform_MouthCorner", "嘴角"),
    INTERNAL_EYE_SPACING(17, "reshape_lite", "Internal_Eye_Spacing", "眼间距"),
    INTERNAL_DEFORM_EYE_MOVE(18, "reshape_lite", "Internal_Deform_Eye_Move", "眼睛位置"),
    INTERNAL_DEFORM_MOV_MOUTH(19, "reshape_lite", "Internal_Deform_MovMouth", "嘴巴位置"),
    /**
     * Ids 20 to 23 share beauty_4Items, and each key repeats the constant's name.
     */
    BEF_BEAUTY_BRIGHTEN_EYE(20, "beauty_4Items", "BEF_BEAUTY_BRIGHTEN_EYE", "亮眼"),
    BEF_BEAUTY_REMOVE_POUCH(21, "beauty_4Items", "BEF_BEAUTY_REMOVE_POUCH", "去眼袋"),
    BEF_BEAUTY_SMILES_FOLDS(22, "beauty_4Items", "BEF_BEAUTY_SMILES_FOLDS", "法令纹"),
    BEF_BEAUTY_WHITEN_TEETH(23, "beauty_4Items", "BEF_BEAUTY_WHITEN_TEETH", "白牙"),
    /**
     * The last two nodes each have a directory of their own.
     */
    BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE(24, "double_eye_lid", "BEF_BEAUTY_EYE_SINGLE_TO_DOUBLE", "双眼皮"),
    BEF_BEAUTY_EYE_PLUMP(25, "eye_plump", "BEF_BEAUTY_EYE_PLUMP", "眼睛饱满度")
}
