/*
 * Shows one user's videos in a paged list, with that user's live notices in a second list placed
 * inside the video list's header. initView wires both adapters and their click handlers, and
 * refreshIfResumed or load-more then calls loadVideos, which continues from the nextOffset the
 * server returned last. A tap on a video's state label or operation icon stores that item in
 * selectedVideo, which the permission, cover, share and delete actions read afterwards. EventBus
 * messages can remove one notice or reload both lists; registration happens in initView and ends
 * in onDestroyView. isOwner, derived from the argument id and the session user id, is passed to
 * both adapters and decides what the notice button does.
 */
package com.qz.video.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.service.LotusApi
import app.network.observer.ChatErrorObserver
import app.network.observer.PhoneRegisterObserver
import com.brivatix.common.util.NumberUtils
import com.brivatix.ui.dialog.ActionCustomDialog
import com.brivatix.ui.dialog.CustomCenterDialog
import com.brivatix.ui.dialog.MediaSelectDialog
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.gartelor.tree.databinding.FragmentUserPageVideoBinding
import com.gartelor.tree.databinding.UserPageVideoHeadBinding
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.dialog.ShareViewContent
import com.talteren.bridge.dialog.ShareViewDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.view.ShareType
import com.talteren.network.jetpackmvvm.BaseViewModel
import com.talteren.network.model.UserCenterVModel
import com.talteren.network.repository.appgw.AppgwRepository
import com.prirara.furo.mediaselector.MediaSelector
import com.prirara.furo.mediaselector.model.LocalMedia2
import com.qz.video.activity.LiveNoticeDetailActivity
import com.qz.video.activity_new.UserCenterActivity
import com.qz.video.adapter_new.UserPageVideoAdapter
import com.qz.video.adapter_new.UserPageVideoNoticeAdapter
import com.qz.video.app.YZBApplication
import com.qz.video.bean.LiveNoticeEntity
import com.qz.video.bean.eventbus.EventBusMessage
import com.qz.video.bean.video.LiveInfoEntityArray
import com.qz.video.bean.video2.UserVideoArrayEntity
import com.qz.video.bean.video2.UserVideoEntity
import com.qz.video.utils.DialogUtils
import com.qz.video.utils.EventTracker
import com.qz.video.utils.ToastUtils
import com.rose.lily.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserPageVideoFragment : BaseFragment<BaseViewModel, FragmentUserPageVideoBinding>() {
    private lateinit var mAdapter: UserPageVideoAdapter
    private lateinit var mUserPageVideoNoticeAdapter: UserPageVideoNoticeAdapter
    private lateinit var mHeadView: UserPageVideoHeadBinding

    /**
     * Set by the child-click handler before either menu opens. It is not cleared after an action,
     * so requestPermission, uploadCover and the menu lambdas all act on the last video tapped.
     */
    private var selectedVideo: UserVideoEntity? = null
    /**
     * Offset of the next page to request. It comes from the server's next field, is reset to 0 for
     * a full reload, and a value of 0 or below always means the first page.
     */
    private var nextOffset = 0
    private var userId: String? = ""
    private var isOwner = false
    private var confirmDialog: Dialog? = null

    private val mUserCenterVModel by lazy { ViewModelProvider(this)[UserCenterVModel::class.java] }

    /**
     * Holds the vid of the video whose cover is being changed, set when the cover action is
     * picked; uploadCover does nothing while it is empty.
     */
    private var coverPath: String? = null
    private var coverFile: File? = null

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mHeadView = UserPageVideoHeadBinding.inflate(layoutInflater)
        userId = arguments?.getString("data")
        // True only when the "data" argument equals the session user id; a null argument gives
        // false.
        isOwner = userId?.equals(UserSession.getUserId()) ?: false
        mAdapter = UserPageVideoAdapter(isOwner)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        // The header's own RecyclerView holds the notices, so they scroll with the video list and
        // sit above it.
        mAdapter.addHeaderView(mHeadView.root)
        lifecycle.addObserver(mAdapter)

        mUserPageVideoNoticeAdapter = UserPageVideoNoticeAdapter(isOwner)
        mHeadView.recyclerView.layoutManager = LinearLayoutManager(context)
        mHeadView.recyclerView.adapter = mUserPageVideoNoticeAdapter
        loadNotices()
        refreshIfResumed()
        binding.refreshView.setOnLoadMoreListener { loadVideos() }
        // Pull-to-refresh is off, so paging is driven only by load-more; full reloads come from
        // refreshIfResumed or the EventBus messages.
        binding.refreshView.setEnableRefresh(false)

        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (YZBApplication.getInstance()?.isLiveModeEnabled() == true) {
                ToastUtils.show(requireContext(), R.string.is_waiting_cant_watching)
                return@setOnItemClickListener
            }
            // A living video joins its watcher room by vid; any other video opens playback of the
            // same vid.
            if (mAdapter.getItem(position).isLiving) {
                LiveStudioManager.enterWatcherRoomFromContext(requireActivity(), mAdapter.getItem(position).vid)
            } else {
                LiveStudioManager.openPlayback(requireActivity(), mAdapter.getItem(position).vid)
            }
        }
        mAdapter.addChildClickViewIds(R.id.tv_video_state, R.id.iv_video_operation)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_video_state -> {
                    selectedVideo = mAdapter.getItem(position)
                    showPermissionMenu()
                }
                R.id.iv_video_operation -> {
                    selectedVideo = mAdapter.getItem(position)
                    showOperationMenu()
                }
            }
        }
        mUserPageVideoNoticeAdapter.addChildClickViewIds(R.id.iv_notice_thumb, R.id.live_notice_delete_btn)
        mUserPageVideoNoticeAdapter.setOnItemChildClickListener { adapter, view, position ->
            val entity = mUserPageVideoNoticeAdapter.getItem(position)
            when (view.id) {
                // A notice with living == 1 joins the room; otherwise the detail page opens only
                // when live_start_time_span is negative, and a non-negative span does nothing.
                R.id.iv_notice_thumb -> if (entity.living == 1) {
                    if (YZBApplication.getInstance()?.isLiveModeEnabled() == true) {
                        ToastUtils.show(requireContext(), R.string.is_waiting_cant_watching)
                        return@setOnItemChildClickListener
                    }
                    LiveStudioManager.enterWatcherRoomFromContext(requireContext(), entity.vid)
                } else {
                    if (entity.live_start_time_span < 0) {
                        val intent = Intent(requireContext(), LiveNoticeDetailActivity::class.java)
                        intent.putExtra("extra_live_notice_id", entity.nid)
                        requireContext().startActivity(intent)
                    }
                }
                R.id.live_notice_delete_btn -> {
                    // The owner deletes the notice after confirming; a visitor uses the same
                    // button to toggle a subscription.
                    if (isOwner) {
                        showDeleteConfirmDialog(entity)
                    } else {
                        toggleSubscribe(entity)
                    }
                }
            }
        }
    }

    private fun loadVideos() {
        // Clamps a negative offset to 0 so the request always starts at a valid page.
        if (nextOffset <= 0) {
            nextOffset = 0
        }
        LotusApi.getUserVideos(userId, nextOffset)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PhoneRegisterObserver<UserVideoArrayEntity, Any>() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(entity: UserVideoArrayEntity) {

                    // Responses that arrive after the fragment view is destroyed are dropped before
                    // any view or adapter is touched.
                    if (view == null || !isAdded) return
                    binding.refreshView.finishLoadMore()

                    nextOffset = entity.next
                    // A start of 0 or below marks the first page: old rows are dropped and
                    // load-more is enabled again in case the last paging run turned it off.
                    if (entity.start <= 0) {
                        mAdapter.clear()
                        binding.refreshView.setEnableLoadMore(true)
                    }
                    val array = entity.list
                    mAdapter.addData(array)

                    // Move live videos to the top of the list
                    for (i in mAdapter.data.indices) {
                        // Each live video found is swapped with whatever is at index 0. Example:
                        // [A, B live, C live] becomes [B, A, C] at i = 1 and then [C, A, B] at i =
                        // 2, so the live video found last ends at the top.
                        val video = mAdapter.data[i]
                        if (video.isLiving && i != 0) {
                            val head = mAdapter.data[0]
                            mAdapter.data[i] = head
                            mAdapter.data[0] = video
                        }
                    }

                    mAdapter.notifyDataSetChanged()
                    // The empty layout is shown only when both videos and notices are empty, so a
                    // user with notices but no videos sees no empty view.
                    if (mAdapter.data.size == 0) {
                        if (mUserPageVideoNoticeAdapter.data.size == 0) mAdapter.setEmptyView(R.layout.item_recycler_user_center_empty)
                    }
                    // A next of 0 or below means the server has no more pages, so load-more stops
                    // until the next first-page response.
                    if (entity.next <= 0) {
                        binding.refreshView.setEnableLoadMore(false)
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    // Runs after success or failure alike; the cast assumes the host is a
                    // UserCenterActivity.
                    if (!isAdded) return
                    (requireActivity() as UserCenterActivity).disableAppBarScroll()
                }
            })
    }

    private fun uploadCover(mediaInfo: LocalMedia2) {
        // When the path cannot be resolved, coverFile keeps the value it had from an earlier pick.
        MediaSelector.resolveFilePath(EVBaseNetworkClient.getAppContext(), mediaInfo.localMediaPath)?.let { coverFile = File(it) }
        // Uploads only when a video is selected, the chosen file exists on disk and coverPath
        // holds a vid.
        if (selectedVideo == null || coverFile == null || !coverFile!!.exists() || TextUtils.isEmpty(coverPath)) {
            return
        }
        // coverPath (the video's vid) and the file are passed to the view model's uploadAvatar.
        mUserCenterVModel.uploadAvatar(requireActivity(), coverPath ?: "", coverFile!!)
    }

    private fun deleteVideo(video: UserVideoEntity?) {

        if (video == null) return
        AppgwRepository.removeVideo(video.vid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ChatErrorObserver<Any?>() {
                override fun onSuccess(result: Any?) {
                    if (!isAdded) return
                    ToastUtils.show(requireContext(), R.string.msg_remove_success)
                    // After removal the cached livingCount is lowered by one and the total shown
                    // is the new value plus audioCount. Example: "5" and audioCount 3 give "4" and
                    // 7.
                    mAdapter.remove(video)
                    val userInfo = AppLocalConfig.getUserInfo()
                    if (userInfo != null) {
                        userInfo.livingCount = (NumberUtils.parseInt(userInfo.livingCount) - 1).toString()
                        val videoCount = NumberUtils.parseInt(userInfo.livingCount) + userInfo.audioCount
                        (requireActivity() as UserCenterActivity).setVideoCount(videoCount)
                    }
                }
            })
    }

    private fun shareVideo(video: UserVideoEntity) {
        // The content has an empty title and text, the app logo and the video's shareUrl, and only
        // the copy-link share type is offered.
        val shareContent = ShareViewContent.create("", "",
            R.mipmap.app_logo, video.shareUrl)
        ShareViewDialog.Builder(this.childFragmentManager)
            .setShareTypes(ShareType.COPY_LINK_URL)
            .setContents(shareContent)
            .build()
            .showDialog()
    }

    private fun showDeleteConfirmDialog(entity: LiveNoticeEntity) {
        CustomCenterDialog.Builder(childFragmentManager)
            .setLeft("取消") { dialog: CustomCenterDialog -> dialog.dismissIfShowing() }
            .setRight("确定") { eventDialog: CustomCenterDialog ->
                eventDialog.dismissIfShowing()
                // No schedulers are set here, so the observer runs on whatever thread the returned
                // observable emits on.
                LotusApi.deleteNotice(entity.nid)
                    .subscribe(object : PhoneRegisterObserver<Any?, Any?>() {
                        override fun onSuccess(result: Any?) {
                            // isDetached stops the adapter change once the fragment has been
                            // detached.
                            if (isDetached) return
                            mUserPageVideoNoticeAdapter.remove(entity)
                        }
                    })
            }
            .setTitle("确定要删除这个预告吗？")
            .build()
            .showDialog()
    }

    private fun showOperationMenu() {
        if (selectedVideo == null) return
        ActionCustomDialog.Builder(childFragmentManager)
            .addAction("封面变更") { dialog ->
                dialog.dismissIfShowing()
                // The vid is stored before the picker opens, because the photo and gallery
                // callbacks arrive later and only pass the media.
                coverPath = selectedVideo?.vid
                MediaSelectDialog(childFragmentManager).setPhotographAndLocalImg({ actionDialog ->
                    actionDialog.dismissIfShowing()
                    MediaSelector.takePhoto(requireActivity()) { mediaInfo -> uploadCover(mediaInfo) }
                }) { actionDialog ->
                    actionDialog.dismissIfShowing()
                    // Asks for a single image; an empty or null result uploads nothing.
                    MediaSelector.selectImages(requireActivity(), 1, false, false) { mediaList ->
                        if (mediaList != null && mediaList.size > 0) {
                            uploadCover(mediaList[0])
                        }
                    }
                }
            }
            .addAction("分享") { dialog ->
                dialog.dismissIfShowing()
                shareVideo(selectedVideo!!)
            }
            .addAction("删除") { dialog ->
                dialog.dismissIfShowing()
                showDeleteVideoDialog(selectedVideo!!)
            }
            .build().showDialog()
    }

    private fun showPermissionMenu() {
        if (selectedVideo == null) return
        // Permission 0 offers only "set private" (2), 2 offers only "set public" (0), and any
        // other value offers both.
        when (selectedVideo!!.permission) {
            0 -> ActionCustomDialog.Builder(childFragmentManager)
                .addAction("设为私密") { dialog ->
                    dialog.dismissIfShowing()
                    requestPermission(2)
                }.build()
                .showDialog()

            2 -> ActionCustomDialog.Builder(childFragmentManager)
                .addAction("设为公开") { dialog ->
                    dialog.dismissIfShowing()
                    requestPermission(0)
                }.build()
                .showDialog()

            else -> ActionCustomDialog.Builder(childFragmentManager)
                .addAction("设为公开") { dialog ->
                    dialog.dismissIfShowing()
                    requestPermission(0)
                }
                .addAction("设为私密") { dialog ->
                    dialog.dismissIfShowing()
                    requestPermission(2)
                }.build().showDialog()
        }
    }

    private fun showDeleteVideoDialog(video: UserVideoEntity) {
        // The positive click starts the delete request first and then dismisses the dialog; the
        // list changes only when the server succeeds.
        confirmDialog = DialogUtils.createConfirmDialog(requireActivity(), getString(R.string.dialog_confirm_delete_video)) { dia: DialogInterface?, i: Int ->
            deleteVideo(video)
            dia?.dismiss()
        }
        confirmDialog?.show()
    }

    private fun requestPermission(permission: Int) {
        // Uses the vid of the currently selected video and an empty third argument.
        LotusApi.setVideoPermission(selectedVideo?.vid, permission, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PhoneRegisterObserver<Any?, Any?>() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onSuccess(result: Any?) {
                    if (isDetached) return
                    // The new permission is written to the local item only after the server
                    // accepts it, and the whole list is redrawn to show it.
                    if (selectedVideo != null) selectedVideo!!.permission = permission
                    mAdapter.notifyDataSetChanged()
                }
            })
    }

    private fun loadNotices() {
        LotusApi.getNoticeList(0, 1, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : PhoneRegisterObserver<LiveInfoEntityArray, Any>() {
                override fun onSuccess(array: LiveInfoEntityArray) {
                    if (isDetached) return
                    // Clearing first makes each response replace the notice list instead of
                    // appending to it.
                    mUserPageVideoNoticeAdapter.clear()
                    mUserPageVideoNoticeAdapter.addData(array.list)
                }
            })
    }

    /**
     * Does nothing unless the fragment is resumed. When it does run, nextOffset is reset so videos
     * reload from the first page.
     */
    // the first showing loads the tab too, whether or not the page's user info came in before it
    override fun onLazyLoad() = refreshIfResumed()

    fun refreshIfResumed() {
        // A fragment that is not resumed loads nothing here; onLazyLoad calls this again once it
        // shows.
        if (!isResumed) return
        loadNotices()
        // Resetting before loadVideos makes the request start from the first page, so the
        // response's start clears the old rows.
        nextOffset = 0
        loadVideos()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initView, so events stop reaching this fragment once its
        // view is gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(message: EventBusMessage) {
        // Message 34 carries a notice id; the matching notice, if any, is removed locally with no
        // server call.
        if (34 == message.what) {
            val noticeId = message.bundle.getString("extra_live_notice_id")
            if (!TextUtils.isEmpty(noticeId) && !mUserPageVideoNoticeAdapter.data.isEmpty()) {
                val notice = mUserPageVideoNoticeAdapter.data.firstOrNull{ noticeId == it.nid }
                if (null != notice) {
                    mUserPageVideoNoticeAdapter.remove(notice)
                }
            }
        }
        // Messages 35 and 36 reload notices and the first page of videos.
        if (35 == message.what
            || 36 == message.what) {
            nextOffset = 0
            loadNotices()
            loadVideos()
        }
    }

    private fun toggleSubscribe(notice: LiveNoticeEntity) {
        EventTracker.onEvent("live_notice_subscribe")
        // The request flips the current state: a notice with subscribe == 1 is unsubscribed and
        // any other value subscribes.
        val subscribe = notice.subscribe != 1
        LotusApi.setNoticeSubscription(notice.nid, subscribe).subscribe(object : PhoneRegisterObserver<Any?, Any?>() {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(result: Any?) {
                if (isDetached) return
                // Only a non-null result updates the item. Example: subscribing to a notice with a
                // count of 10 sets subscribe to 1 and the count to 11.
                if (result != null) {
                    if (subscribe) {
                        notice.subscribe = 1
                        notice.subscribe_count++
                    } else {
                        notice.subscribe = 0
                        notice.subscribe_count--
                    }
                    mUserPageVideoNoticeAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    companion object Factory {
        /**
         * The user id is stored under "data", the key initView reads to set userId and isOwner.
         */
        fun newInstance(data: String?): UserPageVideoFragment {
            val fragment = UserPageVideoFragment()
            val args = Bundle()
            args.putString("data", data)
            fragment.arguments = args
            return fragment
        }
    }
}
