/*
 * Shows a bottom-anchored profile card for one user in a live room; it is opened through the
 * companion show call with that user's name and a mystery flag. onCreate reads the arguments and
 * compares the name with the room's liveId and with the session user to set the owner and self
 * flags. onViewCreated then masks identity details when in mystery mode and starts loading through
 * UserModel. Normal mode binds the full profile plus the action rows, while mystery mode first
 * fetches an identify result and then binds only the identify button and the action rows. Button
 * handlers publish follow and @-mention events on LiveDataBusX or open other dialogs, and most of
 * them dismiss this one.
 */
package com.lorvedor.module.livestudio.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.chat.IMChatDialog
import com.lorvedor.module.livestudio.uihelper.setLevelIcon
import com.lorvedor.module.livestudio.uihelper.setLevelIcon
import com.lorvedor.module.livestudio.uihelper.setTitleBackground
import com.lorvedor.module.livestudio.uihelper.setVipIcon
import com.lorvedor.module.livestudio.util.showConstellation
import com.lorvedor.module.livestudio.util.ImageLoadUtils
import com.lorvedor.module.livestudio.util.LiveStudioParams2
import com.lorvedor.module.livestudio.util.showReportDialog
import com.lorvedor.module.livestudio.util.createVideoReportDialog
import com.lorvedor.module.livestudio.util.bindSignature
import com.lorvedor.module.livestudio.util.bindGenderAge
import com.lorvedor.module.livestudio.util.redirectIfGuest
import com.lorvedor.module.livestudio.view.UserDialogLevelView
import com.lorvedor.module.livestudio.view.popup.AutoDismissBuilder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.view.MyUserPhoto
import com.brivatix.common.util.ToastUtil
import com.brivatix.commen.util.safeToInt
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.dialog.agentweb.UrlBuilder
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.livedata.LiveDataBusX
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.AppResources
import com.talteren.network.livedatabus.AtParameter
import com.talteren.network.livedatabus.IsFollowAnchorParameter
import com.talteren.network.model.FollowFriendModel
import com.talteren.network.response.IdentifyEntity
import com.talteren.network.response.UserInfoEntity
import com.github.mzule.activityrouter.router.Routers

class UserInfoDialog : DialogFragment() {

    /**
     * Read from the "is_mystery" argument in onCreate. When true, showMysteryView masks the card,
     * initData takes the identify path, and the follow, post, chat and home-page handlers do
     * nothing.
     */
    var isMysteryMode = false

    /**
     * True when the shown user's name equals LiveStudioParams2.liveId, and set only in onCreate.
     * It switches reporting to the video report, shows the room notice in place of the signature,
     * and makes bindIdentify return at once.
     */
    var isLiveOwner = false
        private set

    /**
     * True when the card shows the signed-in user's own profile. In that case the action button is
     * hidden, the contact handlers ignore taps, and the neutral header text colour is applied.
     */
    var isLoginUser = false
        private set

    /**
     * Holds the identifyUser result in mystery mode and stays null until that callback runs.
     * bindIdentify reads its identify, available and price values.
     */
    var identifyEntity: IdentifyEntity? = null

    /**
     * Created on first access in initData. Its loadUserInfo callback delivers the UserInfoEntity
     * that all of the binding below works from.
     */
    val userModel: UserModel by lazy {
        UserModel()
    }

    /**
     * Used only by the follow button's click handler in bindFollowButton.
     */
    val followFriendModel: FollowFriendModel by lazy {
        FollowFriendModel()
    }

    /**
     * The shown user's name, taken from the "name" argument in onCreate and empty before that. It
     * is the key for loading, following, reporting, the home-page route and the manager dialog.
     */
    var userName = ""

    companion object {
        /**
         * Passes the name and the mystery flag as fragment arguments rather than as fields, so
         * onCreate can read them again when the fragment is recreated. The simple class name is
         * used as the transaction tag.
         */
        fun show(fragmentManager: FragmentManager, name: String, isMysteryMode: Boolean) {
            val dialog = UserInfoDialog()
            dialog.arguments = Bundle().apply {
                putString("name", name)
                putBoolean("is_mystery", isMysteryMode)
            }
            dialog.show(fragmentManager, UserInfoDialog::class.java.simpleName)
        }
    }

    /**
     * Sets the style in the constructor so it is in place before onCreate builds the dialog.
     * STYLE_NO_FRAME drops the platform frame, and the given theme supplies the full-screen look.
     */
    init {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenUserInfoDialog)
    }

    /**
     * Called only on the mystery path, after identifyEntity has been filled. It returns early for
     * the room owner, for users who are not in stealth, when there is no identify result, and when
     * identify is already true. Otherwise the button is shown only when the result is available
     * and the card is not the viewer's own. INVISIBLE keeps the button's layout space in the other
     * case.
     */
    private fun bindIdentify(entity: UserInfoEntity) {
        if (isLiveOwner || !entity.liveStealth) return
        if (identifyEntity == null || identifyEntity!!.identify) return
        if (identifyEntity != null && identifyEntity!!.available && !this.isLoginUser) {
            view?.findViewById<TextView>(R.id.tv_identify)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<TextView>(R.id.tv_identify)?.visibility = View.INVISIBLE
        }
        view?.findViewById<TextView>(R.id.tv_identify)?.setOnClickListener {
            if (redirectIfGuest(context)) return@setOnClickListener
            // The follow-up dialogs go through the host activity's fragment manager, captured as
            // hostActivity, because this fragment has just been dismissed.
            dismiss()
            activity?.let { hostActivity ->
                IdentifyDialog.show(
                    hostActivity.supportFragmentManager,
                    userName,
                    LiveStudioParams2.nickName ?: "",
                    identifyEntity?.price ?: 0
                ) { success ->
                    if (success) {
                        // A successful identify reopens the card for the same user with mystery
                        // mode off, so the full profile gets loaded and bound.
                        UserInfoDialog.show(hostActivity.supportFragmentManager, userName, false)
                    } else {
                        IdentifyFailDialog(hostActivity).show()
                    }
                }
            }
        }
    }

    /**
     * Loads the portrait with the same drawable as placeholder and error image, then sets the
     * level background, then decides the avatar frame (live_vip_head_stoke). A pendant frame comes
     * first: it is used when userPendant > 0 and the config returns a URL, and otherwise the frame
     * is hidden. bindBadges runs last because it reads the frame's final visibility.
     */
    fun bindAvatar(entity: UserInfoEntity) {
        view?.findViewById<ImageView>(R.id.live_vip_head_stoke)?.visibility =
            View.VISIBLE
        entity.avatar?.let {
            view?.findViewById<MyUserPhoto>(R.id.live_user_portrait)
                ?.loadImage(
                    it,
                    R.drawable.somebody,
                    R.drawable.somebody
                )
        }
        val userPendantUrl =
            AppResources.getUiConfigType6(entity.userPendant)?.url
        // Converted once and reused for the background, the noble-frame config lookup and the
        // level 6/7 check below.
        val nobleLevel = safeToInt(entity.nobleLevel)
        bindLevelBackground(nobleLevel, safeToInt(entity.vipLevel))
        val nobleUrl = AppResources.getUiConfig5_3(nobleLevel)?.url
        if (entity.userPendant > 0) {
            if (userPendantUrl.isNullOrEmpty()) {
                view?.findViewById<ImageView>(R.id.live_vip_head_stoke)?.visibility =
                    View.INVISIBLE
            } else {
                context?.let {
                    ImageLoadUtils.loadImage(
                        it,
                        view?.findViewById(R.id.live_vip_head_stoke),
                        view?.findViewById(R.id.live_user_portrait),
                        userPendantUrl
                    )
                }
            }
        } else {
            view?.findViewById<ImageView>(R.id.live_vip_head_stoke)?.visibility =
                View.INVISIBLE
        }
        if ((view?.findViewById<ImageView>(R.id.live_vip_head_stoke)?.visibility != View.VISIBLE)
            && (nobleLevel == 6 || nobleLevel == 7)
        ) {
            view?.findViewById<ImageView>(R.id.live_vip_head_stoke)?.visibility =
                View.VISIBLE
            if (nobleUrl.isNullOrEmpty()) {
                if (nobleLevel == 7) {
                    ImageLoadUtils.setScaledResource(
                        view?.findViewById(R.id.live_vip_head_stoke),
                        view?.findViewById(R.id.live_user_portrait),
                        R.drawable.ic_emperor,
                        310,
                        368
                    )
                } else {
                    ImageLoadUtils.setScaledResource(
                        view?.findViewById(R.id.live_vip_head_stoke),
                        view?.findViewById(R.id.live_user_portrait),
                        R.drawable.ic_king,
                        310,
                        368
                    )
                }
            } else {
                context?.let {
                    ImageLoadUtils.loadImage(
                        it,
                        view?.findViewById(R.id.live_vip_head_stoke),
                        view?.findViewById(R.id.live_user_portrait),
                        nobleUrl
                    )
                }
            }
        }
        bindBadges(entity)
    }

    /**
     * Chooses at most one corner badge in this priority: noble level > 0, then certification > 0,
     * then manager or super manager, else none. The noble and certified badges are hidden while
     * the avatar frame is visible, so the two never overlap, but the manager badge ignores the
     * frame. For example, nobleLevel "3" with no frame gives setLevelIcon(8, 3) and a visible
     * badge.
     */
    fun bindBadges(entity: UserInfoEntity) {
        if (safeToInt(entity.nobleLevel) > 0) {
            if (view?.findViewById<AppCompatImageView>(R.id.live_vip_head_stoke)?.visibility == View.VISIBLE) {
                view?.findViewById<ImageView>(R.id.live_guanv)?.visibility =
                    View.GONE
            } else {
                view?.findViewById<ImageView>(R.id.live_guanv)?.let {
                    it.setLevelIcon(
                        8,
                        safeToInt(entity.nobleLevel)
                    )
                }
                view?.findViewById<ImageView>(R.id.live_guanv)?.visibility =
                    View.VISIBLE
            }
        } else if (safeToInt(entity.certification) > 0) {
            if (view?.findViewById<AppCompatImageView>(R.id.live_vip_head_stoke)?.visibility == View.VISIBLE) {
                view?.findViewById<ImageView>(R.id.live_guanv)?.visibility =
                    View.GONE
            } else {
                view?.findViewById<ImageView>(R.id.live_guanv)?.visibility =
                    View.VISIBLE
            }
            // The certified image is set even when the badge was hidden above, so only visibility
            // changes between the two cases.
            view?.findViewById<ImageView>(R.id.live_guanv)?.setImageResource(R.drawable.floating_screen_newv)
        } else if (entity.isManager || entity.isSuperManager) {
            view?.findViewById<ImageView>(R.id.live_guanv)?.visibility =
                View.VISIBLE
            view?.findViewById<ImageView>(R.id.live_guanv)?.setImageResource(
                if (entity.isSuperManager) {
                    R.drawable.ic_super_manager_avatar_right
                } else {
                    R.drawable.ic_manager_avatar_right
                }
            )
        } else {
            view?.findViewById<ImageView>(R.id.live_guanv)?.visibility = View.GONE
        }
    }

    /**
     * Reuses the shared player_action_btn: it replaces the label and the click listener. The
     * manager dialog receives the owner flag and the name and opens on the activity's fragment
     * manager.
     */
    fun showAnchorManagerButton() {
        view?.findViewById<TextView>(R.id.player_action_btn)
            ?.text = getString(R.string.anchor_manager)
        view?.findViewById<TextView>(R.id.player_action_btn)
            ?.setOnClickListener {
                if (redirectIfGuest(context)) return@setOnClickListener
                dialog?.dismiss()
                activity?.let {
                    AnchorManagerDialog.show2(it.supportFragmentManager, isLiveOwner, userName)
                }
            }
    }

    /**
     * For the room owner, the video report is keyed on LiveStudioParams2.nickName. It is shown
     * only when both that value and the context are non-null, but the card is dismissed either
     * way. For other users, the report dialog closes this card through its callback.
     */
    fun showReportButton() {
        view?.findViewById<TextView>(R.id.player_action_btn)
            ?.text = getString(R.string.report)
        view?.findViewById<TextView>(R.id.player_action_btn)
            ?.setOnClickListener {
                if (redirectIfGuest(context)) return@setOnClickListener
                if (isLiveOwner) {
                    LiveStudioParams2.nickName
                        ?.let { videoId ->
                            context?.let { createVideoReportDialog(it, videoId) }
                        }
                        ?.show()
                    dismiss()
                } else {
                    context?.let { showReportDialog(it, userName) { dismiss() } }
                }
            }
    }

    /**
     * Paired with showFollowedStatus. Both are called from bindFollowButton and from its follow
     * and unfollow callbacks, so label and colour always change together.
     */
    fun showUnfollowedStatus() {
        view?.findViewById<TextView>(R.id.user_follow_status_tv)
            ?.text = getString(R.string.follow_add)
        context?.resources?.getColor(R.color.colorRed1)
            ?.let {
                view?.findViewById<TextView>(R.id.user_follow_status_tv)
                    ?.setTextColor(it)
            }
    }

    /**
     * Runs only in normal mode, from initData's loadUserInfo callback. It must run while the view
     * exists, because the !! lookups throw otherwise. Both level targets open the same level page
     * in a bottom web sheet at 70% height, one with tab=anchor and the other with tab=asset.
     */
    fun bindUserInfo(entity: UserInfoEntity) {
        view?.findViewById<UserDialogLevelView>(R.id.userLevelView)!!
            .setLevels(safeToInt(entity.vipLevel), safeToInt(entity.anchorLevel), safeToInt(entity.fansGroupLevel))
        view?.findViewById<UserDialogLevelView>(R.id.userLevelView)!!
            .setLevelOnClickListener {
                WebViewBottomDialog.Builder(parentFragmentManager).setHeightPercent(0.7f)
                    .setUrl(UrlBuilder.appendParams(AppConfig.myLevelUrl ?: "", "tab" to "anchor"))
                    .build().show()
            }
        view?.findViewById<UserDialogLevelView>(R.id.userLevelView)!!
            .setCfLevelOnClickListener {
                WebViewBottomDialog.Builder(parentFragmentManager).setHeightPercent(0.7f)
                    .setUrl(UrlBuilder.appendParams(AppConfig.myLevelUrl ?: "", "tab" to "asset"))
                    .build().show()
            }
        bindAvatar(entity)
        // Location priority: acLocation when non-empty, else the R.string.china text when location
        // is empty, else location.
        if (!entity.acLocation.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.location_tv)
                ?.text = entity.acLocation
        } else if (entity.location.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.location_tv)?.text =
                getString(R.string.china)
        } else {
            view?.findViewById<TextView>(R.id.location_tv)?.text =
                entity.location
        }
        view?.findViewById<TextView>(R.id.user_name_tv)?.text = entity.nickname
        // Gender and age are bound only when a birthday exists; otherwise the view keeps what the
        // layout gives it.
        entity.birthday?.let {
            bindGenderAge(
                view?.findViewById(R.id.user_level_sex),
                entity.sex,
                it
            )
        }
        view?.findViewById<TextView>(R.id.user_title_tv)?.visibility =
            if (entity.titleName.isNullOrEmpty()) View.GONE else View.VISIBLE
        view?.findViewById<TextView>(R.id.user_title_tv)?.text = entity.titleName
        view?.findViewById<TextView>(R.id.user_title_tv)
            ?.let { tv -> tv.setTitleBackground(safeToInt(entity.titleColor)) }
        // Owner cards show the room notice in place of the signature, and wrap coverUrl in hashes
        // as the classify text. For example, "music" becomes "#music#". Other cards fall back to
        // the hint text when the signature is empty.
        val liveStudioParams2 = LiveStudioParams2
        if (isLiveOwner && !liveStudioParams2.roomNotice.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.video_title_tv)?.text =
                liveStudioParams2.roomNotice
        } else {
            view?.findViewById<TextView>(R.id.video_title_tv)?.text =
                if (entity.signature.isNullOrEmpty())
                    getString(R.string.hint_signature) else entity.signature
        }
        if (isLiveOwner && !liveStudioParams2.coverUrl.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.video_title_classify)?.text =
                "#${liveStudioParams2.coverUrl}#"
        }
        // Without a guild name the tag is hidden. Otherwise the plain name is set first, and when
        // a level exists the text becomes level followed by name. For example, level "L3" and name
        // "Stars" give "L3Stars" with span 0..2.
        if (entity.guildTag == null || entity.guildTag?.name.isNullOrEmpty()) {
            view?.findViewById<TextView>(R.id.tv_user_union_name)?.visibility =
                View.GONE
        } else {
            view?.findViewById<TextView>(R.id.tv_user_union_name)?.visibility =
                View.VISIBLE
            view?.findViewById<TextView>(R.id.tv_user_union_name)?.text =
                entity.guildTag?.name
            if (!entity.guildTag?.level.isNullOrEmpty()) {
                // Any failure is only printed, which leaves the plain name set above in place.
                try {
                    val spanText =
                        SpannableStringBuilder("${entity.guildTag?.level}${entity.guildTag?.name}")
                    // Guild level prefix is shown in bold
                    entity.guildTag?.level?.let {
                        spanText.setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            it.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    view?.findViewById<TextView>(R.id.tv_user_union_name)
                        ?.text = spanText
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            // Types 0 to 3 pick a coloured background; any other type, or null, keeps the layout's
            // default.
            when (entity.guildTag?.type) {
                0 -> {
                    view?.findViewById<TextView>(R.id.tv_user_union_name)
                        ?.setBackgroundResource(R.drawable.shape_tag_union_blue_raduis7_bg)
                }
                1 -> {
                    view?.findViewById<TextView>(R.id.tv_user_union_name)
                        ?.setBackgroundResource(R.drawable.shape_tag_union_red_raduis7_bg)
                }
                2 -> {
                    view?.findViewById<TextView>(R.id.tv_user_union_name)
                        ?.setBackgroundResource(R.drawable.shape_tag_union_green_raduis7_bg)
                }
                3 -> {
                    view?.findViewById<TextView>(R.id.tv_user_union_name)
                        ?.setBackgroundResource(R.drawable.shape_tag_union_yellow_raduis7_bg)
                }
            }
        }
        view?.findViewById<TextView>(R.id.user_id_tv)
            ?.text = "ID:${entity.name}"
        // The threshold of 5 matches the first noble level that gets a noble background in
        // bindLevelBackground. Those cards use color_3 for location and ID, and all others use
        // color_6.
        if (safeToInt(entity.nobleLevel) >= 5) {
            context?.resources?.getColor(R.color.color_3)
                ?.let {
                    view?.findViewById<TextView>(R.id.location_tv)
                        ?.setTextColor(it)
                }
            context?.resources?.getColor(R.color.color_3)
                ?.let { view?.findViewById<TextView>(R.id.user_id_tv)?.setTextColor(it) }
        } else {
            context?.resources?.getColor(R.color.color_6)
                ?.let {
                    view?.findViewById<TextView>(R.id.location_tv)
                        ?.setTextColor(it)
                }
            context?.resources?.getColor(R.color.color_6)
                ?.let { view?.findViewById<TextView>(R.id.user_id_tv)?.setTextColor(it) }
        }
        view?.findViewById<TextView>(R.id.user_video_tv)
            ?.text = entity.sendecoin
        view?.findViewById<TextView>(R.id.user_fans_tv)
            ?.text = entity.fansCount
        view?.findViewById<TextView>(R.id.user_follower_tv)
            ?.text = entity.followCount
        bindSignature(
            view?.findViewById(R.id.official_cert_level_name),
            entity.certification
        )
        showConstellation(
            view?.findViewById(R.id.user_constellation_new_tv),
            entity.birthday
        )
        // showConstellation decides the visibility, and the tag background is added only when it
        // left the view visible.
        if (view?.findViewById<TextView>(R.id.user_constellation_new_tv)?.visibility == View.VISIBLE) {
            view?.findViewById<TextView>(R.id.user_constellation_new_tv)
                ?.setBackgroundResource(R.drawable.shape_tag_constellation_raduis7_bg)
        }
        view?.findViewById<TextView>(R.id.user_level_tv)
            ?.let { it.setLevelIcon(1, safeToInt(entity.userLevel), true) }
        view?.findViewById<ImageView>(R.id.user_vip_level_iv)
            ?.let { it.setVipIcon(2, safeToInt(entity.vipLevel)) }
        view?.findViewById<ImageView>(R.id.user_noble_level_new_iv)
            ?.let {
                it.setVipIcon(
                    5,
                    safeToInt(entity.nobleLevel)
                )
            }
        // The badge is hidden when the config entry for userBadge has no URL, and Glide loads the
        // same lookup into it.
        view?.findViewById<ImageView>(R.id.user_badge_level_iv)?.visibility =
            if (AppResources.getUiConfig18(entity.userBadge)?.url.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        view?.findViewById<ImageView>(R.id.user_badge_level_iv)?.let { badgeView ->
            context?.let { ctx ->
                Glide.with(ctx).load(AppResources.getUiConfig18(entity.userBadge)?.url)
                    .into(badgeView)
            }
        }
        // The sign is shown for either flag. isManager is checked first, so a user with both flags
        // gets the manager style and text.
        view?.findViewById<TextView>(R.id.tv_manager_sign)?.visibility =
            if (entity.isManager || entity.isSuperManager) View.VISIBLE else View.GONE
        if (entity.isManager) {
            view?.findViewById<TextView>(R.id.tv_manager_sign)
                ?.setBackgroundResource(R.drawable.ic_user_info_manager_bg)
            view?.findViewById<TextView>(R.id.tv_manager_sign)
                ?.text = getString(R.string.manager)
        } else if (entity.isSuperManager) {
            view?.findViewById<TextView>(R.id.tv_manager_sign)
                ?.setBackgroundResource(R.drawable.ic_user_info_supper_manager_bg)
            view?.findViewById<TextView>(R.id.tv_manager_sign)
                ?.text = getString(R.string.supper_manager)
        }
        // Each tap shows an auto-dismissing hint above the tapped view. The noble hint embeds the
        // raw nobleLevel value.
        view?.findViewById<TextView>(R.id.official_cert_level_name)!!
            .setOnClickListener { showRemindPopup(it, "\u5b98\u65b9\u8ba4\u8bc1") }
        view?.findViewById<TextView>(R.id.user_title_tv)!!
            .setOnClickListener { showRemindPopup(it, "\u81ea\u5b9a\u4e49\u79f0\u53f7") }
        view?.findViewById<ImageView>(R.id.user_noble_level_new_iv)!!
            .setOnClickListener {
                showRemindPopup(it, "\u8d35\u65cf\u7b49\u7ea7\u8fbe\u5230${entity.nobleLevel}\u7ea7")
            }
        view?.findViewById<TextView>(R.id.tv_user_union_name)!!
            .setOnClickListener { showRemindPopup(it, "\u7528\u6237\u6240\u5728\u516c\u4f1a") }
    }

    @SuppressLint("WrongConstant")
    private fun showRemindPopup(anchorView: View, msg: String) {
        AutoDismissBuilder.create().setAnimationStyle(3).setContext(requireActivity())
            .setContentView(R.layout.popup_userinfo_dialog_remind).setFocusable(false)
            .setOnViewListener { contentView, _ ->
                contentView.findViewById<TextView>(R.id.name_tv).text = msg
            }
            .setDimEnabled(true).build().showAtAnchor(anchorView, 1, 0, 0, 0)
    }

    /**
     * Runs in both modes, after bindUserInfo or after bindIdentify. It sets the action button, the
     * follow state and the fans-group row, then the post, chat and home-page listeners. Each of
     * those listeners ignores guests (after redirecting them), mystery mode, and the viewer's own
     * card.
     */
    fun bindUserDetails(entity: UserInfoEntity) {
        setupActionButtons()
        bindFollowButton(entity)
        bindFansGroup(entity)
        if (isLoginUser) applyHeaderTextColor()
        view?.findViewById<TextView>(R.id.user_post_tv)
            ?.setOnClickListener {
                if (!redirectIfGuest(context) && !isMysteryMode && !isLoginUser) {
                    // A stealth user is mentioned by the mystery-man string, so the mention does
                    // not reveal the nickname. The bus value is null when either the name or that
                    // nickname is missing.
                    val atNickname = if (entity.liveStealth) {
                        getString(R.string.mystery_man)
                    } else {
                        entity.nickname
                    }
                    val name = entity.name
                    LiveDataBusX.getInstance().with("USER_INFO_DIALOG_AT_COMMENT", AtParameter::class.java)
                        .value = if (name != null && atNickname != null) AtParameter(name, atNickname) else null
                    dismiss()
                }
            }
        // When the signed-in user is the room's liveId, the home-page and post buttons are hidden.
        if (LiveStudioParams2.liveId == UserSession.userName) {
            view?.findViewById<TextView>(R.id.home_page_tv)
                ?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.user_post_tv)
                ?.visibility = View.GONE
        }
        view?.findViewById<TextView>(R.id.user_private_chat_tv)
            ?.setOnClickListener {
                if (!redirectIfGuest(context) && !isMysteryMode && !isLoginUser) {
                    // A user without an IM id gets a toast, and the card stays open.
                    if (TextUtils.isEmpty(entity.imUser)) {
                        ToastUtil.showToast(
                            EVBaseNetworkClient.appContext,
                            getString(R.string.other_chat_error)
                        )
                        return@setOnClickListener
                    }
                    activity?.let {
                        IMChatDialog(
                            it.supportFragmentManager,
                            entity.imUser,
                            entity.nickname,
                            entity.avatar
                        ) {}.show()
                    }
                    dismiss()
                }
            }
        view?.findViewById<TextView>(R.id.home_page_tv)
            ?.setOnClickListener {
                if (!redirectIfGuest(context) && !isMysteryMode && !isLoginUser) {
                    // The route string resolves to an Intent for the user's main page, and the
                    // shown user's name is passed as extra_user_id.
                    val intent = Routers.resolve(context, "oupai://user/mainpage")
                    intent.putExtra("extra_user_id", userName)
                    context?.startActivity(intent)
                    dismiss()
                }
            }

    }

    /**
     * The fan-club row appears only when the global hasFansClubSign flag is set and the user has a
     * fans group name. A tap from a non-guest dismisses the card even on one's own card or when
     * the name is null. The fans dialog itself opens only for other users with a name.
     */
    private fun bindFansGroup(entity: UserInfoEntity) {
        if (AppConfig.hasFansClubSign && !TextUtils.isEmpty(entity.fansGroupName)) {
            view?.findViewById<UserDialogLevelView>(R.id.userLevelView)!!.setFstLayoutVisible(true)
            view?.findViewById<UserDialogLevelView>(R.id.userLevelView)!!
                .setFstLayoutOnClickListener {
                    if (redirectIfGuest(context)) return@setFstLayoutOnClickListener
                    if (!isLoginUser) {
                        val hostActivity = activity as Activity
                        val name = entity.name
                        if (name != null) {
                            AutoService.loadAppModuleService()?.showFansDialog(
                                parentFragmentManager,
                                hostActivity,
                                false,
                                entity.avatar.orEmpty(),
                                entity.nickname.orEmpty(),
                                LiveStudioParams2.nickName.orEmpty(),
                                name
                            )
                        }
                    }
                    dismiss()
                }
        } else {
            view?.findViewById<UserDialogLevelView>(R.id.userLevelView)!!.setFstLayoutVisible(false)
        }
    }

    /**
     * In mystery mode, identifyUser runs first and loadUserInfo is started inside its callback.
     * That way identifyEntity is set before bindIdentify reads it, and the return skips the normal
     * load. In normal mode, bindUserInfo runs before bindUserDetails.
     */
    fun initData() {
        if (isMysteryMode) {
            userModel.identifyUser(
                userName,
                LiveStudioParams2.nickName ?: ""
            ) { data ->
                identifyEntity = data
                userModel.loadUserInfo(null, userName, LiveStudioParams2.liveId, {
                    bindIdentify(it)
                    bindUserDetails(it)
                })
            }
            return
        }
        userModel.loadUserInfo(null, userName, LiveStudioParams2.liveId, {
            bindUserInfo(it)
            bindUserDetails(it)
        })
    }

    /**
     * Runs before any data arrives. The mystery path never calls bindUserInfo, so these
     * placeholders and the zeroed counts stay on screen. Only the follow state and the action rows
     * are bound later.
     */
    fun showMysteryView() {
        if (isMysteryMode) {
            view?.findViewById<UserDialogLevelView>(R.id.userLevelView)!!
                .visibility = View.INVISIBLE
            view?.findViewById<ImageView>(R.id.live_guanv)?.visibility =
                View.INVISIBLE
            view?.findViewById<ImageView>(R.id.live_vip_head_stoke)?.visibility =
                View.INVISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_icon_info)?.visibility =
                View.INVISIBLE
            view?.findViewById<TextView>(R.id.player_action_btn)?.visibility =
                View.INVISIBLE
            view?.findViewById<LinearLayout>(R.id.ll_video_classify)?.visibility =
                View.INVISIBLE
            view?.findViewById<ConstraintLayout>(R.id.view_mystery)?.visibility =
                View.VISIBLE
            view?.findViewById<MyUserPhoto>(R.id.live_user_portrait)
                ?.setBackgroundResource(R.drawable.ic_mystery_man)
            view?.findViewById<TextView>(R.id.user_name_tv)
                ?.text = getString(R.string.mystery_man)
            view?.findViewById<TextView>(R.id.user_id_tv)
                ?.text = getString(R.string.id_unknown)
            view?.findViewById<TextView>(R.id.user_fans_tv)?.text = "0"
            view?.findViewById<TextView>(R.id.user_follower_tv)?.text = "0"
            applyHeaderTextColor()
        }
    }

    /**
     * The owner and self flags are derived here from the parsed name and never recomputed. Every
     * later check, including those in click handlers, uses these values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userName = it.getString("name").toString()
            isMysteryMode = it.getBoolean("is_mystery")
        }
        isLiveOwner = userName == LiveStudioParams2.liveId
        isLoginUser = userName == UserSession.userName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.live_dialog_new_full_user_info_layout2,
        container,
        false
    )

    /**
     * Sizing happens here because the dialog window exists by onStart. In portrait the width is
     * the screen width and the window sits at the bottom. In landscape, heightPixels is the
     * shorter side, so the card stays narrow and sits at bottom-end. For example, a 2340x1080
     * landscape screen gives a width of 1080.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            val layoutParams = window.attributes
            val mConfiguration = window.context.resources.configuration
            if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.width = window.context.resources.displayMetrics.widthPixels
                window.setGravity(Gravity.BOTTOM)
            } else {
                layoutParams.width = window.context.resources.displayMetrics.heightPixels
                window.setGravity(Gravity.END or Gravity.BOTTOM)
            }
            window.attributes = layoutParams
            window.setWindowAnimations(R.style.Dialog_Anim_Slide)
        }
    }

    /**
     * The mystery mask is applied before initData, so placeholders cover the card while the
     * requests run. Both steps need the view that has just been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showMysteryView()
        initData()
    }

    /**
     * Chooses the action button. If the viewer is not the room's liveId, not a manager of this
     * room, and the cached manager flag is not true (null counts as false), the button is Report.
     * Otherwise a room-owner card also gets Report, and everything else gets Anchor Manager. For
     * example, a room manager opening an ordinary viewer's card gets Anchor Manager.
     */
    fun setupActionButtons() {
        val ss = UserSession.userName
        val param = LiveStudioParams2
        val localConfig = AppLocalConfig
        val index = param.liveId

        if (ss != index &&
            !localConfig.isMyManager(index) &&
            localConfig.isCachedManager() != true
        ) {
            showReportButton()
        } else if (isLiveOwner) {
            showReportButton()
        } else {
            showAnchorManagerButton()
        }

        // On one's own card the button stays in the layout but is INVISIBLE.
        if (isLoginUser) {
            view?.findViewById<TextView>(R.id.player_action_btn)
                ?.visibility = View.INVISIBLE
        }
    }

    fun showFollowedStatus() {
        view?.findViewById<TextView>(R.id.user_follow_status_tv)
            ?.text = getString(R.string.followed)
        context?.resources?.getColor(R.color.color_3)
            ?.let {
                view?.findViewById<TextView>(R.id.user_follow_status_tv)
                    ?.setTextColor(it)
            }
    }

    /**
     * Gives the same neutral colour to all four action texts. This is used for self cards and
     * mystery cards, where their handlers ignore taps.
     */
    fun applyHeaderTextColor() {
        context?.resources?.getColor(R.color.home_page_header_rect_text_nor)
            ?.let {
                view?.findViewById<TextView>(R.id.user_follow_status_tv)
                    ?.setTextColor(it)
            }
        context?.resources?.getColor(R.color.home_page_header_rect_text_nor)
            ?.let {
                view?.findViewById<TextView>(R.id.user_post_tv)
                    ?.setTextColor(it)
            }
        context?.resources?.getColor(R.color.home_page_header_rect_text_nor)
            ?.let {
                view?.findViewById<TextView>(R.id.user_private_chat_tv)
                    ?.setTextColor(it)
            }
        context?.resources?.getColor(R.color.home_page_header_rect_text_nor)
            ?.let {
                view?.findViewById<TextView>(R.id.home_page_tv)
                    ?.setTextColor(it)
            }
    }

    /**
     * Hides all three backgrounds, then shows exactly one. Noble >= 5 takes priority over VIP >=
     * 3, and anything else gets normal_bg. A noble level above 7 still shows the noble view, with
     * resource 0. Only the VIP path sets the portrait border colour; the other paths leave it
     * unchanged.
     */
    fun bindLevelBackground(noble: Int, vipLevel: Int) {
        view?.findViewById<View>(R.id.normal_bg)!!.visibility =
            View.INVISIBLE
        view?.findViewById<AppCompatImageView>(R.id.iv_vip_level_bg)!!.visibility =
            View.INVISIBLE
        view?.findViewById<AppCompatImageView>(R.id.iv_noble_level_bg)!!.visibility =
            View.INVISIBLE
        if (noble >= 5) {
            val bgResId = when (noble) {
                5 -> R.drawable.ic_vip_head_bg5
                6 -> R.drawable.ic_vip_head_bg6
                7 -> R.drawable.ic_vip_emperor_head_bg
                else -> 0
            }
            view?.findViewById<AppCompatImageView>(R.id.iv_noble_level_bg)!!
                .visibility = View.VISIBLE
            view?.findViewById<AppCompatImageView>(R.id.iv_noble_level_bg)
                ?.setBackgroundResource(bgResId)
        } else if (vipLevel >= 3) {
            // Both vals are assigned in every when branch, which Kotlin's definite assignment
            // requires. A VIP level above 30 gets resource 0 and a transparent border. For
            // example, level 12 gives bg_vip_level_11_15 with border #6DC6E6.
            val bgResId: Int
            val borderColor: String
            when (vipLevel) {
                in 3..5 -> {
                    bgResId = R.drawable.bg_vip_level_3_5
                    borderColor = "#FFD976"
                }
                in 6..10 -> {
                    bgResId = R.drawable.bg_vip_level_6_10
                    borderColor = "#6DE6BF"
                }
                in 11..15 -> {
                    bgResId = R.drawable.bg_vip_level_11_15
                    borderColor = "#6DC6E6"
                }
                in 16..20 -> {
                    bgResId = R.drawable.bg_vip_level_16_20
                    borderColor = "#B46DE6"
                }
                in 21..25 -> {
                    bgResId = R.drawable.bg_vip_level_21_25
                    borderColor = "#F16FBB"
                }
                in 26..30 -> {
                    bgResId = R.drawable.bg_vip_level_26_30
                    borderColor = "#5B75FD"
                }
                else -> {
                    bgResId = 0
                    borderColor = "#00000000"
                }
            }
            view?.findViewById<MyUserPhoto>(R.id.live_user_portrait)
                ?.let {
                    it.setBorderColor(Color.parseColor(borderColor))
                }
            view?.findViewById<AppCompatImageView>(R.id.iv_vip_level_bg)!!.visibility =
                View.VISIBLE
            view?.findViewById<AppCompatImageView>(R.id.iv_vip_level_bg)
                ?.setBackgroundResource(bgResId)
        } else {
            view?.findViewById<View>(R.id.normal_bg)!!.visibility =
                View.VISIBLE
        }
    }

    /**
     * Sets the initial follow state from entity.followed. Each tap sends follow or unfollow based
     * on that flag, and the success callback flips it, so the next tap goes the other way. The
     * callback also adjusts the fans count by one from the shown text and publishes the new state
     * on USER_INFO_DIALOG_IS_FOLLOW_ANCHOR.
     */
    fun bindFollowButton(entity: UserInfoEntity) {
        if (entity.followed) {
            showFollowedStatus()
        } else {
            showUnfollowedStatus()
        }
        // Needed because this runs after showMysteryView, and the status call above would
        // otherwise overwrite the neutral colour.
        if (isMysteryMode) {
            context?.resources?.getColor(R.color.home_page_header_rect_text_nor)
                ?.let {
                    view?.findViewById<TextView>(R.id.user_follow_status_tv)
                        ?.setTextColor(it)
                }
        }
        view?.findViewById<TextView>(R.id.user_follow_status_tv)
            ?.setOnClickListener {
                if (!redirectIfGuest(context) && !isMysteryMode && !isLoginUser) {
                    // A video id is sent only when the shown user is the room owner; otherwise it
                    // is an empty string.
                    val videoId = if (isLiveOwner) LiveStudioParams2.nickName ?: "" else ""
                    if (entity.followed) {
                        followFriendModel.unfollowFriend(userName, videoId) {
                            entity.followed = false
                            showUnfollowedStatus()
                            view?.findViewById<TextView>(R.id.user_fans_tv)?.text =
                                (safeToInt(
                                    view?.findViewById<TextView>(R.id.user_fans_tv)!!.text.toString(),
                                    1
                                ) - 1).toString()
                            LiveDataBusX.getInstance()
                                .with("USER_INFO_DIALOG_IS_FOLLOW_ANCHOR", IsFollowAnchorParameter::class.java)
                                .value = IsFollowAnchorParameter(userName, false)
                        }
                    } else {
                        followFriendModel.followFriend(userName, videoId) {
                            entity.followed = true
                            showFollowedStatus()
                            view?.findViewById<TextView>(R.id.user_fans_tv)?.text =
                                (safeToInt(
                                    view?.findViewById<TextView>(R.id.user_fans_tv)?.text.toString(),
                                    0
                                ) + 1).toString()
                            LiveDataBusX.getInstance()
                                .with("USER_INFO_DIALOG_IS_FOLLOW_ANCHOR", IsFollowAnchorParameter::class.java)
                                .value = IsFollowAnchorParameter(userName, true)
                        }
                    }
                }
            }
    }
}
