package com.qz.video.live.beauty;

import androidx.annotation.DrawableRes;

/**
 * One entry of a beauty property list: its name, kind (1 a titled row, 2 no percentage, 3 an
 * effect without intensity), current value in percent, and icons as a resource or a url, plain and
 * selected.
 */
public class BeautyItem {
    private final String name;
    private final int type;
    private final int value;
    @DrawableRes
    private final int iconRes;
    @DrawableRes
    private final int selectedIconRes;
    private final String iconUrl;
    private final String selectedIconUrl;

    public BeautyItem(String name, int type, int value, int iconRes, int selectedIconRes, String iconUrl, String selectedIconUrl) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.iconUrl = iconUrl;
        this.selectedIconUrl = selectedIconUrl;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getSelectedIconRes() {
        return selectedIconRes;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getSelectedIconUrl() {
        return selectedIconUrl;
    }
}
