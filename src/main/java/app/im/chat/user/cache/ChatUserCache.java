/*
 * Process-wide static fields with no instance: values live only in memory and are null until set.
 * Each setter overwrites one field on its own, so a caller that sets only some fields leaves the
 * others from the previous chat.
 */
package app.im.chat.user.cache;

/** The user a private chat was last opened with: name, nickname, avatar and IM id. */
public final class ChatUserCache {

    private static String name;
    private static String nickname;
    private static String avatar;
    private static String imUser;

    private ChatUserCache() {
    }

    public static String getName() {
        return name;
    }

    public static void setName(String name) {
        ChatUserCache.name = name;
    }

    public static String getNickname() {
        return nickname;
    }

    public static void setNickname(String nickname) {
        ChatUserCache.nickname = nickname;
    }

    public static String getAvatar() {
        return avatar;
    }

    public static void setAvatar(String avatar) {
        ChatUserCache.avatar = avatar;
    }

    public static String getImUser() {
        return imUser;
    }

    public static void setImUser(String imUser) {
        ChatUserCache.imUser = imUser;
    }
}
