/*
 * Runs two upload flows that each finish with a server request. uploadAvatar uploads one image to
 * the VIDEO_THUMB module with the video id as a parameter, then passes the first remote name to
 * updateVideoCover. publishVideo wraps a cover upload and a video upload in two Observables and
 * zips them. Once both have emitted, submitVideo registers the cover name and the video's upload
 * result, then posts true to uploadResult. Upload callbacks and request observers all show and
 * dismiss the loadingDialog field, and onCleared disposes the zip subscription and releases the
 * dialog.
 */
package com.talteren.network.model

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.FileLocalCacheManager
import com.brivatix.common.util.LogUtils
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.view.LoadingDialog
import com.talteren.network.bean.VideoParameterEntity
import com.talteren.network.repository.UploadRepository
import com.prirara.furo.uploader.UploadClient
import com.prirara.furo.uploader.bean.UploadEntity
import com.prirara.furo.uploader.bean.UploadSuccessEntity
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException
import com.prirara.furo.uploader.callback.UploadCallback
import com.prirara.furo.uploader.net.enums.MediaModule
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File

/**
 * Handles video cover updates and cover-plus-video publishing. All flows share one loading dialog,
 * made anew by each upload for the screen that starts it.
 */
class UserCenterVModel() : ViewModel() {

    /**
     * Holds only the zip subscription from the latest publishVideo call, and each call replaces
     * it.
     */
    private var subscription: Disposable? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Set to true only after submitVideo's request succeeds, and nothing in this class posts
     * false. postValue lets it be set from any thread.
     */
    val uploadResult = MutableLiveData<Boolean>()


    /**
     * Sends the video's upload index as a string, its remote name, its mime type and a fixed last
     * argument of 0, with the cover name first.
     */
    private fun submitVideo(cover: String, ossData: UploadSuccessEntity) {
        UploadRepository.uploadCover(
            cover, ossData.index.toString(), ossData.uploadFileName, ossData.mimeType, 0
        )
            .subscribe(object : ResponseObserver<Any, Any>() {
                // A success logs the raw response, signals uploadResult and then shows a success
                // toast.
                override fun onSuccess(t: Any) {
                    LogUtils.i("UserCenterVModel", t.toString())
                    uploadResult.postValue(true)
                    ToastUtil.show(
                        EVBaseNetworkClient.getContext(),
                        "上传成功"
                    )
                }

                // Shows the server's own message, for longer than the other toasts in this class.
                override fun onFail(response: FailResponse<Any>?) {
                    Toast.makeText(
                        EVBaseNetworkClient.getContext(),
                        response?.message,
                        Toast.LENGTH_LONG
                    )
                        .show()
                }

                // Network or parsing errors are only logged here, with no toast.
                override fun onOtherError(e: Throwable) {
                    LogUtils.i("UserCenterVModel", e.message)
                }

                // The super calls let the base observer do its own subscribe and finish handling.
                // The dialog shows for as long as the request is in flight.
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    loadingDialog?.showWithText("处理中...")
                }

                override fun onFinish() {
                    super.onFinish()
                    loadingDialog?.dismiss()
                }
            })
    }

    /**
     * Registers an uploaded image name as the cover of the video with id vid. Success only shows a
     * notice that the change awaits review, and uploadResult is left untouched.
     */
    private fun updateVideoCover(vid: String, thumb: String) {
        UploadRepository.uploadVideoThumb(vid, thumb)
            .subscribe(object : ResponseObserver<Any, Any>() {
                override fun onSuccess(t: Any) {
                    LogUtils.i("UserCenterVModel", t.toString())
                    ToastUtil.show(
                        EVBaseNetworkClient.getContext(),
                        "已经提交申请，审核通过后即可显示"
                    )
                }

                override fun onFail(response: FailResponse<Any>?) {
                    ToastUtil.show(
                        EVBaseNetworkClient.getContext(),
                        "更新视频封面失败"
                    )
                }

                // Errors outside the server response get the same failure toast as onFail, after
                // logging.
                override fun onOtherError(e: Throwable) {
                    LogUtils.i("UserCenterVModel", e.message)
                    ToastUtil.show(
                        EVBaseNetworkClient.getContext(),
                        "更新视频封面失败"
                    )
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    loadingDialog?.showWithText("处理中...")
                }

                override fun onFinish() {
                    super.onFinish()
                    loadingDialog?.dismiss()
                }
            })
    }

    /**
     * Uploads the file to the VIDEO_THUMB module. The uploaded name is then bound to vid through
     * updateVideoCover.
     */
    fun uploadAvatar(activity: Activity, vid: String, file: File) {
        // Each call binds a new dialog to the activity passed in.
        loadingDialog = LoadingDialog(activity)
        UploadClient.getInstance().uploadManager.upload(
            EVBaseNetworkClient.getContext(),
            MediaModule.VIDEO_THUMB,
            UserSession.getUserId() ?: "",
            HashMap<String, String>().apply {
                // Passes the video id to the uploader as the only extra parameter.
                put("vid", vid)
            },
            object : UploadCallback {
                override fun onStart() {
                    loadingDialog?.showWithText("上传头像...")
                }

                // Dismisses the dialog before the toast, so a failed upload does not leave it on
                // screen.
                override fun onError(e: Throwable?) {
                    loadingDialog?.dismiss()
                    ToastUtil.show(EVBaseNetworkClient.getContext(), "上传错误")
                }

                override fun onComplete() {
                    loadingDialog?.dismiss()
                }

                // Rewrites the dialog text with the percent on a second line, so a value of 42
                // shows the label over "42%".
                override fun onPercent(percent: Int) {
                    loadingDialog?.showWithText("上传头像...\n${percent}%")
                }

                // Only the first result is used. An empty list ends the flow after onComplete
                // without any cover update.
                override fun onSuccess(result: ArrayList<UploadSuccessEntity>) {
                    if (result.size > 0) {
                        updateVideoCover(vid, result[0].uploadFileName)
                    }
                }

                override fun onProgress(
                    position: Int,
                    uploadEntity: UploadEntity,
                    currentSize: Long,
                    totalSize: Long
                ) {
                }

                // Handles the uploader's client or service exceptions the same way as onError.
                override fun onFailure(clientException: OSSClientException?, serviceException: OSSServiceException?) {
                    loadingDialog?.dismiss()
                    ToastUtil.show(EVBaseNetworkClient.getContext(), "上传失败")
                }

            },
            ThumbFileEntity(file)
        )

    }

    /**
     * Replaces any earlier dialog with one for this context. Both uploads and the later
     * submitVideo request share it.
     */
    fun publishVideo(context: Context, coverFile: File, videoFile: File) {
        loadingDialog = LoadingDialog(context)

        // Emits the cover's remote file name, then completes in onComplete. onError and onFailure
        // also signal an error to the emitter.
        val coverSource = Observable.create<String> { emitter ->
            UploadClient.getInstance().uploadManager.upload(
                EVBaseNetworkClient.getContext(),
                MediaModule.USER_COVER,
                UserSession.getUserId() ?: "",
                null,
                object : UploadCallback {
                    override fun onStart() {
                        loadingDialog?.showWithText("上传封面...")
                    }

                    // tryOnError does not throw if the zip was already disposed or ended by the
                    // other source. A null cause is replaced with a new Exception.
                    override fun onError(e: Throwable?) {
                        loadingDialog?.dismiss()
                        ToastUtil.show(EVBaseNetworkClient.getContext(), "上传错误")
                        emitter.tryOnError(e ?: Exception("上传错误"))
                    }

                    // Completing after a value keeps that value queued in zip. If onSuccess had an
                    // empty list, the cover source completes empty and zip ends without calling
                    // submitVideo.
                    override fun onComplete() {
                        emitter.onComplete()
                        loadingDialog?.dismiss()
                    }

                    override fun onPercent(percent: Int) {
                        loadingDialog?.showWithText("上传封面...\n${percent}%")
                    }

                    // Emits only the first result's remote name, which becomes the cover in
                    // VideoParameterEntity.
                    override fun onSuccess(data: ArrayList<UploadSuccessEntity>) {
                        if (data.size > 0) {
                            emitter.onNext(data[0].uploadFileName)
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
                        loadingDialog?.dismiss()
                        ToastUtil.show(EVBaseNetworkClient.getContext(), "上传失败")
                        emitter.tryOnError(Exception("上传失败"))
                    }

                },
                CoverFileEntity(coverFile)
            )
        }

        // Emits the whole first upload result, because submitVideo needs its index, name and mime
        // type. Both sources write to the same dialog, so its text alternates between cover and
        // video progress.
        val videoSource = Observable.create<UploadSuccessEntity> { emitter ->
            UploadClient.getInstance().uploadManager.upload(
                EVBaseNetworkClient.getContext(),
                MediaModule.PERSON_IMAGE,
                UserSession.getUserId() ?: "",
                null,
                object : UploadCallback {
                    override fun onStart() {
                        loadingDialog?.showWithText("上传视频...")
                    }

                    override fun onError(e: Throwable?) {
                        loadingDialog?.dismiss()
                        ToastUtil.show(EVBaseNetworkClient.getContext(), "上传错误")
                        emitter.tryOnError(e ?: Exception("上传错误"))
                    }

                    // Whichever upload completes first dismisses the shared dialog, even while the
                    // other is still reporting percent.
                    override fun onComplete() {
                        emitter.onComplete()
                        loadingDialog?.dismiss()
                    }

                    override fun onPercent(percent: Int) {
                        loadingDialog?.showWithText("上传视频...\n${percent}%")
                    }

                    override fun onSuccess(data: ArrayList<UploadSuccessEntity>) {
                        if (data.size > 0) {
                            emitter.onNext(data[0])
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
                        loadingDialog?.dismiss()
                        ToastUtil.show(EVBaseNetworkClient.getContext(), "上传失败")
                        emitter.tryOnError(Exception("上传失败"))
                    }
                },
                VideoFileEntity(videoFile)
            )
        }

        // zip pairs the cover name with the video result and passes an empty string as the middle
        // argument. An error from either source ends the zip and goes to the error lambda.
        subscription = Observable.zip(coverSource, videoSource, { cover, ossData ->
            VideoParameterEntity(cover, "", ossData)
        })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it == null) {
                    return@subscribe
                }
                // Runs only once both the cover name and the video result exist.
                submitVideo(it.cover, it.ossData)
            }, {
                // The user already saw a toast from the failing upload callback, so the error is
                // only logged here.
                LogUtils.i("UserCenterVModel", it.message)
            })
    }


    /**
     * Disposing the zip disposes both emitters, so later upload callbacks no longer reach
     * submitVideo.
     */
    override fun onCleared() {
        super.onCleared()
        subscription?.dispose()
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Like CoverFileEntity and ThumbFileEntity, gives the uploader the file's absolute path and a
     * name taken from FileLocalCacheManager.
     */
    private class VideoFileEntity(private val videoFile: File) : UploadEntity {
        override fun getLocalPath(): String {
            return videoFile.absolutePath
        }

        override fun getUploadFileName(): String {
            return FileLocalCacheManager.getFileName(videoFile)
        }
    }

    private class CoverFileEntity(private val coverFile: File) : UploadEntity {
        override fun getLocalPath(): String {
            return coverFile.absolutePath
        }

        override fun getUploadFileName(): String {
            return FileLocalCacheManager.getFileName(coverFile)
        }
    }

    private class ThumbFileEntity(private val file: File) : UploadEntity {
        override fun getLocalPath(): String {
            return file.absolutePath
        }

        override fun getUploadFileName(): String {
            return FileLocalCacheManager.getFileName(file)
        }
    }
}
