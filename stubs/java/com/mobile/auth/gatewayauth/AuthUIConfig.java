/*
 * Stand-in for Aliyun's one-tap sign-in page options (com.mobile.auth.gatewayauth), not served
 * here. The page is never shown on these machines (see PhoneNumberAuthHelper), so the options set
 * through the builder are only kept.
 */
package com.mobile.auth.gatewayauth;

import java.util.HashMap;
import java.util.Map;

/**
 * The builder stores each option in a map under its own key, and create copies that map; in this
 * stub nothing reads the options, whereas Aliyun's AuthUIConfig carries them to the sign-in page
 * it draws.
 */
public class AuthUIConfig {
    private final Map<String, Object> options;

    private AuthUIConfig(Map<String, Object> options) {
        this.options = options;
    }

    public static class Builder {
        private final Map<String, Object> options = new HashMap<>();

        private Builder set(String name, Object value) {
            options.put(name, value);
            return this;
        }

        public Builder setNavText(String text) { return set("navText", text); }

        public Builder setNavReturnImgPath(String path) { return set("navReturnImgPath", path); }

        public Builder setNavTextColor(int color) { return set("navTextColor", color); }

        public Builder setNavTextSize(int size) { return set("navTextSize", size); }

        public Builder setNavColor(int color) { return set("navColor", color); }

        public Builder setLogoImgPath(String path) { return set("logoImgPath", path); }

        public Builder setLogoWidth(int width) { return set("logoWidth", width); }

        public Builder setLogoHeight(int height) { return set("logoHeight", height); }

        public Builder setSloganText(String text) { return set("sloganText", text); }

        public Builder setSloganTextSize(int size) { return set("sloganTextSize", size); }

        public Builder setSloganOffsetY(int offsetY) { return set("sloganOffsetY", offsetY); }

        public Builder setStatusBarColor(int color) { return set("statusBarColor", color); }

        public Builder setLightColor(boolean light) { return set("lightColor", light); }

        public Builder setLogBtnBackgroundPath(String path) { return set("logBtnBackgroundPath", path); }

        public Builder setLogBtnText(String text) { return set("logBtnText", text); }

        public Builder setLogBtnHeight(int height) { return set("logBtnHeight", height); }

        public Builder setLogBtnTextSize(int size) { return set("logBtnTextSize", size); }

        public Builder setSwitchAccHidden(boolean hidden) { return set("switchAccHidden", hidden); }

        public Builder setSwitchAccText(String text) { return set("switchAccText", text); }

        public Builder setSwitchAccTextSize(int size) { return set("switchAccTextSize", size); }

        public Builder setSwitchAccTextColor(int color) { return set("switchAccTextColor", color); }

        public Builder setCheckboxHidden(boolean hidden) { return set("checkboxHidden", hidden); }

        public Builder setPrivacyState(boolean checked) { return set("privacyState", checked); }

        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            return set("appPrivacyColor", new int[]{baseColor, protocolColor});
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new HashMap<>(options));
        }
    }
}
