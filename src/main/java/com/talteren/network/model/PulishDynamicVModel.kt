/*
 * Uploads one local file to the uploader's TRENDS module as the current session user and reports
 * the outcome through three lambdas the caller supplies. uploadFile wraps the file in
 * PublishFileEntity, which gives the uploader the file's absolute path and a name from
 * FileLocalCacheManager. It wraps the lambdas in UploadCallback, which passes on the percent, the
 * first result's remote file name and completion. Errors and failures only show a toast.
 */
package com.talteren.network.model

import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.FileLocalCacheManager
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.view.LoadingDialog
import com.prirara.furo.uploader.UploadClient
import com.prirara.furo.uploader.bean.UploadEntity
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import com.prirara.furo.uploader.bean.UploadSuccessEntity
import com.prirara.furo.uploader.net.enums.MediaModule
import java.io.File

class PulishDynamicVModel : ViewModel() {

    private var loadingDialog: LoadingDialog? = null

    /**
     * Returns as soon as the upload is handed to the upload manager, and results come later
     * through the callbacks. A missing user id is sent as an empty string, and no extra parameter
     * map is passed.
     */
    fun uploadFile(
        file: File,
        success: (fileName: String) -> Unit,
        progress: (progress: Int) -> Unit,
        end: () -> Unit
    ) {
        UploadClient.getInstance().uploadManager.upload(
            EVBaseNetworkClient.getContext(),
            MediaModule.TRENDS,
            UserSession.getUserId() ?: "",
            null,
            UploadCallback(progress, success, end),
            PublishFileEntity(file)
        )
    }


    /**
     * Dismisses and drops any dialog this model still holds, so it is not left on screen after the
     * model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * 上传动态文件
     */
    private class PublishFileEntity(private val file: File) : UploadEntity {
        /**
         * The uploader reads the file from this absolute path, so the file must still exist when
         * the upload runs.
         */
        override fun getLocalPath(): String {
            return file.absolutePath
        }

        override fun getUploadFileName(): String {
            return FileLocalCacheManager.getFileName(file)
        }
    }

    /**
     * Adapts the uploader's callback to the three lambdas. onStart and onProgress do nothing, so
     * only onPercent reports progress.
     */
    private class UploadCallback(
        private val progress: (Int) -> Unit,
        private val success: (String) -> Unit,
        private val end: () -> Unit
    ) : com.prirara.furo.uploader.callback.UploadCallback {
        override fun onStart() {
        }

        /**
         * Only shows a toast. None of the three lambdas is called from here or from onFailure.
         */
        override fun onError(e: Throwable?) {
            ToastUtil.show(EVBaseNetworkClient.getContext(), "上传错误")
        }

        override fun onComplete() {
            end()
        }

        override fun onPercent(percent: Int) {
            progress(percent)
        }

        /**
         * Only the first entry's remote name reaches success. An empty list calls nothing, so the
         * caller sees only end.
         */
        override fun onSuccess(data: ArrayList<UploadSuccessEntity>) {
            if (data.size > 0) {
                success(data[0].uploadFileName)
            }
        }

        override fun onProgress(
            position: Int,
            uploadEntity: UploadEntity,
            currentSize: Long,
            totalSize: Long
        ) {
        }

        override fun onFailure(clientException: OSSClientException?, serviceException: OSSServiceException?) {
            ToastUtil.show(EVBaseNetworkClient.getContext(), "上传失败")
        }

    }
}
