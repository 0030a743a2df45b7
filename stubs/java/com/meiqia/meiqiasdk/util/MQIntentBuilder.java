/*
 * Stand-in for Meiqia's MQIntentBuilder (com.meiqia.meiqiasdk, written obfuscated in the code as
 * com.meiqia.meiqiasdk.util.j), not served here: the intent of the chat page with the client's
 * details and id as extras. The chat is never available here (see MQConfig), so no page answers
 * this intent.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class MQIntentBuilder {
    private final Intent intent = new Intent("com.meiqia.meiqiasdk.CONVERSATION");

    public MQIntentBuilder(Context context) {
        intent.setPackage(context.getPackageName());
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        intent.putExtra("clientInfo", clientInfo);
        return this;
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        intent.putExtra("customizedId", customizedId);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
