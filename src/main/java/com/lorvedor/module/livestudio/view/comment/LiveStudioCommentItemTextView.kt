/*
 * Renders one live-room comment as a single styled line. A builder is filled with image badges and
 * clickable text on an IO thread, then handed to tvComment on the main thread, together with a
 * background and a top-right icon. Each append method adds placeholder text at the current end of
 * the builder and covers it with a CenteredImageSpan, made by drawing a small view into a bitmap,
 * so the badges appear in the order setComment calls them. Mystery comments skip every badge and
 * get the normal background, but still show the nickname, mention and content. The two listener
 * fields are read only when a span is clicked.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.databinding.ViewLiveStudioCommentItemTextBinding
import com.lorvedor.module.livestudio.uihelper.setGradientBackground
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.interfaces.CommentEditorListener
import com.lorvedor.sdk.viewlibrary.interfaces.LiveStudioComment
import com.lorvedor.sdk.viewlibrary.interfaces.LiveStudioInteractionListener
import com.lorvedor.sdk.viewlibrary.util.CommentContentUtils
import com.lorvedor.sdk.viewlibrary.util.SPUtils
import com.lorvedor.sdk.viewlibrary.view.studio.CenteredImageSpan
import com.brivatix.common.util.LogUtils
import com.talteren.network.AppResources


import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 *  text类型的评论内容
 */
class LiveStudioCommentItemTextView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Inflated and attached to this layout at construction; tvComment, rlParent, ivTopRight and
     * guardShine all come from it.
     */
    private val viewBinding = ViewLiveStudioCommentItemTextBinding.inflate(LayoutInflater.from(context), this, true)
    private var replyListener: CommentEditorListener? = null
    private var userInfoClickListener: LiveStudioInteractionListener? = null
    /**
     * Holds the subscription of the latest setComment call, so a newer call can cancel a build
     * still running for an older comment.
     */
    private var setCommentDisposable: Disposable? = null


    /**
     * onNext does nothing because the completion callback reads the builder it captured directly;
     * Observable.just emits that one builder and then completes.
     */
    private val setCommentNextHandler: (SpannableStringBuilder) -> Unit = {}


    /**
     * Runs on the main thread from setComment's completion callback. A positive guardType wins
     * over guardId. Without one, a configured URL for guardId is loaded, and only when there is no
     * URL do guardId 2 and 3 fall back to local icons; every other case passes resource 0 to
     * loadImage.
     */
    private fun updateTopRightIcon(mComment: LiveStudioComment?) {

        // 隐藏类型
        if (isHiddenComment(mComment)) {
            // 右上角为空
            viewBinding.ivTopRight.setImageResource(0)
            // Returns before the guard checks, so a mystery commenter who has a guard still shows
            // an empty corner.
            return
        }

        // 守护类型
        when (mComment?.guardType() ?: 0 > 0) {
            true -> {
                val guardType = mComment?.guardType()
                // Stays 0 for guardType values above 3, and that 0 is then passed to loadImage.
                var guardTypeIcon = 0
                when (guardType) {
                    1 -> guardTypeIcon = R.drawable.item_gif_comment_update_momo
                    2 -> guardTypeIcon = R.drawable.item_gif_comment_update_one_life
                    3 -> guardTypeIcon = R.drawable.item_gif_comment_update_true_love
                }
                viewBinding.ivTopRight.loadImage(guardTypeIcon)
            }
            else -> {
                // 获取对应的守护特权的配置
                val uiConfig = mComment?.let { AppResources.getGuardUiEntity(it.guardId()) }
                // TextUtils.isEmpty treats a null config, a null url and an empty url alike, so
                // all three use the local icons below.
                when (TextUtils.isEmpty(uiConfig?.url)) {
                    // 没有配置图片时使用本地图标
                    true -> {
                        var skillIcon = 0
                        when (mComment?.guardId() == 2) {
                            true -> skillIcon = R.drawable.icon_guard_small_2
                            else -> if (mComment?.guardId() == 3) {
                                skillIcon = R.drawable.ic_comment_top_right_guard_3
                            }
                        }
                        viewBinding.ivTopRight.loadImage(skillIcon)
                    }
                    // 用网络图片配到右上角
                    else -> uiConfig?.url?.let { viewBinding.ivTopRight.loadImage(it) }
                }
            }
        }
    }

    /**
     * 获用户等级view并加载成为图片
     */
    private fun appendUserLevel(builder: SpannableStringBuilder, comment: LiveStudioComment?) {
        // 隐藏类型...
        if (isHiddenComment(comment)) {
            return
        }
        // 用户等级
        val level = comment?.level ?: 0
        // 填充
        if (level > 0) {
            // "[UserLevel]" 占位
            val levelView = CommentUserLevelView(context)
            levelView.setLevel(level)
            val drawable: Drawable = convertViewToDrawable(levelView)
            // The placeholder text takes the span's slot in the builder: with the 11-character
            // "[UserLabel]" already at 0..11, this placeholder covers 11..22. EXCLUSIVE_EXCLUSIVE
            // keeps later appends outside the span, and the placeholder characters stay in the
            // underlying string.
            val placeholderStart = builder.length
            val placeholderStr = "[UserLevel]"
            val placeholderEnd: Int = placeholderStart + placeholderStr.length
            builder.append(placeholderStr)
            builder.setSpan(
                CenteredImageSpan(context, drawable),
                placeholderStart,
                placeholderEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Adds the label image only when labelName is non-empty; labelValue may be null and is passed
     * on unchanged. setComment calls this first, so the label, when present, opens the line.
     */
    private fun appendUserLabel(builder: SpannableStringBuilder, comment: LiveStudioComment?) {
        if (isHiddenComment(comment)) {
            return
        }

        // 用户标签
        val labelName = comment?.labelName()
        // 标签值
        val labelValue = comment?.labelValue()

        // 判空
        if (labelName.isNullOrEmpty()) {
            return
        }

        // "[UserLabel]" 占位
        val labelView = CommentUserLabelView(this.context)
        labelView.updateLabel(labelName, labelValue)

        val drawable: Drawable =
            convertViewToDrawable(labelView)
        val placeholder = "[UserLabel]"
        val start = builder.length
        val end: Int = start + placeholder.length
        builder.append(placeholder)
        builder.setSpan(CenteredImageSpan(context, drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * 应用Vip等级
     */
    private fun appendVipLevel(builder: SpannableStringBuilder, comment: LiveStudioComment?) {
        // 隐藏类型
        if (isHiddenComment(comment)) {
            return
        }

        // The elvis return leaves the builder untouched for a null comment or a null vipLevel;
        // zero and negative levels are skipped by the check below.
        val vipLvl = comment?.vipLevel() ?: return
        if (vipLvl > 0) {
            val vipStart = builder.length
            val vipPlaceHolder = "[VIPLevel]"
            val vipEnd: Int = vipStart + vipPlaceHolder.length
            // "[VIPLevel]" 占位
            val vipLvView = CommentVipLevelView((context))
            vipLvView.setVipLevel(vipLvl)
            val vipLvDrawable: Drawable = convertViewToDrawable(vipLvView)
            builder.append(vipPlaceHolder)
            builder.setSpan(
                CenteredImageSpan(context, vipLvDrawable), vipStart,
                vipEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * 填充贵族等级
     */
    private fun appendNobleLevel(builder: SpannableStringBuilder, comment: LiveStudioComment?) {
        if (isHiddenComment(comment)) {
            return
        }

        // 贵族等级
        val nobleLv: Int = comment?.nobleLevel() ?: return
        // 0. 贵族等级大于0
        if (nobleLv > 0) {
            val start = builder.length
            val holder = "[nobleLevel]"
            val end = start + holder.length

            // 0.1 获取贵族等级view
            val nobleLvView = CommentNobleLevelView((context))
            nobleLvView.setNobleLevel(nobleLv)

            // 0.2 view转换为图像
            val drawable: Drawable = convertViewToDrawable(nobleLvView)

            // 0.3 文本添加图片
            builder.append(holder)
            builder.setSpan(
                CenteredImageSpan(context, drawable), start,
                end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     *  填充VIP图标
     */
    private fun appendVipLogo(builder: SpannableStringBuilder, comment: LiveStudioComment?) {
        // The hidden check comes first. After it, the logo is added when isVip() is true and also
        // when comment is null, because null != false passes the condition below.
        if (isHiddenComment(comment)) {
            return
        }

        // 仅在明确不是VIP时跳过
        if (comment?.isVip() != false) {

            // 0. vip logo的开始,文本占位
            val vipIconStart = builder.length
            val vipIconPlaceHolder = "[VIPLogo]"
            val vipIconEnd = vipIconStart + vipIconPlaceHolder.length


            // 1. 获取vip view
            val vipLogoView = CommentVipView((context))
            vipLogoView.showVipIcon()

            // 2. view 转为图片
            val vipDrawable: Drawable = convertViewToDrawable(vipLogoView)

            // 3. 文本中添加图片
            builder.append(vipIconPlaceHolder)
            builder.setSpan(
                CenteredImageSpan(context, vipDrawable), vipIconStart,
                vipIconEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * 填充徽章
     */
    private fun appendBadge(builder: SpannableStringBuilder, comment: LiveStudioComment?) {
        if (isHiddenComment(comment)) {
            return
        }

        val badgeUrl: String? = comment?.badgeUrl()

        // 判断徽章的url
        if (badgeUrl != null) {

            val badgeStart: Int = builder.length

            // 占位文本
            val badgePlaceHolder = "[BadgeFlag]"
            val badgeEnd: Int = badgeStart + badgePlaceHolder.length

            // "[BadgeFlag]" 占位
            val badgeView = CommentUserBadgeView(context)
            // submit() starts the download and get() blocks the calling thread until the bitmap is
            // loaded or fails. This is why this step has to stay inside the IO-scheduled chain in
            // setComment.
            val badgeTarget = Glide.with(context).asBitmap().load(badgeUrl).submit()
            try { // 3. 同步下载徽章图片
                val bitmap = badgeTarget.get()
                // 4. 设置图片
                badgeView.setBadge(bitmap)

                // 5.  替换占位符
                val badgeDrawable: Drawable = convertViewToDrawable(badgeView)
                val badgeIconSpan = CenteredImageSpan(context, badgeDrawable)
                builder.append(badgePlaceHolder)
                builder.setSpan(badgeIconSpan, badgeStart, badgeEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (e: Exception) {
                // A failed download is only printed. The placeholder is appended only after the
                // bitmap arrives, so a failure adds neither badge nor placeholder, and the rest of
                // the line is still built.
                e.printStackTrace()
            } finally {
                // Runs on success and on failure alike, releasing the request started by submit().
                Glide.with(context).clear(badgeTarget)
            }
        }
        // Reached for every non-hidden comment, including one with a null badge URL.
        LogUtils.log("LiveStudioCommentItemTextView", "badge = $badgeUrl")
    }

    /**
     * 填充粉丝团等级
     */
    private fun appendFansGroup(builder: SpannableStringBuilder, comment: LiveStudioComment?) {

        if (isHiddenComment(comment)) {
            return
        }

        // 获取FansGroup信息
        val fansGroupLv = comment?.fansGroupLevel() ?: 0
        val fansGroupName = comment?.fansGroupName()
        // fansGroupId defaults to 0 and is not checked. Only the level (1..3, so 0 from a null
        // comment, or 4, is skipped) and a non-empty name decide whether the badge is drawn.
        val fansGroupId = comment?.fansGroupId() ?: 0

        // 判断信息の合法性
        if (fansGroupLv !in 1..3) {
            return
        }
        if (fansGroupName.isNullOrEmpty()) {
            return
        }

        // 填充
        val fansGroupView = CommentFansGroupView(context)
        // 更新粉丝组信息
        fansGroupView.updateFansGroup(fansGroupLv, fansGroupName, fansGroupId)
        val drawable: Drawable = convertViewToDrawable(fansGroupView)
        val fansGroupPlaceholder = "[FansGroup]"
        val fansGroupStart = builder.length
        val fansGroupEnd: Int = fansGroupStart + fansGroupPlaceholder.length
        builder.append(fansGroupPlaceholder)
        builder.setSpan(
            CenteredImageSpan(context, drawable), fansGroupStart,
            fansGroupEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Not skipped for mystery comments. A remark stored through SPUtils for comment.name replaces
     * nickname() whenever that remark is non-empty.
     */
    private fun appendNickname(builder: SpannableStringBuilder, comment: LiveStudioComment?) {
        if (comment == null)
            return
        val start = builder.length
        // 用户名的操作
        val remarkInfoByName = SPUtils.getRemarkNickName(comment.name)
        var nickname = if (TextUtils.isEmpty(remarkInfoByName)) {
            comment.nickname()
        } else {
            remarkInfoByName
        }

        if (nickname.isNullOrEmpty()) {
            return
        }

        // Removes the four listed characters before trimming, so they cannot end up inside the
        // clickable name.
        nickname = nickname.replace("\u202A", "")
        nickname = nickname.replace("\u200C", "")
        nickname = nickname.replace("\u200F", "")
        nickname = nickname.replace("\u202B", "")

        // The trailing space separates the name from what follows and lies inside the clickable
        // range: " Ann " becomes "Ann ", a 4-character span.
        val nicknameText = String.format("%s ", nickname.trim())
        builder.append(nicknameText)
        val end = builder.length
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Passes the commenter's name and mystery flag; before a listener is set, the
                // click does nothing.
                userInfoClickListener?.onUserInfoClick(comment.name, comment.isMystery())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFDC55")
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    }

    private fun appendAtMention(builder: SpannableStringBuilder, comment: LiveStudioComment?) {
        if (comment == null)
            return
        val mentionId = comment.mentionId()
        if (mentionId.isNullOrEmpty()) return

        // 用户名的操作
        val remarkInfoByName = SPUtils.getRemarkNickName(mentionId)
        val nick = if (TextUtils.isEmpty(remarkInfoByName)) {
            comment.displayName()
        } else {
            remarkInfoByName
        }

        if (nick.isNullOrEmpty()) return

        val start = builder.length
        val nickText = String.format("@%s:", nick.trim())
        builder.append(nickText)
        val end = builder.length

        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Reports the mentioned id together with the commenter's isMystery flag, the only
                // mystery flag read from comment.
                userInfoClickListener?.onUserInfoClick(mentionId, comment.isMystery())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFFFFF")
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    }

    /**
     * Runs for null and mystery comments as well; a null content is parsed as an empty string.
     */
    private fun appendContent(builder: SpannableStringBuilder, comment: LiveStudioComment?) {
        val start = builder.length
        builder.append(CommentContentUtils.parse(comment?.content() ?: ""))
        val end = builder.length
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#FFFFFF"))
        builder.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Covers the same range as the color span, so a tap anywhere on the message body reports
        // this comment for a reply.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                replyListener?.onCommentReply(comment)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFFFFF")
                ds.isUnderlineText = false
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * The whole line is built into one builder and shown only in subscribeBy's completion
     * callback, so tvComment never shows a half-built line. If any step throws, the error handler
     * clears tvComment so the text of an earlier comment is not shown.
     */
    fun setComment(comment: LiveStudioComment?) {

        // A new builder for each call, so a cancelled earlier build never writes into the text
        // shown now.
        val builder = SpannableStringBuilder()
        // Disposing first stops the previous chain before it reaches its completion callback, so a
        // reused row is not overwritten by an older comment that finishes late.
        setCommentDisposable?.dispose()
        setCommentDisposable = Observable.just(
            builder
        ).subscribeOn(
            io.reactivex.schedulers.Schedulers.io()
        ).doOnNext {
            // The append order fixes the visual order: label, level, VIP level, noble level, VIP
            // logo, badge, fans group, nickname, mention, then content. Each step appends at
            // builder.length, so reordering these calls reorders the line.
            appendUserLabel(builder, comment)
        }.doOnNext {
            appendUserLevel(builder, comment)
        }.doOnNext {
            appendVipLevel(builder, comment)
        }.doOnNext {
            appendNobleLevel(builder, comment)
        }.doOnNext {
            appendVipLogo(builder, comment)
        }.doOnNext {
            appendBadge(builder, comment)
        }.doOnNext {
            appendFansGroup(builder, comment)
        }.doOnNext {
            appendNickname(builder, comment)
        }.doOnNext {
            appendAtMention(builder, comment)
        }.doOnNext {
            appendContent(builder, comment)
        }.observeOn(
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        ).doOnNext {
            // Runs on the main thread after every append has finished and before the completion
            // callback sets the text.
            setBackgroundResource(comment)
        }.subscribeBy(setCommentErrorHandler, {
            // 设置评论文本
            viewBinding.tvComment.text = builder
            // LinkMovementMethod lets the ClickableSpans receive taps; without it the nickname,
            // mention and content clicks would not fire. The transparent highlight hides the press
            // color on a tapped span.
            viewBinding.tvComment.movementMethod = LinkMovementMethod.getInstance()
            viewBinding.tvComment.highlightColor = Color.TRANSPARENT

            // 更新右上角的状态
            updateTopRightIcon(comment)
        }, setCommentNextHandler)
    }

    /**
     * Checks guardType first, then guardId, then nobleLevel. For example, guardType 0 with guardId
     * 2 uses the guard shape plus the configured colors, while guardId 0 with noble level 5 uses
     * the noble 5 layer list. Unmatched values keep the normal background.
     */
    private fun setBackgroundResource(comment: LiveStudioComment?) {
        // 用户隐藏类型
        if (isHiddenComment(comment)) {
            viewBinding.rlParent.setBackgroundResource(R.drawable.layer_list_live_studio_comment_nobel_normal_bg)
            return
        }

        // 背景
        var bg = R.drawable.layer_list_live_studio_comment_nobel_normal_bg

        // 设置闪光特效
        if (comment?.guardType() ?: 0 > 0) {
            if (comment != null) {
                // The shine flag is stored on the comment object, so the effect plays on the first
                // bind and is hidden when the same comment is bound again.
                if (!comment.isShineShown()) {
                    viewBinding.guardShine.show()
                    comment.setShineShown(true)
                } else {
                    viewBinding.guardShine.hide()
                }
            }
        } else {
            viewBinding.guardShine.hide()
        }

        when ((comment?.guardType() ?: 0) > 0) {
            true -> bg = when (comment?.guardType()) {
                1 -> {
                    R.drawable.layer_list_live_studio_comment_guard_1_bg
                }
                2 -> {
                    R.drawable.layer_list_live_studio_comment_guard_2_bg
                }
                3 -> {
                    R.drawable.layer_list_live_studio_comment_guard_3_bg
                }
                else -> {
                    bg
                }
            }
            else -> when ((comment?.guardId() ?: 0) > 0) {
                true -> {
                    viewBinding.rlParent.setBackgroundResource(R.drawable.shape_guard_comment_bg)
                    // A missing or empty color list leaves the plain guard shape set just above.
                    val colors = if (comment != null) AppResources.getGuardUiEntity(comment.guardId()).color else null
                    if (colors != null && colors.isNotEmpty()) {
                        viewBinding.rlParent.setGradientBackground(colors)
                    }
                    // Returns so that the final setBackgroundResource call does not replace the
                    // gradient.
                    return
                }
                else -> {
                    // Only noble levels 3 to 7 have their own background; levels 1, 2 and above 7
                    // keep the normal one.
                    when ((comment?.nobleLevel() ?: 0) > 0) {
                        true -> // 渲染贵族背景
                            bg = when (comment?.nobleLevel()) {
                                3 -> {
                                    R.drawable.layer_list_live_studio_comment_nobel_3_bg
                                }
                                4 -> {
                                    R.drawable.layer_list_live_studio_comment_nobel_4_bg
                                }
                                5 -> {
                                    R.drawable.layer_list_live_studio_comment_nobel_5_bg
                                }
                                6 -> {
                                    R.drawable.layer_list_live_studio_comment_nobel_6_bg
                                }
                                7 -> {
                                    R.drawable.layer_list_live_studio_comment_nobel_7_bg
                                }
                                else -> {
                                    bg
                                }
                            }
                        else -> {
                            // 普通评论沿用默认背景
                        }
                    }
                }
            }
        }
        // 渲染bg
        viewBinding.rlParent.setBackgroundResource(bg)
    }

    /**
     * An error from an append step arrives here before setBackgroundResource and
     * updateTopRightIcon run. Only the text is cleared, and the background and icon from the
     * earlier bind stay.
     */
    private val setCommentErrorHandler: Function1<Throwable, Unit> = { viewBinding.tvComment.text = "" }


    /**
     * Measuring with UNSPECIFIED lets the view take its content size. layout() must follow so that
     * view.width and view.height, used for the bounds, match the bitmap. A view that measures to
     * zero width or height makes createBitmap throw, which ends setComment in its error handler.
     */
    private fun convertViewToDrawable(view: View): Drawable {
        // 1. 设置宽高
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // 2. 创建与View大小相同的Bitmap
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        // 3. 创建Canvas并将其绑定到Bitmap
        val canvas = Canvas(bitmap)
        // 4. 绘制View到Canvas上
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)

        val drawable: Drawable = BitmapDrawable(null, bitmap)
        drawable.setBounds(0, 0, view.width, view.height)
        return drawable
    }


    /**
     * Mystery is the only thing that marks a comment as hidden; a null comment counts as not
     * hidden.
     */
    private fun isHiddenComment(mComment: LiveStudioComment?): Boolean {
        return mComment?.isMystery() == true
    }

    /**
     * Only the last listener set is kept; the content span reads it at click time.
     */
    fun setILiveStudioCommentReplyListener(listener: CommentEditorListener) {
        this.replyListener = listener
    }

    /**
     * Read at click time by both the nickname span and the mention span.
     */
    fun setILiveStudioUserInfoClickListener(listener: LiveStudioInteractionListener) {
        userInfoClickListener = listener
    }
}
