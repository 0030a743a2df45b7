package com.qz.video.app;

import android.content.Intent;
import android.text.TextUtils;

import com.github.mzule.activityrouter.router.Routers;

public class AppLinks {
    /**
     * This field is not final, but every constant below copies its value when the class is
     * initialised. Changing scheme later does not change the existing constants.
     */
    public static String scheme = "oupai://";

    public static final String discoveryUrl = scheme + "discovery";

    public static final String loginUrl = scheme + "login";
    // 预告
    public static final String foreshowUrl = scheme + "foreshow";
    //  热门点击全部入口
    public static final String hotUrl = scheme + "hot";
    //    我的预告列表
    public static final String foreshowListUrl = scheme + "foreshow/mylist";
    //    预告详情
    public static final String foreshowDetailUrl = scheme + "foreshow/detail";

    //    活动
    public static final String activityDetailUrl = scheme + "activity/detail";
    /**
     * Detail and list routes share a prefix, so "activity/list" sits next to "activity/detail".
     */
    public static final String activityListUrl = scheme + "activity/list";

    // 话题
    public static final String topicDetailUrl = scheme + "topic/detail";
    public static final String topicListUrl = scheme + "topic/list";

    //     频道
    public static final String channelDetailUrl = scheme + "channel/detail";
    public static final String channelListUrl = scheme + "channel/list";

    //    充值兑换
    public static final String easycoinPayUrl = scheme + "user/assets/easycoinpay";
    //    用户主页
    public static final String mainPageUrl = scheme + "user/mainpage";
    //    直播间
    public static final String liveRoomUrl = scheme + "live/liveroom";
    //    收益
    public static final String earningsUrl = scheme + "user/assets/earnings";
    //    开播设置
    public static final String liveStartUrl = scheme + "live/livestart";
    //    观看CDN直播
    public static final String liveWatchUrl = scheme + "live/watch";

    //    消息列表
    public static final String messageUrl = scheme + "message";

    /**
     * A null Intent gives "". An Intent without the extra gives whatever getStringExtra returns
     * for a missing key, which is null.
     */
    public static String getRawUrl(Intent intent) {
        return intent != null ? intent.getStringExtra(Routers.KEY_RAW_URL) : "";
    }

    /**
     * TextUtils.isEmpty treats null and "" the same way. So this is false for a null Intent, a
     * missing extra or an empty URL.
     */
    public static boolean hasRawUrl(Intent intent) {
        return !TextUtils.isEmpty(getRawUrl(intent));
    }
}
