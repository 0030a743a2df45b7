/*
 * Callbacks from a chat room list: a group item click, and room actions that each receive the room
 * entity along with its list position.
 */
package com.renrovia.im.view;

import com.lorvedor.sdk.im.entity.EVIMChatRoomEntity;
import com.talteren.network.bean.message.MessageCenterGroupItemEntity;

public interface ChatRoomListListener {
    void onGroupItemClick(MessageCenterGroupItemEntity item);

    void onRoomTop(int position, EVIMChatRoomEntity roomEntity);

    void onRoomUnpin(int position, EVIMChatRoomEntity roomEntity);

    void onRoomMoved(int position, EVIMChatRoomEntity roomEntity);
}
