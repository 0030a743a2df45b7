package app.base.res.values;

import com.rose.lily.R;

/**
 * String ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class Strings {

    private Strings() {
    }

    public static final int e_number_null = R.string.e_number_null;
    public static final int no_unread_msg = R.string.no_unread_msg;
    public static final int red_pack_default_title_flag = R.string.red_pack_default_title_flag;
    public static final int red_send_too_much_tip = R.string.red_send_too_much_tip;
}
