/*
 * Singleton that, given a Content, fills exactly one typed payload field from its untyped data,
 * chosen by type: 0 for system message, 2 for new friend, 4 for interactive notification. It
 * changes the argument in place and returns that same object.
 */
package com.lorvedor.module.immodule.model;

import com.lorvedor.module.immodule.bean.Content;
import com.lorvedor.module.immodule.bean.InteractiveNotificationData;
import com.lorvedor.module.immodule.bean.NewFriendData;
import com.lorvedor.module.immodule.bean.SystemMessageData;
import com.brivatix.common.util.JsonUtils;

public final class ContentParser {
    public static final ContentParser INSTANCE = new ContentParser();

    private ContentParser() {}

    // Converts the raw data payload into the typed bean matching the content type.
    public final Content parseContent(Content content) {
        if (content != null) {
            int type = content.getType();
            if (type == 0) {
                // Serializing getData() to JSON and parsing it back turns whatever generic form
                // the data holds into the target bean class.
                content.setSystemMessageData(JsonUtils.INSTANCE.fromJson(JsonUtils.INSTANCE.toJson(content.getData()), SystemMessageData.class));
                return content;
            } else if (type == 2) {
                content.setNewFriendData(JsonUtils.INSTANCE.fromJson(JsonUtils.INSTANCE.toJson(content.getData()), NewFriendData.class));
                return content;
            } else if (type == 4) {
                content.setInteractiveNotificationData(JsonUtils.INSTANCE.fromJson(JsonUtils.INSTANCE.toJson(content.getData()), InteractiveNotificationData.class));
                return content;
            }
        }

        // Null input, and any other type such as 1 or 3, comes back untouched with no typed field
        // set.
        return content;
    }
}
