/*
 * Wraps a BaseHomeTabActivity as a one-argument Kotlin function; invoke casts its argument to
 * SignEntity, hands it to onSignEntity, and returns null.
 */
package com.qz.video.activity;

import com.talteren.network.bean.SignEntity;

import kotlin.jvm.functions.Function1;

public final class LiveStartCallback implements Function1 {
    public final BaseHomeTabActivity activity;

    public LiveStartCallback(BaseHomeTabActivity baseHomeTabActivity) {
        this.activity = baseHomeTabActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        activity.onSignEntity((SignEntity) obj);
        return null;
    }
}
