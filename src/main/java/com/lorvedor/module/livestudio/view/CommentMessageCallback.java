package com.lorvedor.module.livestudio.view;

/**
 * 聊天的消息回调
 */
public interface CommentMessageCallback {
    //为空的时候
    void onCommentEmpty();

    //打开键盘和emoji布局
    void onPanelShow();

    //关闭键盘和emoji布局
    void onPanelClose();

    /**
     * 直播发送直播评论
     */
    void onCommentSend(CommentMessageChannel commentType, String commentcontent, CommentReplyInfo hotCommentInfo);

}
