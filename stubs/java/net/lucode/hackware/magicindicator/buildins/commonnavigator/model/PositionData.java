/*
 * Stand-in for MagicIndicator's title position record (library not served here): the bounds of
 * one tab title inside the navigator, and of its text, handed to the indicator so it can draw
 * under that title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentRight;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}
