/*
 * Stand-in for the kongqw WeChat helper's share target (not served here): a WeChat chat (session)
 * or the moments timeline.
 */
package com.kongqw.wechathelper.enums;

public enum Scene {
    Session, Timeline
}
