package com.lorvedor.sdk.viewlibrary.interfaces;

/**
 * A viewer in the live room watcher list. The list items are built from two sources (room
 * messages and the watcher list view's own copies), each supplying the values it has; every other
 * value reads as 0, "" or false. The level-update helpers write through to the matching setter.
 */
public interface WatcherInfo {
    String getName();

    default String getNickname() {
        return "";
    }

    default String getAvatar() {
        return "";
    }

    default String getAvatarUrl() {
        return getAvatar();
    }

    default String getRemark() {
        return "";
    }

    default String getUserLevelIconUrl() {
        return "";
    }

    /** Noble level. */
    default int getNl() {
        return 0;
    }

    default int getNobleLevel() {
        return getNl();
    }

    default int getVip() {
        return 0;
    }

    default int getVipLevel() {
        return getVip();
    }

    default boolean isUv() {
        return false;
    }

    default boolean isLiveStealth() {
        return false;
    }

    default boolean isHidden() {
        return isLiveStealth();
    }

    default int getLevel() {
        return 0;
    }

    default void setLevel(int level) {
    }

    default int getBadge() {
        return 0;
    }

    default void setBadge(int badge) {
    }

    default int getRanking() {
        return 0;
    }

    default void setRanking(int ranking) {
    }

    /** Guard type. */
    default int getGt() {
        return 0;
    }

    default void setGt(int gt) {
    }

    /** Fans group type. */
    default int getFgt() {
        return 0;
    }

    default void setFgt(int fgt) {
    }

    /** Anchor guard type. */
    default int getAgt() {
        return 0;
    }

    default void setAgt(int agt) {
    }

    /** Room manager level. */
    default int getUpLevel() {
        return 0;
    }

    default void setUpLevel(int level) {
    }

    default int getGuardLevel() {
        return getGt();
    }

    default void setGuardLevel(int level) {
        setGt(level);
    }

    default int getManagerStatus() {
        return getUpLevel();
    }

    default void setManagerStatus(int status) {
        setUpLevel(status);
    }

    default int getContribution() {
        return 0;
    }

    default void setContribution(int value) {
    }

    default int getScore() {
        return 0;
    }

    default void setScore(int value) {
    }

    default int getRankingListForAll() {
        return getRanking();
    }

    default void setRankingListForAll(int ranking) {
        setRanking(ranking);
    }

    default int getRankingListForYear() {
        return getBadge();
    }

    default void setRankingListForYear(int ranking) {
        setBadge(ranking);
    }

    /** Position of the viewer in the list. */
    default int getIndex() {
        return getRankingListForAll();
    }

    default void setIndex(int index) {
        setRankingListForAll(index);
    }

    default int getSelected() {
        return getRankingListForYear();
    }

    default void setSelected(int selected) {
        setRankingListForYear(selected);
    }

    /** The room's watcher count as carried with this entry, total and current. */
    default int getTotalCount() {
        return 0;
    }

    default void setTotalCount(int totalCount) {
    }

    default int getCount() {
        return 0;
    }

    default void setCount(int count) {
    }

    default void updateLevel(int level) {
        setLevel(level);
    }

    default int gtLevel() {
        return getGt();
    }

    default void updateGtLevel(int level) {
        setGt(level);
    }

    default int fgtLevel() {
        return getFgt();
    }

    default void updateFgtLevel(int level) {
        setFgt(level);
    }

    default void updateManagerStatus(int status) {
        setManagerStatus(status);
    }

    default int secondaryLevel() {
        return getAgt();
    }

    default void updateSecondaryLevel(int level) {
        setAgt(level);
    }

    default int tertiaryLevel() {
        return getUpLevel();
    }

    default void updateTertiaryLevel(int level) {
        setUpLevel(level);
    }

    default void syncTertiaryLevel(int level) {
        setManagerStatus(level);
    }
}
