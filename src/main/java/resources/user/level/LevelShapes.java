package resources.user.level;

import com.rose.lily.R;

/**
 * Drawable ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class LevelShapes {

    private LevelShapes() {
    }

    public static final int shape_user_level_1_bg = R.drawable.shape_user_level_1_bg;
    public static final int shape_user_level_2_bg = R.drawable.shape_user_level_2_bg;
    public static final int shape_user_level_3_bg = R.drawable.shape_user_level_3_bg;
    public static final int shape_user_level_4_bg = R.drawable.shape_user_level_4_bg;
    public static final int shape_user_level_5_bg = R.drawable.shape_user_level_5_bg;
    public static final int shape_user_level_6_bg = R.drawable.shape_user_level_6_bg;
}
