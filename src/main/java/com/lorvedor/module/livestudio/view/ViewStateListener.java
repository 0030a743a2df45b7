package com.lorvedor.module.livestudio.view;

/**
 * 统一的监听控件状态回调处理
 */
public interface ViewStateListener {
    /**
     * @param movedY 移动的Y值
     * @param isShow 移动之前的视图状态
     * @param isEmit 是否是触发的
     */
    void onViewStateChanged(int movedY, boolean isShow, boolean isEmit);
}
