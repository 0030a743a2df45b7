/*
 * Marks links in chat text: web-address-like runs get underlined spans that open the URL in an
 * in-app page, and an @ followed by eight digits gets a span that looks the user up and opens
 * their profile. Each method scans with a regex and spans every match. It returns the spanned text
 * only if something matched, and otherwise returns the input unchanged. A SpannableString input is
 * spanned in place, not copied. When disabled is set, taps show a hint toast instead of
 * navigating.
 */
package com.qz.video.utils;

import com.brivatix.common.util.LogUtils;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.response.UserInfoEntity;
import com.rose.lily.R;

import app.chat.service.LotusApi;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextLinkUtils {
    public static CharSequence linkifyUrls(@NonNull final Context context, @NonNull CharSequence text, boolean disabled){
        String regex = "(http://|ftp://|https://|www){0,1}[^\u4e00-\u9fa5\\s]*?\\.(com|net|cn|me|tw|fr|php)[^\u4e00-\u9fa5\\s]*";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        SpannableString spannableString = text instanceof SpannableString ? (SpannableString) text : new SpannableString(text);
        boolean hasLinks = false;

        try {
            while (matcher.find()) {
                System.out.println(matcher.group());
                final String url = matcher.group();
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                hasLinks = true;
                final String send = TextUtils.substring(text, 0, matcher.start());
                try {
                    spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                if(!disabled) {
                                    JumpUtils.jump(context, JumpUtils.JumpBuilder.create().setUrl(url).setTitle(send).setType(14));
                                }else{
                                    ToastUtils.show(context, R.string.anchor_secretaire_link_can_not_click_hint);
                                }
                            }
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(true);//添加下划线
                            }
                        }, matcher.start(), matcher.start() + matcher.group().length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置点击事件
                } catch (IndexOutOfBoundsException  e) {
                    LogUtils.error("", e.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(hasLinks) {
            return spannableString;
        }else {
            return text;
        }
    }

    public static CharSequence linkifyMentions(@NonNull final Context context, @NonNull CharSequence text, boolean disabled){
        // Requires exactly eight digits right after @. "hi @12345678!" matches and yields user id
        // 12345678, while "@123456789" does not, because the word boundary after the eighth digit
        // fails.
        Pattern pattern = Pattern.compile("@\\b(\\d{8})\\b");
        Matcher matcher = pattern.matcher(text);
        SpannableString spannableString = text instanceof SpannableString ? (SpannableString) text : new SpannableString(text);
        boolean hasLinks = false;

        try {
            while (matcher.find()) {
                System.out.println(matcher.group());
                final String mention = matcher.group();
                if(TextUtils.isEmpty(mention)){
                    continue;
                }
                hasLinks = true;
                final String userId = mention.replace("@", "");
                try {
                    spannableString.setSpan(new MentionSpan(disabled, userId, context), matcher.start(), matcher.start() + matcher.group().length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置点击事件
                } catch (IndexOutOfBoundsException  e) {
                    LogUtils.error("", e.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(hasLinks) {
            return spannableString;
        }else {
            return text;
        }
    }

    /**
     * Holds the disabled flag, user id and context that a tap needs; the nested callback reads
     * userId and context back through the span reference.
     */
    static final class MentionSpan extends ClickableSpan{
        final boolean disabled;
        final String userId;
        final Context context;
        MentionSpan(boolean disabled, String userId, Context context){
            this.disabled = disabled;
            this.userId = userId;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            if(!disabled){
                // Looks the id up on an IO thread and delivers the result on the main thread,
                // since the callback may open a screen.
                LotusApi.getUserByName(userId, null).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MentionUserCallback(MentionSpan.this));
            }else{
                ToastUtils.show(context, R.string.anchor_secretaire_link_can_not_click_hint);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Unlike URL links, mentions are drawn without an underline.
            ds.setUnderlineText(false);
        }

        class MentionUserCallback extends ResponseObserver<UserInfoEntity, Object> {
            final MentionSpan mentionSpan;

            MentionUserCallback(MentionSpan mentionSpan) {
                this.mentionSpan = mentionSpan;
            }

            @Override
            public void onSuccess(UserInfoEntity response) {
                if (response != null) {
                    // A non-null lookup result opens the profile, except when the id equals the
                    // local account id, in which case the tap does nothing; failures and errors
                    // are ignored.
                    if(!AppLocalConfig.getAccount().equals(mentionSpan.userId)){
                        UserDisplayHelper.openUserCenter(mentionSpan.context, mentionSpan.userId);
                    }
                }
            }

            @Override
            public void onFail(@Nullable FailResponse<Object> response) {
            }

            @Override
            public void onOtherError(@NonNull Throwable e) {

            }
        }
    }
}
