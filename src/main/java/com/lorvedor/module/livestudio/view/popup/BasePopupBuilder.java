/*
 * Wraps a PopupWindow in a fluent builder whose setters return the subclass type. build inflates
 * the layout and creates the window, then lets the subclass and any listener bind the views.
 * showAt builds on first use, turns the gravities into showAsDropDown offsets and can dim the
 * screen behind. The context must be set before build, since inflating and the window service both
 * read it.
 */
package com.lorvedor.module.livestudio.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * A small builder around a PopupWindow: set the context and content layout, build, then show it
 * beside an anchor view. The vertical gravity of showAtAnchor is CENTER 0, ABOVE 1, BELOW 2; the
 * horizontal one CENTER 0, LEFT 1, RIGHT 2 (outside the anchor's edge); x and y shift the result.
 * Subclasses bind the content view in initViews.
 */
public abstract class BasePopupBuilder<T extends BasePopupBuilder<T>> {

    public interface OnViewListener<T> {
        void initViews(View contentView, T popup);
    }

    private Context context;
    @LayoutRes
    private int layoutId;
    private View contentView;
    private PopupWindow popupWindow;
    /**
     * -1 means no style was set, so the PopupWindow keeps its own default animation.
     */
    private int animationStyle = -1;
    private boolean focusable = true;
    private boolean dimEnabled = false;
    private OnViewListener<T> onViewListener;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    /**
     * The cast holds when a subclass is declared as X extends BasePopupBuilder<X>, which the type
     * bound asks for.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setContext(Context context) {
        this.context = context;
        return self();
    }

    public T setContentView(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return self();
    }

    public T setLayoutRes(@LayoutRes int layoutId) {
        return setContentView(layoutId);
    }

    public T setWidth(int width) {
        this.width = width;
        return self();
    }

    public T setHeight(int height) {
        this.height = height;
        return self();
    }

    public T setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return self();
    }

    public T setFocusable(boolean focusable) {
        this.focusable = focusable;
        return self();
    }

    public T setDimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
        return self();
    }

    public T setOnViewListener(OnViewListener<T> onViewListener) {
        this.onViewListener = onViewListener;
        return self();
    }

    protected abstract void initAttributes();

    protected abstract void initViews(View view, T popup);

    public T build() {
        // Runs first so a subclass can set the layout, size, focus or style before they are read
        // below.
        initAttributes();
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        popupWindow = new PopupWindow(contentView, width, height, focusable);
        // With a background drawable set and outside touches allowed, a touch outside the popup
        // dismisses it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (animationStyle != -1) popupWindow.setAnimationStyle(animationStyle);
        initViews(contentView, self());
        if (onViewListener != null) onViewListener.initViews(contentView, self());
        return self();
    }

    /**
     * Same as showAt; both names lead to the same placement.
     */
    public void show(@NonNull View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        showAt(anchor, verticalGravity, horizontalGravity, x, y);
    }

    public void showAtAnchor(@NonNull View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        showAt(anchor, verticalGravity, horizontalGravity, x, y);
    }

    /** Places the popup by the anchor; see the class comment for the gravities. */
    public void showAt(@NonNull View anchor, int verticalGravity, int horizontalGravity, int x, int y) {
        if (popupWindow == null) build();
        // Nothing is shown for an Activity that is already finishing, as its window is going away.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int offsetY;
        switch (verticalGravity) {
            // Anchor 40 px high, popup 100 px: -(40+100) = -140 lifts the popup's top from the
            // anchor's bottom to 100 px above the anchor's top, so it sits just above.
            case 1: offsetY = -(anchor.getHeight() + height); break;
            case 2: offsetY = 0; break;
            // Centre: -(40+100)/2 = -70 puts the popup's middle on the anchor's middle.
            default: offsetY = -(anchor.getHeight() + height) / 2; break;
        }
        int offsetX;
        switch (horizontalGravity) {
            case 1: offsetX = -width; break;
            case 2: offsetX = anchor.getWidth(); break;
            // Anchor 200 px wide, popup 120 px: (200-120)/2 = 40 centres it; LEFT uses -120 and
            // RIGHT 200.
            default: offsetX = (anchor.getWidth() - width) / 2; break;
        }
        popupWindow.showAsDropDown(anchor, offsetX + x, offsetY + y);
        // Dimming comes after showing because the popup's root view has window layout params only
        // once attached.
        if (dimEnabled) dimBehind();
    }

    private void dimBehind() {
        View root = popupWindow.getContentView().getRootView();
        // Only a view added straight to the window manager carries WindowManager.LayoutParams;
        // otherwise no dim is applied.
        if (!(root.getLayoutParams() instanceof WindowManager.LayoutParams)) return;
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.4f;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.updateViewLayout(root, params);
    }

    public void dismiss() {
        // Does nothing if the popup was never built or is not showing.
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
    }
}
