package resources.live.common.drawable;

import com.rose.lily.R;

/**
 * Drawable ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class Icons {

    private Icons() {
    }

    public static final int ic_fans_group_icon_1 = R.drawable.ic_fans_group_icon_1;
    public static final int ic_fans_group_icon_2 = R.drawable.ic_fans_group_icon_2;
    public static final int ic_fans_group_icon_3 = R.drawable.ic_fans_group_icon_3;
    public static final int ic_live_studio_comment_user_label_bg_0 = R.drawable.ic_live_studio_comment_user_label_bg_0;
    public static final int ic_live_studio_comment_user_label_bg_1 = R.drawable.ic_live_studio_comment_user_label_bg_1;
    public static final int ic_live_studio_comment_user_label_bg_2 = R.drawable.ic_live_studio_comment_user_label_bg_2;
    public static final int ic_live_studio_comment_user_label_bg_3 = R.drawable.ic_live_studio_comment_user_label_bg_3;
    public static final int ic_live_studio_ranking_1 = R.drawable.ic_live_studio_ranking_1;
    public static final int ic_live_studio_ranking_2 = R.drawable.ic_live_studio_ranking_2;
    public static final int ic_live_studio_ranking_3 = R.drawable.ic_live_studio_ranking_3;
}
