/*
 * Carries one event between screens: an int code from the MSG_ constants, an optional Object
 * payload, an optional Runnable, and a Bundle for extra values. The three constructors chain from
 * one argument to three, filling missing parts with null, and each message gets its own empty
 * Bundle. The code, payload and Runnable can all be replaced after construction through the
 * setters, while the Bundle is fixed and only filled in place.
 */
package com.qz.video.bean.eventbus;

import android.os.Bundle;

import java.io.Serializable;

/**
 * 同界面不同Activity之前的数据传递
 */
public class EventBusMessage implements Serializable {
    /**
     * 显示头部标题栏
     */
    public static final int MSG_SHOW_HONE_TITLE_BAR = 0x1;
    /**
     * 隐藏头部标题栏
     */
    public static final int MSG_HIDE_HONE_TITLE_BAR = 0x2;
    /**
     * 显示首页导航栏
     */
    public static final int MSG_SHOW_HONE_TAB_BAR = 0x3;
    /**
     * 隐藏首页导航栏
     */
    public static final int MSG_HIDE_HONE_TAB_BAR = 0x4;

    /**
     * Codes run in unbroken sequence from 0x1 to 0x40 with no repeats and 0 unused, so a new code
     * takes 0x41 to stay distinct.
     */
    public static final int MSG_REFRESH_PERSONAL_IMAGE = 0x5;
    /**
     * 连接到私聊服务器成功
     */
    public static final int MSG_CONNECT_CHAT_SUCCESS = 0x6;
    /**
     * 刷新个人聊天列表
     */
    public static final int MSG_PERSONAL_CHAT_CONTENT = 0x7;

    /**
     * 在聊天列表刷新你用户信息
     */
    public static final int MSG_REFRESH_USER_INFO_FROM_CHAT = 0x8;
    /**
     * 在其他列表刷新用户信息
     */
    public static final int MSG_REFRESH_USER_INFO_FROM_LIST = 0x9;
    /**
     * 刷新未读聊天消息数
     */
    public static final int MSG_REFRESH_CHAT_MESSAGE = 0x0a;

    public static final int MSG_SOLO_ANCHOR_CANCEL = 0x0b;
    /**
     * 根据solo的推荐主播接受solo
     */
    public static final int MSG_SOLO_ANCHOR_ACCEPT = 0x0c;

    public static final int MSG_SOLO_ANCHOR_ACCEPT_FOR_LIVE = 0x0d;

    /**
     * solo开始，进入直播间的倒计时
     */
    public static final int MSG_SOLO_ANCHOR_ACCEPT_ENTER_LIVE = 0x0e;

    public static final int MSG_SOLO_USER_CALL = 0x0f;

    /**
     * SOLO匹配界面中 取消匹配
     */
    public static final int MSG_SOLO_USER_CANCEL = 0x10;

    /**
     * SOLO匹配界面中 用户余额不足
     */
    public static final int MSG_SOLO_USER_NO_MONEY = 0x11;

    public static final int MSG_SOLO_STOP = 0x12;

    public static final int MSG_SOLO_ANCHOR_REFUSE = 0x13;

    public static final int MSG_REFRESH_IMAGE_LIST = 0x14;

    public static final int MSG_REFRESH_LOGOUT = 0x15;

    public static final int MSG_ANCHOR_HEART_BEAT_STOP = 0x16;
    public static final int MSG_ANCHOR_START_SOLO_IN_LIVE = 0x17;
    public static final int MSG_ANCHOR_STOP_SOLO_IN_LIVE = 0x18;

    public static final int MSG_PRIVATE_LIST_ITEM_CHANGED = 0x19;
    public static final int MSG_PRIVATE_LIST_ITEM_ON_SCROLL_START = 0x1a;
    public static final int MSG_PRIVATE_LIST_ITEM_ON_PAUSE = 0x1b;

    public static final int MSG_SOLO_ANCHOR_START = 0x1c;
    public static final int MSG_SOLO_ANCHOR_END = 0x1d;

    // 首页---排行
    public static final int MSG_HOT_SORT_SOLO = 0x1e;

    public static final int MSG_GETPARAM_UPDATE_MAIN_PAGE = 0x1f;

    public static final int MSG_GO_HOME_MAIN_PAGE_HOT = 0x20;

    public static final int MSG_UN_READ_MESSAGE = 0x21;

    public static final int MSG_REMOVE_NOTICE = 0x22;
    public static final int MSG_SUBSCRIBE_NOTICE = 0x23;
    public static final int MSG_ADD_NOTICE = 0x24;

    /**
     * 网络状态改变
     */
    public static final int MSG_NETWORK_STATE_ENABLE = 0x25;
    public static final int MSG_FOLLOW_STATE_CHANGED = 0x26;


    /**
     * 进入首页最热页面
     */
    public static final int MSG_TAB_MAIN_CHANGED = 0x27;

    /**
     * 进入首页发现页面
     */
    public static final int MSG_TAB_FINDS_CHANGED = 0x28;


    /**
     * 进入首页消息页面
     */
    public static final int MSG_TAB_FRIEND_CHANGED = 0x29;


    /**
     * 进入首页我的页面
     */
    public static final int MSG_TAB_MY_CHANGED = 0x2a;

    /**
     * 通知点击守护
     */
    public static final int MSG_GUARD_MANAGER = 0x2b;


    /**
     * Written with an uppercase 0X prefix, which Java reads the same as 0x, so the value is 44.
     */
    public static final int MSG_REFRESH_HOT_VIDEO = 0X2c;

    public static final int MSG_JOIN_IMG = 0x2d;

    public static final int MSG_FIRST_RECHARGE_INFO = 0x2e;

    public static final int MSG_HAVE_READ_MESSAGE = 0x2f;

    public static final int MSG_UPDATE_USER_INFO = 0x30;

    public static final int MSG_CLEAR_UN_READ_MESSAGE = 0x31;

    public static final int MSG_TREND_IMAGE_FINISH = 0x32;

    public static final int MSG_JOIN_IMG_ERROR = 0x33;

    public static final int MSG_STOP_GET_STATUS = 0x34;

    public static final int MSG_DELETE_REPLIES = 0x35;

    public static final int MSG_CLEAR_NOTIFICATION = 0x36;

    /**
     * Lacks the MSG_ prefix but shares the same int space as the MSG_ codes, so its value must not
     * match any of them.
     */
    public static final int OPEN_GUARD_FANS = 0x37;

    /**
     * Also unprefixed; 0x38 sits in sequence with the MSG_ codes around it.
     */
    public static final int CHANGE_FANS_GROUP_NAME = 0x38;
    public static final int MSG_ANCHOR_FINISH_SOLO = 0x39;
    public static final int MSG_SANTECH_JOIN_SUCCESS = 0x3a;

    public static final int MSG_ANCHOR_OFFLINE = 0x3b;

    public static final int RENEW_FANS_GROUP = 0x3c;

    public static final int MSG_RECHARGE_SUCESS = 0x3d;

    /**
     * 金币更新
     */
    public static final int MSG_ASSETS_CHANGED = 0x3e;

    /**
     * Second-highest code; the sequence ends at 0x40 just after it.
     */
    public static final int MSG_SOLO_USER_QUIT = 0x3f;

    /**
     * 防截屏
     */
    public static final int MSG_DISABLE_SCREEN_CAPTURE = 0x40;




    /**
     * 用来区分的
     */
    private int mWhat;
    /**
     * 用来传递用户数据
     */
    private Object mObject;

    /**
     * 用来传递运行项目
     */
    private Runnable mRunnable;


    /**
     * 用来传递多个参数
     */
    private final Bundle mBundles = new Bundle();

    /**
     * Shorthand for a message with only a code; object and Runnable start null and the Bundle
     * starts empty.
     */
    public EventBusMessage(int what) {
        this(what, null);
    }

    /**
     * Delegates with a null Runnable, so getRunnable returns null unless setRunnable is called
     * later.
     */
    public EventBusMessage(int what, Object obj) {
        this(what, obj, null);
    }

    /**
     * Stores the three values as given with no check; any int is accepted for what, even one
     * outside the MSG_ constants.
     */
    public EventBusMessage(int what, Object obj, Runnable runnable) {
        mWhat = what;
        mObject = obj;
        mRunnable = runnable;
    }

    /**
     * Returns the message's own Bundle, not a copy, so values a sender puts into it are what every
     * holder of this message reads; with no setter, the Bundle itself cannot be swapped.
     */
    public Bundle getBundle() {
        return mBundles;
    }

    public Object getObject() {
        return mObject;
    }

    public Runnable getRunnable() {
        return mRunnable;
    }

    public int getWhat() {
        return mWhat;
    }

    /**
     * Replaces the payload; passing null clears it.
     */
    public void setObject(Object obj) {
        mObject = obj;
    }

    public void setRunnable(Runnable runnable) {
        mRunnable = runnable;
    }

    /**
     * The instance is shared by reference, so changing the code affects anyone still holding this
     * message.
     */
    public void setWhat(int what) {
        mWhat = what;
    }
}
