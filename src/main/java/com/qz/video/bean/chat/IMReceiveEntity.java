/*
 * Holds one received IM message as a serializable bean: a module string plus a set of payload
 * fields, each typed by one of the nested classes. Payloads are grouped by shape, so AnchorAccept
 * backs two fields, UserCall backs seven, and PkStart, PrivateLetter, OnlinePlayer, SlideMessage
 * and LiveRankMessage back one each. Most payloads go through getter and setter pairs, while
 * live_rank_message and slide_message are public fields with no accessors. The class does no
 * parsing or dispatch; the MODULE_ constants at the end list module names, but nothing here
 * compares them against module.
 */
package com.qz.video.bean.chat;

import com.qz.video.bean.swipe.SwipeBean;

import java.io.Serializable;

/**
 * IM消息接收
 */
public class IMReceiveEntity implements Serializable {
    /**
     * Shares the AnchorAccept shape with anchor_cancel, so both events carry the same content,
     * is_followed, solo_id, type and user members.
     */
    private AnchorAccept anchor_accept;

    private AnchorAccept anchor_cancel;

    /**
     * One of seven fields typed UserCall, each carrying content, expire_time, user and user_logo;
     * the type alone does not tell these events apart, only which field holds the value.
     */
    private UserCall anchor_offline;

    private UserCall anchor_refuse;

    private UserCall join_channel;

    /**
     * Public with no getter or setter, unlike the private payloads around it, so callers read and
     * write it directly.
     */
    public LiveRankMessage live_rank_message;

    /**
     * Plain string with no check in this class, so setModule accepts any value, including null.
     */
    private String module;

    private PkStart pk_start;

    /**
     * Reuses the deprecated PrivateLetter bean, whose equality is by message id and whose ordering
     * is by its string time.
     */
    private PrivateLetter pl_message;

    private UserCall push_stop;

    private UserCall stop_solo;

    /**
     * Despite the field name, its type is OnlinePlayer, whose messageTime is a long rather than
     * the String used in PrivateLetter.
     */
    private OnlinePlayer sys_message;

    private UserCall user_call;

    private UserCall user_run_out;

    /**
     * 大厅漂浮消息
     */
    public SlideMessage slide_message;

    /**
     * Static nested class, so it can be created without an IMReceiveEntity; its content field
     * reuses SwipeBean.SwipeItemUser, which must itself be Serializable for Java serialization of
     * a non-null content to succeed.
     */
    public static class SlideMessage implements Serializable{
        public SwipeBean.SwipeItemUser content;
        public long messageTime;
        public int type;
    }

    /**
     * Static nested class with a single public long field and no accessors.
     */
    public static class LiveRankMessage implements Serializable {
        public long updateTime;//更新时间
    }

    public AnchorAccept getAnchor_accept() {
        return this.anchor_accept;
    }

    public AnchorAccept getAnchor_cancel() {
        return this.anchor_cancel;
    }

    public UserCall getAnchor_offline() {
        return this.anchor_offline;
    }

    public UserCall getAnchor_refuse() {
        return this.anchor_refuse;
    }

    public UserCall getJoin_channel() {
        return this.join_channel;
    }

    public String getModule() {
        return this.module;
    }

    public PkStart getPk_start() {
        return this.pk_start;
    }

    public PrivateLetter getPl_message() {
        return this.pl_message;
    }

    public UserCall getPush_stop() {
        return this.push_stop;
    }

    public UserCall getStop_solo() {
        return this.stop_solo;
    }

    public OnlinePlayer getSys_message() {
        return this.sys_message;
    }

    public UserCall getUser_call() {
        return this.user_call;
    }

    public UserCall getUser_run_out() {
        return this.user_run_out;
    }

    public void setAnchor_accept(AnchorAccept anchor_accept) {
        this.anchor_accept = anchor_accept;
    }

    public void setAnchor_cancel(AnchorAccept anchor_cancel) {
        this.anchor_cancel = anchor_cancel;
    }

    public void setAnchor_offline(UserCall anchor_offline) {
        this.anchor_offline = anchor_offline;
    }

    public void setAnchor_refuse(UserCall anchor_refuse) {
        this.anchor_refuse = anchor_refuse;
    }

    public void setJoin_channel(UserCall join_channel) {
        this.join_channel = join_channel;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setPk_start(PkStart pk_start) {
        this.pk_start = pk_start;
    }

    public void setPl_message(PrivateLetter pl_message) {
        this.pl_message = pl_message;
    }

    public void setPush_stop(UserCall push_stop) {
        this.push_stop = push_stop;
    }

    public void setStop_solo(UserCall stop_solo) {
        this.stop_solo = stop_solo;
    }

    public void setSys_message(OnlinePlayer sys_message) {
        this.sys_message = sys_message;
    }

    public void setUser_call(UserCall user_call) {
        this.user_call = user_call;
    }

    public void setUser_run_out(UserCall user_run_out) {
        this.user_run_out = user_run_out;
    }

    /**
     * Inner (non-static) class, so every instance holds a hidden reference to an enclosing
     * IMReceiveEntity and can only be built as outer.new AnchorAccept(); Java serialization of it
     * also writes that enclosing object.
     */
    public class AnchorAccept implements Serializable {
        private String content;

        /**
         * Kept as an int, not a boolean; the class places no limit on which values it may hold.
         */
        private int is_followed;

        private String solo_id;

        private String type;

        private String user;

        public String getContent() {
            return this.content;
        }

        public int getIs_followed() {
            return this.is_followed;
        }

        public String getSolo_id() {
            return this.solo_id;
        }

        public String getType() {
            return this.type;
        }

        public String getUser() {
            return this.user;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIs_followed(int is_followed) {
            this.is_followed = is_followed;
        }

        public void setSolo_id(String solo_id) {
            this.solo_id = solo_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUser(String user) {
            this.user = user;
        }
    }

    /**
     * Static nested class, unlike AnchorAccept and UserCall, so it needs no enclosing instance.
     */
    public static class OnlinePlayer implements Serializable {
        private String imUser;

        private String messageContent;

        private int messageContentType;

        /**
         * Numeric time as a long, unlike the String messageTime in PrivateLetter, so the two
         * cannot be compared without conversion.
         */
        private long messageTime;

        public String getImUser() {
            return this.imUser;
        }

        public String getMessageContent() {
            return this.messageContent;
        }

        public int getMessageContentType() {
            return this.messageContentType;
        }

        public long getMessageTime() {
            return this.messageTime;
        }

        public void setImUser(String imUser) {
            this.imUser = imUser;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public void setMessageContentType(int messageContentType) {
            this.messageContentType = messageContentType;
        }

        public void setMessageTime(long messageTime) {
            this.messageTime = messageTime;
        }
    }

    /**
     * Describes both sides of a match with from and to name and vid pairs; all fields are public
     * with no accessors, and pkId is a plain int.
     */
    public static class PkStart implements Serializable {
        public String fromName;

        public String fromVid;

        public int pkId;

        public String toName;

        public String toVid;
    }

    /**
     * Inner (non-static) class like AnchorAccept, so each instance is tied to an enclosing
     * IMReceiveEntity; it is the payload shape for seven of the event fields.
     */
    public class UserCall implements Serializable {
        private String content;

        /**
         * Stored as an int; this class sets no unit or range, so zero or negative values pass
         * through unchanged.
         */
        private int expire_time;

        private String user;

        private String user_logo;

        public String getContent() {
            return this.content;
        }

        public int getExpire_time() {
            return this.expire_time;
        }

        public String getUser() {
            return this.user;
        }

        public String getUser_logo() {
            return this.user_logo;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setExpire_time(int expire_time) {
            this.expire_time = expire_time;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }
    }

    /**
     * Module name strings kept as constants so callers can avoid literals; none of them is
     * referenced inside this class.
     */
    public static final String MODULE_CHAT = "privateletter";
    public static final String MODULE_PLATFORM_BROADCAST = "platformbroadcast";
    public static final String MODULE_RANK_LIVE_REFRESH = "liverankupdate";
    public static final String MODULE_SLIDE = "broadcast";
    public static final String MODULE_SOLO = "solo";
    public static final String MODULE_SYSTEM = "sysMessage";

}
