/*
 * Holds one chat room's stored summary: its room id, type and host text, a copy of the latest
 * message's id, time, content and content type, and an unread count. It is a plain mutable record
 * that ChatRoomEntityDao fills through the all-fields constructor or the setters, with id set
 * after insert. It defines no equals or hashCode, so instances compare by identity.
 */
package com.qz.video.chat_new.greendao;

public class ChatRoomEntity {
    /**
     * Local row key, null until the row is inserted.
     */
    private Long id;

    /**
     * A nullable text identifier, separate from the numeric id key.
     */
    private String roomId;// 房间唯一id
    private String roomType;// 房间类型
    private String roomHost;

    /**
     * Primitive, so it is 0 when never set, and it is stored in a NOT NULL column.
     */
    private long lastMessageId;
    private String lastMessageTime;
    private String lastMessageContent;
    private String lastMessageContentType;
    /**
     * Stored and read back unchanged, with no bounds enforced here.
     */
    private int unreadMessageCount;

    /**
     * Parameter order matches the positional arguments in ChatRoomEntityDao.readEntity, so the two
     * must change together.
     */
    public ChatRoomEntity(Long id, String roomId, String roomType, String roomHost,
                          long lastMessageId, String lastMessageTime, String lastMessageContent,
                          String lastMessageContentType, int unreadMessageCount) {
        this.id = id;
        this.roomId = roomId;
        this.roomType = roomType;
        this.roomHost = roomHost;
        this.lastMessageId = lastMessageId;
        this.lastMessageTime = lastMessageTime;
        this.lastMessageContent = lastMessageContent;
        this.lastMessageContentType = lastMessageContentType;
        this.unreadMessageCount = unreadMessageCount;
    }

    public Long getId() {
        return this.id;
    }

    public String getLastMessageContent() {
        return this.lastMessageContent;
    }

    public String getLastMessageContentType() {
        return this.lastMessageContentType;
    }

    public long getLastMessageId() {
        return this.lastMessageId;
    }

    public String getLastMessageTime() {
        return this.lastMessageTime;
    }

    public String getRoomHost() {
        return this.roomHost;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getRoomType() {
        return this.roomType;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }

    public void setLastMessageContentType(String lastMessageContentType) {
        this.lastMessageContentType = lastMessageContentType;
    }

    public void setLastMessageId(long lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
    }

    public void setRoomHost(String roomHost) {
        this.roomHost = roomHost;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    /**
     * Leaves id and all text fields null and both numeric fields 0.
     */
    public ChatRoomEntity() {
    }
}
