/*
 * Holds fixed int identifiers for colors, one public static final field each, grouped by the
 * screen area in the field name. Every initializer is a literal, so each field is a compile-time
 * constant that javac copies into any class that reads it, and a changed number reaches only
 * classes that are recompiled. The 55 values run from 2131100096 to 2131100150 with no gap or
 * repeat. They rise in the alphabetical order of the field names, not in declaration order.
 */
package app.resources.ids;

public final class ColorRes2
{
	/**
	 * Fields are read through the class name; the class holds no instance state.
	 */
	public final static int mq_white = 2131100150;
	public final static int mq_gray = 2131100135;
	public final static int mq_card_border = 2131100100;
	public final static int mq_error = 2131100122;

	public final static int mq_colorPrimary = 2131100120;
	public final static int mq_colorPrimaryDark = 2131100121;
	public final static int mq_activity_bg = 2131100096;
	public final static int mq_activity_title_bg = 2131100097;
	public final static int mq_activity_title_textColor = 2131100098;
	public final static int mq_top_pop_tip_bg = 2131100149;

	/**
	 * Numbers follow name order, not this listing: mq_evaluate_bad is 2131100123 and
	 * mq_evaluate_good is 2131100125, with mq_evaluate_enabled between them at 2131100124.
	 */
	public final static int mq_selector_evaluate_button = 2131100148;
	public final static int mq_evaluate_hint = 2131100126;
	public final static int mq_evaluate_enabled = 2131100124;
	public final static int mq_evaluate_not_enabled = 2131100128;
	public final static int mq_evaluate_good = 2131100125;
	public final static int mq_evaluate_medium = 2131100127;
	public final static int mq_evaluate_bad = 2131100123;
	public final static int mq_form_et_textColorHint = 2131100132;
	public final static int mq_form_et_bg_normal = 2131100130;
	public final static int mq_form_et_bg_focus = 2131100129;
	public final static int mq_form_shadow = 2131100133;
	public final static int mq_form_et_textColor = 2131100131;
	public final static int mq_form_tip_textColor = 2131100134;
	public final static int mq_indicator_selected = 2131100137;
	public final static int mq_indicator_normal = 2131100136;
	public final static int mq_btn_slit_line_bg = 2131100099;

	// list item
	public final static int mq_item_normal = 2131100138;
	public final static int mq_item_pressed = 2131100139;

	/**
	 * The right-side and left-side chat groups mirror each other with the same four suffixes, but
	 * each side has its own numbers, for example mq_chat_right_bubble is 2131100110 and
	 * mq_chat_left_bubble is 2131100106.
	 */
	public final static int mq_chat_right_textColor = 2131100113;
	public final static int mq_chat_right_link_textColor = 2131100112;
	public final static int mq_chat_right_bubble_final = 2131100111;
	public final static int mq_chat_right_bubble = 2131100110;

	public final static int mq_chat_left_textColor = 2131100109;
	public final static int mq_chat_left_link_textColor = 2131100108;
	public final static int mq_chat_left_bubble_final = 2131100107;
	public final static int mq_chat_left_bubble = 2131100106;
	public final static int mq_chat_unread_circle_bg = 2131100117;

	/**
	 * 事件类型布局
	 */
	public final static int mq_chat_event_gray = 2131100105;

	/**
	 * 机器人评价布局
	 */
	public final static int mq_chat_robot_evaluate_textColor = 2131100114;

	/**
	 * 机器人菜单布局
	 */
	public final static int mq_chat_robot_menu_item_textColor = 2131100115;
	public final static int mq_chat_robot_menu_tip_textColor = 2131100116;

	/**
	 * 语音布局
	 */
	public final static int mq_chat_audio_recorder_icon = 2131100101;
	public final static int mq_circle_progress_bg = 2131100118;
	public final static int mq_circle_progress_color = 2131100119;
	public final static int mq_chat_audio_recorder_tip_textColor = 2131100102;

	/**
	 * 输入框
	 */
	public final static int mq_chat_et_textColor = 2131100104;

	/**
	 * These are declared as center, start, end, but numbered by name: center is 2131100140, end is
	 * 2131100141 and start is 2131100142.
	 */
	public final static int mq_loading_progress_centerColor = 2131100140;
	public final static int mq_loading_progress_startColor = 2131100142;
	public final static int mq_loading_progress_endColor = 2131100141;

	/**
	 * 查看大图
	 */
	public final static int mq_photo_title_bg = 2131100147;
	public final static int mq_photo_activity_bg = 2131100143;
	public final static int mq_photo_send_disabled = 2131100145;
	public final static int mq_photo_send_enabled = 2131100146;
	public final static int mq_photo_selected_color = 2131100144;

	/**
	 * 人工坐席昵称
	 */
	public final static int mq_chat_direct_agent_nickname_textColor = 2131100103;
}
