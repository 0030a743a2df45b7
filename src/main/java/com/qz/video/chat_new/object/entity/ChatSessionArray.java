package com.qz.video.chat_new.object.entity;

import com.lorvedor.sdk.im.net.response.ChatListItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The private chats of the signed-in user, as the legacy IM server lists them: per chat the other
 * user, the last message and the unread count.
 */
public class ChatSessionArray implements Serializable {
    private List<ChatListItemEntity> messages;

    public List<ChatListItemEntity> getMessages() {
        return messages;
    }

    public void setMessages(List<ChatListItemEntity> messages) {
        this.messages = messages;
    }
}
