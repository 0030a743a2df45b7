package com.qz.video.activity_new.activity.message;

/**
 * Posted when the chat list should reload.
 */
public class ChatMessageEvent {
}
