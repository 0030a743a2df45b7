package app.ui.res;

import com.rose.lily.R;

/**
 * Style ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class StyleRes2 {

    private StyleRes2() {
    }

    public static final int Loading = R.style.Loading;
}
