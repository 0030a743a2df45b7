/*
 * Wraps a CashInActivityEx as a Kotlin no-argument function; each invoke calls its onEcoinUpdated
 * and returns null.
 */
package com.qz.video.activity;

import kotlin.jvm.functions.Function0;

public final class CashInExFunction implements Function0 {
    public final CashInActivityEx activity;

    public CashInExFunction(CashInActivityEx cashInActivityEx) {
        this.activity = cashInActivityEx;
    }

    @Override
    public final Object invoke() {
        activity.onEcoinUpdated();
        return null;
    }
}
