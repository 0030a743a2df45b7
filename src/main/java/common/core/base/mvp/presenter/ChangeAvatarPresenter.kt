package common.core.base.mvp.presenter

import android.content.Context
import android.text.TextUtils
import app.chat.service.LotusApi
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.brivatix.common.util.JsonUtils
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.qz.video.base.mvp.BasePresenter
import com.qz.video.oss.OssUploadResult
import com.qz.video.oss.OssUploader
import com.qz.video.utils.ToastUtils
import com.rose.lily.R
import common.core.base.mvp.view.ChangeAvatarView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The avatar picker: batches of system avatars, the user's own uploads (upload, delete) and
 * saving the chosen one. Failures are told in a toast.
 */
class ChangeAvatarPresenter : BasePresenter<ChangeAvatarView>() {

    fun loadBackupAvatars(start: Int) {
        addDisposable(LotusApi.listTypeImagesPaged(start, BATCH)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ page ->
                val list = page?.list ?: arrayListOf()
                view?.onBackupAvatarsLoaded(list)
                // At the last batch the next request starts over from the first.
                view?.updatePage(page == null || page.next < 0 || list.size < BATCH)
            }, { e -> showFailure(e) }))
    }

    fun loadHistoryAvatars() {
        addDisposable(LotusApi.listTypeImages()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ page -> view?.onHistoryAvatarsLoaded(page?.list ?: arrayListOf()) }, { e -> showFailure(e) }))
    }

    /** type is "BACKUP_AVATAR" for a system avatar or "CUSTOM_AVATAR" for an upload. */
    fun saveAvatar(type: String, avatarId: Int) {
        addDisposable(LotusApi.setAvatarType(type, avatarId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.onAvatarSaved() }, { e -> showFailure(e) }))
    }

    fun deleteAvatar(avatarId: Int) {
        // The screen removes the row at once; the request goes on without it.
        addDisposable(LotusApi.deleteCustomAvatar(avatarId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { e -> showFailure(e) }))
    }

    /** Uploads the picked image, registers it as an own avatar and reloads the own avatars. */
    fun uploadAvatar(context: Context, file: File) {
        OssUploader.create(context, "userImage").setFile(file).setNeedCallback(true).upload(object : OssUploader.UploadCallback {
            override fun onStart() {
            }

            override fun onSuccess(result: PutObjectResult) {
                val uploaded = JsonUtils.fromJson(result.serverCallbackReturnBody, OssUploadResult::class.java)
                if (uploaded == null || TextUtils.isEmpty(uploaded.filename)) {
                    showUploadFailure()
                    return
                }
                addDisposable(LotusApi.uploadCover(uploaded.filename, file.length().toInt(), uploaded.filename, "image/*")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ loadHistoryAvatars() }, { e -> showFailure(e) }))
            }

            override fun onError() {
                showUploadFailure()
            }

            override fun onFinish() {
            }
        })
    }

    private fun showFailure(e: Throwable) {
        ToastUtils.show(EVBaseNetworkClient.getContext(), e.message)
    }

    private fun showUploadFailure() {
        ToastUtils.show(EVBaseNetworkClient.getContext(), R.string.upload_error)
    }

    private companion object {
        const val BATCH = 10
    }
}
