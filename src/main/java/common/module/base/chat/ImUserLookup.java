package common.module.base.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qz.video.app.YZBApplication;
import com.qz.video.chat_new.greendao.ChatDaoSession;
import com.qz.video.chat_new.greendao.ChatUserEntity;
import com.qz.video.chat_new.greendao.ChatUserEntityDao;
import com.talteren.network.response.UserInfoEntity;

/**
 * The chat partners known on this device (CHAT_USER_ENTITY of the chat database), looked up by IM
 * id: one row per IM user, replaced when the user is saved again.
 */
public class ImUserLookup {
    private static final String TARGET_VALUE_PREFS = "im_target_value";

    /** The stored user of this IM id, or null when unknown or when the chat database is not open. */
    public static ChatUserEntity findUser(String imUser) {
        ChatDaoSession session = YZBApplication.getDaoSession();
        if (session == null || TextUtils.isEmpty(imUser)) {
            return null;
        }
        return session.getChatUserDao().queryBuilder()
                .where(ChatUserEntityDao.Properties.imUser.eq(imUser))
                .limit(1)
                .unique();
    }

    /** Stores the user under its IM id, replacing the row kept for that id. */
    public static void saveUser(ChatUserEntity user) {
        ChatDaoSession session = YZBApplication.getDaoSession();
        if (session == null || user == null || TextUtils.isEmpty(user.getImUser())) {
            return;
        }
        ChatUserEntity stored = findUser(user.getImUser());
        if (stored != null) {
            user.setId(stored.getId());
        }
        session.getChatUserDao().insertOrReplace(user);
    }

    /** Stores the chat fields of a profile (IM id, number, nickname, avatar). */
    public static void saveUser(UserInfoEntity userInfo) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getImUser())) {
            return;
        }
        ChatUserEntity user = new ChatUserEntity();
        user.setImUser(userInfo.getImUser());
        user.setNumber(userInfo.getName());
        user.setNickname(userInfo.getNickname());
        user.setLogourl(userInfo.getAvatar());
        saveUser(user);
    }

    /** Keeps the target value of the last used tool for this account. */
    public static void cacheTargetValue(String accountId, String value) {
        if (TextUtils.isEmpty(accountId)) {
            return;
        }
        SharedPreferences prefs = YZBApplication.getContext()
                .getSharedPreferences(TARGET_VALUE_PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString(accountId, value).apply();
    }
}
