/*
 * Shows a user's personal images and videos in a two-column grid, loaded page by page. It lets the
 * owner of the page upload a video, set an item as default or delete it. initView reads the user
 * id, decides whether the page is the viewer's own, sets up the adapter and loads the first page.
 * Later loads are driven by load-more and by reloadImages, and both share nextCursor. An upload
 * runs in this order: onUploadClick, checkCertification, the media selector, uploadVideoCover,
 * saveVideoFrame on a new thread, then publishVideo on the main thread.
 */
package com.qz.video.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.FileLocalCacheManager
import com.brivatix.common.util.NumberUtils
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.ActionCustomDialog
import com.gartelor.tree.databinding.FragmentUserPageImagesBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.network.AppConfig
import com.talteren.network.bean.PersonalImageArrayEntity
import com.talteren.network.bean.PersonalImageEntity
import com.talteren.network.bean.UserCertificationResultEntity
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.talteren.network.model.UserCenterVModel
import com.talteren.network.repository.UserRepository
import com.talteren.network.repository.appgw.AppgwRepository
import com.prirara.furo.mediaselector.MediaSelector
import com.prirara.furo.mediaselector.model.LocalMedia2
import com.qz.video.activity.DisplayPersonalImageActivity
import com.qz.video.activity_new.UserCenterActivity
import com.qz.video.adapter_new.ImageItemDecoration
import com.qz.video.adapter_new.UserPageImagesAdapter
import com.qz.video.app.YZBApplication
import com.qz.video.utils.DialogUtils
import com.qz.video.utils.ToastUtils
import com.rose.lily.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.network.observer.PhoneRegisterObserver
import app.chat.service.LotusApi
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import me.bzcoder.mediapicker.SmartMediaPicker

class UserPageImagesFragment : BaseFragment<BaseViewModel, FragmentUserPageImagesBinding>() {
    /**
     * Fetched from the activity's ViewModelProvider, so the instance is shared with the hosting
     * activity. Being lazy, it is only created the first time a video is published.
     */
    private val mUserCenterVModel: UserCenterVModel by lazy { ViewModelProvider(requireActivity()).get(UserCenterVModel::class.java) }
    private lateinit var mAdapter: UserPageImagesAdapter

    /**
     * Server cursor for the next page request. It is 0 for the first page, replaced by result.next
     * after every successful load, and reset to 0 by reloadImages.
     */
    private var nextCursor = 0
    /**
     * Set once in initView. It is given to the adapter and copied onto each entity opened in the
     * viewer.
     */
    private var isOwnPage = false
    /**
     * Taken from AppConfig.userCertUrl in initView and passed to the upload dialog when that
     * dialog is first built.
     */
    private var uploadUrl: String? = null
    /**
     * Built on first use by showUploadDialog and reused on later calls.
     */
    private var loadingDialog: Dialog? = null

    /**
     * Read from the "data" argument; when it is null, loadImages does nothing.
     */
    private var userId: String? = ""

    /**
     * Resolves the chosen video's file path, grabs a cover frame off the main thread, then
     * publishes cover and video together through the shared view model. A null selection is
     * ignored.
     */
    private fun uploadVideoCover(mediaInfo: LocalMedia2?) {
        if (mediaInfo == null) return
        val videoPath = MediaSelector.resolveFilePath(
            EVBaseNetworkClient.getAppContext(),
            mediaInfo.localMediaPath
        )
        // subscribeOn makes saveVideoFrame run on a fresh thread; it emits at most one path before
        // completing.
        Observable.create<String> { emitter -> saveVideoFrame(videoPath, emitter) }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onSubscribe(d: Disposable) {}

                    // Runs on the main thread once the cover JPEG has been written.
                    override fun onNext(imagePath: String) {
                        if (videoPath == null) return
                        mUserCenterVModel.publishVideo(
                            requireContext(),
                            File(imagePath),
                            File(videoPath)
                        )
                    }

                    override fun onError(e: Throwable) {}

                    override fun onComplete() {}
                })
    }

    companion object {
        /**
         * Stores the id under "data", the same key initView reads back.
         */
        fun newInstance(userId: String?): UserPageImagesFragment {
            val fragment = UserPageImagesFragment()
            fragment.arguments = Bundle().apply { putString("data", userId) }
            return fragment
        }

        // Saves a frame of the video as a JPEG cover and emits its path
        private fun saveVideoFrame(videoPath: String?, emitter: ObservableEmitter<String>) {
            // When no frame can be obtained, or writing throws an IOException, nothing is emitted
            // but onComplete is still called, so the subscriber just finishes.
            val videoPhoto = SmartMediaPicker.getVideoPhoto(videoPath)
            var fileOutputStream: BufferedOutputStream? = null
            try {
                if (videoPhoto != null) {
                    val imagePath: String =
                        FileLocalCacheManager.generateFilePath(
                            EVBaseNetworkClient.getAppContext(),
                            "video_img",
                            FileLocalCacheManager.FileFormat.JPG
                        )
                    fileOutputStream = BufferedOutputStream(FileOutputStream(imagePath))
                    // Bitmap.compress takes a quality from 0 to 100; 80 is used for the cover.
                    videoPhoto.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream)
                    fileOutputStream.flush()
                    fileOutputStream.close()
                    // Frees the bitmap's pixel memory; the bitmap must not be used after this.
                    videoPhoto.recycle()
                    // Emitted only after the stream is flushed and closed, so the file is complete
                    // when publishVideo reads it.
                    emitter.onNext(imagePath)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                fileOutputStream?.close()
            }
            emitter.onComplete()
        }

        /**
         * Handles clicks on the two child views registered in initView. The entity is looked up by
         * adapter position at click time.
         */
        private fun onItemChildClick(
            fragment: UserPageImagesFragment,
            quickAdapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            val entity = fragment.mAdapter.getItem(position)
            when (view.id) {
                R.id.image_watch_more -> {
                    // Action sheet with two actions, set as default and delete. Each one dismisses
                    // the sheet before acting.
                    ActionCustomDialog.Builder(fragment.childFragmentManager)
                            .addAction(
                                "设为默认"
                            ) { dialog ->
                                dialog.dismissIfShowing()
                                // Only auditStatus 1 sends the request. Status 0 and status 2 each
                                // show a review-status toast, and any other value does nothing.
                                if (entity.auditStatus == 0) {
                                    ToastUtil.show(EVBaseNetworkClient.getAppContext(), "视频还在审核中...")
                                } else if (entity.auditStatus == 1) {
                                    fragment.requestSetDefault(entity)
                                } else if (entity.auditStatus == 2) {
                                    ToastUtil.show(EVBaseNetworkClient.getAppContext(), "视频未通过审核...")
                                }

                            }
                            .addAction("删除") { dialog ->
                                dialog.dismissIfShowing()
                                // Passes the click-time position, which deleteImage later removes
                                // from the adapter.
                                fragment.deleteImage(position, entity)
                            }
                            .build()
                            .showDialog()
                }

                R.id.iv_image_thumb -> {

                    // While live mode is enabled, opening an item is blocked with a toast.
                    if (YZBApplication.getInstance().isLiveModeEnabled) {
                        ToastUtils.show(
                            fragment.requireContext(),
                            fragment.getString(R.string.solo_waiting_upload_file_error)
                        )
                        return
                    }

                    // Items without a playUrl do not open the viewer.
                    if (!TextUtils.isEmpty(entity.playUrl)) {
                        val intent = Intent(
                            fragment.requireContext(),
                            DisplayPersonalImageActivity::class.java
                        )
                        entity.isMine = fragment.isOwnPage
                        intent.putExtra(DisplayPersonalImageActivity.EXTRA_IMAGE, entity)
                        intent.putExtra(
                            DisplayPersonalImageActivity.EXTRA_NAME,
                            fragment.userId
                        )
                        fragment.requireContext().startActivity(intent)
                    }
                }
            }
        }

        /**
         * Registered as the load-more listener. loadImages reads the current nextCursor, so this
         * fetches the page after the ones already shown.
         */
        private fun onRefresh(fragment: UserPageImagesFragment, refreshLayout: RefreshLayout) {
            fragment.loadImages()
        }
    }

    /**
     * Deletes on the server, and only on success removes the row and lowers the activity's image
     * count by one.
     */
    private fun deleteImage(position: Int, entity: PersonalImageEntity) {
        LotusApi.deleteShowInfo(entity.imageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PhoneRegisterObserver<Any, Any>() {
                override fun onSuccess(t: Any?) {
                    // Skips the UI update if the fragment has been detached by the time the
                    // response arrives.
                    if (!isDetached) {
                        mAdapter.removeAt(position)
                        (requireActivity() as UserCenterActivity?)?.setImagesCount(-1)
                    }
                }
            })
    }

    /**
     * After a successful set-default it shows a toast and calls reloadImages, which only reloads
     * while the fragment is resumed.
     */
    private fun requestSetDefault(entity: PersonalImageEntity) {
        LotusApi.setShowInfo(entity.imageId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PhoneRegisterObserver<Any, Any>() {
                override fun onSuccess(t: Any?) {
                    ToastUtil.show(requireContext(), "设置成功")
                    reloadImages()
                }
            })
    }


    private fun showUploadDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createUploadDialog(requireActivity(), 111, uploadUrl);
        }
        loadingDialog?.show()
    }

    /**
     * A successful response whose data has isCert opens the video selector. A successful but
     * uncertified response shows the certification dialog. A failure with code
     * E_USER_PHONE_NOT_EXISTS shows the upload dialog, and every other failure code shows the
     * certification dialog.
     */
    private fun checkCertification() {
        AppgwRepository
            .isUserCertified().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse<UserCertificationResultEntity?>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(userCertificationResultEntityBaseResponse: BaseResponse<UserCertificationResultEntity?>) {
                    if (userCertificationResultEntityBaseResponse.isSuccess) {
                        val resultEntity = userCertificationResultEntityBaseResponse.data
                        if (resultEntity != null && resultEntity.isCert) {
                            // The selector callback hands the chosen media straight to
                            // uploadVideoCover.
                            MediaSelector.selectVideos(
                                requireActivity(),
                                5,
                                15,
                                false,
                                false
                            ) { mediaInfo ->
                                uploadVideoCover(mediaInfo)
                            }
                            // Returns out of onNext, so none of the dialog branches below run.
                            return;
                        } else {
                            DialogUtils.createCertificationDialog(requireActivity()).show()
                        }
                    } else {
                        if ("E_USER_PHONE_NOT_EXISTS" == userCertificationResultEntityBaseResponse.code) {
                            showUploadDialog();
                        } else if ("E_REAL_NAME_AUTHENTICATION_WAITING" == userCertificationResultEntityBaseResponse.code) {
                            DialogUtils.createCertificationDialog(requireActivity()).show()
                        } else {
                            DialogUtils.createCertificationDialog(requireActivity()).show()
                        }
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Requests 40 items for userId starting at nextCursor, and merges the result into the adapter
     * on the main thread.
     */
    private fun loadImages() {
        val id = userId ?: return
        // A negative cursor is clamped to 0 so the request starts from the first page.
        if (nextCursor <= 0) {
            nextCursor = 0
        }
        UserRepository.getPersonalImages(id, nextCursor, 40)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PhoneRegisterObserver<PersonalImageArrayEntity, Any>() {
                override fun onSuccess(result: PersonalImageArrayEntity) {
                    if (isDetached) return

                    // Stored before the UI work so the next load-more call continues from this
                    // response.
                    nextCursor = result.next

                    binding.refreshView.finishLoadMore()
                    // A start of 0 or less marks a first page: the list is cleared and load-more
                    // re-enabled. For example, with start "0" and next 40 the adapter is cleared,
                    // the images are appended and the following load-more sends cursor 40. If that
                    // response has next 0, load-more is then turned off.
                    val start = NumberUtils.toInt(result.start)
                    if (start <= 0) {
                        mAdapter.clear()
                        binding.refreshView.setEnableLoadMore(true)
                    }

                    val images = result.images
                    // The empty view is shown whenever a page returns no images, including a later
                    // page while earlier rows are still in the list.
                    if (images.isNullOrEmpty()) {
                        binding.emptyView.emptyView.visibility = View.VISIBLE
                    } else {
                        mAdapter.addData(result.images!!)
                        binding.emptyView.emptyView.visibility = View.GONE
                    }

                    // A next of 0 or less means there are no further pages.
                    if (result.next <= 0) {
                        binding.refreshView.setEnableLoadMore(false)
                    }
                }
            })
    }

    /**
     * Does nothing unless the fragment is resumed. Resetting the cursor makes loadImages request
     * the first page again.
     */
    fun reloadImages() {
        if (isResumed) {
            nextCursor = 0
            loadImages()
        }
    }

    /**
     * isOwnPage has to be set before the adapter is built, because the adapter takes it as a
     * constructor argument.
     */
    override fun initView() {
        userId = arguments?.getString("data")
        // True only when an id was passed and it equals the logged-in session's user id.
        isOwnPage = userId != null && userId == UserSession.userId
        uploadUrl = AppConfig.userCertUrl

        mAdapter = UserPageImagesAdapter(isOwnPage);
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2);
        binding.recyclerView.adapter = mAdapter

        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.addItemDecoration(
            ImageItemDecoration(
                2,
                2,
                true
            )
        )

        // Only these two view ids reach the child-click listener.
        mAdapter.addChildClickViewIds(R.id.image_watch_more, R.id.iv_image_thumb);
        mAdapter.setOnItemChildClickListener { quickAdapter, view, position ->
            onItemChildClick(this@UserPageImagesFragment, quickAdapter, view, position)
        }

        loadImages()

        binding.refreshView.setOnLoadMoreListener { refreshLayout -> onRefresh(this@UserPageImagesFragment, refreshLayout) }
        // Pull-to-refresh is off, so paging happens only through load-more at the bottom of the
        // list.
        binding.refreshView.setEnableRefresh(false)
    }

    /**
     * Entry point for starting an upload. In live mode it stops with a toast; otherwise it
     * continues to the certification check.
     */
    fun onUploadClick() {
        if (YZBApplication.getInstance().isLiveModeEnabled) {
            ToastUtil.show(requireContext(), getString(R.string.solo_waiting_upload_file_error))
            return
        }
        checkCertification();
    }
}
