package com.lorvedor.module.immodule;

import com.rose.lily.R;

/**
 * Layout ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class LayoutResources {

    private LayoutResources() {
    }

    public static final int activity_new_friend = R.layout.activity_new_friend;
    public static final int activity_send_red_envelop = R.layout.activity_send_red_envelop;
    public static final int item_chat_content_list_left_gift = R.layout.item_chat_content_list_left_gift;
    public static final int item_chat_content_list_left_hook_up = R.layout.item_chat_content_list_left_hook_up;
    public static final int item_chat_content_list_left_image = R.layout.item_chat_content_list_left_image;
    public static final int item_chat_content_list_left_live = R.layout.item_chat_content_list_left_live;
    public static final int item_chat_content_list_left_open_red_envelope = R.layout.item_chat_content_list_left_open_red_envelope;
    public static final int item_chat_content_list_left_private_chat = R.layout.item_chat_content_list_left_private_chat;
    public static final int item_chat_content_list_left_red_envelope = R.layout.item_chat_content_list_left_red_envelope;
    public static final int item_chat_content_list_left_text = R.layout.item_chat_content_list_left_text;
    public static final int item_chat_content_list_left_transfer = R.layout.item_chat_content_list_left_transfer;
    public static final int item_chat_content_list_left_video = R.layout.item_chat_content_list_left_video;
    public static final int item_chat_content_list_right_gift = R.layout.item_chat_content_list_right_gift;
    public static final int item_chat_content_list_right_hook_up = R.layout.item_chat_content_list_right_hook_up;
    public static final int item_chat_content_list_right_image = R.layout.item_chat_content_list_right_image;
    public static final int item_chat_content_list_right_live = R.layout.item_chat_content_list_right_live;
    public static final int item_chat_content_list_right_open_red_envelope = R.layout.item_chat_content_list_right_open_red_envelope;
    public static final int item_chat_content_list_right_private_chat = R.layout.item_chat_content_list_right_private_chat;
    public static final int item_chat_content_list_right_red_envelope = R.layout.item_chat_content_list_right_red_envelope;
    public static final int item_chat_content_list_right_text = R.layout.item_chat_content_list_right_text;
    public static final int item_chat_content_list_right_transfer = R.layout.item_chat_content_list_right_transfer;
    public static final int item_chat_content_list_right_video = R.layout.item_chat_content_list_right_video;
}
