package res.view.pk.anim;

import com.rose.lily.R;

/**
 * Animation ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class AnimRes {

    private AnimRes() {
    }

    public static final int pk_big_to_small1 = R.anim.pk_big_to_small1;
    public static final int pk_normal_to_big = R.anim.pk_normal_to_big;
    public static final int pk_small_to_big1 = R.anim.pk_small_to_big1;
}
