package com.brivatix.resources;

/**
 * Drawable ids of the app, under the names the code reads them by. Each field is the R constant of the
 * same name, so it stays a compile-time constant (usable as a switch case or an annotation value).
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final int furong_room_gift_number_0 = R.drawable.furong_room_gift_number_0;
    public static final int furong_room_gift_number_1 = R.drawable.furong_room_gift_number_1;
    public static final int furong_room_gift_number_2 = R.drawable.furong_room_gift_number_2;
    public static final int furong_room_gift_number_3 = R.drawable.furong_room_gift_number_3;
    public static final int furong_room_gift_number_4 = R.drawable.furong_room_gift_number_4;
    public static final int furong_room_gift_number_5 = R.drawable.furong_room_gift_number_5;
    public static final int furong_room_gift_number_6 = R.drawable.furong_room_gift_number_6;
    public static final int furong_room_gift_number_7 = R.drawable.furong_room_gift_number_7;
    public static final int furong_room_gift_number_8 = R.drawable.furong_room_gift_number_8;
    public static final int furong_room_gift_number_9 = R.drawable.furong_room_gift_number_9;
    public static final int furong_room_gift_number_x = R.drawable.furong_room_gift_number_x;
    public static final int ic_mystery_man = R.drawable.ic_mystery_man;
}
