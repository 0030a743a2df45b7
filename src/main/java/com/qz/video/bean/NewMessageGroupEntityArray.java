/*
 * Serves only as a namespace for two nested holders: MessageEntity is one group row with its icon,
 * title, time, type and unread count, and LatestContent wraps the newest item of that group. The
 * outer class has no fields or methods of its own.
 */
package com.qz.video.bean;

import java.io.Serializable;

/**
 * The message groups of the message centre.
 */
public class NewMessageGroupEntityArray implements Serializable {
    /** One message group; type 1 = new followers, 0/3/4/5 = text messages. */
    public static class MessageEntity implements Serializable {
        private String icon;
        private String title;
        /**
         * Kept as text; nothing here parses it into a time.
         */
        private String updateTime;
        private int type;
        /**
         * A plain count with no lower bound enforced; 0 is the default.
         */
        private int unread;
        private LatestContent latestContent;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUnread() {
            return unread;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }

        public LatestContent getLatestContent() {
            return latestContent;
        }

        public void setLatestContent(LatestContent latestContent) {
            this.latestContent = latestContent;
        }
    }

    /**
     * The newest item of a group, always typed as MessageFollowUser whatever the group type, so
     * only name, nickname and text are available from it.
     */
    public static class LatestContent implements Serializable {
        private MessageFollowUser data;

        public MessageFollowUser getData() {
            return data;
        }

        public void setData(MessageFollowUser data) {
            this.data = data;
        }
    }
}
