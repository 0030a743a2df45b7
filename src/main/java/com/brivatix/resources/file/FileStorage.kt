/*
 * Maps resource kinds to folders under the app's external Resources directory, and reads, copies
 * and unpacks the files stored there. Each path getter creates its category folder on every call
 * and returns a file inside it named by the resource id, or for gift kinds by the id plus a hash
 * of the download file name. copyStream and unzip write downloaded data into those paths and
 * report success as a Boolean instead of throwing. readText and readFrameAnimation load the JSON
 * parameters of an unpacked frame animation.
 */
package com.brivatix.resources.file

import com.brivatix.common.util.HashUtils
import com.brivatix.common.util.JsonUtils
import com.brivatix.resources.AppContextHolder
import com.qz.video.mvp.bean.GiftFrameAnimationBean
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.security.NoSuchAlgorithmException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object FileStorage {

    private val resourcesDir = AppContextHolder.getContext().getExternalFilesDir("Resources")

    @Throws(IOException::class)
    private fun readText(path: String): String {
        // Lines are joined without their terminators, and a read error returns whatever text was
        // read before it.
        val reader = BufferedReader(InputStreamReader(FileInputStream(path)))
        val stringBuilder = StringBuilder()
        try {
            while (true) {
                val line = reader.readLine() ?: break
                stringBuilder.append(line)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val result = stringBuilder.toString()
        reader.close()
        return result
    }

    /**
     * Returns true only once the input reaches end of stream; a missing parent or any failure
     * while copying gives false. Once the parent check passes, both streams are closed in every
     * case, so the caller gives up the input stream.
     */
    fun copyStream(inputStream: InputStream, outputFile: File): Boolean {
        if (outputFile.parentFile == null) {
            return false
        }

        val parent = outputFile.parentFile
        if (!parent.exists()) {
            parent.mkdirs()
        }

        var fos: FileOutputStream? = null
        var result = false
        try {
            fos = FileOutputStream(outputFile)
            val buf = ByteArray(1024)
            while (true) {
                val len = inputStream.read(buf)
                // -1 marks end of stream, and this is the only path that sets the result to true.
                if (len == -1) {
                    result = true
                    break
                }
                fos.write(buf, 0, len)
                fos.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fos?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return result
    }

    fun getAppThemeFile(fileName:String):File {
        val file = File(AppContextHolder.getContext().getExternalFilesDir("Resources"), "AppTheme")
        if (!file.exists()) {
            file.mkdirs()
        }
        return File(file, fileName)
    }

    fun getAudioFile(id:Int):File {
        val file = File(AppContextHolder.getContext().getExternalFilesDir("Resources"), "Audio")
        if (!file.exists()) {
            file.mkdirs()
        }
        return File(file, id.toString())
    }

    /**
     * Returns null when parameters.json is absent or cannot be read or parsed.
     */
    fun readFrameAnimation(dir:File):GiftFrameAnimationBean? {
        try {
            val parameters = File(dir, "parameters.json")
            if (parameters.exists()) {
                return JsonUtils.fromJson(readText(parameters.absolutePath), GiftFrameAnimationBean::class.java)
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(NoSuchAlgorithmException::class)
    fun getGiftEvolveFile(id:Int, downloadUrl:String):File {
        val file = File(AppContextHolder.getContext().getExternalFilesDir("Resources"), "GiftEvolve")
        if (!file.exists()) {
            file.mkdirs()
        }
        // File(downloadUrl).name keeps only the text after the last separator, so id 7 with a URL
        // ending in /a/b.zip gives GiftEvolve/7/ followed by the hash of b.zip; only the
        // GiftEvolve folder itself is created here.
        return File(file, "$id${File.separator}${HashUtils.hash(File(downloadUrl).name)}")
    }

    @Throws(NoSuchAlgorithmException::class)
    fun getGiftFile(id:Int, downloadUrl:String):File {
        val file = File(AppContextHolder.getContext().getExternalFilesDir("Resources"), "Gift")
        if (!file.exists()) {
            file.mkdirs()
        }
        // Same layout as getGiftEvolveFile, under the Gift folder.
        return File(file, "$id${File.separator}${HashUtils.hash(File(downloadUrl).name)}")
    }

    fun getUiFile(id:Int):File {
        val file = File(AppContextHolder.getContext().getExternalFilesDir("Resources"), "Ui")
        if (!file.exists()) {
            file.mkdirs()
        }
        return File(file, id.toString())
    }

    fun getUserImageFile(id: Int): File {
        val file = File(AppContextHolder.getContext().getExternalFilesDir("Resources"), "UserImage")
        if (!file.exists()) {
            file.mkdirs()
        }
        return File(file, id.toString())
    }

    /**
     * Unpacks the archive into dstDir and returns true only if every entry was processed; any
     * exception is logged and yields false. The input stream is wrapped and closed here.
     */
    fun unzip(inputStream: InputStream, dstDir: File):Boolean {
        var result = false
        val zis = ZipInputStream(inputStream)
        try {
            dstDir.apply {
                if (exists()) {
                    delete()
                }
                mkdirs()
            }

            var entry: ZipEntry? = zis.nextEntry
            while (entry != null) {
                //获取当前解压的条目名称
                var entryName = entry.name
                if (entry.isDirectory) {
                    // Directory names end with a slash, which is stripped here, so a/b/ becomes
                    // a/b before it is joined to dstDir.
                    entryName = entryName.substring(0, entryName.length - 1)
                }
                val file = File(dstDir, entryName)
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    // Entries resolving outside dstDir are skipped
                    if (file.canonicalPath.startsWith(dstDir.canonicalPath + File.separator)) {
                        file.parentFile.mkdirs()
                        file.createNewFile()
                        try {
                            FileOutputStream(file).use { fileOutputStream ->
                                var len: Int
                                val buffer = ByteArray(4096)
                                // Each read returns only bytes of the current entry and -1 at its
                                // end, so this loop copies exactly one entry.
                                while (zis.read(buffer).also { len = it } != -1) {
                                    fileOutputStream.write(buffer, 0, len)
                                    fileOutputStream.flush()
                                }
                            }
                        } catch (e: Exception) {
                            // A partly written file is removed before the exception reaches the
                            // outer handler, which reports false.
                            file.delete()
                            throw e
                        }
                    }
                }

                entry = zis.nextEntry
            }
            zis.close()

            result = true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                zis.close()
            } catch (e:IOException) {
                e.printStackTrace()
            }
        }

        return result
    }

}
