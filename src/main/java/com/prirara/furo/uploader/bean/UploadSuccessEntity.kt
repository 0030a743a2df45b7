/*
 * Holds the result of one finished upload: where it came from, its MIME type, local path, returned
 * URLs and stored file name, plus mutable index, size and dimensions.
 */
package com.prirara.furo.uploader.bean

class UploadSuccessEntity(
    private val position: Int,
    private val mediaModule: String,
    val mimeType: String,
    private val localPath: String,
    val uploadUrl: String,
    private val uploadUrlOSS: String,
    val uploadFileName: String
) {

    var index : Int = 0

    /** The stored file's size in bytes, as storage reported it. */
    var size: Int = 0

    private var width: Int = 0
    private var height: Int = 0

    /**
     * Lists every constructor value plus width and height, but leaves out index and size.
     */
    override fun toString(): String {
        return "UploadSuccessEntity(position=$position, mediaModule='$mediaModule', mimeType='$mimeType', localPath='$localPath', uploadUrl='$uploadUrl', uploadUrlOSS='$uploadUrlOSS', uploadFileName='$uploadFileName', width=$width, height=$height)"
    }

}
