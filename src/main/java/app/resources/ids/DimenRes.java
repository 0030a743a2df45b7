/*
 * Holds fixed int identifiers for dimensions as compile-time constants that javac inlines into the
 * classes that read them. The 23 values run without gaps from 2131165458 to 2131165480 in the
 * alphabetical order of the field names.
 */
package app.resources.ids;

public final class DimenRes
{
	// title bar
	public final static int mq_title_left_right_textSize = 2131165478;
	public final static int mq_top_tip_height = 2131165480;
	public final static int mq_titlebar_textSize = 2131165479;
	public final static int mq_title_height = 2131165477;
	
	public final static int mq_textSize_rich_text = 2131165476;
	
	// input panel 
	public final static int mq_chat_box_height = 2131165460;
	public final static int mq_custom_keyboard_height = 2131165461;

	// size level
	public final static int mq_size_level1 = 2131165462;
	public final static int mq_size_level2 = 2131165464;
	public final static int mq_size_level3 = 2131165465;
	public final static int mq_size_level4 = 2131165466;
	public final static int mq_size_level5 = 2131165467;
	public final static int mq_size_level6 = 2131165468;
	public final static int mq_size_level7 = 2131165469;
	public final static int mq_size_level8 = 2131165470;
	public final static int mq_size_level9 = 2131165471;
	/**
	 * mq_size_level10 is 2131165463, between level1 and level2, because the string level10 sorts
	 * before level2.
	 */
	public final static int mq_size_level10 = 2131165463;
	
	// text size
	public final static int mq_textSize_level1 = 2131165472;
	public final static int mq_textSize_level2 = 2131165473;
	public final static int mq_textSize_level3 = 2131165474;
	public final static int mq_textSize_level4 = 2131165475;
	
	/**
	 * 录音布局
	 */
	public final static int mq_audio_edge = 2131165458;
	public final static int mq_audio_textSize = 2131165459;
	
}
