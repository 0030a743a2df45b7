package resources.live.common.drawable;

import com.rose.lily.R;

/**
 * Drawable ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class Shapes {

    private Shapes() {
    }

    public static final int shape_fans_group_view_bg_1 = R.drawable.shape_fans_group_view_bg_1;
    public static final int shape_fans_group_view_bg_2 = R.drawable.shape_fans_group_view_bg_2;
    public static final int shape_fans_group_view_bg_3 = R.drawable.shape_fans_group_view_bg_3;
}
