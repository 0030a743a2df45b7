/*
 * Drives a two-sided PK battle panel built from one inflated layout that holds a double-mode view
 * group and a single-mode view group. Callers set the viewer role and mode with setPkState, bind
 * both anchors with bindPkInfo, and then push live data through updateScores, updateCountdown,
 * showContributionLists and updatePunishProgress. showPkResult lights up the winner, loser and
 * punishment views, and clearPkResult or bindPkInfo hides them again. The role, the mode, the hide
 * flag and the anchors' names and avatars are kept in fields, so later calls (mode switches,
 * result tips) reuse what the earlier calls stored.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkBattleBinding
import com.lorvedor.sdk.viewlibrary.extension.loadImageWithOptions
import com.lorvedor.sdk.viewlibrary.view.studio.pk.bean.LiveStudioPKContributionUserEntity
import com.lorvedor.sdk.viewlibrary.R as DrawableR
import com.lorvedor.sdk.viewlibrary.R.string as DStringR

class LiveStudioPKBattleView : ConstraintLayout {

    companion object {
        private val TAG = LiveStudioPKBattleView::class.java.simpleName
    }

    /**
     * The layout's views become children of this ConstraintLayout while this initializer runs, so
     * every method can reach them right after construction.
     */
    private val viewBinding = ViewLiveStudioPkBattleBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Role of the local user; ANCHOR shows the mode switch, WATCHER shows the enter-studio button
     * instead. Defaults to ANCHOR until setPkState or bindPkInfo changes it.
     */
    private var pkViewAction: PKViewAction = PKViewAction.ANCHOR

    // 0: 双打模式, 1: 单打模式
    private var pkMode: Int = 0

    /**
     * Last result passed to showPkResult (0, 1 or 2); null after clearPkResult.
     */
    private var pkResult: Int? = null
    /**
     * When true, showDoubleMode hides the opposite anchor container, the mode switch and the
     * enter-studio button, whatever the role.
     */
    private var isHidePk: Boolean = false

    /**
     * Kept so showPkResult can put the winner's name and avatar into the result tip and the
     * victory hint view.
     */
    private var leftAnchorNickName: String? = null
    private var leftAnchorAvatar: String? = null
    private var rightAnchorNickName: String? = null
    private var rightAnchorAvatar: String? = null

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)


    /**
     * Stores role and mode, then applies the mode; any mode other than 0 or 1 is stored but
     * changes no visibility.
     */
    fun setPkState(pkViewAction: PKViewAction, pkMode: Int) {
        this.pkViewAction = pkViewAction
        this.pkMode = pkMode
        when (pkMode) {
            0 -> showDoubleMode()
            1 -> showSingleMode()
        }
    }


    fun bindPkInfo(
        action: PKViewAction,
        isHidePk: Boolean,
        leftAnchorNickName: String?,
        leftAnchorAvatar: String?,
        rightAnchorNickName: String?,
        rightAnchorAvatar: String?
    ) {
        pkViewAction = action
        this.isHidePk = isHidePk
        this.leftAnchorNickName = leftAnchorNickName
        this.leftAnchorAvatar = leftAnchorAvatar
        this.rightAnchorNickName = rightAnchorNickName
        this.rightAnchorAvatar = rightAnchorAvatar
        // Role-dependent buttons are set here directly, because the isHidePk check only runs in
        // showDoubleMode. For ANCHOR the switch is also unchecked, and CompoundButton fires its
        // listener when the state really changes, so a listener from setSwitchPKModeListener gets
        // 0 if the switch was checked.
        when (pkViewAction) {
            PKViewAction.WATCHER -> {
                viewBinding.cbPkDoubleModePkModeSwitch.visibility = View.GONE
                viewBinding.tvPkDoubleModeEnterTaStudio.visibility = View.VISIBLE
            }
            PKViewAction.ANCHOR -> {
                viewBinding.cbPkDoubleModePkModeSwitch.visibility = View.VISIBLE
                viewBinding.cbPkDoubleModePkModeSwitch.isChecked = false
                viewBinding.tvPkDoubleModeEnterTaStudio.visibility = View.GONE
            }
            else -> {
                // nothing do
            }
        }
        // In single mode the top slot is the left anchor and the bottom slot the right one. A null
        // avatar falls back to the placeholder drawable.
        viewBinding.sivPkSingleModeTopAvatar.loadImageWithOptions(
            leftAnchorAvatar ?: DrawableR.drawable.somebody
        )
        viewBinding.tvPkDoubleModeRemoteNickname.text = rightAnchorNickName
        viewBinding.sivPkSingleModeBottomAvatar.loadImageWithOptions(
            rightAnchorAvatar ?: DrawableR.drawable.somebody
        )
        // Binding a new pair of anchors hides any result views left from an earlier battle.
        resetResultViews()
    }


    /**
     * Exposes the follow icon so the caller can set its image and click handling.
     */
    fun getFollowOppositeAnchorImageView(): AppCompatImageView {
        return viewBinding.ivFollow
    }


    /**
     * 单打独斗模式
     */
    fun showSingleMode() {
        pkMode = 1
        // Anchors never get the single-mode layout; they fall through to showDoubleMode, which
        // sets pkMode back to 0.
        if (pkViewAction == PKViewAction.ANCHOR) {
            showDoubleMode()
            return
        }
        viewBinding.clDoubleModeViews.visibility = View.GONE
        viewBinding.clSingleModeViews.visibility = View.VISIBLE
    }


    /**
     * 双打独斗模式
     */
    fun showDoubleMode() {
        // Sets pkMode here as well, so a fallback from showSingleMode leaves the stored mode at 0.
        pkMode = 0
        viewBinding.clDoubleModeViews.visibility = View.VISIBLE
        viewBinding.clSingleModeViews.visibility = View.GONE
        if (isHidePk) {
            viewBinding.layoutOppositeAnchorContainer.visibility = View.GONE
            viewBinding.cbPkDoubleModePkModeSwitch.visibility = View.GONE
            viewBinding.tvPkDoubleModeEnterTaStudio.visibility = View.GONE
        } else {
            viewBinding.layoutOppositeAnchorContainer.visibility = View.VISIBLE
            when (pkViewAction) {
                PKViewAction.ANCHOR -> {
                    viewBinding.cbPkDoubleModePkModeSwitch.visibility = View.VISIBLE
                    viewBinding.tvPkDoubleModeEnterTaStudio.visibility = View.GONE
                }
                PKViewAction.WATCHER -> {
                    viewBinding.cbPkDoubleModePkModeSwitch.visibility = View.GONE
                    viewBinding.tvPkDoubleModeEnterTaStudio.visibility = View.VISIBLE
                }
                else -> {
                    // nothing do
                }
            }
        }
    }


    /**
     * 显示关闭对方麦克风提示, 3秒后隐藏
     */
    fun showCloseOppositeMicHint() {
        // Each call posts its own hide task on the hint view, to run 3000 ms later.
        viewBinding.viewCloseOppositeMicHint.visibility = View.VISIBLE
        viewBinding.viewCloseOppositeMicHint.postDelayed({
            viewBinding.viewCloseOppositeMicHint.visibility = View.GONE
        }, 3000)
    }


    /**
     * pkResult: 0 平局, 1 右边主播胜, 2 左边主播胜
     */
    fun showPkResult(
        pkResult: Int,
        pkLeftAnchorWinsCount: Int,
        pkRightAnchorWinsCount: Int,
        pkResultPunishMaxScore: Int,
        pkLeftAnchorPunishScore: Int,
        pkRightAnchorPunishScore: Int,
    ) {
        // The punish bar max is set before any progress comparison. updatePunishProgress checks
        // progress against this max to decide whether the loser wobble stops.
        this.pkResult = pkResult
        viewBinding.progressBarPkResultDoubleModePunishLeft.max = pkResultPunishMaxScore
        viewBinding.progressBarPkResultDoubleModePunishRight.max = pkResultPunishMaxScore
        // Nothing in this method hides views shown by an earlier result, so clearPkResult or
        // bindPkInfo should run between two results.
        viewBinding.liveStudioPkBattleScoreView.showPkResult(pkResult)
        when (pkResult) {
            // Draw: shows the center tip and the center-bottom image, keeps the normal single-mode
            // backgrounds and shows the draw mark. No punish panel or wobble is shown.
            0 -> {
                viewBinding.tvPkResultDoubleModeCenterTip.text = "本场平局,主播继续加油哦"
                viewBinding.tvPkResultDoubleModeCenterTip.visibility = View.VISIBLE
                viewBinding.ivPkResultDoubleModeCenterBottom.visibility = View.VISIBLE
                viewBinding.ivPkSingleModeTopBg.setBackgroundResource(DrawableR.drawable.ic_live_studio_pk_view_single_mode_top_bg)
                viewBinding.ivPkSingleModeBottomBg.setBackgroundResource(DrawableR.drawable.ic_live_studio_pk_view_single_mode_bottom_bg)
                viewBinding.ivPkSingleModeResultDraw.visibility = View.VISIBLE
            }
            // Left anchor wins. The tip uses the pk_result_win string with the left nickname, and
            // the victory hint gets the left avatar, or an empty string when that avatar is null.
            2 -> {
                var winTip = viewBinding.tvPkResultDoubleModeCenterTip.context.getString(DStringR.pk_result_win, leftAnchorNickName)
                viewBinding.tvPkResultDoubleModeCenterTip.text = winTip
                viewBinding.tvPkResultDoubleModeCenterTip.visibility = View.VISIBLE
                viewBinding.viewPkAnchorVictoryHintView.visibility = View.VISIBLE
                viewBinding.viewPkAnchorVictoryHintView.bindAnchorAvatar(leftAnchorAvatar ?: "")
                viewBinding.ivPkResultDoubleModeLeftBottom.visibility = View.VISIBLE
                viewBinding.ivPkResultDoubleModeLeftBottom.setImageResource(DrawableR.drawable.ic_live_studio_pk_view_result_win)
                //连胜信息
                if (pkLeftAnchorWinsCount > 1) {
                    viewBinding.tvPkResultDoubleModeWinsCountLeft.text = String.format("%s连胜", pkLeftAnchorWinsCount)
                    viewBinding.tvPkResultDoubleModeWinsCountLeft.visibility = View.VISIBLE
                }
                // The loser icon wobbles only while punishment is unfinished: with max 100, a
                // right punish score of 40 wobbles, while 100 does not.
                if (pkRightAnchorPunishScore < pkResultPunishMaxScore) {
                    startRotateAnimation(viewBinding.ivPkResultDoubleModeRightLose)
                    viewBinding.ivPkResultDoubleModeRightLose.visibility = View.VISIBLE
                }
                viewBinding.ivPkResultDoubleModeRightBottom.visibility = View.VISIBLE
                viewBinding.ivPkResultDoubleModeRightBottom.setImageResource(DrawableR.drawable.ic_live_studio_pk_view_result_lose)

                //惩罚信息
                viewBinding.clPkResultDoubleModePunishRight.visibility = View.VISIBLE
                viewBinding.tvPkResultDoubleModePunishRightTopScore.text = pkResultPunishMaxScore.toString()
                // Single mode mirrors the outcome: the top (left) slot gets the win mark and the
                // bottom (right) slot gets the fail background and the lose mark.
                viewBinding.ivPkSingleModeTopBg.setBackgroundResource(DrawableR.drawable.ic_live_studio_pk_view_single_mode_top_bg)
                viewBinding.ivPkSingleModeResultTop.visibility = View.VISIBLE
                viewBinding.ivPkSingleModeResultTop.setImageResource(DrawableR.drawable.ic_live_studio_pk_view_single_mode_result_win)

                viewBinding.ivPkSingleModeBottomBg.setBackgroundResource(DrawableR.drawable.ic_live_studio_pk_view_single_mode_bottom_fail_bg)
                viewBinding.ivPkSingleModeResultBottom.visibility = View.VISIBLE
                viewBinding.ivPkSingleModeResultBottom.setImageResource(DrawableR.drawable.ic_live_studio_pk_view_single_mode_result_lose)
            }
            // Right anchor wins; this mirrors case 2 with the sides swapped, so the left side gets
            // the wobble check and the punish panel.
            1 -> {
                var winTip = viewBinding.tvPkResultDoubleModeCenterTip.context.getString(DStringR.pk_result_win, rightAnchorNickName)
                viewBinding.tvPkResultDoubleModeCenterTip.text = winTip
                viewBinding.tvPkResultDoubleModeCenterTip.visibility = View.VISIBLE
                viewBinding.viewPkAnchorVictoryHintView.visibility = View.VISIBLE
                viewBinding.viewPkAnchorVictoryHintView.bindAnchorAvatar(rightAnchorAvatar ?: "")
                if (pkLeftAnchorPunishScore < pkResultPunishMaxScore) {
                    startRotateAnimation(viewBinding.ivPkResultDoubleModeLeftLose)
                    viewBinding.ivPkResultDoubleModeLeftLose.visibility = View.VISIBLE
                }
                viewBinding.ivPkResultDoubleModeLeftBottom.visibility = View.VISIBLE
                viewBinding.ivPkResultDoubleModeLeftBottom.setImageResource(DrawableR.drawable.ic_live_studio_pk_view_result_lose)
                viewBinding.clPkResultDoubleModePunishLeft.visibility = View.VISIBLE
                viewBinding.tvPkResultDoubleModePunishLeftTopScore.text = pkResultPunishMaxScore.toString()
                //连胜信息
                if (pkRightAnchorWinsCount > 1) {
                    viewBinding.tvPkResultDoubleModeWinsCountRight.text = String.format("%s连胜", pkRightAnchorWinsCount)
                    viewBinding.tvPkResultDoubleModeWinsCountRight.visibility = View.VISIBLE
                }
                viewBinding.ivPkResultDoubleModeRightBottom.visibility = View.VISIBLE
                viewBinding.ivPkResultDoubleModeRightBottom.setImageResource(DrawableR.drawable.ic_live_studio_pk_view_result_win)

                // Top (left) slot gets the fail background and lose mark, while the bottom (right)
                // slot gets the win mark.
                viewBinding.ivPkSingleModeTopBg.setBackgroundResource(DrawableR.drawable.ic_live_studio_pk_view_single_mode_top_fail_bg)
                viewBinding.ivPkSingleModeResultTop.visibility = View.VISIBLE
                viewBinding.ivPkSingleModeResultTop.setImageResource(DrawableR.drawable.ic_live_studio_pk_view_single_mode_result_lose)

                viewBinding.ivPkSingleModeBottomBg.setBackgroundResource(DrawableR.drawable.ic_live_studio_pk_view_single_mode_bottom_bg)
                viewBinding.ivPkSingleModeResultBottom.visibility = View.VISIBLE
                viewBinding.ivPkSingleModeResultBottom.setImageResource(DrawableR.drawable.ic_live_studio_pk_view_single_mode_result_win)
            }
            else -> {
            }
        }
        // Reapplies the stored mode so the matching view group is visible after the result views
        // are set. For an anchor, mode 1 still ends in double mode.
        when (pkMode) {
            0 -> showDoubleMode()
            1 -> showSingleMode()
        }
    }

    /**
     * Stores no result and hides every result view. Punish bar progress and score texts are left
     * as they are.
     */
    fun clearPkResult() {
        pkResult = null
        resetResultViews()
    }

    /**
     * Hides all result decorations and restores the default single-mode backgrounds.
     * clearAnimation runs before each wobble icon is hidden, because the infinite rotation would
     * otherwise keep running on the hidden view.
     */
    private fun resetResultViews() {
        viewBinding.ivPkResultDoubleModeLeftLose.clearAnimation()
        viewBinding.ivPkResultDoubleModeLeftLose.visibility = View.GONE
        viewBinding.tvPkResultDoubleModeWinsCountLeft.visibility = View.GONE
        viewBinding.ivPkResultDoubleModeLeftBottom.visibility = View.GONE

        viewBinding.tvPkResultDoubleModeCenterTip.visibility = View.GONE
        viewBinding.ivPkResultDoubleModeCenterBottom.visibility = View.GONE
        viewBinding.viewPkAnchorVictoryHintView.visibility = View.GONE

        viewBinding.ivPkResultDoubleModeRightLose.clearAnimation()
        viewBinding.ivPkResultDoubleModeRightLose.visibility = View.GONE
        viewBinding.tvPkResultDoubleModeWinsCountRight.visibility = View.GONE
        viewBinding.ivPkResultDoubleModeRightBottom.visibility = View.GONE

        viewBinding.clPkResultDoubleModePunishLeft.visibility = View.GONE
        viewBinding.clPkResultDoubleModePunishRight.visibility = View.GONE

        viewBinding.ivPkSingleModeTopBg.setBackgroundResource(DrawableR.drawable.ic_live_studio_pk_view_single_mode_top_bg)
        viewBinding.ivPkSingleModeBottomBg.setBackgroundResource(DrawableR.drawable.ic_live_studio_pk_view_single_mode_bottom_bg)

        viewBinding.ivPkSingleModeResultDraw.visibility = View.GONE
        viewBinding.ivPkSingleModeResultTop.visibility = View.GONE
        viewBinding.ivPkSingleModeResultBottom.visibility = View.GONE
        viewBinding.liveStudioPkBattleScoreView.resetProgressDrawable()
    }


    fun updateScores(leftAnchorScores: Int?, rightAnchorScores: Int?) {
        // Null scores count as 0, so updateScores(null, 7) shows 0 against 7 in both the score
        // view and the single-mode labels.
        viewBinding.liveStudioPkBattleScoreView.updateScores(leftAnchorScores ?: 0, rightAnchorScores ?: 0)
        viewBinding.tvPkSingleModeTopScore.text = (leftAnchorScores ?: 0).toString()
        viewBinding.tvPkSingleModeBottomScore.text = (rightAnchorScores ?: 0).toString()

    }


    fun showContributionLists(
        leftAnchorContributionUserList: java.util.ArrayList<LiveStudioPKContributionUserEntity>,
        rightAnchorContributionUserList: java.util.ArrayList<LiveStudioPKContributionUserEntity>
    ) {
        // Each side's list goes straight to its own contribution view; no copy or sorting happens
        // here.
        viewBinding.liveStudioPkContributionLeftView.updateContributionList(leftAnchorContributionUserList)
        viewBinding.liveStudioPkContributionRightView.updateContributionList(rightAnchorContributionUserList)
    }


    /**
     * 实时更新针对惩罚信息的更新
     */
    fun updatePunishProgress(pkLeftAnchorPunishScore: Int?, pkRightAnchorPunishScore: Int?) {
        viewBinding.progressBarPkResultDoubleModePunishLeft.progress = pkLeftAnchorPunishScore ?: 0
        viewBinding.tvPkResultDoubleModePunishLeftBottomScore.text = (pkLeftAnchorPunishScore ?: 0).toString()
        // ProgressBar clamps progress to its max, so a punish score at or over the max stops the
        // left loser wobble and hides it. The bar max is the punish max set in showPkResult.
        if (viewBinding.progressBarPkResultDoubleModePunishLeft.progress >= viewBinding.progressBarPkResultDoubleModePunishLeft.max) {
            viewBinding.ivPkResultDoubleModeLeftLose.clearAnimation()
            viewBinding.ivPkResultDoubleModeLeftLose.visibility = View.GONE
        }
        // The right side follows the same rule as the left. A null score counts as 0, and until
        // showPkResult sets a max the bar keeps its own default max.
        viewBinding.progressBarPkResultDoubleModePunishRight.progress = pkRightAnchorPunishScore ?: 0
        viewBinding.tvPkResultDoubleModePunishRightBottomScore.text = (pkRightAnchorPunishScore ?: 0).toString()
        if (viewBinding.progressBarPkResultDoubleModePunishRight.progress >= viewBinding.progressBarPkResultDoubleModePunishRight.max) {
            viewBinding.ivPkResultDoubleModeRightLose.clearAnimation()
            viewBinding.ivPkResultDoubleModeRightLose.visibility = View.GONE
        }
    }

    /**
     * Swings the view from -20 to +20 degrees around the middle of its bottom edge. Each swing
     * lasts 500 ms and the motion reverses forever, so a full back-and-forth takes 1 s until
     * clearAnimation is called. A null view is ignored.
     */
    private fun startRotateAnimation(rotationView: View?) {
        val animation = RotateAnimation(
            -20f, 20F,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 1f
        )
        animation.duration = 500
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE
        rotationView?.startAnimation(animation)
    }


    fun updateStatus(status: String?) {
    }


    fun updateCountdown(time: String) {
        // Both mode labels are updated so a mode switch always shows the current time.
        viewBinding.tvPkDoubleModeCountdownTime.text = time
        viewBinding.tvPkSingleModeCountdownTime.text = time
    }

    fun setSwitchPKModeListener(listener: ((newPKMode: Int) -> Unit)) {
        // Checked maps to 1 (single mode) and unchecked to 0 (double mode), matching the pkMode
        // values. Each call replaces the switch's previous listener.
        viewBinding.cbPkDoubleModePkModeSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                listener.invoke(1)
            } else {
                listener.invoke(0)
            }
        }
    }


    fun setOnEnterRightLiveStudioClickListener(listener: () -> Unit) {
        // Fires only when the enter-studio button is tapped; that button is visible only for
        // watchers when the PK is not hidden.
        viewBinding.tvPkDoubleModeEnterTaStudio.setOnClickListener {
            listener.invoke()
        }
    }


    fun setLeftContributionListClickListener(listener: () -> Unit) {
        // The same left-side action is bound to the contribution view and to the single-mode top
        // score, so both modes reach it.
        viewBinding.liveStudioPkContributionLeftView.setOnClickListener {
            listener.invoke()
        }
        viewBinding.tvPkSingleModeTopScore.setOnClickListener {
            listener.invoke()
        }
    }

    fun setRightContributionListClickListener(listener: () -> Unit) {
        // Right-side counterpart: the contribution view and the single-mode bottom score share the
        // listener.
        viewBinding.liveStudioPkContributionRightView.setOnClickListener {
            listener.invoke()
        }
        viewBinding.tvPkSingleModeBottomScore.setOnClickListener {
            listener.invoke()
        }
    }

    fun setOnLeftAnchorInfoClickListener(listener: () -> Unit) {
        // Only the single-mode avatars are wired here; the top avatar belongs to the left anchor.
        viewBinding.sivPkSingleModeTopAvatar.setOnClickListener {
            listener.invoke()
        }
    }

    fun setOnRightAnchorInfoClickListener(listener: () -> Unit) {
        viewBinding.sivPkSingleModeBottomAvatar.setOnClickListener {
            listener.invoke()
        }
    }


    fun setOnPkRuleClickListener(listener: () -> Unit) {

        // In double mode the countdown text opens the rules. In single mode a separate rule text
        // does the same.
        viewBinding.tvPkDoubleModeCountdownTime.setOnClickListener {
            listener.invoke()
        }

        viewBinding.tvPkSingleModeRule.setOnClickListener {
            listener.invoke()
        }
    }


    fun setOppositeAnchorNameClickListener(listener: () -> Unit) {
        // Bound to the double-mode remote nickname, which bindPkInfo fills with the right anchor's
        // nickname.
        viewBinding.tvPkDoubleModeRemoteNickname.setOnClickListener {
            listener.invoke()
        }
    }


}
