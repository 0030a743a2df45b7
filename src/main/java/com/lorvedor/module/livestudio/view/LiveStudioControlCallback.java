package com.lorvedor.module.livestudio.view;

/**
 * Callbacks from the live studio controls. All return void, so the caller gets no result back.
 */
public interface LiveStudioControlCallback {
    /**
     * 点击开播
     */
    void onLiveStart();

    /**
     * 关闭事件回调
     */
    void onClose();

    /**
     * 开播后刷新
     */
    void onRefresh();

    /**
     * 点击了结束直播
     */
    void onFinish();

    /**
     * 点击了更多
     */
    void onMoreClick();

    /**
     * 点击了礼物
     */
    void onGiftClick();

    /**
     * 点击了emoji
     */
    void onEmojiClick();

    void onPanelHide();

    /**
     * 发表评论
     */
    void onSendComment(String content);
}
