/*
 * Event key strings for the LiveData bus. A publisher and its observers must use the same key for
 * an event to arrive.
 */
package com.talteren.bridge.livedata.constant

/**
 * describe : LiveDataBus 分发订阅事件
 */

object WishDataBusKey {
    const val KEY_REFRESH_MAIN_HOT_DATA = "KEY_REFRESH_MAIN_HOT_DATA"

    const val KEY_RESET_WISH_STATUS = "key_reset_wish_status"

    const val KEY_WISH_DIALOG_TIME_LEFT = "key_wish_dialog_time_left"

    const val KEY_WISH_MESSAGE_FROM_SOCKET = "key_wish_progress"
    const val KEY_WISH_FINISHED = "key_wish_finished"

    const val MY_SEEK_LIST_LOOKED = "MY_SEEK_LIST_LOOKED"
}
