package com.qz.video.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brivatix.common.util.JsonUtils;
import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.reflect.TypeToken;
import com.rose.lily.R;

import java.util.ArrayList;
import java.util.List;

import app.chat.invite.AppPreferences;
import lib.core.share.ShareManager;

/**
 * The share sheet: a bottom sheet whose items are the share channels this build can use (a
 * platform counts when its app id is set), narrowed to the channels of the server's share button
 * list ("share_button_list") when that names any of them. An item's id is its R.id.menu_share_*
 * id, which the sheet's listener receives as "which". Also the share link's form.
 */
public final class BottomSheetUtils {

    /** The channel codes of the server's share button list. */
    public static final int TYPE_WEIXIN = 1;
    public static final int TYPE_WEIXIN_CIRCLE = 4;
    public static final int TYPE_QQ = 5;
    public static final int TYPE_QQ_ZONE = 6;
    public static final int TYPE_WEIBO = 7;
    public static final int TYPE_COPY_URL = 8;

    /** One entry of the server's share button list; a blank title keeps the app's own label. */
    public static class ShareButton {
        public int type;
        public String title;
    }

    private BottomSheetUtils() {
    }

    /** The server's share button list, or null when none was stored. */
    public static List<ShareButton> getShareList(Context context) {
        String json = AppPreferences.getInstance(context).getString("share_button_list");
        if (TextUtils.isEmpty(json)) return null;
        return JsonUtils.fromJson(json, new TypeToken<List<ShareButton>>() {
        }.getType());
    }

    /** A share sheet builder holding the usable channels; set its title, listener and look. */
    public static BottomSheet.Builder getBuilder(Activity activity) {
        ShareManager platforms = ShareManager.getInstance();
        boolean weixin = !TextUtils.isEmpty(platforms.getWeChatAppId());
        boolean weibo = !TextUtils.isEmpty(platforms.getWeiboAppKey());
        boolean qq = !TextUtils.isEmpty(platforms.getQqAppId());
        List<Integer> types = new ArrayList<>();
        if (weixin) {
            types.add(TYPE_WEIXIN);
            types.add(TYPE_WEIXIN_CIRCLE);
        }
        if (weibo) types.add(TYPE_WEIBO);
        if (qq) types.add(TYPE_QQ);
        types.add(TYPE_COPY_URL);

        List<ShareButton> config = getShareList(activity);
        List<Integer> shown = new ArrayList<>();
        if (config != null) {
            for (Integer type : types) {
                for (ShareButton button : config) {
                    if (button != null && button.type == type && !shown.contains(type)) shown.add(type);
                }
            }
        }
        if (shown.isEmpty()) shown = types;

        BottomSheet.Builder builder = new BottomSheet.Builder(activity);
        for (Integer type : shown) {
            String title = configTitle(config, type);
            switch (type) {
                case TYPE_WEIXIN:
                    addItem(activity, builder, R.id.menu_share_weixin, R.drawable.ic_wechat, R.string.weixin, title);
                    break;
                case TYPE_WEIXIN_CIRCLE:
                    addItem(activity, builder, R.id.menu_share_weixin_circle, R.drawable.ic_wechat_circle, R.string.weixin_circle, title);
                    break;
                case TYPE_WEIBO:
                    addItem(activity, builder, R.id.menu_share_weibo, R.drawable.ic_wei_bo, R.string.weibo, title);
                    break;
                case TYPE_QQ:
                    addItem(activity, builder, R.id.menu_share_qq, R.drawable.ic_qq, R.string.qq, title);
                    break;
                default:
                    addItem(activity, builder, R.id.menu_share_copy_url, R.drawable.ic_share_copy_link_url, R.string.share_copy_link, title);
                    break;
            }
        }
        return builder;
    }

    private static String configTitle(List<ShareButton> config, int type) {
        String title = null;
        if (config != null) {
            for (ShareButton button : config) {
                if (button != null && button.type == type && !TextUtils.isEmpty(button.title)) title = button.title;
            }
        }
        return title;
    }

    private static void addItem(Activity activity, BottomSheet.Builder builder, int id, int iconRes, int titleRes, String title) {
        builder.sheet(id, activity.getResources().getDrawable(iconRes, activity.getTheme()),
                title != null ? title : activity.getString(titleRes));
    }

    public static BottomSheet.Builder createBuilder(Activity activity) {
        return getBuilder(activity);
    }

    public static BottomSheet.Builder builder(Activity activity) {
        return getBuilder(activity);
    }

    public static BottomSheet.Builder newBuilder(Activity activity) {
        return getBuilder(activity);
    }

    public static BottomSheet.Builder create(Activity activity) {
        return getBuilder(activity);
    }

    public static BottomSheet.Builder createSheetBuilder(Activity activity) {
        return getBuilder(activity);
    }

    public static BottomSheet.Builder createShareSheet(Activity activity) {
        return getBuilder(activity);
    }

    public static BottomSheet.Builder getShareSheetBuilder(Activity activity) {
        return getBuilder(activity);
    }

    /**
     * The channels a web page may offer, as the JSON array of their web share codes
     * (see com.talteren.bridge.view.ShareType): WeChat 1, Moments 2, QQ 3, QZone 4, Weibo 5,
     * copy link 6.
     */
    public static String getSupportShareJsonArray(Context context) {
        ShareManager platforms = ShareManager.getInstance();
        List<Integer> codes = new ArrayList<>();
        if (!TextUtils.isEmpty(platforms.getWeChatAppId())) {
            codes.add(1);
            codes.add(2);
        }
        if (!TextUtils.isEmpty(platforms.getQqAppId())) {
            codes.add(3);
            codes.add(4);
        }
        if (!TextUtils.isEmpty(platforms.getWeiboAppKey())) codes.add(5);
        codes.add(6);
        return JsonUtils.toJson(codes);
    }

    /** The link to share: an http link gets the app's name as its "app_name" parameter. */
    public static String formatShareUrl(String url) {
        return com.talteren.bridge.utils.ShareUtils.INSTANCE.appendAppName(url == null ? "" : url);
    }

    public static String buildShareUrl(String url) {
        return formatShareUrl(url);
    }

    public static String encodeUrl(String url) {
        return formatShareUrl(url);
    }

    public static String shareUrlWithParams(String url) {
        return formatShareUrl(url);
    }
}
