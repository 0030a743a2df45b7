package com.lorvedor.module.livestudio.view;

/**
 * 红包的事件回调
 *
 */
public interface RedEnvelopeEventListener {
    /**
     * 领取红包计时器完成
     */
    void onEnvelopeOpened(HotRedEnvelopeInfo envelopeInfo);

    /**
     * 观众收到红包
     */
    void onEnvelopeReceived(HotRedEnvelopeInfo envelopeInfo, long mSenderId);

    /**
     * 红包进度改变事件
     * @param nowprogress 当前进度
     * @param maxprogress 最大进度
     */
    void onCountChanged(long nowprogress, long maxprogress);
}
