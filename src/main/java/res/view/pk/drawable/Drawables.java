package res.view.pk.drawable;

import com.rose.lily.R;

/**
 * Drawable ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class Drawables {

    private Drawables() {
    }

    public static final int layer_list_live_studio_pk_battle_bg = R.drawable.layer_list_live_studio_pk_battle_bg;
    public static final int layer_list_live_studio_pk_battle_defeat_bg = R.drawable.layer_list_live_studio_pk_battle_defeat_bg;
    public static final int layer_list_live_studio_pk_battle_victory_bg = R.drawable.layer_list_live_studio_pk_battle_victory_bg;
    public static final int zj_head_n_img = R.drawable.zj_head_n_img;
}
