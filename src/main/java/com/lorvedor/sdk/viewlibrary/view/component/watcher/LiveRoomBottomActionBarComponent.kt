/*
 * Deprecated bottom action bar for the watcher side of a live room, holding gift, blessing bag,
 * lottery, game, comment, playback and orientation controls. Its layout is inflated into this
 * RelativeLayout at construction. Each public setter passes one drawable id, color, width, text,
 * listener or visibility to one bound child. Most visibility setters go through the
 * setVisibilityIfChanged extension, while the orientation icon and the root view are set directly.
 * The only lifecycle work is releasing a held Disposable when the view leaves its window.
 */
package com.lorvedor.sdk.viewlibrary.view.component.watcher

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.lorvedor.sdk.viewlibrary.databinding.LiveRoomWatcherBottomActionBarBinding
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityIfChanged
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Locale

@Deprecated("")
class LiveRoomBottomActionBarComponent(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {

    companion object

    /**
     * Passing this as the parent places the inflated children inside the component, so every
     * binding field is ready before any setter is called.
     */
    private val binding =
        LiveRoomWatcherBottomActionBarBinding.inflate(LayoutInflater.from(getContext()), this)
    private val timeFormat =
        SimpleDateFormat("mm:ss", Locale.getDefault())
    /**
     * Nullable RxJava subscription handle; disposeTimer releases it and sets it back to null.
     */
    private var disposable: Disposable? = null
    /**
     * Disposes only when a subscription is held and not yet disposed. A null or already disposed
     * handle is left as it is, so calling this twice does nothing more.
     */
    private fun disposeTimer() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
            disposable = null
        }
    }

    /**
     * Releases the subscription after the superclass detach handling, so work tied to the
     * disposable does not keep running for a view that is no longer attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposeTimer()
    }

    fun setBlessBagBadgeIconResource(@DrawableRes idRes: Int) {
        binding.playerBlessingBagHint.setImageResource(idRes)
    }

    fun setBlessBagContainerClickListener(listener: View.OnClickListener) {
        binding.playerBlessingBagLayout.setOnClickListener(listener)
    }

    fun setBlessBagContainerVisibility(visibility: Int) {
        binding.playerBlessingBagLayout.setVisibilityIfChanged(visibility)
    }

    fun setBlessBagIconContainerBackgroundResource(@DrawableRes idRes: Int) {
        binding.playerBlessingBagBtnContainer.setBackgroundResource(idRes)
    }

    fun setBlessBagIconResource(@DrawableRes idRes: Int) {
        binding.playerBlessingBagBtn.setImageResource(idRes)
    }

    /**
     * The badge and the free gift icon are separate views: the badge goes on
     * playerBottomMemedaLandscapeCount, while the icon itself goes on ivFreeGiftPlaceholder.
     */
    fun setFreeGiftBadgeViewIconResource(@DrawableRes idRes: Int) {
        binding.playerBottomMemedaLandscapeCount.setImageResource(idRes)
    }

    fun setFreeGiftBadgeViewIconVisibility(visibility: Int) {
        binding.playerBottomMemedaLandscapeCount.setVisibilityIfChanged(
            visibility
        )
    }

    fun setFreeGiftCountDownTextViewBackgroundResource(@DrawableRes idRes: Int) {
        binding.playerBottomMemedaLandscapeTime.setBackgroundResource(idRes)
    }

    fun setFreeGiftCountDownTextViewTextColor(color: Int) {
        binding.playerBottomMemedaLandscapeTime.setTextColor(color)
    }

    /**
     * Passes a color resource id, not a resolved color, straight to the progress view's
     * setBackColor.
     */
    fun setFreeGiftCountDownViewCircleBackgroundColor(@ColorRes colorRes: Int) {
        binding.playerBottomMemedaLandscapeProgress.setBackColor(colorRes)
    }

    fun setFreeGiftCountDownViewCircleStrokeWidth(strokeWidth: Int) {
        binding.playerBottomMemedaLandscapeProgress.setBackWidth(strokeWidth)
    }

    fun setFreeGiftCountDownViewProgressColor(@ColorRes colorRes: Int) {
        binding.playerBottomMemedaLandscapeProgress.setProgressPaintColor(colorRes)
    }

    fun setFreeGiftCountDownViewProgressStrokeWidth(strokeWidth: Int) {
        binding.playerBottomMemedaLandscapeProgress.setProgressPaintStrokeWidth(strokeWidth)
    }

    fun setFreeGiftCountDownViewVisibility(visibility: Int) {
        binding.playerBottomMemedaLandscapeProgress.setVisibilityIfChanged(
            visibility
        )
    }

    /**
     * Clicks are handled by playerBottomMemedaLandscape, a different view from the ones that
     * receive the icon, badge and countdown settings.
     */
    fun setFreeGiftIconClickListener(listener: View.OnClickListener) {
        binding.playerBottomMemedaLandscape.setOnClickListener(listener)
    }

    fun setFreeGiftIconResource(@DrawableRes idRes: Int) {
        binding.ivFreeGiftPlaceholder.setImageResource(idRes)
    }

    fun setGameImageClickListener(listener: View.OnClickListener) {
        binding.playerBottomGameBtnLandscape.setOnClickListener(listener)
    }

    fun setGameImageResource(@DrawableRes idRes: Int) {
        binding.playerBottomGameBtnLandscape.setImageResource(idRes)
    }

    fun setGameImageVisibility(visibility: Int) {
        binding.playerBottomGameBtnLandscape.setVisibilityIfChanged(visibility)
    }

    fun setLotteryImageClickListener(listener: View.OnClickListener) {
        binding.playerBottomRoomLotteryBtnLandscape.setOnClickListener(listener)
    }

    fun setLotteryImageResource(@DrawableRes idRes: Int) {
        binding.playerBottomRoomLotteryBtnLandscape.setImageResource(idRes)
    }

    fun setLotteryImageVisibility(visibility: Int) {
        binding.playerBottomRoomLotteryBtnLandscape.setVisibilityIfChanged(
            visibility
        )
    }

    fun setMoreActionImageClickListener(listener: View.OnClickListener) {
        binding.playerBottomMoreBtnLandscape.setOnClickListener(listener)
    }

    fun setMoreActionImageSource(@DrawableRes idRes: Int) {
        binding.playerBottomMoreBtnLandscape.setImageResource(idRes)
    }

    fun setMoreActionImageVisibility(visibility: Int) {
        binding.playerBottomMoreBtnLandscape.setVisibilityIfChanged(visibility)
    }

    fun setPlayBackIconResource(@DrawableRes idRes: Int) {
        binding.playerBottomProgressBtnLandscape.setImageResource(idRes)
    }

    fun setPlayBackIconVisibility(visibility: Int) {
        binding.playerBottomProgressBtnLandscape.setVisibilityIfChanged(
            visibility
        )
    }

    fun setPublishCommentTVBackgroundResource(@DrawableRes idRes: Int) {
        binding.playerBottomCommentBtnLandscape.setBackgroundResource(idRes)
    }

    fun setPublishCommentTVClickListener(listener: View.OnClickListener) {
        binding.playerBottomCommentBtnLandscape.setOnClickListener(listener)
    }

    fun setPublishCommentTVText(text: String) {
        binding.playerBottomCommentBtnLandscape.text = text
    }

    /**
     * Changes this component's own visibility, so with GONE or INVISIBLE all children disappear
     * together, whatever their own visibility settings are.
     */
    fun setRootViewVisibility(visibility: Int) {
        this.visibility = visibility
    }

    fun setScreenOrientationIconClickListener(listener: View.OnClickListener) {
        binding.playerBottomPortraitScreenBtnLandscape.setOnClickListener(listener)
    }

    fun setScreenOrientationIconSource(@DrawableRes idRes: Int) {
        binding.playerBottomPortraitScreenBtnLandscape.setImageResource(idRes)
    }

    /**
     * Unlike most visibility setters here, this one sets visibility directly instead of going
     * through setVisibilityIfChanged.
     */
    fun setScreenOrientationIconVisibility(visibility: Int) {
        binding.playerBottomPortraitScreenBtnLandscape.visibility = visibility
    }

    fun setSendGiftIconClickListener(listener: View.OnClickListener) {
        binding.liveGiftIvLandscape.setOnClickListener(listener)
    }

    fun setSendGiftIconResource(@DrawableRes idRes: Int) {
        binding.liveGiftIvLandscape.setImageResource(idRes)
    }

    /**
     * Takes one of the View constants, such as View.VISIBLE or View.GONE, and applies it through
     * setVisibilityIfChanged like most setters in this bar.
     */
    fun setSendGiftIconVisibility(visibility: Int) {
        binding.liveGiftIvLandscape.setVisibilityIfChanged(visibility)
    }

}
