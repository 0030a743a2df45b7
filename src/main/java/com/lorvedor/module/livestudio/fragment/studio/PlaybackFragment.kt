/*
 * Runs the live studio screen in play-back mode, driving the bottom bar's seek bar, time labels
 * and play/pause button from a media player view. onCreate sets the studio type to play-back.
 * onViewCreated hides two views, switches the bottom bar to the playback action, wires the panel
 * toggle, seek and pause handlers, and then registers this fragment as the player's progress
 * listener. From then on, onProgress pushes duration, position and buffer into the seek bar and
 * labels. isPaused stays null until onRenderBegin sets it, so the pause button does nothing before
 * rendering begins.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.os.Bundle
import android.view.View
import android.widget.SeekBar

import com.lorvedor.evlivemodule.EVLiveStudioManager
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveGift
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserJoinListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserLeaveListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioWatcherListInfo
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.util.TimeFormatter
import com.lorvedor.sdk.viewlibrary.view.studio.Action
import com.brivatix.live.watcher.view.EVMediaPlayerView

import java.util.ArrayList

import kotlin.jvm.JvmStatic

class PlaybackFragment : LiveStudioFragment(),EVMediaPlayerView.MediaPlayerProgressListener {


	override fun onNetStatusInfo(status: String) {

		super.onNetStatusInfo(status)
		"onMediaPlayerStatusMonitor=====${status}"
	}

	override fun onPlayBegin() {
		super.onPlayBegin()
	}

	override fun onProgress(duration: Int, progress: Int, buffer: Int) {
		// Returning on zero duration avoids setting a seek bar max of 0, and avoids the 0 == 0
		// match below that would call goEndView.
		if(duration== 0)return
		val mPlayBackOperationContainer = includeViewsBinding?.liveStudioBottomBar?.mPlayBackOperationContainer
		mPlayBackOperationContainer?.mViewBinding?.playBackSeekBarProgress?.setMax(duration)
		mPlayBackOperationContainer?.mViewBinding?.playBackSeekBarProgress?.setProgress(progress)
		mPlayBackOperationContainer?.mViewBinding?.playBackSeekBarProgress?.setSecondaryProgress(buffer)

		// Integer division drops the remainder, so for example 65500 shows as formatDuration(65).
		mPlayBackOperationContainer?.mViewBinding?.playbackTvProgress?.text = TimeFormatter.formatDuration(progress / 1000)

		mPlayBackOperationContainer?.mViewBinding?.playBackTvDuration?.text = TimeFormatter.formatDuration(duration / 1000)
		// Only an exact match of position and duration calls goEndView, and it does so on each
		// progress call that matches.
		if(progress== duration) {
			goEndView()
		}
	}

	override fun onRenderBegin() {
		super.onRenderBegin()
		// true here means the next press of the media controller pauses playback.
		isPaused  = true
	}

	override fun onLoading() {
		super.onLoading()
	}

	override fun onPlayEnd() {
		super.onPlayEnd()
	}

	override fun onPlayError() {
		super.onPlayError()
	}
	/**
	 * null blocks the pause button until the first onRenderBegin; after that, each press flips the
	 * value.
	 */
	private var isPaused:Boolean? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Sets the play-back studio type before the view is created.
		setStudioType(EVLiveStudioManager.StudioType.PLAY_BACK)

	}
	/**
	 * Each annotated message callback below only forwards to the LiveStudioFragment
	 * implementation.
	 */
	@EVLiveStudioReceiveComment
	override fun onEVLiveStudioReceiveComment(commentList: ArrayList<LiveStudioCommentInfo>) {
		super.onEVLiveStudioReceiveComment(commentList)
	}
	@EVLiveStudioReceiveCustomMessage
	override fun onEVLiveStudioReceiveCustomMessage(json: String) {
		super.onEVLiveStudioReceiveCustomMessage(json)
	}
	@EVLiveStudioReceiveGift
	override fun onEVLiveStudioReceiveGift(giftList: ArrayList<LiveStudioGiftInfo>) {
		super.onEVLiveStudioReceiveGift(giftList)
	}

	@EVLiveStudioUserJoinListInfo
	override fun onEVLiveStudioUserJoinListInfo(userJoinList: ArrayList<LiveStudioUserInfo>) {
		super.onEVLiveStudioUserJoinListInfo(userJoinList)
	}

	@EVLiveStudioUserLeaveListInfo
	override fun onEVLiveStudioUserLeaveListInfo(userLeaveList: ArrayList<LiveStudioUserInfo>) {
		super.onEVLiveStudioUserLeaveListInfo(userLeaveList)
	}
	@EVLiveStudioWatcherListInfo
	override fun onEVLiveStudioWatcherListInfo(watchingUserList: ArrayList<LiveStudioUserInfo>) {
		super.onEVLiveStudioWatcherListInfo(watchingUserList)
	}

	@EVLiveStudioRealTimeInfo
	override fun onLiveStudioRealTimeInfo(liveStudioRealTimeInfo: LiveStudioRealTimeInfo) {
		super.onLiveStudioRealTimeInfo(liveStudioRealTimeInfo)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Hides the author assignment view and the middle-right list in playback.
		includeViewsBinding?.liveStudioAuthorAssignmentView?.visibility= View.GONE
		includeViewsBinding?.liveRoomMiddleRightRecycler?.visibility= View.GONE
		includeViewsBinding?.liveStudioBottomBar?.apply {
			applyAction(Action.PLAYBACK)
			mPlaybackShowOperationButton?.visibility = View.VISIBLE
			mPlaybackShowOperationButton?.setOnClickListener {
				// Any visibility other than VISIBLE, GONE or INVISIBLE, switches the operation
				// group to VISIBLE.
				if (mPlayBackOperationContainer.mViewBinding.operationGroup.visibility==View.VISIBLE)mPlayBackOperationContainer.mViewBinding.operationGroup.visibility =View.GONE else mPlayBackOperationContainer.mViewBinding.operationGroup.visibility =View.VISIBLE
			}

			mPlayBackOperationContainer?.mViewBinding?.playBackSeekBarProgress?.setOnSeekBarChangeListener(object :
				SeekBar.OnSeekBarChangeListener {
				override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

				}

				override fun onStartTrackingTouch(seekBar: SeekBar?) {

				}

				// Seeking happens only when the drag ends, not during it.
				override fun onStopTrackingTouch(seekBar: SeekBar?) {
					// If the seek bar is null, the handler returns without seeking.
					val progress = seekBar?.progress?:return
					// The seek bar holds values in the player's progress units, so 65000 seeks to
					// 65.
					binding?.evMediaPlayerView?.seek(progress/1000)
				}

			})
			mPlayBackOperationContainer?.mViewBinding?.liveStudioBottomBarMediaController?.setOnClickListener {
				if (isPaused != null){
					// When true, the press pauses and shows the play icon; when false, it resumes
					// and shows the hold icon.
					if (isPaused!!){
						binding?.evMediaPlayerView?.pause()
						mPlayBackOperationContainer.mViewBinding.liveStudioBottomBarMediaController.setImageResource(
							R.drawable.living_icon_play)
					}else{
						binding?.evMediaPlayerView?.resume()
						mPlayBackOperationContainer.mViewBinding.liveStudioBottomBarMediaController.setImageResource(
							R.drawable.living_icon_hold)
					}
					// The flip comes after the call, so the next press does the opposite action.
					isPaused = !isPaused!!
				}
			}
		}
		// Registered last, after the bottom bar handlers are set up, so onProgress updates a bar
		// already in playback mode.
		binding?.evMediaPlayerView?.setMediaPlayerProgressListener(this)
	}

	companion object {
		@JvmStatic
		fun newInstance(vid: String):PlaybackFragment{
			return PlaybackFragment().apply {
				arguments = Bundle().apply {
					// The vid is stored under the "ARG_VID" key in the fragment's arguments.
					putString("ARG_VID", vid)
				}
			}
		}
	}


}
