/*
 * A draggable scoreboard overlay for a one-way PK. It shows the PK time, both support scores, both
 * anchor logos, up to four contributor avatars and result icons. The binding inflates the layout
 * into this ConstraintLayout, and every public setter writes straight to bound views. setPkResult
 * sets the small status icons and starts a big-icon animation. That animation is held in
 * hintAnimation, so a new result or detaching from the window can cancel it. resetView restores
 * defaults and hides the whole container; showScrollGuide makes it visible again.
 */
package com.lorvedor.sdk.viewlibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.lorvedor.sdk.viewlibrary.R
import com.lorvedor.sdk.viewlibrary.databinding.LayoutOneWayPkViewContainerBinding
import com.lorvedor.sdk.viewlibrary.drag.DraggableView
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.extension.loadImageRes
import com.lorvedor.sdk.viewlibrary.extension.loadImageUrl
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityDelayed
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityIfChanged
import com.lorvedor.sdk.viewlibrary.util.SPUtils
import com.lorvedor.sdk.viewlibrary.view.studio.pk.bean.LiveStudioPKContributionUserEntity

class PKOneWayViewContainer(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * 更新pk动画效果
     */
    private var hintAnimation: AnimationSet? = null

    /**
     * Passing this as the parent attaches the inflated views as children of this container. This
     * initializer runs before both init blocks below, because Kotlin runs initializers and init
     * blocks in declaration order.
     */
    private val viewBinding =
        LayoutOneWayPkViewContainerBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The info container is wrapped by a DraggableView built in NON_STICKY mode; the built
        // object is not kept in a field.
        DraggableView.Builder(viewBinding.layoutPkInfoContainer)
            .setMode(DraggableView.Mode.NON_STICKY)
            .build()
    }

    /**
     * Declared after the first init block, so it only exists from here on; the second init block
     * fills it.
     */
    private val watcherHeadViews: MutableList<ImageView> = ArrayList()

    init {
        // The order is reversed, so contributor index 0 goes to ivOurWatcherHeadImg4. With two
        // contributors, Img4 and Img3 get their avatars, and Img2 and Img1 get the placeholder.
        watcherHeadViews.apply {
            add(viewBinding.ivOurWatcherHeadImg4)
            add(viewBinding.ivOurWatcherHeadImg3)
            add(viewBinding.ivOurWatcherHeadImg2)
            add(viewBinding.ivOurWatcherHeadImg1)
        }
    }

    /**
     * Makes the icon visible first, so a status icon hidden by resetView or another result shows
     * again.
     */
    private fun setStatusIcon(targetView: ImageView, @DrawableRes idRes: Int) {
        targetView.setVisibilityIfChanged(View.VISIBLE)
        targetView.setImageResource(idRes)
    }

    /**
     * The old set is cancelled before hintAnimation is reassigned; after reassignment the old
     * reference is gone and could no longer be cancelled.
     */
    private fun playResultAnimation(@DrawableRes resId: Int) {
        cancelResultAnimation()

        // AnimationSet(false) lets each child keep its own interpolator. The shrink starts at
        // once, and the grow starts 4000 ms into the set.
        hintAnimation =
            AnimationSet(false).apply {
                addAnimation(AnimationUtils.loadAnimation(context, R.anim.pk_big_to_normal))
                addAnimation(
                    AnimationUtils.loadAnimation(context, R.anim.pk_normal_to_big).apply {
                        startOffset = 4000L
                    }
                )

                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        // The big icon is set and shown only when the set starts, and hidden with
                        // GONE when it ends.
                        viewBinding.ivPkResultStatusHintView.setImageResource(resId)
                        viewBinding.ivPkResultStatusHintView.setVisibilityIfChanged(View.VISIBLE)
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        viewBinding.ivPkResultStatusHintView.setVisibilityIfChanged(View.GONE)
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }.also {
                viewBinding.ivPkResultStatusHintView.startAnimation(it)
            }
    }

    private fun cancelResultAnimation() {
        // A null hintAnimation gives null, which is not false, so this does nothing before the
        // first animation.
        if (hintAnimation?.hasEnded() == false) {
            hintAnimation?.cancel()
        }
    }

    /**
     * Clears the time, puts the placeholder icon in all four avatar slots and the default drawable
     * in both logos, zeroes both scores and hides every result icon. It then hides the whole
     * container with GONE.
     */
    fun resetView() {
        setPkTime("")
        setContributorAvatars(emptyList())
        setAnchorLogos(R.drawable.somebody, R.drawable.somebody)
        setSupportScores(0, 0)
        viewBinding.ivPkResultStatusTieHintView.setVisibilityIfChanged(View.INVISIBLE)
        viewBinding.ivPkResultStatusOurHintView.setVisibilityIfChanged(View.INVISIBLE)
        viewBinding.ivPkResultStatusOppositeHintView.setVisibilityIfChanged(View.INVISIBLE)
        viewBinding.ivPkResultStatusHintView.setVisibilityIfChanged(View.INVISIBLE)
        viewBinding.tvOurSupportCore.setText("0")
        viewBinding.tvOppositeSupportCore.setText("0")
        setVisibilityIfChanged(View.GONE)
    }

    /**
     * The arguments are typed Any and go straight to loadImage, so resetView can pass drawable
     * resource ids where URLs would go. The default drawable is used for both fallback arguments.
     */
    fun setAnchorLogos(ourAnchorLogoUrl: Any, oppositeAnchorLogoUrl: Any) {
        viewBinding.ivOurAnchorLogo.loadImage(
            ourAnchorLogoUrl,
            R.drawable.somebody,
            R.drawable.somebody
        )
        viewBinding.ivOppositeAnchorLogo.loadImage(
            oppositeAnchorLogoUrl,
            R.drawable.somebody,
            R.drawable.somebody
        )
    }

    fun setSupportScores(ourAnchorScore: Int, oppositeAnchorScore: Int) {
        viewBinding.tvOurSupportCore.setText("$ourAnchorScore")
        viewBinding.tvOppositeSupportCore.setText("$oppositeAnchorScore")
    }

    fun setContributorAvatars(resourceList: List<LiveStudioPKContributionUserEntity>) {
        // The loop walks the four head views, not the list. Entries past the fourth are ignored,
        // and an empty list gives every slot ic_pk_our_icon1.
        for ((i, headView) in watcherHeadViews.withIndex()) {
            if (i < resourceList.size) {
                val entity = resourceList[i]
                if (entity.isStealth) {
                    //如果是匿名就显示匿名
                    headView.loadImageRes(
                        R.drawable.ic_mystery_man
                    )
                } else {
                    // Non-stealth entries need a non-null avatar; the !! throws otherwise.
                    headView.loadImageUrl(
                        entity.avatar!!,
                        R.drawable.somebody,
                        R.drawable.somebody
                    )
                }
            } else {
                headView.loadImageRes(
                    R.drawable.ic_pk_our_icon1
                )
            }
        }
    }

    fun setPkResult(pkResult: Int?) {
        // 0 shows only the tie icon. 1 gives our side the defeat icon and the opposite side
        // victory. 2 is the reverse. Null or any other value matches no branch, so nothing
        // changes.
        when (pkResult) {
            0 -> {
                setStatusIcon(
                    viewBinding.ivPkResultStatusTieHintView,
                    R.drawable.ic_one_way_pk_result_status_tie_small
                )
                viewBinding.ivPkResultStatusOurHintView.setVisibilityIfChanged(View.INVISIBLE)
                viewBinding.ivPkResultStatusOppositeHintView.setVisibilityIfChanged(View.INVISIBLE)

                playResultAnimation(R.drawable.ic_one_way_pk_result_status_tie_big)
            }
            1 -> {
                viewBinding.ivPkResultStatusTieHintView.setVisibilityIfChanged(View.INVISIBLE)
                setStatusIcon(
                    viewBinding.ivPkResultStatusOurHintView,
                    R.drawable.ic_one_way_pk_result_status_defeat_small
                )
                setStatusIcon(
                    viewBinding.ivPkResultStatusOppositeHintView,
                    R.drawable.ic_one_way_pk_result_status_victory_small
                )

                playResultAnimation(R.drawable.ic_one_way_pk_result_status_defeat_big)
            }
            2 -> {
                viewBinding.ivPkResultStatusTieHintView.setVisibilityIfChanged(View.INVISIBLE)
                setStatusIcon(
                    viewBinding.ivPkResultStatusOurHintView,
                    R.drawable.ic_one_way_pk_result_status_victory_small
                )
                setStatusIcon(
                    viewBinding.ivPkResultStatusOppositeHintView,
                    R.drawable.ic_one_way_pk_result_status_defeat_small
                )

                playResultAnimation(R.drawable.ic_one_way_pk_result_status_victory_big)
            }
        }
    }

    fun setPkTime(timeText: String) {
        viewBinding.tvPkTime.setText(timeText)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Moves this view to the end of the parent's child order, so it draws above its siblings.
        bringToFront()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(null)
        // Stops a result animation that is still running when the view leaves the window.
        cancelResultAnimation()
    }

    fun setOppositeLogoClickListener(onClickListener: View.OnClickListener) {
        // Wraps the listener in a lambda that forwards the clicked view; the support container
        // below takes the listener directly.
        viewBinding.ivOppositeAnchorLogo.setOnClickListener { onClickListener.onClick(it) }
    }

    fun setPkTimeClickListener(onClickListener: View.OnClickListener) {
        viewBinding.tvPkTime.setOnClickListener { onClickListener.onClick(it) }
    }

    fun setOurSupportClickListener(onClickListener: View.OnClickListener) {
        viewBinding.layoutOurSupportHeadImgContainer.setOnClickListener(onClickListener)
    }

    fun showScrollGuide() {
        // Undoes the GONE set by resetView before the guide hint is handled.
        visibility = View.VISIBLE

        if (!SPUtils.getAndSetBoolean("key_has_show_drag_one_way_pk_view_container", false, true)) {
            // A false result hides the hint after 3000 ms. A true result hides it at once.
            viewBinding.tvScrollGuideHintView.setVisibilityDelayed(View.GONE, 3000L)
        } else {
            viewBinding.tvScrollGuideHintView.setVisibilityIfChanged(View.GONE)
        }
    }
}
