/*
 * Wraps SingleChatActivity.showGiftToolCallback as a Kotlin no-argument function; invoke runs it
 * and returns null.
 */
package com.qz.video.chat_new.activity;

import kotlin.jvm.functions.Function0;

public final class SingleChatInvoker implements Function0 {
    public final SingleChatActivity activity;

    public SingleChatInvoker(SingleChatActivity handler) {
        this.activity = handler;
    }

    @Override
    public final Object invoke() {
        activity.showGiftToolCallback();
        return null;
    }
}
