package com.qz.video.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.brivatix.common.util.LogUtils;

/**
 * Opens the app's web page screen (com.qz.video.activity.WebViewActivity) for a
 * {@link JumpBuilder}: its url, title and page type, whether it may be shared, and a text size
 * and extra content for tip pages.
 */
public final class JumpUtils {

    static final String WEB_VIEW_ACTIVITY = "com.qz.video.activity.WebViewActivity";

    private JumpUtils() {
    }

    public static void jump(Context context, JumpBuilder builder) {
        if (context == null || builder == null) return;
        Intent intent = intentFor(context, builder);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.error("JumpUtils", "no web page screen for " + builder.url);
        }
    }

    /** The intent of the web page screen for the builder. */
    static Intent intentFor(Context context, JumpBuilder builder) {
        Intent intent = new Intent().setClassName(context, WEB_VIEW_ACTIVITY);
        intent.putExtra("extra_key_url", builder.url);
        intent.putExtra("extra_title", builder.title);
        intent.putExtra("extra_key_type", builder.type);
        intent.putExtra("extra_key_share", builder.share);
        intent.putExtra("extra_from_push", builder.fromPush);
        intent.putExtra("extra_text_size", builder.size);
        intent.putExtra("extra_key_extra", builder.extra);
        return intent;
    }

    public static final class JumpBuilder {
        String url;
        String title;
        int type;
        boolean share;
        boolean fromPush;
        int size;
        String extra;

        public static JumpBuilder create() {
            return new JumpBuilder();
        }

        public static JumpBuilder newBuilder() {
            return new JumpBuilder();
        }

        public JumpBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public JumpBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** The page kind the web screen shows, such as 5 (help) or 14 (an H5 page). */
        public JumpBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public JumpBuilder setShare(boolean share) {
            this.share = share;
            return this;
        }

        public JumpBuilder setFromPush(boolean fromPush) {
            this.fromPush = fromPush;
            return this;
        }

        /** The text size of a tip page, in sp. */
        public JumpBuilder setSize(int size) {
            this.size = size;
            return this;
        }

        /** Extra content of a tip page, such as its image. */
        public JumpBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }
    }
}
