/*
 * Wraps a RemarkActivity as a Kotlin no-argument function that calls its handlePrimaryAction on
 * each invoke and returns null.
 */
package com.qz.video.activity;

import kotlin.jvm.functions.Function0;

public final class RemarkFirstAction implements Function0 {
    public final RemarkActivity activity;

    public RemarkFirstAction(RemarkActivity remarkActivity) {
        this.activity = remarkActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.handlePrimaryAction();
        return null;
    }
}
