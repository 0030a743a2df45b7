package base.resources.view.attr;

import com.rose.lily.R;

/**
 * Styleable arrays and attribute indexes of the app, under the names the code reads them by; each field is the R field of the
 * same name.
 */
public final class Styleable {

    private Styleable() {
    }

    public static final int[] CustomToolBar = R.styleable.CustomToolBar;
    public static final int CustomToolBar_custom_toolbar_left_icon = R.styleable.CustomToolBar_custom_toolbar_left_icon;
    public static final int CustomToolBar_custom_toolbar_left_text = R.styleable.CustomToolBar_custom_toolbar_left_text;
    public static final int CustomToolBar_custom_toolbar_left_text_color = R.styleable.CustomToolBar_custom_toolbar_left_text_color;
    public static final int CustomToolBar_custom_toolbar_right_icon = R.styleable.CustomToolBar_custom_toolbar_right_icon;
    public static final int CustomToolBar_custom_toolbar_right_second_text = R.styleable.CustomToolBar_custom_toolbar_right_second_text;
    public static final int CustomToolBar_custom_toolbar_right_second_text_color = R.styleable.CustomToolBar_custom_toolbar_right_second_text_color;
    public static final int CustomToolBar_custom_toolbar_right_text = R.styleable.CustomToolBar_custom_toolbar_right_text;
    public static final int CustomToolBar_custom_toolbar_right_text_color = R.styleable.CustomToolBar_custom_toolbar_right_text_color;
    public static final int CustomToolBar_custom_toolbar_title_text = R.styleable.CustomToolBar_custom_toolbar_title_text;
    public static final int CustomToolBar_custom_toolbar_title_text_color = R.styleable.CustomToolBar_custom_toolbar_title_text_color;
    public static final int[] MarqueeTextView = R.styleable.MarqueeTextView;
    public static final int MarqueeTextView_scroll_first_delay = R.styleable.MarqueeTextView_scroll_first_delay;
    public static final int MarqueeTextView_scroll_interval = R.styleable.MarqueeTextView_scroll_interval;
    public static final int MarqueeTextView_scroll_mode1 = R.styleable.MarqueeTextView_scroll_mode1;
    public static final int[] MyUserPhoto = R.styleable.MyUserPhoto;
    public static final int MyUserPhoto_border_color = R.styleable.MyUserPhoto_border_color;
    public static final int MyUserPhoto_border_width = R.styleable.MyUserPhoto_border_width;
    public static final int MyUserPhoto_is_vip = R.styleable.MyUserPhoto_is_vip;
    public static final int MyUserPhoto_myBorder_radius = R.styleable.MyUserPhoto_myBorder_radius;
    public static final int MyUserPhoto_small_height = R.styleable.MyUserPhoto_small_height;
    public static final int MyUserPhoto_small_icon = R.styleable.MyUserPhoto_small_icon;
    public static final int MyUserPhoto_small_width = R.styleable.MyUserPhoto_small_width;
}
