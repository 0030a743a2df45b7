/*
 * Single-method callback that delivers a HotRedEnvelopeInfo to whoever implements onEnvelope.
 */
package com.lorvedor.module.livestudio.view;

public interface HotRedEnvelopeListener {

    /**
     * 红包事件回调接口
     */
    void onEnvelope (HotRedEnvelopeInfo envelopeInfo);
}
