/*
 * Holds one stored chat message as a plain mutable record. ChatMessageEntityDao fills it through
 * the all-fields constructor or the setters, and sets id after an insert. Equality and hashing
 * look only at serverId, while natural ordering compares the send-time string, so the two notions
 * are independent of each other. The nullable id is the local row key and is kept apart from
 * serverId.
 */
package com.qz.video.chat_new.greendao;

import java.util.Objects;

public class ChatMessageEntity2 implements Comparable<ChatMessageEntity2> {
    /**
     * Local row key. It is null until the row is inserted, and then ChatMessageEntityDao sets it
     * to the SQLite row id.
     */
    private Long id;

    /**
     * Sole input to equals and hashCode. It is stored in a NOT NULL column, so a message whose
     * serverId was never set is saved with 0.
     */
    private long serverId;
    private String senderImuser;// 发送者
    private String receiverImuser;// 接受者
    private long chatRoomId;// 房间id
    private String messageType;// 消息类型
    private String messageContentType;// 具体消息类型
    private String messageContent;
    private String messageSendTime;
    /**
     * Persisted as 1 or 0 in the BY_SELF column.
     */
    private boolean bySelf;
    /**
     * Persisted unchanged in the NOT NULL SEND_STATE column, and no range is checked here.
     */
    private int sendState;
    private String timeSection;

    public ChatMessageEntity2() {
    }

    /**
     * Orders by plain String comparison of messageSendTime, which is lexicographic rather than
     * chronological. For example, "10:05" sorts before "9:59" because '1' < '9', so only texts of
     * equal width and layout sort by time. A null send time on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(ChatMessageEntity2 o) {
        return this.getMessageSendTime().compareTo(o.getMessageSendTime());
    }

    public boolean isBySelf() {
        return this.bySelf;
    }

    public long getChatRoomId() {
        return this.chatRoomId;
    }

    public Long getId() {
        return this.id;
    }

    public String getMessageContent() {
        return this.messageContent;
    }

    /**
     * Requires the exact same class, so a subclass instance never equals this one. Two rows
     * carrying the same serverId count as equal even when their ids or contents differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null && ChatMessageEntity2.class == o.getClass()) {
            ChatMessageEntity2 that = (ChatMessageEntity2) o;
            return this.serverId == that.serverId;
        } else {
            return false;
        }
    }

    public String getMessageContentType() {
        return this.messageContentType;
    }

    public String getMessageSendTime() {
        return this.messageSendTime;
    }

    public String getMessageType() {
        return this.messageType;
    }

    /**
     * Hashes only serverId, in step with equals, so messages that share a serverId collapse into
     * one entry in a HashSet.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.serverId);
    }

    public String getReceiverImuser() {
        return this.receiverImuser;
    }

    public int getSendState() {
        return this.sendState;
    }

    public String getSenderImuser() {
        return this.senderImuser;
    }

    public long getServerId() {
        return this.serverId;
    }

    public String getTimeSection() {
        return this.timeSection;
    }

    public void setBySelf(boolean bySelf) {
        this.bySelf = bySelf;
    }

    public void setChatRoomId(long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageContentType(String messageContentType) {
        this.messageContentType = messageContentType;
    }

    public void setMessageSendTime(String messageSendTime) {
        this.messageSendTime = messageSendTime;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setReceiverImuser(String receiverImuser) {
        this.receiverImuser = receiverImuser;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public void setSenderImuser(String senderImuser) {
        this.senderImuser = senderImuser;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setTimeSection(String timeSection) {
        this.timeSection = timeSection;
    }

    /**
     * The labels follow the snake_case property names in ChatMessageEntityDao.Properties, not the
     * Java field names.
     */
    @Override
    public String toString() {
        return "ChatMessageEntity{" +
                "id=" + id +
                ", server_id=" + serverId +
                ", sender_imuser='" + senderImuser + '\'' +
                ", receiver_imuser='" + receiverImuser + '\'' +
                ", chat_room_id=" + chatRoomId +
                ", message_type='" + messageType + '\'' +
                ", message_content_type='" + messageContentType + '\'' +
                ", message_content='" + messageContent + '\'' +
                ", message_send_time='" + messageSendTime + '\'' +
                ", by_self=" + bySelf +
                ", send_state=" + sendState +
                ", time_section='" + timeSection + '\'' +
                '}';
    }

    /**
     * Parameter order mirrors the column order that ChatMessageEntityDao.readEntity passes in
     * positionally. Reordering the parameters here needs the same change there.
     */
    public ChatMessageEntity2(Long id, long serverId, String senderImuser, String receiverImuser,
                              long chatRoomId, String messageType, String messageContentType, String messageContent,
                              String messageSendTime, boolean bySelf, int sendState, String timeSection) {
        this.id = id;
        this.serverId = serverId;
        this.senderImuser = senderImuser;
        this.receiverImuser = receiverImuser;
        this.chatRoomId = chatRoomId;
        this.messageType = messageType;
        this.messageContentType = messageContentType;
        this.messageContent = messageContent;
        this.messageSendTime = messageSendTime;
        this.bySelf = bySelf;
        this.sendState = sendState;
        this.timeSection = timeSection;
    }
}
