package com.brivatix.resources.download.bean

/** How a downloaded resource is kept locally: unzipped archive, plain file or audio. */
enum class PrepareDownloadFileType {
    ZIP,
    FILE,
    AUDIO
}
