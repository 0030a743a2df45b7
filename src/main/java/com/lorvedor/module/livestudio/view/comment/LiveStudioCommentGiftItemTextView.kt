/*
 * Builds the styled comment line for a gift message and sets it as this text view's content.
 * show() takes one of two paths. If the entity carries a custom message, that text is colored and
 * set at once. If not, an RxJava chain appends the sender name, the gift name and the count on an
 * IO thread, then sets the text on the main thread. Each show() call first disposes the previous
 * chain. The only clickable part is the sender name, and its clicks go to the listener given
 * through setILiveStudioUserInfoClickListener.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView.LiveStudioGiftItemEntity
import com.lorvedor.sdk.viewlibrary.interfaces.LiveStudioInteractionListener
import com.brivatix.commen.util.GiftLogHelper
import com.brivatix.commen.util.LogHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class LiveStudioCommentGiftItemTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    /**
     * Read when the name is clicked, not when show() runs, so it can be set before or after
     * show().
     */
    private var userInfoClickListener: LiveStudioInteractionListener? = null

    /**
     * The pending asynchronous build from the last show() call. It is kept so the next call can
     * cancel it.
     */
    private var giftTextDisposable: Disposable? = null

    fun show(giftItemEntity: LiveStudioGiftItemEntity?) {
        // Cancels any build still running, so an older entity's text cannot replace this one's on
        // a reused view. The custom-message path returns early, so this line must come before the
        // branch.
        giftTextDisposable?.dispose()
        val spannableStringBuilder = SpannableStringBuilder()

        // This is true for a null entity as well as a null or empty custom message. Both cases
        // fall through to the asynchronous build.
        if (!TextUtils.isEmpty(giftItemEntity?.giftCustomMessage)) {
            LogHelper.d("评论礼物消息", GiftLogHelper.mapToMessage(giftItemEntity))
            // Each "[num]" placeholder becomes the count. For example, the count 3 turns "[num]
            // roses" into "3 roses". The whole result is then given one color span.
            spannableStringBuilder.append(
                    giftItemEntity?.giftCustomMessage?.replace("[num]", giftItemEntity.giftCount.toString())
            )
            spannableStringBuilder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#E64A53")),
                    0,
                    spannableStringBuilder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = spannableStringBuilder
            // LinkMovementMethod is what sends touches to ClickableSpan. A transparent
            // highlightColor hides the tap highlight.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            return
        } else {
            LogHelper.d("评论礼物消息【不是】", GiftLogHelper.mapToMessage(giftItemEntity))
        }



        // The doOnNext steps run in order on one builder, giving name, space, gift text, then
        // count. For example, nickName "Ann", giftName "Rose" and count 3 build "Ann 送出Rosex3".
        // The builder is only shown in onComplete, after all appends are done on the main thread.
        giftTextDisposable = Observable.just(spannableStringBuilder)
                .subscribeOn(Schedulers.io())
                .doOnNext { appendUserName(spannableStringBuilder, giftItemEntity) }
                .doOnNext { appendGiftText(spannableStringBuilder, giftItemEntity) }
                .doOnNext { appendGiftCount(spannableStringBuilder, giftItemEntity) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                        },
                        onComplete = {
                            text = spannableStringBuilder
                            movementMethod = LinkMovementMethod.getInstance()
                            highlightColor = Color.TRANSPARENT
                        },
                        onNext = {
                        }
                )
    }

    private fun appendUserName(spannableStringBuilder: SpannableStringBuilder, giftItemEntity: LiveStudioGiftItemEntity?) {
        val start = spannableStringBuilder.length
        // A mystery sender shows a fixed label instead of nickName. A trailing space always
        // follows the name. A null nickName that is not a mystery goes into the template as the
        // text "null".
        val userName = "${if (giftItemEntity?.isMystery == true)
            "神秘人"
        else
            giftItemEntity?.nickName} "
        // strip invisible direction and joiner marks from the name
        spannableStringBuilder.append(
                userName.replace("\u202A", "")
                        .replace("\u200C", "")
                        .replace("\u200F", "")
                        .replace("\u202B", "")
        )

        // The end is measured after the marks are removed, so the span matches the text actually
        // shown.
        val end = spannableStringBuilder.length

        // The click span covers the name and its trailing space. It reports name, not the
        // displayed nickName, plus the mystery flag.
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                userInfoClickListener?.onUserInfoClick(giftItemEntity?.name, giftItemEntity?.isMystery)
            }

            // super applies the default link color and underline first. The lines after it then
            // override both with a fixed color and no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FFE56B")
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun appendGiftText(spannableStringBuilder: SpannableStringBuilder, giftItemEntity: LiveStudioGiftItemEntity?) {
        val start = spannableStringBuilder.length
        // If giftName is null, %s formats it as "null".
        spannableStringBuilder.append(String.format("送出%s", giftItemEntity?.giftName))
        val end = spannableStringBuilder.length
        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#E64A53")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun appendGiftCount(spannableStringBuilder: SpannableStringBuilder, giftItemEntity: LiveStudioGiftItemEntity?) {
        val start = spannableStringBuilder.length
        // Formats the count right after the gift name, with no space before the x.
        spannableStringBuilder.append(String.format("x%s", giftItemEntity?.giftCount))
        val end = spannableStringBuilder.length
        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#E64A53")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun setILiveStudioUserInfoClickListener(listener: LiveStudioInteractionListener) {
        userInfoClickListener = listener
    }
}
