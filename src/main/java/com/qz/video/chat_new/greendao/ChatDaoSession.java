/*
 * Builds the greenDAO session for chat storage over one database. The constructor copies the
 * shared config of each of the three chat DAOs and gives each copy an identity scope of the
 * requested type. It then creates the DAOs with this session and registers each under its entity
 * class. Callers reach the DAOs through the three getters, which return the same instances for the
 * session's lifetime.
 */
package com.qz.video.chat_new.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class ChatDaoSession extends AbstractDaoSession {

    private final ChatMessageEntityDao chatMessageDao;
    private final ChatRoomEntityDao chatRoomDao;
    private final ChatUserEntityDao chatUserDao;
    private final DaoConfig chatMessageDaoConfig;
    private final DaoConfig chatRoomDaoConfig;
    private final DaoConfig chatUserDaoConfig;

    public ChatDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned before initIdentityScope, so the scope is set on this session's
        // copy and not on the map's shared entry; several sessions built from one map each get
        // their own scope. A map without this DAO's entry fails here with a NullPointerException.
        chatMessageDaoConfig = daoConfigMap.get(ChatMessageEntityDao.class).clone();
        chatMessageDaoConfig.initIdentityScope(type);

        chatRoomDaoConfig = daoConfigMap.get(ChatRoomEntityDao.class).clone();
        chatRoomDaoConfig.initIdentityScope(type);

        chatUserDaoConfig = daoConfigMap.get(ChatUserEntityDao.class).clone();
        chatUserDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all three configs have their scopes, since each DAO takes
        // its config at construction.
        chatMessageDao = new ChatMessageEntityDao(chatMessageDaoConfig, this);
        chatRoomDao = new ChatRoomEntityDao(chatRoomDaoConfig, this);
        chatUserDao = new ChatUserEntityDao(chatUserDaoConfig, this);

        // The message DAO is registered under ChatMessageEntity2, so session-level lookups by
        // entity class must use that type.
        registerDao(ChatMessageEntity2.class, chatMessageDao);
        registerDao(ChatRoomEntity.class, chatRoomDao);
        registerDao(ChatUserEntity.class, chatUserDao);
    }

    public ChatMessageEntityDao getChatMessageDao() {
        return chatMessageDao;
    }

    public ChatRoomEntityDao getChatRoomDao() {
        return chatRoomDao;
    }

    public ChatUserEntityDao getChatUserDao() {
        return chatUserDao;
    }
}
