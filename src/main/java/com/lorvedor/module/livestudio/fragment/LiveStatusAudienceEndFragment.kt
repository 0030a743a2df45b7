/*
 * Shows the screen an audience member sees after a live stream or replay ends. The Launcher
 * companion packs the studio type, real-time stats, vid, anchor name, avatar URL and follow flag
 * into arguments. It then swaps a new instance into the given container with the finish callback
 * attached. initView reads those arguments back, fills in the stats and starts two loads: the
 * anchor's user info through GiftModel, which can overwrite the follow flag, and a recommendation
 * list through the base view model. Back and recommendation clicks ask the host to close the
 * screen through the finish callback, while the follow button calls the follow repository.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.adapter.LiveEndTjAdapter
import com.lorvedor.module.livestudio.model.GiftModel
import com.lorvedor.module.livestudio.model.LiveEndModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.viewlibrary.databinding.LayoutLiveStatusEndBinding
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.activity.BaseFragment
import com.talteren.network.repository.FollowFriendRepository
import com.talteren.network.response.FollowFriendEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.brivatix.ui.view.ImageLoader

/**
 *直播后广播界面
 */
class LiveStatusAudienceEndFragment :
    BaseFragment<LiveEndModel, LayoutLiveStatusEndBinding>() {
    companion object Launcher {

        /**
         * Private, so show is the only way to build one; the keys written here must match those
         * read in initView, with "data" holding the info and "data1" the studio type.
         */
        private fun newInstance(
            studioType: EVLiveStudioManager.StudioType,
            info: LiveStudioRealTimeInfo?,
            vid: String?,
            anchorName: String?,
            anchorHeadUrl: String?,
            isFollow: Boolean
        ) = LiveStatusAudienceEndFragment().apply {
            arguments = Bundle().apply {
                putSerializable("data", info)
                putSerializable("data1", studioType)
                putString("vid", vid)
                putString("anchorName", anchorName)
                putString("anchorHeadUrl", anchorHeadUrl)
                putBoolean("isFollow", isFollow)
            }
        }

        /**
         * A null manager makes this a no-op. commitAllowingStateLoss lets the replace go through
         * even after the host has saved its state. The callback is set on the instance rather than
         * put in the arguments.
         */
        fun show(
            manager: FragmentManager?,
            containerId: Int,
            studioType: EVLiveStudioManager.StudioType,
            info: LiveStudioRealTimeInfo?,
            vid: String?,
            anchorName: String?,
            anchorHeadUrl: String?,
            isFollow: Boolean,
            finishCallback: ((needReport: Boolean) -> Unit)?
        ) {
            manager?.beginTransaction()
                ?.replace(
                    containerId,
                    newInstance(studioType, info, vid, anchorName, anchorHeadUrl, isFollow)
                        .setFinishCallback(finishCallback)
                )
                ?.commitAllowingStateLoss()
        }
    }

    private var studioType: EVLiveStudioManager.StudioType? = null
    private var realTimeInfo: LiveStudioRealTimeInfo? = null
    private var finishCallback: ((needReport: Boolean) -> Unit)? = null
    private var tjAdapter: LiveEndTjAdapter? = null
    /**
     * Starts as true, which keeps the follow button hidden until the arguments or the fetched user
     * info say otherwise.
     */
    private var isFollow: Boolean = true
    private var vid: String = ""
    private var anchorName: String = ""
    private var anchorHeadUrl: String = ""
    /**
     * Scoped to this fragment and separate from the base viewModel; it is used only to fetch and
     * observe the anchor's user info.
     */
    private val giftModel by lazy {
        ViewModelProvider(this)[GiftModel::class.java]
    }

    override fun initView() {
        vid = arguments?.getString("vid").orEmpty()
        anchorName = arguments?.getString("anchorName").orEmpty()
        anchorHeadUrl = arguments?.getString("anchorHeadUrl").orEmpty()
        // getBoolean returns false for a missing key, so the true fallback applies only when
        // arguments itself is null.
        isFollow = arguments?.getBoolean("isFollow") ?: true
        realTimeInfo = arguments?.getSerializable("data") as LiveStudioRealTimeInfo?
        studioType = arguments?.getSerializable("data1") as EVLiveStudioManager.StudioType?
        giftModel.fetchUserInfo(anchorName)
        // Whenever user info is delivered, its followed value replaces the one from the arguments
        // and toggles the button again, so the fetched state overrides the caller's flag.
        giftModel.getUserInfo().observe(viewLifecycleOwner) {
            isFollow = it.followed
            binding.isFollow.isVisible = !isFollow
        }
        binding.root.setBackgroundResource(R.drawable.live_end_bg)
        ImageLoader.loadAvatar(binding.ivHeadImage, anchorHeadUrl)

        // With no info passed, the three counters keep whatever the layout shows by default.
        realTimeInfo?.run {
            binding.tvViewNumber.text = watchCount.toString()
            binding.tvLikeNumber.text = likeCount.toString()
            binding.tvRiceRollNumber.text = riceBallCountForCurrentLive.toString()
        }
        // Any type other than LIVE, null included, shows the replay-ended text.
        binding.liveOverTipTv.text =
            if (studioType == EVLiveStudioManager.StudioType.LIVE) "直播已结束" else "回放已结束"
        binding.isFollow.isVisible = !isFollow
        binding.backTv.setOnClickListener {
            finishCallback?.invoke(false)
        }
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks can touch the binding directly. Success hides the button but leaves the
        // isFollow field as it was.
        binding.isFollow.setOnClickListener {
            FollowFriendRepository.getFollowFriends(anchorName, vid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<FollowFriendEntity, Any>() {
                    override fun onSuccess(t: FollowFriendEntity) {
                        binding.isFollow.isVisible = false
                    }

                    // A failed response shows the server's message as a toast using the
                    // application context.
                    override fun onFail(response: FailResponse<Any>?) {
                        ToastUtil.show(
                            EVBaseNetworkClient.ContextProvider.getAppContext(),
                            response?.message
                        )
                    }

                    override fun onOtherError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
        }
        binding.tjRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        tjAdapter = LiveEndTjAdapter()
        binding.tjRecyclerView.adapter = tjAdapter
        viewModel.loadRecommendations(vid)
        viewModel.getRecommendList().observe(viewLifecycleOwner) {
            // Each emission clears the adapter first, so the list is replaced rather than appended
            // to.
            tjAdapter?.clear()
            tjAdapter?.addData(it)
        }

        // Opens the tapped entry's studio by its name, or an empty name if the item is missing,
        // then tells the host to close this screen with false.
        tjAdapter?.setOnItemClickListener { _, _, position ->
            LiveStudioManager.openUserLiveStudio(
                requireActivity(),
                (tjAdapter?.getItem(position)?.name).orEmpty()
            )
            finishCallback?.invoke(false)
        }
        if (studioType == EVLiveStudioManager.StudioType.PLAY_BACK) {
            // INVISIBLE keeps the list's space in the layout, unlike GONE.
            binding.tjRecyclerView.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Returns this fragment so show can chain the call inside replace.
     */
    fun setFinishCallback(finishCallBack: ((needReport: Boolean) -> Unit)?) =
        apply { finishCallback = finishCallBack }
}
