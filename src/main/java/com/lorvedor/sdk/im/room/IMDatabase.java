package com.lorvedor.sdk.im.room;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lorvedor.sdk.im.EVIMClient;
import com.lorvedor.sdk.im.room.dao.ChatRoomDao;
import com.lorvedor.sdk.im.room.dao.MessageDao;
import com.lorvedor.sdk.im.room.dao.RedEnvelopeDao;
import com.lorvedor.sdk.im.room.entity.ChatMessageEntity2;
import com.lorvedor.sdk.im.room.entity.ChatRoomDbEntity;
import com.lorvedor.sdk.im.room.entity.RedEnvelopeEntity;

/**
 * The local IM database: private messages, chats and received red envelopes of every IM user that
 * signed in on this device. One shared instance, opened on first use with EVIMClient's context.
 */
@Database(entities = {ChatMessageEntity2.class, ChatRoomDbEntity.class, RedEnvelopeEntity.class}, version = 1,
        exportSchema = false)
public abstract class IMDatabase extends RoomDatabase {

    private static volatile IMDatabase instance;

    public abstract MessageDao getMessageDao();

    public abstract ChatRoomDao getChatRoomDao();

    public abstract RedEnvelopeDao getRedEnvelopeDao();

    public static IMDatabase getInstance() {
        if (instance == null) {
            synchronized (IMDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(EVIMClient.applicationContext, IMDatabase.class, "ev_im.db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
