package generated.res.ui;

import com.rose.lily.R;

/**
 * Layout ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class LayoutRes2 {

    private LayoutRes2() {
    }

    public static final int dialog_custom_action = R.layout.dialog_custom_action;
    public static final int dialog_custom_action_item = R.layout.dialog_custom_action_item;
    public static final int dialog_custom_center = R.layout.dialog_custom_center;
    public static final int dialog_loading = R.layout.dialog_loading;
    public static final int dialog_open_chat = R.layout.dialog_open_chat;
    public static final int dialog_receive_award = R.layout.dialog_receive_award;
    public static final int dialog_receive_noble = R.layout.dialog_receive_noble;
    public static final int item_live_recommend_dialog_list = R.layout.item_live_recommend_dialog_list;
}
