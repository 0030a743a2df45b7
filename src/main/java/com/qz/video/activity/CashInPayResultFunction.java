/*
 * Wraps a CashInActivityEx as a two-argument Kotlin function; invoke casts its arguments to
 * PayResult and Boolean, passes them to onAliPayResult, and returns null.
 */
package com.qz.video.activity;

import com.talteren.bridge.pay.PayResult;

import kotlin.jvm.functions.Function2;

public final class CashInPayResultFunction implements Function2 {
    public final CashInActivityEx activity;

    public CashInPayResultFunction(CashInActivityEx cashInActivityEx) {
        this.activity = cashInActivityEx;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        activity.onAliPayResult((PayResult) obj, (Boolean) obj2);
        return null;
    }
}
