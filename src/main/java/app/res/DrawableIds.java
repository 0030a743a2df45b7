/*
 * Maps drawable names to fixed int identifiers, held as public static final fields of a final
 * class with no methods. Other code can name an image or background by its field rather than by a
 * literal number. Values rise strictly with the fields' alphabetical order, so each one is
 * distinct, but the runs skip ranges between name groups. Most fields have constant initializers.
 * The five icon_ fields are blank finals filled in by the static block, which changes how reads of
 * them compile and when they resolve.
 */
package app.res;

/**
 * Silences every compiler warning in the class body; it has no effect on the values or on
 * behaviour at run time.
 */
@SuppressWarnings("all") 
public final class DrawableIds {

	/**
	 * Under Java rules, a field with a constant initializer like this is a constant variable, so
	 * javac copies the number into each class that refers to it. Changing a value here takes
	 * effect elsewhere only after those classes are recompiled.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080015;
	public static final int abc_action_bar_item_background_material = 0x7f080016;
	public static final int abc_btn_borderless_material = 0x7f080017;
	public static final int abc_btn_check_material = 0x7f080018;
	public static final int abc_btn_check_material_anim = 0x7f080019;
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08001a;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08001b;
	public static final int abc_btn_colored_material = 0x7f08001c;
	public static final int abc_btn_default_mtrl_shape = 0x7f08001d;
	public static final int abc_btn_radio_material = 0x7f08001e;
	public static final int abc_btn_radio_material_anim = 0x7f08001f;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080020;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080021;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080022;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080023;
	public static final int abc_cab_background_internal_bg = 0x7f080024;
	public static final int abc_cab_background_top_material = 0x7f080025;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f080026;
	public static final int abc_control_background_material = 0x7f080027;
	public static final int abc_dialog_material_background = 0x7f080028;
	public static final int abc_edit_text_material = 0x7f080029;
	public static final int abc_ic_ab_back_material = 0x7f08002a;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08002b;
	public static final int abc_ic_clear_material = 0x7f08002c;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08002d;
	public static final int abc_ic_go_search_api_material = 0x7f08002e;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08002f;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080030;
	public static final int abc_ic_menu_overflow_material = 0x7f080031;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080032;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080033;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080034;
	public static final int abc_ic_search_api_material = 0x7f080035;
	public static final int abc_ic_voice_search_api_material = 0x7f080036;
	public static final int abc_item_background_holo_dark = 0x7f080037;
	public static final int abc_item_background_holo_light = 0x7f080038;
	public static final int abc_list_divider_material = 0x7f080039;
	public static final int abc_list_divider_mtrl_alpha = 0x7f08003a;
	public static final int abc_list_focused_holo = 0x7f08003b;
	public static final int abc_list_longpressed_holo = 0x7f08003c;
	public static final int abc_list_pressed_holo_dark = 0x7f08003d;
	public static final int abc_list_pressed_holo_light = 0x7f08003e;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f08003f;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f080040;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f080041;
	public static final int abc_list_selector_disabled_holo_light = 0x7f080042;
	public static final int abc_list_selector_holo_dark = 0x7f080043;
	public static final int abc_list_selector_holo_light = 0x7f080044;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080045;
	public static final int abc_popup_background_mtrl_mult = 0x7f080046;
	public static final int abc_ratingbar_indicator_material = 0x7f080047;
	public static final int abc_ratingbar_material = 0x7f080048;
	public static final int abc_ratingbar_small_material = 0x7f080049;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08004a;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08004b;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004c;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08004d;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f08004e;
	public static final int abc_seekbar_thumb_material = 0x7f08004f;
	public static final int abc_seekbar_tick_mark_material = 0x7f080050;
	public static final int abc_seekbar_track_material = 0x7f080051;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f080052;
	public static final int abc_spinner_textfield_background_material = 0x7f080053;
	public static final int abc_star_black_48dp = 0x7f080054;
	public static final int abc_star_half_black_48dp = 0x7f080055;
	public static final int abc_switch_thumb_material = 0x7f080056;
	public static final int abc_switch_track_mtrl_alpha = 0x7f080057;
	public static final int abc_tab_indicator_material = 0x7f080058;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f080059;
	public static final int abc_text_cursor_material = 0x7f08005a;
	public static final int abc_text_select_handle_left_mtrl = 0x7f08005b;
	public static final int abc_text_select_handle_middle_mtrl = 0x7f08005c;
	public static final int abc_text_select_handle_right_mtrl = 0x7f08005d;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f08005e;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f08005f;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080060;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080061;
	public static final int abc_textfield_search_material = 0x7f080062;
	/**
	 * Ends the unbroken abc_ run, which starts at 0x7f080015 and rises by exactly one across its
	 * 79 fields.
	 */
	public static final int abc_vector_test = 0x7f080063;
	/**
	 * The value jumps from 0x7f080063 to 0x7f0800d8, so an id cannot be found by adding one to its
	 * alphabetical neighbour; look each one up through its named field.
	 */
	public static final int avd_hide_password = 0x7f0800d8;
	public static final int avd_show_password = 0x7f0800d9;
	/**
	 * btn_checkbox_ values end at 0x7f08017f and btn_radio_ values start at 0x7f08018e, so ranges
	 * are skipped even within one prefix group.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7f08017c;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08017d;
	public static final int btn_checkbox_unchecked_mtrl = 0x7f08017e;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08017f;
	public static final int btn_radio_off_mtrl = 0x7f08018e;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08018f;
	public static final int btn_radio_on_mtrl = 0x7f080190;
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080191;
	/**
	 * Five design_ fields run without gaps from 0x7f080221 to 0x7f080225.
	 */
	public static final int design_fab_background = 0x7f080221;
	public static final int design_ic_visibility = 0x7f080222;
	public static final int design_ic_visibility_off = 0x7f080223;
	public static final int design_password_eye = 0x7f080224;
	public static final int design_snackbar_background = 0x7f080225;
	/**
	 * Gaps widen among the ic_ names, from 0x7f080468 here to 0x7f08051a next, but order by value
	 * still matches order by name. A new field placed alphabetically would need a value between
	 * its neighbours to keep that pattern.
	 */
	public static final int ic_clock_black_24dp = 0x7f080468;
	public static final int ic_keyboard_black_24dp = 0x7f08051a;
	public static final int ic_mtrl_checked_circle = 0x7f08054f;
	public static final int ic_mtrl_chip_checked_black = 0x7f080550;
	public static final int ic_mtrl_chip_checked_circle = 0x7f080551;
	public static final int ic_mtrl_chip_close_circle = 0x7f080552;
	// assigned in the static initializer, so these are not compile-time constants
	public static final int icon_heimaoyanjing;
	public static final int icon_jijiantuer;
	public static final int icon_leisituer;
	public static final int icon_wochaotian;
	public static final int icon_zhutouzhuer;
	/**
	 * Constant initializers resume here. At 0x7f080931, material_cursor_drawable is above the
	 * largest static-block value, 0x7f080867, so the five icon_ fields still fit the ascending
	 * order.
	 */
	public static final int material_cursor_drawable = 0x7f080931;
	public static final int material_ic_calendar_black_24dp = 0x7f080932;
	public static final int material_ic_clear_black_24dp = 0x7f080933;
	public static final int material_ic_edit_black_24dp = 0x7f080934;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080935;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080936;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080937;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080938;
	public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080939;
	public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08093a;
	/**
	 * Ten mtrl_ fields take consecutive values from 0x7f0809ea through 0x7f0809f3.
	 */
	public static final int mtrl_dialog_background = 0x7f0809ea;
	public static final int mtrl_dropdown_arrow = 0x7f0809eb;
	public static final int mtrl_ic_arrow_drop_down = 0x7f0809ec;
	public static final int mtrl_ic_arrow_drop_up = 0x7f0809ed;
	public static final int mtrl_ic_cancel = 0x7f0809ee;
	public static final int mtrl_ic_error = 0x7f0809ef;
	public static final int mtrl_navigation_bar_item_background = 0x7f0809f0;
	public static final int mtrl_popupmenu_background = 0x7f0809f1;
	public static final int mtrl_popupmenu_background_dark = 0x7f0809f2;
	public static final int mtrl_tabs_default_indicator = 0x7f0809f3;
	public static final int navigation_empty_icon = 0x7f0809f8;
	/**
	 * The eleven notification_ fields and notify_panel_notification_icon_bg run consecutively from
	 * 0x7f0809fd to 0x7f080a08, crossing from 0x7f0809ff to 0x7f080a00 without a gap.
	 */
	public static final int notification_action_background = 0x7f0809fd;
	public static final int notification_bg = 0x7f0809fe;
	public static final int notification_bg_low = 0x7f0809ff;
	public static final int notification_bg_low_normal = 0x7f080a00;
	public static final int notification_bg_low_pressed = 0x7f080a01;
	public static final int notification_bg_normal = 0x7f080a02;
	public static final int notification_bg_normal_pressed = 0x7f080a03;
	public static final int notification_icon_background = 0x7f080a04;
	public static final int notification_template_icon_bg = 0x7f080a05;
	public static final int notification_template_icon_low_bg = 0x7f080a06;
	public static final int notification_tile_bg = 0x7f080a07;
	public static final int notify_panel_notification_icon_bg = 0x7f080a08;
	public static final int test_custom_background = 0x7f080d2f;
	public static final int tooltip_frame_dark = 0x7f080d34;
	/**
	 * Holds the largest value in the class, 0x7f080d35; every other field is smaller.
	 */
	public static final int tooltip_frame_light = 0x7f080d35;

	static {
		// Each blank final must be assigned exactly once before this block ends, or the class
		// fails to compile. The block runs once, when the class is first initialized. Its five
		// values fall between 0x7f080552 and 0x7f080931 in name order.
		icon_heimaoyanjing = 0x7f080785;
		icon_jijiantuer = 0x7f080793;
		icon_leisituer = 0x7f0807a1;
		icon_wochaotian = 0x7f080865;
		icon_zhutouzhuer = 0x7f080867;
	}
	
}
