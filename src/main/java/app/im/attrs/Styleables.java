package app.im.attrs;

import com.rose.lily.R;

/**
 * Styleable arrays and attribute indexes of the app, under the names the code reads them by; each field is the R field of the
 * same name.
 */
public final class Styleables {

    private Styleables() {
    }

    public static final int[] GiftStrokeTextView = R.styleable.GiftStrokeTextView;
    public static final int[] IMChatRoomListView = R.styleable.IMChatRoomListView;
    public static final int IMChatRoomListView_isUseInLiveStudio = R.styleable.IMChatRoomListView_isUseInLiveStudio;
    public static final int[] UserPhotoView = R.styleable.UserPhotoView;
    public static final int UserPhotoView_stroke_color = R.styleable.UserPhotoView_stroke_color;
    public static final int UserPhotoView_stroke_width = R.styleable.UserPhotoView_stroke_width;
    public static final int UserPhotoView_user_vip = R.styleable.UserPhotoView_user_vip;
}
