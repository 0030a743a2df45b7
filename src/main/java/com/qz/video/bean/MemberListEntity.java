package com.qz.video.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of group members.
 */
public class MemberListEntity implements Serializable {
    private int next;
    private List<GroupEntity> list;

    public int getNext() {
        return next;
    }

    public List<GroupEntity> getList() {
        return list;
    }

    /** A fans group the user belongs to: its anchor and the group's name. */
    public static class GroupEntity implements Serializable {
        private String name;
        private String nickname;
        private String logourl;
        private String fansGroupName;

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLogourl() {
            return logourl;
        }

        public String getFansGroupName() {
            return fansGroupName;
        }
    }
}
