package com.lorvedor.module.livestudio.view;

/**
 * Callbacks from the chat input panel (ChatInputPanelView) to its host. All return void, so the
 * panel gets no result back.
 */
public interface LiveStudioControlCallback {
    /**
     * 没有发言权限时的点击（发送、图片、视频）
     */
    void onNoChatPermission();

    /**
     * 发送文字消息
     */
    void onSendMessage(String message);

    /**
     * 点击了图片
     */
    void onImageClick();

    /**
     * 点击了视频
     */
    void onVideoClick();

    /**
     * 点击了红包
     */
    void onRedEnvelopesClick();

    /**
     * 点击了转账
     */
    void onTransferClick();

    /**
     * 点击了礼物
     */
    void onGiftClick();

    /**
     * 点击了权限礼物图标
     */
    void onPermissionGiftClick();

    /**
     * 点击了一对一
     */
    void onOneToOneClick();
}
