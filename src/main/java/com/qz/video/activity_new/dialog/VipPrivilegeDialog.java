/*
 * Builds its content in code: a vertical layout holding a bold title and a description, in white
 * on a dark, translucent background. showPrivilege fills the texts and measures the content to
 * place the popup. It centers the popup over the anchor, flips it below the anchor when it would
 * go off the top, and moves an open popup instead of showing a second one. dismissPrivilege closes
 * it.
 */
package com.qz.video.activity_new.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Popup over a VIP privilege icon with the privilege's title and description, shown while the icon
 * is pressed.
 */
public class VipPrivilegeDialog extends PopupWindow {

    private final TextView titleView;
    private final TextView descView;

    public VipPrivilegeDialog(Context context) {
        super(context);
        // 10dp is turned into pixels; at a density of 2 the padding is 20px on each side.
        int padding = Math.round(10 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        descView = new TextView(context);
        descView.setTextColor(Color.WHITE);
        content.addView(titleView);
        content.addView(descView);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set, so the popup draws the 0xCC222222 color with partial alpha
        // behind its texts.
        setBackgroundDrawable(new ColorDrawable(0xCC222222));
        setOutsideTouchable(false);
    }

    /** Shows the privilege above the anchor, or under it when there is no room above. */
    public void showPrivilege(View anchor, String pkey, String title, String desc, int vipLevel) {
        titleView.setText(title);
        descView.setText(desc);
        // An empty description is hidden, so the popup does not keep a blank line under the title.
        descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
        View content = getContentView();
        // Measuring before the popup is shown gives the content's real size, which the position
        // below depends on.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Centers the popup over the anchor. For example, an anchor at x=100 that is 40 wide, with
        // content 120 wide, gives 100 + (40 - 120) / 2 = 60.
        int x = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        int y = location[1] - content.getMeasuredHeight();
        // A negative y means there is no room above, so the popup goes just under the anchor's
        // bottom edge.
        if (y < 0) {
            y = location[1] + anchor.getHeight();
        }
        // Pressing on while it is open only moves the popup; -1 keeps its current width and
        // height, and x is clamped at 0 so it never starts off the left edge.
        if (isShowing()) {
            update(Math.max(x, 0), y, -1, -1);
        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(x, 0), y);
        }
    }

    /**
     * Only an open popup is dismissed, so this can be called on every release of the press.
     */
    public void dismissPrivilege() {
        if (isShowing()) {
            dismiss();
        }
    }
}
