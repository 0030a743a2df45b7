package res.common.ui.drawable;

import com.rose.lily.R;

/**
 * Drawable ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class DrawableRes1 {

    private DrawableRes1() {
    }

    public static final int item_gif_comment_update_momo = R.drawable.item_gif_comment_update_momo;
    public static final int item_gif_comment_update_one_life = R.drawable.item_gif_comment_update_one_life;
    public static final int item_gif_comment_update_true_love = R.drawable.item_gif_comment_update_true_love;
    public static final int layer_list_live_studio_comment_guard_1_bg = R.drawable.layer_list_live_studio_comment_guard_1_bg;
    public static final int layer_list_live_studio_comment_guard_2_bg = R.drawable.layer_list_live_studio_comment_guard_2_bg;
    public static final int layer_list_live_studio_comment_guard_3_bg = R.drawable.layer_list_live_studio_comment_guard_3_bg;
    public static final int layer_list_live_studio_comment_nobel_3_bg = R.drawable.layer_list_live_studio_comment_nobel_3_bg;
    public static final int layer_list_live_studio_comment_nobel_4_bg = R.drawable.layer_list_live_studio_comment_nobel_4_bg;
    public static final int layer_list_live_studio_comment_nobel_5_bg = R.drawable.layer_list_live_studio_comment_nobel_5_bg;
    public static final int layer_list_live_studio_comment_nobel_6_bg = R.drawable.layer_list_live_studio_comment_nobel_6_bg;
    public static final int layer_list_live_studio_comment_nobel_7_bg = R.drawable.layer_list_live_studio_comment_nobel_7_bg;
    public static final int layer_list_live_studio_comment_nobel_normal_bg = R.drawable.layer_list_live_studio_comment_nobel_normal_bg;
    public static final int shape_guard_comment_bg = R.drawable.shape_guard_comment_bg;
}
