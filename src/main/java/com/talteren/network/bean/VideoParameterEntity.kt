package com.talteren.network.bean

import com.prirara.furo.uploader.bean.UploadSuccessEntity

/** What a video upload hands to the submit step: the cover name, a description, the video upload. */
data class VideoParameterEntity(
    val cover: String,
    val description: String,
    val ossData: UploadSuccessEntity
)
