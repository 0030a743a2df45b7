/*
 * Acts only as a namespace for the nested GuardEntity, which holds one guardian's identity, two
 * levels, role codes, follow state and expiry with plain getters and setters. The outer class has
 * no fields or methods.
 */
package com.qz.video.bean.guard;

import java.io.Serializable;

/**
 * The guardians of an anchor.
 */
public class GuardListEntityArray implements Serializable {
    /** One guardian. guardian_type 1..3 is the kind of guard; type 1 = room manager; is_followed 1 = followed by the viewer. */
    public static class GuardEntity implements Serializable {
        private String name;
        private String nickname;
        private String logourl;
        private String gender;
        private int level;
        /**
         * guardian_level and level are two independent values; nothing here ties them together or
         * bounds either.
         */
        private int guardian_level;
        private int guardian_type;
        /**
         * type is separate from guardian_type, so a guardian can also be a room manager when type
         * is 1; is_manager is a further flag, and nothing here keeps it in step with type.
         */
        private int type;
        /**
         * An int flag, not a boolean; only 1 is given a meaning, and the default is 0.
         */
        private int is_followed;
        /**
         * A long whose unit is not stated here; 0 is the default when unset.
         */
        private long expire_time;
        private boolean is_manager;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLogourl() {
            return logourl;
        }

        public void setLogourl(String logourl) {
            this.logourl = logourl;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getGuardian_level() {
            return guardian_level;
        }

        public void setGuardian_level(int guardian_level) {
            this.guardian_level = guardian_level;
        }

        public int getGuardian_type() {
            return guardian_type;
        }

        public void setGuardian_type(int guardian_type) {
            this.guardian_type = guardian_type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIs_followed() {
            return is_followed;
        }

        public void setIs_followed(int is_followed) {
            this.is_followed = is_followed;
        }

        public long getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(long expire_time) {
            this.expire_time = expire_time;
        }

        public boolean isIs_manager() {
            return is_manager;
        }

        public void setIs_manager(boolean is_manager) {
            this.is_manager = is_manager;
        }
    }
}
