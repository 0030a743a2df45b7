/*
 * Lays out the live studio bottom bar and exposes each child button so the host can wire it up.
 * applyAction shows a role-specific set of buttons and stores the role. The stored role later
 * limits the game and lottery buttons to watchers. The screen button's icon follows orientation
 * changes reported to this view.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioBottomBarBinding
import com.lorvedor.sdk.viewlibrary.view.LiveStudioPlaybackOperationContainer
import com.brivatix.commen.util.LogHelper
import com.brivatix.commen.util.logTag
import com.brivatix.ui.view.FuroImageButton

class LiveStudioBottomBar(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * The two-argument inflate attaches the inflated children directly to this view.
     */
    private val binding: ViewLiveStudioBottomBarBinding = ViewLiveStudioBottomBarBinding.inflate(
        LayoutInflater.from(context), this
    )

    /**
     * Starts as WATCHER, so the game and lottery toggles take effect before any applyAction call.
     */
    private var action = Action.WATCHER

    init {
        // Lets children draw past this bar's bounds.
        clipChildren = false
        initAttributes(context, attrs)
        binding.liveStudioBottomBarMoreButton.setOnClickListener(::onMoreClick)
    }

    /**
     * Only logs the click; a listener set later on moreButton replaces this one.
     */
    private fun onMoreClick(view: View) {
        LogHelper.log(logTag(), "mViewBinding.ibMore.setOnClickListener")
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {}

    /**
     * These vals read the binding once at construction. The getters below read it on every access,
     * which gives the same views because the binding never changes.
     */
    val ibScreen: FuroImageButton = binding.ibScreen
    val messageEditorView: AppCompatTextView = binding.tvEditor
    val moreButton: LiveStudioBottomBarMoreButton = binding.liveStudioBottomBarMoreButton
    val muaButton: FreeGiftViewContainer = binding.liveStudioBottomBarMuaButton

    val grabBenchButton: LiveStudioBottomBarGrabBenchButton
        get() = binding.liveStudioBottomBarGrabBenchButton

    val lotteryButton: LiveStudioBottomBarLotteryButton
        get() = binding.liveStudioBottomBarLotteryButton

    val gameButton: LiveStudioBottomBarGameButton
        get() = binding.liveStudioBottomBarGameButton
    val giftButton: LiveStudioBottomBarGiftButton
        get() = binding.liveStudioBottomBarGiftButton

    val redEnvelopeButton: LiveStudioBottomBarRedEnvelopeButton
        get() = binding.liveStudioBottomBarRedEnvelopeButton

    val mPlayBackOperationContainer: LiveStudioPlaybackOperationContainer
        get() = binding.layoutPlayBackContainer

    val mPlaybackShowOperationButton: FuroImageButton
        get() = binding.playbackShowOperation

    /**
     * Shows the editor and more button first, then the role's buttons. For example, ANCHOR adds
     * the red envelope, grab bench and anchor task buttons. Nothing here hides buttons shown by an
     * earlier call, so switching roles leaves them visible.
     */
    fun applyAction(action: Action) {
        this.action = action
        binding.tvEditor.isVisible = true
        binding.liveStudioBottomBarMoreButton.isVisible = true
        when (action) {
            Action.WATCHER -> {
                binding.liveStudioBottomBarMuaButton.isVisible = true
                binding.liveStudioBottomBarGiftButton.isVisible = true
            }
            Action.ANCHOR -> {
                binding.liveStudioBottomBarRedEnvelopeButton.isVisible = true
                binding.liveStudioBottomBarGrabBenchButton.isVisible = true
                binding.liveStudioBottomBarAnchorTaskButton.isVisible = true
            }
            // Playback undoes the two lines above, hiding the editor and more button, then shows
            // the gift button and the playback controls.
            Action.PLAYBACK -> {
                binding.tvEditor.isGone = true
                binding.liveStudioBottomBarMoreButton.isGone = true
                binding.liveStudioBottomBarGiftButton.isVisible = true
                binding.layoutPlayBackContainer.isVisible = true
                binding.playbackShowOperation.isVisible = true
            }
            else -> {}
        }
    }

    /**
     * Landscape shows the to-portrait icon and copies this bar's visibility onto the button.
     * Portrait only swaps the icon. Any other or null orientation hides the button.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        when (newConfig?.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                binding.ibScreen.visibility = visibility
                binding.ibScreen.setImageResource(common.ui.res.R.mipmap.ic_live_studio_bottom_bar_screen_to_portrait)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                binding.ibScreen.setImageResource(common.ui.res.R.mipmap.ic_live_studio_bottom_bar_screen_to_landscape)
            }
            else -> {
                setScreenButtonVisible(false)
            }
        }
    }

    val anchorTaskButton: LiveStudioBottomBarAnchorTaskButton
        get() = binding.liveStudioBottomBarAnchorTaskButton

    fun setScreenButtonVisible(isVisible: Boolean) {
        binding.ibScreen.isVisible = isVisible
    }

    fun setGameButtonVisible(isVisible: Boolean) {
        // Only WATCHER honours the request. After applyAction(ANCHOR), for example,
        // setGameButtonVisible(true) still sets the button hidden.
        binding.liveStudioBottomBarGameButton.isVisible = when (action) {
            Action.WATCHER -> isVisible
            else -> false
        }
    }

    /**
     * Follows the same role rule as the game button.
     */
    fun setLotteryButtonVisible(isVisible: Boolean) {
        binding.liveStudioBottomBarLotteryButton.isVisible = when (action) {
            Action.WATCHER -> isVisible
            else -> false
        }
    }
}
