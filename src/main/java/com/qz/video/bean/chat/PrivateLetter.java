/*
 * Deprecated serializable bean for one received private message, identified by its server message
 * id. equals and hashCode use messageId alone, while compareTo orders by the messageTime string,
 * so the two can disagree. getChatMessage copies the sender, type, content and time into a new
 * ChatMessageEntity2 addressed to the id from YZBApplication.getImUserId, marks it as not sent by
 * self with send state 16, and attaches a chat room id; the no-argument form derives that id
 * through MessageConverter.convert, the other takes it from the caller.
 */
package com.qz.video.bean.chat;

import androidx.annotation.NonNull;

import com.qz.video.app.YZBApplication;
import com.qz.video.chat_new.greendao.ChatMessageEntity2;

import common.module.base.chat.MessageConverter;

import java.io.Serializable;

/**
 * 描述：私信的基本对象
 */

@Deprecated
public class PrivateLetter implements Serializable, Comparable<PrivateLetter> {
    /**
     * Defaults to false; neither constructor sets it, and getChatMessage ignores it, always
     * marking the copy as not sent by self.
     */
    private boolean isSelf = false;

    private String avatar;

    private String imUser;

    /**
     * Held as a String while messageId is a long; the class never links the two.
     */
    private String lastMessageId;

    private String messageContent;

    private String messageContentType;

    private long messageId;

    /**
     * Kept as a String, so compareTo orders letters by text, not by numeric value.
     */
    private String messageTime;

    private String messageType;

    private String nickname;

    private String time_section;

    private String toImUser;

    /**
     * Starts at 0 and changes only through setUnReadMessageCount; no method here increments it.
     */
    private int unReadMessageCount;

    /**
     * Leaves every field at its default: isSelf false, messageId 0, unReadMessageCount 0 and all
     * strings null, so two letters built this way and not yet given ids are equal.
     */
    public PrivateLetter() {

    }

    /**
     * Fills only the eight message fields; isSelf, time_section, toImUser, unReadMessageCount and
     * lastMessageId keep their defaults.
     */
    public PrivateLetter(String nickname, String avatar, long message_id, String imUser, String message_type, String message_content_type,
                         String message_content, String message_time) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.messageId = message_id;
        this.imUser = imUser;
        this.messageType = message_type;
        this.messageContentType = message_content_type;
        this.messageContent = message_content;
        this.messageTime = message_time;
    }

    /**
     * Equality rests only on messageId, so two letters with different content or times but the
     * same id are equal, which decides what sets and contains checks treat as duplicates.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrivateLetter)) {
            return false;
        }
        PrivateLetter temp = (PrivateLetter) obj;
        if (this.messageId != temp.messageId) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Same mixing as Long.hashCode, high 32 bits XOR low 32 bits, which keeps it consistent
        // with equals; for messageId 4294967297 (0x100000001) both halves are 1, so the hash is 0.
        return (int) (this.messageId ^ (this.messageId >>> 32));
    }

    public String getAvatar() {
        return this.avatar;
    }

    public ChatMessageEntity2 getChatMessage() {
        ChatMessageEntity2 chatMessage = new ChatMessageEntity2();
        chatMessage.setServerId(this.messageId);
        // Receiver comes from whatever YZBApplication.getImUserId returns at call time, not from
        // toImUser.
        chatMessage.setReceiverImuser(YZBApplication.getImUserId());
        chatMessage.setSenderImuser(this.imUser);
        chatMessage.setMessageType(this.messageType);
        chatMessage.setMessageContentType(this.messageContentType);
        chatMessage.setMessageSendTime(this.messageTime);
        chatMessage.setMessageContent(this.messageContent);
        chatMessage.setBySelf(false);
        chatMessage.setSendState(16);
        //根据会话Id来存储数据

        long chatRoomId = MessageConverter.convert(this);
        // A negative result from MessageConverter.convert skips the setter and leaves the room id
        // as the new entity holds it; 0 and above are stored, so a result of -1 is dropped and a
        // result of 5 stores 5.
        if (chatRoomId >= 0) {
            chatMessage.setChatRoomId(chatRoomId);
        }
        return chatMessage;
    }

    //以会话Id为标签存入数据
    public ChatMessageEntity2 getChatMessage(long chatRoomId) {
        // Builds the same copy as the no-argument getChatMessage but stores the given chatRoomId
        // unconditionally, even if negative, and never calls MessageConverter.
        ChatMessageEntity2 chatMessage = new ChatMessageEntity2();
        chatMessage.setServerId(this.messageId);
        chatMessage.setReceiverImuser(YZBApplication.getImUserId());
        chatMessage.setSenderImuser(this.imUser);
        chatMessage.setMessageType(this.messageType);
        chatMessage.setMessageContentType(this.messageContentType);
        chatMessage.setMessageSendTime(this.messageTime);
        chatMessage.setMessageContent(this.messageContent);
        chatMessage.setBySelf(false);
        chatMessage.setSendState(16);
        //根据会话Id来存储数据
        chatMessage.setChatRoomId(chatRoomId);
        return chatMessage;
    }

    public String getImUser() {
        return this.imUser;
    }

    public String getLastMessageId() {
        return this.lastMessageId;
    }

    public String getMessageContent() {
        return this.messageContent;
    }

    public String getMessageContentType() {
        return this.messageContentType;
    }

    public long getMessageId() {
        return this.messageId;
    }

    public String getMessageTime() {
        return this.messageTime;
    }

    public String getMessageType() {
        return this.messageType;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getTime_section() {
        return this.time_section;
    }

    public String getToImUser() {
        return this.toImUser;
    }

    public int getUnReadMessageCount() {
        return this.unReadMessageCount;
    }

    public boolean isSelf() {
        return this.isSelf;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setImUser(String imUser) {
        this.imUser = imUser;
    }

    public void setLastMessageId(String lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageContentType(String messageContentType) {
        this.messageContentType = messageContentType;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    public void setTime_section(String time_section) {
        this.time_section = time_section;
    }

    public void setToImUser(String toImUser) {
        this.toImUser = toImUser;
    }

    public void setUnReadMessageCount(int unReadMessageCount) {
        this.unReadMessageCount = unReadMessageCount;
    }

    @NonNull
    @Override
    public String toString() {
        // Lists every field, including message content; null fields print as the text null rather
        // than throwing.
        return "PrivateLetter{" +
                "nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", time_section='" + time_section + '\'' +
                ", isSelf=" + isSelf +
                ", messageId=" + messageId +
                ", imUser='" + imUser + '\'' +
                ", messageType='" + messageType + '\'' +
                ", messageContentType='" + messageContentType + '\'' +
                ", messageContent='" + messageContent + '\'' +
                ", messageTime='" + messageTime + '\'' +
                ", unReadMessageCount=" + unReadMessageCount +
                ", lastMessageId='" + lastMessageId + '\'' +
                ", toImUser='" + toImUser + '\'' +
                '}';
    }

    /**
     * Compares messageTime strings lexicographically: "999" sorts after "1000" because '9' is
     * greater than '1', so only equal-length digit strings sort numerically. A null messageTime on
     * either side throws NullPointerException, and equal times give 0 even when messageId differs.
     */
    @Override
    public int compareTo(@NonNull PrivateLetter o) {
        return this.getMessageTime().compareTo(o.getMessageTime());
    }
}
