package com.qz.video.mvp.event;

/**
 * Posted when a sign-in finished.
 */
public class LoginSuccessEvent {
}
