/*
 * Manages a cover wall: loading it, deleting a cover, and adding one from an image file. Adding
 * runs uploadCover, which uploads to OSS under "videoCover" and parses the callback body into
 * OssUploadResult. It then passes the stored filename to postCoverWall, which registers it through
 * LotusApi.getFileInfo. Network calls run on IO with results on the main thread. Every UI step
 * checks the view for null first, so results that arrive after the view is gone are dropped.
 */
package app.presenter.rank

import android.app.Activity
import android.text.TextUtils
import app.main.module.mvp.view.CoverWallView
import app.chat.service.LotusApi
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.network.bean.CoverWall
import com.qz.video.base.mvp.BasePresenter
import com.talteren.network.bean.PageBean
import com.qz.video.oss.OssUploadResult
import com.qz.video.oss.OssUploader
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils
import com.qz.video.utils.ToastUtils
import com.rose.lily.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class CoverWallPresenter : BasePresenter<CoverWallView>() {
    /**
     * Only success updates the view with pageBean.list. Failures and other errors leave the
     * current display unchanged.
     */
    fun loadCoverWall() {
        LotusApi.listCoverWalls()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<PageBean<CoverWall>, Any>() {
                    override fun onSuccess(pageBean: PageBean<CoverWall>) {
                        view?.showCoverWalls(pageBean.list)
                    }

                    override fun onFail(failResponse: FailResponse<Any>?) {

                    }

                    override fun onOtherError(throwable: Throwable) {

                    }
                })
    }

    fun deleteCover(id: Int) {
        // Deletion goes through LotusApi.fetchCover. Success only shows a toast and does not reload
        // the list.
        LotusApi.fetchCover(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<Any, Any>() {
                    override fun onSuccess(t: Any) {
                        view?.let { ToastUtils.show(it.context, it.context.getString(R.string.delete_success)) }
                    }

                    override fun onFail(failResponse: FailResponse<Any>?) {
                        // The toast text comes from failResponse?.message, so it can be null when
                        // no fail response is given.
                        view?.let { ToastUtils.show(it.context, failResponse?.message) }
                    }

                    override fun onOtherError(throwable: Throwable) {

                    }
                })
    }

    /**
     * filename is the name the upload callback returned. Success only shows a toast, and the wall
     * is not reloaded here.
     */
    fun postCoverWall(filename: String) {
        LotusApi.getFileInfo(filename)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<Any, Any>() {
                    override fun onSuccess(t: Any) {
                        view?.let { ToastUtils.show(it.context, it.context.getString(R.string.post_coverwall_success)) }
                    }

                    override fun onFail(failResponse: FailResponse<Any>?) {
                        view?.let { ToastUtils.show(it.context, failResponse?.message) }
                    }

                    override fun onOtherError(throwable: Throwable) {

                    }
                }) }

    fun uploadCover(activity: Activity, file: File) {
        // setNeedCallback(true) goes with reading serverCallbackReturnBody in onSuccess below.
        OssUploader.create(activity, "videoCover").setFile(file).setNeedCallback(true).upload(object : OssUploader.UploadCallback {
            override fun onStart() {

            }

            override fun onSuccess(result: PutObjectResult) {
                // Without a view, the upload result is neither logged nor posted to the wall.
                view?:return
                val response = result.serverCallbackReturnBody
                LogUtils.d("ChangeCoverWall", response)
                // The upload callback body carries the stored file name, which is then posted to the cover wall
                val ossUploadResult = JsonUtils.fromJson(response, OssUploadResult::class.java)
                // When the body fails to parse or has no filename, nothing is posted and the user
                // gets no message.
                if (ossUploadResult !=null && !TextUtils.isEmpty(ossUploadResult.filename)){
                    postCoverWall(ossUploadResult.filename)
                }
            }

            override fun onFinish() {

            }

            override fun onError() {

            }
        })
    }
}
