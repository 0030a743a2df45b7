/*
 * Binds live-room chat messages to recycled rows of one layout, choosing a rendering by item.type:
 * join lines, local follow and reply prompts, gift and expression lines, and ordinary comments.
 * Ordinary comments go through bindMessageText, which picks the row background and side icon, then
 * builds one spannable line of badges followed by the name and comment text. Badges such as the
 * title, level and fan group are made by rendering helper views in the row to bitmaps and wrapping
 * them in image spans. Because holders are reused, each path sets the visibility, background and
 * click listeners it relies on. Taps on the prompts go to the optional listener.
 */
package com.lorvedor.module.livestudio.adapter.message

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.message.LiveStudioMessageCommentEntity
import com.lorvedor.module.livestudio.bean.serverparam.GoodsEntity
import com.lorvedor.module.livestudio.uihelper.ResourceIdResolver
import com.lorvedor.module.livestudio.uihelper.setFanLevelIcon
import com.lorvedor.module.livestudio.uihelper.setGradientBackground
import com.lorvedor.module.livestudio.uihelper.setLevelIcon
import com.lorvedor.module.livestudio.uihelper.setTitleBackground
import com.lorvedor.sdk.viewlibrary.extension.setBackgroundColorRes
import com.lorvedor.sdk.viewlibrary.extension.setDrawables
import com.lorvedor.sdk.viewlibrary.extension.setTextColorRes
import com.lorvedor.sdk.viewlibrary.util.CommentContentUtils
import com.brivatix.common.util.JsonUtils

/**
 * The row layout must hold the view ids looked up below; getViewOrNull skips any that are missing
 * instead of throwing.
 */
class LiveStudioMessageAdapter :
    BaseQuickAdapter<LiveStudioMessageCommentEntity, BaseViewHolder>(R.layout.item_live_studio_message_list) {

    /**
     * Read only when a prompt is tapped, so it can be set or replaced after rows are bound; while
     * it is null the taps do nothing.
     */
    var listener: OnMessageActionListener? = null

    override fun convert(holder: BaseViewHolder, item: LiveStudioMessageCommentEntity) {
        // A row with neither content nor custom content is collapsed and left otherwise untouched.
        // Type 1 is exempt because its text is supplied at bind time below.
        if (TextUtils.isEmpty(item.content) &&
            TextUtils.isEmpty(item.customContent) &&
            item.type != 1
        ) {
            holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.visibility = View.GONE
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.GONE
            return
        } else {
            holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.visibility = View.VISIBLE
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.VISIBLE
        }
        // The follow or reply label is hidden by default and shown again only by types 7 and 8, so
        // a recycled row does not keep it.
        holder.getViewOrNull<TextView>(R.id.local_attention)?.visibility = View.GONE

        var tempName = item.nickName
        // The shown name becomes the mystery string. Later checks compare userRemarks with that
        // same string to withhold every badge and the guard styling.
        if (item.isLiveStealth) tempName = context.resources.getString(R.string.mystery_man)

        // This runs before every branch; only type 4 passes a drawable below.
        holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.setDrawables()
        when (item.type) {
            1 -> {
                // This writes the join text into the item itself, so bindMessageText sees
                // non-empty content and does not take its empty-content early return.
                item.content = context.getString(R.string.user_join1)
                bindMessageText(holder, item, tempName)
            }

            7 -> {
                // Type 7 is a local follow prompt: a fixed white message on a gradient with no
                // index icon, and a label whose tap is sent to the listener.
                holder.getViewOrNull<TextView>(R.id.local_attention)?.visibility = View.VISIBLE
                holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)
                    ?.setBackgroundResource(R.drawable.local_attention_gradient)
                holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.setText(R.string.local_attention_msg)
                holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.setTextColorRes(R.color.white)
                // Clearing is needed because a recycled holder may still carry a listener from an
                // earlier binding.
                holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.setOnClickListener(null)
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.GONE
                holder.getViewOrNull<TextView>(R.id.local_attention)
                    ?.setTextColorRes(R.color.attention_color)
                holder.getViewOrNull<TextView>(R.id.local_attention)?.setText(R.string.follow)
                holder.getViewOrNull<TextView>(R.id.local_attention)?.setOnClickListener { v ->
                    dispatchFollowClick(this, item, v)
                }
            }

            8 -> {
                holder.getViewOrNull<TextView>(R.id.local_attention)?.visibility = View.VISIBLE
                holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)
                    ?.setBackgroundResource(R.drawable.local_reply_gradient)

                // Type 8 mirrors type 7 with reply text, reply colours and its own gradient.
                holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.apply {
                    setText(R.string.local_reply_msg)
                    setTextColor(Color.WHITE)
                    setOnClickListener(null)
                }

                holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.GONE

                holder.getViewOrNull<TextView>(R.id.local_attention)?.apply {
                    setTextColorRes(R.color.reply_color)
                    setText(R.string.reply)
                    setOnClickListener { view ->
                        dispatchReplyClick(this@LiveStudioMessageAdapter, this, item, view)
                    }
                }
            }

            2,
            3,
            GoodsEntity.TYPE_LUCKY_GIFT,
            GoodsEntity.TYPE_FANS_EXCLUSIVE,
            -> {
                // Type 3 is tested first, so an expression ignores customContent. Otherwise an
                // empty customContent means content is a gift name, and anything else shows
                // customContent as is.
                when {
                    item.type == 3 -> {
                        applyCommentText(
                            holder = holder,
                            name = tempName,
                            desc = context.getString(
                                R.string.watching_user_send_expression,
                                "",
                                item.content,
                            ),
                            color = R.color.text_comment_sys_tip_color,
                            isCustomMsg = false,
                        )
                    }

                    TextUtils.isEmpty(item.customContent) -> {
                        var newGiftName = item.content
                        // The count after "x" is normalised by parsing it. "Rose x 05" splits into
                        // "Rose " and " 05" and becomes "Rose x5". For "Box x3" the second piece
                        // is a single space, parsing throws, and the text is kept unchanged.
                        if (newGiftName.contains("x")) {
                            val newList: List<String> = newGiftName.split("x")
                            try {
                                val num = Integer.parseInt(newList[1].trim())
                                newGiftName = newList[0] + "x" + num
                            } catch (e: Exception) {
                                // Keep the original content when the tail is not numeric.
                            }
                        }
                        applyCommentText(
                            holder = holder,
                            name = tempName,
                            desc = context.getString(
                                R.string.watching_user_send_gift,
                                "",
                                newGiftName,
                            ),
                            color = R.color.colorRed1,
                            isCustomMsg = false,
                        )
                    }

                    else -> {
                        // For custom text the name is passed only for mystery gifts, so only then
                        // are its first characters coloured yellow; otherwise the whole line takes
                        // colorRed1.
                        applyCommentText(
                            holder = holder,
                            name = if (item.isMysteryGift) tempName else "",
                            desc = item.customContent,
                            color = R.color.colorRed1,
                            isCustomMsg = true,
                        )
                    }
                }

                // Gift lines are not clickable and never show the index icon, whatever the
                // recycled row showed before.
                holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.setOnClickListener(null)
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.GONE
            }

            else -> {
                // A type 4 row gets the red-pack icon on the right of its text; all other
                // fall-through types go straight to the comment builder.
                if (item.type == 4) {
                    holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.setDrawables(
                        right = context.getDrawable(R.drawable.icon_red_pack_received),
                    )
                }
                bindMessageText(holder, item, tempName)
            }
        }
    }

    /**
     * Builds an ordinary comment row. It picks the background and the iv_index icon from guard,
     * wealth and noble data, then assembles a SpannableStringBuilder of badge image spans followed
     * by "name comment", and sets it as the text. Later background choices override earlier ones.
     */
    private fun bindMessageText(
        holder: BaseViewHolder,
        entity: LiveStudioMessageCommentEntity,
        userRemarks: String,
    ) {
        var userName = userRemarks
        // A name of "0" swaps in nickName even for a stealth user, but userRemarks still holds the
        // mystery string, so the badge checks below still see it.
        if (TextUtils.equals("0", entity.name)) userName = entity.nickName

        // An empty content leaves a translucent, iconless row and skips all badge and text
        // building.
        if (TextUtils.isEmpty(entity.content)) {
            holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.setBackgroundColorRes(R.color.translucent)
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.GONE
            return
        } else {
            holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.setTextColorRes(R.color.text_common)
        }

        var newComment: String
        // With no usable reply nickname, a leading "@...:" mention is stripped. The regex is
        // greedy, so "@Ann: a:b" loses everything up to the last colon and leaves "b". Otherwise
        // "@reply:" is prefixed to the content.
        val replyName = if (TextUtils.isEmpty(entity.replyNickName) ||
            TextUtils.equals("null", entity.replyNickName)
        ) {
            entity.content.replaceFirst(Regex("@.*:"), "")
        } else {
            "@" + entity.replyNickName + ":" + entity.content
        }

        var comment = replyName
        // For name "0", only the text before the first ":::::" is kept, and this replaces any
        // reply prefix built above.
        if (TextUtils.equals(entity.name, "0") && entity.content.contains(":::::")) {
            comment = entity.content.split(":::::")[0]
        }

        // The single space matters: the clickable span starts at userName.length. For "Ann" and
        // "hi" the text is "Ann hi" and the span covers offsets 3 to 6.
        newComment = "$userName $comment"

        // The guard background applies only to type 0 messages with gt above 0 from users whose
        // name is not "0", "1" or "2" and who are not shown as the mystery name.
        if (entity.type == 0 &&
            entity.gt > 0 &&
            !TextUtils.equals(entity.name, "0") &&
            !TextUtils.equals(entity.name, "1") &&
            !TextUtils.equals(entity.name, "2") &&
            !TextUtils.equals(
                userRemarks,
                context.getString(R.string.mystery_man),
            )
        ) {
            holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.setBackgroundResource(R.drawable.shape_guard_comment_bg)
            val guardGradient = ""
            val guardLevelIcon = ""
            // gt 2 and gt 3 each show their own guard icon. Any other positive gt falls back to
            // the wealth icon when vip_level exceeds 2, and hides the icon otherwise.
            if (entity.gt == 2) {
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.VISIBLE
                if (TextUtils.isEmpty(guardLevelIcon)) {
                    holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.setImageResource(R.drawable.icon_guard_small_2)
                } else {
                    holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.let { v ->
                        Glide.with(v.context).load(guardLevelIcon).into(v)
                    }
                }
                if (!TextUtils.isEmpty(guardGradient)) {
                    val type = LiveStudioGuardLevel2ListTypeToken().type
                    val colors = JsonUtils.fromJson<List<String>>(guardGradient, type)
                    if (colors != null && colors.isNotEmpty()) {
                        holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.setGradientBackground(colors)
                    }
                }
            } else if (entity.gt == 3) {
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.VISIBLE
                if (TextUtils.isEmpty(guardLevelIcon)) {
                    holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.setImageResource(R.drawable.icon_guard_small_3)
                } else {
                    holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.let { v ->
                        Glide.with(v.context).load(guardLevelIcon).into(v)
                    }
                }
                if (!TextUtils.isEmpty(guardGradient)) {
                    val type = LiveStudioGuardLevel3ListTypeToken().type
                    val colors = JsonUtils.fromJson<List<String>>(guardGradient, type)
                    if (colors != null && colors.isNotEmpty()) {
                        holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.setGradientBackground(colors)
                    }
                }
            } else if (entity.vip_level > 2) {
                setWealthLevelIcon(holder, entity)
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.VISIBLE
            } else {
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.GONE
            }
        } else {
            // For non-guard rows the wealth icon appears only from vip_level 3 and not for the
            // mystery name, over the plain system background.
            if (entity.vip_level > 2 && !TextUtils.equals(
                    userRemarks,
                    context.getString(R.string.mystery_man),
                )
            ) {
                setWealthLevelIcon(holder, entity)
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.VISIBLE
            } else {
                holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.visibility = View.GONE
            }
            holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.setBackgroundResource(R.drawable.shape_system_bg)
        }

        // Each badge is a short SpannableString whose whole text is covered by one
        // CenteredImageSpan. The placeholder text only gives the span something to cover. Badges
        // are appended in order: title, level, VIP, uui badges, noble, fan group.
        val builder = SpannableStringBuilder()
        val levelText = SpannableString("lv ")
        val vipLevelText = SpannableString("vlv ")
        val nobleLevelText = SpannableString("nl ")
        val titleText = SpannableString("tl")
        val unionText = SpannableString("badge")
        val fansLevelText = SpannableString("fa")

        if (!TextUtils.isEmpty(entity.tn) &&
            !TextUtils.equals(userRemarks, context.getString(R.string.mystery_man))
        ) {
            // user_level_tv serves only as an off-screen renderer. It is styled, measured, laid
            // out and drawn into a bitmap, then hidden at the end of this method.
            holder.getViewOrNull<TextView>(R.id.user_level_tv)?.let { levelTitle ->
                levelTitle.setTitleBackground(entity.tc)
                levelTitle.text = entity.tn
                levelTitle.gravity = Gravity.CENTER
                // measure(0, 0) passes UNSPECIFIED specs, so the view takes its wrap-content size.
                // That size must be non-zero, because createBitmap rejects a zero width or height.
                levelTitle.measure(0, 0)
                val bitmap = Bitmap.createBitmap(
                    levelTitle.measuredWidth,
                    levelTitle.measuredHeight,
                    Bitmap.Config.ARGB_8888,
                )
                val canvas = Canvas(bitmap)
                levelTitle.layout(0, 0, levelTitle.measuredWidth, levelTitle.measuredHeight)
                levelTitle.draw(canvas)
                val bitmapDrawable = BitmapDrawable(null, bitmap)
                titleText.setSpan(
                    CenteredImageSpan(bitmapDrawable),
                    0,
                    titleText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                builder.append(" ").append(titleText)
            }
        }

        // The same view is reused for the level icon after the title. It is measured again, so the
        // level bitmap gets its own size.
        if (entity.experienceLevel > 0 &&
            !TextUtils.equals(
                userRemarks,
                context.getString(R.string.mystery_man),
            )
        ) {
            holder.getViewOrNull<TextView>(R.id.user_level_tv)?.let { userLevelTv ->
                userLevelTv.setLevelIcon(
                    type = 1,
                    level = entity.experienceLevel,
                )
                userLevelTv.gravity = Gravity.CENTER
                userLevelTv.measure(0, 0)
                val bitmap = Bitmap.createBitmap(
                    userLevelTv.measuredWidth,
                    userLevelTv.measuredHeight,
                    Bitmap.Config.ARGB_8888,
                )
                val canvas = Canvas(bitmap)
                userLevelTv.layout(0, 0, userLevelTv.measuredWidth, userLevelTv.measuredHeight)
                userLevelTv.draw(canvas)
                val bitmapDrawable = BitmapDrawable(null, bitmap)
                // After layout, width and height equal the measured size, so the drawable's bounds
                // match the bitmap.
                bitmapDrawable.setBounds(0, 0, userLevelTv.width, userLevelTv.height)
                levelText.setSpan(
                    CenteredImageSpan(bitmapDrawable),
                    0,
                    levelText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                builder.append(" ").append(levelText)
            }
        }

        // VIP level uses appendBadge type 2, which draws icon_vip_<level>.
        if (entity.vip_level > 0 && !TextUtils.equals(
                userRemarks,
                context.getString(R.string.mystery_man),
            )
        ) {
            appendBadge(
                holder, 2, entity.vip_level, null, unionText, vipLevelText, nobleLevelText, builder,
            )
        }

        // Each uui entry with type 2 asks appendBadge for a type 9 badge, passing vip_level as the
        // level.
        entity.uui?.forEach { uui ->
            if (uui.type == 2) {
                appendBadge(
                    holder,
                    9,
                    entity.vip_level,
                    null,
                    unionText,
                    vipLevelText,
                    nobleLevelText,
                    builder,
                )
            }
        }

        // Noble level uses appendBadge type 5, which draws ic_vip_comment<level>.
        if (entity.noble_level > 0 && !TextUtils.equals(
                userRemarks,
                context.getString(R.string.mystery_man),
            )
        ) {
            appendBadge(
                holder, 5, entity.noble_level, null, unionText, vipLevelText, nobleLevelText, builder,
            )
        }

        // Noble levels 3 to 7 override the row background chosen above. Noble 5, for example,
        // resolves the drawable named shape_noble_bg5.
        if (!TextUtils.equals(userRemarks, context.getString(R.string.mystery_man)) &&
            entity.noble_level in 3..7
        ) {
            val en: String? = null
            var nobleColors: List<String>? = null
            if (!TextUtils.isEmpty(en)) {
                val type = LiveStudioNobleListTypeToken().type
                nobleColors = JsonUtils.fromJson(en, type)
            }

            if (nobleColors != null && nobleColors.isNotEmpty()) {
                holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.setGradientBackground(nobleColors)
            } else {
                holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.setBackgroundResource(
                    ResourceIdResolver.resolveDrawableId(
                        context.resources, context,
                        "shape_noble_bg" + entity.noble_level,
                    ),
                )
            }
        }

        // The fan-group badge needs content, a positive fgt and a fans name. It is skipped for
        // system messages, for names "1" and "2", and for the mystery name.
        if (!TextUtils.isEmpty(entity.content) &&
            entity.fgt > 0 &&
            !TextUtils.isEmpty(entity.anchorFansName) &&
            !TextUtils.equals(
                userName,
                context.getString(R.string.system_message),
            ) &&
            !TextUtils.equals(entity.name, "2") &&
            !TextUtils.equals("1", entity.name) &&
            !TextUtils.equals(userRemarks, context.getString(R.string.mystery_man))
        ) {
            holder.getViewOrNull<AppCompatImageView>(R.id.ic_fans_level)?.setFanLevelIcon(entity.anchorFanLevel)
            // fgt 1, 2 and 3 choose the silent, life and love fan icons with their matching
            // backgrounds.
            when (entity.fgt) {
                1 -> {
                    holder.getViewOrNull<AppCompatImageView>(R.id.ic_fans_type)?.setImageResource(R.drawable.icon_silent_fan)
                    holder.getViewOrNull<RelativeLayout>(R.id.fans_layout)?.setBackgroundResource(R.drawable.shape_silent_fans_bg)
                }

                2 -> {
                    holder.getViewOrNull<AppCompatImageView>(R.id.ic_fans_type)?.setImageResource(R.drawable.icon_life_fan)
                    holder.getViewOrNull<RelativeLayout>(R.id.fans_layout)?.setBackgroundResource(R.drawable.shape_life_fans_bg)
                }

                3 -> {
                    holder.getViewOrNull<AppCompatImageView>(R.id.ic_fans_type)?.setImageResource(R.drawable.icon_love_fan)
                    holder.getViewOrNull<RelativeLayout>(R.id.fans_layout)?.setBackgroundResource(R.drawable.shape_love_fans_bg)
                }
            }

            holder.getViewOrNull<AppCompatTextView>(R.id.tv_fans_group_name)?.text = entity.anchorFansName
            // This layout is measured and laid out at its measured size here, so the bitmap and
            // the bounds share that size.
            holder.getViewOrNull<RelativeLayout>(R.id.fans_layout)?.let { fansLayout ->
                fansLayout.measure(0, 0)
                val bitmap = Bitmap.createBitmap(
                    fansLayout.measuredWidth,
                    fansLayout.measuredHeight,
                    Bitmap.Config.ARGB_8888,
                )
                val canvas = Canvas(bitmap)
                fansLayout.layout(0, 0, fansLayout.measuredWidth, fansLayout.measuredHeight)
                fansLayout.draw(canvas)
                val bitmapDrawable = BitmapDrawable(null, bitmap)
                bitmapDrawable.setBounds(0, 0, fansLayout.width, fansLayout.height)
                val span = CenteredImageSpan(bitmapDrawable)
                fansLevelText.setSpan(span, 0, fansLevelText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append(" ").append(fansLevelText)
            }
        }

        // Only the text after the name is clickable. The name itself stays plain.
        val spannableString = SpannableString(newComment)
        spannableString.setSpan(
            CommentClickableSpan(context, this, entity, userName),
            userName.length,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        // System messages always end on the system background, overriding any guard or noble
        // background set earlier.
        if (TextUtils.equals(userName, context.getString(R.string.system_message))) {
            holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.setBackgroundResource(R.drawable.shape_system_bg)
        }

        // LinkMovementMethod is what routes taps to the clickable span.
        holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.movementMethod = LinkMovementMethod.getInstance()
        // Badges were appended first, so they appear before the name and comment.
        builder.append(spannableString)
        holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.text = builder
        holder.getViewOrNull<TextView>(R.id.user_level_tv)?.visibility = View.GONE
    }

    /**
     * Appends one badge image to spannableStringBuilder. levelType 2 is VIP (levels 1 to 30), 5 is
     * noble (levels 1 to 7), and 9 is a badge that comes only from a file. A non-empty filePath is
     * decoded instead of a named resource. Other levelType values append nothing.
     */
    private fun appendBadge(
        holder: BaseViewHolder,
        levelType: Int,
        level: Int,
        filePath: String?,
        spannableBadge: SpannableString,
        spannableVipLevel: SpannableString,
        spannableNobleLevel: SpannableString,
        spannableStringBuilder: SpannableStringBuilder,
    ) {
        var drawable: Drawable? = null
        when (levelType) {
            2 -> { // VIP
                var vipResId = -1
                // The resource name is built from the level. Level 12 looks up "icon_vip_12", and
                // a level outside 1 to 30 keeps the id at -1, so no badge is drawn.
                if (level in 1..30) {
                    vipResId = ResourceIdResolver.resolveDrawableId(context.resources, context, "icon_vip_$level")
                }
                if (TextUtils.isEmpty(filePath)) {
                    // Only a positive id is loaded. Otherwise drawable stays null and nothing is
                    // appended.
                    if (vipResId > 0) drawable = context.getDrawable(vipResId)
                } else {
                    drawable = BitmapDrawable(
                        context.resources,
                        BitmapFactory.decodeFile(filePath),
                    )
                }
                drawable?.let { dr ->
                    dr.setBounds(0, 0, 40, 40)
                    val span = CenteredImageSpan(dr)
                    spannableVipLevel.setSpan(
                        span,
                        0,
                        spannableVipLevel.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    spannableStringBuilder.append(" ").append(spannableVipLevel)
                }
            }

            5 -> { // Noble
                var nobleResId = -1
                // Levels outside 1 to 7 keep the id at -1, so no noble badge is added.
                if (level in 1..7) {
                    nobleResId = ResourceIdResolver.resolveDrawableId(context.resources, context, "ic_vip_comment$level")
                }
                if (TextUtils.isEmpty(filePath)) {
                    if (nobleResId > 0) drawable = context.getDrawable(nobleResId)
                } else {
                    drawable = BitmapDrawable(
                        context.resources,
                        BitmapFactory.decodeFile(filePath),
                    )
                }
                drawable?.let { dr ->
                    dr.setBounds(0, 0, 40, 40)
                    val span = CenteredImageSpan(dr)
                    spannableNobleLevel.setSpan(
                        span,
                        0,
                        spannableNobleLevel.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    spannableStringBuilder.append(" ").append(spannableNobleLevel)
                }
            }

            9 -> { // Badge
                if (!TextUtils.isEmpty(filePath)) {
                    drawable = BitmapDrawable(
                        context.resources,
                        BitmapFactory.decodeFile(filePath),
                    )
                }
                drawable?.let { dr ->
                    dr.setBounds(0, 0, dr.intrinsicWidth, 40)
                    val span = CenteredImageSpan(dr)
                    spannableBadge.setSpan(
                        span,
                        0,
                        spannableBadge.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    spannableStringBuilder.append(" ").append(spannableBadge)
                }
            }
        }
    }

    /**
     * The first name.length characters take the yellow colour and the rest take the given colour.
     * Both offsets are capped at the text's length, since filtering can shorten it.
     */
    private fun applyCommentText(
        holder: BaseViewHolder,
        name: String,
        desc: String,
        @ColorRes color: Int,
        isCustomMsg: Boolean,
    ) {
        // Custom messages show desc alone, so name then only sets how many leading characters are
        // yellow. For name "Ann" and desc " sent Rose", offsets 0 to 3 are yellow and the rest
        // take color.
        val useDesc = if (isCustomMsg) desc else name + desc
        val builder = SpannableString(CommentContentUtils.parse(useDesc))
        builder.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.text_comment_yellow_color)),
            0,
            minOf(name.length, builder.length),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        builder.setSpan(
            ForegroundColorSpan(context.resources.getColor(color)),
            minOf(name.length, builder.length),
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.movementMethod = LinkMovementMethod.getInstance()
        holder.getViewOrNull<TextView>(R.id.comment_content_tv)?.text = builder
        // Every gift and expression line uses the system background, replacing whatever the
        // recycled row had.
        holder.getViewOrNull<RelativeLayout>(R.id.rl_bg)?.setBackgroundResource(R.drawable.shape_system_bg)
    }

    /**
     * Maps vip_level bands of five onto wealth icons 3 to 8. Level 12 falls in 11 to 15 and gives
     * ic_wealth5.
     */
    private fun setWealthLevelIcon(holder: BaseViewHolder, entity: LiveStudioMessageCommentEntity) {
        var wealthResId = 0
        when {
            entity.vip_level in 3..5 -> wealthResId = R.drawable.ic_wealth3
            entity.vip_level in 6..10 -> wealthResId = R.drawable.ic_wealth4
            entity.vip_level in 11..15 -> wealthResId = R.drawable.ic_wealth5
            entity.vip_level in 16..20 -> wealthResId = R.drawable.ic_wealth6
            entity.vip_level in 21..25 -> wealthResId = R.drawable.ic_wealth7
            entity.vip_level in 26..30 -> wealthResId = R.drawable.ic_wealth8
        }
        // A level outside 3 to 30 leaves the id at 0, and the image is set with that id.
        holder.getViewOrNull<AppCompatImageView>(R.id.iv_index)?.setImageResource(wealthResId)
    }

    /**
     * Forwards a tap on the reply label to listener.onLongClick with the label view and the item.
     * The clicked view argument is not passed on.
     */
    private fun dispatchReplyClick(
        adapter: LiveStudioMessageAdapter,
        view: View,
        item: LiveStudioMessageCommentEntity,
        clickedView: View,
    ) {
        adapter.listener?.onLongClick(view, item)
    }

    /**
     * Forwards a tap on the follow label to listener.onLongClick with the tapped view and the
     * item.
     */
    private fun dispatchFollowClick(
        adapter: LiveStudioMessageAdapter,
        item: LiveStudioMessageCommentEntity,
        clickedView: View,
    ) {
        adapter.listener?.onLongClick(clickedView, item)
    }

    /**
     * Set through the adapter's listener property; until then taps on the rows do nothing.
     */
    interface OnMessageActionListener {
        fun onMessageClick(view: View, comment: LiveStudioMessageCommentEntity)
        fun onAvatarClick(view: View, comment: LiveStudioMessageCommentEntity)
        fun onLongClick(view: View, comment: LiveStudioMessageCommentEntity)
    }
}
