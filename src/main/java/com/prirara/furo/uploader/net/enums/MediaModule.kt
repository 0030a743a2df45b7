/*
 * Maps each upload category to the module string the server knows it by, read through the module
 * property.
 */
package com.prirara.furo.uploader.net.enums

enum class MediaModule(val module : String) {

    CHAT("privateLetter"),//聊天
    VIDEO_THUMB("videoThumb"),//视频封面
    NOTICE("noticethumb"),//通知
    TRENDS("yizhiboTrends"),
    PERSON_LOGO("userPic"),//个人头像
    CLIPS_VIDEO("clipsVideo"),
    CLIPS_THUMB("clipsThumb"),
    PERSON_IMAGE("userImage"),
    USER_COVER("userShowCover"),
    VIDEO_COVER("videoCover"),
    VIDEO_RECORD("videoRecord"),
    VIDEO_RECORD_COVER("videoRecordCover"),
    MODULE_CYCLE("cms")

}
