package app.base.common.core;

import com.rose.lily.R;

/**
 * String ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class ResString {

    private ResString() {
    }

    public static final int e_coin_left = R.string.e_coin_left;
    public static final int pay_for_watch_live = R.string.pay_for_watch_live;
    public static final int pay_for_watch_video = R.string.pay_for_watch_video;
    public static final int quan_left = R.string.quan_left;
    public static final int watch_with_quan = R.string.watch_with_quan;
}
