package common.module.base.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.app.YZBApplication;
import com.qz.video.bean.chat.PrivateLetter;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.chat_new.activity.SingleChatActivity;
import com.qz.video.chat_new.greendao.ChatDaoSession;
import com.qz.video.chat_new.greendao.ChatMessageEntity2;
import com.qz.video.chat_new.greendao.ChatMessageEntityDao;
import com.qz.video.chat_new.greendao.ChatRoomEntity;
import com.qz.video.chat_new.greendao.ChatUserEntity;
import com.qz.video.utils.ToastUtils;
import com.rose.lily.R;
import com.talteren.network.response.UserInfoEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.chat.service.LotusApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Opens the one-to-one chat (SingleChatActivity) and keeps its messages in the chat database
 * (CHAT_MESSAGE_ENTITY), read by room in pages of 20 in send-time order.
 */
public class ChatLauncher {
    private static final int PAGE_SIZE = 20;
    /** IM ids whose profile was asked for in this process, so a list bind asks only once. */
    private static final Set<String> requestedUsers = Collections.synchronizedSet(new HashSet<String>());

    /** Opens the chat with the user of this number (name), after looking up its IM id. */
    public static void startChat(final Context context, String userName) {
        if (context == null || TextUtils.isEmpty(userName)) {
            return;
        }
        openLoaded(context, userName, null);
    }

    /** Looks up the user by number (name) or IM id, stores it, then opens the chat with it. */
    private static void openLoaded(final Context context, String userName, String imUser) {
        LotusApi.getUserByName(userName, imUser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UserInfoEntity, Object>() {
                    @Override
                    public void onSuccess(UserInfoEntity user) {
                        if (user == null || TextUtils.isEmpty(user.getImUser())) {
                            return;
                        }
                        ImUserLookup.saveUser(user);
                        open(context, user.getImUser(), user.getNickname());
                    }

                    @Override
                    public void onFail(FailResponse<Object> response) {
                        if (response != null) {
                            ToastUtils.showToast(context, response.getMessage());
                        }
                    }

                    @Override
                    public void onOtherError(Throwable e) {
                        ToastUtils.showToast(context, R.string.msg_network_bad);
                    }
                });
    }

    /** Opens the chat of a conversation; its id is the partner's IM id. */
    public static void openConversation(Context context, String conversationId) {
        if (context == null || TextUtils.isEmpty(conversationId)) {
            return;
        }
        ChatUserEntity user = ImUserLookup.findUser(conversationId);
        if (user != null) {
            open(context, conversationId, user.getNickname());
        } else {
            // a partner not stored yet (a link or a push) is loaded and stored first, as startChat does
            openLoaded(context, null, conversationId);
        }
    }

    private static void open(Context context, String imUser, String nickname) {
        ChatRoomEntity room = MessageConverter.room(imUser);
        if (room == null) {
            return;
        }
        Intent intent = new Intent(context, SingleChatActivity.class);
        intent.putExtra("key_im_user", imUser);
        intent.putExtra("key_im_nickname", nickname);
        intent.putExtra("key_room_id", (long) room.getId());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Fetches and stores the profile of an IM user not stored yet, then posts EventBusMessage(what)
     * so the list showing it binds again (8: chat list, 9: other lists).
     */
    public static void loadUserInfo(Context context, final String imUser, final int what) {
        if (TextUtils.isEmpty(imUser) || !requestedUsers.add(imUser)) {
            return;
        }
        LotusApi.getUserByName(null, imUser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<UserInfoEntity, Object>() {
                    @Override
                    public void onSuccess(UserInfoEntity user) {
                        if (user != null && imUser.equals(user.getImUser())) {
                            ImUserLookup.saveUser(user);
                            EventBus.getDefault().post(new EventBusMessage(what));
                        }
                    }

                    @Override
                    public void onFail(FailResponse<Object> response) {
                        requestedUsers.remove(imUser);
                    }

                    @Override
                    public void onOtherError(Throwable e) {
                        requestedUsers.remove(imUser);
                    }
                });
    }

    private static ChatMessageEntityDao messageDao() {
        ChatDaoSession session = YZBApplication.getDaoSession();
        return session == null ? null : session.getChatMessageDao();
    }

    /** Page pageIndex (20 rows, oldest first) of the room's stored messages. */
    public static List<ChatMessageEntity2> queryMessages(long roomId, int pageIndex) {
        ChatMessageEntityDao dao = messageDao();
        if (dao == null || pageIndex < 0) {
            return new ArrayList<>();
        }
        return dao.queryBuilder()
                .where(ChatMessageEntityDao.Properties.chatRoomId.eq(roomId))
                .orderAsc(ChatMessageEntityDao.Properties.messageSendTime, ChatMessageEntityDao.Properties.id)
                .limit(PAGE_SIZE)
                .offset(pageIndex * PAGE_SIZE)
                .list();
    }

    public static int countMessages(long roomId) {
        ChatMessageEntityDao dao = messageDao();
        if (dao == null) {
            return 0;
        }
        return (int) dao.queryBuilder().where(ChatMessageEntityDao.Properties.chatRoomId.eq(roomId)).count();
    }

    /** The room's newest stored message, or null. */
    public static ChatMessageEntity2 queryLastMessage(long roomId) {
        ChatMessageEntityDao dao = messageDao();
        if (dao == null || roomId < 0) {
            return null;
        }
        return dao.queryBuilder()
                .where(ChatMessageEntityDao.Properties.chatRoomId.eq(roomId))
                .orderDesc(ChatMessageEntityDao.Properties.messageSendTime, ChatMessageEntityDao.Properties.id)
                .limit(1)
                .unique();
    }

    public static ChatMessageEntity2 findMessage(long rowId) {
        ChatMessageEntityDao dao = messageDao();
        return dao == null || rowId < 0 ? null : dao.load(rowId);
    }

    /** The history letters of a room as (unsaved) rows; the signed-in user's own letters become sent rows. */
    public static List<ChatMessageEntity2> convertMessages(List<PrivateLetter> letters, long roomId) {
        List<ChatMessageEntity2> messages = new ArrayList<>();
        if (letters == null) {
            return messages;
        }
        String me = YZBApplication.getImUserId();
        ChatDaoSession session = YZBApplication.getDaoSession();
        ChatRoomEntity room = session == null ? null : session.getChatRoomDao().load(roomId);
        for (PrivateLetter letter : letters) {
            if (TextUtils.equals(me, letter.getImUser())) {
                ChatMessageEntity2 message = MessageConverter.outgoing(letter, roomId);
                if (TextUtils.isEmpty(message.getReceiverImuser()) && room != null) {
                    message.setReceiverImuser(room.getRoomId());
                }
                messages.add(message);
            } else {
                messages.add(letter.getChatMessage(roomId));
            }
        }
        return messages;
    }

    public static void saveMessages(List<ChatMessageEntity2> messages) {
        ChatMessageEntityDao dao = messageDao();
        if (dao != null && messages != null && !messages.isEmpty()) {
            dao.insertOrReplaceInTx(messages);
        }
    }

    public static void deleteMessage(ChatMessageEntity2 message) {
        ChatMessageEntityDao dao = messageDao();
        if (dao != null && message != null && message.getId() != null) {
            dao.deleteByKey(message.getId());
        }
    }

    /** True when the room already holds a message with this server id. */
    public static boolean isDuplicate(ChatMessageEntity2 message, long roomId) {
        ChatDaoSession session = YZBApplication.getDaoSession();
        return session != null && message != null && MessageConverter.isStored(session, message, roomId);
    }

    /** Records the letter as the last one of the conversation with this partner, all read. */
    public static void saveLetter(String imUser, PrivateLetter letter) {
        ChatRoomEntity room = MessageConverter.room(imUser);
        if (room == null || letter == null) {
            return;
        }
        room.setLastMessageId(letter.getMessageId());
        room.setLastMessageTime(letter.getMessageTime());
        room.setLastMessageContent(letter.getMessageContent());
        room.setLastMessageContentType(letter.getMessageContentType());
        room.setUnreadMessageCount(0);
        YZBApplication.getDaoSession().getChatRoomDao().update(room);
    }
}
