package com.lorvedor.module.livestudio.view;

/**
 * 红包持续时间的延迟回调
 */
public interface HotRedEnvelopeStateListener {

    /**
     * 计时器回调按钮的状态
     */
    void onCountdown(String btnText, long nowprogress, long maxprogress);

    /**
     * 状态改变的回调
     */
    void onStateChanged(HotRedEnvelopeInfo envelopeInfo, long state);
}
