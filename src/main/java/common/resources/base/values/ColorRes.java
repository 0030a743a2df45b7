package common.resources.base.values;

import com.rose.lily.R;

/**
 * Colour ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class ColorRes {

    private ColorRes() {
    }

    public static final int white = R.color.white;
}
