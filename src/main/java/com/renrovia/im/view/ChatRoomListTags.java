/*
 * Holds a log tag, the simple class name of IMChatRoomListView.
 */
package com.renrovia.im.view;

public final class ChatRoomListTags {

    public static final String TAG = IMChatRoomListView.class.getSimpleName();

    public static final String getTag() {
        return TAG;
    }


}
