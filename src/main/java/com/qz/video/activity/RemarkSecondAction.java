/*
 * Wraps a RemarkActivity as a Kotlin no-argument function that calls its handleSecondaryAction on
 * every invoke, then returns null.
 */
package com.qz.video.activity;

import kotlin.jvm.functions.Function0;

public final class RemarkSecondAction implements Function0 {
    public final RemarkActivity activity;

    public RemarkSecondAction(RemarkActivity remarkActivity) {
        this.activity = remarkActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.handleSecondaryAction();
        return null;
    }
}
