/*
 * Immutable description of one resource to fetch: its module, id, local file type and source
 * address, where downloadUrl and fileType just return url and type.
 */
package com.brivatix.resources.download.bean

class DownloadSpec constructor(
        /**
         * 模块类型
         */
        val moduleType: ModuleType,

        /**
         * 资源ID
         */
        val resourceId: Int,

        /**
         * 下载到本地后的文件类型
         */
        val type: PrepareDownloadFileType,

        /**
         * 下载地址
         */
        val url: String
) {
    val downloadUrl: String
        get() = url

    val fileType: PrepareDownloadFileType
        get() = type
}
