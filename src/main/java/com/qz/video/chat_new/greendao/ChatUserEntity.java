/*
 * Holds a chat user's number, nickname, logourl and imUser, keyed by a local row id, as
 * ChatUserEntityDao reads and writes them. equals compares only the four text fields, using
 * null-safe matching, and ignores id. It also accepts a UserInfoEntity, pairing number with
 * getName and logourl with getAvatar.
 */
package com.qz.video.chat_new.greendao;

import com.talteren.network.response.UserInfoEntity;

public class ChatUserEntity {
    /**
     * Local row key. setId takes a primitive long, so the setter can assign it but never clear it
     * back to null.
     */
    private Long id;
    private String number;     /*用户的展示ID*/
    private String nickname;
    private String logourl; //头像
    private String imUser;

    /**
     * Returns true when both a and b are null, or when a equals b.
     */
    protected boolean equalsNullable(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public Long getId() {
        return this.id;
    }

    public String getImUser() {
        return this.imUser;
    }

    public String getLogourl() {
        return this.logourl;
    }

    public String getNickname() {
        return this.nickname;
    }

    /**
     * Because id is not compared, the same user stored as two rows counts as equal. Comparing
     * against a UserInfoEntity runs in this direction only, and whether UserInfoEntity.equals
     * accepts a ChatUserEntity depends on that class.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ChatUserEntity) {
            ChatUserEntity entity = (ChatUserEntity) o;
            return  equalsNullable(nickname, entity.getNickname()) &&
                    equalsNullable(number, entity.getNumber()) &&
                    equalsNullable(logourl, entity.getLogourl()) &&
                    equalsNullable(imUser, entity.getImUser());
        } else if (o instanceof UserInfoEntity) {
            UserInfoEntity userInfoEntity = (UserInfoEntity) o;
            return  equalsNullable(nickname, userInfoEntity.getNickname()) &&
                    equalsNullable(number, userInfoEntity.getName()) &&
                    equalsNullable(logourl, userInfoEntity.getAvatar()) &&
                    equalsNullable(imUser, userInfoEntity.getImUser());
        } else {
            return false;
        }
    }

    public String getNumber() {
        return this.number;
    }

    /**
     * Passing a null Long here throws NullPointerException on unboxing. That is why
     * ChatUserEntityDao checks _id for NULL before calling it.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setImUser(String imUser) {
        this.imUser = imUser;
    }

    public void setLogourl(String logourl) {
        this.logourl = logourl;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNumber(String user_number) {
        this.number = user_number;
    }

    @Override
    public String toString() {
        // Prints the fields as id, imUser, number, nickname and logourl, separated by " , ", with
        // null fields shown as "null".
        return this.id + " , " + imUser + " , " + number + " , " + nickname + " , " + logourl;
    }

    /**
     * Parameter order matches the positional arguments in ChatUserEntityDao.readEntity.
     */
    public ChatUserEntity(Long id, String number, String nickname, String logourl,
                          String imUser) {
        this.id = id;
        this.number = number;
        this.nickname = nickname;
        this.logourl = logourl;
        this.imUser = imUser;
    }

    public ChatUserEntity() {
    }
}
