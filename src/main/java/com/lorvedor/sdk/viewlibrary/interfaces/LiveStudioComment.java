package com.lorvedor.sdk.viewlibrary.interfaces;

/**
 * A comment of the live room comment list as the list views read it. The short-named methods
 * (nickname(), vipLevel(), guardType() ...) are the views' names for the same values.
 */
public interface LiveStudioComment {
    String getName();

    String getNickname();

    String getCommentId();

    String getCommentContent();

    /** Noble level. */
    int getNl();

    int getLevel();

    int getRank();

    int getVipLevel();

    /** Guard id (anchor guard type). */
    int getAgt();

    /** Guard type. */
    int getGt();

    String getLevelIconUrl();

    String getReplyTargetName();

    String getReplyTargetNickname();

    boolean isSelected();

    void setSelected(boolean selected);

    /** Whether the sender is a certified (V) user. */
    boolean isUv();

    String getTitleColor();

    String getTitleName();

    Integer getFansLevel();

    String getGroupName();

    boolean isMysteryMan();

    /** Whether the sender hides as a mystery user (the list views pass it with the sender's name). */
    default boolean isMystery() {
        return isMysteryMan();
    }

    default String getUserName() {
        return getNickname();
    }

    default String nickname() {
        return getNickname();
    }

    default String content() {
        return getCommentContent();
    }

    default String getContent() {
        return getCommentContent();
    }

    default int nobleLevel() {
        return getNl();
    }

    default int vipLevel() {
        return getVipLevel();
    }

    default boolean isVip() {
        return isUv();
    }

    default int guardType() {
        return getGt();
    }

    default int guardId() {
        return getAgt();
    }

    default String badgeUrl() {
        return getLevelIconUrl();
    }

    default String labelName() {
        return getTitleName();
    }

    default String labelValue() {
        return getTitleColor();
    }

    default int fansGroupLevel() {
        Integer level = getFansLevel();
        return level == null ? 0 : level;
    }

    default String fansGroupName() {
        return getGroupName();
    }

    default int fansGroupId() {
        return 0;
    }

    /** The user this comment replies to, or null. */
    default String mentionId() {
        return getReplyTargetName();
    }

    default String displayName() {
        return getReplyTargetNickname();
    }

    default boolean isShineShown() {
        return isSelected();
    }

    default void setShineShown(boolean shown) {
        setSelected(shown);
    }
}
