package common.module.base.chat;

import android.text.TextUtils;

import com.qz.video.app.YZBApplication;
import com.qz.video.bean.chat.PrivateLetter;
import com.qz.video.chat_new.greendao.ChatDaoSession;
import com.qz.video.chat_new.greendao.ChatMessageEntity2;
import com.qz.video.chat_new.greendao.ChatMessageEntityDao;
import com.qz.video.chat_new.greendao.ChatRoomEntity;
import com.qz.video.chat_new.greendao.ChatRoomEntityDao;

/**
 * Turns private letters into rows of the chat database. Each partner of the signed-in IM user has
 * one room (CHAT_ROOM_ENTITY: roomId = the partner's IM id, roomHost = the own IM id); its row id
 * is the room id the chat screen and the messages carry.
 */
public class MessageConverter {

    /** The room id of the letter's partner (its imUser), created on first use; -1 without one. */
    public static long convert(PrivateLetter letter) {
        if (letter == null) {
            return -1;
        }
        ChatRoomEntity room = room(letter.getImUser());
        return room == null ? -1 : room.getId();
    }

    /** Stores a letter received from its imUser; returns the new row id, -1 if already stored or not stored. */
    public static long convertIncoming(PrivateLetter letter) {
        if (letter == null) {
            return -1;
        }
        ChatRoomEntity room = room(letter.getImUser());
        if (room == null) {
            return -1;
        }
        return store(letter.getChatMessage(room.getId()));
    }

    /** Stores a letter the signed-in user sent to toImUser; returns the new row id, -1 if already stored or not stored. */
    public static long convertOutgoing(PrivateLetter letter) {
        if (letter == null) {
            return -1;
        }
        ChatRoomEntity room = room(letter.getToImUser());
        if (room == null) {
            return -1;
        }
        return store(outgoing(letter, room.getId()));
    }

    /** The letter as a row sent by the signed-in user to toImUser. */
    static ChatMessageEntity2 outgoing(PrivateLetter letter, long roomId) {
        ChatMessageEntity2 message = letter.getChatMessage(roomId);
        message.setSenderImuser(letter.getImUser());
        message.setReceiverImuser(letter.getToImUser());
        message.setBySelf(true);
        return message;
    }

    private static long store(ChatMessageEntity2 message) {
        ChatDaoSession session = YZBApplication.getDaoSession();
        if (session == null || isStored(session, message, message.getChatRoomId())) {
            return -1;
        }
        return session.getChatMessageDao().insert(message);
    }

    /** True when the room already holds a message with this server id (0: not sent yet, never stored twice). */
    static boolean isStored(ChatDaoSession session, ChatMessageEntity2 message, long roomId) {
        if (message.getServerId() == 0) {
            return false;
        }
        return session.getChatMessageDao().queryBuilder()
                .where(ChatMessageEntityDao.Properties.chatRoomId.eq(roomId),
                        ChatMessageEntityDao.Properties.serverId.eq(message.getServerId()))
                .count() > 0;
    }

    /** The room with this partner, created when missing; null without a partner or database. */
    static ChatRoomEntity room(String partnerImUser) {
        ChatDaoSession session = YZBApplication.getDaoSession();
        if (session == null || TextUtils.isEmpty(partnerImUser)) {
            return null;
        }
        String host = YZBApplication.getImUserId();
        ChatRoomEntityDao dao = session.getChatRoomDao();
        ChatRoomEntity room = dao.queryBuilder()
                .where(ChatRoomEntityDao.Properties.roomId.eq(partnerImUser),
                        ChatRoomEntityDao.Properties.roomHost.eq(host))
                .limit(1)
                .unique();
        if (room == null) {
            room = new ChatRoomEntity();
            room.setRoomId(partnerImUser);
            room.setRoomHost(host);
            dao.insert(room);
        }
        return room;
    }
}
