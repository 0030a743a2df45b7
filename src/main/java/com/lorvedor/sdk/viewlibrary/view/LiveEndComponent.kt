/*
 * Shows the end-of-live screen. It inflates its layout into itself and offers setters for the
 * host's name, avatar, watch, like and flower counts and a description, plus click hooks for close
 * and follow. Tapping follow runs the caller's callback and then hides the follow button and hint
 * through setIsFollow, which always changes both together. Callers reach other views through
 * mViewBinding, and the list through getRecyclerView.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.ui.view.ImageLoader
import com.lorvedor.sdk.viewlibrary.databinding.AnchorLiveEndLayoutBinding

class LiveEndComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: AnchorLiveEndLayoutBinding =
        AnchorLiveEndLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    val mViewBinding: AnchorLiveEndLayoutBinding
        get() = binding

    fun setCoseOnclickListener(callBack: () -> Unit) {
        binding.frLiveEndingClose.setOnClickListener {
            callBack.invoke()
        }
    }

    fun setFollowOnclickListener(callBack: () -> Unit) {
        binding.frLiveEndingFollowBt.setOnClickListener {
            callBack.invoke()
            // Runs after the callback, so the button and hint hide whatever the callback did.
            setIsFollow(true)
        }
    }

    fun setIsFollow(isFollow: Boolean) {
        if (isFollow) {
            binding.frLiveEndingFollowBt.visibility = View.GONE
            binding.frLiveEndingHint.visibility = View.GONE
        } else {
            binding.frLiveEndingFollowBt.visibility = View.VISIBLE
            binding.frLiveEndingHint.visibility = View.VISIBLE
        }
    }

    fun setAnchorNickName(anchorNickName: String) {
        binding.frLiveEndingName.text = anchorNickName
    }

    fun setAnchorHead(headUrl: String) {
        // Hands the image view and URL to ImageLoader; this view keeps no copy of the URL.
        ImageLoader.loadImage(binding.frLiveEndingHead, headUrl)
    }

    /**
     * Counts arrive as ready-made strings, so any number formatting happens in the caller.
     */
    fun setWatchCountText(count: String) {
        binding.frLiveEndingWatchCount.text = count
    }


    fun setLikeCountText(count: String) {
        binding.frLiveEndingLikeCount.text = count
    }

    fun setFlowerCountText(count: String) {
        binding.frLiveEndingFlowerCount.text = count
    }

    fun setLikeEndDescText(str: String) {
        binding.frLiveEndingDesc.text = str
    }

    fun getRecyclerView(): RecyclerView = binding.frLiveEndingRv
}
