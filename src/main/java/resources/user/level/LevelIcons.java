package resources.user.level;

import com.rose.lily.R;

/**
 * Drawable ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class LevelIcons {

    private LevelIcons() {
    }

    public static final int icon_user_level_1 = R.drawable.icon_user_level_1;
    public static final int icon_user_level_2 = R.drawable.icon_user_level_2;
    public static final int icon_user_level_3 = R.drawable.icon_user_level_3;
    public static final int icon_user_level_4 = R.drawable.icon_user_level_4;
    public static final int icon_user_level_5 = R.drawable.icon_user_level_5;
    public static final int icon_user_level_6 = R.drawable.icon_user_level_6;
}
